/*
 * Describes the outcome of an order address update. ListBean pairs a list of repeated order
 * numbers with a list of per-order DataBean results. DataBean carries whether logistics can still
 * be used, a uid, rule tips, abnormal reasons and stop words. DataBean is also the payload or
 * element type of two other response classes, so changing its fields reaches them too. Rule tips
 * may arrive in either of two lists, and getRuleTips combines them by preferring ruleTips and
 * falling back to ruleTipList.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

public class UpdateOrderAddressResponse extends BaseNoResultResponse {

    /**
     * Typed as ListBean here, whereas the cart response holds a list of DataBean and the client
     * response a single DataBean.
     */
    private ListBean data;

    public ListBean getData() {
        return data;
    }

    public void setData(ListBean data) {
        this.data = data;
    }

    public static class ListBean {

        private List<String> repeatOrderNumber;
        /**
         * Each element is a per-order result of the DataBean type declared below.
         */
        private List<DataBean> logisticsInfoTraiTipVoList;

        public List<DataBean> getLogisticsInfoTraiTipVoList() {
            return logisticsInfoTraiTipVoList;
        }

        public void setLogisticsInfoTraiTipVoList(List<DataBean> logisticsInfoTraiTipVoList) {
            this.logisticsInfoTraiTipVoList = logisticsInfoTraiTipVoList;
        }

        public List<String> getRepeatOrderNumber() {
            return repeatOrderNumber;
        }

        public void setRepeatOrderNumber(List<String> repeatOrderNumber) {
            this.repeatOrderNumber = repeatOrderNumber;
        }
    }

    public static class DataBean {
        private boolean logisticsCanUser;
        private String uid;
        private List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTips;
        private List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTipList;
        private List<String> abnormalReasonList;
        private List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> stopWordList;


        /**
         * Returns ruleTipList alone with no fallback; use getRuleTips to get whichever of the two
         * tip lists is filled.
         */
        public List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getRuleTipList() {
            return ruleTipList;
        }

        public List<String> getAbnormalReasonList() {
            return abnormalReasonList;
        }

        public void setAbnormalReasonList(List<String> abnormalReasonList) {
            this.abnormalReasonList = abnormalReasonList;
        }

        public void setRuleTipList(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTipList) {
            this.ruleTipList = ruleTipList;
        }

        public List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> getStopWordList() {
            return stopWordList;
        }

        public void setStopWordList(List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> stopWordList) {
            this.stopWordList = stopWordList;
        }

        public boolean isLogisticsCanUser() {
            return logisticsCanUser;
        }

        public void setLogisticsCanUser(boolean logisticsCanUser) {
            this.logisticsCanUser = logisticsCanUser;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Falls back to ruleTipList when ruleTips is empty.
         */
        public List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getRuleTips() {
            // Example: an empty ruleTips with two tips in ruleTipList returns those two tips; if
            // both lists are empty, ruleTips is returned as stored. Either way the stored list
            // object itself comes back, so changes a caller makes to it show in this bean.
            if (CommonUtils.listIsEmpty(ruleTips) && !CommonUtils.listIsEmpty(ruleTipList)) {
                return ruleTipList;
            }
            return ruleTips;
        }

        public void setRuleTips(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTips) {
            this.ruleTips = ruleTips;
        }
    }


}
