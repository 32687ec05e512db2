/*
 * Models a page of orders under data. Each ListBean has the same fields as the check-list beans
 * plus dispute flags, isCommit and payStatus. Each order carries its code, status, a CogsBean cost
 * breakdown, String amounts and product images. total is a primitive int here, so it reads 0
 * rather than null when absent. No field has a setter, so the beans are read-only once filled.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.dataCore.pojo.CogsBean;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class DropshippingOtherOrderResponse extends BaseNoResultResponse implements Serializable {
    private DropshippingOtherOrderResponse.DataBean data;

    public DropshippingOtherOrderResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<DropshippingOtherOrderResponse.DataBean.ListBean> list;
        private int total;

        public List<DropshippingOtherOrderResponse.DataBean.ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean implements Serializable {
            /**
             * hasDispute and disputeClose are independent booleans, both false by default, and
             * disputeId is a separate String. Nothing in this class keeps the three consistent
             * with each other.
             */
            private boolean disputeClose;
            private String disputeId;
            private boolean hasDispute;
            /**
             * isCommit and payStatus are ints, not booleans. They hold whatever number was filled
             * in and read 0 when absent.
             */
            private int isCommit;
            private String orderCode;
            private CogsBean orderCogsVo;
            private String orderProductAmount;
            /**
             * Null when not filled, and the getter returns this same list rather than a copy.
             */
            private List<DropshippingOtherOrderResponse.DataBean.ListBean.OrderProductListBean> orderProductList;
            private String orderStatus;
            private int payStatus;
            private String postage;
            private String servicePrice;
            private String totalAmount;

            public boolean isDisputeClose() {
                return disputeClose;
            }

            public String getDisputeId() {
                return disputeId;
            }

            public boolean isHasDispute() {
                return hasDispute;
            }

            public int getIsCommit() {
                return isCommit;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public CogsBean getOrderCogsVo() {
                return orderCogsVo;
            }

            public String getOrderProductAmount() {
                return orderProductAmount;
            }

            public List<DropshippingOtherOrderResponse.DataBean.ListBean.OrderProductListBean> getOrderProductList() {
                return orderProductList;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public String getPostage() {
                return postage;
            }

            public String getServicePrice() {
                return servicePrice;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public static class OrderProductListBean implements Serializable {
                private String productImg;

                public String getProductImg() {
                    return productImg;
                }
            }
        }
    }
}
