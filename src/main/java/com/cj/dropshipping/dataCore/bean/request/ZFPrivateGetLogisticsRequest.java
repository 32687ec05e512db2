package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the logistics lookup for a private-inventory order: the warehouse and the variants.
 */
public class ZFPrivateGetLogisticsRequest implements Serializable {
    private String storageId;
    private List<ProductBean> variantInfoList;

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setVariantInfoList(List<ProductBean> variantInfoList) {
        this.variantInfoList = variantInfoList;
    }

    /** One variant and its quantity. */
    public static class ProductBean implements Serializable {
        private String id;
        private int quantity;

        public void setId(String id) {
            this.id = id;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
