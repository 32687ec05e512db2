/*
 * Response body for a single report record: one DataBean with client fields (avatar, email, id,
 * login name), product and report ids, the product's English name, a description, and closule
 * fields alongside proveInformation. Times are raw longs, and state and violationType are ints
 * whose codes are not interpreted here. Unset primitives read as 0 and unset object fields as
 * null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetReportDetailResponse extends BaseNoResultResponse {

    /**
     * A single object, not a list. It is null until set, and getData does not substitute a
     * default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A plain holder with one getter and one setter per field. No accessor transforms, checks or
     * copies its value.
     */
    public static class DataBean {
        private String clientAvatar;
        private String clientEmail;
        private String clientId;
        private String clientLoginName;
        /**
         * id and productReportId are separate string fields, and nothing here ties one to the
         * other.
         */
        private String id;
        private String productNameEn;
        private String productReportId;
        private String reportDescribe;
        /**
         * reportTime and closuleTime are raw longs, and this class fixes neither their unit nor
         * their epoch. Any formatting code must therefore agree with whatever produced them.
         */
        private long reportTime;
        /**
         * state and violationType are bare int codes. No constants or checks here limit their
         * range, and 0 is also what an unset field reads as.
         */
        private int state;
        private int violationType;
        private String closuleInformation;
        private long closuleTime;
        /**
         * proveInformation and closulePicture are returned as stored, so callers share the same
         * list and must handle null when it was never set.
         */
        private List<String> proveInformation;
        private List<String> closulePicture;

        public String getClosuleInformation() {
            return closuleInformation;
        }

        public void setClosuleInformation(String closuleInformation) {
            this.closuleInformation = closuleInformation;
        }

        public long getClosuleTime() {
            return closuleTime;
        }

        public void setClosuleTime(long closuleTime) {
            this.closuleTime = closuleTime;
        }

        public List<String> getClosulePicture() {
            return closulePicture;
        }

        public void setClosulePicture(List<String> closulePicture) {
            this.closulePicture = closulePicture;
        }

        public String getClientAvatar() {
            return clientAvatar;
        }

        public void setClientAvatar(String clientAvatar) {
            this.clientAvatar = clientAvatar;
        }

        public String getClientEmail() {
            return clientEmail;
        }

        public void setClientEmail(String clientEmail) {
            this.clientEmail = clientEmail;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getClientLoginName() {
            return clientLoginName;
        }

        public void setClientLoginName(String clientLoginName) {
            this.clientLoginName = clientLoginName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductNameEn() {
            return productNameEn;
        }

        public void setProductNameEn(String productNameEn) {
            this.productNameEn = productNameEn;
        }

        public String getProductReportId() {
            return productReportId;
        }

        public void setProductReportId(String productReportId) {
            this.productReportId = productReportId;
        }

        public String getReportDescribe() {
            return reportDescribe;
        }

        public void setReportDescribe(String reportDescribe) {
            this.reportDescribe = reportDescribe;
        }

        public long getReportTime() {
            return reportTime;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getViolationType() {
            return violationType;
        }

        public void setViolationType(int violationType) {
            this.violationType = violationType;
        }

        public List<String> getProveInformation() {
            return proveInformation;
        }

        public void setProveInformation(List<String> proveInformation) {
            this.proveInformation = proveInformation;
        }
    }
}
