/*
 * Models the payload of the first page of the cart order confirmation: deduction flags, a bill
 * record, a price-update flag and a detailed payment breakdown. The response holds a DataBean,
 * which points to the bill through BillInfoVOBean and to amounts, counts, fees, taxes and cost
 * maps through PaymentInformationBean. BillInfoVOBean and ServiceFeeInfoBean are nested in the
 * response class itself rather than in DataBean, so outside code names them as
 * CartConfirmBaseInfoResponse.BillInfoVOBean and CartConfirmBaseInfoResponse.ServiceFeeInfoBean.
 * Every member is a plain field with a getter and setter that do no computation, so no relation
 * between the totals is enforced here; whoever fills the bean must keep them consistent.
 */
package com.cj.order.dataCore.pojo;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.CogsBean;

/**
 * 描述： 购物车确认订单第一个页面
 */

public class CartConfirmBaseInfoResponse extends BaseNoResultResponse {

    /**
     * Payload of the response; it stays null unless set, so callers must check getData() before
     * reading deduction or payment details.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Page-level deduction flag. PaymentInformationBean keeps a separate canDeduct of its own,
         * and nothing in this class keeps the two in step, so a caller must pick the one it means.
         */
        private boolean canDeduct;
        /**
         * Primitive flag, so it reads false when no value was set, which cannot be told apart from
         * an explicit false.
         */
        private boolean includePrivateDeduct;
        private BillInfoVOBean billInfoVO;
        private PaymentInformationBean paymentInformation;
        /**
         * Boxed Boolean, unlike the primitive flags above, so it is null when no value was given;
         * unboxing it straight into a boolean, for example in an if condition, throws
         * NullPointerException in that case.
         */
        private Boolean commodityPriceUpdate;

        public boolean isCanDeduct() {
            return canDeduct;
        }

        public void setCanDeduct(boolean canDeduct) {
            this.canDeduct = canDeduct;
        }

        public boolean isIncludePrivateDeduct() {
            return includePrivateDeduct;
        }

        public void setIncludePrivateDeduct(boolean includePrivateDeduct) {
            this.includePrivateDeduct = includePrivateDeduct;
        }

        public BillInfoVOBean getBillInfoVO() {
            return billInfoVO;
        }

        public void setBillInfoVO(BillInfoVOBean billInfoVO) {
            this.billInfoVO = billInfoVO;
        }

        public PaymentInformationBean getPaymentInformation() {
            return paymentInformation;
        }

        public void setPaymentInformation(PaymentInformationBean paymentInformation) {
            this.paymentInformation = paymentInformation;
        }

        public Boolean getCommodityPriceUpdate() {
            return commodityPriceUpdate;
        }

        public void setCommodityPriceUpdate(Boolean commodityPriceUpdate) {
            this.commodityPriceUpdate = commodityPriceUpdate;
        }

        /**
         * Payment breakdown for the confirmation page. Amounts come in three forms here: text,
         * boxed Double that may be null, and primitive double that reads 0.0 when unset, so the
         * way a missing value shows up depends on the field.
         */
        public static class PaymentInformationBean {

            private boolean canDeduct;
            /**
             * These three amounts are held as strings, so callers must parse them before any
             * arithmetic and must handle null, because their getters do not replace it.
             */
            private String goodsNeedToPay;
            private String postageDiscount;
            private String freight;
            /**
             * From here down to serviceFee the amounts are boxed Double; reading any of them into
             * a double without a null check throws NullPointerException when the producer left it
             * out.
             */
            private Double concessionalRate;
            //  订单商品基础总金额（未加服务费）
            private Double orderProductAmount;
            //  订单商品基础金额（折扣后的金额+服务费）用于展示
            private Double orderOriginalAmount;
            // 订单商品总金额（未加服务费）
            private Double totalAmount;
            // 订单商品总金额（含RS优惠券金额和服务费）
            private Double commodityTotalAmount;
            // 余额抵扣
            private Double balanceDeduction;
            // 实付款
            private Double actualPayment;
            // 商品种类数
            private int commodityStocksPieces;
            // 商品数量
            private int commodityStocksSpecies;
            //  抵扣包材/现货种类数
            private int serviceDeductionPieces;
            //  抵扣包材/现货数量
            private int serviceDeductionSpecies;
            //  包材-数量
            private int totalPacking;
            //  包材-种类数
            private int totalPackingNumber;
            //  拒绝包材-数量
            private int packingQuantityPieces;
            //  拒绝包材-种类数
            private int packingQuantitySpecies;
            //  服务费
            private Double serviceFee;
            //  是否使用了商品库存
            private int isUseInventory;
            /**
             * Tax type is an int code; the bean checks no range, so any int, including the default
             * 0 when unset, is accepted.
             */
            private int iossType; //IOSS税方式类型
            private double iossTaxes; // 税金
            private double iossTaxHandlingFee; // 关税手续费
            /**
             * The two-decimal rule in the comment is not applied in this bean: the setter stores
             * the double as given, so rounding for display must happen wherever the value is set
             * or shown.
             */
            private double outboundCost;//出库费  输入的保留小数点两位
            private double inboundCost;//入库费  输入的保留小数点两位
            private double storageCost;//仓储费  输入的保留小数点两位
            /**
             * Both display flags are primitives, so each reads false when the producer did not
             * send it.
             */
            private boolean showStorageCost;//是否显示仓储费
            private boolean showOutBoundCost;//是否显示出库费
            /**
             * Primitive amount and count, so each reads 0 rather than null when unset, which
             * cannot be told apart from a real zero.
             */
            private double billAmount;
            private int quantity;
            /**
             * List of per-order tax entries; the getter returns the field directly, so it is null
             * when never set and shares the caller's list when set.
             */
            private List<OrderTaxFeeBean> orderTaxesInfoVOS;
            /**
             * Species and piece counts of the commodities, kept apart from the commodityStocks
             * counts above; nothing here derives one from the other.
             */
            private int commodityQuantitySpecies;
            private int commodityQuantityPieces;
            /**
             * Cost-of-goods amounts keyed by a string identifier, one map at order level and one
             * at product level. The fields are declared as HashMap, so the setters take only
             * HashMap instances and not other Map types.
             */
            private HashMap<String, CogsBean> orderCogsAmountMap;
            private HashMap<String, CogsBean> productCogsAmountMap;

