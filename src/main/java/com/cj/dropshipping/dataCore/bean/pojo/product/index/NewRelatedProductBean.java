/*
 * Parses a paged recommendation reply: a data object with paging counters and a content list of
 * items that extend CJBaseProductInfoPojo. Several fields accept more than one JSON key through
 * Gson alternates, and several item getters replace null with "", while getIsHaveVideo rewrites
 * the value "1" to "HAVE_VIDEO".
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;

/**
 * description ：相关推荐新接口
 */
public class NewRelatedProductBean extends BaseNoResultResponse {
    /**
     * Filled from "data" or from "result"; if both appear, the one read later wins.
     */
    @SerializedName(alternate = {"result"}, value = "data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The four counters default to 0 when their keys are missing, so a missing value cannot be
         * told apart from a real 0.
         */
        private int pageNumber;
        private int pageSize;
        private int totalPages;
        private int totalRecords;
        /**
         * Null, not empty, when the reply has no content key.
         */
        private List<ContentBean> content;

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Only some getters guard against null: bigImg, productId, nameEn, nameVal and versionNum
         * return "", while the others return the raw field.
         */
        public static class ContentBean extends CJBaseProductInfoPojo {
            private String categoryId;
            /**
             * Accepts "isHaveVideo", "isVedio" or "isHaveVide" as the key, so replies that spell
             * it differently all land in this one field.
             */
            @SerializedName(alternate = {"isVedio", "isHaveVide"}, value = "isHaveVideo")
            private String isHaveVideo;
            private String flag;
            /**
             * Filled from "num" or "listedNum"; as a String it keeps the text of the reply, so a
             * JSON number 5 is read as "5".
             */
            @SerializedName(value = "num", alternate = {"listedNum"})
            private String num;
            private String showFreeShip;
            private String isPersonalized;
            private String isCollect;
            /**
             * Takes any of "bigImg", "bigImage" or "bigimg".
             */
            @SerializedName(value = "bigImg", alternate = {"bigImage", "bigimg"})
            private String bigImg;
            private String productId;
            private String nameEn;
            private String nameVal;
            private String isList;
            private String versionNum;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            /**
             * With the field "1" this returns "HAVE_VIDEO", with "0" it returns "0", and with null
             * it returns null; use getHaveVide for the raw value.
             */
            public String getIsHaveVideo() {
                // 接口返回 "1" 表示有视频
                if ("1".equals(isHaveVideo)) {
                    return "HAVE_VIDEO";
                }
                return isHaveVideo;
            }

            public void setIsHaveVideo(String isHaveVideo) {
                this.isHaveVideo = isHaveVideo;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            /**
             * Reads and writes the same isHaveVideo field as getIsHaveVideo and setIsHaveVideo but
             * without the rewrite, so setHaveVide("1") then getIsHaveVideo() still yields
             * "HAVE_VIDEO".
             */
            public String getHaveVide() {
                return isHaveVideo;
            }

            public void setHaveVide(String isHaveVideo) {
                this.isHaveVideo = isHaveVideo;
            }

            public String getIsList() {
                return isList;
            }

            public void setIsList(String isList) {
                this.isList = isList;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getShowFreeShip() {
                return showFreeShip;
            }

            public void setShowFreeShip(String showFreeShip) {
                this.showFreeShip = showFreeShip;
            }

            public String getIsPersonalized() {
                return isPersonalized;
            }

            public void setIsPersonalized(String isPersonalized) {
                this.isPersonalized = isPersonalized;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            public String getBigImg() {
                // Returns "" when none of the three image keys was present.
                return bigImg == null ? "" : bigImg;
            }

            public void setBigImg(String bigImg) {
                this.bigImg = bigImg;
            }

            public String getProductId() {
                return productId == null ? "" : productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getNameEn() {
                return nameEn == null ? "" : nameEn;
            }

            public void setNameEn(String nameEn) {
                this.nameEn = nameEn;
            }

            public String getNameVal() {
                return nameVal == null ? "" : nameVal;
            }

            public void setNameVal(String nameVal) {
                this.nameVal = nameVal;
            }

            public String getVersionNum() {
                return versionNum == null ? "" : versionNum;
            }

            public void setVersionNum(String versionNum) {
                this.versionNum = versionNum;
            }
        }
    }
}
