/*
 * Event object holding a single needFresh flag, given at construction and changeable afterwards
 * through its setter.
 */
package moudle.cj.common.dataCore.event;

public class BillRefreshEvent {
    private boolean needFresh;

    public boolean isNeedFresh() {
        return needFresh;
    }

    public void setNeedFresh(boolean needFresh) {
        this.needFresh = needFresh;
    }

    public BillRefreshEvent(boolean needFresh) {
        this.needFresh = needFresh;
    }
}
