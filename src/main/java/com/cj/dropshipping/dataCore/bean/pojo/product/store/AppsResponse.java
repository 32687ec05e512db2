/*
 * Models a platform-list response. On top of what BaseNoResultResponse supplies, data holds a
 * business type and the list of platforms. Each platform has a code, a name, a business type, and
 * flags for authorization and mobile support. Only getPlatformCode guards against null; the other
 * getters, including getPlatforms, return whatever was set.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.store;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AppsResponse extends BaseNoResultResponse {

    /**
     * May be null if never set, so check it before reading getData().getPlatforms().
     */
    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public static class ResultBean {
        private String platformBusinessType;
        private List<RootBean> platforms;

        public String getPlatformBusinessType() {
            return platformBusinessType;
        }

        public void setPlatformBusinessType(String platformBusinessType) {
            this.platformBusinessType = platformBusinessType;
        }

        /**
         * Has no empty-list default, unlike getRoot in AuthorizationShopBean, so a missing list
         * comes back null.
         */
        public List<RootBean> getPlatforms() {
            return platforms;
        }

        public void setPlatforms(List<RootBean> platforms) {
            this.platforms = platforms;
        }
    }

    public static class RootBean {
        private String businessType;
        private boolean isAuthor;
        private boolean isSupportMobile;
        private String platformCode;
        private String platformName;

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public boolean isAuthor() {
            return isAuthor;
        }

        public void setAuthor(boolean author) {
            isAuthor = author;
        }

        public boolean isSupportMobile() {
            return isSupportMobile;
        }

        public void setSupportMobile(boolean supportMobile) {
            isSupportMobile = supportMobile;
        }

        public String getPlatformCode() {
            // Returns "" for a missing code, so callers can call equals on the result without a
            // null check.
            return platformCode == null? "":platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }
    }
}
