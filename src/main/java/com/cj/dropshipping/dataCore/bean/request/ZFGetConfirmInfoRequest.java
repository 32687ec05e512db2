package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the order confirm info: the order type, the address (and its zip), whether the
 * logistics lists are wanted, and the variants bought directly (product, variant id, count).
 */
public class ZFGetConfirmInfoRequest implements Serializable {
    private int type;
    private String addressId;
    private String zip;
    private Integer needLogisticsList;
    private List<ProductBean> variants;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setNeedLogisticsList(int needLogisticsList) {
        this.needLogisticsList = needLogisticsList;
    }

    public void setVariants(List<ProductBean> variants) {
        this.variants = variants;
    }

    /** One variant bought directly. */
    public static class ProductBean implements Serializable {
        private String productId;
        private String id;
        private int count;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
