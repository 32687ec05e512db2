/*
 * Holds a response whose payload is a list of option entries, stored in a field named data and
 * exposed as result. Each EbayOptionBean carries a name, selection mode, type, single value,
 * recommended values, a Boolean variation marker and an optional list of VariantSpecificsInfo.
 * Each VariantSpecificsInfo ties one vid to an option name, an option value and a free-text input.
 * getName and every VariantSpecificsInfo getter turn null into "". The other getters return fields
 * as stored, so they may return null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class EbaySpecialOptionListBean extends BaseNoResultResponse {
    /**
     * The field is named data while its accessors are getResult and setResult; keep them paired
     * when renaming.
     */
    private List<EbayOptionBean> data;

    public List<EbayOptionBean> getResult() {
        return data;
    }

    public void setResult(List<EbayOptionBean> data) {
        this.data = data;
    }

    /**
     * Declared Serializable, so instances can be passed through Java serialization; all its fields
     * are Strings, Lists or a Boolean.
     */
    public static class EbayOptionBean implements Serializable {
        private String name;
        private String selectionMode;
        private String type;
        /**
         * Unlike the getter of the same name in VariantSpecificsInfo, this getter returns null
         * rather than "" when unset.
         */
        private String mineInputValue;
        /**
         * A Boolean, so null means unset, separate from false.
         */
        private Boolean variationSpecifics;

        public List<VariantSpecificsInfo> getVariantSpecificsVOS() {
            return variantSpecificsVOS;
        }

        public void setVariantSpecificsVOS(List<VariantSpecificsInfo> variantSpecificsVOS) {
            this.variantSpecificsVOS = variantSpecificsVOS;
        }

        /**
         * One VariantSpecificsInfo per variant; the list is null when never set.
         */
        private List<VariantSpecificsInfo> variantSpecificsVOS;

        public String getMineInputValue() {
            return mineInputValue;
        }

        public void setMineInputValue(String mineInputValue) {
            this.mineInputValue = mineInputValue;
        }

        /**
         * Recommendations and value are returned as stored with no null substitution.
         */
        private List<String> valueRecommendations;
        private String value;

        /**
         * Links a variant id to the option name and value it carries; EbayItemSpecificsBean also
         * holds a reference of this type.
         */
        public static class VariantSpecificsInfo {
            private String vid;

            public String getMineInputValue() {
                // Null becomes "", so a variant with no free-text input reads as an empty string.
                return mineInputValue == null ? "" : mineInputValue;
            }

            public void setMineInputValue(String mineInputValue) {
                this.mineInputValue = mineInputValue;
            }

            private String mineInputValue;
            private String optionName;
            private String optionValue;

            public String getOptionName() {
                return optionName == null ? "" : optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public String getOptionValue() {
                return optionValue == null ? "" : optionValue;
            }

            public void setOptionValue(String optionValue) {
                this.optionValue = optionValue;
            }

            public String getVid() {
                // Returns "" for a missing vid, so an empty id and an absent one look the same to
                // callers.
                return vid == null ? "" : vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }
        }

        public String getName() {
            // Null becomes "" here, but selectionMode, type and value below have no such
            // substitution.
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getSelectionMode() {
            return selectionMode;
        }

        public void setSelectionMode(String selectionMode) {
            this.selectionMode = selectionMode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Boolean getVariationSpecifics() {
            return variationSpecifics;
        }

        public void setVariationSpecifics(Boolean variationSpecifics) {
            this.variationSpecifics = variationSpecifics;
        }

        public List<String> getValueRecommendations() {
            return valueRecommendations;
        }

        public void setValueRecommendations(List<String> valueRecommendations) {
            this.valueRecommendations = valueRecommendations;
        }


    }

}
