/*
 * Lists stores under data, each DataBean holding a businessType, platForm, STATUS, storeName and
 * storeNumber. shopSelect and storeName also have setters, so a caller can mark a store as
 * selected or change its name after loading. Those changes live only in this bean.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetOrderThirdListResponse extends BaseNoResultResponse implements Serializable {
    private List<GetOrderThirdListResponse.DataBean> data;

    public List<GetOrderThirdListResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String businessType;
        private String platForm;
        private String STATUS;
        /**
         * False unless filled that way or set through setShopSelect.
         */
        private boolean shopSelect;
        private String storeName;
        private String storeNumber;

        public String getBusinessType() {
            return businessType;
        }

        public String getPlatForm() {
            return platForm;
        }

        /**
         * The getter keeps the field's uppercase name, so it is getSTATUS.
         */
        public String getSTATUS() {
            return STATUS;
        }

        public boolean isShopSelect() {
            return shopSelect;
        }

        public void setShopSelect(boolean shopSelect) {
            this.shopSelect = shopSelect;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreNumber() {
            return storeNumber;
        }
    }
}
