/*
 * Models a response whose data is a list of shop entries, each with ids, names, platform, status
 * and two type fields. Only shopId, shopName and shopPlatform have setters; the rest are read as
 * parsed.
 */
package com.cj.order.dataCore.pojo.sync;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderEnableShopPojo extends BaseNoResultResponse implements Serializable {
    /**
     * Null when absent.
     */
    private List<OrderEnableShopPojo.DataBean> data;

    public List<OrderEnableShopPojo.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String businessType;
        private String shopId;
        private String shopName;
        /**
         * Stored apart from shopName and type, so changing shopName through its setter leaves this
         * combined text as it was.
         */
        private String shopNameAndType;
        private String shopPlatform;
        /**
         * Kept as a String, so status values are compared as text.
         */
        private String shopStatus;
        private String type;

        public String getBusinessType() {
            return businessType;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopNameAndType() {
            return shopNameAndType;
        }

        public String getShopPlatform() {
            return shopPlatform;
        }

        public void setShopPlatform(String shopPlatform) {
            this.shopPlatform = shopPlatform;
        }

        public String getShopStatus() {
            return shopStatus;
        }

        public String getType() {
            return type;
        }
    }
}
