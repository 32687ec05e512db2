/*
 * Holds bank account details per currency, EUR and USD, under a data object inside a response that
 * extends BaseNoResultResponse. Reading goes from getData to BankInfo and then to one currency
 * bean. Every String getter on the currency beans returns an empty string in place of null, so
 * display code can show the fields without null checks. getData has no such fallback and returns
 * null when no data was set.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CJBankAccountInfoResponse extends BaseNoResultResponse {

    private BankInfo data;

    public BankInfo getData() {
        return data;
    }

    public void setData(BankInfo data) {
        this.data = data;
    }

    /**
     * Groups one account description per currency, and the two branches have different shapes: EUR
     * carries beneficiary and receiving bank fields, while USD carries routing, achRouting, email
     * and swiftCode.
     */
    public static class BankInfo {

        private EURBean EUR;
        private USDBean USD;

        /**
         * Creates and stores an empty EURBean the first time it finds none, so later calls return
         * that same instance and setters on it change this BankInfo. After the first call the
         * field is no longer null, which also shows if the object is serialized again.
         */
        public EURBean getEUR() {
            if (null == EUR) {
                EUR = new EURBean();
            }
            return EUR;
        }

        public void setEUR(EURBean EUR) {
            this.EUR = EUR;
        }

        /**
         * Uses the same on-demand creation as getEUR: a missing USD branch becomes a stored, empty
         * USDBean whose getters all return empty strings.
         */
        public USDBean getUSD() {
            if (null == USD) {
                USD = new USDBean();
            }
            return USD;
        }

        public void setUSD(USDBean USD) {
            this.USD = USD;
        }

        /**
         * Each getter maps a null field to an empty string while each setter stores whatever it is
         * given, including null, so a value set to null still reads back as "".
         */
        public static class EURBean {

            private String beneficiaryBank;
            private String address;
            private String accountName;
            private String accountNo;
            private String receivingBank;
            private String type;
            private String switBic2;
            private String switBic1;

            public String getBeneficiaryBank() {
                return null == beneficiaryBank ? "" : beneficiaryBank;
            }

            public void setBeneficiaryBank(String beneficiaryBank) {
                this.beneficiaryBank = beneficiaryBank;
            }

            public String getAddress() {
                return null == address ? "" : address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAccountName() {
                return null == accountName ? "" : accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getAccountNo() {
                return null == accountNo ? "" : accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getReceivingBank() {
                return null == receivingBank ? "" : receivingBank;
            }

            public void setReceivingBank(String receivingBank) {
                this.receivingBank = receivingBank;
            }

            public String getType() {
                return null == type ? "" : type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * The two switBic fields are kept separately and neither falls back to the other; each
             * reads as "" when absent.
             */
            public String getSwitBic2() {
                return null == switBic2 ? "" : switBic2;
            }

            public void setSwitBic2(String switBic2) {
                this.switBic2 = switBic2;
            }

            public String getSwitBic1() {
                return null == switBic1 ? "" : switBic1;
            }

            public void setSwitBic1(String switBic1) {
                this.switBic1 = switBic1;
            }
        }

        /**
         * Keeps the same null-to-empty rule as EURBean, so a missing USD entry and one whose
         * fields are all absent look the same to callers, since both read as empty strings.
         */
        public static class USDBean {

            private String bankInfo;
            private String routing;
            private String address;
            private String achRouting;
            private String accountName;
            private String accountNo;
            private String email;
            private String swiftCode;

            public String getBankInfo() {
                return null == bankInfo ? "" : bankInfo;
            }

            public void setBankInfo(String bankInfo) {
                this.bankInfo = bankInfo;
            }

            public String getRouting() {
                return null == routing ? "" : routing;
            }

            public void setRouting(String routing) {
                this.routing = routing;
            }

            public String getAddress() {
                return null == address ? "" : address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAchRouting() {
                return null == achRouting ? "" : achRouting;
            }

            public void setAchRouting(String achRouting) {
                this.achRouting = achRouting;
            }

            public String getAccountName() {
                return null == accountName ? "" : accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getAccountNo() {
                return null == accountNo ? "" : accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getSwiftCode() {
                return null == swiftCode ? "" : swiftCode;
            }

            public void setSwiftCode(String swiftCode) {
                this.swiftCode = swiftCode;
            }

            public String getEmail() {
                return null == email ? "" : email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }
    }
}
