/*
 * Response listing input options in data. Each ResultBean names an attribute with its label, type
 * and recommended values, and holds mineInputValue for the entered value. Label, name, type,
 * recommendations and mineInputValue have setters, while variationSpecifics, is_sale_prop and
 * duplicate can only be read.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LazadaInputOptionBean extends BaseNoResultResponse implements Serializable {
    private List<ResultBean> data;

    public List<ResultBean> getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private String label;
        /**
         * Writable after reading and null until set.
         */
        private String mineInputValue;
        private String name;
        private String type;
        /**
         * May be null or empty, and a caller offering these values as choices must handle both.
         */
        private List<String> valueRecommendations;
        /**
         * Boxed Boolean read through isVariationSpecifics, so it can be null; using it directly in
         * an if unboxes it and throws NullPointerException.
         */
        private Boolean variationSpecifics;
        /**
         * Primitive int, so a missing value reads as 0 and looks the same as an explicit 0.
         */
        private int is_sale_prop;
        /**
         * Primitive boolean with no setter; it reads false unless populated.
         */
        private boolean duplicate;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getMineInputValue() {
            return mineInputValue;
        }

        public void setMineInputValue(String mineInputValue) {
            this.mineInputValue = mineInputValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getValueRecommendations() {
            return valueRecommendations;
        }

        public void setValueRecommendations(List<String> valueRecommendations) {
            this.valueRecommendations = valueRecommendations;
        }

        public Boolean isVariationSpecifics() {
            return variationSpecifics;
        }

        public int getIs_sale_prop() {
            return is_sale_prop;
        }

        public boolean isDuplicate() {
            return duplicate;
        }
    }
}
