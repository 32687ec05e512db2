/*
 * Response whose data holds one String, the authorizeUrl value, with a getter only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user.auth;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetAuthUrlResponse extends BaseNoResultResponse implements Serializable {
    private GetAuthUrlResponse.DataBean data;

    public GetAuthUrlResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null if the key was missing, so callers check it before using it.
         */
        private String authorizeUrl;

        public String getAuthorizeUrl() {
            return authorizeUrl;
        }
    }
}
