/*
 * Carries a paid order's number and amount, both fixed at construction.
 */
package moudle.cj.common.dataCore.event;

/**
 * An order was paid.
 */
public class PaySuccessEvent {
    private final String orderNo;
    private final double amount;

    public PaySuccessEvent(String orderNo, double amount) {
        this.orderNo = orderNo;
        this.amount = amount;
    }
}
