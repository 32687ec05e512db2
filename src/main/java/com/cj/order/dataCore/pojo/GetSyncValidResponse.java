/*
 * Models the response to a sync order validation. DataDTO carries a result code, lists of order
 * and product codes that failed or passed, payment details and counts, plus InterceptOrdersDTO
 * entries for orders blocked at submission. Each blocked order holds a list of InterceptReasonDTO,
 * and its helper methods scan that list to test for a short tip, look up the code behind a tip, or
 * gather every detailed tip. Most fields are public and also have accessors, so reading either way
 * gives the same value.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

public class GetSyncValidResponse extends BaseNoResultResponse {
    /**
     * Public and also reachable through getData; it stays null when the response carries no data.
     */
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * shipmentsId, orderMoney and payId are private and reachable only through their accessors,
     * while the other fields can also be read directly.
     */
    public static class DataDTO {
        /**
         * 0:其他异常，1:存在校验不通过的订单，不能提交，2:校验全部通过，可以提交
         */
        public int result;

        /**
         * 未校验通过的云仓SKU编码
         */
        public List<String> unMatchProductCodes;

        /**
         * 未校验通过的订单号（本地订单号）
         */
        public List<String> unMatchOrderCodes;

        /**
         * 待审核订单号
         */
        public List<String> submitSuccessOrders;

        /**
         * 除金额不足的订单
         */
        public List<String> excludeBalanceUnMatchOrderCodes;

        /**
         * 弹出框所用到的订单信息
         */
        public List<InterceptOrdersDTO> interceptOrders;

        /**
         * 发货号
         */
        private String shipmentsId;

        /**
         * 待支付的订单号
         */
        public List<String> orderCodes;

        /**
         * 总支付金额
         */
        private double orderMoney;

        /**
         * 返回的支付号
         */
        private String payId;

        /**
         * 校验成功的条数
         */
        public int successCount;


        /**
         * Defaults to false when the key is absent, just as the int counts default to 0 and the
         * lists to null.
         */
        public boolean submitSuccess;

        /**
         * 地址未拦截校验的订单数量（不管提交是否成功，都会返回值）
         */
        public int unInterceptAddressCount;

        public List<String> getOrderCodes() {
            return orderCodes;
        }

        public void setOrderCodes(List<String> orderCodes) {
            this.orderCodes = orderCodes;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public int getUnInterceptAddressCount() {
            return unInterceptAddressCount;
        }

        public void setUnInterceptAddressCount(int unInterceptAddressCount) {
            this.unInterceptAddressCount = unInterceptAddressCount;
        }

        public String getShipmentsId() {
            return shipmentsId;
        }

        public void setShipmentsId(String shipmentsId) {
            this.shipmentsId = shipmentsId;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public List<String> getSubmitSuccessOrders() {
            return submitSuccessOrders;
        }

        public void setSubmitSuccessOrders(List<String> submitSuccessOrders) {
            this.submitSuccessOrders = submitSuccessOrders;
        }

        public List<String> getExcludeBalanceUnMatchOrderCodes() {
            return excludeBalanceUnMatchOrderCodes;
        }

        public void setExcludeBalanceUnMatchOrderCodes(List<String> excludeBalanceUnMatchOrderCodes) {
            this.excludeBalanceUnMatchOrderCodes = excludeBalanceUnMatchOrderCodes;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public List<String> getUnMatchOrderCodes() {
            return unMatchOrderCodes;
        }

        public void setUnMatchOrderCodes(List<String> unMatchOrderCodes) {
            this.unMatchOrderCodes = unMatchOrderCodes;
        }

        public List<InterceptOrdersDTO> getInterceptOrders() {
            return interceptOrders;
        }

        public void setInterceptOrders(List<InterceptOrdersDTO> interceptOrders) {
            this.interceptOrders = interceptOrders;
        }


        public boolean isSubmitSuccess() {
            return submitSuccess;
        }

        public void setSubmitSuccess(boolean submitSuccess) {
            this.submitSuccess = submitSuccess;
        }

        public List<String> getUnMatchProductCodes() {
            return unMatchProductCodes;
        }

        public void setUnMatchProductCodes(List<String> unMatchProductCodes) {
            this.unMatchProductCodes = unMatchProductCodes;
        }


        /**
         * The three Filter fields are only stored and exposed as given. The helper methods below
         * work on interceptReason alone.
         */
        public static class InterceptOrdersDTO {
            public String simpleTipFilter;
            public int interceptReasonCodeFilter;
            public String completeTipFilter;
            public String shopOrderCode;

            /**
             * 是否支付时是强拦截（true:不允许加入购物车 false：可以加入购物车重新填地址后提交订单）
             */
            public boolean strongIntercept;

            /**
             * 商品数量
             */
            public int orderQuantity;

            public List<ValidateCartOrderSubmitResponse.DataBean.ProductInfo> products;

            /**
             * 订单ID
             */
            public String orderCode;

            /**
             * 商店名称
             */
            public String storeName;

            public List<InterceptReasonDTO> interceptReason;

            /**
             * Compares the argument with each reason's simpleTip exactly, so case and whitespace
             * count, and returns true on the first match. A null or empty argument or an empty
             * reason list gives false, and null entries are skipped. For example, tips "Remote"
             * and "Banned" give true for "Banned" and false for "banned".
             */
            public boolean bContainReason(String interceptReason) {
                if (!TextUtils.isEmpty(interceptReason) && !CommonUtils.listIsEmpty(this.interceptReason)) {
                    for (InterceptReasonDTO reason : this.interceptReason) {
                        if (reason != null && TextUtils.equals(interceptReason, reason.getSimpleTip())) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * Uses the same scan as bContainReason but returns the interceptReasonCode of the
             * first reason whose simpleTip equals the argument. When two reasons share a tip, only
             * the first code is seen. It returns 0 when nothing matches, the same value a matching
             * reason with code 0 would return.
             */
            public int getReasonCode(String interceptReason) {
                if (!TextUtils.isEmpty(interceptReason) && !CommonUtils.listIsEmpty(this.interceptReason)) {
                    for (InterceptReasonDTO reason : this.interceptReason) {
                        if (reason != null && TextUtils.equals(interceptReason, reason.getSimpleTip())) {
                            return reason.getInterceptReasonCode();
                        }
                    }
                }
                return 0;
            }

            /*
             *返回所有的拦截原因
             */
            public List<String> getInterceptReasons() {
                // Collects completeTip, not simpleTip, from each non-null reason into a new list,
                // skipping null or empty tips. For example, completeTips "A", "" and null give
                // ["A"]. With no reasons the result is empty, never null.
                List<String> interceptReasons = new ArrayList<>();
                if (!CommonUtils.listIsEmpty(this.interceptReason)) {
                    for (InterceptReasonDTO reason : this.interceptReason) {
                        if (reason != null && !TextUtils.isEmpty(reason.getCompleteTip())) {
                            interceptReasons.add(reason.getCompleteTip());
                        }
                    }
                }
                return interceptReasons;
            }

            public String getSimpleTipFilter() {
                return simpleTipFilter;
            }

            public void setSimpleTipFilter(String simpleTipFilter) {
                this.simpleTipFilter = simpleTipFilter;
            }

            public int getInterceptReasonCodeFilter() {
                return interceptReasonCodeFilter;
            }

            public void setInterceptReasonCodeFilter(int interceptReasonCodeFilter) {
                this.interceptReasonCodeFilter = interceptReasonCodeFilter;
            }

            public String getCompleteTipFilter() {
                return completeTipFilter;
            }

            public void setCompleteTipFilter(String completeTipFilter) {
                this.completeTipFilter = completeTipFilter;
            }

            public String getShopOrderCode() {
                return shopOrderCode;
            }

            public void setShopOrderCode(String shopOrderCode) {
                this.shopOrderCode = shopOrderCode;
            }

            public boolean isStrongIntercept() {
                return strongIntercept;
            }

            public void setStrongIntercept(boolean strongIntercept) {
                this.strongIntercept = strongIntercept;
            }

            public int getOrderQuantity() {
                return orderQuantity;
            }

            public void setOrderQuantity(int orderQuantity) {
                this.orderQuantity = orderQuantity;
            }

            public List<ValidateCartOrderSubmitResponse.DataBean.ProductInfo> getProducts() {
                return products;
            }

            public void setProducts(List<ValidateCartOrderSubmitResponse.DataBean.ProductInfo> products) {
                this.products = products;
            }

            public List<InterceptReasonDTO> getInterceptReason() {
                return interceptReason;
            }

            public void setInterceptReason(List<InterceptReasonDTO> interceptReason) {
                this.interceptReason = interceptReason;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public List<String> getRemoveProductCodes() {
                return removeProductCodes;
            }

            public void setRemoveProductCodes(List<String> removeProductCodes) {
                this.removeProductCodes = removeProductCodes;
            }

            /**
             * 需要移除的商品sku code
             */
            public List<String> removeProductCodes;

            /**
             * bContainReason and getReasonCode match on simpleTip, while getInterceptReasons reads
             * completeTip. An entry with only completeTip set is therefore listed but never
             * matched by tip.
             */
            public static class InterceptReasonDTO {
                /**
                 * 拦截原因提示
                 */
                public String simpleTip;
                // <p>拦截原因提示码</p>
                // <p>1：远程地区</p>
                // <p>2：禁运物品</p>
                // <p>3：CJ优惠券改价格</p>
                public int interceptReasonCode;

                /**
                 * 精准详细的拦截原因提示
                 */
                public String completeTip;

                public String getSimpleTip() {
                    return simpleTip;
                }

                public void setSimpleTip(String simpleTip) {
                    this.simpleTip = simpleTip;
                }

                public int getInterceptReasonCode() {
                    return interceptReasonCode;
                }

                public void setInterceptReasonCode(int interceptReasonCode) {
                    this.interceptReasonCode = interceptReasonCode;
                }

                public String getCompleteTip() {
                    return completeTip;
                }

                public void setCompleteTip(String completeTip) {
                    this.completeTip = completeTip;
                }
            }
        }

    }
}
