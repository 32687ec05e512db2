package moudle.cj.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.CommonModule;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;
import moudle.cj.common.dataCore.pojo.video.ProductVideoInfoResponse;
import moudle.cj.common.utils.CommonUtils;

/**
 * App-wide state: the login token, the service base addresses in use and flags read from the
 * server's answers.
 */
public class Constants {
    /**
     * The service base addresses every request is built on (BaseApiModel.getWholeUrl).
     */
    public static ServiceNetAddressPojo defaultServiceAddress = new ServiceNetAddressPojo();

    public static String token = "";
    public static String access_token = "";
    public static String USER_AGENT = "";
    public static String LOCAL_BUILD_FLAVOR = "google";
    public static String SYSTEM_LANGUAGE = Locale.US.getLanguage();
    /**
     * The SHOWMESSAGE cookie value and the flags read from it (CommonApiInitHelper).
     */
    public static String SHOW_MESSAGE = "";
    public static boolean IS_SHOW_MESSAGE_REMIND = false;
    public static boolean IS_OPEN_SHIPPING_SORT = false;
    public static boolean IS_VIP_SERVICE = false;
    public static boolean IS_SUN_SAFE_USER = false;
    public static boolean IS_SHOW_BLOCK_REMIND = false;
    /**
     * null until the server has answered.
     */
    public static Boolean IS_INSIDE = null;
    public static boolean IS_SHOW_USA_TAX = false;
    public static String IS_SHOW_USA_TAX_TITLE = "";
    public static String IS_SHOW_USA_TAX_URL = "";
    public static String UN_SAFE_URL = "";
    public static int videoLoadTime = 0;
    /**
     * Where a payment was started from; screens after the payment read it to go back there.
     */
    public static int goPayPath = 0;
    public static String chatPushId = "";
    public static String cameraPath = "";
    public static final String EMPTY_HEAD_IMAGE_URL_TAG = "EMPTY_HEAD_IMAGE_URL_TAG";

    /**
     * Store platforms: null until the platform list has been read.
     */
    public static List<String> ALL_STORE_TYPE = null;
    public static List<String> ALL_STORE_TYPE_LOWER = null;
    public static List<String> ALL_STORE_TYPE_ERP = null;
    public static HashMap<String, String> serviceShopLogo = null;
    public static HashMap<String, ProductVideoInfoResponse.ProductInfoBean> productInfoBeanHashMap = new HashMap<>();
    public static HashMap<String, Bitmap> coverBitmap = new HashMap<>();
    public static List<Activity> informationActivity = new ArrayList<>();

    /**
     * Web pages, on the current www address.
     */
    public static String REGISTER_PRIVATE_POLICY;
    public static String ABOUT_TEAM_OF_US;
    public static String DELETE_ACCOUNT_POLICY;
    public static String HELP_CENTER_MAIN_URL;
    public static String HELP_CENTER_CHAT_URL;
    public static String FROM_CJ_TICKET_URL;
    public static String BASE_URL_PRIME_PAY;
    public static String AUTH_HOW_TO_LIST_WITH_CJ;

    static {
        setPageUrls();
    }

    private static void setPageUrls() {
        String www = defaultServiceAddress.BASE_URL_WWW;
        REGISTER_PRIVATE_POLICY = www + "privacy-policy";
        ABOUT_TEAM_OF_US = www + "terms-of-use";
        DELETE_ACCOUNT_POLICY = www + "account-deletion-policy";
        HELP_CENTER_MAIN_URL = www + "help-center";
        HELP_CENTER_CHAT_URL = www + "help-center/chat";
        FROM_CJ_TICKET_URL = www + "mycj/ticket";
        BASE_URL_PRIME_PAY = www + "prime?token=";
        AUTH_HOW_TO_LIST_WITH_CJ = www + "help-center/how-to-list";
    }

    /**
     * Applies the app's environment setting. Outside a debug version the production addresses
     * are used. In a debug version environmentType picks the address set (0 production, 1
     * pre-release, 2 test); for the test environment an address set edited in the app
     * (mineEditAddress, the JSON of a ServiceNetAddressPojo) replaces the built-in one.
     */
    public static void changeDebugStatus(boolean isDebug, int environmentType, String mineEditAddress) {
        ServiceNetAddressPojo address = new ServiceNetAddressPojo();
        if (isDebug) {
            address.setAddressByPre(environmentType);
            if (environmentType == 2 && !TextUtils.isEmpty(mineEditAddress)) {
                ServiceNetAddressPojo edited = new Gson().fromJson(mineEditAddress, ServiceNetAddressPojo.class);
                if (edited != null) {
                    address = edited;
                }
            }
        }
        defaultServiceAddress = address;
        setPageUrls();
    }

    /**
     * Moves the www addresses to the European host.
     */
    public static void setEuroAddress() {
        defaultServiceAddress.setEurAddress(true);
        setPageUrls();
    }

    public static String getLocalVersionName() {
        return CommonUtils.getAppVersionName(CommonModule.getCommonApplication());
    }
}
