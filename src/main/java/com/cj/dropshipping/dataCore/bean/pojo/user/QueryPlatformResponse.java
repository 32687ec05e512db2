/*
 * Holds a list of platform entries, each with a business type, a platform name, a shop platform
 * type and three on/off flags, on top of what BaseNoResultResponse provides.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class QueryPlatformResponse extends BaseNoResultResponse {

    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Plain holder: the boolean fields default to false and businessType to 0 when never set.
     */
    public static class DataDTO {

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

        private int businessType;

        private boolean isSupportWeb;

        private String platformName;

        private String shopPlatformType;

        private boolean isAuthor;

        private boolean isShow;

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

        /**
         * The accessors for isAuthor are isIsAuthor and setIsAuthor, and isShow follows the same
         * pattern, while isSupportWeb uses isSupportWeb and setSupportWeb.
         */
        public boolean isIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(boolean author) {
            isAuthor = author;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean show) {
            isShow = show;
        }
    }
}
