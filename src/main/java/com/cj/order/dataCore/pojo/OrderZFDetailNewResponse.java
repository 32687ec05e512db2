/*
 * Holds a parsed order-detail response in which one data object carries the whole order, its
 * supplier groups, their product rows, quantity price tiers and bundle children. Gson fills the
 * fields by name from the JSON and leaves Java defaults where a key is missing. Data is reached
 * top-down, from DataDTO through supplierList and each supplier's productList to the
 * ProductListDTO rows, which hold stepList and ProductBean lists. A few getters compute display
 * values instead of returning the raw field: a placeholder logistic name, a tier price chosen by
 * item count, variant keys joined from a JSON array, and counts and URL lists built from review
 * uploads. Product rows also carry state that the UI sets after parsing, such as the checked flag,
 * edit mode and rating input.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;

/**
 * <p>描述：订单详情实体（所有状态合体）</p>
 */
public class OrderZFDetailNewResponse extends BaseNoResultResponse {

    /**
     * Stays null if the response JSON has no data key, so callers must check getData() before
     * reading any nested field.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One order in any status: totals, fees, address, payment and dispute fields sit side by side,
     * and a given status fills only some of them. A field whose key Gson does not find keeps its
     * Java default (0, 0.0, false or null), so a zero amount can mean either absent or a real
     * zero.
     */
    public static class DataDTO {

        private String areaEnName;
        private String shippingAddress;
        private String orderCode;
        private long createDate;
        private long paymentDate;
        private double amount;//price

        private String zip;
        private String city;
        private String country;
        private String customerName;//客户姓名
        private String consigneeId;
        private String storageNo2Name;
        private double postage;//邮费
        private String logisticName;
        private String shippingAddress2;
        private String email;
        private double orderWeight;
        private String iossNumber;
        /**
         * Line items are reached through this list: each supplier carries its own productList, so
         * item detail sits two levels below the order totals. It may be null when the JSON omits
         * it.
         */
        private List<SupplierListDTO> supplierList;
        private boolean openDispute;
        private String province;
        private String countyTown;
        private String taxid;

        /**
         * Each tax amount is stored on its own and no getter here adds them up, so any tax total
         * shown must be computed by the caller.
         */
        private double icmsTaxes;
        private double iossTaxes;
        private double iossTaxHandlingFee;//IOSS税费手续费
        private int iossType;

        //优惠金额
        private double discountMoney;
        private double productDiscountMoney;//整个商品优惠总和
        private double postageDiscountMoney;//整个邮费优惠总和

        private int postageSettlementMethod;//0-按重量计算 1-按商品计算
        private double orderAmount;//订单金额，产品总金额+邮费

        /**
         * The class stores the server's value as received and never recomputes it; changing
         * orderAmount, postage or discountMoney through setters leaves this value as it was.
         */
        private double payableAmount;//实际支付金额（orderAmount+postage-discountMoney）
        private long paymentExpirationTime;
        private String paymentType;
        /**
         * Holds a single dispute id, while detailDisputeInfoVO below carries a list of ids;
         * nothing here links the two, so each is read on its own.
         */
        private String disputeId;
        /**
         * Status is kept as a string code, with statusDesc as separate text; no method here maps
         * one to the other.
         */
        private String status;
        private String statusDesc;

        private double dutyTaxes;

        public double getDutyTaxes() {
            return dutyTaxes;
        }

        public void setDutyTaxes(double dutyTaxes) {
            this.dutyTaxes = dutyTaxes;
        }

        public String getAreaEnName() {
            return areaEnName;
        }

        public void setAreaEnName(String areaEnName) {
            this.areaEnName = areaEnName;
        }

        public int getLogisticsEnquiryStatus() {
            return logisticsEnquiryStatus;
        }

        public void setLogisticsEnquiryStatus(int logisticsEnquiryStatus) {
            this.logisticsEnquiryStatus = logisticsEnquiryStatus;
        }


