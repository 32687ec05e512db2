/*
 * Response envelope for a logged-in user, whose single field holds a nested record of user
 * details. Unlike the other response types here, both levels are mutable. The outer bean has a
 * setter for the record, and every record field has a getter and a setter. So the record can be
 * built or changed in code as well as read from a response.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LoginUserInfoBean extends BaseNoResultResponse implements Serializable {
    /**
     * Null until it is set. getResultBean returns the stored reference as is, so callers must
     * check for null before they read any user field.
     */
    private LoginUserInfoBean.ResultBean resultBean;

    public LoginUserInfoBean.ResultBean getResultBean() {
        return resultBean;
    }

    /**
     * Stores the given record itself, not a copy, so later changes to that record show through
     * this bean.
     */
    public void setResultBean(LoginUserInfoBean.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    /**
     * Every field is a String, including flag-like ones such as isAliPay, isWechatPay,
     * updatePassword and status. Callers therefore compare text rather than test booleans, and
     * each field starts as null.
     */
    public static class ResultBean implements Serializable {
        private String companyName;
        /**
         * accessToken and the token field declared below are separate fields with their own
         * accessors. Setting one leaves the other unchanged.
         */
        private String accessToken;
        private String check;
        private String country;
        private String email;
        private String forumFirstName;
        private String forumId;
        private String forumLastName;
        private String id;
        private String isAliPay;
        private String isWechatPay;
        private String loginName;
        /**
         * name, loginName and subAccountName are three independent values, and nothing here
         * derives one from another.
         */
        private String name;
        private String phone;
        private String relateSalesman;
        private String salesmanId;
        private String status;
        private String subAccountName;
        private String token;
        private String updatePassword;
        private String userHeadImg;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getForumFirstName() {
            return forumFirstName;
        }

        public void setForumFirstName(String forumFirstName) {
            this.forumFirstName = forumFirstName;
        }

        public String getForumId() {
            return forumId;
        }

        public void setForumId(String forumId) {
            this.forumId = forumId;
        }

        public String getForumLastName() {
            return forumLastName;
        }

        public void setForumLastName(String forumLastName) {
            this.forumLastName = forumLastName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The getter is named getIsAliPay because the field itself begins with "is" and holds
         * text, so there is no boolean isAliPay accessor.
         */
        public String getIsAliPay() {
            return isAliPay;
        }

        public void setIsAliPay(String isAliPay) {
            this.isAliPay = isAliPay;
        }

        /**
         * Same naming as getIsAliPay: a text getter, not a boolean one.
         */
        public String getIsWechatPay() {
            return isWechatPay;
        }

        public void setIsWechatPay(String isWechatPay) {
            this.isWechatPay = isWechatPay;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRelateSalesman() {
            return relateSalesman;
        }

        public void setRelateSalesman(String relateSalesman) {
            this.relateSalesman = relateSalesman;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubAccountName() {
            return subAccountName;
        }

        public void setSubAccountName(String subAccountName) {
            this.subAccountName = subAccountName;
        }

        /**
         * Returns only token; accessToken has its own getter above.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUpdatePassword() {
            return updatePassword;
        }

        public void setUpdatePassword(String updatePassword) {
            this.updatePassword = updatePassword;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        /**
         * The companyName accessors sit last although the field is declared first. Member order
         * has no effect on behaviour.
         */
        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
