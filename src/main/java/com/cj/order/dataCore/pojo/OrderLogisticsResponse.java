/*
 * Returns an order's tracking events as data holding a list of content, status and time texts. All
 * three stay strings. Nothing here parses the time or sorts the events, so the list keeps the
 * order it arrives in.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderLogisticsResponse extends BaseNoResultResponse implements Serializable {
    private OrderLogisticsResponse.DataBean data;

    public OrderLogisticsResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null rather than empty when the payload has no events key.
         */
        private List<OrderLogisticsResponse.DataBean.EventsBean> events;

        public List<OrderLogisticsResponse.DataBean.EventsBean> getEvents() {
            return events;
        }

        public static class EventsBean implements Serializable {
            private String content;
            private String status;
            private String time;

            public String getContent() {
                return content;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
