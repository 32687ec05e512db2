/*
 * Holds a product-detail response as read from JSON with Gson. The root object carries one DataDTO
 * under the key "data". DataDTO holds product-level fields plus a list of StanProductsDTO entries,
 * and each of those carries its own price tiers, per-country stock counts and per-storage stock
 * rows. Each @SerializedName gives the JSON key for its field, and fields without one use their
 * own name as the key, so the upper-case keys land in the fields that start with a lower-case
 * letter. No value is computed or checked here: every setter only assigns, and every getter
 * returns the stored value or list reference. Keys missing from the JSON leave objects, strings
 * and lists null and numbers at zero, so readers must null-check before walking the nested lists.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The root wraps everything in one data field, so a missing or null "data" key makes getData()
 * return null and any call chained onto it throws.
 */
public class ProductDetailBeanNew {

    /**
     * Has no annotation, so its JSON key is exactly "data".
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }


    /**
     * Product-level detail. SELLPRICE, WEIGHT, PACKWEIGHT and INVENTORY are kept as String rather
     * than numbers, so callers must parse them and handle null or non-numeric text themselves. The
     * same keys inside StanProductsDTO are typed differently: WEIGHT and PACKWEIGHT are double
     * there.
     */
    public static class DataDTO {

        /**
         * Plain int with no annotation, read from the key "addMarkStatus". It stays 0 when the key
         * is missing, so 0 cannot be told apart from an absent value.
         */
        private int addMarkStatus;

        /**
         * The annotation, not the field name, fixes the JSON key, so renaming the Java field is
         * harmless. Changing the "ID" text makes this value stay null without any error.
         */
        @SerializedName("ID")
        private String iD;
        @SerializedName("NAME")
        private String nAME;
        @SerializedName("NAMEEN")
        private String nAMEEN;
        @SerializedName("VARIANTKEY")
        private String vARIANTKEY;
        @SerializedName("CATEGORYID")
        private String cATEGORYID;
        /**
         * Unlike its neighbours this key is mixed-case "CategoryIds", and it sits beside the
         * single CATEGORYID. Both are plain strings, and no splitting or parsing of their text is
         * done here.
         */
        @SerializedName("CategoryIds")
        private String categoryIds;
        @SerializedName("AUTACCID")
        private String aUTACCID;
        /**
         * INVENTORY is a String at this level, while StanProductsDTO exposes totalInventory and
         * InvsDTO exposes inventory as int. Product-level and variant-level stock are therefore
         * read through different types.
         */
        @SerializedName("INVENTORY")
        private String iNVENTORY;
        @SerializedName("IMG")
        private String iMG;
        @SerializedName("BIGIMG")
        private String bIGIMG;
        /**
         * Gson's String handling also accepts a JSON number here and stores its text, so an input
         * of 0.35 becomes the String "0.35". Turning it back into a number is left to the caller.
         */
        @SerializedName("WEIGHT")
        private String wEIGHT;
        @SerializedName("AUTHORITYSTATUS")
        private String aUTHORITYSTATUS;
        @SerializedName("PRODUCTTYPE")
        private String pRODUCTTYPE;
        @SerializedName("PROPERTYEN")
        private String pROPERTYEN;
        @SerializedName("MATERIALEN")
        private String mATERIALEN;
        @SerializedName("PACKINGKEY")
        private String pACKINGKEY;
        @SerializedName("MATERIALKEY")
        private String mATERIALKEY;
        @SerializedName("DESCRIPTION")
        private String dESCRIPTION;
        @SerializedName("VARIANTKEYEN")
        private String vARIANTKEYEN;
        @SerializedName("MATERIAL")
        private String mATERIAL;
        @SerializedName("CATEGORY")
        private String cATEGORY;

        /**
         * As a primitive int, this is 0 when the key is absent. A JSON number with a fraction,
         * such as 3.5, makes Gson's int reading throw instead of truncating.
         */
        private int consultingCount;

