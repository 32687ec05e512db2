package moudle.cj.common.dataCore.event;

/**
 * An order was placed (type 1) or orders were added (type 2), for the analytics events.
 */
public class OrderFirebaseEvent {
    private final String orderNo;
    private final double amount;
    private final int type;
    private final int subOrderCount;

    public OrderFirebaseEvent(String orderNo, double amount, int type, int subOrderCount) {
        this.orderNo = orderNo;
        this.amount = amount;
        this.type = type;
        this.subOrderCount = subOrderCount;
    }
}
