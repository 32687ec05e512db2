/*
 * Models the response for a single transaction detail record. It holds ids, amount, creation time,
 * status, type strings, email fields, messages and an image field. The string getters turn null
 * into "". getImageList splits the comma-joined image field into a list, or returns an empty list
 * when the image field is judged empty.
 */
package com.cj.payment.dataCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

/**
 * 交易明细信息
 */
public class WalletTransactionDetailResponse extends BaseNoResultResponse{


    /**
     * data : {"id":1,"createDate":1555904879000,"detailType":"0",
     * "status":"1","paymentType":"1,2,3","copeMoney":1000.0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The string fields are nullable and are guarded in their getters. id, copeMoney and
     * createDate are primitives and read as zero when unset.
     */
    public static class DataBean {
        private String detailType;

        /**
         * type  提现人 付款人
         */
        private String type;
        /**
         * cjOrderId 提现单号
         */
        private String cjOrderId;
        /**
         * 编码图片
         */
        private String image;
        /**
         * 编辑留言
         */
        private String message;
        /**
         * 理由原因
         */
        private String errorInfo;
        /**
         * email 提现钱包
         */
        private String email;
        /**
         * withdrawalEmail 提现邮箱
         */
        private String withdrawalEmail;
        /**
         * id 记录编号
         */
        private int id;
        /**
         * copeMoney 提现金额
         */
        private double copeMoney;
        /**
         * createDate 发起时间
         */
        private long createDate;
        /**
         * status 提现状态 1 待审核,2通过,3驳回
         */
        private String status;
        /**
         * paymentType 提现方式
         */
        private String paymentType;

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getErrorInfo() {
            return errorInfo == null ? "" : errorInfo;
        }

        public void setErrorInfo(String errorInfo) {
            this.errorInfo = errorInfo;
        }

        public String getCjOrderId() {
            return cjOrderId == null ? "" : cjOrderId;
        }

        public void setCjOrderId(String cjOrderId) {
            this.cjOrderId = cjOrderId;
        }

        /**
         * The result is empty when CommonUtils.strIsEmptyOrNullCharacter flags image. Otherwise it
         * comes from image.split(",") wrapped by Arrays.asList. That list is fixed-size, so add or
         * remove throws UnsupportedOperationException. For example, "a.jpg,b.jpg" gives two
         * entries, "a,,b" gives three with an empty middle entry, and trailing empty parts are
         * dropped. No spaces are trimmed.
         */
        public List<String> getImageList() {
            if (CommonUtils.strIsEmptyOrNullCharacter(image)) return new ArrayList<>(0);
            List<String> list = new ArrayList<>(3);
            list = Arrays.asList(image.split(","));
            return list;
        }

        public String getMessage() {
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Gives the raw comma-joined string, or "" when null, while getImageList gives the split
         * form.
         */
        public String getImage() {
            return image == null ? "" : image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEmail() {
            return email == null ? "" : email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWithdrawalEmail() {
            return withdrawalEmail == null ? "" : withdrawalEmail;
        }

        public void setWithdrawalEmail(String withdrawalEmail) {
            this.withdrawalEmail = withdrawalEmail;
        }

        /**
         * id is an int, so an unset id reads 0.
         */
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

        /**
         * createDate is a long and is returned unconverted. Formatting it is left to the caller.
         */
        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        /**
         * The status is compared as a string, so callers must match "1" and not the number 1. A
         * missing status reads as "".
         */
        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDetailType() {
            return detailType == null ? "" : detailType;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        /**
         * Unlike image, paymentType is returned only as the raw string, and no split form is
         * offered. A comma-joined value such as the one in the sample must be split by the caller.
         */
        public String getPaymentType() {
            return paymentType == null ? "" : paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
