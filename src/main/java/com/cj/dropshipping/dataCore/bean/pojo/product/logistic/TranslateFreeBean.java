/*
 * Carries one shipping method's quote for a product, mostly as strings, along with the chosen
 * destination country, the inventory it ships from and the weight. Its getters turn missing or
 * zero amounts into display text. When price is exactly "0" or "0.0", getPrice, getFirstFreight
 * and getTailFreight all return "0.00", and an empty logistics or service charge comes back as
 * "0". The three sort fields rank the method under different orderings, and the shown name is
 * looked up through SPHelper from the raw logistic name.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.logistic;

import android.text.TextUtils;

import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.sp.SPHelper;

public class TranslateFreeBean {
    private String aging;
    private String cast;
    private String cnprice;
    private String code;
    private String countryId;
    private String logisticName;
    private String price;
    private String remark;
    private String remoteFee;
    private String serviceCharge;
    private String firstFreight;//首重运费
    private String tailFreight;//续重运费
    private CountryBean selectCountry;
    private String logisticsId;
    private String shopType;
    private String logisticsCharge;
    private int translateAim=0;
    private int shippingMode;
    /**
     * These rankings can be null: a quote without a given ranking keeps null, so unboxing a
     * getter's result into an int throws unless it is checked first.
     */
    private Integer compositeRecommendSort;
    private Integer timePrioritySort;
    private Integer pricePrioritySort;

    /**
     * Starts true, so a quote counts as pre-sell until setbShopeePreSell(false) is called.
     */
    private boolean bShopeePreSell = true;
    private double mWeight;
    private ProductStoreInventoryPojo.DataBean shippingFrom;

    public Integer getPricePrioritySort() {
        return pricePrioritySort;
    }

    public void setPricePrioritySort(Integer pricePrioritySort) {
        this.pricePrioritySort = pricePrioritySort;
    }

    public Integer getTimePrioritySort() {
        return timePrioritySort;
    }

    public void setTimePrioritySort(Integer timePrioritySort) {
        this.timePrioritySort = timePrioritySort;
    }

    public Integer getCompositeRecommendSort() {
        return compositeRecommendSort;
    }

    public void setCompositeRecommendSort(Integer compositeRecommendSort) {
        this.compositeRecommendSort = compositeRecommendSort;
    }

    public int getShippingMode() {
        return shippingMode;
    }

    public void setShippingMode(int shippingMode) {
        this.shippingMode = shippingMode;
    }

    public String getLogisticsCharge() {
        // Null or empty falls back to "0", not to the "0.00" the freight getters use, so callers
        // formatting both should not assume one style.
        if(TextUtils.isEmpty(logisticsCharge)){
            return "0";
        }
        return logisticsCharge;
    }

    public String getFirstFreight() {
        // A free route hides its freight parts: with price "0" or "0.0" this returns "0.00" even
        // if firstFreight holds, say, "3.5". Only these two spellings match, so a price of "0.00"
        // skips this check and the stored value is returned.
        if("0".equals(price) || "0.0".equals(price) ){
            return "0.00";
        }
        if(TextUtils.isEmpty(firstFreight)){
            return "0.00";
        }
        return firstFreight;
    }

    public void setFirstFreight(String firstFreight) {
        this.firstFreight = firstFreight;
    }

    public String getTailFreight() {
        // Applies the same zero-price rule as getFirstFreight to the continued-weight part.
        if("0".equals(price) || "0.0".equals(price) ){
            return "0.00";
        }
        if(TextUtils.isEmpty(tailFreight)){
            return "0.00";
        }
        return tailFreight;
    }

    public void setTailFreight(String tailFreight) {
        this.tailFreight = tailFreight;
    }

    public void setLogisticsCharge(String logisticsCharge) {
        this.logisticsCharge = logisticsCharge;
    }

    public String getServiceCharge() {
        if(TextUtils.isEmpty(serviceCharge)){
            return "0";
        }
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public CountryBean getSelectCountry() {
        return selectCountry;
    }

    public void setSelectCountry(CountryBean selectCountry) {
        this.selectCountry = selectCountry;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public int getTranslateAim() {
        return translateAim;
    }

    public void setTranslateAim(int translateAim) {
        this.translateAim = translateAim;
    }

    /**
     * Has no default, unlike the service and logistics charges, so this may return null.
     */
    public String getRemoteFee() {
        return remoteFee;
    }

    public void setRemoteFee(String remoteFee) {
        this.remoteFee = remoteFee;
    }

    public ProductStoreInventoryPojo.DataBean getShippingFrom() {
        return shippingFrom;
    }

    public void setShippingFrom(ProductStoreInventoryPojo.DataBean shippingFrom) {
        this.shippingFrom = shippingFrom;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getCnprice() {
        return cnprice;
    }

    public void setCnprice(String cnprice) {
        this.cnprice = cnprice;
    }

    public String getPrice() {

        // Traced: "0" gives "0.00", "12.5" gives "12.5", and null comes back unchanged, since only
        // the two zero spellings are rewritten.
        if("0".equals(price) || "0.0".equals(price) ){
            return "0.00";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    /**
     * Returns the raw name as stored; getLogisticNameShow gives the text passed through SPHelper.
     */
    public String getLogisticName() {
        return logisticName;
    }

    public String getLogisticNameShow() {
        // Looks up the display form by handing the raw name to the shared SPHelper instance, so
        // the result depends on what that helper holds at call time.
        return SPHelper.getSpHelper().getShowMethodName(logisticName);
    }

    public void setLogisticName(String logisticName) {
        this.logisticName = logisticName;
    }

    public String getAging() {
        return aging;
    }

    public void setAging(String aging) {
        this.aging = aging;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public boolean isbShopeePreSell() {
        return bShopeePreSell;
    }

    public void setbShopeePreSell(boolean bShopeePreSell) {
        this.bShopeePreSell = bShopeePreSell;
    }

    /**
     * The weight is kept as a double, apart from the string amounts, and nothing in this class
     * derives a price from it.
     */
    public double getmWeight() {
        return mWeight;
    }

    public void setmWeight(double mWeight) {
        this.mWeight = mWeight;
    }
}
