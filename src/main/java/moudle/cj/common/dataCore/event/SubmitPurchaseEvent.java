/*
 * Carries a submitted payment's order number and amount, both fixed at construction.
 */
package moudle.cj.common.dataCore.event;

/**
 * A payment was submitted.
 */
public class SubmitPurchaseEvent {
    private final String orderNo;
    private final double amount;

    public SubmitPurchaseEvent(String orderNo, double amount) {
        this.orderNo = orderNo;
        this.amount = amount;
    }
}
