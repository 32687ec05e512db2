/*
 * Outer class with no fields; it only nests DataBean, which in turn only nests CurrencyListBean,
 * the single type here that holds data.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;

public class ProductListEbayStationPojo implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Read-only pair of a currency code and its symbol.
         */
        public static class CurrencyListBean implements Serializable {
            private String currencyCode;
            private String currencySymbol;

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getCurrencySymbol() {
                return currencySymbol;
            }
        }
    }
}
