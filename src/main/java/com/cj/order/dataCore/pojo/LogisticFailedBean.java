/*
 * Holds the outcome of a failed freight trial during order creation: a failure type, a raw reason
 * string, and a list of structured errors, each with reason and suggestion lists. The getters turn
 * missing text into a "-" placeholder so values can be shown directly. The nested DTO turns each
 * of its string lists into one newline-separated text for display.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;

/**
 * 创建订单时候，物流错误提示
 */
public class LogisticFailedBean {
    /**
     * failedType : 0
     * freightTrialErrorList : [{"errorCode":1,"errorSuggestion":"\"he same day is not eligible for delivery\""},{"errorCode":2,"errorSuggestion":"\"The shipment has not been substantively accepted\""}]
     * failedReason : \"The shipment has not been substantively accepted\"
     */

    public int failedType;//物流试算失败的类型
    public List<FreightTrialErrorListDTO> freightTrialErrorList;//格式化解析失败的原因
    public String failedReason;//失败的原因，未格式化解析的

    public int getFailedType() {
        return failedType;
    }

    public void setFailedType(int failedType) {
        this.failedType = failedType;
    }

    public List<FreightTrialErrorListDTO> getFreightTrialErrorList() {
        return freightTrialErrorList;
    }

    public void setFreightTrialErrorList(List<FreightTrialErrorListDTO> freightTrialErrorList) {
        this.freightTrialErrorList = freightTrialErrorList;
    }

    public String getFailedReason() {
        // Both null and empty strings give "-", so this never returns null or an empty string.
        return TextUtils.isEmpty(failedReason) ? "-" : failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    /**
     * One structured error entry. getReasonsContent and getSuggestContent are the display forms of
     * its two string lists.
     */
    public static class FreightTrialErrorListDTO {
        /**
         * errorCode : 1
         * errorSuggestion : "he same day is not eligible for delivery"
         */

        public int errorCode;
        public List<String> errorEnList;//问题原因合集
        public List<String> errorSuggestionList;//建议
        public String logisticsName;

        public List<String> getErrorSuggestionList() {
            return errorSuggestionList;
        }

        public void setErrorSuggestionList(List<String> errorSuggestionList) {
            this.errorSuggestionList = errorSuggestionList;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public List<String> getErrorEnList() {
            return errorEnList;
        }

        public void setErrorEnList(List<String> errorEnList) {
            this.errorEnList = errorEnList;
        }

        /**
         * When CommonUtils.listIsEmpty reports errorEnList as empty, this returns "-". Otherwise
         * it returns what CommonUtils.getCombList builds from the list with a newline separator.
         */
        public String getReasonsContent() {
            if (!CommonUtils.listIsEmpty(errorEnList)) {
                return CommonUtils.getCombList(errorEnList, "\n");
            }
            return "-";
        }

        /**
         * This applies the same rule as getReasonsContent to errorSuggestionList and falls back to
         * "-" the same way.
         */
        public String getSuggestContent() {
            if (!CommonUtils.listIsEmpty(errorSuggestionList)) {
                return CommonUtils.getCombList(errorSuggestionList, "\n");
            }
            return "-";
        }
    }
}
