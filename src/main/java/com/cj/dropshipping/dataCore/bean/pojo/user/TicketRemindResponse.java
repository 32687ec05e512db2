/*
 * Carries one reminder payload for a user: counts of pending items, two time strings kept as
 * received, a first-request-today flag, WhatsApp binding and chat flags, AI versus human reception
 * flags and a list of intercepted order ids. The outer class only wraps a single DataDTO, which
 * stays null until setData is called.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.util.ArrayList;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class TicketRemindResponse extends BaseNoResultResponse {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The counters are primitive ints and most flags are primitive booleans, so a value that
         * is never set reads as 0 or false rather than null.
         */
        private int pendingIssueNum;

        /**
         * Both time values are kept as raw strings, and no parsing or format check happens in this
         * class.
         */
        private String lastRequestTime;
        private String remindTime;

        private boolean todayFirstRequest;


        /**
         * 是否绑定whatsapp
         * true 绑定
         * false 未绑定
         */
        private boolean bindWhatsApp;

        private boolean openChatFirst;
        /**
         * whatsApp的payId
         */
        private String payId;




        /**
         * 等待选品购买的
         */
        private int waitPickQty;

        /**
         * 返单量
         */
        private int resendQty;


        /**
         * 拦截订单 ids
         */
        private ArrayList<String> riskInterceptOrderList;

        /**
         * ai开关
         */
        private boolean aiSwitch;

        /**
         * true 人工接待
         * false AI接待
         */
        private boolean humanReception;

        /**
         * 是否允许启用人工接待
         */
        private Boolean canHumanReception;


        /**
         * 待处理的物流询单
         */
        private int wholesaleLogisticsEnquiryNum;


        /**
         * 已加购未下单的数量
         */
        private int cartProductCount;


        /**
         * Unlike the other flags, this one is a boxed Boolean, so it returns null when never set.
         * Unboxing it straight into a boolean would then throw NullPointerException, so check for
         * null first.
         */
        public Boolean getCanHumanReception() {
            return canHumanReception;
        }

        public void setCanHumanReception(Boolean canHumanReception) {
            this.canHumanReception = canHumanReception;
        }

        public int getWholesaleLogisticsEnquiryNum() {
            return wholesaleLogisticsEnquiryNum;
        }

        public void setWholesaleLogisticsEnquiryNum(int wholesaleLogisticsEnquiryNum) {
            this.wholesaleLogisticsEnquiryNum = wholesaleLogisticsEnquiryNum;
        }

        /**
         * humanReception, aiSwitch and canHumanReception are stored independently, and nothing in
         * this class keeps them consistent, so callers must combine them themselves.
         */
        public boolean isHumanReception() {
            return humanReception;
        }

        public void setHumanReception(boolean humanReception) {
            this.humanReception = humanReception;
        }

        public boolean isAiSwitch() {
            return aiSwitch;
        }

        public void setAiSwitch(boolean aiSwitch) {
            this.aiSwitch = aiSwitch;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this object, and
         * it is null unless a list was set.
         */
        public ArrayList<String> getRiskInterceptOrderList() {
            return riskInterceptOrderList;
        }

        public void setRiskInterceptOrderList(ArrayList<String> riskInterceptOrderList) {
            this.riskInterceptOrderList = riskInterceptOrderList;
        }

        public int getResendQty() {
            return resendQty;
        }

        public void setResendQty(int resendQty) {
            this.resendQty = resendQty;
        }

        public int getWaitPickQty() {
            return waitPickQty;
        }

        public void setWaitPickQty(int waitPickQty) {
            this.waitPickQty = waitPickQty;
        }





        /**
         * Returns payId exactly as stored, which may be null, unlike the getters in the shipping
         * classes that turn null into an empty string.
         */
        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public boolean isOpenChatFirst() {
            return openChatFirst;
        }

        public void setOpenChatFirst(boolean openChatFirst) {
            this.openChatFirst = openChatFirst;
        }

        public boolean isBindWhatsApp() {
            return bindWhatsApp;
        }

        public void setBindWhatsApp(boolean bindWhatsApp) {
            this.bindWhatsApp = bindWhatsApp;
        }

        public int getCartProductCount() {
            return cartProductCount;
        }

        public void setCartProductCount(int cartProductCount) {
            this.cartProductCount = cartProductCount;
        }

        public boolean isTodayFirstRequest() {
            return todayFirstRequest;
        }

        public void setTodayFirstRequest(boolean todayFirstRequest) {
            this.todayFirstRequest = todayFirstRequest;
        }

        public int getPendingIssueNum() {
            return pendingIssueNum;
        }

        public void setPendingIssueNum(int pendingIssueNum) {
            this.pendingIssueNum = pendingIssueNum;
        }

        public String getLastRequestTime() {
            return lastRequestTime;
        }

        public void setLastRequestTime(String lastRequestTime) {
            this.lastRequestTime = lastRequestTime;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }
    }
}