        private int logisticsEnquiryStatus;//0-支持物流查询 -1-不支持

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public double getProductDiscountMoney() {
            return productDiscountMoney;
        }

        public void setProductDiscountMoney(double productDiscountMoney) {
            this.productDiscountMoney = productDiscountMoney;
        }

        public double getPostageDiscountMoney() {
            return postageDiscountMoney;
        }

        public void setPostageDiscountMoney(double postageDiscountMoney) {
            this.postageDiscountMoney = postageDiscountMoney;
        }

        public double getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(double payableAmount) {
            this.payableAmount = payableAmount;
        }

        /**
         * Null when the key is absent from the JSON; no getter swaps in an empty list.
         */
        private List<String> paymentOrderCodeList;
        private int taxesType;


        public int getTaxesType() {
            return taxesType;
        }

        public void setTaxesType(int taxesType) {
            this.taxesType = taxesType;
        }

        public double getIcmsTaxes() {
            return icmsTaxes;
        }

        public void setIcmsTaxes(double icmsTaxes) {
            this.icmsTaxes = icmsTaxes;
        }

        public String getCountyTown() {
            return countyTown;
        }

        public void setCountyTown(String countyTown) {
            this.countyTown = countyTown;
        }

        public List<String> getPaymentOrderCodeList() {
            return paymentOrderCodeList;
        }

