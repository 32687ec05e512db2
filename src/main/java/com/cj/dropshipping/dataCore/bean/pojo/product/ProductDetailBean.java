/*
 * Holds a product-detail response as Gson maps it from JSON. The product itself sits in a nested
 * ResultBean, which can also travel between Android components as a Parcelable. ResultBean carries
 * product, supplier, shop, image and inventory data, plus a list of StanProductsBean entries, one
 * per variant; each entry is Parcelable too and is written inside ResultBean's parcel. Several
 * getters turn stored fields into display values: null strings become empty, image lists are
 * created on demand or merged, and a comma-separated property key becomes a list. Each variant
 * keeps an entered quantity, multiInput, which its wholesale and trade tier lookups read to pick a
 * price and a minimum-order label, so the quantity has to be set through setMultiInput or
 * setMultiPreInput before those lookups give tier-specific results.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayItemSpecificsBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;

/**
 * Response wrapper. Callers reach the product through getResult, which stays null when the payload
 * carries neither of the two keys mapped on the field below.
 */
public class ProductDetailBean extends BaseNoResultResponse {
    public static final String HAVE_VIDEO = "HAVE_VIDEO";
    public static final String NO_VIDEO = "NO_VIDEO";

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Gson fills this from a JSON key named either result or data, so both payload shapes end up
     * in the same field.
     */
    @SerializedName(value = "result", alternate = {"data"})
    private ResultBean result;


    public static class ResultBean extends CJBaseProductInfoPojo implements Parcelable {

        /**
         * Price-update time kept as text. getShowUpdatePriceDate checks that it is numeric before
         * parsing and formatting it.
         */
        private String updatePriceDate;


        private String isUnsold;
        private String supplierName;

        public String getEstablishmentAt() {
            return establishmentAt;
        }

        public void setEstablishmentAt(String establishmentAt) {
            this.establishmentAt = establishmentAt;
        }

        private String establishmentAt;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        private String country;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        private String province;

        public Double getNumberEmployees() {
            return numberEmployees;
        }

        public void setNumberEmployees(Double numberEmployees) {
            this.numberEmployees = numberEmployees;
        }

        private Double numberEmployees;

        /**
         * The getter and setter are named for a score but read and write comprehensiveScore, and
         * that field name is the key Gson matches in JSON.
         */
        public Double getScore() {
            return comprehensiveScore;
        }

        public void setScore(Double score) {
            this.comprehensiveScore = score;
        }

        private Double comprehensiveScore;

        public String getSupplierVersion() {
            return supplierVersion;
        }

        public void setSupplierVersion(String supplierVersion) {
            this.supplierVersion = supplierVersion;
        }

        private String supplierVersion;

        public String getSupplierNameEn() {
            return supplierNameEn;
        }

        public void setSupplierNameEn(String supplierNameEn) {
            this.supplierNameEn = supplierNameEn;
        }

        private String supplierNameEn;

        public String getOv() {
            return ov;
        }

        public void setOv(String ov) {
            this.ov = ov;
        }

        private String ov;//是否需要授权


        public boolean isNeedRequestDiscount() {
            return isNeedRequestDiscount;
        }

        public void setNeedRequestDiscount(boolean needRequestDiscount) {
            isNeedRequestDiscount = needRequestDiscount;
        }

        /**
         * Primitive, so it is false whenever the payload omits it. Gson matches the JSON key
         * isNeedRequestDiscount, the field name, not the needRequestDiscount spelling of the
         * setter.
         */
        private boolean isNeedRequestDiscount;

        public String getOvk() {
            return ovk;
        }

        public void setOvk(String ovk) {
            this.ovk = ovk;
        }

        private String ovk;//是否需要订单详情

        public String getLabelJson() {
            return labelJson;
        }

        // Encrypted image addresses start with a fixed prefix
        public boolean hadEncrypt() {
            // The first variant's image is checked first. A match there returns true at once,
            // while a miss falls through to the gallery check instead of returning false.
            if (!CommonUtils.listIsEmpty(getStanProducts())) {
                String detailStandardImg = getStanProducts().get(0).getIMG();
                if (!TextUtils.isEmpty(detailStandardImg) && detailStandardImg.startsWith("dV5MKZRp0")) {
                    return true;
                }
            }
            // Index 0 of the gallery is passed over, so a gallery with a single image never
            // counts. For [main, X, ...] only X's prefix decides the result.
            if (!CommonUtils.listIsEmpty(getNewImgList()) && getNewImgList().size() > 1) {
                String detailImg = getNewImgList().get(1);//展示主图后面的图片
                return !TextUtils.isEmpty(detailImg) && detailImg.startsWith("dV5MKZRp0");
            }
            // Reached when the first variant's image does not match and the gallery has fewer than
            // two entries.
            return false;
        }

        public void setLabelJson(String labelJson) {
            this.labelJson = labelJson;
        }

        private String labelJson;


        /**
         * Plain int, so it is 0 until set. It is the last value written to and read from the
         * Parcel.
         */
        private int defaultWarehousePosition;

        /**
         * Returns the boxed value as stored, so it is null when the payload omits it. Unboxing it
         * straight into a boolean test would then throw NullPointerException.
         */
        public Boolean isShowInquiry() {
            return isShowInquiry;
        }

        public void setShowInquiry(Boolean showInquiry) {
            isShowInquiry = showInquiry;
        }

        private Boolean isShowInquiry;//是否显示询盘按钮


        public int getDefaultWarehousePosition() {
            return defaultWarehousePosition;
        }

