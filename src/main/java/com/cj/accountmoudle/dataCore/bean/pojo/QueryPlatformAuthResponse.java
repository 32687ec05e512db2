/*
 * Holds the list of shop platforms returned by a platform authorization query. Each entry carries
 * its authorization and visibility flags, a platform name and type string, a business type and a
 * web-support flag.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class QueryPlatformAuthResponse extends BaseNoResultResponse {

    /**
     * data : [{"isAuthor":true,"platformName":"eBay","shopPlatformType":"INVALID_AUTHORIZE_STATE","isShow":false}]
     */

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One platform entry; isAuthor and isShow are read through isIsAuthor and isIsShow. Unset
     * booleans are false and businessType is 0.
     */
    public static class DataDTO {
        /**
         * isAuthor : true
         * platformName : eBay
         * shopPlatformType : INVALID_AUTHORIZE_STATE
         * isShow : false
         */

        private boolean isAuthor;
        /**
         * Platform name as free text; nothing here limits it to a fixed list.
         */
        private String platformName;
        /**
         * Kept as a free-form string such as the value in the sample above; nothing here restricts
         * it to a fixed set.
         */
        private String shopPlatformType;
        private boolean isShow;
        /**
         * businessType and isSupportWeb do not appear in the sample above but are carried the same
         * way, with plain accessors.
         */
        private int businessType;
        private boolean isSupportWeb;

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public boolean isSupportWeb() {
            return isSupportWeb;
        }

        public void setSupportWeb(boolean supportWeb) {
            isSupportWeb = supportWeb;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getShopPlatformType() {
            return shopPlatformType;
        }

        public void setShopPlatformType(String shopPlatformType) {
            this.shopPlatformType = shopPlatformType;
        }

        public boolean isIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(boolean isAuthor) {
            this.isAuthor = isAuthor;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }
    }
}
