/*
 * A product card record. The SQL_TAG_ constants are tag strings, and the mineSqlTag field holds a
 * tag for each record; nothing in this class checks that it is one of them. The reply may name the
 * price in several spellings, each kept in its own field, and getTrueSellPrice picks the first
 * non-empty one in a fixed order. getPrice and getCategoryId return an empty string instead of
 * null, while the other getters return fields as they are.
 */
package com.cj.dropshipping.dataCore.bean.realm;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class IndexProductBean {

    public static  final  String SQL_TAG_NEW = "SQL_TAG_NEW";
    public static  final  String SQL_TAG_CHEAP = "SQL_TAG_CHEAP";
    public static  final  String SQL_TAG_RECOMMEND = "SQL_TAG_RECOMMEND";
    public static  final  String SQL_TAG_Service_page = "SQL_TAG_Service_page";
    public static  final  String SQL_TAG_SOURCING = "SQL_TAG_SOURCING";
    public static  final  String SQL_TAG_TRENDING = "SQL_TAG_TRENDING";
    /**
     * Its value equals the field name mineSqlTag, so code that refers to that field by name can
     * use this constant.
     */
    public static  final  String SQL_TAG_NAME = "mineSqlTag"; //数据的标记Key

    private String productId;
    private String num;
    private String bigImg;
    private String nameEn;
    private String price;
    private String nameVal;
    /**
     * Gson fills this field from the key isHaveVideo or isHaveVide, and it writes isHaveVideo.
     */
    @SerializedName(value = "isHaveVideo", alternate = "isHaveVide")
    private String isHaveVideo;
    private String id;
    private String sellprice;
    private String published;
    /**
     * SELLPRICE, sellprice and sellPrice are three distinct fields because Java and Gson names are
     * case-sensitive; each matches only its own key spelling.
     */
    private String SELLPRICE;
    private String sellPrice;
    /**
     * bigimg and bigImg are likewise separate fields with separate accessors.
     */
    private String bigimg;
    private String categoryId;
    private String nowPrice;
    private String mineSqlTag;
    private int addMarkStatus;
    private String isPersonalized;
    private double sellDiscount;
    private String isAut;

    public String getIsPersonalized() {
        return isPersonalized;
    }

    public void setIsPersonalized(String isPersonalized) {
        this.isPersonalized = isPersonalized;
    }

    public int getAddMarkStatus() {
        return addMarkStatus;
    }

    public void setAddMarkStatus(int addMarkStatus) {
        this.addMarkStatus = addMarkStatus;
    }

    /**
     * Returns "" when price is null, so callers can concatenate or check length without a null
     * test; getTrueSellPrice reads the field directly and does not rely on this.
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getIsAut() {
        return isAut;
    }

    public void setIsAut(String isAut) {
        this.isAut = isAut;
    }

    public double getSellDiscount() {
        return sellDiscount;
    }

    public void setSellDiscount(double sellDiscount) {
        this.sellDiscount = sellDiscount;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getBigimg() {
        return bigimg;
    }

    public void setBigimg(String bigimg) {
        this.bigimg = bigimg;
    }

    public String getMineSqlTag() {
        return mineSqlTag;
    }

    public void setMineSqlTag(String mineSqlTag) {
        this.mineSqlTag = mineSqlTag;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameVal() {
        return nameVal;
    }

    public void setNameVal(String nameVal) {
        this.nameVal = nameVal;
    }

    public String getIsHaveVideo() {
        return isHaveVideo;
    }

    public void setIsHaveVideo(String isHaveVideo) {
        this.isHaveVideo = isHaveVideo;
    }

    public String getSELLPRICE() {
        return SELLPRICE;
    }

    public void setSELLPRICE(String SELLPRICE) {
        this.SELLPRICE = SELLPRICE;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * True only when addMarkStatus is exactly 1. A value of 0, which is also the value when the
     * key is missing, gives false, as does any other number.
     */
    public boolean isbShowFreeShippingLogo() {
        return addMarkStatus == 1;
    }

    /**
     * Checks sellPrice, then sellprice, then price, and returns the first that is neither null nor
     * empty; for example, sellPrice null, sellprice "" and price "9.90" give "9.90".
     */
    public String getTrueSellPrice() {
        if (!TextUtils.isEmpty(sellPrice)) {
            return sellPrice;
        } else if (!TextUtils.isEmpty(sellprice)) {
            return sellprice;
        } else if (!TextUtils.isEmpty(price)) {
            return price;
        }
        // Reached only when all three are empty, so SELLPRICE is returned unchecked and may itself
        // be null or empty.
        return SELLPRICE;
    }
}