        public void setDefaultWarehousePosition(int defaultWarehousePosition) {
            this.defaultWarehousePosition = defaultWarehousePosition;
        }

        /**
         * Rebuilds the bean from a Parcel. Every read must keep the same order and type as the
         * matching write in writeToParcel, because a Parcel carries no field names and one shifted
         * read misaligns every value after it.
         */
        protected ResultBean(Parcel in) {
            BIGIMG = in.readString();
            PACKWEIGHT = in.readString();
            PROPERTYEN = in.readString();
            VARIANTKEYEN = in.readString();
            DESCRIPTION = in.readString();
            ID = in.readString();
            WEIGHT = in.readString();
            IMG = in.readString();
            NAMEEN = in.readString();
            CATEGORYID = in.readString();
            MATERIALEN = in.readString();
            CategoryIds = in.readString();
            isHaveVideo = in.readString();
            AUTHORITYSTATUS = in.readString();
            NAME = in.readString();
            listed = in.readString();
            PROPERTYKEY = in.readString();
            SKU = in.readString();
            // createTypedArrayList returns null when a null list was written, so getStanProducts
            // can still be null after a round trip.
            stanProducts = in.createTypedArrayList(StanProductsBean.CREATOR);
            shop_id = in.readString();
            shop_name = in.readString();
            shop_logo = in.readString();
            supplier_id = in.readString();
            customMessage = in.readString();
            // These price fields are not declared in this class; they come from the
            // CJBaseProductInfoPojo hierarchy and are carried here so the parent's values survive
            // the Parcel too.
            sellprice = in.readString();
            sellPrice = in.readString();
            SELLPRICE = in.readString();
            nowPrice = in.readString();
            // readDouble pairs with writeDouble on the other side. Changing either to another type
            // would corrupt every value read after it.
            sellDiscount = in.readDouble();
            // Inventory rows are rebuilt with ProductStoreInventoryPojo.DataBean's own CREATOR, so
            // its layout must match what writeTypedList wrote.
            productInventoryResult = in.createTypedArrayList(ProductStoreInventoryPojo.DataBean.CREATOR);
            PRODUCTTYPE = in.readString();
            commentCount = in.readInt();
            defaultWarehousePosition = in.readInt();
        }

