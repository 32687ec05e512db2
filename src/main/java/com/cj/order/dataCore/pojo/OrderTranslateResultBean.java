/*
 * Parses tracking results that may come in two key sets, using SerializedName alternates so either
 * shape fills the same fields. Each result carries an order id, origin and destination codes,
 * status and a list of route events. getLastDate reads a time from the first route event.
 * RouteBean's getters prefer eventTime and activity over acceptTime and remark when those are
 * filled.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;

public class OrderTranslateResultBean extends BaseNoResultResponse {


    /**
     * Gson fills this from either result or data. If both keys appear, the one read last wins.
     */
    @SerializedName(value = "result",alternate = {"data"})
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * cjorderId : CJ20200617142910661464
         * destcode :
         * fromCode : RUB
         * destEnname :
         * destCnname :
         * fromCnname :
         * fromEnname :
         * cocheckindate :
         * status : Collected
         * route : [{"acceptTime":"2020/06/17 15:33:43","remark":"包裹已达到你们公司"}]
         */


        @SerializedName(value = "cjorder_id",alternate = "customerOrderId")
        private String cjorder_id;
        /**
         * Each of these fields takes its main key or its alternate; for example, destCountryCode
         * fills destcode and shipCountryCode fills fromCode.
         */
        @SerializedName(value = "destcode",alternate = "destCountryCode")
        private String destcode;
        @SerializedName(value = "fromCode",alternate = "shipCountryCode")
        private String fromCode;
        private String cocheckindate;
        private String status;
        private String statusDescription;

        public String getStatusDescription() {
            return statusDescription;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

        /**
         * Only route.get(0) is consulted. A positive eventTimestamp is returned as is; otherwise a
         * non-empty getAcceptTime value (eventTime, falling back to acceptTime) is converted by
         * DateUtils.getStringToCurrentTime. With no route, or no usable time, the result is 0.
         */
        public long getLastDate() {
            if (!CommonUtils.listIsEmpty(route)) {
                RouteBean data = route.get(0);
                if (data.getEventTimestamp() > 0) {
                    return data.getEventTimestamp();
                } else if (!TextUtils.isEmpty(data.getAcceptTime())) {
                    return DateUtils.getStringToCurrentTime(data.getAcceptTime());
                }
            }
            return 0;
        }

        /**
         * acceptTime : 2020/06/17 15:33:43
         * remark : 包裹已达到你们公司
         */

        @SerializedName(value = "route",alternate = "trackEvent")
        private List<RouteBean> route;

        public String getCjorder_id() {
            return cjorder_id;
        }

        public void setCjorder_id(String cjorder_id) {
            this.cjorder_id = cjorder_id;
        }

        public String getDestcode() {
            return destcode;
        }

        public void setDestcode(String destcode) {
            this.destcode = destcode;
        }

        public String getFromCode() {
            return fromCode;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public String getCocheckindate() {
            return cocheckindate;
        }

        public void setCocheckindate(String cocheckindate) {
            this.cocheckindate = cocheckindate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<RouteBean> getRoute() {
            return route;
        }

        public void setRoute(List<RouteBean> route) {
            this.route = route;
        }

        /**
         * Holds fields from both key sets. The getters pick whichever one is filled.
         */
        public static class RouteBean {
            private String acceptTime;
            private String remark;
            private String eventTime;
            private String activity;
            /**
             * This stays 0 when absent, which getLastDate treats as no timestamp.
             */
            private long eventTimestamp;

            public long getEventTimestamp() {
                return eventTimestamp;
            }

            public void setEventTimestamp(long eventTimestamp) {
                this.eventTimestamp = eventTimestamp;
            }

            /**
             * eventTime wins when it is non-empty; for example, eventTime "x" and acceptTime "y"
             * give "x". Otherwise acceptTime is returned, possibly null.
             */
            public String getAcceptTime() {
                if (!TextUtils.isEmpty(eventTime)) {
                    return eventTime;
                }
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            /**
             * Same precedence as getAcceptTime: activity when it is non-empty, otherwise remark.
             */
            public String getRemark() {
                if (!TextUtils.isEmpty(activity)) {
                    return activity;
                }
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
