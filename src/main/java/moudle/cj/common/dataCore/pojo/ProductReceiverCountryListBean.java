/*
 * A response whose data lists destination entries. Each entry gives a code, English and Chinese
 * names, a registered-country flag and its currencies as code and symbol pairs. Only getters
 * exist, so the values come from whatever fills the fields.
 */
package moudle.cj.common.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Countries or store stations a product can be sent to or listed on, with their currencies.
 */
public class ProductReceiverCountryListBean extends BaseNoResultResponse {
    /**
     * Null until the field is filled; no default list is created.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String nameEn;
        private String nameCn;
        private boolean registeredCountry;
        /**
         * An entry can list several currencies; a null or empty list leaves it with none.
         */
        private List<CountrySymbolBean> currencyList;

        public String getCode() {
            return code;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getNameCn() {
            return nameCn;
        }

        /**
         * true for the country the store is registered in.
         */
        public boolean isRegisteredCountry() {
            return registeredCountry;
        }

        public List<CountrySymbolBean> getCurrencyList() {
            return currencyList;
        }

        public static class CountrySymbolBean {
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
