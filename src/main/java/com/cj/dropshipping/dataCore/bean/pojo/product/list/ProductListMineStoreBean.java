/*
 * Holds a response describing a list of shops, reachable in two ways. getData returns the data
 * field as set. getResultBean instead parses the raw JSON text in result with Gson the first time
 * it is called, caches the parsed ResultBean and falls back to an empty one. The two paths never
 * consult each other, so data and the parsed resultBean can differ. ShoplistBean holds one shop's
 * identity, type, status, country and logo fields.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductListMineStoreBean extends BaseNoResultResponse {

    /**
     * Starts as "", which makes getResultBean skip parsing until something fills this text; it is
     * protected, so subclasses and classes in this package can set it.
     */
    protected String result = "";
    private ResultBean data;
    /**
     * Cache for the parsed form of result; once non-null it is returned as is.
     */
    private ResultBean resultBean;

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public ResultBean getResultBean() {
        // Parses only when result has text and nothing is cached. A later change to result is
        // therefore ignored after the first call. Malformed JSON makes Gson throw
        // JsonSyntaxException out of this getter.
        if (!TextUtils.isEmpty(result) && resultBean == null) {
            Gson gson = new Gson();
            resultBean = gson.fromJson(result, ResultBean.class);
        }
        // Covers an empty result and a parse that yields null, such as the text "null", so this
        // getter never returns null.
        if (resultBean == null) {
            resultBean = new ResultBean();
        }
        return resultBean;
    }

    public static class ResultBean {
        /**
         * Gson reads the list from either the "shoplist" or the "shopList" key and writes it back
         * under "shoplist".
         */
        @SerializedName(value = "shoplist", alternate = "shopList")
        private List<ShoplistBean> shoplist;

        public List<ShoplistBean> getShoplist() {
            // Returns a new empty list when null without storing it, so items added to that list
            // are lost.
            return shoplist == null ? new ArrayList<>() : shoplist;
        }

        public void setShoplist(List<ShoplistBean> shoplist) {
            this.shoplist = shoplist;
        }

        public static class ShoplistBean implements Serializable {
            /**
             * Fixed so that serialized instances stay compatible while the class layout matches.
             */
            private static final long serialVersionUID = 7446091125838850197L;
            private String TYPE;
            /**
             * Typed as Object, so Gson fills it with whatever the JSON holds: a String for text, a
             * Double for a number, a map for an object, or null.
             */
            private Object MarketplaceUrl;
            private String ID;
            private String email;
            /**
             * A primitive int that reads 0 when the key is absent; supportStatus behaves the same
             * way.
             */
            private int STATUS;
            private Object ThemeId;
            private String NAME;
            /**
             * An Integer, so an absent value stays null instead of 0; unboxing it without a check
             * would throw.
             */
            private Integer is_cb;
            private int supportStatus;
            private String storeCountry;
            /**
             * Gson maps the JSON key platformLogoUrl to this field, while callers reach it through
             * getShopLogoImageUrl and setShopLogoImageUrl.
             */
            private String platformLogoUrl;


            public int getSupportStatus() {
                return supportStatus;
            }

            public void setSupportStatus(int supportStatus) {
                this.supportStatus = supportStatus;
            }

            public String getShopLogoImageUrl() {
                return platformLogoUrl;
            }

            public void setShopLogoImageUrl(String platformLogoUrl) {
                this.platformLogoUrl = platformLogoUrl;
            }

            public String getStoreCountry() {
                return storeCountry;
            }

            public void setStoreCountry(String storeCountry) {
                this.storeCountry = storeCountry;
            }



            public String getEmail() {
                // Null becomes "", while the other String getters here return null when unset.
                return email == null ? "" : email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Integer getIs_cb() {
                return is_cb;
            }

            public void setIs_cb(Integer is_cb) {
                this.is_cb = is_cb;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public int getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(int STATUS) {
                this.STATUS = STATUS;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public Object getThemeId() {
                return ThemeId;
            }

            public void setThemeId(Object themeId) {
                ThemeId = themeId;
            }

            public Object getMarketplaceUrl() {
                return MarketplaceUrl;
            }

            public void setMarketplaceUrl(Object marketplaceUrl) {
                MarketplaceUrl = marketplaceUrl;
            }

        }
    }
}
