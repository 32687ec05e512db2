/*
 * Holds the parsed reply of the store-linked product query: the wrapper carries a data object,
 * that object carries conList, and each list entry describes one linked product row with its shop,
 * price, image and name text as strings. Besides the fields read from JSON, each entry keeps two
 * view-state flags, bFlod and bConnect, and may hold a localVariantList of CJConnectVarianttBean
 * entries, so a screen can set and read them on the same object it received. Gson fills the fields
 * by name, so renaming a field changes which JSON key it reads unless a @SerializedName keeps the
 * old key.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.connect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 类文件描述：
 * 查询店铺关联商品
 */
public class TerraceStoreProductBean extends BaseNoResultResponse {

    /**
     * Null until the reply is parsed, and stays null when the JSON has no "data" key, so check it
     * before reading conList.
     */
    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public static class ResultBean {
        /**
         * Null, not empty, when the reply omits conList.
         */
        private List<ConListBean> conList;

        public List<ConListBean> getConList() {
            return conList;
        }

        public void setConList(List<ConListBean> conList) {
            this.conList = conList;
        }

        /**
         * Gson builds entries through the implicit no-argument constructor, so the field
         * initializers below run first and any field absent from the JSON keeps its initial value.
         */
        public static class ConListBean implements Serializable {
            /**
             * Gson fills this from either "ACCPID" or "accPid"; if both keys appear in one object
             * the one read last wins, and output uses "ACCPID".
             */
            @SerializedName(value = "ACCPID", alternate = {"accPid",})
            private String ACCPID;//商家Id
            private String shopId;
            private String dbAccId;
            private String prices;
            private String image;
            private String shopName;
            private String shopType;
            private String title;
            private String packweight;

            /**
             * Starts false for every new entry; only setbFlod or a matching JSON key changes it.
             */
            private boolean bFlod = false;//是否是折叠状态
            /**
             * Starts true, so an entry whose JSON lacks a bConnect key reads as true from
             * isbConnect.
             */
            private boolean bConnect = true; //是否多规格关联---默认显示

            private String NAMEEN;
            private String SKU;
            private String BIGIMG;
            @SerializedName(value = "ID", alternate = {"id",})
            private String ID;
            /**
             * Declared as Object so Gson accepts a string, number or other JSON value here;
             * getProductType turns it back into text.
             */
            private Object productType;
            /**
             * Null unless the JSON carries localVariantList or setLocalVariantList is called.
             */
            private List<CJConnectVarianttBean.ResultBean.ConListBean> localVariantList;

            public boolean isShowInquiry() {
                return isShowInquiry;
            }

            public void setShowInquiry(boolean showInquiry) {
                isShowInquiry = showInquiry;
            }

            /**
             * Gson maps this to the JSON key "isShowInquiry"; when the key is absent it stays
             * false.
             */
            private boolean isShowInquiry;//海外仓 询价商品
            private String isPersonalized;//是否定制
            private String currency;

            public String getIsPersonalized() {
                return isPersonalized;
            }

            public void setIsPersonalized(String isPersonalized) {
                this.isPersonalized = isPersonalized;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
            private String areaCountryCode;//区域仓 area  china_area

            public String getAreaCountryCode() {
                return areaCountryCode;
            }

            public void setAreaCountryCode(String areaCountryCode) {
                this.areaCountryCode = areaCountryCode;
            }

            public String getIsPackConnection() {
                return isPackConnection;
            }

            public void setIsPackConnection(String isPackConnection) {
                this.isPackConnection = isPackConnection;
            }

            private String isPackConnection;//是否品牌直供

            public boolean isbConnect() {
                return bConnect;
            }

            public void setbConnect(boolean bConnect) {
                this.bConnect = bConnect;
            }


            public boolean isbFlod() {
                return bFlod;
            }

            public void setbFlod(boolean bFlod) {
                this.bFlod = bFlod;
            }

            public List<CJConnectVarianttBean.ResultBean.ConListBean> getLocalVariantList() {
                return localVariantList;
            }

            public void setLocalVariantList(List<CJConnectVarianttBean.ResultBean.ConListBean> localVariantList) {
                this.localVariantList = localVariantList;
            }

            public String getACCPID() {
                return ACCPID;
            }

            public void setACCPID(String ACCPID) {
                this.ACCPID = ACCPID;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getDbAccId() {
                return dbAccId;
            }

            public void setDbAccId(String dbAccId) {
                this.dbAccId = dbAccId;
            }

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopType() {
                return shopType;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPackweight() {
                return packweight;
            }

            public void setPackweight(String packweight) {
                this.packweight = packweight;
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

            public String getBIGIMG() {
                return BIGIMG;
            }

            public void setBIGIMG(String BIGIMG) {
                this.BIGIMG = BIGIMG;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }


            /**
             * Returns "" for a missing value and otherwise the held object's toString; with Gson's
             * default mapping a JSON number such as 2 is held as a Double, so this returns "2.0",
             * while a JSON string "2" returns "2", so a caller comparing against a code must
             * expect that form.
             */
            public String getProductType() {
                if (productType == null) return "";
                return productType.toString();
            }

            /**
             * Accepts any object; its value is only read back through toString in getProductType.
             */
            public void setProductType(Object productType) {
                this.productType = productType;
            }

        }
    }
}
