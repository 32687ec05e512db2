/*
 * Response with one result that holds two lists. CJList holds variant rows with a cost price,
 * weights, SKUs and a selection flag. shopList holds shop variant rows with a price, SKU, vsku,
 * inventory sync value and status. Gson reads the result from either of two keys. ShopListBean is
 * also the element type of MineStoreDisProductBean's local variant list, so a change to its fields
 * changes the shape of both responses.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;

public class MineStoreDisVariantBean extends BaseNoResultResponse implements Serializable {
    /**
     * Filled from the "result" key or, when that is absent, from "data"; if both appear, the one
     * later in the body is kept.
     */
    @SerializedName(value = "result", alternate = {"data"})
    private MineStoreDisVariantBean.ResultBean resultBean;

    public MineStoreDisVariantBean.ResultBean getResultBean() {
        return resultBean;
    }

    public static class ResultBean implements Serializable {
        /**
         * Either list may be null when its key is missing, so check it before use.
         */
        private List<CJListBean> CJList;
        private List<MineStoreDisVariantBean.ResultBean.ShopListBean> shopList;

        /**
         * Returns the stored list itself, so changes made through it are seen by every holder of
         * this ResultBean.
         */
        public List<CJListBean> getCJList() {
            return CJList;
        }

        public List<MineStoreDisVariantBean.ResultBean.ShopListBean> getShopList() {
            return shopList;
        }

        public static class CJListBean extends CJBaseProductInfoPojo implements Serializable {
            /**
             * bSelect and pSku are the only CJListBean fields with setters; bSelect stays false
             * until set.
             */
            private boolean bSelect;
            private String pSku;
            /**
             * Cost price, weights and the standard are kept as Strings, so any sum or comparison
             * needs the caller to parse them.
             */
            private String COSTPRICE;
            private String ID;
            private String IMG;
            private String NAMEEN;
            private String PACKWEIGHT;
            private String PID;
            private String SKU;
            private String STANDARD;
            private String WEIGHT;

            public boolean isbSelect() {
                return bSelect;
            }

            public void setbSelect(boolean bSelect) {
                this.bSelect = bSelect;
            }

            public String getpSku() {
                return pSku;
            }

            public void setpSku(String pSku) {
                this.pSku = pSku;
            }

            public String getCOSTPRICE() {
                return COSTPRICE;
            }

            public String getID() {
                return ID;
            }

            public String getIMG() {
                return IMG;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public String getPACKWEIGHT() {
                return PACKWEIGHT;
            }

            public String getPID() {
                return PID;
            }

            public String getSKU() {
                return SKU;
            }

            public String getSTANDARD() {
                return STANDARD;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }
        }

        public static class ShopListBean implements Serializable {
            /**
             * The setters here let a caller build or edit a row in code, for instance before
             * storing it in MineStoreDisProductBean's localVariantList.
             */
            private String accNameEn;
            private String image;
            /**
             * Status text as received; nothing here checks it against a fixed set of values.
             */
            private String inventoryItemStatus;
            private String price;
            private String product_id;
            private String shopId;
            private String shopName;
            private String sku;
            /**
             * The only int in ShopListBean, and 0 when not set. It has no setter, and neither do
             * price and vsku, so those three stay as received while the other fields can be
             * overwritten.
             */
            private int syncInventory;
            private String title;
            private String type;
            private String vid;
            private String vsku;

            public String getAccNameEn() {
                return accNameEn;
            }

            public void setAccNameEn(String accNameEn) {
                this.accNameEn = accNameEn;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getInventoryItemStatus() {
                return inventoryItemStatus;
            }

            public void setInventoryItemStatus(String inventoryItemStatus) {
                this.inventoryItemStatus = inventoryItemStatus;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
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

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public int getSyncInventory() {
                return syncInventory;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getVsku() {
                return vsku;
            }
        }
    }
}
