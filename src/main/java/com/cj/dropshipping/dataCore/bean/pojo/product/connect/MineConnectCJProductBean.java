/*
 * Models a response whose data holds a content list of RootBean products, each adding image, ID,
 * name, type and SKU fields to the inherited base product info. Besides these parsed fields, each
 * item carries bFlod, inquiry flags and fields prefixed local, which have no alternate keys and
 * are normally changed through setters.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.connect;

import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;

public class MineConnectCJProductBean extends BaseNoResultResponse {

    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public static class ResultBean {
        /**
         * getRoot and setRoot read and write this content field; since the field name is content,
         * Gson parses it from a content key, not root.
         */
        private List<RootBean> content;

        /**
         * Returns the stored list as is, null when the payload had no content.
         */
        public List<RootBean> getRoot() {
            return content;
        }

        public void setRoot(List<RootBean> content) {
            this.content = content;
        }

        public static class RootBean extends CJBaseProductInfoPojo {

            /**
             * No annotation, so bigImage is filled only from a bigImage key.
             */
            private String bigImage;
            /**
             * Each annotated field takes its uppercase value name on serializing and also accepts
             * the camel-case alternate on parsing, e.g. ID from id.
             */
            @SerializedName(alternate = "id",value = "ID")
            private String ID;
            @SerializedName(alternate = "nameEn",value = "NAMEEN")
            private String NAMEEN;
            @SerializedName(alternate = "productType",value = "PRODUCTTYPE")
            private String PRODUCTTYPE;
            @SerializedName(alternate = "sku",value = "SKU")
            private String SKU;

            /**
             * bFlod, localSourceId and the fields below have no annotation; unless a payload uses
             * those exact names, they keep false, 0 or null until set.
             */
            private boolean bFlod;
            private String localSourceId;

            /**
             * An int, while isShowInquiry below is a boolean; the two are stored and set
             * independently.
             */
            private int isShowInquiryContent;
            private boolean isShowInquiry;
            /**
             * Typed with MineStoreDisVariantBean's CJListBean entries; getLocalVariantList returns
             * null until setLocalVariantList is called.
             */
            private List<MineStoreDisVariantBean.ResultBean.CJListBean> localVariantList;

            private int localAniChanged;

            public String getLocalSourceId() {
                return localSourceId;
            }

            public void setLocalSourceId(String localSourceId) {
                this.localSourceId = localSourceId;
            }

            public int getIsShowInquiryContent() {
                return isShowInquiryContent;
            }

            public void setIsShowInquiryContent(int isShowInquiryContent) {
                this.isShowInquiryContent = isShowInquiryContent;
            }

            public boolean isShowInquiry() {
                return isShowInquiry;
            }

            public void setShowInquiry(boolean showInquiry) {
                isShowInquiry = showInquiry;
            }

            public int getLocalAniChanged() {
                return localAniChanged;
            }

            public void setLocalAniChanged(int localAniChanged) {
                this.localAniChanged = localAniChanged;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getBigImage() {
                return bigImage;
            }

            public void setBigImage(String bigImage) {
                this.bigImage = bigImage;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public String getPRODUCTTYPE() {
                return PRODUCTTYPE;
            }

            public void setPRODUCTTYPE(String PRODUCTTYPE) {
                this.PRODUCTTYPE = PRODUCTTYPE;
            }

            public boolean isbFlod() {
                return bFlod;
            }

            public void setbFlod(boolean bFlod) {
                this.bFlod = bFlod;
            }

            public void setLocalVariantList(List<MineStoreDisVariantBean.ResultBean.CJListBean> localVariantList) {
                this.localVariantList = localVariantList;
            }

            public List<MineStoreDisVariantBean.ResultBean.CJListBean> getLocalVariantList() {
                return localVariantList;
            }
        }
    }
}
