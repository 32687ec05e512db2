/*
 * Models a paged order-confirmation response. The wrapper holds a data object, which holds paging
 * counters and a list of per-order entries; each entry carries a shipping address, a service fee
 * breakdown, payment information and its item lines. Entries reuse the data types of the shipping
 * address, service fee and base info responses, so one entry gathers what those responses carry.
 * getOrderCogs links an entry's order code to a cost map inside its payment information.
 * getContent and every String getter except getGrams replace null with an empty value. No call
 * order is imposed, since all state lives in plain fields set through setters.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.CogsBean;
import moudle.cj.common.utils.CommonUtils;

/**
 * Its only field is data, which stays null until set, so callers reach the order entries through
 * getData().getOrderConfirmBasicDetails().getContent() after null-checking the first two steps.
 */
public class CartConfirmListResponse2 extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle layer whose single field wraps the paged order details; getOrderConfirmBasicDetails
     * returns it as stored, so it may be null.
     */
    public static class DataBean {

        private OrderConfirmBasicDetailsBean orderConfirmBasicDetails;

        public OrderConfirmBasicDetailsBean getOrderConfirmBasicDetails() {
            return orderConfirmBasicDetails;
        }

        public void setOrderConfirmBasicDetails(OrderConfirmBasicDetailsBean orderConfirmBasicDetails) {
            this.orderConfirmBasicDetails = orderConfirmBasicDetails;
        }

        public static class OrderConfirmBasicDetailsBean {

            /**
             * The four paging counters are primitive ints, so they read 0 until set rather than
             * null. This class neither computes nor enforces any relation between them or against
             * the size of content.
             */
            private int pageSize;
            private int pageNumber;
            private int totalRecords;
            private int totalPages;
            private List<ContentBean> content;

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPageNumber() {
                return pageNumber;
            }

            public void setPageNumber(int pageNumber) {
                this.pageNumber = pageNumber;
            }

            public int getTotalRecords() {
                return totalRecords;
            }

            public void setTotalRecords(int totalRecords) {
                this.totalRecords = totalRecords;
            }

            public int getTotalPages() {
                return totalPages;
            }

            public void setTotalPages(int totalPages) {
                this.totalPages = totalPages;
            }

            public List<ContentBean> getContent() {
                // A null list yields a fresh empty ArrayList that is not stored back, so items
                // added to that returned list are lost; attach a list with setContent first when
                // entries must be appended.
                if (content == null) {
                    return new ArrayList<>();
                }
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * One order entry. addressObj, serviceFeeDetail, paymentInformation and
             * commodityInfoDetails are returned as stored and may each be null, while the String
             * getters return an empty string in place of null.
             */
            public static class ContentBean {
                private CartShippingAddressResponse.DataBean addressObj;
                private CartConfirmServiceFeeInfoResponse.DataBean serviceFeeDetail;

                /**
                 * Starts at 0 and changes only through setPgIndex.
                 */
                private int pgIndex = 0;
                private String orderCode;
                private String shopOrderId;
                private String areaEnName;
                private CartConfirmBaseInfoResponse.DataBean.PaymentInformationBean paymentInformation;
                private List<CommodityInfoDetailsBean> commodityInfoDetails;

                // Looks up this order's cost entry in the payment information, keyed by order code
                public CogsBean getOrderCogs() {
                    // Returns the entry only when every check passes: paymentInformation and its
                    // map are non-null, the map is non-empty, the raw orderCode field is neither
                    // null nor empty per TextUtils.isEmpty, and the map holds a non-null value for
                    // that code. Otherwise it returns null. For example, with orderCode "A1" and a
                    // map holding only "B2", the last check fails and the result is null.
                    if (paymentInformation != null && paymentInformation.getOrderCogsAmountMap() != null && paymentInformation.getOrderCogsAmountMap().size() > 0 && !TextUtils.isEmpty(orderCode) && paymentInformation.getOrderCogsAmountMap().get(orderCode) != null) {
                        return paymentInformation.getOrderCogsAmountMap().get(orderCode);
                    }
                    return null;
                }

                public CartConfirmServiceFeeInfoResponse.DataBean getServiceFeeDetail() {
                    return serviceFeeDetail;
                }

                public void setServiceFeeDetail(CartConfirmServiceFeeInfoResponse.DataBean serviceFeeDetail) {
                    this.serviceFeeDetail = serviceFeeDetail;
                }


                public CartShippingAddressResponse.DataBean getAddressObj() {
                    return addressObj;
                }

                public void setAddressObj(CartShippingAddressResponse.DataBean addressObj) {
                    this.addressObj = addressObj;
                }

                public int getPgIndex() {
                    return pgIndex;
                }

                public void setPgIndex(int pgIndex) {
                    this.pgIndex = pgIndex;
                }


                /**
                 * Maps null to an empty string for display. getOrderCogs reads the raw field
                 * instead, and treats an empty code the same as a missing one.
                 */
                public String getOrderCode() {
                    if (orderCode == null) {
                        return "";
                    }
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public String getShopOrderId() {
                    if (shopOrderId == null) {
                        return "";
                    }
                    return shopOrderId;
                }

                public void setShopOrderId(String shopOrderId) {
                    this.shopOrderId = shopOrderId;
                }

                public String getAreaEnName() {
                    if (areaEnName == null) {
                        return "";
                    }
                    return areaEnName;
                }

                public void setAreaEnName(String areaEnName) {
                    this.areaEnName = areaEnName;
                }

                public CartConfirmBaseInfoResponse.DataBean.PaymentInformationBean getPaymentInformation() {
                    return paymentInformation;
                }

                public void setPaymentInformation(CartConfirmBaseInfoResponse.DataBean.PaymentInformationBean paymentInformation) {
                    this.paymentInformation = paymentInformation;
                }

                /**
                 * Returned as stored with no empty-list fallback, unlike getContent, so callers
                 * must null-check before iterating.
                 */
                public List<CommodityInfoDetailsBean> getCommodityInfoDetails() {
                    return commodityInfoDetails;
                }

                public void setCommodityInfoDetails(List<CommodityInfoDetailsBean> commodityInfoDetails) {
                    this.commodityInfoDetails = commodityInfoDetails;
                }


                /**
                 * One item line of an order. quantity, price, isGroupMain, isPodProduct and
                 * packageType are boxed Integer and Double, so they stay null when unset. Unboxing
                 * one of them in arithmetic, or comparing it with == against an int, then throws
                 * NullPointerException.
                 */
                public static class CommodityInfoDetailsBean {
                    private String productCode;
                    private String orderCode;
                    private String productImg;
                    private String productName;
                    private String sku;
                    private String productType;
                    private String grams;
                    private Integer quantity;
                    private Double price;
                    private Integer isGroupMain;
                    private Integer isPodProduct;
                    private Integer packageType;
                    /**
                     * bundleDetail and packageDetail share one type, but each getter returns only
                     * its own field, which may be null.
                     */
                    private CartConfirmBunldeDetailResponse.DataBean bundleDetail;
                    private CartConfirmBunldeDetailResponse.DataBean packageDetail;
                    private CogsBean productCogsSet;//定制产品的价格

                    private List<PodShowDetailBean> podDetailList;

                    public CogsBean getProductCogsSet() {
                        return productCogsSet;
                    }

                    public void setProductCogsSet(CogsBean productCogsSet) {
                        this.productCogsSet = productCogsSet;
                    }

                    /**
                     * Exposes the podDetailList field under the property name podList; the list is
                     * returned as stored and may be null.
                     */
                    public List<PodShowDetailBean> getPodList() {
                        return podDetailList;
                    }

                    public void setPodList(List<PodShowDetailBean> podList) {
                        this.podDetailList = podList;
                    }

                    public CartConfirmBunldeDetailResponse.DataBean getBundleDetail() {
                        return bundleDetail;
                    }

                    public void setBundleDetail(CartConfirmBunldeDetailResponse.DataBean bundleDetail) {
                        this.bundleDetail = bundleDetail;
                    }

                    public CartConfirmBunldeDetailResponse.DataBean getPackageDetail() {
                        return packageDetail;
                    }

                    public void setPackageDetail(CartConfirmBunldeDetailResponse.DataBean packageDetail) {
                        this.packageDetail = packageDetail;
                    }

                    public Integer getQuantity() {
                        return quantity;
                    }

                    public void setQuantity(Integer quantity) {
                        this.quantity = quantity;
                    }

                    public Double getPrice() {
                        return price;
                    }

                    public void setPrice(Double price) {
                        this.price = price;
                    }

                    public Integer getIsGroupMain() {
                        return isGroupMain;
                    }

                    public void setIsGroupMain(Integer isGroupMain) {
                        this.isGroupMain = isGroupMain;
                    }

                    public Integer getIsPodProduct() {
                        return isPodProduct;
                    }

                    public void setIsPodProduct(Integer isPodProduct) {
                        this.isPodProduct = isPodProduct;
                    }

                    public Integer getPackageType() {
                        return packageType;
                    }

                    public void setPackageType(Integer packageType) {
                        this.packageType = packageType;
                    }


                    public String getProductCode() {
                        if (productCode == null) {
                            return "";
                        }
                        return productCode;
                    }

                    public void setProductCode(String productCode) {
                        this.productCode = productCode;
                    }

                    public String getOrderCode() {
                        if (orderCode == null) {
                            return "";
                        }
                        return orderCode;
                    }

                    public void setOrderCode(String orderCode) {
                        this.orderCode = orderCode;
                    }

                    public String getProductImg() {
                        if (productImg == null) {
                            return "";
                        }
                        return productImg;
                    }

                    public void setProductImg(String productImg) {
                        this.productImg = productImg;
                    }

                    public String getProductName() {
                        if (productName == null) {
                            return "";
                        }
                        return productName;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public String getSku() {
                        if (sku == null) {
                            return "";
                        }
                        return sku;
                    }

                    public void setSku(String sku) {
                        this.sku = sku;
                    }

                    public String getProductType() {
                        if (productType == null) {
                            return "";
                        }
                        return productType;
                    }

                    public void setProductType(String productType) {
                        this.productType = productType;
                    }

                    // Numeric weights are truncated to a whole number
                    public String getGrams() {
                        // When CommonUtils.canParseDouble accepts the text, it is parsed and cast
                        // to int, which drops the fraction toward zero: "12.7" gives "12" and
                        // "-3.9" gives "-3". A value beyond int range is clamped by the cast, so
                        // "3000000000" gives "2147483647".
                        if (CommonUtils.canParseDouble(grams)) {
                            return (int) Double.parseDouble(grams) + "";
                        } else {
                            // Text that canParseDouble rejects is returned unchanged, except that
                            // null becomes an empty string.
                            if (grams == null) {
                                return "";
                            }
                            return grams;
                        }

                    }

                    public void setGrams(String grams) {
                        this.grams = grams;
                    }


                }
            }
        }
    }
}
