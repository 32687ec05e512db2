package moudle.cj.common.dataCore.event;

/**
 * A price inquiry was sent for the product.
 */
public class InquiryProductEvent {
    private String productId;

    public InquiryProductEvent(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
