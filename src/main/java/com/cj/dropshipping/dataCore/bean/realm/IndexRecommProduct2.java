/*
 * Holds one product for a recommendation or browsing list. It is built from either of two source
 * product types, and its getters turn null text into "". Both constructors copy the source's
 * fields and stamp browseTime with today's date from DateUtils; a null source leaves every field
 * at its default. Prices may arrive under several keys, so getOriginSellPrice picks the first
 * non-empty of sellprice, sellPrice, SELLPRICE and price. getTrueSellPrice prefers nowPrice, then
 * discountPrice, then a discounted figure from ProductUtils, before falling back to that same
 * chain.
 */
package com.cj.dropshipping.dataCore.bean.realm;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.google.gson.annotations.SerializedName;

import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ProductUtils;

public class IndexRecommProduct2 {
    private String isList;
    private String bigImg;
    private String categoryId;
    private String productId;
    private String nameEn;
    private String nameVal;
    protected String sellprice;
    protected String SELLPRICE;
    protected String sellPrice;
    protected double sellDiscount;
    protected String discountPrice;
    protected String nowPrice;
    private String price;
    private String showFreeShip;
    private String num;
    private String isPersonalized;
    /**
     * Gson fills this from either the "isHaveVideo" key or the alternate "isHaveVide" key, and
     * writes it back out as "isHaveVideo".
     */
    @SerializedName(alternate = {"isHaveVide"}, value = "isHaveVideo")
    private String isHaveVideo;
    private String versionNum;
    private String mineSqlTag;
    private String browseTime;

    private String id;
    /**
     * Second image source: getBigImg returns it only when bigImg is empty, and neither constructor
     * sets it.
     */
    private String bigImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getIsPersonalized() {
        return isPersonalized;
    }

    public void setIsPersonalized(String isPersonalized) {
        this.isPersonalized = isPersonalized;
    }

    /**
     * Copies the list item's fields one to one, except that isList takes the source's getIsAut
     * value; discountPrice and isPersonalized stay unset.
     */
    public IndexRecommProduct2(IndexProductBean indexProduct) {
        if (indexProduct == null) {
            return;
        }
        this.isList = indexProduct.getIsAut();
        this.bigImg = indexProduct.getBigImg();
        this.productId = indexProduct.getProductId();
        this.nameEn = indexProduct.getNameEn();
        this.nameVal = indexProduct.getNameVal();
        this.num = indexProduct.getNum();
        // Appending "" stores the mark status as text, which isbShowFreeShippingLogo compares with
        // "1".
        this.showFreeShip = indexProduct.getAddMarkStatus() + "";
        this.isHaveVideo = indexProduct.getIsHaveVideo();
        this.categoryId = indexProduct.getCategoryId();
        this.sellprice = indexProduct.getSellprice();
        this.SELLPRICE = indexProduct.getSELLPRICE();
        this.sellPrice = indexProduct.getSellPrice();
        this.sellDiscount = indexProduct.getSellDiscount();
        this.price = indexProduct.getPrice();
        this.nowPrice = indexProduct.getNowPrice();
        this.browseTime = DateUtils.getTodayEnDate();

    }

    /**
     * Takes id as productId and stores the source's already resolved prices. getTrueSellPrice goes
     * into nowPrice, so it wins in this class's getTrueSellPrice. getOriginSellPrice goes into
     * sellPrice, which wins in getOriginSellPrice because sellprice stays unset here. nameVal,
     * price and SELLPRICE also stay null.
     */
    public IndexRecommProduct2(NormalCJProductInfoPojo normalProduct) {
        if (normalProduct == null) {
            return;
        }
        this.isList = normalProduct.getIsAut();
        this.bigImg = normalProduct.getBigImg();
        this.productId = normalProduct.getId();
        this.nameEn = normalProduct.getNameEn();
        this.num = normalProduct.getNum();
        this.showFreeShip = normalProduct.getAddMarkStatus() + "";
        this.isHaveVideo = normalProduct.getIsHaveVideo();
        this.categoryId = normalProduct.getCategoryId();
        this.sellDiscount = normalProduct.getSellDiscount();
        this.nowPrice = normalProduct.getTrueSellPrice();
        this.browseTime = DateUtils.getTodayEnDate();
        this.sellPrice = normalProduct.getOriginSellPrice();

        // isPersonalized is filled only by this constructor or by its setter.
        this.isPersonalized = normalProduct.getIsPersonalized();

    }

