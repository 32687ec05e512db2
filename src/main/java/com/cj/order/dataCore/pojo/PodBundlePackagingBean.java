/*
 * Holds one product line: display strings, quantities for ordering, refund and resend, an optional
 * list of deduction detail entries and an untyped payload. Getters for img, productName, sku and
 * orderId return "" in place of null, while price, price1, weight and originalPrice come back as
 * stored, possibly null.
 */
package com.cj.order.dataCore.pojo;

import java.util.ArrayList;
import java.util.List;

public class PodBundlePackagingBean {
    private String img;
    private String productName;
    private String sku;
    private String price;
    private String weight;
    private int quantity;
    private String price1;
    private String orderId;
    private List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> detailList;
    /**
     * isExpand and bZf are independent flags defaulting to false; nothing in this class reads
     * them.
     */
    private boolean isExpand;
    private boolean bZf;

    /**
     * Untyped; callers must know and cast the concrete type they stored.
     */
    private Object obj;

    private String keyValue;
    /**
     * Both counts are plain ints defaulting to 0, with no check against quantity.
     */
    private int refundQuantity;
    private int resendQuantity;

    /**
     * Stored as text like the other prices; no parsing or null substitution happens here.
     */
    private String originalPrice;



    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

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

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public boolean isbZf() {
        return bZf;
    }

    public void setbZf(boolean bZf) {
        this.bZf = bZf;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> getDetailList() {
        // A null field yields a fresh ArrayList that is not stored, so items added to it are lost;
        // call setDetailList to attach a list.
        return detailList == null ? new ArrayList<>() : detailList;
    }

    public void setDetailList(List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public String getOrderId() {
        // Returns "" for a null id, so an empty string and an unset id look the same to callers.
        return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {

        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSku() {
        return sku == null ? "" : sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
