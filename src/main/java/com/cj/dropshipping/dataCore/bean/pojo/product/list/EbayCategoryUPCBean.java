/*
 * Holds a response whose payload is a list of per-category flag entries, kept in a field named
 * data but read and written through getResult and setResult. Each ResultBean entry pairs a
 * nullable Boolean with three String flags.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class EbayCategoryUPCBean extends BaseNoResultResponse {

    /**
     * The field is named data while its accessors use the name result, so code that maps by field
     * name and code that maps by accessor see different names for this one list.
     */
    private List<ResultBean> data;

    public List<ResultBean> getResult() {
        return data;
    }

    public void setResult(List<ResultBean> resultList) {
        this.data = resultList;
    }

    public static class ResultBean {

        /**
         * A Boolean rather than a boolean, so it stays null when never set; its accessors are
         * getVariant and setVariant, not isVariant.
         */
        private Boolean isVariant;
        /**
         * The three flags are kept as Strings and returned exactly as set, so null is possible.
         */
        private String upcEnabled;
        private String isbnEnabled;
        private String eanEnabled;

        public Boolean getVariant() {
            return isVariant;
        }

        public void setVariant(Boolean variant) {
            isVariant = variant;
        }

        public String getEANEnabled() {
            return eanEnabled;
        }

        public void setEANEnabled(String eanEnabled) {
            this.eanEnabled = eanEnabled;
        }

        public String getISBNEnabled() {
            return isbnEnabled;
        }

        public void setISBNEnabled(String isbnEnabled) {
            this.isbnEnabled = isbnEnabled;
        }

        public String getUPCEnabled() {
            return upcEnabled;
        }

        public void setUPCEnabled(String upcEnabled) {
            this.upcEnabled = upcEnabled;
        }
    }
}