        /**
         * Held as String rather than boolean, so any flag test on it is a text comparison done by
         * the caller.
         */
        private String isAut;

        private String saleStatus;
        @SerializedName("SUPPLIERLINK")
        private String sUPPLIERLINK;
        /**
         * Kept as the exact text received. The SELLPRICE in each StanProductsDTO is read
         * separately, from that entry's own key.
         */
        @SerializedName("SELLPRICE")
        private String sELLPRICE;

        /**
         * Read from the key "wholesaleOff"; defaults to 0 when absent, like the other primitive
         * ints.
         */
        private int wholesaleOff;

        /**
         * nowPrice and updatePriceDate have no annotation, so their JSON keys are exactly their
         * field names. The date stays text and is not parsed into a date type.
         */
        private String nowPrice;

        private String updatePriceDate;
        @SerializedName("PROPERTY")
        private String pROPERTY;
        @SerializedName("CREATEDATE")
        private String cREATEDATE;
        @SerializedName("PACKING")
        private String pACKING;
        @SerializedName("BUYTIME")
        private String bUYTIME;
        /**
         * PACKWEIGHT is a String here but a double in StanProductsDTO. The same key therefore
         * yields different Java types at the two levels and must be handled separately.
         */
        @SerializedName("PACKWEIGHT")
        private String pACKWEIGHT;
        /**
         * accountId and accountName take their JSON keys from their field names.
         */
        private String accountId;
        private String accountName;

        /**
         * Product-level SKU. Each StanProductsDTO carries its own SKU under the same key, and
         * nothing ties the two together.
         */
        @SerializedName("SKU")
        private String sKU;
        /**
         * isUnsold, isHaveVideo and isCollect are Strings rather than booleans, while commentCount
         * is an int that reads 0 when absent.
         */
        private String isUnsold;
        private int commentCount;
        private String isHaveVideo;
        private String isCollect;
        private String keywords;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        /**
         * Read from the key "discountStatus". Its position among the accessors has no effect on
         * how it is mapped.
         */
        private int discountStatus;

        public int getDiscountStatus() {
            return discountStatus;
        }

        public void setDiscountStatus(int discountStatus) {
            this.discountStatus = discountStatus;
        }


        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getIsHaveVideo() {
            return isHaveVideo;
        }

        public void setIsHaveVideo(String isHaveVideo) {
            this.isHaveVideo = isHaveVideo;
        }

        public int getConsultingCount() {
            return consultingCount;
        }

        public void setConsultingCount(int consultingCount) {
            this.consultingCount = consultingCount;
        }

        public String getIsUnsold() {
            return isUnsold;
        }

