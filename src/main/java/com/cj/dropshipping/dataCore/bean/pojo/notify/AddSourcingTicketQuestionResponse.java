package com.cj.dropshipping.dataCore.bean.pojo.notify;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 产品寻源 问题列表
 */
public class AddSourcingTicketQuestionResponse extends BaseNoResultResponse {
    //json
    private String result;
    //实际数据
    private List<ResultBean> resultBean;

    /**
     * Parses the raw JSON in result once and caches it, so a later setResult does not refresh a
     * list that was already parsed. Empty text, or text not starting with "[" (a leading space
     * included), leaves null, and the check runs again on each call. Malformed array text makes
     * Gson throw from here.
     */
    public List<ResultBean> getResultBean() {
        if (resultBean == null) {
            if (!TextUtils.isEmpty(result) && result.startsWith("[")) {
                Type type = new TypeToken<List<ResultBean>>() {
                }.getType();
                resultBean = new Gson().fromJson(result, type);
            }

        }
        return resultBean;
    }

    public void setResultBean(List<ResultBean> resultBean) {
        this.resultBean = resultBean;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String data) {
        this.result = data;
    }

    public static class ResultBean {
        /**
         * ID : 67e8a9c4ed0f42bdb7d4add7b52394b0
         * businessType : SOURCING
         * questionEn : Special requirements
         */

        private String ID;
        private String businessType;
        private String questionEn;
        /**
         * Not in the sample payload, so after parsing it starts false and only setSelect changes
         * it.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }


        public String getQuestionEn() {
            return questionEn;
        }

        public void setQuestionEn(String questionEn) {
            this.questionEn = questionEn;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }
    }
}