        /**
         * Android uses this to rebuild ResultBean instances from a Parcel and to allocate arrays
         * of them.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        /**
         * Returns empty instead of null so callers can compare or concatenate without a null
         * check. The shop id and shop name getters below follow the same rule; the shop logo
         * getter does not.
         */
        public String getSupplier_id() {
            return supplier_id == null ? "" : supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getShop_id() {
            return shop_id == null ? "" : shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name == null ? "" : shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        /**
         * Boxed, so it can be null when absent from the payload. Unboxing the result of isbCollect
         * directly would then throw.
         */
        private Boolean bCollect;

        /**
         * Gives back the boxed flag unchanged, null included.
         */
        public Boolean isbCollect() {
            return bCollect;
        }

        public void setbCollect(Boolean bCollect) {
            this.bCollect = bCollect;
        }


        private int commentCount;


        private List<ProductStoreInventoryPojo.DataBean> productInventoryResult;// 库存

        private List<String> newImgList;//轮播图
        /**
         * Extra images appended after the carousel images by getNewAndFilmImages.
         */
        private List<String> filmImages;

        private String isAut;//能否添加到预授权列表 0:限制 1:无限制

        public Integer getIsSetWhole() {
            return isSetWhole;
        }

        public void setIsSetWhole(Integer isSetWhole) {
            this.isSetWhole = isSetWhole;
        }

        private Integer isSetWhole;


        public Integer getWholesaleOff() {
            return wholesaleOff;
        }

        public void setWholesaleOff(Integer wholesaleOff) {
            this.wholesaleOff = wholesaleOff;
        }

        private Integer wholesaleOff;//是否支持批发


        /**
         * Unlike the shop id and name getters, this returns the stored value with null passed
         * through.
         */
        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        private String PRODUCTTYPE;//积分商品标识:  PRODUCTTYPE=3,则是积分商品

        /**
         * Gson accepts either the snake_case or the camelCase key for each of these shop and
         * supplier fields, while the Java field keeps the snake_case name.
         */
        @SerializedName(value = "shop_logo", alternate = {"shopLogo"})
        private String shop_logo;

        @SerializedName(value = "shop_id", alternate = {"shopId", "shopID"})
        private String shop_id;

        @SerializedName(value = "shop_name", alternate = {"shopName"})
        private String shop_name;

        @SerializedName(value = "supplier_id", alternate = {"supplierId"})
        private String supplier_id;

        // 自定义信息
        private String customMessage;

        public String getCustomMessage() {
            return customMessage;
        }

        public void setCustomMessage(String customMessage) {
            this.customMessage = customMessage;
        }

        public String getUpdatePriceDate() {
            return updatePriceDate;
        }

        public void setUpdatePriceDate(String updatePriceDate) {
            this.updatePriceDate = updatePriceDate;
        }

        public String getIsUnsold() {
            return isUnsold;
        }

        public void setIsUnsold(String isUnsold) {
            this.isUnsold = isUnsold;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getShowUpdatePriceDate() {
            // Returns empty unless updatePriceDate is non-empty and CommonUtils.canParseInt
            // accepts it. This guard keeps Long.parseLong below from throwing on text that is not
            // a number.
            if (TextUtils.isEmpty(updatePriceDate) || !CommonUtils.canParseInt(updatePriceDate)) {
                return "";
            }

            // The stamp is parsed as a long and DateUtils turns it into text with an English month
            // name, which is then placed after the fixed "Price Updated on " wording.
            return String.format("Price Updated on %s", DateUtils.getDateToStringEnMonth(Long.parseLong(updatePriceDate)));
        }

        public List<String> getNewImgList() {
            // On the first call with no list set, an empty list is created and stored. Callers
            // therefore always get a non-null list, and items they add stay in this bean.
            if (newImgList == null) {
                newImgList = new ArrayList<>();
            }
            return newImgList;
        }

        public void setNewImgList(List<String> newImgList) {
            // Accepts null; the getter above replaces it with an empty list on the next read.
            this.newImgList = newImgList;
        }

        public List<String> getFilmImages() {
            // Same lazy creation as the carousel list, so additions to the returned list are kept.
            if (filmImages == null) {
                filmImages = new ArrayList<>();
            }
            return filmImages;
        }

        public void setFilmImages(List<String> filmImages) {
            this.filmImages = filmImages;
        }

        /**
         * Merges carousel images and film images in that order, so [a, b] and [c] give [a, b, c].
         * When one side is empty, the other list object itself is returned rather than a copy, so
         * changes the caller makes reach the stored list; only the merged case returns a new list.
         */
        public List<String> getNewAndFilmImages() {
            if (CommonUtils.listIsEmpty(filmImages)) {
                // An empty or null film list goes through getNewImgList, which also replaces a
                // null carousel list with a stored empty one.
                return getNewImgList();
            } else {
                // Tests the raw field, so a null carousel list is not created on this path.
                if (CommonUtils.listIsEmpty(newImgList)) {
                    return filmImages;
                }
                List<String> imageUrls = new ArrayList<>();
                imageUrls.addAll(getNewImgList());
                imageUrls.addAll(getFilmImages());
                return imageUrls;
            }
        }

        public String getIsAut() {
            return isAut;
        }

        public void setIsAut(String isAut) {
            this.isAut = isAut;
        }

        public boolean isbSupport() {
            // Reads the raw shop_id, so both null and an empty string give false, and any
            // non-empty id gives true.
            return !TextUtils.isEmpty(shop_id);
        }


        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<ProductStoreInventoryPojo.DataBean> getProductInventoryResult() {
            return productInventoryResult;
        }

        public void setProductInventoryResult(List<ProductStoreInventoryPojo.DataBean> productInventoryResult) {
            this.productInventoryResult = productInventoryResult;
        }

        public String getPRODUCTTYPE() {
            return PRODUCTTYPE;
        }

        public void setPRODUCTTYPE(String PRODUCTTYPE) {
            this.PRODUCTTYPE = PRODUCTTYPE;
        }

        private String BIGIMG;
        private String PACKWEIGHT;
        private String PROPERTYEN;//"颜色:gold Color-尺寸:box+4g|Collier|5g|10g|1pair Earstud-字体:go-gir|wh"
        private String VARIANTKEYEN;//规格
        private String DESCRIPTION;
        private String ID; //产品id
        private String WEIGHT;
        private String IMG;
        private String NAMEEN;
        private String CATEGORYID;
        private String MATERIALEN;

        private String CategoryIds;//所属类别

        private String isHaveVideo;//是否具备视频  1表示具备，0则不具备

        private String AUTHORITYSTATUS;

        private String NAME;
        private String listed;

        private String PROPERTYKEY;
        private String SKU;

        public Boolean getMyProduct() {
            return myProduct;
        }

        public void setMyProduct(Boolean myProduct) {
            this.myProduct = myProduct;
        }

        private Boolean myProduct;//是否是我的产品

        public String getIsCollect() {
            // Turns the boxed flag into "1" only when it is TRUE; both null and FALSE give "0".
            return myProduct != null && myProduct ? "1" : "0";
        }

        public String getCategoryIds() {
            return CategoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            CategoryIds = categoryIds;
        }

        public String getIsHaveVideo() {
            return isHaveVideo;
        }

        public void setIsHaveVideo(String isHaveVideo) {
            this.isHaveVideo = isHaveVideo;
        }

        /**
         * Per-variant entries. No getter replaces a null here, so code such as hadEncrypt checks
         * CommonUtils.listIsEmpty before indexing.
         */
        private List<StanProductsBean> stanProducts;


        public String getBIGIMG() {
            return BIGIMG;
        }

        public void setBIGIMG(String BIGIMG) {
            this.BIGIMG = BIGIMG;
        }

        public String getPACKWEIGHT() {
            return PACKWEIGHT;
        }

        public void setPACKWEIGHT(String PACKWEIGHT) {
            this.PACKWEIGHT = PACKWEIGHT;
        }

        public String getPROPERTYEN() {
            return PROPERTYEN;
        }

        public void setPROPERTYEN(String PROPERTYEN) {
            this.PROPERTYEN = PROPERTYEN;
        }

        public String getVARIANTKEYEN() {
            // Null becomes an empty string here, unlike most neighbouring getters, which pass null
            // through.
            return VARIANTKEYEN == null ? "" : VARIANTKEYEN;
        }

        public void setVARIANTKEYEN(String VARIANTKEYEN) {
            this.VARIANTKEYEN = VARIANTKEYEN;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getWEIGHT() {
            return WEIGHT;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        public String getIMG() {
            return IMG;
        }

        public void setIMG(String IMG) {
            this.IMG = IMG;
        }

        public String getNAMEEN() {
            return NAMEEN;
        }

        public void setNAMEEN(String NAMEEN) {
            this.NAMEEN = NAMEEN;
        }

        public String getCATEGORYID() {
            return CATEGORYID;
        }

        public void setCATEGORYID(String CATEGORYID) {
            this.CATEGORYID = CATEGORYID;
        }

        public String getMATERIALEN() {
            return MATERIALEN;
        }

        public void setMATERIALEN(String MATERIALEN) {
            this.MATERIALEN = MATERIALEN;
        }

        public String getAUTHORITYSTATUS() {
            return AUTHORITYSTATUS;
        }

        public void setAUTHORITYSTATUS(String AUTHORITYSTATUS) {
            this.AUTHORITYSTATUS = AUTHORITYSTATUS;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getListed() {
            return listed;
        }

        public void setListed(String listed) {
            this.listed = listed;
        }

        public String getPROPERTYKEY() {
            return PROPERTYKEY;
        }

        public List<String> getProductPropList() {
            // Splits a comma-separated PROPERTYKEY into keys. With a comma present, every space is
            // stripped first, so "Color, Size" gives [Color, Size].
            if (!TextUtils.isEmpty(PROPERTYKEY) && PROPERTYKEY.contains(",")) {
                String keyList = PROPERTYKEY.replaceAll(" ", "");
                // Arrays.asList gives a fixed-size list, so adding to the result throws
                // UnsupportedOperationException. split drops trailing empty pieces, so "a,b,"
                // gives [a, b], while "a,,b" keeps an empty middle entry.
                return Arrays.asList(keyList.split(","));
            } else if (!TextUtils.isEmpty(PROPERTYKEY)) {
                // Without a comma the key is returned whole, spaces included, so "Plug Type" stays
                // one entry. The single-element list cannot be modified.
                return Collections.singletonList(PROPERTYKEY);
            }
            // A null or empty key gives a new, modifiable empty list.
            return new ArrayList<>();
        }

        public void setPROPERTYKEY(String PROPERTYKEY) {
            this.PROPERTYKEY = PROPERTYKEY;
        }

        public String getSKU() {
            return SKU;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public List<StanProductsBean> getStanProducts() {
            return stanProducts;
        }

        public void setStanProducts(List<StanProductsBean> stanProducts) {
            this.stanProducts = stanProducts;
        }


        /**
         * No-argument constructor available to Gson and to code that builds the bean field by
         * field.
         */
        public ResultBean() {
        }


        @Override
        public int describeContents() {
            // 0 tells Android the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(BIGIMG);
            parcel.writeString(PACKWEIGHT);
            parcel.writeString(PROPERTYEN);
            parcel.writeString(VARIANTKEYEN);
            parcel.writeString(DESCRIPTION);
            parcel.writeString(ID);
            parcel.writeString(WEIGHT);
            parcel.writeString(IMG);
            parcel.writeString(NAMEEN);
            parcel.writeString(CATEGORYID);
            parcel.writeString(MATERIALEN);
            parcel.writeString(CategoryIds);
            parcel.writeString(isHaveVideo);
            parcel.writeString(AUTHORITYSTATUS);
            parcel.writeString(NAME);
            parcel.writeString(listed);
            parcel.writeString(PROPERTYKEY);
            parcel.writeString(SKU);
            // writeTypedList calls each variant's own writeToParcel, nesting StanProductsBean's
            // layout inside this one. A null list is written as a marker that reads back as null.
            parcel.writeTypedList(stanProducts);
            parcel.writeString(shop_id);
            parcel.writeString(shop_name);
            parcel.writeString(shop_logo);
            parcel.writeString(supplier_id);
            parcel.writeString(customMessage);
            parcel.writeString(sellprice);
            parcel.writeString(sellPrice);
            parcel.writeString(SELLPRICE);
            parcel.writeString(nowPrice);
            parcel.writeDouble(sellDiscount);
            parcel.writeTypedList(productInventoryResult);
            parcel.writeString(PRODUCTTYPE);
            parcel.writeInt(commentCount);
            parcel.writeInt(defaultWarehousePosition);
        }

        /**
         * One variant of the product. Besides its own identity and size data, it holds two tier
         * lists, the CJ wholesale tiers inside wholesalePrice and the tradePrice tiers. Every tier
         * lookup below is evaluated against the quantity held in multiInput.
         */
        public static class StanProductsBean extends CJBaseProductInfoPojo implements Parcelable {

            /**
             * Tier list read by the "Pre" lookups. Its first entry's minimum and last entry's
             * maximum bound the quantity range those lookups use.
             */
            private List<ProductMultiPriceBean> tradePrice;
            private WholeSalePriceBean wholesalePrice;
            private int isCombine;//是否有组合品在卖(0无，1有)
            private List<ProductCombineBean> combineProduct;//组合品详情
            /**
             * Starts as empty rather than null, but the Parcel or a JSON null can still set it to
             * null; getMultiVarKey handles both.
             */
            private String VARIANTKEY = "";

            public String getMineInputTargetPrice() {
                return mineInputTargetPrice;
            }

            public void setMineInputTargetPrice(String mineInputTargetPrice) {
                this.mineInputTargetPrice = mineInputTargetPrice;
            }

            private String mineInputTargetPrice;



            public String getUnsoldPrice() {
                return unsoldPrice;
            }

            public void setUnsoldPrice(String unsoldPrice) {
                this.unsoldPrice = unsoldPrice;
            }

            private String unsoldPrice;

            public int getMultiInput() {
                return multiInput;
            }

            public void setMultiInput(int multiInput) {
                // Quantities below the first wholesale tier's minimum are stored as 0, and the
                // lookups treat 0 as "below the first tier". With tiers starting at 10, setting 5
                // stores 0 and setting 12 stores 12; with no tiers the start count is 1, so only
                // values of 0 or less become 0.
                if (multiInput < getWholeStartCount()) {
                    this.multiInput = 0;
                } else {
                    this.multiInput = multiInput;
                }
            }

            public void setMultiPreInput(int multiInput) {
                // Same rule against the first tradePrice tier. Both setters write the same
                // multiInput, so whichever ran last decides what every lookup sees.
                if (multiInput < getWholePreStartCount()) {
                    this.multiInput = 0;
                } else {
                    this.multiInput = multiInput;
                }
            }

            public String getShowWholePrice() {
                // Returns empty when there are no wholesale tiers, before any tier is indexed.
                if (wholesalePrice == null || CommonUtils.listIsEmpty(wholesalePrice.getCjWholesalePrice())) {
                    return "";
                }

                List<ProductMultiPriceBean> priceBeans = wholesalePrice.getCjWholesalePrice();
                // Takes the first tier whose inclusive range holds multiInput and shows its real
                // price after a dollar sign, formatted by MathUtils. With tiers 10–49 at 2.5 and
                // 50–99 at 2.0, 30 shows 2.5 and 60 shows 2.0.
                for (ProductMultiPriceBean bean : priceBeans) {
                    if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity()) {
                        continue;
                    }
                    return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(bean.getRealWholePrice()));

                }

                // No tier matched. A quantity below the first tier's minimum, including the 0
                // stored by setMultiInput, shows the first tier's price, and one above the last
                // tier's maximum shows the last tier's price, so 150 shows 2.0. These fallbacks
                // rely on the list being sorted by quantity.
                if (multiInput < priceBeans.get(0).getMinimumOrderQuantity()) {
                    return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(priceBeans.get(0).getRealWholePrice()));
                } else if (multiInput > priceBeans.get(priceBeans.size() - 1).getMaximumOrderQuantity()) {
                    return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(priceBeans.get(priceBeans.size() - 1).getRealWholePrice()));
                }
                // Reached only when the quantity falls in a gap between tiers, for example 55 with
                // tiers 10–49 and 60–99.
                return "";
            }

            /**
             * Like getShowWholePrice, but shows the discounted price and ignores every tier whose
             * discounted price is not above zero.
             */
            public String getShowWholePriceDis() {
                if (wholesalePrice == null || CommonUtils.listIsEmpty(wholesalePrice.getCjWholesalePrice())) {
                    return "";
                }

                List<ProductMultiPriceBean> priceBeans = wholesalePrice.getCjWholesalePrice();
                for (ProductMultiPriceBean bean : priceBeans) {
                    // A tier with no discount is skipped even when it holds the quantity, so the
                    // result can be empty. Quantity 20 in a 10–49 tier without a discount matches
                    // nothing and triggers neither fallback below.
                    if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity() || !(bean.getDisWholePrice() > 0.0)) {
                        continue;
                    }
                    return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(bean.getDisWholePrice()));

                }

                // Each fallback also requires its edge tier to carry a positive discounted price;
                // otherwise the result is empty.
                if (multiInput < priceBeans.get(0).getMinimumOrderQuantity() && priceBeans.get(0).getDisWholePrice() > 0.0) {
                    return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(priceBeans.get(0).getDisWholePrice()));
                } else if (multiInput > priceBeans.get(priceBeans.size() - 1).getMaximumOrderQuantity() && priceBeans.get(priceBeans.size() - 1).getDisWholePrice() > 0.0) {
                    return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(priceBeans.get(priceBeans.size() - 1).getDisWholePrice()));
                }
                return "";
            }

