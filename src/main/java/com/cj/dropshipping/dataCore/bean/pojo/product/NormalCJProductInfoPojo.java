/*
 * Product record extending CJBaseProductInfoPojo, with Gson annotations that let several input key
 * spellings fill the same field. Most accessors return fields as stored, but three derive values:
 * needGetOss tests isCompleted, isbSourcingProduct combines isSource with a local flag, and
 * getIsHaveVideo rewrites one raw value. browseTime and warehouseInventoryNum sit in the same
 * object as the product data.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;

public class NormalCJProductInfoPojo extends CJBaseProductInfoPojo {
    /**
     * Boxed, so null means no value was given, and needGetOss treats null as false.
     */
    private Integer isCompleted; //为 0 时需要先获取oss

    /**
     * With Gson, bigImg is the key written out, while bigImage and bigimg are also accepted when
     * reading. If more than one of these keys appears, the last one read wins.
     */
    @SerializedName(value = "bigImg", alternate = {"bigImage", "bigimg"})
    protected String bigImg;            //大图
    protected String english;           //英文产品名称
    protected String productType;           //产品类型
    protected String id;

    /**
     * The input keys num and listedNum both fill this field, and the value stays a String.
     */
    @SerializedName(value = "num", alternate = "listedNum")
    protected String num;   // 备注listedNum可以传入listed number
    protected String nameEn;
    protected String categoryId;
    /**
     * The keys isHaveVideo, isHaveVide and isVedio all fill this field. getIsHaveVideo changes how
     * a value of "1" is read back.
     */
    @SerializedName(value = "isHaveVideo", alternate = {"isHaveVide", "isVedio"})
    //0：商品无视频；1：商品有视频
    protected String isHaveVideo;
    protected String shop_id;
    protected String shop_name;
    protected String shop_logo;
    //是否个性化定制 0：不是个性化定制商品， 1：是个性化定制商品
    protected String isPersonalized;

    private String  ov;
    private String  ovk;

    private String isList;
    private int showFreeShip;


    public String getOv() {
        return ov;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public String getOvk() {
        return ovk;
    }

    public void setOvk(String ovk) {
        this.ovk = ovk;
    }

    /**
     * A local flag that isbSourcingProduct uses only when isSource is not "1".
     * setbSourcingProduct(false) cannot make that getter return false while isSource is "1".
     */
    protected boolean bSourcingProduct = false;

    private String browseTime;

    /**
     * A primitive int, so it reads 0 when unset, which cannot be told apart from a real count of
     * 0.
     */
    private int warehouseInventoryNum;
    protected String isSource;

    /**
     * The supplierId or supplier_id key fills the field named isAut, so getIsAut returns whatever
     * those keys carried.
     */
    @SerializedName(value = "supplierId",alternate = "supplier_id")
    private String isAut;
    public void setIsCompleted(Integer isCompleted) {
        this.isCompleted = isCompleted;
    }

    public Integer getIsCompleted() {
        return isCompleted;
    }
    //是否需要获取oss
    public boolean needGetOss() {
        // The Integer is unboxed only after the null check. For example, null gives false, 0 gives
        // true and 1 gives false.
        return isCompleted != null && isCompleted == 0;
    }

    public int getWarehouseInventoryNum() {
        return warehouseInventoryNum;
    }

    public void setWarehouseInventoryNum(int warehouseInventoryNum) {
        this.warehouseInventoryNum = warehouseInventoryNum;
    }

    public String getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(String browseTime) {
        this.browseTime = browseTime;
    }

    @SerializedName(value = "addMarkStatus",alternate = "")
    public String getIsSource() {
        return isSource;
    }

    public void setIsSource(String isSource) {
        this.isSource = isSource;
    }

    public boolean isbSourcingProduct() {
        // A null isSource, or any value other than "1", falls through to bSourcingProduct. For
        // example, isSource "0" with the flag set to true still returns true.
        if (isSource!=null&&isSource.equals("1")) {
            return true;
        }


        return bSourcingProduct;
    }

    public void setbSourcingProduct(boolean bSourcingProduct) {
        this.bSourcingProduct = bSourcingProduct;
    }

    public String getIsAut() {
        return isAut;
    }

    public void setIsAut(String isAut) {
        this.isAut = isAut;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getIsHaveVideo() {
        // Returns the literal "HAVE_VIDEO" for a raw value of "1" and passes every other value
        // through unchanged, so "0" stays "0" and null stays null. Calling setIsHaveVideo("1") and
        // then this getter therefore does not return "1".
        return "1".equals(isHaveVideo) ? "HAVE_VIDEO" : isHaveVideo;
    }

    public void setIsHaveVideo(String isHaveVideo) {
        this.isHaveVideo = isHaveVideo;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getIsPersonalized() {
        return isPersonalized;
    }

    public void setIsPersonalized(String isPersonalized) {
        this.isPersonalized = isPersonalized;
    }
}
