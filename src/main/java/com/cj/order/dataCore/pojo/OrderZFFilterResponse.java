/*
 * Filter options for an order list: a top-level list of status items plus a list of order types,
 * each with a desc label and an int value. Status items carry a count and a bSel flag, and their
 * setters let the selected flag, label and value change after the response is received, while
 * order types are read-only.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFFilterResponse extends BaseNoResultResponse implements Serializable {
    private OrderZFFilterResponse.DataBean data;

    public OrderZFFilterResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A typed list of status items kept at the top level, apart from the lists nested under
         * each order type.
         */
        private List<OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean> orderStatusFilterItemSet;
        private List<OrderZFFilterResponse.DataBean.OrderTypeBean> orderType;

        public List<OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean> getOrderStatusFilterItemSet() {
            return orderStatusFilterItemSet;
        }

        public List<OrderZFFilterResponse.DataBean.OrderTypeBean> getOrderType() {
            return orderType;
        }

        public static class OrderTypeBean implements Serializable {
            private String desc;
            /**
             * This is a raw List, unlike the typed list in DataBean, so each element comes back as
             * Object and readers must cast it.
             */
            private java.util.List orderStatusFilterItemSet;
            private int value;

            public String getDesc() {
                return desc;
            }

            public java.util.List getOrderStatusFilterItemSet() {
                return orderStatusFilterItemSet;
            }

            public int getValue() {
                return value;
            }

            public static class OrderStatusFilterItemSetBean implements Serializable {
                /**
                 * bSel is the selection state; setbSel changes it in place, so every holder of
                 * this same object sees the new value.
                 */
                private boolean bSel;
                private int count;
                private String desc;
                private int value;

                public boolean isbSel() {
                    return bSel;
                }

                public void setbSel(boolean bSel) {
                    this.bSel = bSel;
                }

                public int getCount() {
                    return count;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }
}
