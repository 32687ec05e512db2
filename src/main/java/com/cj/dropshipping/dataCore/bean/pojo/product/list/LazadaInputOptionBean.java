package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LazadaInputOptionBean extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private String label;
        private List<com.cj.accountmoudle.dataCore.bean.pojo.SurveyBean.SurveyBeanSon> mineInputValue;
        private String name;
        private String type;
        private List<String> valueRecommendations;
        private Boolean variationSpecifics;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<com.cj.accountmoudle.dataCore.bean.pojo.SurveyBean.SurveyBeanSon> getMineInputValue() {
            return mineInputValue;
        }

        public void setMineInputValue(List<com.cj.accountmoudle.dataCore.bean.pojo.SurveyBean.SurveyBeanSon> mineInputValue) {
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
    }
}
