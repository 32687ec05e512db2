package com.cj.order.dataCore.request;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the cart edit (cjorder-web/zf/cart/edit): the product, the kind of add (1 a variant,
 * 2 the pre dialog, 3 the multi-price dialog) and the variants with their quantities.
 */
public class SaveShopCartRequest implements Serializable {
    private String productId;
    private int type;
    private List<BeanInfo> vidListParams;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVidListParams(List<BeanInfo> vidListParams) {
        this.vidListParams = vidListParams;
    }

    public List<BeanInfo> getVidListParams() {
        return vidListParams;
    }

    /** One variant and its quantity. */
    public static class BeanInfo implements Serializable {
        private String id;
        private String productId;
        private int quantity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