    public String getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(String browseTime) {
        this.browseTime = browseTime;
    }

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * True only for the exact text "1"; null, "0" or any other value gives false.
     */
    public boolean isbShowFreeShippingLogo() {
        boolean bShow = TextUtils.equals(showFreeShip, "1") ? true : false;
        return bShow;
    }

    public String getIsList() {
        return isList == null ? "" : isList;
    }

    public void setIsList(String isList) {
        this.isList = isList;
    }

    public String getBigImg() {
        // Falls back to bigImage only when bigImg is null or empty and bigImage has text. For
        // example, bigImg "" with bigImage "a.jpg" gives "a.jpg", while bigImg "" with bigImage
        // null gives "".
        return TextUtils.isEmpty(bigImg) && !TextUtils.isEmpty(bigImage) ? bigImage : bigImg == null ? "" : bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getProductId() {
        return productId == null ? "" : productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getNameEn() {
        return nameEn == null ? "" : nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameVal() {
        return nameVal == null ? "" : nameVal;
    }

    public void setNameVal(String nameVal) {
        this.nameVal = nameVal;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIsHaveVideo() {
        return isHaveVideo == null ? "" : isHaveVideo;
    }

    public void setIsHaveVideo(String isHaveVideo) {
        this.isHaveVideo = isHaveVideo;
    }

    public String getVersionNum() {
        return versionNum == null ? "" : versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getMineSqlTag() {
        return mineSqlTag == null ? "" : mineSqlTag;
    }

    public void setMineSqlTag(String mineSqlTag) {
        this.mineSqlTag = mineSqlTag;
    }

    /**
     * 获取原价
     */
    public String getOriginSellPrice() {
        // Empty strings count as missing, and the checks run in this fixed order. For example,
        // sellprice "" with sellPrice "12.50" returns "12.50" even if SELLPRICE is also set.
        if (!TextUtils.isEmpty(sellprice)) return sellprice;
        if (!TextUtils.isEmpty(sellPrice)) return sellPrice;
        if (!TextUtils.isEmpty(SELLPRICE)) return SELLPRICE;
        if (!TextUtils.isEmpty(price)) return price;
        return "";

    }

    /**
     * Unlike most getters here, returns the raw field, so it can be null.
     */
    public String getNowPrice() {
        return nowPrice;
    }

    /**
     * 获取实际售价
     */
    public String getTrueSellPrice() {
        if (!TextUtils.isEmpty(nowPrice)) return nowPrice;
        if (!TextUtils.isEmpty(discountPrice)) return discountPrice;
        // A discount of 0 or 100 is treated as no discount. When this line is reached, nowPrice is
        // null or empty, so getSmallPrice gets that value along with the original price and the
        // discount, and its result is returned as is.
        if (sellDiscount != 0f && sellDiscount != 100f)
            return ProductUtils.getSmallPrice(getOriginSellPrice(), getNowPrice(), sellDiscount);

        // Without a usable discount, the actual price falls back to the same original-price order
        // used by getOriginSellPrice.
        if (!TextUtils.isEmpty(sellprice)) return sellprice;
        if (!TextUtils.isEmpty(sellPrice)) return sellPrice;
        if (!TextUtils.isEmpty(SELLPRICE)) return SELLPRICE;
        if (!TextUtils.isEmpty(price)) return price;
        return "";
    }

    public String getSellprice() {
        return sellprice == null ? "" : sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public String getSellPrice() {
        return sellPrice == null ? "" : sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSELLPRICE() {
        return SELLPRICE == null ? "" : SELLPRICE;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns 0 when never set, which getTrueSellPrice treats as no discount.
     */
    public double getSellDiscount() {
        return sellDiscount;
    }
}