        public void setIsUnsold(String isUnsold) {
            this.isUnsold = isUnsold;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public int getAddMarkStatus() {
            return addMarkStatus;
        }

        public void setAddMarkStatus(int addMarkStatus) {
            this.addMarkStatus = addMarkStatus;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public String getUpdatePriceDate() {
            return updatePriceDate;
        }

        public void setUpdatePriceDate(String updatePriceDate) {
            this.updatePriceDate = updatePriceDate;
        }

        /**
         * The link to per-variant data. A JSON array under "stanProducts" becomes a list of
         * StanProductsDTO, and the field stays null rather than empty when the key is missing, so
         * iterate only after a null check.
         */
        private List<StanProductsDTO> stanProducts;

        /**
         * Read as a String from the key spelled exactly like the field name.
         */
        private String xiaoShouJianYi;

        public String getXiaoShouJianYi() {
            return xiaoShouJianYi;
        }

        public void setXiaoShouJianYi(String xiaoShouJianYi) {
            this.xiaoShouJianYi = xiaoShouJianYi;
        }

        /**
         * Returns the bean's own list, so adding or removing entries through the result changes
         * this DataDTO.
         */
        public List<StanProductsDTO> getStanProducts() {
            return stanProducts;
        }

        public void setStanProducts(List<StanProductsDTO> stanProducts) {
            this.stanProducts = stanProducts;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }


        /**
         * Image entries as plain Strings. IMG and BIGIMG are separate fields and are not derived
         * from this list.
         */
        private List<String> newImgList;

        public List<String> getNewImgList() {
            return newImgList;
        }

        public void setNewImgList(List<String> newImgList) {
            this.newImgList = newImgList;
        }


        /**
         * An int read from the key "listed"; a missing key and an explicit 0 look the same.
         */
        private int listed;

        public int getListed() {
            return listed;
        }

        public void setListed(int listed) {
            this.listed = listed;
        }

        /* 分类名称*/
        private String entryName;

        public String getEntryName() {
            return entryName;
        }

        public void setEntryName(String entryName) {
            this.entryName = entryName;
        }
        /**
         * Like the other ints, 0 here covers both an absent key and an explicit 0.
         */
        private int isSetWhole;

        /**
         * The field name isList is also its JSON key. The getter is isIsList because the boolean
         * getter prefix is added on top of a name that already starts with "is". A missing key
         * leaves it false.
         */
        private boolean isList;

        public boolean isIsList() {
            return isList;
        }

        public void setIsList(boolean isList) {
            this.isList = isList;
        }

        public int getIsSetWhole() {
            return isSetWhole;
        }

        public void setIsSetWhole(int isSetWhole) {
            this.isSetWhole = isSetWhole;
        }

        public int getWholesaleOff() {
            return wholesaleOff;
        }

        public void setWholesaleOff(int wholesaleOff) {
            this.wholesaleOff = wholesaleOff;
        }

        public String getIsAut() {
            return isAut;
        }

        public void setIsAut(String isAut) {
            this.isAut = isAut;
        }

        /**
         * SUPPLIERLINK is returned as the raw text received; no URL parsing or checking is done.
         */
        public String getSUPPLIERLINK() {
            return sUPPLIERLINK;
        }

        public void setSUPPLIERLINK(String sUPPLIERLINK) {
            this.sUPPLIERLINK = sUPPLIERLINK;
        }
        public String getBIGIMG() {
            return bIGIMG;
        }

        public void setBIGIMG(String bIGIMG) {
            this.bIGIMG = bIGIMG;
        }

        /**
         * Reads pACKINGEN, which is declared just below these accessors. Field position does not
         * affect its mapping to "PACKINGEN".
         */
        public String getPACKINGEN() {
            return pACKINGEN;
        }

        public void setPACKINGEN(String pACKINGEN) {
            this.pACKINGEN = pACKINGEN;
        }

        /**
         * Declared after its accessors; the annotation alone decides that it reads the key
         * "PACKINGEN".
         */
        @SerializedName("PACKINGEN")
        private String pACKINGEN;

        public String getPROPERTYEN() {
            return pROPERTYEN;
        }

        public void setPROPERTYEN(String pROPERTYEN) {
            this.pROPERTYEN = pROPERTYEN;
        }

        public String getVARIANTKEY() {
            return vARIANTKEY;
        }

        public void setVARIANTKEY(String vARIANTKEY) {
            this.vARIANTKEY = vARIANTKEY;
        }

        public String getINVENTORY() {
            return iNVENTORY;
        }

        public void setINVENTORY(String iNVENTORY) {
            this.iNVENTORY = iNVENTORY;
        }

        /**
         * Returns the product-level ID; variant entries keep their own ID and PID values.
         */
        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }


        public String getWEIGHT() {
            return wEIGHT;
        }

        public void setWEIGHT(String wEIGHT) {
            this.wEIGHT = wEIGHT;
        }

        public String getIMG() {
            return iMG;
        }

        public void setIMG(String iMG) {
            this.iMG = iMG;
        }

        public String getMATERIALKEY() {
            return mATERIALKEY;
        }

        public void setMATERIALKEY(String mATERIALKEY) {
            this.mATERIALKEY = mATERIALKEY;
        }

        public String getPACKINGKEY() {
            return pACKINGKEY;
        }

        public void setPACKINGKEY(String pACKINGKEY) {
            this.pACKINGKEY = pACKINGKEY;
        }

        public String getNAMEEN() {
            return nAMEEN;
        }

        public void setNAMEEN(String nAMEEN) {
            this.nAMEEN = nAMEEN;
        }


        public String getPROPERTY() {
            return pROPERTY;
        }

        public void setPROPERTY(String pROPERTY) {
            this.pROPERTY = pROPERTY;
        }

        public String getCREATEDATE() {
            return cREATEDATE;
        }

        public void setCREATEDATE(String cREATEDATE) {
            this.cREATEDATE = cREATEDATE;
        }

        public String getCATEGORYID() {
            return cATEGORYID;
        }

        public void setCATEGORYID(String cATEGORYID) {
            this.cATEGORYID = cATEGORYID;
        }

        public String getCategoryIds() {
            return categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public String getAUTACCID() {
            return aUTACCID;
        }

        public void setAUTACCID(String aUTACCID) {
            this.aUTACCID = aUTACCID;
        }

        public String getPACKING() {
            return pACKING;
        }

        public void setPACKING(String pACKING) {
            this.pACKING = pACKING;
        }

        public String getBUYTIME() {
            return bUYTIME;
        }

        public void setBUYTIME(String bUYTIME) {
            this.bUYTIME = bUYTIME;
        }


        public String getPACKWEIGHT() {
            return pACKWEIGHT;
        }

        public void setPACKWEIGHT(String pACKWEIGHT) {
            this.pACKWEIGHT = pACKWEIGHT;
        }

        public String getVARIANTKEYEN() {
            return vARIANTKEYEN;
        }

        public void setVARIANTKEYEN(String vARIANTKEYEN) {
            this.vARIANTKEYEN = vARIANTKEYEN;
        }


        public String getDESCRIPTION() {
            return dESCRIPTION;
        }

        public void setDESCRIPTION(String dESCRIPTION) {
            this.dESCRIPTION = dESCRIPTION;
        }


        public String getCATEGORY() {
            return cATEGORY;
        }

        public void setCATEGORY(String cATEGORY) {
            this.cATEGORY = cATEGORY;
        }

        public String getMATERIAL() {
            return mATERIAL;
        }

        public void setMATERIAL(String mATERIAL) {
            this.mATERIAL = mATERIAL;
        }


        public String getMATERIALEN() {
            return mATERIALEN;
        }

        public void setMATERIALEN(String mATERIALEN) {
            this.mATERIALEN = mATERIALEN;
        }


        public String getAUTHORITYSTATUS() {
            return aUTHORITYSTATUS;
        }

        public void setAUTHORITYSTATUS(String aUTHORITYSTATUS) {
            this.aUTHORITYSTATUS = aUTHORITYSTATUS;
        }

        public String getSELLPRICE() {
            return sELLPRICE;
        }

        public void setSELLPRICE(String sELLPRICE) {
            this.sELLPRICE = sELLPRICE;
        }

        public String getPRODUCTTYPE() {
            return pRODUCTTYPE;
        }

        public void setPRODUCTTYPE(String pRODUCTTYPE) {
            this.pRODUCTTYPE = pRODUCTTYPE;
        }

        public String getPROPERTYKEY() {
            return pROPERTYKEY;
        }

        public void setPROPERTYKEY(String pROPERTYKEY) {
            this.pROPERTYKEY = pROPERTYKEY;
        }
        /**
         * Declared after its accessors; mapped to "PROPERTYKEY" by its annotation like the other
         * upper-case keys.
         */
        @SerializedName("PROPERTYKEY")
        private String pROPERTYKEY;


        public String getSKU() {
            return sKU;
        }

        public void setSKU(String sKU) {
            this.sKU = sKU;
        }

        /**
         * One entry of the stanProducts list. It carries identity (ID, PID, SKU, VARIANTKEY),
         * WEIGHT and PACKWEIGHT as double, a String SELLPRICE, and three price-tier lists: the two
         * inside wholesalePrice plus tradePrice. It also has two views of stock: countryInvs with
         * per-country counts and invs with per-storage rows.
         */
        public static class StanProductsDTO {
            /**
             * freightDiscount and sellDiscount are ints that read 0 when their keys are absent.
             */
            private int freightDiscount;
            private String isUnsold;

            /**
             * Returns the stored list itself, which is null when "invs" was not in the JSON.
             */
            public List<InvsDTO> getInvs() {
                return invs;
            }

            public void setInvs(List<InvsDTO> invs) {
                this.invs = invs;
            }

            /**
             * Each InvsDTO pairs an inventory count with storageId and vid strings; the list stays
             * null when the key is absent.
             */
            private List<InvsDTO> invs;

            private WholesalePriceDTO wholesalePrice;
            /**
             * priceRatio and retailPrice are double, so a missing key gives 0.0 and cannot be told
             * apart from a real zero. Nothing here relates them to SELLPRICE.
             */
            private double priceRatio;
            private double retailPrice;

            public int getFreightDiscount() {
                return freightDiscount;
            }

            public void setFreightDiscount(int freightDiscount) {
                this.freightDiscount = freightDiscount;
            }

            public int getSellDiscount() {
                return sellDiscount;
            }

            public void setSellDiscount(int sellDiscount) {
                this.sellDiscount = sellDiscount;
            }

            private int sellDiscount;
            /**
             * PID is stored as a String, separate from this entry's own ID.
             */
            @SerializedName("PID")
            private String pID;

            @SerializedName("IMG")
            private String iMG;
            @SerializedName("NAMEEN")
            private String nAMEEN;
            /**
             * Stored as a double. Gson reads a JSON number here directly and also accepts numeric
             * text such as "120", but non-numeric text makes parsing throw.
             */
            @SerializedName("PACKWEIGHT")
            private double pACKWEIGHT;

            @SerializedName("VARIANTKEY")
            private String vARIANTKEY;
            @SerializedName("SELLPRICE")
            private String sELLPRICE;
            @SerializedName("ID")
            private String iD;
            @SerializedName("SKU")
            private String sKU;
            /**
             * WEIGHT follows the same double rules as PACKWEIGHT above.
             */
            @SerializedName("WEIGHT")
            private double wEIGHT;
            /**
             * STANDARD is kept as one String; its contents are not split or parsed here.
             */
            @SerializedName("STANDARD")
            private String sTANDARD;

            /**
             * Returns null when "countryInvs" was absent, so calls such as
             * getCountryInvs().getUsa() need a guard first.
             */
            public CountryInvsDTO getCountryInvs() {
                return countryInvs;
            }

            public void setCountryInvs(CountryInvsDTO countryInvs) {
                this.countryInvs = countryInvs;
            }

            /**
             * A single object, not a list; it is built from the JSON object under "countryInvs".
             */
            private CountryInvsDTO countryInvs;
            /**
             * Raw String; any structure inside its text is left for the caller to parse.
             */
            private String expandField;
            private String shopMethod;
            /**
             * Nothing here checks this value against invs or countryInvs. For example, invs rows
             * of 5 and 7 alongside a totalInventory of 10 are all kept exactly as received.
             */
            private int totalInventory;

            public String getShopMethod() {
                return shopMethod;
            }

            public void setShopMethod(String shopMethod) {
                this.shopMethod = shopMethod;
            }

            public int getTotalInventory() {
                return totalInventory;
            }

            public void setTotalInventory(int totalInventory) {
                this.totalInventory = totalInventory;
            }

            public String getIsUnsold() {
                return isUnsold;
            }

            public void setIsUnsold(String isUnsold) {
                this.isUnsold = isUnsold;
            }

            public String getExpandField() {
                return expandField;
            }

            public void setExpandField(String expandField) {
                this.expandField = expandField;
            }
            /**
             * Same band shape as the wholesale tiers, but a separate type read from the key
             * "tradePrice".
             */
            private List<TradePriceDTO> tradePrice;

            public List<TradePriceDTO> getTradePrice() {
                return tradePrice;
            }

            public void setTradePrice(List<TradePriceDTO> tradePrice) {
                this.tradePrice = tradePrice;
            }

            public WholesalePriceDTO getWholesalePrice() {
                return wholesalePrice;
            }

            public void setWholesalePrice(WholesalePriceDTO wholesalePrice) {
                this.wholesalePrice = wholesalePrice;
            }

            public double getPriceRatio() {
                return priceRatio;
            }

            public void setPriceRatio(double priceRatio) {
                this.priceRatio = priceRatio;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(double retailPrice) {
                this.retailPrice = retailPrice;
            }

            public String getIMG() {
                return iMG;
            }

            public void setIMG(String iMG) {
                this.iMG = iMG;
            }

            public String getNAMEEN() {
                return nAMEEN;
            }

            public void setNAMEEN(String nAMEEN) {
                this.nAMEEN = nAMEEN;
            }

            public double getPACKWEIGHT() {
                return pACKWEIGHT;
            }

            public void setPACKWEIGHT(double pACKWEIGHT) {
                this.pACKWEIGHT = pACKWEIGHT;
            }

            public String getPID() {
                return pID;
            }

            public void setPID(String pID) {
                this.pID = pID;
            }


            public String getVARIANTKEY() {
                return vARIANTKEY;
            }

            public void setVARIANTKEY(String vARIANTKEY) {
                this.vARIANTKEY = vARIANTKEY;
            }

            public String getSELLPRICE() {
                return sELLPRICE;
            }

            public void setSELLPRICE(String sELLPRICE) {
                this.sELLPRICE = sELLPRICE;
            }

            public String getID() {
                return iD;
            }

            public void setID(String iD) {
                this.iD = iD;
            }

            public String getSKU() {
                return sKU;
            }

            public void setSKU(String sKU) {
                this.sKU = sKU;
            }

            public double getWEIGHT() {
                return wEIGHT;
            }

            public void setWEIGHT(double wEIGHT) {
                this.wEIGHT = wEIGHT;
            }

            public String getSTANDARD() {
                return sTANDARD;
            }

            public void setSTANDARD(String sTANDARD) {
                this.sTANDARD = sTANDARD;
            }

            /**
             * Groups two tier lists under one JSON object with the keys "cjWholesalePrice" and
             * "directWholesalePrice". Either list may be null on its own when its key is missing.
             */
            public static class WholesalePriceDTO {
                private List<CjWholesalePriceDTO> cjWholesalePrice;
                private List<DirectWholesalePriceDTO> directWholesalePrice;

                public List<CjWholesalePriceDTO> getCjWholesalePrice() {
                    return cjWholesalePrice;
                }

                public void setCjWholesalePrice(List<CjWholesalePriceDTO> cjWholesalePrice) {
                    this.cjWholesalePrice = cjWholesalePrice;
                }

                public List<DirectWholesalePriceDTO> getDirectWholesalePrice() {
                    return directWholesalePrice;
                }

                public void setDirectWholesalePrice(List<DirectWholesalePriceDTO> directWholesalePrice) {
                    this.directWholesalePrice = directWholesalePrice;
                }

                /**
                 * One quantity band with its unit price. Nothing keeps minimumOrderQuantity at or
                 * below maximumOrderQuantity, or stops bands from overlapping. A band with min 10,
                 * max 49 and price 2.5 is held exactly as received, so a caller choosing a band
                 * for a quantity must compare against both bounds itself.
                 */
                public static class CjWholesalePriceDTO {
                    private int maximumOrderQuantity;
                    private int minimumOrderQuantity;
                    /**
                     * A double, so prices carry binary floating-point rounding; use exact decimal
                     * arithmetic if cents must add up exactly.
                     */
                    private double wholePrice;

                    public int getMinimumOrderQuantity() {
                        return minimumOrderQuantity;
                    }

                    public void setMinimumOrderQuantity(int minimumOrderQuantity) {
                        this.minimumOrderQuantity = minimumOrderQuantity;
                    }

                    public int getMaximumOrderQuantity() {
                        return maximumOrderQuantity;
                    }

                    public void setMaximumOrderQuantity(int maximumOrderQuantity) {
                        this.maximumOrderQuantity = maximumOrderQuantity;
                    }

                    public double getWholePrice() {
                        return wholePrice;
                    }

                    public void setWholePrice(double wholePrice) {
                        this.wholePrice = wholePrice;
                    }
                }

                /**
                 * Has the same three fields as CjWholesalePriceDTO but is a distinct class. A list
                 * of one cannot be assigned to the other without copying each band.
                 */
                public static class DirectWholesalePriceDTO {
                    private int maximumOrderQuantity;
                    private int minimumOrderQuantity;
                    private double wholePrice;

                    public int getMinimumOrderQuantity() {
                        return minimumOrderQuantity;
                    }

                    public void setMinimumOrderQuantity(int minimumOrderQuantity) {
                        this.minimumOrderQuantity = minimumOrderQuantity;
                    }

                    public int getMaximumOrderQuantity() {
                        return maximumOrderQuantity;
                    }

                    public void setMaximumOrderQuantity(int maximumOrderQuantity) {
                        this.maximumOrderQuantity = maximumOrderQuantity;
                    }

                    public double getWholePrice() {
                        return wholePrice;
                    }

                    public void setWholePrice(double wholePrice) {
                        this.wholePrice = wholePrice;
                    }
                }
            }

            /**
             * A third class with the same min, max and price shape. Its bands are read from
             * "tradePrice" and are not merged with the wholesale lists.
             */
            public static class TradePriceDTO {
                private int maximumOrderQuantity;
                private int minimumOrderQuantity;
                private double wholePrice;

                public int getMinimumOrderQuantity() {
                    return minimumOrderQuantity;
                }

                public void setMinimumOrderQuantity(int minimumOrderQuantity) {
                    this.minimumOrderQuantity = minimumOrderQuantity;
                }

                public int getMaximumOrderQuantity() {
                    return maximumOrderQuantity;
                }

                public void setMaximumOrderQuantity(int maximumOrderQuantity) {
                    this.maximumOrderQuantity = maximumOrderQuantity;
                }

                public double getWholePrice() {
                    return wholePrice;
                }

                public void setWholePrice(double wholePrice) {
                    this.wholePrice = wholePrice;
                }
            }

            /**
             * Stock counts read from the JSON keys "th", "usa" and "china". Each is a plain int,
             * so a country missing from the JSON reads 0, the same as real zero stock, and Gson
             * skips keys this class does not declare.
             */
            public static class CountryInvsDTO {
                private int th;

                public int getTh() {
                    return th;
                }

                public void setTh(int th) {
                    this.th = th;
                }

                /**
                 * Reads the field declared below these accessors; its position does not affect the
                 * key "usa".
                 */
                public int getUsa() {
                    return usa;
                }

                public void setUsa(int usa) {
                    this.usa = usa;
                }

                public int getChina() {
                    return china;
                }

                public void setChina(int china) {
                    this.china = china;
                }

                private int usa;
                private int china;
            }

            /**
             * One storage row: an inventory count plus storageId and vid as strings. No uniqueness
             * is enforced, so rows with the same storageId stay as separate list entries.
             */
            public static class InvsDTO {

                /**
                 * A primitive int, so a missing key reads 0 and a fractional JSON number makes
                 * parsing throw.
                 */
                private int inventory;
                private String storageId;
                private String vid;

                public String getVid() {
                    return vid;
                }

                public void setVid(String vid) {
                    this.vid = vid;
                }

                public int getInventory() {
                    return inventory;
                }

                public void setInventory(int inventory) {
                    this.inventory = inventory;
                }

                public String getStorageId() {
                    return storageId;
                }

                public void setStorageId(String storageId) {
                    this.storageId = storageId;
                }

            }
        }
    }
}
