/*
 * Response whose data holds an email and a shop id, both Strings with getters only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user.auth;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AuthShopifyUrlCallBackPojo extends BaseNoResultResponse implements Serializable {
    private AuthShopifyUrlCallBackPojo.DataBean data;

    public AuthShopifyUrlCallBackPojo.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String email;
        /**
         * Null when the body had no shopId, so check it before use.
         */
        private String shopId;

        public String getEmail() {
            return email;
        }

        public String getShopId() {
            return shopId;
        }
    }
}
