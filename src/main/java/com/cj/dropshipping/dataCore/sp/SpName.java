/*
 * Declares only public static final String constants, grouped under comment headings by app area,
 * with no methods or state. Most values repeat their constant name exactly;
 * DEBUG_VERSION_URL_ADDRESS, PRODUCT_BROWSE_HISTORY_VIEW and SHOW_DIALOG_APPS end in an extra
 * underscore, and DEBUG_VERSION_MINE_ADDRESS mixes case. Code that uses these receives the string
 * value, not the constant's name, so two constants must not share a value and editing a value is
 * not the same as renaming a constant.
 */
package com.cj.dropshipping.dataCore.sp;

public class SpName {
    //user
    public static final String USER_HEAD_URL = "USER_HEAD_URL";

    //url
    public static final String DEBUG_VERSION_URL_ADDRESS = "DEBUG_VERSION_URL_ADDRESS_";
    /**
     * The value writes Mine in mixed case, so it differs from the constant name, while the value
     * above it carries a trailing underscore.
     */
    public static final String DEBUG_VERSION_MINE_ADDRESS = "DEBUG_VERSION_Mine_ADDRESS";

    //index
    public static final String INDEX_BANNER = "INDEX_BANNER";
    public static final String INDEX_HOT_CATEGORY = "INDEX_HOT_CATEGORY";
    /**
     * Three separate search-history keys; the _US and _SHOP forms are distinct literal strings,
     * not built from the plain one at run time.
     */
    public static final String INDEX_PRODUCT_SEARCH_HISTORY = "INDEX_PRODUCT_SEARCH_HISTORY";
    public static final String INDEX_PRODUCT_SEARCH_HISTORY_US = "INDEX_PRODUCT_SEARCH_HISTORY_US";
    public static final String INDEX_PRODUCT_SEARCH_HISTORY_SHOP = "INDEX_PRODUCT_SEARCH_HISTORY_SHOP";

    //product
    public static final String PRODUCT_CATEGORY = "PRODUCT_CATEGORY";
    public static final String VIEW_MORE_PRODUCT_CATEGORY = "VIEW_MORE_PRODUCT_CATEGORY";

    //global
    public static final String APP_FIRST_LAUNCH = "APP_FIRST_LAUNCH";
    /**
     * A second first-run key beside APP_FIRST_LAUNCH; the two strings differ, so neither can stand
     * in for the other.
     */
    public static final String FIRST_OPEN_APP = "FIRST_OPEN_APP";
    public static final String CHAT_CONFIRM_STOP_ID = "CHAT_CONFIRM_STOP_ID";
    public static final String CHAT_MEMBER_LOGO = "CHAT_MEMBER_LOGO";
    public static final String LAST_GET_GOOGLE_PLAY_VERSION_TIME = "LAST_GET_GOOGLE_PLAY_VERSION_TIME";

    public static final String AGREE_GETUI_PRIVACY = "AGREE_GETUI_PRIVACY";
    public static final String GETUI_START_MAIN_ACTIVITY_NEED_CHECK_AIM = "GETUI_START_MAIN_ACTIVITY_NEED_CHECK_AIM";
    public static final String CANCEL_UPDATE_TIME = "CANCEL_UPDATE_TIME";  //用户取消升级的时间
    public static final String UPDATE_VERSION_TIME_FORCE = "UPDATE_VERSION_TIME_FORCE";  //强制更新的版本号和时间
    public static final String CANCEL_RECOMMEND_TIME = "CANCEL_RECOMMEND_TIME";
    public static final String LAST_CHAT_LOGIN_USER_NAME = "LAST_CHAT_LOGIN_USER_NAME";
    public static final String LAST_CHAT_LOGIN_USER_EMAIL = "LAST_CHAT_LOGIN_USER_EMAIL";
    public static final String CHAT_QUESTION_TYPE_LIST = "CHAT_QUESTION_TYPE_LIST";

