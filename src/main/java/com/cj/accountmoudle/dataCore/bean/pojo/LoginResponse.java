/*
 * Models the login response: a data object with tokens, user id, login name, avatar, several flags
 * and counters, and a nested extra object with the account profile. Besides plain accessors, the
 * code derives two values. getAccessToken returns the stored token wrapped as an
 * "accessToken=...;" pair, and bShowGlasses combines the vip flag, money level and effective shop
 * count into one yes or no answer. Object-typed fields hand back whatever value was set, with no
 * conversion.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LoginResponse extends BaseNoResultResponse {

    private DataDTO data;

    /**
     * Login payload; accessToken is stored bare while its getter returns it wrapped, so
     * getAccessToken() does not give back exactly what setAccessToken() received.
     */
    public static class DataDTO {

        private String avatar; // 用户头像

        /**
         * Money level as a plain int; bShowGlasses treats any value above 2 as enough.
         */
        private int moneyLevelType;

        /**
         * Stored without a prefix; for a stored "abc", getAccessToken() returns
         * "accessToken=abc;".
         */
        private String accessToken; // 获取accessToken

        /**
         * Boolean exposed through isTargetCuntry and setTargetCuntry; false until set.
         */
        private boolean isTargetCuntry;

        public boolean isTodayFirstLogin() {
            return todayFirstLogin;
        }

        public void setTodayFirstLogin(boolean todayFirstLogin) {
            this.todayFirstLogin = todayFirstLogin;
        }

        /**
         * Declared after its accessors; like the other boolean flags here it is false until set.
         */
        private boolean todayFirstLogin; // 用户当日第一次登录

        public boolean isRegister() {
            return isRegister;
        }

        public void setRegister(boolean register) {
            isRegister = register;
        }

        private boolean isRegister; // 用户注册

        public boolean isTargetCuntry() {
            return isTargetCuntry;
        }

        public void setTargetCuntry(boolean targetCuntry) {
            isTargetCuntry = targetCuntry;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Kept as a string; nothing in this class parses or checks it.
         */
        private String num;

        public int getEffectShopNum() {
            return effectShopNum;
        }

        public void setEffectShopNum(int effectShopNum) {
            this.effectShopNum = effectShopNum;
        }


        /**
         * True if any one of three holds: vip equal to 1, moneyLevelType above 2, or effectShopNum
         * above 0. For vip 0, moneyLevelType 3 and effectShopNum 0 the answer is true; for vip 0,
         * moneyLevelType 2 and effectShopNum 0 it is false. Only this object's vip is read, not
         * the one in ExtraDTO.
         */
        public boolean bShowGlasses(){

            return vip == 1 || moneyLevelType > 2 || effectShopNum > 0;

        }

        private int vip;// 判断是否为vip用户，当前接口返回

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getMoneyLevelType() {
            return moneyLevelType;
        }

        public void setMoneyLevelType(int moneyLevelType) {
            this.moneyLevelType = moneyLevelType;
        }

        /**
         * Wraps the stored value as "accessToken=<value>;", so "abc" gives "accessToken=abc;" and
         * a stored null gives "accessToken=null;". UserDataManager.setAccessToken strips the
         * "accessToken=" prefix and the ";" again when it needs the bare value.
         */
        public String getAccessToken() {
            return String.format("accessToken=%s;",accessToken);
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        /**
         * Count used by bShowGlasses, where any value above 0 is enough.
         */
        private int effectShopNum;

        /**
         * Kept as Object, so its type is whatever was assigned; no date or number handling happens
         * here.
         */
        private Object expireTime;
        private ExtraDTO extra;
        private String id;
        private String loginName;
        /**
         * Returned as is by getToken, with none of the wrapping applied to accessToken.
         */
        private String token;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(Object expireTime) {
            this.expireTime = expireTime;
        }

        public ExtraDTO getExtra() {
            return extra;
        }

        public void setExtra(ExtraDTO extra) {
            this.extra = extra;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Account profile block. Its flags (isAlipay, isWechatPay, isEmpower, isFirstLogin,
         * codStatus, status, vip) are ints, googleCheck is its only boolean, and subAccountId,
         * subAccountName and utmSource are Object-typed.
         */
        public static class ExtraDTO {

            private int accountType;
            private String address;
            private int codStatus;
            private String contactId;
            private String country;
            private String email;
            private String firstName;
            private String forumFirstName;
            private String forumId;
            private String forumName;
            private boolean googleCheck;
            /**
             * Int flags with getters getIsAlipay and getIsWechatPay; this class does no conversion
             * to string flags.
             */
            private int isAlipay;
            private int isEmpower;
            private int isFirstLogin;
            private int isWechatPay;
            private String lastName;
            private String phone;
            private String name;
            private String relateSalesman;
            private String salesmanId;
            private int status;
            private String storeLink;
            /**
             * Object-typed: the getter returns the value exactly as set, so callers must check its
             * runtime type themselves.
             */
            private Object subAccountId;
            private Object subAccountName;
            private String updatePassword;
            private Object utmSource;
            /**
             * A second vip value, independent of DataDTO.vip; bShowGlasses reads only the outer
             * one.
             */
            private int vip;

            public String getForumFirstName() {
                return forumFirstName;
            }

            public void setForumFirstName(String forumFirstName) {
                this.forumFirstName = forumFirstName;
            }

            public String getForumName() {
                return forumName;
            }

            public void setForumName(String forumName) {
                this.forumName = forumName;
            }

            public String getForumId() {
                return forumId;
            }

            public void setForumId(String forumId) {
                this.forumId = forumId;
            }

            public String getUpdatePassword() {
                return updatePassword;
            }

            public void setUpdatePassword(String updatePassword) {
                this.updatePassword = updatePassword;
            }

            public String getLastName() {
                return lastName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getSalesmanId() {
                return salesmanId;
            }

            public void setSalesmanId(String salesmanId) {
                this.salesmanId = salesmanId;
            }

            public int getIsAlipay() {
                return isAlipay;
            }

            public void setIsAlipay(int isAlipay) {
                this.isAlipay = isAlipay;
            }

            public Object getUtmSource() {
                return utmSource;
            }

            public void setUtmSource(Object utmSource) {
                this.utmSource = utmSource;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getRelateSalesman() {
                return relateSalesman;
            }

            public void setRelateSalesman(String relateSalesman) {
                this.relateSalesman = relateSalesman;
            }

            public int getIsFirstLogin() {
                return isFirstLogin;
            }

            public void setIsFirstLogin(int isFirstLogin) {
                this.isFirstLogin = isFirstLogin;
            }

            public String getContactId() {
                return contactId;
            }

            public void setContactId(String contactId) {
                this.contactId = contactId;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public int getIsWechatPay() {
                return isWechatPay;
            }

            public void setIsWechatPay(int isWechatPay) {
                this.isWechatPay = isWechatPay;
            }

            public String getStoreLink() {
                return storeLink;
            }

            public void setStoreLink(String storeLink) {
                this.storeLink = storeLink;
            }

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public int getCodStatus() {
                return codStatus;
            }

            public void setCodStatus(int codStatus) {
                this.codStatus = codStatus;
            }

            public boolean isGoogleCheck() {
                return googleCheck;
            }

            public void setGoogleCheck(boolean googleCheck) {
                this.googleCheck = googleCheck;
            }

            public Object getSubAccountId() {
                return subAccountId;
            }

            public void setSubAccountId(Object subAccountId) {
                this.subAccountId = subAccountId;
            }

            public Object getSubAccountName() {
                return subAccountName;
            }

            public void setSubAccountName(Object subAccountName) {
                this.subAccountName = subAccountName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getIsEmpower() {
                return isEmpower;
            }

            public void setIsEmpower(int isEmpower) {
                this.isEmpower = isEmpower;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }
}
