/*
 * Holds platform-name constants and static helpers that map store records to authorization states,
 * read store-type lists from string-array resources, pick a help-page address per platform and
 * derive a Shopee site code. Every method is static and keeps no state, so they can be called in
 * any order. Type strings are matched in three ways: getAuthStatus lowercases with Locale.ROOT,
 * bShopeeStore ignores case, and getStoreAuthReferUrl's switch needs an exact match.
 */
package com.cj.dropshipping.dataCore.manager;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StoreDataManager {
    public final static String SHOP_TYPE_AMAZON = "amazon";
    public final static String SHOP_TYPE_SHOPIFY = "shopify";
    public final static String SHOP_TYPE_WIX = "wix";
    public final static String SHOP_TYPE_EBAY = "ebay";
    public final static String SHOP_TYPE_WOOCOMMERCE = "woocommerce";
    public final static String SHOP_TYPE_LAZADA = "lazada";
    public final static String SHOP_TYPE_SHOPEE = "shopee";
    public final static String SHOP_TYPE_SHIPSTATION = "shipstation";
    public final static String SHOP_TYPE_API = "api";
    /**
     * Unlike the other type constants this value is capitalized, so it equals a lowercased type
     * string only under a case-insensitive comparison.
     */
    public final static String SHOP_TYPE_SUPPLIER = "Supplier";

    public final static String[] RN_LIST_STORE = new String[]{
            "allvalue",
            "prestashop",
            "bigcommerce",
            "wix",
            "magento",
            "squarespace",
            "shopify",
            "woocommerce",
            "shoplazza",
            "etsy",
            "nuvemshop",
            "ebay",
    };

    /**
     * Each of these six keys also appears in RN_LIST_STORE.
     */
    public final static String[] RUTTER_LIST_STORE = new String[]{
            "prestashop",
            "bigcommerce",
            "wix",
            "magento",
            "squarespace",
            "etsy",
    };

    /**
     * Includes tiktok, which neither list above contains.
     */
    public final static String[] SYNC_CONNECT_TIME = new String[]{
            "nuvemshop",
            "etsy",
            "wix",
            "bigcommerce",
            "squarespace",
            "magento",
            "prestashop",
            "shopify",
            "shoplazza",
            "tiktok",
            "woocommerce",
    };

    /**
     * The five values getAuthStatus can return; it returns no other string.
     */
    public final static String AUTH_STATUS_UNKNOWN = "AUTH_STATUS_UNKNOWN";
    public final static String AUTH_SHOPIFY_UN_ACTIVATED = "AUTH_SHOPIFY_UN_ACTIVATED";
    public final static String AUTH_SHOPIFY_ACTIVATED = "AUTH_SHOPIFY_ACTIVATED";
    public final static String AUTH_OTHER_UN_ACTIVATED = "AUTH_OTHER_UN_ACTIVATED";
    public final static String AUTH_OTHER_STATUS_ACTIVATED = "AUTH_OTHER_STATUS_ACTIVATED";

    /**
     * 获取店铺类型。返回的是授权情况
     *
     * @param bean bean
     * @return 商店类型
     */
    public static String getAuthStatus(AuthorizationShopBean.ResultBean.RootBean bean) {
        //检查当前状态
        if (bean != null) {
            // Lowercasing with Locale.ROOT lets Shopify or SHOPIFY match regardless of device
            // language; getType() must not be null here, or toLowerCase throws.
            if (SHOP_TYPE_SHOPIFY.equals(bean.getType().toLowerCase(Locale.ROOT))) {
                // Only status 1 counts as activated; any other value, including 2, gives the
                // un-activated result.
                if (bean.getStatus() == 1) {
                    //SHOPIFY_ACTIVATED
                    return AUTH_SHOPIFY_ACTIVATED;
                } else {
                    return AUTH_SHOPIFY_UN_ACTIVATED;
                }
            } else {
                if (bean.getStatus() == 1) {
                    //OTHER_STATUS_ACTIVATED
                    return AUTH_OTHER_STATUS_ACTIVATED;
                } else {
                    return AUTH_OTHER_UN_ACTIVATED;
                }
            }
        }
        return AUTH_STATUS_UNKNOWN;
    }

    /**
     * Status 1 or 2 counts as authorized, so a status-2 record is authed here while getAuthStatus
     * reports it un-activated; a null bean gives false.
     */
    public static boolean bAuthed(AuthorizationShopBean.ResultBean.RootBean bean) {
        return bean != null && (bean.getStatus() == 1 || bean.getStatus() == 2);
    }

    /**
     * 获取新增授权的所有类型
     *
     * @return 获取新增授权的所有类型
     */
    public static List<String> getAllStoreType() {
        // Arrays.asList wraps the resource array in a fixed-size list, so add or remove on the
        // result throws UnsupportedOperationException; the other three list getters below behave
        // the same way.
        return Arrays.asList(DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.storeTypeArray));
    }

    /**
     * 获取本地的所有店铺类型
     *
     * @return 本地的所有店铺类型
     */
    public static List<String> getLocalAllStoreType() {
        return Arrays.asList(DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.allStoreTypeArray));
    }

    public static List<String> getAllAmazonCountryType() {
        return Arrays.asList(DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.amazonCountryArray));
    }

    /**
     * 获取隐藏的不显示的授权店铺类型
     *
     * @return 隐藏的不显示的授权店铺类型
     */
    public static List<String> getHideStoreType() {
        return Arrays.asList(DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.hideStoreTypeArray));
    }

    /**
     * 获取店铺授权帮助页面URL
     *
     * @param sourceType 店铺类型
     * @return 授权帮助文档，未知类型返回空串
     */
    public static String getStoreAuthReferUrl(String sourceType) {
        String url = "";
        // A String switch throws NullPointerException on a null sourceType and matches
        // case-sensitively, so Shopify yields the empty string; lazada, shopee, api and Supplier
        // have no case and also yield it.
        switch (sourceType) {
            case SHOP_TYPE_AMAZON:
                //amazon
                url = "https://app.cjdropshipping.com/phonelinks/authorize/connecting-amazon.html";
                break;
            case SHOP_TYPE_SHOPIFY:
                //shopify
                url = "https://app.cjdropshipping.com/phonelinks/authorize/connect-shopify.html";
                break;
            case SHOP_TYPE_WIX:
                //wix
                url = "https://app.cjdropshipping.com/phonelinks/authorize/connecting-wix.html";
                break;
            case SHOP_TYPE_EBAY:
                //eBay
                url = "https://app.cjdropshipping.com/phonelinks/authorize/onnect-ebay.html";
                break;
            case SHOP_TYPE_WOOCOMMERCE:
                //Woocommerce
                url = "https://app.cjdropshipping.com/phonelinks/authorize/connect-woocommerce.html";
                break;
            case SHOP_TYPE_SHIPSTATION:
                //shipstation
                url = "https://app.cjdropshipping.com/phonelinks/authorize/connect-shipstation.html";
                break;
        }
        return url;
    }

    public static boolean bShopeeStore(String type) {
        return SHOP_TYPE_SHOPEE.equalsIgnoreCase(type);
    }

    /**
     * 获取shopee auth 的站点代码
     *
     * @param bean 店铺
     * @return 站点代码，非shopee店铺返回null
     */
    public static String getShopeeStoreSiteCode(ProductListMineStoreBean.ResultBean.ShoplistBean bean) {
        String code = null;
        // A null bean or a non-Shopee type leaves code null.
        if (bean != null && bShopeeStore(bean.getTYPE())) {
            code = bean.getThemeId() == null ? null : bean.getThemeId().toString();
            // A null or zero is_cb overrides the theme id: themeId 12 with is_cb 1 gives 12, with
            // is_cb 0 gives GJZ, and a null themeId with nonzero is_cb stays null.
            if (bean.getIs_cb() == null || bean.getIs_cb() == 0) {
                code = "GJZ";
            }
        }
        return code;
    }
}