        public void setPaymentOrderCodeList(List<String> paymentOrderCodeList) {
            this.paymentOrderCodeList = paymentOrderCodeList;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        /**
         * Wrapper around a list of dispute ids; the wrapper and its list may each be null when the
         * JSON leaves them out.
         */
        public static class DetailDisputeInfoVODTO {
            private List<String> disputeIds;

            public List<String> getDisputeIds() {
                return disputeIds;
            }

            public void setDisputeIds(List<String> disputeIds) {
                this.disputeIds = disputeIds;
            }
        }

        private DetailDisputeInfoVODTO detailDisputeInfoVO;

        public DetailDisputeInfoVODTO getDetailDisputeInfoVO() {
            return detailDisputeInfoVO;
        }

        public void setDetailDisputeInfoVO(DetailDisputeInfoVODTO detailDisputeInfoVO) {
            this.detailDisputeInfoVO = detailDisputeInfoVO;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getDisputeId() {
            return disputeId;
        }

        public void setDisputeId(String disputeId) {
            this.disputeId = disputeId;
        }

        public String getTaxid() {
            return taxid;
        }

        public void setTaxid(String taxid) {
            this.taxid = taxid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private String phone;
        private String trackingNumber;

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public void setTrackingNumber(String trackingNumber) {
            this.trackingNumber = trackingNumber;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public double getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(double serviceFee) {
            this.serviceFee = serviceFee;
        }

        private double serviceFee;  //流程上是未支付


        public int getPostageSettlementMethod() {
            return postageSettlementMethod;
        }

        public void setPostageSettlementMethod(int postageSettlementMethod) {
            this.postageSettlementMethod = postageSettlementMethod;
        }

        public double getIossTaxHandlingFee() {
            return iossTaxHandlingFee;
        }

        public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
            this.iossTaxHandlingFee = iossTaxHandlingFee;
        }

        public int getIossType() {
            return iossType;
        }

        public void setIossType(int iossType) {
            this.iossType = iossType;
        }

        public int getOrderQuantity() {
            return orderQuantity;
        }

        public void setOrderQuantity(int orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        private int orderQuantity;//订单包含商品总数量

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public double getIossTaxes() {
            return iossTaxes;
        }

        public void setIossTaxes(double iossTaxes) {
            this.iossTaxes = iossTaxes;
        }

        public List<SupplierListDTO> getSupplierList() {
            return supplierList;
        }

        public void setSupplierList(List<SupplierListDTO> supplierList) {
            this.supplierList = supplierList;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public long getPaymentExpirationTime() {
            return paymentExpirationTime;
        }

        public void setPaymentExpirationTime(long paymentExpirationTime) {
            this.paymentExpirationTime = paymentExpirationTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getStorageNo2Name() {
            return storageNo2Name;
        }

        public void setStorageNo2Name(String storageNo2Name) {
            this.storageNo2Name = storageNo2Name;
        }

        public double getOrderWeight() {
            return orderWeight;
        }

        public void setOrderWeight(double orderWeight) {
            this.orderWeight = orderWeight;
        }

        public String getShippingAddress2() {
            return shippingAddress2;
        }

        public void setShippingAddress2(String shippingAddress2) {
            this.shippingAddress2 = shippingAddress2;
        }

        public int getSettlementMethod() {
            return settlementMethod;
        }

        public void setSettlementMethod(int settlementMethod) {
            this.settlementMethod = settlementMethod;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        private int settlementMethod;//结算方式，0－支付余额，1－其他方式

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public long getPaymentDate() {
            return paymentDate;
        }

        public void setPaymentDate(long paymentDate) {
            this.paymentDate = paymentDate;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public String getConsigneeId() {
            return consigneeId;
        }

        public void setConsigneeId(String consigneeId) {
            this.consigneeId = consigneeId;
        }

        public String getIossNumber() {
            return iossNumber;
        }

        public void setIossNumber(String iossNumber) {
            this.iossNumber = iossNumber;
        }

        public String getLogisticName() {
            // TextUtils.isEmpty is true for both null and "", so either gives the "---"
            // placeholder and views can bind the result directly. The field keeps the raw value,
            // and Gson, which reads fields rather than getters, would still write null when
            // serializing.
            if (TextUtils.isEmpty(logisticName)) {
                return "---";
            }
            return logisticName;
        }

        public void setLogisticName(String logisticName) {
            this.logisticName = logisticName;
        }

        public boolean isOpenDispute() {
            return openDispute;
        }

        public void setOpenDispute(boolean openDispute) {
            this.openDispute = openDispute;
        }

        /**
         * One supplier group of the order; its productList holds the rows shown under that
         * supplier and may be null if omitted.
         */
        public static class SupplierListDTO {
            private String supplierName;//店铺名称
            private String supplierId;

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            private List<ProductListDTO> productList;

            public List<ProductListDTO> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListDTO> productList) {
                this.productList = productList;
            }

            /**
             * One quantity tier covering minCount to maxCount inclusive, since getShowRealNowPrice
             * compares with >= and <=. ProductListDTO treats the first tier's minCount as the
             * lowest count and expects the tiers in ascending order.
             */
            public static class StepListBean {
                private int maxCount;
                private int minCount;
                private double stepPrice;
                private double wholeDiscountPrice;

                public double getWholeDiscountPrice() {
                    return wholeDiscountPrice;
                }

                public void setWholeDiscountPrice(double wholeDiscountPrice) {
                    this.wholeDiscountPrice = wholeDiscountPrice;
                }

                public int getMinCount() {
                    return minCount;
                }

                public void setMinCount(int minCount) {
                    this.minCount = minCount;
                }

                //阶梯价向下取两位小数
                public double getStepPrice() {
                    // The getter returns the stored price passed through
                    // MathUtils.format2DotMoneyByFloorMode, while the setter stores the raw value,
                    // so the getter and the field can differ. Every tier lookup in
                    // getShowRealNowPrice goes through this getter.
                    return MathUtils.format2DotMoneyByFloorMode(stepPrice);
                }

                public void setStepPrice(double stepPrice) {
                    this.stepPrice = stepPrice;
                }

                public int getMaxCount() {
                    return maxCount;
                }

                public void setMaxCount(int maxCount) {
                    this.maxCount = maxCount;
                }
            }

            /**
             * Child item of a bundle product, used for both productGroupChildList and
             * groupProductList in ProductListDTO. Unlike ProductListDTO, originalPrice here is a
             * String.
             */
            public static class ProductBean {
                private String id;
                private String image;
                private int itemCount;
                private String nameEn;
                private String originalPrice;
                private double packWeight;
                private double price;
                private String productCode;
                private String sku;
                private double totalPackWeight;
                private String variantKey;

                public String getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(String originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public String getShowVarKey() {
                    // Turns a variant key stored as a JSON string array into display text joined
                    // by " - ": ["Red","XL"] gives "Red - XL" and ["Red"] gives "Red". A null or
                    // empty key gives "-".
                    if (TextUtils.isEmpty(variantKey)) {
                        return "-";
                    }
                    if (!TextUtils.isEmpty(variantKey)) {
                        List<String> list = null;
                        try {
                            // A key that is not a JSON string array, such as the plain text Red,
                            // makes Gson throw; the exception is caught and logged and the raw key
                            // is returned at the end.
                            list = new Gson().fromJson(variantKey, new TypeToken<List<String>>() {
                            }.getType());
                            // An empty array "[]" parses to an empty list, skips the join and also
                            // ends at the final return, so the raw text "[]" is shown.
                            if (!CommonUtils.listIsEmpty(list)) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    // The last element gets no trailing separator, so three parts
                                    // get two separators.
                                    if (i == list.size() - 1) {
                                        stringBuilder.append(list.get(i));
                                    } else {
                                        stringBuilder.append(list.get(i)).append(" - ");
                                    }
                                }
                                return stringBuilder.toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return variantKey;
                }

                public String getVariantKey() {
                    return variantKey;
                }

                public void setVariantKey(String variantKey) {
                    this.variantKey = variantKey;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public double getPackWeight() {
                    return packWeight;
                }

                public void setPackWeight(double packWeight) {
                    this.packWeight = packWeight;
                }

                public String getNameEn() {
                    return nameEn;
                }

                public void setNameEn(String nameEn) {
                    this.nameEn = nameEn;
                }

                public int getItemCount() {
                    return itemCount;
                }

                public void setItemCount(int itemCount) {
                    this.itemCount = itemCount;
                }

                public double getTotalPackWeight() {
                    return totalPackWeight;
                }

                public void setTotalPackWeight(double totalPackWeight) {
                    this.totalPackWeight = totalPackWeight;
                }

                public String getProductCode() {
                    return productCode;
                }

                public void setProductCode(String productCode) {
                    this.productCode = productCode;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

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
            }

            /**
             * One product row in a supplier group, used both for order display and for review
             * input. It holds the pricing inputs that getShowRealNowPrice combines, the bundle
             * child lists, and fields the UI sets after parsing.
             */
            public static class ProductListDTO {
                private double sellPrice;//商品价格
                /**
                 * Gson fills this field from the JSON key isGroupProduct, or from
                 * isCartGroupProduct as the alternate, and writes isGroupProduct when serializing.
                 * The separate groupProduct field below comes from its own key and is what
                 * isZFGroupProduct returns, so the two flags are independent.
                 */
                @SerializedName(alternate = {"isCartGroupProduct"}, value = "isGroupProduct")
                private boolean isCartGroupProduct;//是否是组合产品
                private String id;
                private String productId;
                private String productName;
                private String bigImage;//可能是视频，也可能是图片

                private int quantity;//商品数量
                /**
                 * price and sellPrice are separate fields that carry the same label;
                 * getShowRealNowPrice reads neither, using nowPrice and the tiers instead.
                 */
                private double price;//商品价格

                private List<StepListBean> stepList;
                /**
                 * itemCount is the count compared against tier bounds in getShowRealNowPrice;
                 * quantity above is a separate field that no method here reads.
                 */
                private int itemCount;
                private double nowPrice;

                private String nameEn;
                private String image;
                private String sku;//单品
                private String variantKey;//单品

                private List<ProductBean> productGroupChildList;//组合产品子产品
                private boolean groupProduct;
                private List<ProductBean> groupProductList;//组合产品使用

                private String cjProductId;//单品
                private String cjImage;//单品
                private String cjProductName;//单品

                private int productTabType;//商品类型、0-普通商品，1-限时特卖NowPrice，2-一键铺货，3-样品独享，4-批量购
                private double discount;//折扣 折扣信息，不为空时，则该商品为折扣商品
                private double originalPrice;//原价
                private int isPodProduct;//0-非pod 1-pod

                /**
                 * Not transient, so Gson reads it from the JSON if present and writes it back when
                 * serializing; otherwise it starts false.
                 */
                private boolean checked;//是否被选中
                /**
                 * Marked transient, so Gson neither reads nor writes it: after parsing it is
                 * false, and it lives only in memory for the UI.
                 */
                private transient boolean isEditMode;

                /**
                 * These initial values hold when Gson builds the row through the implicit no-arg
                 * constructor and the JSON lacks the key, giving a message of "" and a count of 5.
                 * An explicit JSON null for rattingMessage overwrites it with null, which
                 * getRattingMessage maps back to "".
                 */
                private String rattingMessage = "";//提交评价的返回字段
                private List<UploadImgBean> uploadImageBeans;//提交评价的返回字段
                private int rattingCount = 5;//提交评价的返回字段

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getBigImage() {
                    return bigImage;
                }

                public void setBigImage(String bigImage) {
                    this.bigImage = bigImage;
                }


                public List<String> getVideos() {
                    // Builds a new list on each call, keeping in list order only the uploads whose
                    // video URL is non-empty. A null or empty upload list yields an empty list,
                    // never null, and changing the result does not change the beans.
                    List<String> list = new ArrayList<>();
                    if (!CommonUtils.listIsEmpty(uploadImageBeans)) {
                        for (UploadImgBean uploadImgBean : uploadImageBeans) {
                            if (!TextUtils.isEmpty(uploadImgBean.getVideoUrl())) {
                                list.add(uploadImgBean.getVideoUrl());
                            }
                        }
                    }
                    return list;
                }

                public List<String> getImgs() {
                    // Walks the uploads the same way as getVideos but collects net URLs, so an
                    // entry with both URLs set appears in both lists and an entry with only a
                    // local path appears in neither.
                    List<String> list = new ArrayList<>();
                    if (!CommonUtils.listIsEmpty(uploadImageBeans)) {
                        for (UploadImgBean uploadImgBean : uploadImageBeans) {
                            if (!TextUtils.isEmpty(uploadImgBean.getNetUrl())) {
                                list.add(uploadImgBean.getNetUrl());
                            }
                        }
                    }
                    return list;
                }


                public String getRattingMessage() {
                    // Maps both null and "" to "", so callers can send or append the message
                    // without a null check.
                    if (TextUtils.isEmpty(rattingMessage)) {
                        return "";
                    }
                    return rattingMessage;
                }

                public void setRattingMessage(String rattingMessage) {
                    this.rattingMessage = rattingMessage;
                }

                public int getRattingCount() {
                    return rattingCount;
                }

                public void setRattingCount(int rattingCount) {
                    this.rattingCount = rattingCount;
                }

                public List<UploadImgBean> getUploadImageBeans() {
                    return uploadImageBeans;
                }

                public void setUploadImageBeans(List<UploadImgBean> uploadImageBeans) {
                    this.uploadImageBeans = uploadImageBeans;
                }

                /**
                 * Counts uploaded media while skipping a leading placeholder row. Only index 0 is
                 * checked: it counts as the placeholder when it is non-null and its local path,
                 * net URL and video URL are all empty.
                 */
                public int getRealUpdateCount() {
                    //说明第一行是占位的
                    if (!CommonUtils.listIsEmpty(uploadImageBeans)) {
                        UploadImgBean uploadImgBean = uploadImageBeans.get(0);
                        // Example: [blank, image, video] gives 3 - 1 = 2, while [image, blank]
                        // gives 2 because a blank row anywhere but first is still counted; a null
                        // first entry is counted as well.
                        return uploadImgBean != null && TextUtils.isEmpty(uploadImgBean.getLocalPath()) &&
                                TextUtils.isEmpty(uploadImgBean.getNetUrl()) &&
                                TextUtils.isEmpty(uploadImgBean.getVideoUrl())
                                ? uploadImageBeans.size() - 1 : uploadImageBeans.size();
                    }
                    // Reached for a null or empty list; a list holding only the placeholder also
                    // comes out as 0, but through the branch above (1 - 1).
                    return 0;
                }

                private int refundQuantity;//退货商品数
                private int resendQuantity;//重发商品数

                public int getRefundQuantity() {
                    return refundQuantity;
                }

                public void setRefundQuantity(int refundQuantity) {
                    this.refundQuantity = refundQuantity;
                }

                public int getResendQuantity() {
                    return resendQuantity;
                }

                public void setResendQuantity(int resendQuantity) {
                    this.resendQuantity = resendQuantity;
                }

                public double getPackWeight() {
                    return packWeight;
                }

                public void setPackWeight(double packWeight) {
                    this.packWeight = packWeight;
                }

                private double packWeight; //pack weight

                private int isUnsalable;// 1 no stock ,0 has stock

                public int getIsUnsalable() {
                    return isUnsalable;
                }

                public void setIsUnsalable(int isUnsalable) {
                    this.isUnsalable = isUnsalable;
                }

                /**
                 * Gson ignores bean accessors, so only the annotation on the field decides which
                 * JSON keys feed this flag.
                 */
                public boolean isCartGroupProduct() {
                    return isCartGroupProduct;
                }

                public void setCartGroupProduct(boolean cartGroupProduct) {
                    isCartGroupProduct = cartGroupProduct;
                }

                public List<ProductBean> getGroupProductList() {
                    return groupProductList;
                }

                public void setGroupProductList(List<ProductBean> groupProductList) {
                    this.groupProductList = groupProductList;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public double getSellPrice() {
                    return sellPrice;
                }

                public void setSellPrice(double sellPrice) {
                    this.sellPrice = sellPrice;
                }

                private int isCollect;

                public int getIsCollect() {
                    return isCollect;
                }

                public void setIsCollect(int isCollect) {
                    this.isCollect = isCollect;
                }

                public String getNameEn() {
                    return nameEn;
                }

                public int getProductTabType() {
                    return productTabType;
                }

                public void setProductTabType(int productTabType) {
                    this.productTabType = productTabType;
                }

                public void setNameEn(String nameEn) {
                    this.nameEn = nameEn;
                }

                public boolean isEditMode() {
                    return isEditMode;
                }

                public void setEditMode(boolean editMode) {
                    isEditMode = editMode;
                }

                public List<StepListBean> getStepList() {
                    return stepList;
                }

                public void setStepList(List<StepListBean> stepList) {
                    this.stepList = stepList;
                }

                public int getItemCount() {
                    return itemCount;
                }

                public void setItemCount(int itemCount) {
                    this.itemCount = itemCount;
                }

                public double getNowPrice() {
                    return nowPrice;
                }

                public void setNowPrice(double nowPrice) {
                    this.nowPrice = nowPrice;
                }

                //限时特卖取nowPrice，否则按数量所在的阶梯取阶梯价
                public double getShowRealNowPrice() {
                    // Flash-sale rows (productTabType 1) use nowPrice and ignore any tiers.
                    if (productTabType == 1) {
                        return nowPrice;
                    } else if (!CommonUtils.listIsEmpty(stepList)) {
                        // A count below the first tier takes the first tier's price and one above
                        // the last tier takes the last tier's price, which relies on stepList
                        // being sorted by count. With tiers 1-9 at 5.00, 10-49 at 4.50 and 50-999
                        // at 4.00, itemCount 0 gives 5.00 and 1200 gives 4.00.
                        if (itemCount < stepList.get(0).getMinCount()) {
                            return stepList.get(0).getStepPrice();
                        } else if (itemCount > stepList.get(stepList.size() - 1).getMaxCount()) {
                            return stepList.get(stepList.size() - 1).getStepPrice();
                        } else {
                            // Otherwise the first tier whose inclusive range holds itemCount wins,
                            // so 20 gives 4.50 in the example above; if tiers overlap, the earlier
                            // one is taken.
                            for (StepListBean bean : stepList) {
                                if (itemCount >= bean.getMinCount() && itemCount <= bean.getMaxCount()) {
                                    return bean.getStepPrice();
                                }
                            }
                        }
                    }
                    // Also reached when itemCount falls in a gap between tiers: with tiers 1-9 and
                    // 20-49, a count of 15 shows nowPrice rather than a tier price.
                    return nowPrice;
                }

                /**
                 * Returns the smallest purchase count: 1 for flash-sale rows or rows without
                 * tiers, otherwise the first tier's minCount, such as 10 when tiers start at
                 * 10-49. It reads only the first tier, matching the ascending order that
                 * getShowRealNowPrice relies on.
                 */
                public int getWholeStartCount() {
                    if (productTabType == 1) {
                        return 1;
                    } else if (CommonUtils.listIsEmpty(stepList)) {
                        return 1;
                    } else {
                        return stepList.get(0).getMinCount();
                    }
                }


                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public List<ProductBean> getProductGroupChildList() {
                    return productGroupChildList;
                }

                public void setProductGroupChildList(List<ProductBean> productGroupChildList) {
                    this.productGroupChildList = productGroupChildList;
                }


                public int getIsPodProduct() {
                    return isPodProduct;
                }

                public void setIsPodProduct(int isPodProduct) {
                    this.isPodProduct = isPodProduct;
                }


                public double getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(double originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public double getDiscount() {
                    return discount;
                }

                public void setDiscount(double discount) {
                    this.discount = discount;
                }

                //购物车或者订单详情都能使用
                public boolean isZFGroupProduct() {
                    // Returns the groupProduct flag, not isCartGroupProduct; code that checks
                    // bundle status must pick the flag that matches the JSON it parsed.
                    return groupProduct;
                }

                public void setGroupProduct(boolean groupProduct) {
                    this.groupProduct = groupProduct;
                }

                public String getCjProductName() {
                    return cjProductName;
                }

                public void setCjProductName(String cjProductName) {
                    this.cjProductName = cjProductName;
                }

                public String getCjImage() {
                    return cjImage;
                }

                public void setCjImage(String cjImage) {
                    this.cjImage = cjImage;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }


                public String getCjProductId() {
                    return cjProductId;
                }

                public void setCjProductId(String cjProductId) {
                    this.cjProductId = cjProductId;
                }

                public String getSku() {
                    return sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public String getVariantKey() {
                    return variantKey;
                }

                /**
                 * Uses the same join as ProductBean.getShowVarKey with one difference: a null or
                 * empty key comes back unchanged (null or "") instead of "-", so callers must
                 * handle null here.
                 */
                public String getShowVarKey() {
                    if (!TextUtils.isEmpty(variantKey)) {
                        List<String> list = null;
                        try {
                            // Text that is not a JSON array, or invalid JSON, is caught and logged
                            // and the raw key is returned; an empty array also returns its raw
                            // text.
                            list = new Gson().fromJson(variantKey, new TypeToken<List<String>>() {
                            }.getType());
                            if (!CommonUtils.listIsEmpty(list)) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    if (i == list.size() - 1) {
                                        stringBuilder.append(list.get(i));
                                    } else {
                                        stringBuilder.append(list.get(i)).append(" - ");
                                    }
                                }
                                return stringBuilder.toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return variantKey;
                }

                public void setVariantKey(String variantKey) {
                    this.variantKey = variantKey;
                }

                /**
                 * A per-row copy of the shop name, separate from SupplierListDTO's supplierName;
                 * nothing here keeps the two in sync.
                 */
                private String supplierName;//店铺名字

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                /**
                 * Only itemCount, not this field, feeds tier price selection and the start count.
                 */
                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }
            }
        }
    }
}
