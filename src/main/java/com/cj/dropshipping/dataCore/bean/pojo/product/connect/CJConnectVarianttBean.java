/*
 * Models a connection-variant response: data holds a conList, parsed from a conList or conDetails
 * key, plus a syncInventory value, and each ConListBean is one variant row. Gson's SerializedName
 * lets each uppercase field be filled from either its uppercase or camel-case key. A few getters
 * smooth over missing data: IMG falls back to image, currency and prices map null to empty text,
 * and propertyKey is stored as JSON text but returned as a parsed list.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.connect;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;
import moudle.cj.common.utils.CommonUtils;

public class CJConnectVarianttBean extends BaseNoResultResponse {

    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public static class ResultBean {

        /**
         * On parsing either key fills conList, while serializing writes conList; getConList
         * returns the stored list, null when the payload had neither key.
         */
        @SerializedName(value = "conList", alternate = "conDetails")
        private List<ConListBean> conList;
        /**
         * Response-level value; each ConListBean also carries its own syncInventory, and the two
         * are set independently.
         */
        private int syncInventory;

        public List<ConListBean> getConList() {
            return conList;
        }

        public void setConList(List<ConListBean> conList) {
            this.conList = conList;
        }

        public int getSyncInventory() {
            return syncInventory;
        }

        public void setSyncInventory(int syncInventory) {
            this.syncInventory = syncInventory;
        }

        /**
         * Implementing Serializable lets a variant row go through Java object serialization; every
         * field declared here is a String, int or boolean.
         */
        public static class ConListBean extends CJBaseProductInfoPojo implements Serializable {
            /**
             * For each annotated field the value name is written when serializing, and both it and
             * the alternates are accepted when parsing; if a payload has both spellings, the one
             * read last wins.
             */
            @SerializedName(alternate = "sku",value = "SKU")
            private String SKU;
            @SerializedName(alternate = "img",value = "IMG")
            private String IMG;
            @SerializedName(alternate = "packWeight",value = "PACKWEIGHT")
            private String PACKWEIGHT;
            @SerializedName(alternate = "logistics",value = "LOGISTICS")
            private String LOGISTICS;
            @SerializedName(alternate = "pid",value = "PID")
            private String PID;
            /**
             * Unannotated fields such as this one are filled only from a JSON key spelled exactly
             * like the field.
             */
            private String prices;
            @SerializedName(alternate = "accPid",value = "ACCPID")
            private String ACCPID;
            @SerializedName(alternate = "accVid",value = "ACCVID")
            private String ACCVID;
            private String shopId;
            private String shopName;
            private String image;
            private String title;
            @SerializedName(alternate = "deCountry",value = "decountry")
            private String decountry;
            @SerializedName(alternate = "deCountryCode",value = "decountryCode")
            private String decountryCode;
            private String id;
            @SerializedName(alternate = "vid",value = "VID")
            private String VID;
            /**
             * STANDARD accepts three spellings on parsing: STANDARD, originStandard or standArd.
             */
            @SerializedName(alternate = {"originStandard","standArd"},value = "STANDARD")
            private String STANDARD;
            private String packVid;
            private String inventoryItemStatus;
            /**
             * Dimensions and volume are kept as strings exactly as received; nothing here converts
             * or validates them.
             */
            private String length;
            private String width;
            private String height;
            private String volume;
            /**
             * Raw JSON array text, e.g. ["Color","Size"]; only getPropertyKey turns it into a
             * list.
             */
            private String propertyKey;
            private String currency;
            private String areaCountryCode;

            private String productType;
            private String isPackConnection;
            private int syncInventory;
            /**
             * bConnect and isShowInquiry have no annotation, so Gson only fills them from keys
             * with those exact names; otherwise they start false and change only through their
             * setters.
             */
            private boolean bConnect;

            private boolean isShowInquiry;

            public boolean isShowInquiry() {
                return isShowInquiry;
            }

            public void setShowInquiry(boolean showInquiry) {
                isShowInquiry = showInquiry;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            /**
             * Parses the JSON-encoded property keys; returns an empty list when absent or unparsable.
             */
            public List<String> getPropertyKey() {
                // Starts with an empty list, so an early return or a parse failure still yields a
                // non-null list.
                List<String> list = new ArrayList<>();
                // Null or empty text returns the empty list without invoking Gson.
                if(TextUtils.isEmpty(propertyKey)){
                    return list;
                }
                try{
                    // The anonymous TypeToken keeps the List<String> element type for Gson; e.g.
                    // text ["Color","Size"] parses to a two-element list that is returned at once,
                    // while text that is not a string array throws and is caught below.
                    list = new Gson().fromJson(propertyKey,new TypeToken<List<String>>(){}.getType());
                    if(!CommonUtils.listIsEmpty(list)){
                        return list;
                    }
                }catch (Exception e){
                    // unparsable value: fall through with what was parsed so far
                }
                // If fromJson threw, list was never reassigned and is still the empty list from
                // the top; a null result, as Gson gives for the text null, becomes a new empty
                // list. Each call parses afresh, so edits to the returned list never reach
                // propertyKey.
                return list == null ? new ArrayList<String>() : list;

            }

            /**
             * Stores the raw text; it is only parsed when getPropertyKey is called.
             */
            public void setPropertyKey(String propertyKey) {
                this.propertyKey = propertyKey;
            }

            public String getCurrency() {
                // Null and empty currency both return an empty string, so callers never get null.
                if(TextUtils.isEmpty(currency)){
                    return "";
                }
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getAreaCountryCode() {
                // Returned as stored, possibly null; unlike currency there is no empty-string
                // mapping.
                return areaCountryCode;
            }

            public void setAreaCountryCode(String areaCountryCode) {
                this.areaCountryCode = areaCountryCode;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getIsPackConnection() {
                return isPackConnection;
            }

            public void setIsPackConnection(String isPackConnection) {
                this.isPackConnection = isPackConnection;
            }

            public int getSyncInventory() {
                return syncInventory;
            }

            public void setSyncInventory(int syncInventory) {
                this.syncInventory = syncInventory;
            }

            public boolean isbConnect() {
                return bConnect;
            }

            public void setbConnect(boolean bConnect) {
                this.bConnect = bConnect;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public String getIMG() {
                // Falls back to image when IMG is null or empty; e.g. IMG "" and image "v.jpg"
                // gives "v.jpg". It can still return null when both are missing.
                if(TextUtils.isEmpty(IMG)){
                    return image;
                }
                return IMG;
            }

            public void setIMG(String IMG) {
                this.IMG = IMG;
            }

            public String getPACKWEIGHT() {
                return PACKWEIGHT;
            }

            public void setPACKWEIGHT(String PACKWEIGHT) {
                this.PACKWEIGHT = PACKWEIGHT;
            }

            public String getLOGISTICS() {
                return LOGISTICS;
            }

            public void setLOGISTICS(String LOGISTICS) {
                this.LOGISTICS = LOGISTICS;
            }

            public String getPID() {
                return PID;
            }

            public void setPID(String PID) {
                this.PID = PID;
            }

            public String getPrices() {
                // Maps null to an empty string; any other value, including blank text, is returned
                // unchanged.
                return prices==null?"":prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getACCPID() {
                return ACCPID;
            }

            public void setACCPID(String ACCPID) {
                this.ACCPID = ACCPID;
            }

            public String getACCVID() {
                return ACCVID;
            }

            public void setACCVID(String ACCVID) {
                this.ACCVID = ACCVID;
            }

            public String getImage() {
                // Returns image itself, without the IMG preference that getIMG applies.
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDecountry() {
                return decountry;
            }

            public void setDecountry(String decountry) {
                this.decountry = decountry;
            }

            public String getDecountryCode() {
                return decountryCode;
            }

            public void setDecountryCode(String decountryCode) {
                this.decountryCode = decountryCode;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * VID accepts VID or vid when parsing, as PID, ACCPID and ACCVID do with their
             * camel-case forms.
             */
            public String getVID() {
                return VID;
            }

            public void setVID(String VID) {
                this.VID = VID;
            }

            public String getSTANDARD() {
                return STANDARD;
            }

            public void setSTANDARD(String STANDARD) {
                this.STANDARD = STANDARD;
            }

            public String getPackVid() {
                return packVid;
            }

            public void setPackVid(String packVid) {
                this.packVid = packVid;
            }

            public String getInventoryItemStatus() {
                return inventoryItemStatus;
            }

            public void setInventoryItemStatus(String inventoryItemStatus) {
                this.inventoryItemStatus = inventoryItemStatus;
            }
        }
    }
}
