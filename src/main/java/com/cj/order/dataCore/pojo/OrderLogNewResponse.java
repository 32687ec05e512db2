/*
 * Returns an order's log as data holding a list of nodes. Each node has a creation date text, a
 * translation text and params carrying a tracking number. Node fields all have setters, so rows
 * can be built or edited in code. ParamsBean is read-only and also serves as the params type of
 * OrderLog.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderLogNewResponse extends BaseNoResultResponse implements Serializable {
    private OrderLogNewResponse.DataBean data;

    public OrderLogNewResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<OrderLogNewResponse.DataBean.NodesBean> nodes;

        public List<OrderLogNewResponse.DataBean.NodesBean> getNodes() {
            return nodes;
        }

        public static class NodesBean implements Serializable {
            /**
             * Spelled createdate here but createDate in OrderLog, so under field-name mapping the
             * two classes read different keys.
             */
            private String createdate;
            private OrderLogNewResponse.DataBean.NodesBean.ParamsBean params;
            private String translation;

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public OrderLogNewResponse.DataBean.NodesBean.ParamsBean getParams() {
                return params;
            }

            public void setParams(OrderLogNewResponse.DataBean.NodesBean.ParamsBean params) {
                this.params = params;
            }

            public String getTranslation() {
                return translation;
            }

            public void setTranslation(String translation) {
                this.translation = translation;
            }

            public static class ParamsBean implements Serializable {
                /**
                 * Null when the node's params carry no tracking number.
                 */
                private String trackingNo;

                public String getTrackingNo() {
                    return trackingNo;
                }
            }
        }
    }
}
