/*
 * Maps relative API paths to full service addresses and builds the JSON request bodies that API
 * models send. getWholeUrl tests the path's leading text against an ordered chain of prefixes and
 * prepends the matching base address from Constants.defaultServiceAddress. It switches some paths
 * to VIP variants when Constants.token is non-empty and Constants.IS_VIP_SERVICE is set, and it
 * reads both globals on every call, so results follow the current login and VIP state. The smaller
 * helpers each handle one base address, and the getJsonDataBody overloads wrap a payload as a
 * string under a single data key.
 */
package moudle.cj.common.base.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import moudle.cj.common.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Subclasses inherit the protected body and address helpers; getWholeUrl is static, so it can also
 * be called without an instance.
 */
public abstract class BaseApiModel {

    /**
     * 获取完整url的地址
     */
    public static String getWholeUrl(String url) {
        // Branches are tried top to bottom and the first matching prefix wins, so a longer prefix
        // must stay above a shorter one it begins with: app/platform/login above app, cjorder-web,
        // cj-platform-web and cj-logistics-rule above cj, the messageCenter ones above message,
        // and push/product/ above push/. A null url throws on startsWith.
        if (url.startsWith("elastic-api")) {
            // Example: with a non-empty token and VIP set, elastic-api/search becomes
            // BASE_URL_ELASTIC_API + website-vip-api/search, otherwise website-api/search.
            // String.replace swaps every occurrence of the text, not only the leading one.
            if (!TextUtils.isEmpty(Constants.token) && Constants.IS_VIP_SERVICE) {//已登录的VIP用户走VIP接口
                url = url.replace("elastic-api", "website-vip-api");
            } else {
                url = url.replace("elastic-api", "website-api");
            }
            return Constants.defaultServiceAddress.BASE_URL_ELASTIC_API + url;
        } else if (url.startsWith("cj-logistics-rule")) {
            return Constants.defaultServiceAddress.BASE_URL_IOSS + url;
        } else if (url.startsWith("app/platform/login")) {
            return Constants.defaultServiceAddress.BASE_URL_APP_LOGIN + url;
        } else if (url.startsWith("app") || url.startsWith("pojo") || url.startsWith("system")) {
            return Constants.defaultServiceAddress.BASE_URL_APP + url;
        } else if (url.startsWith("source") || url.startsWith("quick-search-product-center")) {
            return Constants.defaultServiceAddress.BASE_URL_SOURCING + url;
        } else if (url.startsWith("newSource")) {
            return Constants.defaultServiceAddress.BASE_URL_NEW_SOURCING + url;
        } else if (url.startsWith("cj-platform-web")) {
            return Constants.defaultServiceAddress.BASE_URL_CJ_PLATFORM_WEB + url;
        } else if (url.startsWith("getAuthority")) {
            return Constants.defaultServiceAddress.BASE_URL_WOO_AUTH + url;
        } else if (url.startsWith("product-api")) {
            return Constants.defaultServiceAddress.BASE_URL_CJ_DROPSHIPPING + url;
        } else if (url.startsWith("cjorder-web")) {
            return Constants.defaultServiceAddress.BASE_URL_CJ_ORDER + url;
        } else if (url.startsWith("cj")) {
            return Constants.defaultServiceAddress.BASE_URL_CJ + url;
        } else if (url.startsWith("tool")) {
            return Constants.defaultServiceAddress.BASE_URL_TOOL + url;
        } else if (url.startsWith("erp")) {
            return Constants.defaultServiceAddress.BASE_URL_ERP + url;
        } else if (url.startsWith("order") || url.startsWith("order-center/")) {
            String url1 = url;
            // Example: order-center/list for a logged-in VIP user becomes order-center-vip/list,
            // while a path such as order/list keeps its text even for VIP users.
            if (!TextUtils.isEmpty(Constants.token) && Constants.IS_VIP_SERVICE && url1.startsWith("order-center/")) {//已登录的VIP用户走VIP接口
                url1 = url1.replace("order-center", "order-center-vip");
            }
            return Constants.defaultServiceAddress.BASE_URL_ORDER + url1;
        } else if (url.startsWith("robot")) {
            return Constants.defaultServiceAddress.BASE_URL_CHAT_APP + url;
        } else if (url.startsWith("chat-web")) {
            return Constants.defaultServiceAddress.BASE_URL_CHAT_CENTER + url;
        } else if (url.startsWith("lazada")) {
            return Constants.defaultServiceAddress.BASE_URL_LAZAZDA + url;
        } else if (url.startsWith("woo")) {
            return Constants.defaultServiceAddress.BASE_URL_WOO + url;
        } else if (url.startsWith("shopee")) {
            return Constants.defaultServiceAddress.BASE_URL_SHOPEE + url;
        } else if (url.startsWith("freight")) {
            return Constants.defaultServiceAddress.URL_CONNECT_FREIGHT + url;
        } else if (url.startsWith("ebay")) {
            return Constants.defaultServiceAddress.BASE_URL_EBAY + url;
        } else if (url.startsWith("messageCenterCj/")) {
            return Constants.defaultServiceAddress.BASE_URL_MESSAGE_CENTER + url;
        } else if (url.startsWith("messageCenterWeb/")) {
            return Constants.defaultServiceAddress.BASE_URL_MESSAGE_WEB + url;
        } else if (url.startsWith("messageCenterApi/")) {
            return Constants.defaultServiceAddress.BASE_URL_MESSAGE_API + url;
        } else if (url.startsWith("message")) {
            return Constants.defaultServiceAddress.BASE_URL_CHAT_APP + url;
        } else if (url.startsWith("storehouse/")) {
            return Constants.defaultServiceAddress.BASE_URL_STOREHOUSE + url;
        } else if (url.startsWith("warehouseBuildWeb/") || url.startsWith("storehouse-center-api/")) {
            return Constants.defaultServiceAddress.BASE_URL_WAREHOUSE_BUILD_WEB + url;
        } else if (url.startsWith("platform-product")) {
            return Constants.defaultServiceAddress.BASE_URL_PLATFORM_PRODUCT + url;
        } else if (url.startsWith("platform-shop")) {
            return Constants.defaultServiceAddress.BASE_URL_PLATFORM_SHOP + url;
        } else if (url.startsWith("supplier/")) {
            return Constants.defaultServiceAddress.BASE_URL_SUPPLIER + url;
        } else if (url.startsWith("supplierLogistics")) {
            return Constants.defaultServiceAddress.BASE_URL_SUPPLIER + url;
        } else if (url.startsWith("platform-order")) {
            return Constants.defaultServiceAddress.BASE_URL_PLATFORM_ORDER + url;
        } else if (url.startsWith("supplierLogistics")) {
            return Constants.defaultServiceAddress.BASE_URL_SUPPLIER_LOGISTIC + url;
        } else if (url.startsWith("push/product/")) {
            return Constants.defaultServiceAddress.BASE_URL_PUSH_PRODUCT + url;
        }else if (url.startsWith("push/")) {
            return Constants.defaultServiceAddress.BASE_URL_PUSH_CENTER + url;
        }else if (url.startsWith("storehousecj/")) {
            return Constants.defaultServiceAddress.BASE_URL_STOREHOUSECJ + url;
        } else if(url.startsWith("cujiaLogisticsFreight")) {
            return Constants.defaultServiceAddress.BASE_URL_CUJIA_LOGISTICS_FREIGHT + url;
        } else if(url.startsWith("payment")) {
            return Constants.defaultServiceAddress.BASE_URL_PAY_STRIPE_KEY + url;
        } else if(url.startsWith("messageCenterWeb")) {
            return Constants.defaultServiceAddress.BASE_URL_CUJIA_MESSAGE + url;
        } else if (url.startsWith("chat-center")){
            return Constants.defaultServiceAddress.BASE_URL_CHAT_MESSAGE + url;
        }else if (url.startsWith("api/")){
            return Constants.defaultServiceAddress.BASE_URL_API_BURY + url;
        }
        else if (url.startsWith("burying-point-center")){
            return Constants.defaultServiceAddress.BASE_URL_BURYING_POINT_CENTER + url;
        }
        else if (url.startsWith("userAuthorityCenterWeb")){
            return Constants.defaultServiceAddress.BASE_URL_USER_CENTER + url;
        }else if (url.startsWith("userCenterForeignWeb")) {
            return Constants.defaultServiceAddress.BASE_URL_USER_CENTER_FOREIGN + url;
        } else if (url.startsWith("affiliate-center-web/")){
            return Constants.defaultServiceAddress.BASE_URL_WWW + url;
        }
        else {
            // A path matching no prefix, such as one that already holds a full address, is
            // returned unchanged.
            return url;
        }
    }


