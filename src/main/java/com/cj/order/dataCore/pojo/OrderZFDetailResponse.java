/*
 * Holds an order's detail data as two lists, products and orders, and has no network or parsing
 * code of its own. ProductBean is one product line: identifiers, price, quantity, weight, discount
 * figures, refund status and two image references, which getAvailableImage merges into one.
 * OrderBean is the order record: recipient and address fields, money totals, fees, settlement
 * codes, status, tracking and dispute references, and several long-valued times. Apart from
 * getAvailableImage, every method only reads or writes its own field, so no value is computed,
 * checked or kept in step with another.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import java.util.List;

public class OrderZFDetailResponse {


    /**
     * Null until set, and an empty list and a missing list are different states, so iterate only
     * after a null check.
     */
    private List<ProductBean> product;
    /**
     * Kept apart from product: no field ties an OrderBean to its ProductBeans, so any pairing by
     * ID or by index is left to the caller.
     */
    private List<OrderBean> order;


    /**
     * Returns the held list itself rather than a copy, so edits made by a caller change this
     * response.
     */
    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    /**
     * One product line. Numeric fields are primitives, so a value left unset reads as 0 or 0.0,
     * never null, while the string fields read as null.
     */
    public static class ProductBean {
        private String ID;
        private String SKU;
        /**
         * A double, so adding several prices can carry binary rounding error; for example, 0.1 +
         * 0.2 gives 0.30000000000000004, so round before showing or comparing totals.
         */
        private double PRICE;
        private int QUANTITY;
        private String cj_product_name;

        private String image;

        /**
         * Read only by getAvailableImage, where a non-empty value wins over image; no accessor
         * here exposes it directly.
         */
        private String cjImage;

        /**
         * Text, while OrderBean.ORDERWEIGHT is an int, so comparing or summing the two needs
         * parsing first.
         */
        private String weight;
        //折扣
        private double discount;
        //原价
        private double originalPrice;

        /**
         * 退款状态
         */
        private String refundStatus;

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        /**
         * Picks one image to show. It returns cjImage when TextUtils.isEmpty finds it neither null
         * nor empty, otherwise image when it is not null (for a String field, instanceof is false
         * only on null), and otherwise the empty string, so the result is never null. Example:
         * cjImage "" and image "a.jpg" give "a.jpg"; cjImage null and image "" give "" from the
         * second branch.
         */
        public String getAvailableImage() {
            if (!TextUtils.isEmpty(cjImage)) {
                return cjImage;
            } else if (image instanceof String) {
                return image;
            }

            return "";
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSKU() {
            return SKU;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public int getQUANTITY() {
            return QUANTITY;
        }

        public void setQUANTITY(int QUANTITY) {
            this.QUANTITY = QUANTITY;
        }

        public String getCj_product_name() {
            return cj_product_name;
        }

        public void setCj_product_name(String cj_product_name) {
            this.cj_product_name = cj_product_name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }
    }

    /**
     * The order record itself. As in ProductBean, primitive fields read as 0 when unset, so a zero
     * fee, weight or time can't be told apart from an absent one.
     */
    public static class OrderBean {


        private String ID;
        private String COUNTRY;
        private String COUNTRY_CODE;
        private String PHONE;
        private String ZIP;
        private String SHIPPING_ADDRESS;
        private String CITY;
        private String VARIANTKEY;
        private String CUSTOMER_NAME;
        private String LOGISTIC_NAME;
        private int ORDER_QUANTITY;
        /**
         * AMOUNT and ORDER_AMOUNT are separate values; nothing here derives either one from the
         * other, from POSTAGE or from the product prices.
         */
        private double AMOUNT;
        /**
         * An int, while ProductBean.weight is text.
         */
        private int ORDERWEIGHT;
        /**
         * A long with no unit fixed in this code; it is 0 when never set.
         */
        private long createDate;
        private String STATUS;
        private String EMAIL;
        private String STORE_NAME;
        //运费
        private double POSTAGE;
        //省
        private String PROVINCE;
        //订单金额
        private double ORDER_AMOUNT;
        //收件地址2
        private String shippingAddress2;
        //支付完成时间
        private long paymentDate;
        //官仓ID
        private String storageId;
        //订单所属的店铺
        private String store;
        //追踪号
        private String TRACKINGNUMBER;
        //纠纷ID
        private String disputeId;
        // 增值税
        private String iossNumber;
        //增值税类型
        private int iossType;
        //支付截止时间
        private long payment_expiration_time;
        // 是否需要入仓
        private String impStorageFlag;
        //结算金额
        private double iossTaxes;
        //结算手续费
        private double iossTaxHandlingFee;
        //商品结算方式
        private int settlementMethod;
        //运费结算方式
        private int postageSettlementMethod;
        //服务费
        private double serviceFee;

        /**
         * 订单类型
         */
        private int type;

        /**
         * 泰国理税号抬头
         */
        private String taxidExtend;


        /**
         * This fee, POSTAGE, iossTaxes and iossTaxHandlingFee are each stored as given; no getter
         * adds them into a total.
         */
        public double getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(double serviceFee) {
            this.serviceFee = serviceFee;
        }

        public int getPostageSettlementMethod() {
            return postageSettlementMethod;
        }

        public void setPostageSettlementMethod(int postageSettlementMethod) {
            this.postageSettlementMethod = postageSettlementMethod;
        }

        /**
         * An int code, 0 when unset; postageSettlementMethod beside it is an independent code, and
         * neither is range-checked here.
         */
        public int getSettlementMethod() {
            return settlementMethod;
        }

        public void setSettlementMethod(int settlementMethod) {
            this.settlementMethod = settlementMethod;
        }

        public double getIossTaxHandlingFee() {
            return iossTaxHandlingFee;
        }

        public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
            this.iossTaxHandlingFee = iossTaxHandlingFee;
        }

        public double getIossTaxes() {
            return iossTaxes;
        }

        public void setIossTaxes(double iossTaxes) {
            this.iossTaxes = iossTaxes;
        }

        /**
         * The flag is text, not a boolean, so callers must compare string values; ContentDTO in
         * OrderZFListResponse holds a field of the same name and type.
         */
        public String getImpStorageFlag() {
            return impStorageFlag;
        }

        public void setImpStorageFlag(String impStorageFlag) {
            this.impStorageFlag = impStorageFlag;
        }

        /**
         * Like paymentDate, a long with no unit fixed here, and 0 when unset, so a zero means
         * absent rather than a real time.
         */
        public long getPayment_expiration_time() {
            return payment_expiration_time;
        }

        public void setPayment_expiration_time(long payment_expiration_time) {
            this.payment_expiration_time = payment_expiration_time;
        }

        /**
         * An int code, 0 when unset, while iossNumber is text and may be null.
         */
        public int getIossType() {
            return iossType;
        }

        public void setIossType(int iossType) {
            this.iossType = iossType;
        }

        public String getIossNumber() {
            return iossNumber;
        }

        public void setIossNumber(String iossNumber) {
            this.iossNumber = iossNumber;
        }

        public String getTRACKINGNUMBER() {
            return TRACKINGNUMBER;
        }

        public void setTRACKINGNUMBER(String TRACKINGNUMBER) {
            this.TRACKINGNUMBER = TRACKINGNUMBER;
        }

        public String getDisputeId() {
            return disputeId;
        }

        public void setDisputeId(String disputeId) {
            this.disputeId = disputeId;
        }

        public String getSTORE_NAME() {
            return STORE_NAME;
        }

        public void setSTORE_NAME(String STORE_NAME) {
            this.STORE_NAME = STORE_NAME;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCITY() {
            return CITY;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }

        public String getCOUNTRY() {
            return COUNTRY;
        }

        public void setCOUNTRY(String COUNTRY) {
            this.COUNTRY = COUNTRY;
        }

        public String getCOUNTRY_CODE() {
            return COUNTRY_CODE;
        }

        public void setCOUNTRY_CODE(String COUNTRY_CODE) {
            this.COUNTRY_CODE = COUNTRY_CODE;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public int getORDER_QUANTITY() {
            return ORDER_QUANTITY;
        }

        public void setORDER_QUANTITY(int ORDER_QUANTITY) {
            this.ORDER_QUANTITY = ORDER_QUANTITY;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getSHIPPING_ADDRESS() {
            return SHIPPING_ADDRESS;
        }

        public void setSHIPPING_ADDRESS(String SHIPPING_ADDRESS) {
            this.SHIPPING_ADDRESS = SHIPPING_ADDRESS;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getZIP() {
            return ZIP;
        }

        public void setZIP(String ZIP) {
            this.ZIP = ZIP;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getLOGISTIC_NAME() {
            return LOGISTIC_NAME;
        }

        public void setLOGISTIC_NAME(String LOGISTIC_NAME) {
            this.LOGISTIC_NAME = LOGISTIC_NAME;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public void setPROVINCE(String PROVINCE) {
            this.PROVINCE = PROVINCE;
        }

        public double getPOSTAGE() {
            return POSTAGE;
        }

        public void setPOSTAGE(double POSTAGE) {
            this.POSTAGE = POSTAGE;
        }

        public double getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(double AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public int getORDERWEIGHT() {
            return ORDERWEIGHT;
        }

        public void setORDERWEIGHT(int ORDERWEIGHT) {
            this.ORDERWEIGHT = ORDERWEIGHT;
        }

        public double getORDER_AMOUNT() {
            return ORDER_AMOUNT;
        }

        public void setORDER_AMOUNT(double ORDER_AMOUNT) {
            this.ORDER_AMOUNT = ORDER_AMOUNT;
        }

        public String getShippingAddress2() {
            return shippingAddress2;
        }

        public void setShippingAddress2(String shippingAddress2) {
            this.shippingAddress2 = shippingAddress2;
        }

        public long getPaymentDate() {
            return paymentDate;
        }

        public void setPaymentDate(long paymentDate) {
            this.paymentDate = paymentDate;
        }

        public String getStorageId() {
            return storageId;
        }

        public void setStorageId(String storageId) {
            this.storageId = storageId;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getVARIANTKEY() {
            return VARIANTKEY;
        }

        public void setVARIANTKEY(String VARIANTKEY) {
            this.VARIANTKEY = VARIANTKEY;
        }

        /**
         * An int code, 0 when unset; ContentDTO.orderType in the list response is a separate field
         * and is not read from here.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTaxidExtend() {
            return taxidExtend;
        }

        public void setTaxidExtend(String taxidExtend) {
            this.taxidExtend = taxidExtend;
        }
    }
}
