/*
 * Holds the detail of one wallet transaction as flat fields, with every String getter returning ""
 * in place of null. The one derived value is getImageList, which turns the single image string
 * into a list of entries from either a JSON array or comma-separated text, while getImage still
 * returns the raw string.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletTransactionDetailResponse extends BaseNoResultResponse {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private double copeMoney;
        /**
         * Kept as a long exactly as received; this class applies no unit or formatting.
         */
        private long createDate;
        private String status;
        private String detailType;
        private String paymentType;
        private String withdrawalEmail;
        private String email;
        private String message;
        private String image;
        private String errorInfo;
        private String type;
        private String cjOrderId;

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getErrorInfo() {
            return null == errorInfo ? "" : errorInfo;
        }

        public void setErrorInfo(String errorInfo) {
            this.errorInfo = errorInfo;
        }

        public String getCjOrderId() {
            return null == cjOrderId ? "" : cjOrderId;
        }

        public void setCjOrderId(String cjOrderId) {
            this.cjOrderId = cjOrderId;
        }

        /**
         * Returns a new empty list when strIsEmptyOrNullCharacter accepts the raw image. A value
         * whose first character is "[" is parsed by Gson as a list of strings, so
         * ["a.jpg","b.jpg"] gives two entries, and malformed JSON makes Gson throw
         * JsonSyntaxException. Anything else is split on commas without trimming, so "a.jpg,
         * b.jpg" gives "a.jpg" and " b.jpg". The string is parsed again on every call.
         */
        public List<String> getImageList() {
            if (CommonUtils.strIsEmptyOrNullCharacter(image)) {
                return new ArrayList<>(0);
            } else {
                List<String> iamgeList = new ArrayList<>(3);
                // a JSON array or a comma-separated list
                if (image.startsWith("[")) {
                    iamgeList = new Gson().fromJson(image, new TypeToken<List<String>>() {
                    }.getType());
                } else {
                    // Arrays.asList returns a fixed-size list backed by the split array, so add or
                    // remove on this result throws UnsupportedOperationException, unlike the empty
                    // ArrayList returned above.
                    iamgeList = Arrays.asList(image.split(","));
                }
                return iamgeList;
            }
        }

        public String getMessage() {
            return null == message ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImage() {
            return null == image ? "" : image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEmail() {
            return null == email ? "" : email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWithdrawalEmail() {
            return null == withdrawalEmail ? "" : withdrawalEmail;
        }

        public void setWithdrawalEmail(String withdrawalEmail) {
            this.withdrawalEmail = withdrawalEmail;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getCopeMoney() {
            return copeMoney;
        }

        public void setCopeMoney(double copeMoney) {
            this.copeMoney = copeMoney;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getStatus() {
            return null == status ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDetailType() {
            return null == detailType ? "" : detailType;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public String getPaymentType() {
            return null == paymentType ? "" : paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