    /**
     * Serializes the map, then serializes a second map holding that JSON text under data, so the
     * payload is sent as an escaped string rather than a nested object.
     * enableComplexMapKeySerialization writes maps whose keys are not primitives or strings as
     * arrays of key-value pairs instead of using the keys' toString. The body uses the
     * application/json UTF-8 media type.
     */
    protected RequestBody getJsonDataBody(HashMap map) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String json = gson.toJson(map); // {"areaId":"SSX02022074502420856"}
        //第一层Map对象
        HashMap mapHEad = new HashMap();
        mapHEad.put("data", json);
        String jsonString = gson.toJson(mapHEad); // {"data":"{\"areaId\":\"SSX02022074502420856\"}"}
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        return body;
    }

    /**
     * Same envelope as the map overload, but the caller passes text that is already serialized
     * JSON; it is placed under data as is and escaped once more when the wrapper is serialized.
     */
    protected RequestBody getJsonDataBody(String jsonMaps) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        //第一层Map对象
        HashMap mapHEad = new HashMap();
        mapHEad.put("data", jsonMaps);
        String jsonString = gson.toJson(mapHEad); // {"data":"{\"areaId\":\"SSX02022074502420856\"}"}
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        return body;
    }

    //调用地址-论坛基地址
    protected String getForumWholeUrl(String url) {
        // Only paths starting with app get the forum base; any other url, including a full
        // address, is returned as given.
        if (url.startsWith("app")) {
            return Constants.defaultServiceAddress.BASE_URL_FORUM + url;
        } else {
            return url;
        }
    }

    //调用地址-支付基地址
    protected String getPayWholeUrl(String url) {
        // Same rule as the forum helper but with the pay base, so an app path yields a different
        // host depending on which helper is called.
        if (url.startsWith("app")) {
            return Constants.defaultServiceAddress.BASE_URL_PAY + url;
        } else {
            return url;
        }
    }

    //调用地址-钱包基地址, 例如 app/wallet 开头的请求
    protected String getWalletWholeUrl(String url) {
        // The test is the narrower app/wallet, so other app paths pass through unchanged here.
        if (url.startsWith("app/wallet")) {
            return Constants.defaultServiceAddress.BASE_URL_WALLET + url;
        } else {
            return url;
        }
    }

    //调用地址-钱包以及 充值的地址  例如 cj/payoneer/selectCardCjByByIdCj 拼接基地址BASE_URL_WALLET_PAYONEER
    protected String getWalletPayoneerUrl(String url) {
        // A cj/payoneer path sent through getWholeUrl would match its cj branch and get
        // BASE_URL_CJ, so this helper is what selects the payoneer base.
        if (url.startsWith("cj/payoneer")) {
            return Constants.defaultServiceAddress.BASE_URL_WALLET_PAYONEER + url;
        } else {
            return url;
        }
    }




}