    //product detail
    public static final String PRODUCT_BROWSE_HISTORY_VIEW = "PRODUCT_BROWSE_HISTORY_VIEW_";
    /**
     * The value just above ends with an underscore while this one does not, so the two never
     * collide.
     */
    public static final String PRODUCT_HISTORY_VIEW = "PRODUCT_HISTORY_VIEW";
    public static final String PRODUCT_SOURCING_HISTORY_VIEW = "PRODUCT_SOURCING_HISTORY_VIEW";
    public final static String PRODUCT_DETAIL_SHIPPING_TO_COUNTRY = "PRODUCT_DETAIL_SHIPPING_TO_COUNTRY";

    //自用
    public static final String LAST_INPUT_RATING_COMMENT = "LAST_INPUT_RATING_COMMENT";
    /**
     * Distinct from INDEX_PRODUCT_SEARCH_HISTORY; the two values differ, so they never coincide.
     */
    public static final String RECENT_SEARCH_PRODUCT_HISTORY = "RECENT_SEARCH_PRODUCT_HISTORY";

    // ----------------------------------------------------------------------- global -----------------------------------------------------------------------
    public static final String FIRST_START_APP_VIDEO_FUNCTION = "FIRST_START_APP_VIDEO_FUNCTION";
    /**
     * A separate first-start key from FIRST_START_APP_VIDEO_FUNCTION above, with its own distinct
     * value.
     */
    public static final String FIRST_START_APP_SUBSCRIBE_FUNCTION = "FIRST_START_APP_SUBSCRIBE_FUNCTION";

    // ----------------------------------------------------------------------- pop -----------------------------------------------------------------------
    public static final String SHOW_DIALOG_APPS = "SHOW_DIALOG_APPS_";

    // ----------------------------------------------------------------------- video -----------------------------------------------------------------------
    public static final String VIDEO_INTERCEPT = "VIDEO_INTERCEPT";
    public static final String VIDEO_MANAGER = "VIDEO_MANAGER";

    // ----------------------------------------------------------------------- supplier -----------------------------------------------------------------------
    public static final String SUPPLIER_PRODUCT_SEARCH_HISTORY = "SUPPLIER_PRODUCT_SEARCH_HISTORY";


    // ----------------------------------------------------------------------- lazada CATEGORY -----------------------------------------------------------------------
    public static final String LAST_LAZADA_MULTI_CATEGORY_DATA = "LAST_LAZADA_MULTI_CATEGORY_DATA";
    /**
     * Though named for Shopee it sits under the Lazada heading; headings are only comments and
     * group nothing at run time.
     */
    public static final String LAST_SHOPEE_MULTI_CATEGORY_DATA = "LAST_SHOPEE_MULTI_CATEGORY_DATA";
    /**
     * Likewise placed under the Lazada heading though named for the product detail page.
     */
    public static final String PRODUCT_DETAIL_WAREHOUSE_SORT = "PRODUCT_DETAIL_WAREHOUSE_SORT";

    // ----------------------------------------------------------------------- wallet -----------------------------------------------------------------------
    public static final String WALLET_TRADE_TYPE = "WALLET_TRADE_TYPE";

    /**
     * Names an entry only; the constant holds this label, not key material.
     */
    public static final String STRIPE_PUBLISH_KEY = "STRIPE_PUBLISH_KEY";

    public static final String CHAT_SHOW_CUSTOMER_VIDEO_POP_TIME_COUNT = "CHAT_SHOW_CUSTOMER_VIDEO_POP_TIME_COUNT";

    public static final String SETTING_LANGUAGE = "SETTING_LANGUAGE";

    // ----------------------------------------------------------------------- 原始 -----------------------------------------------------------------------
    public static final String SP_WWW_SET_EUR_ALL = "SP_WWW_SET_EUR_ALL"; //全局的
    public static final String SP_CJ_NUM_OLD_USER = "SP_CJ_NUM_OLD_USER";//是否为老用户
    // ----------------------------------------------------------------------- 原始end -----------------------------------------------------------------------

    public static final String WHATSAPP_CONNECT_MAX = "WHATSAPP_CONNECT_MAX";
}
