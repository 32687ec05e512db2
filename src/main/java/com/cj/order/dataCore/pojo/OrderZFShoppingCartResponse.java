/*
 * Models a shopping cart response as nested beans: the response holds one ResultBean, which holds
 * the list of ProductListBean entries. Each entry extends CJBaseProductInfoPojo and adds
 * price-update, unsalable-stock, collect, selection, count and identifier fields with plain
 * getters and setters. The same entry type is reused by OrderZFShoppingCartEditResponse, so a
 * change here affects both responses.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;

public class OrderZFShoppingCartResponse extends BaseNoResultResponse {

    /**
     * Public as well as exposed through accessors, so callers may read or replace it either way;
     * null until set.
     */
    public ResultBean shoppingCart;

    public ResultBean getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(ResultBean shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public static class ResultBean {
        /**
         * Null until set; getProductList returns it as is, so callers must check for null before
         * iterating.
         */
        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class ProductListBean extends CJBaseProductInfoPojo {


            /**
             * updatePrice and bUpdatePrice are separate fields with no link in this class; setting
             * one does not change the other.
             */
            private double updatePrice;
            private boolean bUpdatePrice;
            private int unsalableInventoryQuantity;
            /**
             * Kept as an int rather than a boolean, so callers compare it to numbers; it defaults
             * to 0.
             */
            private int  isUnsalable;

            public double getUpdatePrice() {
                return updatePrice;
            }

            public void setUpdatePrice(double updatePrice) {
                this.updatePrice = updatePrice;
            }

            public boolean isbUpdatePrice() {
                return bUpdatePrice;
            }

            public void setbUpdatePrice(boolean bUpdatePrice) {
                this.bUpdatePrice = bUpdatePrice;
            }

            public int getUnsalableInventoryQuantity() {
                return unsalableInventoryQuantity;
            }

            public void setUnsalableInventoryQuantity(int unsalableInventoryQuantity) {
                this.unsalableInventoryQuantity = unsalableInventoryQuantity;
            }

            public int getIsUnsalable() {
                return isUnsalable;
            }

            public void setIsUnsalable(int isUnsalable) {
                this.isUnsalable = isUnsalable;
            }

            /**
             * Transient, so Java serialization and Gson's default settings skip it; it starts
             * false and changes only through setEditMode.
             */
            private transient boolean isEditMode;

            public boolean isEditMode() {
                return isEditMode;
            }

            public void setEditMode(boolean editMode) {
                isEditMode = editMode;
            }

            /**
             * Upper-case names here and below must match the incoming keys exactly when fields are
             * mapped by name, so renaming them changes what gets filled.
             */
            private String CollectID;

            public String getCollectID() {
                return CollectID;
            }

            public void setCollectID(String collectID) {
                CollectID = collectID;
            }


            private String NAMEEN;
            private String BIGIMG;
            /**
             * A String, not a boolean, so its values are compared as text.
             */
            private String isCollect;

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getBIGIMG() {
                return BIGIMG;
            }

            public void setBIGIMG(String BIGIMG) {
                this.BIGIMG = BIGIMG;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            private boolean checked;
            /**
             * A long, unlike the int counts above, so it can hold values past Integer.MAX_VALUE.
             */
            private long itemcount;
            private String ID;
            private String SKU;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public long getItemcount() {
                return itemcount;
            }

            public void setItemcount(long itemcount) {
                this.itemcount = itemcount;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }
        }
    }
}
