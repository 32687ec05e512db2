/*
 * Models a paged order list as three nested levels. DataBean holds the paging values and a list of
 * ListBean parent entries; each ListBean groups a list of OrderListBean child orders; each child
 * holds OrderProductListBean product lines. Beyond plain accessors, ListBean works out two answers
 * from its children: whether any child has status 203, and the non-empty child order codes in list
 * order. Money fields mix String and double, so a caller must parse the String ones before doing
 * arithmetic. Two getters return an empty value instead of null (the child product list and the
 * product image) without writing it back into the bean.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.CogsBean;

/**
 * Adds only the data payload to BaseNoResultResponse. getData() returns null until setData is
 * called, so callers check it before reading the page.
 */
public class DropshippingAllOrderResponse extends BaseNoResultResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The paging values are Strings, so any page arithmetic needs parsing first. An unset list
     * stays null here, unlike the child product list getter, which substitutes an empty list.
     */
    public static class DataBean {
        private String pageNum;//当前页
        private String pageSize;//每页的数量
        private String total;//结果总数
        private List<ListBean> list;

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, or null when unset, so edits through the returned list
         * change this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One parent entry, identified by shipmentsId. Its own amounts describe the whole group,
         * while orderList holds the child orders that the helper methods below scan for statuses
         * and codes.
         */
        public static class ListBean {
            private String shipmentsId;
            private String createDate;
            /**
             * Stored separately from orderList, and nothing in this class ties it to
             * orderList.size(), so the two can disagree.
             */
            private int childOrderCount;//子单数量
            private String status;// 订单状态
            private String payExpireTime;//支付超时
            //1无余额足够支付 2可用余额   3货值减免  4 平台优惠券抵扣 5服务费折扣前金额
            private String balancePrice;//余额支付金额
            /**
             * The discount and deduction amounts from here down to discountAmount are Strings,
             * while postage, orderAmount and totalAmount are doubles. Parse these before combining
             * them in the formula noted at orderAmount.
             */
            private String couponPrice;//平台优惠券抵扣
            private String goodsDiscount;//货值折扣 ---真实折扣金额
            private String goodsPreferentialPrice;//折扣标识：0无折扣 1折扣
            private String goodsDeductionPrice;//体验金抵扣
            private String discountAmount;

            //通用物流运费
            private double postage;//国内运费
            /**
             * A String, while postage just above is a double, so combining the two needs this
             * value parsed first.
             */
            private String postageDiscount;
            //服务费
            private String servicePrice;//服务费
            private String serviceDiscount;
            //订单总额 orderAmount = orderAmount - goodsDiscount - servicePrice - serviceDiscount - postage - postageDiscount
            private double orderAmount;//实际付款金额
            //=后台的orderAmount 显示的totalAmount，订单总金额，未扣减任何折扣金额
            private double totalAmount;

            /**
             * A third double amount beside orderAmount and totalAmount. Nothing here relates it to
             * the other two; each is read exactly as set.
             */
            private double orderMoney;//订单金额
            //支付时间
            private String paymentDate;

            /**
             * An int here, but OrderListBean.orderNum is a String, so the parent and child order
             * numbers cannot be compared directly.
             */
            private int orderNum;
            /**
             * Both timeout helpers below test only for the value 1. Any other value, including the
             * default 0 of this primitive field, reads as not timed out.
             */
            private int isShipmentsOrderCancel;//子母单超时不支付取消 (1:申请价>实际代发价，代发单被取消支付 显示“超时未支付，订单已取消”）//或者不可支付(code:205 提示超时不可支付)
            private String shipmentsRemainingTime;//子母单一起支付剩余时间
            /**
             * Kept as set; nothing in this class recomputes it from the quantities in orderList.
             */
            private int shipmentsOrderQuantitySUM;//子母单一起支付的订单数量 -子单之和
            /**
             * A String, unlike the double totalAmount and showTotalAmount, so it must be parsed
             * before any arithmetic.
             */
            private String totalOriginalAmount;//实付总额（即子订单实际支付金额之和） - 拿这个展示总金额。
            /**
             * May be null. The two helper methods below treat null as having no children and skip
             * null elements inside the list.
             */
            private List<OrderListBean> orderList;

            /**
             * True only when isShipmentsOrderCancel is exactly 1; for example, 0 or 2 gives false.
             */
            public boolean bShipmentsOrderTimeOut() {
                return isShipmentsOrderCancel == 1;
            }

            /**
             * Applies the same test to the same flag as bShipmentsOrderTimeOut, so both answers
             * change together if the meaning of the value 1 changes.
             */
            public boolean canCancelParentOrderByTimeOut() {
                return isShipmentsOrderCancel == 1;
            }

            /**
             * Scans the children in list order and returns true at the first whose orderStatus
             * equals the text "203". For example, statuses "200", null, "203" return true at the
             * third entry. A null list, an empty list, or a list holding only null entries gives
             * false.
             */
            public boolean hasTransferFailedByChildOrder() {
                List<ListBean.OrderListBean> orderListBeans = getOrderList();
                if (orderListBeans != null) {
                    for (ListBean.OrderListBean listBean :
                            orderListBeans) {
                        // Null entries are skipped rather than causing a NullPointerException
                        // partway through the scan.
                        if (listBean != null) {
                            // 203: 转单失败
                            if (TextUtils.equals(String.valueOf(203), listBean.getOrderStatus())) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }

            /**
             * 获取子单的Codes
             *
             * @return childOrderCodes
             */
            public ArrayList<String> getChildOrderCodes() {
                // A new list is built on every call, so callers may modify it without touching
                // orderList.
                ArrayList<String> childOrderCodeList = new ArrayList<>();
                // A null orderList yields an empty list rather than null.
                if (orderList == null) {
                    return childOrderCodeList;
                }
                for (ListBean.OrderListBean listBean :
                        orderList) {
                    if (listBean != null) {
                        // TextUtils.isEmpty rejects both null and zero-length codes. Duplicates
                        // are kept and list order is preserved; for example, codes "C1", null,
                        // "C2", "C1" yield [C1, C2, C1].
                        if (!TextUtils.isEmpty(listBean.getOrderCode())) {
                            childOrderCodeList.add(listBean.getOrderCode());
                        }
                    }
                }
                return childOrderCodeList;
            }

            /**
             * A double here but a String in OrderListBean, so the parent and child display totals
             * are read differently. This value is only stored and returned, never computed from
             * the other amounts.
             */
            private double showTotalAmount;

            public double getShowTotalAmount() {
                return showTotalAmount;
            }

            public void setShowTotalAmount(double showTotalAmount) {
                this.showTotalAmount = showTotalAmount;
            }

            /**
             * The IOSS values are returned exactly as set. Unlike GetIossListResponse.DataBean,
             * these getters do not divide by 100, so values taken from the two classes may be on
             * different scales.
             */
            private int iossType;
            private double iossTaxes;
            private double iossTaxHandlingFee;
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

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public int getIsShipmentsOrderCancel() {
                return isShipmentsOrderCancel;
            }

            public void setIsShipmentsOrderCancel(int isShipmentsOrderCancel) {
                this.isShipmentsOrderCancel = isShipmentsOrderCancel;
            }

            public String getShipmentsRemainingTime() {
                return shipmentsRemainingTime;
            }

            public void setShipmentsRemainingTime(String shipmentsRemainingTime) {
                this.shipmentsRemainingTime = shipmentsRemainingTime;
            }

            public int getShipmentsOrderQuantitySUM() {
                return shipmentsOrderQuantitySUM;
            }

            public void setShipmentsOrderQuantitySUM(int shipmentsOrderQuantitySUM) {
                this.shipmentsOrderQuantitySUM = shipmentsOrderQuantitySUM;
            }

            public String getTotalOriginalAmount() {
                return totalOriginalAmount;
            }

            public void setTotalOriginalAmount(String totalOriginalAmount) {
                this.totalOriginalAmount = totalOriginalAmount;
            }

            public String getShipmentsId() {
                return shipmentsId;
            }

            public void setShipmentsId(String shipmentsId) {
                this.shipmentsId = shipmentsId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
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
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getGoodsDiscount() {
                return goodsDiscount;
            }

            public void setGoodsDiscount(String goodsDiscount) {
                this.goodsDiscount = goodsDiscount;
            }

            public String getGoodsDeductionPrice() {
                return goodsDeductionPrice;
            }

            public void setGoodsDeductionPrice(String goodsDeductionPrice) {
                this.goodsDeductionPrice = goodsDeductionPrice;
            }

            public String getServicePrice() {
                return servicePrice;
            }

            public void setServicePrice(String servicePrice) {
                this.servicePrice = servicePrice;
            }

            public String getServiceDiscount() {
                return serviceDiscount;
            }

            public void setServiceDiscount(String serviceDiscount) {
                this.serviceDiscount = serviceDiscount;
            }

            public double getPostage() {
                return postage;
            }

            public void setPostage(double postage) {
                this.postage = postage;
            }

            public String getPostageDiscount() {
                return postageDiscount;
            }

            public void setPostageDiscount(String postageDiscount) {
                this.postageDiscount = postageDiscount;
            }

            public String getBalancePrice() {
                return balancePrice;
            }

            public void setBalancePrice(String balancePrice) {
                this.balancePrice = balancePrice;
            }

            public String getPayExpireTime() {
                return payExpireTime;
            }

            public void setPayExpireTime(String payExpireTime) {
                this.payExpireTime = payExpireTime;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public void setPaymentDate(String paymentDate) {
                this.paymentDate = paymentDate;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getGoodsPreferentialPrice() {
                return goodsPreferentialPrice;
            }

            public void setGoodsPreferentialPrice(String goodsPreferentialPrice) {
                this.goodsPreferentialPrice = goodsPreferentialPrice;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            /**
             * Returns the stored list or null. Unlike OrderListBean.getOrderProductList, it does
             * not substitute an empty list.
             */
            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public void setOrderList(List<OrderListBean> orderList) {
                this.orderList = orderList;
            }

            /**
             * One child order under a parent ListBean. hasTransferFailedByChildOrder inspects its
             * orderStatus, and getChildOrderCodes collects its orderCode.
             */
            public static class OrderListBean {
                private String id;//订单id
                private String platformOrderId;//平台订单id
                private String orderNum;//订单序号
                private String orderNumber;//店铺订单编码
                private String storeName;//店铺名称
                private String storeNumber;//店铺编号
                private String orderCode;//订单code
                private int isComplete;//是否完善信息 1、已完善 0、待完善
                private int orderQuantity;//订单数量
                private int orderQuantityn;//订单数量n
                private String orderSource;//渠道code XY:XY平台 SC:手册 ES:易速渠道
                /**
                 * hasTransferFailedByChildOrder matches the exact text "203" against this value,
                 * so a status sent in any other textual form does not count as a transfer failure.
                 */
                private String orderStatus;//订单状态
                private String payStatus;//付款状态：0VS1 未付款V付款
                private String merchantNumber;//商户pid
                private String oldOrderCode;//旧订单code
                private String createDate;//创建时间
                private String updateDate;//更新时间
                private String deliveryTime;//交货时间
                private String noteAttribute;//备注属性
                private String shipmentsOrderId;//母订单id
                /**
                 * Boxed, so it reads null until set. Unboxing null to compare it with 0 throws a
                 * NullPointerException, so check for null first.
                 */
                private Integer isCanHandle;//代发单是否可以处理  0-不能处理  其他可以处理
                /**
                 * A String here while ListBean.postage is a double, so the parent and child
                 * freight must be converted to one type before comparing or summing.
                 */
                private String postage;//国内运费 初始为0
                /**
                 * A String here while ListBean.totalAmount is a double; parse it before any
                 * arithmetic.
                 */
                private String totalAmount;//商品总价 初始为0
                private String orderWeight;//订单重量
                private String orderProductAmount;//订单商品金额
                private String salesman;//业务/销售员code
                private String salesmanName;//业务/销售员名称
                private String accountName;//账号名称
                private String paymentDate;//款项日期
                private String shipmentsDate;
                private String closeTime;//关闭时间
                private String completeTime;//完成时间
                private String orderSign;//订单标志
                private String categoryFlag;
                private String servicePrice;//服务费
                /**
                 * A primitive, so an unset value reads 0, which the comment on this field maps to
                 * an ordinary order.
                 */
                private int isPodOrder;//是否代发订单 1-代发订单 0-普通订单
                private String podStatus;//代发订单列表  	状态：1-待处理 2-询价中 3-待付款 4-交易中 5-已取消 6-已完成
                private String interceptStatus;//内部字段：拦截订单状态(内部使用)  1:自动取消拦截任务 2:已生成任务 3:生成任务失败 4:任务执行中 5:执行未通过-订单已取消 6-执行未通过-未处理好 7invalid运输方式 8:声明价值失败 9:物流确认失败
                private String stockoutStatus;//缺货状态 0 1
                private String stockoutRefundStatus;//缺货退款状态 0 退款失败 1 退款成功
                /**
                 * Boxed, so it may be null; unboxing it in arithmetic without a null check throws
                 * a NullPointerException.
                 */
                private Integer skuNum;//sku数量
                private String erpNote;
                /**
                 * Boxed, so it has three states: true, false and null.
                 * Boolean.TRUE.equals(getHasDispute()) reads it without risking a null unboxing.
                 */
                private Boolean hasDispute;//是否有订单纠-是-true
                private String operateTime;//操作时间
                private String operator;//操作人编码
                private String isDelete;//是否删除  '0' '1'
                private String sysRemark;//系统备注
                private String areaId;//地点id
                private String isCancel;

                /**
                 * The accessors sit above the field they use, which has no effect in Java. Returns
                 * null until setOrderCogsVo is called.
                 */
                public CogsBean getOrderCogsVo() {
                    return orderCogsVo;
                }

                public void setOrderCogsVo(CogsBean orderCogsVo) {
                    this.orderCogsVo = orderCogsVo;
                }

                private CogsBean orderCogsVo;

                /**
                 * A String, unlike the double showTotalAmount on the parent ListBean; parse it
                 * before comparing the two.
                 */
                private String showTotalAmount;

                public String getShowTotalAmount() {
                    return showTotalAmount;
                }

                public void setShowTotalAmount(String showTotalAmount) {
                    this.showTotalAmount = showTotalAmount;
                }

                /**
                 * A per-child copy of the IOSS values, stored and returned without scaling, like
                 * the parent's copy.
                 */
                private int iossType;
                private double iossTaxes;
                private double iossTaxHandlingFee;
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


                private List<OrderProductListBean> orderProductList;

                public List<OrderProductListBean> getOrderProductList() {
                    // A null list is replaced by a new zero-capacity list that is not stored, so
                    // items added to the returned list are lost. Call setOrderProductList to
                    // attach products.
                    if (orderProductList == null) {
                        return new ArrayList<>(0);
                    }
                    // Otherwise the stored list itself is returned, so edits made through it
                    // change this bean.
                    return orderProductList;
                }

                public void setOrderProductList(List<OrderProductListBean> orderProductList) {
                    this.orderProductList = orderProductList;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPlatformOrderId() {
                    return platformOrderId;
                }

                public void setPlatformOrderId(String platformOrderId) {
                    this.platformOrderId = platformOrderId;
                }

                public String getOrderNum() {
                    return orderNum;
                }

                public void setOrderNum(String orderNum) {
                    this.orderNum = orderNum;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }

                public void setOrderNumber(String orderNumber) {
                    this.orderNumber = orderNumber;
                }

                public String getStoreName() {
                    return storeName;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public String getStoreNumber() {
                    return storeNumber;
                }

                public void setStoreNumber(String storeNumber) {
                    this.storeNumber = storeNumber;
                }

                public String getOrderCode() {
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public int getIsComplete() {
                    return isComplete;
                }

                public void setIsComplete(int isComplete) {
                    this.isComplete = isComplete;
                }

                public int getOrderQuantity() {
                    return orderQuantity;
                }

                public void setOrderQuantity(int orderQuantity) {
                    this.orderQuantity = orderQuantity;
                }

                public int getOrderQuantityn() {
                    return orderQuantityn;
                }

                public void setOrderQuantityn(int orderQuantityn) {
                    this.orderQuantityn = orderQuantityn;
                }

                public String getOrderSource() {
                    return orderSource;
                }

                public void setOrderSource(String orderSource) {
                    this.orderSource = orderSource;
                }

                public String getOrderStatus() {
                    return orderStatus;
                }

                public void setOrderStatus(String orderStatus) {
                    this.orderStatus = orderStatus;
                }

                public String getPayStatus() {
                    return payStatus;
                }

                public void setPayStatus(String payStatus) {
                    this.payStatus = payStatus;
                }

                public String getMerchantNumber() {
                    return merchantNumber;
                }

                public void setMerchantNumber(String merchantNumber) {
                    this.merchantNumber = merchantNumber;
                }

                public String getOldOrderCode() {
                    return oldOrderCode;
                }

                public void setOldOrderCode(String oldOrderCode) {
                    this.oldOrderCode = oldOrderCode;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                public String getDeliveryTime() {
                    return deliveryTime;
                }

                public void setDeliveryTime(String deliveryTime) {
                    this.deliveryTime = deliveryTime;
                }

                public String getNoteAttribute() {
                    return noteAttribute;
                }

                public void setNoteAttribute(String noteAttribute) {
                    this.noteAttribute = noteAttribute;
                }

                public String getShipmentsOrderId() {
                    return shipmentsOrderId;
                }

                public void setShipmentsOrderId(String shipmentsOrderId) {
                    this.shipmentsOrderId = shipmentsOrderId;
                }

                public Integer getIsCanHandle() {
                    return isCanHandle;
                }

                public void setIsCanHandle(Integer isCanHandle) {
                    this.isCanHandle = isCanHandle;
                }

                public String getPostage() {
                    return postage;
                }

                public void setPostage(String postage) {
                    this.postage = postage;
                }

                public String getTotalAmount() {
                    return totalAmount;
                }

                public void setTotalAmount(String totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public String getOrderWeight() {
                    return orderWeight;
                }

                public void setOrderWeight(String orderWeight) {
                    this.orderWeight = orderWeight;
                }

                public String getOrderProductAmount() {
                    return orderProductAmount;
                }

                public void setOrderProductAmount(String orderProductAmount) {
                    this.orderProductAmount = orderProductAmount;
                }

                public String getSalesman() {
                    return salesman;
                }

                public void setSalesman(String salesman) {
                    this.salesman = salesman;
                }

                public String getSalesmanName() {
                    return salesmanName;
                }

                public void setSalesmanName(String salesmanName) {
                    this.salesmanName = salesmanName;
                }

                public String getAccountName() {
                    return accountName;
                }

                public void setAccountName(String accountName) {
                    this.accountName = accountName;
                }

                public String getPaymentDate() {
                    return paymentDate;
                }

                public void setPaymentDate(String paymentDate) {
                    this.paymentDate = paymentDate;
                }

                public String getShipmentsDate() {
                    return shipmentsDate;
                }

                public void setShipmentsDate(String shipmentsDate) {
                    this.shipmentsDate = shipmentsDate;
                }

                public String getCloseTime() {
                    return closeTime;
                }

                public void setCloseTime(String closeTime) {
                    this.closeTime = closeTime;
                }

                public String getCompleteTime() {
                    return completeTime;
                }

                public void setCompleteTime(String completeTime) {
                    this.completeTime = completeTime;
                }

                public String getOrderSign() {
                    return orderSign;
                }

                public void setOrderSign(String orderSign) {
                    this.orderSign = orderSign;
                }

                public String getCategoryFlag() {
                    return categoryFlag;
                }

                public void setCategoryFlag(String categoryFlag) {
                    this.categoryFlag = categoryFlag;
                }

                public String getServicePrice() {
                    return servicePrice;
                }

                public void setServicePrice(String servicePrice) {
                    this.servicePrice = servicePrice;
                }

                public int getIsPodOrder() {
                    return isPodOrder;
                }

                public void setIsPodOrder(int isPodOrder) {
                    this.isPodOrder = isPodOrder;
                }

                public String getPodStatus() {
                    return podStatus;
                }

                public void setPodStatus(String podStatus) {
                    this.podStatus = podStatus;
                }

                public String getInterceptStatus() {
                    return interceptStatus;
                }

                public void setInterceptStatus(String interceptStatus) {
                    this.interceptStatus = interceptStatus;
                }

                public String getStockoutStatus() {
                    return stockoutStatus;
                }

                public void setStockoutStatus(String stockoutStatus) {
                    this.stockoutStatus = stockoutStatus;
                }

                public String getStockoutRefundStatus() {
                    return stockoutRefundStatus;
                }

                public void setStockoutRefundStatus(String stockoutRefundStatus) {
                    this.stockoutRefundStatus = stockoutRefundStatus;
                }

                public Integer getSkuNum() {
                    return skuNum;
                }

                public void setSkuNum(Integer skuNum) {
                    this.skuNum = skuNum;
                }

                public String getErpNote() {
                    return erpNote;
                }

                public void setErpNote(String erpNote) {
                    this.erpNote = erpNote;
                }

                public Boolean getHasDispute() {
                    return hasDispute;
                }

                public void setHasDispute(Boolean hasDispute) {
                    this.hasDispute = hasDispute;
                }

                public String getOperateTime() {
                    return operateTime;
                }

                public void setOperateTime(String operateTime) {
                    this.operateTime = operateTime;
                }

                public String getOperator() {
                    return operator;
                }

                public void setOperator(String operator) {
                    this.operator = operator;
                }

                public String getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(String isDelete) {
                    this.isDelete = isDelete;
                }

                public String getSysRemark() {
                    return sysRemark;
                }

                public void setSysRemark(String sysRemark) {
                    this.sysRemark = sysRemark;
                }

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getIsCancel() {
                    return isCancel;
                }

                public void setIsCancel(String isCancel) {
                    this.isCancel = isCancel;
                }

                /**
                 * One product line inside a child order. Every field is a String, including grams,
                 * so weight totals need each value parsed.
                 */
                public static class OrderProductListBean {
                    private String id;
                    private String sku;
                    private String grams;//重量
                    private String productCode;
                    private String orderCode;
                    private String productImg;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getSku() {
                        return sku;
                    }

                    public void setSku(String sku) {
                        this.sku = sku;
                    }

                    public String getGrams() {
                        return grams;
                    }

                    public void setGrams(String grams) {
                        this.grams = grams;
                    }

                    public String getProductCode() {
                        return productCode;
                    }

                    public void setProductCode(String productCode) {
                        this.productCode = productCode;
                    }

                    public String getOrderCode() {
                        return orderCode;
                    }

                    public void setOrderCode(String orderCode) {
                        this.orderCode = orderCode;
                    }

                    public String getProductImg() {
                        // Null is returned as an empty string so callers never receive null here.
                        // The field itself stays null until setProductImg is called.
                        if (productImg == null) {
                            return "";
                        }
                        return productImg;
                    }

                    public void setProductImg(String productImg) {
                        this.productImg = productImg;
                    }
                }
            }
        }
    }
}