            /**
             * Returns the map itself, so changes the caller makes to it alter this bean, and null
             * comes back when it was never set.
             */
            public HashMap<String, CogsBean> getProductCogsAmountMap() {
                return productCogsAmountMap;
            }

            public void setProductCogsAmountMap(HashMap<String, CogsBean> productCogsAmountMap) {
                this.productCogsAmountMap = productCogsAmountMap;
            }

            public HashMap<String, CogsBean> getOrderCogsAmountMap() {
                return orderCogsAmountMap;
            }

            public void setOrderCogsAmountMap(HashMap<String, CogsBean> orderCogsAmountMap) {
                this.orderCogsAmountMap = orderCogsAmountMap;
            }

            public List<OrderTaxFeeBean> getOrderTaxesInfoVOS() {
                return orderTaxesInfoVOS;
            }

            public void setOrderTaxesInfoVOS(List<OrderTaxFeeBean> orderTaxesInfoVOS) {
                this.orderTaxesInfoVOS = orderTaxesInfoVOS;
            }

            public boolean isCanDeduct() {
                return canDeduct;
            }

            public void setCanDeduct(boolean canDeduct) {
                this.canDeduct = canDeduct;
            }

            public double getBillAmount() {
                return billAmount;
            }

            public void setBillAmount(double billAmount) {
                this.billAmount = billAmount;
            }

            public boolean isShowOutBoundCost() {
                return showOutBoundCost;
            }

            public void setShowOutBoundCost(boolean showOutBoundCost) {
                this.showOutBoundCost = showOutBoundCost;
            }

            public boolean isShowStorageCost() {
                return showStorageCost;
            }

            public void setShowStorageCost(boolean showStorageCost) {
                this.showStorageCost = showStorageCost;
            }

            public double getStorageCost() {
                return storageCost;
            }

            public void setStorageCost(double storageCost) {
                this.storageCost = storageCost;
            }

            public double getInboundCost() {
                return inboundCost;
            }

            public void setInboundCost(double inboundCost) {
                this.inboundCost = inboundCost;
            }

            public double getOutboundCost() {
                return outboundCost;
            }

            public void setOutboundCost(double outboundCost) {
                this.outboundCost = outboundCost;
            }

            public int getIossType() {
                return iossType;
            }

            public void setIossType(int iossType) {
                this.iossType = iossType;
            }

            public double getIossTaxes() {
                return iossTaxes;
            }

            public void setIossTaxes(double iossTaxes) {
                this.iossTaxes = iossTaxes;
            }

            public double getIossTaxHandlingFee() {
                return iossTaxHandlingFee;
            }

            public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
                this.iossTaxHandlingFee = iossTaxHandlingFee;
            }

            public int getCommodityStocksSpecies() {
                return commodityStocksSpecies;
            }

            public void setCommodityStocksSpecies(int commodityStocksSpecies) {
                this.commodityStocksSpecies = commodityStocksSpecies;
            }

            public int getCommodityStocksPieces() {
                return commodityStocksPieces;
            }

            public void setCommodityStocksPieces(int commodityStocksPieces) {
                this.commodityStocksPieces = commodityStocksPieces;
            }

            public int getServiceDeductionSpecies() {
                return serviceDeductionSpecies;
            }

            public void setServiceDeductionSpecies(int serviceDeductionSpecies) {
                this.serviceDeductionSpecies = serviceDeductionSpecies;
            }

            public int getServiceDeductionPieces() {
                return serviceDeductionPieces;
            }

            public void setServiceDeductionPieces(int serviceDeductionPieces) {
                this.serviceDeductionPieces = serviceDeductionPieces;
            }

            public int getTotalPacking() {
                return totalPacking;
            }

            public void setTotalPacking(int totalPacking) {
                this.totalPacking = totalPacking;
            }

