/*
 * Gson maps a reminder response that lists shops whose tokens expire, each shop with an expiry
 * time, an id, a name and a platform. Only the expiry getter replaces a missing value.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import android.text.TextUtils;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LazadaTokenRemindResponse extends BaseNoResultResponse {
    /**
     * This is null when the payload has no data key. Unlike other responses here, no alternate key
     * is declared.
     */
    private List<ShopRemindBean> data;

    public List<ShopRemindBean> getData() {
        return data;
    }

    public void setData(List<ShopRemindBean> data) {
        this.data = data;
    }

    public static class ShopRemindBean {
        private String expireTime;
        private String shopId;
        private String shopName;
        private String shopPlatform;

        /**
         * A null or empty expiry gives "0", so code that parses this as a number gets zero rather
         * than an exception, for example "" becomes "0". Any other text is returned as it is.
         */
        public String getExpireTime() {
            if(TextUtils.isEmpty(expireTime)){
                return "0";
            }
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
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

        public String getShopPlatform() {
            return shopPlatform;
        }

        public void setShopPlatform(String shopPlatform) {
            this.shopPlatform = shopPlatform;
        }
    }
}
