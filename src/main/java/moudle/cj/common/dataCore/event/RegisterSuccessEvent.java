/*
 * Event holding a single needSendEvent flag, given at construction and changeable afterwards
 * through its setter.
 */
package moudle.cj.common.dataCore.event;

public class RegisterSuccessEvent {

    private boolean needSendEvent;

    public boolean isNeedSendEvent() {
        return needSendEvent;
    }

    public void setNeedSendEvent(boolean needSendEvent) {
        this.needSendEvent = needSendEvent;
    }

    public RegisterSuccessEvent(boolean needSendEvent) {
        this.needSendEvent = needSendEvent;
    }
}
