/*
 * Models the reply to submitting cart orders for payment, wrapping a DataBean that Gson fills from
 * either a data or a result key. The DataBean carries the pay id, the payment expiry timestamp and
 * a cost breakdown in PaymentInformation. When the reply includes it, a ConditionUnMatchOrder
 * reuses the validation reply's data and adds the amount payable and a consistency flag.
 * Intercepted orders use the InvalidProducts type from the validation reply, so both replies share
 * one product model. Only getShipmentsId and getStatus replace null with an empty string; the
 * other object getters may return null.
 */
package com.cj.order.dataCore.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CartOrderSubmitResponse extends BaseNoResultResponse {
    /**
     * Gson accepts this object under the key data or the alternate key result, so both reply
     * shapes deserialize into the same field.
     */
    @SerializedName(value = "data", alternate = "result")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {


        private String payId;
        /**
         * Can be null when the reply has no such list, because the getter does not substitute an
         * empty one.
         */
        private List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> orderWeakInterceptCodes;
        private PaymentInformation paymentInformation;
        private long payExpireTimestamp;//提交支付后订单过期实现
        /**
         * Stays null unless the reply carries this block, so callers must check it before reading
         * the inherited validation fields.
         */
        private ConditionUnMatchOrder appPayConditionUnMatchOrder;
        private String shipmentsId;
        /**
         * Primitive amounts and counts stay 0 when their key is absent, so a zero orderMoney
         * cannot be told apart from a missing one.
         */
        private double orderMoney;
        private int childOrderCount;//子订单总数
        private String status;//通知appAPP服务器已收到付款通知

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> getOrderWeakInterceptCodes() {
            return orderWeakInterceptCodes;
        }

        public void setOrderWeakInterceptCodes(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> orderWeakInterceptCodes) {
            this.orderWeakInterceptCodes = orderWeakInterceptCodes;
        }

        public PaymentInformation getPaymentInformation() {
            return paymentInformation;
        }

        public void setPaymentInformation(PaymentInformation paymentInformation) {
            this.paymentInformation = paymentInformation;
        }

        public long getPayExpireTimestamp() {
            return payExpireTimestamp;
        }

        public void setPayExpireTimestamp(long payExpireTimestamp) {
            this.payExpireTimestamp = payExpireTimestamp;
        }

        public ConditionUnMatchOrder getAppPayConditionUnMatchOrder() {
            return appPayConditionUnMatchOrder;
        }

        public void setAppPayConditionUnMatchOrder(ConditionUnMatchOrder appPayConditionUnMatchOrder) {
            this.appPayConditionUnMatchOrder = appPayConditionUnMatchOrder;
        }

        public String getShipmentsId() {
            if(shipmentsId==null){
                return "";
            }
            return shipmentsId;
        }

        public void setShipmentsId(String shipmentsId) {
            this.shipmentsId = shipmentsId;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public int getChildOrderCount() {
            return childOrderCount;
        }

        public void setChildOrderCount(int childOrderCount) {
            this.childOrderCount = childOrderCount;
        }

        public String getStatus() {
            if(status==null){
                return "";
            }
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        //这里是ConditionUnMatchOrder->DataBean的值！
        public static class ConditionUnMatchOrder extends ValidateCartOrderSubmitResponse.DataBean{
            /**
             * Inherits every field of the validation DataBean and adds the amount to pay plus
             * whether the amount check came out consistent.
             */
            private double actualPayment;
            /**
             * With Gson's default field naming, the JSON key is isCheckAmountConsistent, while the
             * bean accessors drop the field's "is" only in the setter name.
             */
            private boolean isCheckAmountConsistent;

            public double getActualPayment() {
                return actualPayment;
            }

            public void setActualPayment(double actualPayment) {
                this.actualPayment = actualPayment;
            }

            public boolean isCheckAmountConsistent() {
                return isCheckAmountConsistent;
            }

            public void setCheckAmountConsistent(boolean checkAmountConsistent) {
                isCheckAmountConsistent = checkAmountConsistent;
            }
        }
        /**
         * Cost breakdown of the submitted orders. The amounts arrive already computed and this
         * class does no arithmetic, so they are not checked against each other here.
         */
        public static class PaymentInformation {

            private int quantity;
            private int inventoryUsedQuantity;
            /**
             * Weight is kept as text and returned without the null or number handling that getters
             * elsewhere in these responses apply.
             */
            private String totalWeight;
            private double commodityTotalAmount;//商品总金额
            private double commodityDiscount;//商品抵扣费用
            private double orderProductAmount;//订单商品费
            private double serviceFee;//服务费
            private double concessionalRate;//邮费优惠减免
            private double orderOriginalAmount;//订单原始金额
            private double freight;//订单物流费用

            /**
             * Set independently of ConditionUnMatchOrder's field of the same name, so the two
             * values can differ within one reply.
             */
            private double actualPayment;
            private double postageDiscount;//运费抵扣金额

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getInventoryUsedQuantity() {
                return inventoryUsedQuantity;
            }

            public void setInventoryUsedQuantity(int inventoryUsedQuantity) {
                this.inventoryUsedQuantity = inventoryUsedQuantity;
            }

            public String getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(String totalWeight) {
                this.totalWeight = totalWeight;
            }

            public double getServiceFee() {
                return serviceFee;
            }

            public void setServiceFee(double serviceFee) {
                this.serviceFee = serviceFee;
            }

            public double getPostageDiscount() {
                return postageDiscount;
            }

            public void setPostageDiscount(double postageDiscount) {
                this.postageDiscount = postageDiscount;
            }

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            public double getConcessionalRate() {
                return concessionalRate;
            }

            public void setConcessionalRate(double concessionalRate) {
                this.concessionalRate = concessionalRate;
            }

            public double getCommodityDiscount() {
                return commodityDiscount;
            }

            public void setCommodityDiscount(double commodityDiscount) {
                this.commodityDiscount = commodityDiscount;
            }

            public double getOrderProductAmount() {
                return orderProductAmount;
            }

            public void setOrderProductAmount(double orderProductAmount) {
                this.orderProductAmount = orderProductAmount;
            }

            public double getCommodityTotalAmount() {
                return commodityTotalAmount;
            }

            public void setCommodityTotalAmount(double commodityTotalAmount) {
                this.commodityTotalAmount = commodityTotalAmount;
            }

            public double getOrderOriginalAmount() {
                return orderOriginalAmount;
            }

            public void setOrderOriginalAmount(double orderOriginalAmount) {
                this.orderOriginalAmount = orderOriginalAmount;
            }

            public double getActualPayment() {
                return actualPayment;
            }

            public void setActualPayment(double actualPayment) {
                this.actualPayment = actualPayment;
            }
        }
    }
}
