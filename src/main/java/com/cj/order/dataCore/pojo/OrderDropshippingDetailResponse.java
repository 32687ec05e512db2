/*
 * Models an order-detail reply. Its single DataBean groups a summary with money and status fields,
 * the client address, logistics data, and two lists of product rows. Unlike the sibling responses,
 * several nested classes declare setters, so callers can fill or change the client and logistics
 * parts and swap whole sections of DataBean after the reply is built. Product rows can nest: a row
 * may point to another row as its packet item and carry its own packet and child lists.
 * getItemType folds three stored markers into one display category. getPacketProduct on DataBean
 * never returns null, but the other list getters may.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.dataCore.pojo.CogsBean;
import java.util.ArrayList;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Adds only the data field to the inherited status fields; getData() returns it as stored, which
 * may be null.
 */
public class OrderDropshippingDetailResponse extends BaseNoResultResponse implements Serializable {
    private OrderDropshippingDetailResponse.DataBean data;

    public OrderDropshippingDetailResponse.DataBean getData() {
        return data;
    }

    /**
     * Holds the sections of one order. detailVO, orderClientInfoVO and orderLogisticsBaseVO have
     * setters; the two product lists do not.
     */
    public static class DataBean implements Serializable {
        private OrderDropshippingDetailResponse.DataBean.DetailVOBean detailVO;
        private OrderDropshippingDetailResponse.DataBean.OrderClientInfoVOBean orderClientInfoVO;
        private OrderDropshippingDetailResponse.DataBean.OrderLogisticsBaseVOBean orderLogisticsBaseVO;
        /**
         * packetProduct and productVOList share the ProductVOListBean element type, but only
         * packetProduct's getter replaces null with an empty list.
         */
        private List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean> packetProduct;
        private List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean> productVOList;

        public OrderDropshippingDetailResponse.DataBean.DetailVOBean getDetailVO() {
            return detailVO;
        }

        /**
         * Stores the given reference as-is, so later edits made through the caller's reference
         * show up here, and passing null clears the section.
         */
        public void setDetailVO(OrderDropshippingDetailResponse.DataBean.DetailVOBean detailVO) {
            this.detailVO = detailVO;
        }

        public OrderDropshippingDetailResponse.DataBean.OrderClientInfoVOBean getOrderClientInfoVO() {
            return orderClientInfoVO;
        }

        public void setOrderClientInfoVO(OrderDropshippingDetailResponse.DataBean.OrderClientInfoVOBean orderClientInfoVO) {
            this.orderClientInfoVO = orderClientInfoVO;
        }

        public OrderDropshippingDetailResponse.DataBean.OrderLogisticsBaseVOBean getOrderLogisticsBaseVO() {
            return orderLogisticsBaseVO;
        }

        public void setOrderLogisticsBaseVO(OrderDropshippingDetailResponse.DataBean.OrderLogisticsBaseVOBean orderLogisticsBaseVO) {
            this.orderLogisticsBaseVO = orderLogisticsBaseVO;
        }

        public List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean> getPacketProduct() {
            // When the field is null, each call builds a fresh empty ArrayList that is never
            // stored. Items added to that list are lost, and two calls return two different lists.
            // When the field is set, the stored list itself comes back.
            return packetProduct == null ? new ArrayList<>() : packetProduct;
        }

        public List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean> getProductVOList() {
            // Unlike getPacketProduct, this may return null, so loops over it need their own null
            // check.
            return productVOList;
        }

        /**
         * Summary of one order. Money values mix types: dutyTaxes, iossTaxHandlingFee,
         * outboundCost and storageCost are doubles, while postage, totalAmount, discountAmount,
         * icmsTaxes and iossTaxes are strings. Sums across them need explicit parsing.
         */
        public static class DetailVOBean implements Serializable {
            private boolean canDispute;
            private String closeTime;
            private String completeTime;
            private String createDate;
            private String discountAmount;
            private String disputeId;
            /**
             * disputeId and disputeIds are separate fields, and nothing here keeps the single id
             * inside the list.
             */
            private List<String> disputeIds;
            private double dutyTaxes;
            private String icmsTaxes;
            private double iossTaxHandlingFee;
            private String iossTaxes;
            /**
             * iossType, isCompleteAddress, orderStatus, payStatus and taxesType are raw ints whose
             * codes are not defined in this class; each reads 0 when never assigned.
             */
            private int iossType;
            private int isCompleteAddress;
            private String orderCode;
            /**
             * The CogsBean type comes from a shared module; productCogsVo on product rows uses the
             * same type.
             */
            private CogsBean orderCogsVo;
            private OrderDropshippingDetailResponse.DataBean.DetailVOBean.OrderIssueBean orderIssue;
            private String orderNumber;
            private String orderProductAmount;
            private int orderStatus;
            private double outboundCost;
            /**
             * The pack and product deduction counts come in pairs, Num and Quantity, and nothing
             * here ties one to the other.
             */
            private int packDeductionNum;
            private int packDeductionQuantity;
            private int payStatus;
            private String postage;
            private int productDeductionNum;
            private int productDeductionQuantity;
            /**
             * These flags sit beside outboundCost and storageCost and are not derived from them. A
             * cost may be non-zero while its flag is false.
             */
            private boolean showOutBoundCost;
            private boolean showStorageCost;
            private double storageCost;
            private int taxesType;
            private String totalAmount;

