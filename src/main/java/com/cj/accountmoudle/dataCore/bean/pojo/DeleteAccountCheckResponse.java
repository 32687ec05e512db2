/*
 * Holds the result of the check made before an account deletion request: whether the account is
 * already closed, which contacts can receive a verification code, and which channel applies.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class DeleteAccountCheckResponse extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unset fields keep Java defaults: closeResult false and verifyType 0, which by the comments
     * below read as not closed and no verification code.
     */
    public static class DataBean {
        /**
         * true:已注销账号，不能提交。false:未注销，允许提交
         */
        private boolean closeResult;
        /**
         * 邮箱，可能为null
         */
        private String email;
        /**
         * 账号id 可能为null
         */
        private String whatsAppId;
        /**
         * 验证码启用、关闭（0：关闭（验证码），1：发送邮箱，2：发送whatsApp）
         */
        private int verifyType;

        public boolean isCloseResult() {
            return closeResult;
        }

        public void setCloseResult(boolean closeResult) {
            this.closeResult = closeResult;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWhatsAppId() {
            return whatsAppId;
        }

        public void setWhatsAppId(String whatsAppId) {
            this.whatsAppId = whatsAppId;
        }

        public int getVerifyType() {
            return verifyType;
        }

        public void setVerifyType(int verifyType) {
            this.verifyType = verifyType;
        }
    }
}