            public int getTotalPackingNumber() {
                return totalPackingNumber;
            }

            public void setTotalPackingNumber(int totalPackingNumber) {
                this.totalPackingNumber = totalPackingNumber;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getCommodityQuantitySpecies() {
                return commodityQuantitySpecies;
            }

            public void setCommodityQuantitySpecies(int commodityQuantitySpecies) {
                this.commodityQuantitySpecies = commodityQuantitySpecies;
            }

            public int getCommodityQuantityPieces() {
                return commodityQuantityPieces;
            }

            public void setCommodityQuantityPieces(int commodityQuantityPieces) {
                this.commodityQuantityPieces = commodityQuantityPieces;
            }

            public int getPackingQuantitySpecies() {
                return packingQuantitySpecies;
            }

            public void setPackingQuantitySpecies(int packingQuantitySpecies) {
                this.packingQuantitySpecies = packingQuantitySpecies;
            }

            public int getPackingQuantityPieces() {
                return packingQuantityPieces;
            }

            public void setPackingQuantityPieces(int packingQuantityPieces) {
                this.packingQuantityPieces = packingQuantityPieces;
            }

            public int getIsUseInventory() {
                return isUseInventory;
            }

            public void setIsUseInventory(int isUseInventory) {
                this.isUseInventory = isUseInventory;
            }

            public Double getServiceFee() {
                return serviceFee;
            }

            public void setServiceFee(Double serviceFee) {
                this.serviceFee = serviceFee;
            }

            public String getPostageDiscount() {
                return postageDiscount;
            }

            public void setPostageDiscount(String postageDiscount) {
                this.postageDiscount = postageDiscount;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public Double getConcessionalRate() {
                return concessionalRate;
            }

            public void setConcessionalRate(Double concessionalRate) {
                this.concessionalRate = concessionalRate;
            }

            public String getGoodsNeedToPay() {
                return goodsNeedToPay;
            }

            public void setGoodsNeedToPay(String goodsNeedToPay) {
                this.goodsNeedToPay = goodsNeedToPay;
            }

            public Double getOrderProductAmount() {
                return orderProductAmount;
            }

            public void setOrderProductAmount(Double orderProductAmount) {
                this.orderProductAmount = orderProductAmount;
            }

            public Double getOrderOriginalAmount() {
                return orderOriginalAmount;
            }

            public void setOrderOriginalAmount(Double orderOriginalAmount) {
                this.orderOriginalAmount = orderOriginalAmount;
            }

            public Double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(Double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public Double getCommodityTotalAmount() {
                return commodityTotalAmount;
            }

            public void setCommodityTotalAmount(Double commodityTotalAmount) {
                this.commodityTotalAmount = commodityTotalAmount;
            }

            public Double getBalanceDeduction() {
                return balanceDeduction;
            }

            public void setBalanceDeduction(Double balanceDeduction) {
                this.balanceDeduction = balanceDeduction;
            }

            public Double getActualPayment() {
                return actualPayment;
            }

            public void setActualPayment(Double actualPayment) {
                this.actualPayment = actualPayment;
            }
        }
    }


    /**
     * Holds only the service fee settlement method as free text, with no check on its value.
     */
    public static class ServiceFeeInfoBean {

        private String serviceFeeSettlementMethod;

        public String getServiceFeeSettlementMethod() {
            return serviceFeeSettlementMethod;
        }

        public void setServiceFeeSettlementMethod(String serviceFeeSettlementMethod) {
            this.serviceFeeSettlementMethod = serviceFeeSettlementMethod;
        }
    }

    /**
     * Bill record that DataBean.billInfoVO points to; because it is nested in the response class,
     * it is not reached through DataBean as a type name.
     */
    public static class BillInfoVOBean {

        private String id;
        /**
         * shouldPayAmount and shouldPayAmountUsd are stored independently. Nothing here converts
         * one into the other, so each must be set on its own, and an unset one reads 0.0.
         */
        private double shouldPayAmount;
        /**
         * Overdue state is an int rather than a boolean; no values are checked, and an unset field
         * reads 0.
         */
        private int isOverdue;
        /**
         * Primitive flag, so it reads false when the producer did not send it.
         */
        private boolean exceedRiskControl;
        private double shouldPayAmountUsd;

        public double getShouldPayAmountUsd() {
            return shouldPayAmountUsd;
        }

        public void setShouldPayAmountUsd(double shouldPayAmountUsd) {
            this.shouldPayAmountUsd = shouldPayAmountUsd;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getShouldPayAmount() {
            return shouldPayAmount;
        }

        public void setShouldPayAmount(double shouldPayAmount) {
            this.shouldPayAmount = shouldPayAmount;
        }

        public int getIsOverdue() {
            return isOverdue;
        }

        public void setIsOverdue(int isOverdue) {
            this.isOverdue = isOverdue;
        }

        public boolean isExceedRiskControl() {
            return exceedRiskControl;
        }

        public void setExceedRiskControl(boolean exceedRiskControl) {
            this.exceedRiskControl = exceedRiskControl;
        }
    }
}
