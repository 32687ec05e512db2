/*
 * Holds a cart checkout result: a supplier flag, a check flag, and a ShoppingCartBean with a total
 * price and a list of cart rows. Each CartDataLsitBean row holds a cart id, product id and SKU, a
 * name, an image, prices as text, a collect marker, an item count and a checked flag. The classes
 * only store values; no method sums rows or parses prices.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFShoppingCartCheckoutResponse extends BaseNoResultResponse {

    //表示有供应链类型
    private boolean isSupplier;
    //购物车合订单入口详情
    private ShoppingCartBean shoppingCart;
    //true校验 通过
    private boolean checkFlag;

    /**
     * The getter keeps the field's is prefix and adds another, giving isIsSupplier; the setter is
     * setIsSupplier.
     */
    public boolean isIsSupplier() {
        return isSupplier;
    }

    public void setIsSupplier(boolean isSupplier) {
        this.isSupplier = isSupplier;
    }

    public ShoppingCartBean getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(ShoppingCartBean shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    /**
     * Reads false when unset, since a boolean field defaults to false.
     */
    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * totalPrice is text stored as given, and it is not computed from the rows below.
     */
    public static class ShoppingCartBean {
        //总金额
        private String totalPrice;
        private List<CartDataLsitBean> cartDataLsit;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<CartDataLsitBean> getCartDataLsit() {
            return cartDataLsit;
        }

        public void setCartDataLsit(List<CartDataLsitBean> cartDataLsit) {
            this.cartDataLsit = cartDataLsit;
        }

        public static class CartDataLsitBean {
            //购物车ID
            private String CollectID;
            private String BIGIMG;
            private String ID;
            private String NAMEEN;
            /**
             * SELLPRICE and discountPrice are Strings, so arithmetic on them needs parsing; each
             * is null when unset.
             */
            private String SELLPRICE;
            private String discountPrice;
            private String isCollect;
            private String SKU;
            //数量
            private int itemcount;
            private boolean checked;

            public String getCollectID() {
                return CollectID;
            }

            /**
             * The parameter is collectID and the field is CollectID; Java names are
             * case-sensitive, so the plain assignment needs no this.
             */
            public void setCollectID(String collectID) {
                CollectID = collectID;
            }

            public String getBIGIMG() {
                return BIGIMG;
            }

            public void setBIGIMG(String BIGIMG) {
                this.BIGIMG = BIGIMG;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            /**
             * isCollect is a String, not a boolean, so callers compare text.
             */
            public String getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            /**
             * checked defaults to false, so a new row stays unchecked until setChecked(true).
             */
            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * itemcount is an int and reads 0 when unset.
             */
            public int getItemcount() {
                return itemcount;
            }

            public void setItemcount(int itemcount) {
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

            public String getSELLPRICE() {
                return SELLPRICE;
            }

            public void setSELLPRICE(String SELLPRICE) {
                this.SELLPRICE = SELLPRICE;
            }
        }
    }
}