            /**
             * Same lookup as getShowWholePrice, run over tradePrice, and empty when that list is
             * null or empty.
             */
            public String getShowWholePre() {
                if (!CommonUtils.listIsEmpty(tradePrice)) {
                    for (ProductMultiPriceBean bean : tradePrice) {
                        if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity()) {
                            continue;
                        }
                        return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(bean.getRealWholePrice()));

                    }

                    if (multiInput < tradePrice.get(0).getMinimumOrderQuantity()) {
                        return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(tradePrice.get(0).getRealWholePrice()));
                    } else if (multiInput > tradePrice.get(tradePrice.size() - 1).getMaximumOrderQuantity()) {
                        return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(tradePrice.get(tradePrice.size() - 1).getRealWholePrice()));
                    }
                }
                return "";
            }

            /**
             * Discounted-price version of getShowWholePre, with the same skip rule as
             * getShowWholePriceDis.
             */
            public String getShowWholePreDis() {
                if (!CommonUtils.listIsEmpty(tradePrice)) {
                    for (ProductMultiPriceBean bean : tradePrice) {
                        if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity() || !(bean.getDisWholePrice() > 0.0)) {
                            continue;
                        }
                        return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(bean.getDisWholePrice()));

                    }

                    if (multiInput < tradePrice.get(0).getMinimumOrderQuantity() && tradePrice.get(0).getDisWholePrice() > 0.0) {
                        return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(tradePrice.get(0).getDisWholePrice()));
                    } else if (multiInput > tradePrice.get(tradePrice.size() - 1).getMaximumOrderQuantity() && tradePrice.get(tradePrice.size() - 1).getDisWholePrice() > 0.0) {
                        return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(tradePrice.get(tradePrice.size() - 1).getDisWholePrice()));
                    }
                }
                return "";
            }


            /**
             * Numeric form of getShowWholePrice, with the same tier choice and fallbacks. It
             * returns the raw real price, and 0 where the text version returns empty.
             */
            public double getWholePrice() {
                if (wholesalePrice == null || CommonUtils.listIsEmpty(wholesalePrice.getCjWholesalePrice())) {
                    return 0;
                }

                List<ProductMultiPriceBean> priceBeans = wholesalePrice.getCjWholesalePrice();
                for (ProductMultiPriceBean bean : priceBeans) {
                    if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity()) {
                        continue;
                    }
                    return bean.getRealWholePrice();
                }

                if (multiInput < priceBeans.get(0).getMinimumOrderQuantity()) {
                    return priceBeans.get(0).getRealWholePrice();
                } else if (multiInput > priceBeans.get(priceBeans.size() - 1).getMaximumOrderQuantity()) {
                    return priceBeans.get(priceBeans.size() - 1).getRealWholePrice();
                }

                return 0;
            }

            /**
             * Same tier choice as getWholePrice, but returns each tier's getWholePrice value
             * instead of getRealWholePrice.
             */
            public double getWholePriceLast() {
                if (wholesalePrice == null || CommonUtils.listIsEmpty(wholesalePrice.getCjWholesalePrice())) {
                    return 0;
                }

                List<ProductMultiPriceBean> priceBeans = wholesalePrice.getCjWholesalePrice();
                for (ProductMultiPriceBean bean : priceBeans) {
                    if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity()) {
                        continue;
                    }
                    return bean.getWholePrice();
                }

                if (multiInput < priceBeans.get(0).getMinimumOrderQuantity()) {
                    return priceBeans.get(0).getWholePrice();
                } else if (multiInput > priceBeans.get(priceBeans.size() - 1).getMaximumOrderQuantity()) {
                    return priceBeans.get(priceBeans.size() - 1).getWholePrice();
                }

                return 0;
            }

            /**
             * getWholePrice's lookup run over tradePrice. It returns 0 when that list is empty or
             * the quantity falls in a gap.
             */
            public double getWholePrePrice() {
                if (!CommonUtils.listIsEmpty(tradePrice)) {
                    for (ProductMultiPriceBean bean : tradePrice) {
                        if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity()) {
                            continue;
                        }
                        return bean.getRealWholePrice();
                    }

                    if (multiInput < tradePrice.get(0).getMinimumOrderQuantity()) {
                        return tradePrice.get(0).getRealWholePrice();
                    } else if (multiInput > tradePrice.get(tradePrice.size() - 1).getMaximumOrderQuantity()) {
                        return tradePrice.get(tradePrice.size() - 1).getRealWholePrice();
                    }
                }

                return 0;
            }

            /**
             * As getWholePrePrice, but returning each trade tier's getWholePrice value.
             */
            public double getWholePrePriceLast() {
                if (!CommonUtils.listIsEmpty(tradePrice)) {
                    for (ProductMultiPriceBean bean : tradePrice) {
                        if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity()) {
                            continue;
                        }
                        return bean.getWholePrice();
                    }

                    if (multiInput < tradePrice.get(0).getMinimumOrderQuantity()) {
                        return tradePrice.get(0).getWholePrice();
                    } else if (multiInput > tradePrice.get(tradePrice.size() - 1).getMaximumOrderQuantity()) {
                        return tradePrice.get(tradePrice.size() - 1).getWholePrice();
                    }
                }

                return 0;
            }

            /**
             * Drops the first dash-separated segment of VARIANTKEY and joins the rest with the 、
             * separator. "Red-XL-Cotton" gives "XL、Cotton", "Red-XL" gives "XL", and a key without
             * a dash gives empty.
             */
            public String getMultiVarKey() {
                String strV = "";
                if (!TextUtils.isEmpty(VARIANTKEY)) {
                    String[] v = VARIANTKEY.split("-");
                    if (v.length > 1) {
                        StringBuilder key = new StringBuilder();
                        for (int i = 1; i < v.length; i++) {
                            // The separator follows every piece except the last, so no trailing
                            // separator is left.
                            if (i < v.length - 1) {
                                key.append(v[i]).append("、");
                            } else {
                                key.append(v[i]);
                            }
                        }
                        strV = key.toString();
                    }

                }
                return strV;
            }

            /**
             * Builds the minimum-order label for the tier that applies to multiInput. With tiers
             * 10–49 and 50–99, 0 and 30 both give "MOQ ≥ 10", while 120 is past getWholeEndCount
             * and gives "MOQ ≥ 50".
             */
            public String getWholeStartNum() {
                if (wholesalePrice == null || CommonUtils.listIsEmpty(wholesalePrice.getCjWholesalePrice())) {
                    return "";
                }

                List<ProductMultiPriceBean> priceBeans = wholesalePrice.getCjWholesalePrice();
                String priceAge = "";

                // 0 is what setMultiInput stores for quantities under the first minimum, so it
                // maps to the first tier's label.
                if (multiInput == 0) {
                    priceAge = String.format("MOQ ≥ %s", priceBeans.get(0).getMinimumOrderQuantity());
                } else if (multiInput > getWholeEndCount()) {
                    priceAge = String.format("MOQ ≥ %s", wholesalePrice.getCjWholesalePrice().get(wholesalePrice.getCjWholesalePrice().size() - 1).getMinimumOrderQuantity());
                } else {
                    // A quantity in a gap between tiers matches nothing, and the label stays
                    // empty.
                    for (ProductMultiPriceBean bean : priceBeans) {
                        if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity()) {
                            continue;
                        }
                        priceAge = String.format("MOQ ≥ %s", bean.getMinimumOrderQuantity());
                        break;
                    }
                }

                return priceAge;
            }

            /**
             * Same label logic as getWholeStartNum over tradePrice, with the upper bound taken
             * from getWholePreEndCount.
             */
            public String getWholePreStartNum() {
                if (CommonUtils.listIsEmpty(tradePrice)) {
                    return "";
                }

                List<ProductMultiPriceBean> priceBeans = tradePrice;
                String priceAge = "";

                if (multiInput == 0) {
                    priceAge = String.format("MOQ ≥ %s", priceBeans.get(0).getMinimumOrderQuantity());
                } else if (multiInput > getWholePreEndCount()) {
                    priceAge = String.format("MOQ ≥ %s", tradePrice.get(tradePrice.size() - 1).getMinimumOrderQuantity());
                } else {
                    for (ProductMultiPriceBean bean : priceBeans) {
                        if (multiInput < bean.getMinimumOrderQuantity() || multiInput > bean.getMaximumOrderQuantity()) {
                            continue;
                        }
                        priceAge = String.format("MOQ ≥ %s", bean.getMinimumOrderQuantity());
                        break;
                    }
                }

                return priceAge;
            }

            public int getWholeStartCount() {
                // First wholesale tier's minimum, or 1 when there are no tiers; setMultiInput
                // compares against this value.
                return wholesalePrice == null || CommonUtils.listIsEmpty(wholesalePrice.getCjWholesalePrice()) ? 1 : wholesalePrice.getCjWholesalePrice().get(0).getMinimumOrderQuantity();
            }

            public int getWholePreStartCount() {
                return CommonUtils.listIsEmpty(tradePrice) ? 1 : tradePrice.get(0).getMinimumOrderQuantity();
            }

            public int getWholeEndCount() {
                // Last wholesale tier's maximum, or 1 when there are no tiers. getWholeStartNum
                // uses it to decide when a quantity is past every tier.
                return wholesalePrice == null || CommonUtils.listIsEmpty(wholesalePrice.getCjWholesalePrice()) ? 1 : wholesalePrice.getCjWholesalePrice().get(wholesalePrice.getCjWholesalePrice().size() - 1).getMaximumOrderQuantity();
            }

            public int getWholePreEndCount() {
                return CommonUtils.listIsEmpty(tradePrice) ? 1 : tradePrice.get(tradePrice.size() - 1).getMaximumOrderQuantity();
            }


            /**
             * Quantity entered for this variant, where 0 means none or below the first tier. It is
             * not carried through the Parcel, so it is 0 after a round trip.
             */
            private int multiInput;
            private int sampleCount;//样品订单数量 需要转为批发起批量推荐

            public void setTradePrice(List<ProductMultiPriceBean> tradePrice) {
                this.tradePrice = tradePrice;
            }

            public void setWholesalePrice(WholeSalePriceBean wholesalePrice) {
                this.wholesalePrice = wholesalePrice;
            }

            public int getTotalInventory() {
                return totalInventory;
            }

            public int getIsCombine() {
                return isCombine;
            }

            public void setIsCombine(int isCombine) {
                this.isCombine = isCombine;
            }

            public List<ProductCombineBean> getCombineProduct() {
                return combineProduct;
            }

            public void setCombineProduct(List<ProductCombineBean> combineProduct) {
                this.combineProduct = combineProduct;
            }

            public int getSampleCount() {
                return sampleCount;
            }

            public void setSampleCount(int sampleCount) {
                this.sampleCount = sampleCount;
            }

            public String getIsUnsold() {
                return isUnsold;
            }

            public void setIsUnsold(String isUnsold) {
                this.isUnsold = isUnsold;
            }

            private String isUnsold;

            public void setTotalInventory(int totalInventory) {
                this.totalInventory = totalInventory;
            }

            private int totalInventory;



            public List<ProductMultiPriceBean> getTradePrice() {
                // Returns a fresh empty list when unset. That list is not stored, so items added
                // to it never reach this bean; only setTradePrice stores a list.
                return tradePrice == null ? new ArrayList<>() : tradePrice;
            }


            public WholeSalePriceBean getWholesalePrice() {
                // Returns a new empty WholeSalePriceBean when unset, without storing it, so
                // changes made to that object are lost.
                return wholesalePrice == null ? new WholeSalePriceBean() : wholesalePrice;
            }




            public List<EbayItemSpecificsBean> getEbayItemSpecificsBeanList() {
                return ebayItemSpecificsBeanList;
            }

            public void setEbayItemSpecificsBeanList(List<EbayItemSpecificsBean> ebayItemSpecificsBeanList) {
                this.ebayItemSpecificsBeanList = ebayItemSpecificsBeanList;
            }



            private List<EbayItemSpecificsBean> ebayItemSpecificsBeanList;


            public List<LazadaInputOptionBean.ResultBean> getLazadaVariantOptionLst() {
                return lazadaVariantOptionLst;
            }

            public void setLazadaVariantOptionLst(List<LazadaInputOptionBean.ResultBean> lazadaVariantOptionLst) {
                this.lazadaVariantOptionLst = lazadaVariantOptionLst;
            }

            private List<LazadaInputOptionBean.ResultBean> lazadaVariantOptionLst;


            public String getLazadaWeight() {
                return lazadaWeight;
            }

            public void setLazadaWeight(String lazadaWeight) {
                this.lazadaWeight = lazadaWeight;
            }

            public String getLazadaLength() {
                return lazadaLength;
            }

            public void setLazadaLength(String lazadaLength) {
                this.lazadaLength = lazadaLength;
            }

            public String getLazadaWigth() {
                return lazadaWigth;
            }

            public void setLazadaWigth(String lazadaWigth) {
                this.lazadaWigth = lazadaWigth;
            }

            public String getLazadaHeight() {
                return lazadaHeight;
            }

            public void setLazadaHeight(String lazadaHeight) {
                this.lazadaHeight = lazadaHeight;
            }

            /**
             * Lazada size fields kept as text and carried through the Parcel in this order.
             */
            private String lazadaWeight;
            private String lazadaLength;
            private String lazadaWigth;
            private String lazadaHeight;


            public int getMineInputInven() {
                return mineInputInven;
            }

            public void setMineInputInven(int mineInputInven) {
                this.mineInputInven = mineInputInven;
            }

            private int mineInputInven;

            /**
             * Variant-level fields separate from ResultBean's fields of the same names. Here
             * PACKWEIGHT and WEIGHT are doubles, while ResultBean keeps them as strings.
             */
            private String IMG;//主图
            private String shopMethod;
            private String NAMEEN;//产品名称
            private double PACKWEIGHT;
            private String PID;
            private double freightDiscount;
            private String ID;
            private String SKU;
            private double WEIGHT;
            private String STANDARD;

            public StanProductsBean() {
            }

            public String getIMG() {
                return IMG;
            }

            public void setIMG(String IMG) {
                this.IMG = IMG;
            }

            public String getShopMethod() {
                return shopMethod;
            }

            public void setShopMethod(String shopMethod) {
                this.shopMethod = shopMethod;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public double getPACKWEIGHT() {
                return PACKWEIGHT;
            }

            public void setPACKWEIGHT(double PACKWEIGHT) {
                this.PACKWEIGHT = PACKWEIGHT;
            }

            public String getPID() {
                return PID;
            }

            public void setPID(String PID) {
                this.PID = PID;
            }

            public String getVARIANTKEY() {
                return VARIANTKEY;
            }

            public void setVARIANTKEY(String VARIANTKEY) {
                this.VARIANTKEY = VARIANTKEY;
            }

            public double getFreightDiscount() {
                return freightDiscount;
            }

            public void setFreightDiscount(double freightDiscount) {
                this.freightDiscount = freightDiscount;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getSKU() {
                // Null becomes an empty string, so callers can compare SKUs without a null check.
                return SKU == null ? "" : SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public double getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(double WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public String getSTANDARD() {
                return STANDARD;
            }

            public void setSTANDARD(String standard) {
                this.STANDARD = standard;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads in the same order writeToParcel writes. Tier lists, multiInput, inventory,
             * combine data and eBay specifics are not in the parcel and come back as null or 0.
             */
            protected StanProductsBean(Parcel in) {
                IMG = in.readString();
                shopMethod = in.readString();
                NAMEEN = in.readString();
                PACKWEIGHT = in.readDouble();
                PID = in.readString();
                VARIANTKEY = in.readString();
                freightDiscount = in.readDouble();
                ID = in.readString();
                SKU = in.readString();
                WEIGHT = in.readDouble();
                STANDARD = in.readString();
                mineInputTargetPrice = in.readString();
                lazadaWeight = in.readString();
                lazadaLength = in.readString();
                lazadaWigth = in.readString();
                lazadaHeight = in.readString();
                // readList fills an existing list, so the list is created first. The
                // LazadaInputOptionBean.ResultBean class loader lets its elements be rebuilt.
                lazadaVariantOptionLst = new ArrayList<LazadaInputOptionBean.ResultBean>();
                in.readList(lazadaVariantOptionLst, LazadaInputOptionBean.ResultBean.class.getClassLoader());
                // Inherited price fields from the CJBaseProductInfoPojo hierarchy, read back in
                // the order they were written.
                sellprice = in.readString();
                sellPrice = in.readString();
                SELLPRICE = in.readString();
                nowPrice = in.readString();
                sellDiscount = in.readDouble();
            }

            public static final Creator<StanProductsBean> CREATOR = new Creator<StanProductsBean>() {
                @Override
                public StanProductsBean createFromParcel(Parcel in) {
                    return new StanProductsBean(in);
                }

                @Override
                public StanProductsBean[] newArray(int size) {
                    return new StanProductsBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel parcel, int i) {

                // Each write has a read at the same position in the Parcel constructor, so both
                // sides change together.
                parcel.writeString(IMG);
                parcel.writeString(shopMethod);
                parcel.writeString(NAMEEN);
                parcel.writeDouble(PACKWEIGHT);
                parcel.writeString(PID);
                parcel.writeString(VARIANTKEY);
                parcel.writeDouble(freightDiscount);
                parcel.writeString(ID);
                parcel.writeString(SKU);
                parcel.writeDouble(WEIGHT);
                parcel.writeString(STANDARD);
                parcel.writeString(mineInputTargetPrice);
                parcel.writeString(lazadaWeight);
                parcel.writeString(lazadaLength);
                parcel.writeString(lazadaWigth);
                parcel.writeString(lazadaHeight);
                // writeList pairs with the readList call in the constructor, and each element goes
                // through Parcel's generic value writing.
                parcel.writeList(lazadaVariantOptionLst);
                parcel.writeString(sellprice);
                parcel.writeString(sellPrice);
                parcel.writeString(SELLPRICE);
                parcel.writeString(nowPrice);
                parcel.writeDouble(sellDiscount);
            }
        }
    }
}
