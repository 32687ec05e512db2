/*
 * Holds a response whose payload is a ResultBean holding an int count and a list of ProductsBean
 * rows. ProductsBean extends CJBaseProductInfoPojo and adds fields named with uppercase,
 * camel-case and snake_case keys. Prices, weight and status are kept as Strings, so callers parse
 * them themselves. ProductListingHistoryBean reuses the ResultBean type for its own payload.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;

public class ProductListHistoryBean extends BaseNoResultResponse {
    /**
     * Null when never set; getData performs no substitution, unlike
     * ProductListingHistoryBean.getResultBean, which creates an empty ResultBean.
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
         * The field name is spelled totle as it stands; as an int it reads 0 when never set, the
         * same as an empty result.
         */
        private int totle;
        /**
         * Null when never set; check it before iterating, since the count and the list are
         * separate fields and nothing here keeps them consistent.
         */
        private List<ProductsBean> products;

        public int getTotle() {
            return totle;
        }

        public void setTotle(int totle) {
            this.totle = totle;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Inherits further product fields from CJBaseProductInfoPojo; the fields declared here add
         * to those.
         */
        public static class ProductsBean extends CJBaseProductInfoPojo {
            private String currency;
            private String NAMEEN;
            /**
             * The field name is pSku while the accessors use PSku, which keeps them distinct from
             * the uppercase fields beside it.
             */
            private String pSku;
            /**
             * A price held as text, so formatting or currency symbols pass through unchanged; pair
             * it with currency when displaying.
             */
            private String ACCPRICE;
            private String BIGIMG;
            private String PID;
            private String SHOPNAME;
            private String SHOPTYPE;
            private String STATUS;
            private String COUNTRYCODE;
            /**
             * Weight held as a String; convert it before doing arithmetic, since an empty or
             * missing value would fail a numeric parse.
             */
            private String PACKWEIGHT;
            private String LOGISTICS;
            /**
             * Snake_case name kept in the accessors too, as getCustomer_price and
             * setCustomer_price.
             */
            private String customer_price;
            /**
             * A String rather than a boolean, so its accessors are getIsPersonalized and
             * setIsPersonalized, and callers compare its text.
             */
            private String isPersonalized;

            public String getIsPersonalized() {
                return isPersonalized;
            }

            public void setIsPersonalized(String isPersonalized) {
                this.isPersonalized = isPersonalized;
            }

            public String getCustomer_price() {
                return customer_price;
            }

            public void setCustomer_price(String customer_price) {
                this.customer_price = customer_price;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getPSku() {
                return pSku;
            }

            public void setPSku(String pSku) {
                this.pSku = pSku;
            }

            public String getPID() {
                return PID;
            }

            public void setPID(String PID) {
                this.PID = PID;
            }

            public String getSHOPNAME() {
                return SHOPNAME;
            }

            public void setSHOPNAME(String SHOPNAME) {
                this.SHOPNAME = SHOPNAME;
            }

            public String getSHOPTYPE() {
                return SHOPTYPE;
            }

            public void setSHOPTYPE(String SHOPTYPE) {
                this.SHOPTYPE = SHOPTYPE;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getCOUNTRYCODE() {
                return COUNTRYCODE;
            }

            public void setCOUNTRYCODE(String COUNTRYCODE) {
                this.COUNTRYCODE = COUNTRYCODE;
            }

            public String getPACKWEIGHT() {
                return PACKWEIGHT;
            }

            public void setPACKWEIGHT(String PACKWEIGHT) {
                this.PACKWEIGHT = PACKWEIGHT;
            }

            public String getLOGISTICS() {
                return LOGISTICS;
            }

            public void setLOGISTICS(String LOGISTICS) {
                this.LOGISTICS = LOGISTICS;
            }

            public String getACCPRICE() {
                return ACCPRICE;
            }

            public void setACCPRICE(String ACCPRICE) {
                this.ACCPRICE = ACCPRICE;
            }

            /**
             * Returned as stored; null when no image was provided.
             */
            public String getBIGIMG() {
                return BIGIMG;
            }

            public void setBIGIMG(String BIGIMG) {
                this.BIGIMG = BIGIMG;
            }
        }
    }
}
