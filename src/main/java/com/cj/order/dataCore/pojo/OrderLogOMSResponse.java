/*
 * Models an order log as a list of nodes, each with a numeric code, a text label, an exception
 * flag, a creation date and a list of sub-entries. Sub-entries carry content, operator, date and
 * an optional params object with tracking numbers. On a sub-entry, getCreateDate turns a positive
 * numeric timestamp into formatted text. paramsBean.getTrackingNo falls back from trackingNo to
 * logisticsTrackingNumber.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;

public class OrderLogOMSResponse extends BaseNoResultResponse {


    private List<DataDTO> data;

    public List<DataDTO> getData() {
        // Unlike getLogSubNodeList, this returns null when the data key was absent.
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * node : 30
         * nodeEn : 等待预约
         * exceptionNode : 0
         * logSubNodeList : [{"logContent":"等待用户预约取件时间","logTitle":"等待预约","exceptionNode":0,"createDate":"2021-12-08 13:30:31"},{"params":{"logisticsTrackingNumber":"KWTB11165113109"},"logContent":"由XX进行揽收处理3333333","logTitle":"提交物流商","exceptionNode":0,"createDate":"2021-12-08 13:30:31"},{"params":{"logisticsTrackingNumber":"KWTB11165113104"},"logContent":"由XX进行揽收处理","logTitle":"提交物流商","exceptionNode":0,"createDate":"2021-12-08 13:30:31"}]
         * createDate : 2021-12-08 13:30:31
         */

        private int node;
        private String nodeEn;
        private int exceptionNode;
        private List<LogSubNodeListDTO> logSubNodeList;
        private String createDate;

        public int getNode() {
            return node;
        }

        public void setNode(int node) {
            this.node = node;
        }

        public String getNodeEn() {
            return nodeEn;
        }

        public void setNodeEn(String nodeEn) {
            this.nodeEn = nodeEn;
        }

        public int getExceptionNode() {
            return exceptionNode;
        }

        public void setExceptionNode(int exceptionNode) {
            this.exceptionNode = exceptionNode;
        }

        public List<LogSubNodeListDTO> getLogSubNodeList() {
            // Null becomes a new empty list on every call. Iteration is safe, but additions to the
            // returned list are not kept.
            return logSubNodeList == null ? new ArrayList<>() : logSubNodeList;
        }

        public void setLogSubNodeList(List<LogSubNodeListDTO> logSubNodeList) {
            this.logSubNodeList = logSubNodeList;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * One log sub-entry. JSON keys that are not declared here, such as logTitle in the sample,
         * are ignored by Gson.
         */
        public static class LogSubNodeListDTO {
            /**
             * params : {"logisticsTrackingNumber":"KWTB11165113109"}
             * logContent : 由XX进行揽收处理3333333
             * exceptionNode : 0
             * operator :
             * createDate : 2021-12-08 13:30:31
             */
            private paramsBean params;


            private String logContent;
            private int exceptionNode;
            private String operator;
            private String createDate;


            public paramsBean getParams() {
                return params;
            }

            public void setParams(paramsBean params) {
                this.params = params;
            }

            public String getLogContent() {
                return logContent;
            }

            public void setLogContent(String logContent) {
                this.logContent = logContent;
            }

            public int getExceptionNode() {
                return exceptionNode;
            }

            public void setExceptionNode(int exceptionNode) {
                this.exceptionNode = exceptionNode;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            /**
             * If CommonUtils.canParseInt accepts the string, it is parsed as a long and, when
             * positive, formatted by DateUtils.getDateToStringEnMonthHHmmSS. Otherwise the raw
             * string is returned, so "0" stays "0" and a date-time text passes through unchanged.
             */
            public String getCreateDate() {
                if (CommonUtils.canParseInt(createDate)) {
                    long time = Long.parseLong(createDate);
                    if (time > 0) {
                        return DateUtils.getDateToStringEnMonthHHmmSS(time);
                    }
                }
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

        }

        /**
         * Holds a tracking number under either of two JSON keys. Gson fills whichever key is
         * present.
         */
        public static class paramsBean {
            private String logisticsTrackingNumber;

            private String trackingNo;

            public String getLogisticsTrackingNumber() {
                return logisticsTrackingNumber;
            }

            public void setLogisticsTrackingNumber(String logisticsTrackingNumber) {
                this.logisticsTrackingNumber = logisticsTrackingNumber;
            }

            /**
             * This returns trackingNo when it is non-empty and otherwise logisticsTrackingNumber.
             * For example, {"logisticsTrackingNumber":"X1"} gives "X1", and with neither key set
             * the result is null.
             */
            public String getTrackingNo() {
                if (TextUtils.isEmpty(trackingNo)) {
                    return logisticsTrackingNumber;
                }
                return trackingNo;
            }

            public void setTrackingNo(String trackingNo) {
                this.trackingNo = trackingNo;
            }
        }
    }
}
