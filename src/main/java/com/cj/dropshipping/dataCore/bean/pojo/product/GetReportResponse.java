/*
 * Response body for a list of reports: data wraps a content list of ContentBean rows. Each row has
 * the same id, productReportId, productNameEn, clientId, clientLoginName, reportTime, state and
 * violationType fields as GetReportDetailResponse.DataBean. It adds productBigImage and
 * productSku, and it has none of the description, avatar, email, proveInformation or closule
 * fields.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetReportResponse extends BaseNoResultResponse {

    /**
     * Reading the rows takes two steps, getData() and then getContent(), and either one can return
     * null when its value was never set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * A plain row holder whose getters return fields unchanged. Row order is whatever order
         * the content list holds.
         */
        public static class ContentBean {

            private String id;
            private String productBigImage;
            private String productNameEn;
            private String productSku;
            private String productReportId;
            private String clientLoginName;
            private String clientId;
            /**
             * reportTime is a raw long, and state and violationType are raw int codes, each
             * reading 0 when unset. They share names and types with the matching fields of
             * GetReportDetailResponse.DataBean.
             */
            private long reportTime;
            private int state;
            private int violationType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProductReportId() {
                return productReportId;
            }

            public void setProductReportId(String productReportId) {
                this.productReportId = productReportId;
            }

            public int getViolationType() {
                return violationType;
            }

            public void setViolationType(int violationType) {
                this.violationType = violationType;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getProductBigImage() {
                return productBigImage;
            }

            public void setProductBigImage(String productBigImage) {
                this.productBigImage = productBigImage;
            }

            public String getProductNameEn() {
                return productNameEn;
            }

            public void setProductNameEn(String productNameEn) {
                this.productNameEn = productNameEn;
            }

            public String getProductSku() {
                return productSku;
            }

            public void setProductSku(String productSku) {
                this.productSku = productSku;
            }

            public String getClientLoginName() {
                return clientLoginName;
            }

            public void setClientLoginName(String clientLoginName) {
                this.clientLoginName = clientLoginName;
            }

            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public long getReportTime() {
                return reportTime;
            }

            public void setReportTime(long reportTime) {
                this.reportTime = reportTime;
            }
        }
    }
}