            public boolean isCanDispute() {
                return canDispute;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public String getCompleteTime() {
                return completeTime;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public String getDisputeId() {
                return disputeId;
            }

            public List<String> getDisputeIds() {
                return disputeIds;
            }

            public double getDutyTaxes() {
                return dutyTaxes;
            }

            public String getIcmsTaxes() {
                return icmsTaxes;
            }

            public double getIossTaxHandlingFee() {
                return iossTaxHandlingFee;
            }

            public String getIossTaxes() {
                return iossTaxes;
            }

            public int getIossType() {
                return iossType;
            }

            public int getIsCompleteAddress() {
                return isCompleteAddress;
            }

            public String getOrderCode() {
                return orderCode;
            }

            /**
             * orderCode is the only field of this summary with a setter, so it is the one summary
             * value callers can overwrite after the reply is built.
             */
            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public CogsBean getOrderCogsVo() {
                return orderCogsVo;
            }

            public OrderDropshippingDetailResponse.DataBean.DetailVOBean.OrderIssueBean getOrderIssue() {
                return orderIssue;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getOrderProductAmount() {
                return orderProductAmount;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public double getOutboundCost() {
                return outboundCost;
            }

            public int getPackDeductionNum() {
                return packDeductionNum;
            }

            public int getPackDeductionQuantity() {
                return packDeductionQuantity;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public String getPostage() {
                return postage;
            }

            public int getProductDeductionNum() {
                return productDeductionNum;
            }

            public int getProductDeductionQuantity() {
                return productDeductionQuantity;
            }

            public boolean isShowOutBoundCost() {
                return showOutBoundCost;
            }

            public boolean isShowStorageCost() {
                return showStorageCost;
            }

            public double getStorageCost() {
                return storageCost;
            }

            public int getTaxesType() {
                return taxesType;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            /**
             * Holds an issue id and its status as strings; orderIssue stays null when the order
             * carries none.
             */
            public static class OrderIssueBean implements Serializable {
                private String issueId;
                private String issueStatus;

                public String getIssueId() {
                    return issueId;
                }

                public String getIssueStatus() {
                    return issueStatus;
                }
            }
        }

        /**
         * Client address with a setter for every field, so callers can build or correct it field
         * by field. Values are stored unchanged, with no trimming or checks.
         */
        public static class OrderClientInfoVOBean implements Serializable {
            private String city;
            private String consigneeId;
            private String country;
            private String countyTown;
            private String customerName;
            private String email;
            private String iossNumber;
            private String phone;
            private String province;
            private String shippingAddress;
            private String shippingAddress2;
            private String taxid;
            private String zipCode;

            public String getCity() {
                return city;
            }

            /**
             * Like the other setters in this class, this accepts null and empty strings and stores
             * them as given.
             */
            public void setCity(String city) {
                this.city = city;
            }

            public String getConsigneeId() {
                return consigneeId;
            }

            public void setConsigneeId(String consigneeId) {
                this.consigneeId = consigneeId;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getCountyTown() {
                return countyTown;
            }

            public void setCountyTown(String countyTown) {
                this.countyTown = countyTown;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getIossNumber() {
                return iossNumber;
            }

            public void setIossNumber(String iossNumber) {
                this.iossNumber = iossNumber;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getShippingAddress() {
                return shippingAddress;
            }

            public void setShippingAddress(String shippingAddress) {
                this.shippingAddress = shippingAddress;
            }

            public String getShippingAddress2() {
                return shippingAddress2;
            }

            public void setShippingAddress2(String shippingAddress2) {
                this.shippingAddress2 = shippingAddress2;
            }

            public String getTaxid() {
                return taxid;
            }

            public void setTaxid(String taxid) {
                this.taxid = taxid;
            }

            public String getZipCode() {
                return zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }
        }

        /**
         * Logistics area, carrier name and tracking number, all strings with setters;
         * trackingNumber has no counterpart in the address-and-rules response.
         */
        public static class OrderLogisticsBaseVOBean implements Serializable {
            private String areaEnName;
            private String logisticsName;
            private String trackingNumber;

            public String getAreaEnName() {
                return areaEnName;
            }

            public void setAreaEnName(String areaEnName) {
                this.areaEnName = areaEnName;
            }

            public String getLogisticsName() {
                return logisticsName;
            }

            public void setLogisticsName(String logisticsName) {
                this.logisticsName = logisticsName;
            }

            public String getTrackingNumber() {
                return trackingNumber;
            }

            public void setTrackingNumber(String trackingNumber) {
                this.trackingNumber = trackingNumber;
            }
        }

        /**
         * One product row. It can point to another row through item_order_packet and carry two
         * child lists: packetProduct of PackProductList and list of ListBean. Only
         * item_order_packet has a setter.
         */
        public static class ProductVOListBean implements Serializable {
            private List<String> disputeRefundList;
            private List<String> disputeResendList;
            private double grams;
            private int isGroupMain;
            private int isPodProduct;
            /**
             * Has the same type as the row that holds it, so rows can nest to any depth. Only its
             * nullness is used, by getItemType.
             */
            private OrderDropshippingDetailResponse.DataBean.ProductVOListBean item_order_packet;
            /**
             * Its name matches DataBean.packetProduct, but its element type differs, and this
             * getter returns null when unset instead of an empty list.
             */
            private List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean.PackProductList> packetProduct;
            private List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean.ListBean> list;
            private String productCode;
            /**
             * packetProductNumber and subProductNumber are stored counts and are not worked out
             * from packetProduct or list. Each reads 0 when never assigned.
             */
            private int packetProductNumber;
            private double price;
            private CogsBean productCogsVo;
            private String productImg;
            private String productName;
            private String productNameEn;
            private int quantity;
            /**
             * refundQuantity and resendQuantity are ints and are not checked against quantity or
             * against the sizes of the dispute lists.
             */
            private int refundQuantity;
            private int resendQuantity;
            private String sku;
            private int subProductNumber;

            public List<String> getDisputeRefundList() {
                return disputeRefundList;
            }

            public List<String> getDisputeResendList() {
                return disputeResendList;
            }

            public double getGrams() {
                return grams;
            }

            /**
             * 0 bundle, 1 POD product, 2 custom packaging (a row wrapping a packet product), 3
             * plain product; a bundle wins over POD, and POD over packaging.
             */
            public int getItemType() {
                // Only the exact value 1 counts for either flag; 2 or -1 falls through just like
                // 0. For example, isGroupMain 1 with isPodProduct 1 gives 0.
                if (isGroupMain == 1) {
                    return 0;
                }
                if (isPodProduct == 1) {
                    return 1;
                }
                // Only the presence of the packet row is checked, not its contents or
                // packetProduct. With both flags 0, a set packet row gives 2 and null gives 3.
                return item_order_packet != null ? 2 : 3;
            }

            public OrderDropshippingDetailResponse.DataBean.ProductVOListBean getItem_order_packet() {
                return item_order_packet;
            }

            /**
             * Changes what getItemType returns when neither flag is 1. Setting a row moves the
             * result from 3 to 2, and setting null moves it back to 3.
             */
            public void setItem_order_packet(OrderDropshippingDetailResponse.DataBean.ProductVOListBean item_order_packet) {
                this.item_order_packet = item_order_packet;
            }

            public List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean.PackProductList> getPacketProduct() {
                return packetProduct;
            }

            public List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean.ListBean> getList() {
                return list;
            }

            public String getProductCode() {
                return productCode;
            }

            public int getPacketProductNumber() {
                return packetProductNumber;
            }

            public double getPrice() {
                return price;
            }

            public CogsBean getProductCogsVo() {
                return productCogsVo;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNameEn() {
                return productNameEn;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getRefundQuantity() {
                return refundQuantity;
            }

            public int getResendQuantity() {
                return resendQuantity;
            }

            public String getSku() {
                return sku;
            }

            public int getSubProductNumber() {
                return subProductNumber;
            }

            /**
             * A child line with originalPrice kept beside price, both doubles. Nothing here
             * requires price to be at most originalPrice.
             */
            public static class ListBean implements Serializable {
                private double grams;
                private double originalPrice;
                private double price;
                private String productImg;
                private String productNameEn;
                private int quantity;
                private int refundQuantity;
                private int resendQuantity;
                private String sku;

                public double getGrams() {
                    return grams;
                }

                public double getOriginalPrice() {
                    return originalPrice;
                }

                public double getPrice() {
                    return price;
                }

                public String getProductImg() {
                    return productImg;
                }

                public String getProductNameEn() {
                    return productNameEn;
                }

                public int getQuantity() {
                    return quantity;
                }

                public int getRefundQuantity() {
                    return refundQuantity;
                }

                public int getResendQuantity() {
                    return resendQuantity;
                }

                public String getSku() {
                    return sku;
                }
            }

            /**
             * A packet child line. It has the same fields as ListBean minus both prices, so it
             * cannot be priced on its own.
             */
            public static class PackProductList implements Serializable {
                private double grams;
                private String productImg;
                private String productNameEn;
                private int quantity;
                private int refundQuantity;
                private int resendQuantity;
                private String sku;

                public double getGrams() {
                    return grams;
                }

                public String getProductImg() {
                    return productImg;
                }

                public String getProductNameEn() {
                    return productNameEn;
                }

                public int getQuantity() {
                    return quantity;
                }

                public int getRefundQuantity() {
                    return refundQuantity;
                }

                public int getResendQuantity() {
                    return resendQuantity;
                }

                public String getSku() {
                    return sku;
                }
            }

        }
    }
}
