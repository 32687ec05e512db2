package moudle.cj.common.dataCore.event;

/**
 * The number of orders of one order type (tab).
 */
public class OrderCountEvent {
    private int count;
    private int type;

    public OrderCountEvent(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
