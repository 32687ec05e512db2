/*
 * Models a paged list of orders under data. list holds one ListBean per order with its code,
 * status, dispute id, amounts and product images, and total holds the count next to it. Amounts
 * and status are Strings, so any arithmetic or numeric comparison means parsing them first. No
 * field has a setter, so the beans are read-only once filled.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.dataCore.pojo.CogsBean;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class DropshippingOrderCheckListResponse extends BaseNoResultResponse implements Serializable {
    private DropshippingOrderCheckListResponse.DataBean data;

    public DropshippingOrderCheckListResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<DropshippingOrderCheckListResponse.DataBean.ListBean> list;
        /**
         * A boxed Integer, so it is null when absent. Unboxing it into an int then throws
         * NullPointerException, so check for null before comparing it with the list size.
         */
        private Integer total;

        public List<DropshippingOrderCheckListResponse.DataBean.ListBean> getList() {
            return list;
        }

        public Integer getTotal() {
            return total;
        }

        public static class ListBean implements Serializable {
            private String disputeId;
            private String orderCode;
            private CogsBean orderCogsVo;
            private String orderProductAmount;
            /**
             * The getter returns this same list, so changes made through it show up in the bean.
             */
            private List<DropshippingOrderCheckListResponse.DataBean.ListBean.OrderProductListBean> orderProductList;
            private String orderStatus;
            private String postage;
            private String servicePrice;
            /**
             * The product amount, postage, service price and this total are separate Strings, and
             * nothing here computes one from the others.
             */
            private String totalAmount;

            public String getDisputeId() {
                return disputeId;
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

            public List<DropshippingOrderCheckListResponse.DataBean.ListBean.OrderProductListBean> getOrderProductList() {
                return orderProductList;
            }

            public String getOrderStatus() {
                return orderStatus;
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
