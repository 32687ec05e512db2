/*
 * Holds the base URLs that the app's network and resource code read, as public mutable strings on
 * one instance. Each field starts at a production value. Fields that copy another field take that
 * field's value once, when the instance is built, so changing `BASE_URL_WWW` later does not update
 * them. `setAddressByPre` switches this instance to one of two other environments by reassigning
 * fields in place. `setEurAddress` picks the regional `www` host and then re-derives about forty
 * fields from it. Whichever setter runs last decides the value of any field both of them assign.
 */
package moudle.cj.common.dataCore.pojo;

/**
 * There is no constructor, and every field except `BASE_URL_EUR` can be written, so any code
 * holding this instance can change an address without going through the setters.
 */
public class ServiceNetAddressPojo{
    /**
     * The only final field, so it keeps this value in every environment. `setEurAddress(true)`
     * copies it into `BASE_URL_WWW`.
     */
    public final String BASE_URL_EUR = "https://eur.mall.example/";//需要判断
    //基础域名
    public String BASE_URL_WWW = "https://www.mall.example/";
    /**
     * A bare host with no scheme and no trailing slash, unlike the URL fields. Only environment 2
     * of `setAddressByPre` changes it; `setEurAddress` leaves it alone.
     */
    public String BASE_URL_DOMAIN = "www.mall.example";
    /**
     * This is the source value for `BASE_URL_ORDER`, `BASE_URL_PAY`, `BASE_URL_WALLET` and the
     * other fields that are initialised from `BASE_URL_APP` further down.
     */
    public String BASE_URL_APP = "https://www.mall.example/";
    public String BASE_URL_CJ_DROPSHIPPING = "https://www.mall.example/";
    public String BASE_URL_SOURCING = "https://www.mall.example/";
    //供应链模块
    public  String BASE_URL_NEW_SOURCING = BASE_URL_WWW+"source-rest-api/";
    /**
     * `setEurAddress` does not touch this field; only `setAddressByPre` reassigns it.
     */
    public String BASE_URL_ERP = "https://erp1.mall.example/";
    //产品模块
    public String BASE_URL_CJ = BASE_URL_WWW;
    //工具模块
    public String BASE_URL_TOOL = "https://tools.mall.example/";
    //订单模块
    public String BASE_URL_ORDER = BASE_URL_APP;
    //woo用户授权
    public String BASE_URL_WOO_AUTH = "http://affiliate2.mall.example/";
    //聊天系统
    public String BASE_URL_CHAT_APP = BASE_URL_WWW;

    public String BASE_URL_CHAT_CENTER = BASE_URL_WWW;
    //socketio地址
    public String SOCKET_IO_URL = "https://chat-socket.mall.example/";

    /**
     * Of the two setters, only environment 2 of `setAddressByPre` reassigns this field.
     */
    public String SOCKET_IO_URL_HOME = "https://chat-socket-home.mall.example/";

    //论坛
    public String BASE_URL_FORUM = "https://elites.mall.example/";
    //供应商客服
    public  String SOCKET_SUPPORT_URL = "https://chatsocket.mall-cn.example/";
    /**
     * Unlike most base fields here, this one already includes a path segment, so callers append
     * only the endpoint after "supplierChat/".
     */
    public  String HTTP_SUPPORT_URL = "https://suppliers.mall-cn.example/supplierChat/";
    //支付模块
    public String BASE_URL_PAY = BASE_URL_APP;
    //绑卡
    public String BASE_URL_PAY_CARD = BASE_URL_APP;
    //publish
    public String BASE_URL_PUBLISH = "https://publish.mall.example/";
    //账户模块
    public String BASE_URL_WALLET = BASE_URL_APP;
    //绑定payoneer
    public String BASE_URL_WALLET_PAYONEER =BASE_URL_WWW;
    //////////////////第三方域名//////////////////
    //第三方物流网址
    public String URL_CONNECT_LOGISTIC = "https://logistics.mall.example/";//需要判断地址环境
    //第三方物流网址
    public String URL_CONNECT_FREIGHT = BASE_URL_WWW;//需要判断地址环境
    //lazada域名
    public String BASE_URL_LAZAZDA = "https://lazada.mall.example/";//lazada服务器地址
    // woo商店域名
    public String BASE_URL_WOO = "https://woocommerce.mall.example/";
    // Ebay商店域名
    public String BASE_URL_EBAY = "https://ebay.mall.example/";
    // endpoint of the default bucket's OSS client (OSSService.asyncPutImage)
    public String URL_OSS_ENDPOINT = "https://oss-us-west-1.aliyuncs.com";
    // 限时线程域名

    public String BASE_URL_EBAY_LIMIT = "https://ebay.mall.example/";
    //仓库模块

    public String BASE_URL_STOREHOUSE = BASE_URL_APP;
    /**
     * Both warehouse fields start from `BASE_URL_APP`. Environments 1 and 2 point the plain
     * storehouse field at a separate host, and `setEurAddress` re-derives only the "CJ" variant.
     */
    public String BASE_URL_STOREHOUSECJ = BASE_URL_APP;

    /**
     * This starts on its own host, but `setEurAddress` replaces it with `BASE_URL_WWW`, so after
     * that call it no longer points to a separate host.
     */
    public String BASE_URL_SHOPEE = "https://shopee.mall.example/";

    public String BASE_URL_WAREHOUSE_BUILD_WEB = BASE_URL_APP;

    public String BASE_URL_MESSAGE_CENTER = BASE_URL_APP;
    public String BASE_URL_MESSAGE_WEB = BASE_URL_WWW;
    public String BASE_URL_MESSAGE_API = BASE_URL_WWW;

    public String BASE_URL_PUSH_CENTER = BASE_URL_WWW;

    public String BASE_URL_PUSH_PRODUCT = BASE_URL_WWW;
    //通知消息
    public String BASE_URL_CUJIA_MESSAGE = BASE_URL_WWW;
    //平台订单
    public String BASE_URL_PLATFORM_ORDER = BASE_URL_APP;

    public String BASE_URL_APP_LOGIN = BASE_URL_APP;

    /**
     * This is initialised from `BASE_URL_CJ_DROPSHIPPING`, but both setters reassign it from
     * `BASE_URL_WWW` instead.
     */
    public String BASE_URL_CJ_ORDER = BASE_URL_CJ_DROPSHIPPING;
    //聊天消息
    public String BASE_URL_CHAT_MESSAGE = "https://chat-api.mall.example/";

    public String BASE_URL_API_BURY = BASE_URL_WWW;

    /**
     * It has no trailing slash, so whatever is appended to this prefix must begin with its own
     * "/".
     */
    public String URL_WALLET_PAYONEER_CALLBACK_PREFIX = "https://mall.example";
    //平台商品
    public String BASE_URL_PLATFORM_PRODUCT = BASE_URL_APP;
    //平台店铺
    public String BASE_URL_PLATFORM_SHOP = BASE_URL_APP;

    public String BASE_URL_SUPPLIER = BASE_URL_APP;

    /**
     * This value includes the "supplier-center-web/" path. Neither environment-1 nor EUR switching
     * changes it; only environment 2 does.
     */
    public String BASE_URL_SUPPLIER_LOGISTIC = "https://suppliers.mall.example/supplier-center-web/";//需要判断地址环境
    //仓库
    public String BASE_URL_CJ_WAREHOUSE_BUILD_WEB = BASE_URL_APP;

    public String BASE_URL_ADD_SOURCING_CATEGORY = BASE_URL_APP;

    public String BASE_URL_ELASTIC_API = BASE_URL_WWW;
    public String BASE_URL_CUJIA_LOGISTICS_FREIGHT = BASE_URL_WWW;
    public String BASE_URL_PAY_STRIPE_KEY = "https://pay.mall.example/";
    /**
     * This default is a full literal, but both setters rebuild it as `BASE_URL_WWW` plus
     * "payment-center-web/" so that it follows the chosen host.
     */
    public String BASE_URL_PAY_BASE = "https://www.mall.example/payment-center-web/";
    public String BASE_URL_PAY_BASE_NOTIFY = "https://www.mall.example/payment-center-notify/";
    // 欧盟地址
    public String BASE_URL_IOSS = BASE_URL_WWW;
    ////////////////////////////////////////////////////////建议新增的地址放这个区域
    // 系统
    public String BASE_URL_BURYING_POINT_CENTER = BASE_URL_WWW+"api/";
    // 系统 END
    //用户管理
    public String BASE_URL_USER_CENTER = BASE_URL_APP;
    public String BASE_URL_CJ_PLATFORM_WEB = BASE_URL_WWW;
    public String BASE_URL_USER_CENTER_FOREIGN = BASE_URL_WWW;
    ////////////////////////////////////////////////////////////////原有功能/////////////////////////////////
    public String BASE_URL_LOGIN_IS_CHINA = "https://mall.example/";//测试环境的域名和app  domain 一致
    /**
     * It ends with "signType=", so callers append the sign type value directly to this string.
     */
    public String BASE_URL_LOGIN_WHATSAPP = "https://frontend.mall.example/whatapp/#/?signType=";
    /**
     * The fixed JSON resources from here down are switched to test hosts only by environment 2;
     * `setEurAddress` leaves them unchanged.
     */
    public String BASE_URL_GET_WAREHOUSE = "https://frontend.mall.example/backend/WareHouse.json";
    public String BASE_URL_MACHINE_VALIDATION = "https://frontend.mall.example/egg/validation.html?app=1";//人机认证
    public String BASE_URL_GET_DEFAULT_JSON = "https://oss.mall.example/app/api/defaultConfig.json";
    public String BASE_URL_VERSION_JSON = "https://oss.mall.example/app/api/version.json";
    public String BASE_URL_GET_COUNTRY_LIST = "https://frontend.mall.example/backend/Country.json";
    public String BASE_URL_GET_SHOP_LOGO = "https://resource.oss.example/resources/index.json";
    /**
     * The "%s" is a format placeholder, and the token is substituted into it.
     * `String.format(BASE_URL_MOBILE_BIND_CARD, "t1")` gives "...mobile-bind-card?appToken=t1".
     */
    public String BASE_URL_MOBILE_BIND_CARD = "https://m.mall.example/mobile-order/mobile-bind-card?appToken=%s";
//=====================================资源文件
    public String BASE_URL_FRONTEND_PLATFORM_holder = "https://frontend.mall.example/resources/platform/%s.png";//平台logo
    /**
     * Like the WhatsApp URL, this ends in a bare "type=" for the caller to complete.
     */
    public String BASE_URL_M_CHARGE_WALLET = "https://m.mall.example/chargeRule?plaform=1&type=";//钱包充值规则
    public String BASE_URL_FRONTEND_RESOURCE = "https://frontend.mall.example/";
    public String BASE_URL_GET_PRODUCTDETAIL_holder = "https://cache.mall.example/productDetail/%s.json";
    public String BASE_URL_BINDING_WECHAT = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER";
    public String BASE_URL_SUPPLIER_STORE_PAGE = "https://shop.mall.example/?shopId=%s&os=android";//供应商会员等级
    /**
     * These two templates differ only by the "default_" prefix on the file name. Formatting the
     * second with "US" requests "zoneflow/default_US.json".
     */
    public String BASE_URL_GET_COUNTRY_PRODUCT_TIME_holder = "https://oss-cf.mall.example/zoneflow/%s.json";//仓库运费和妥投时效
    public String BASE_URL_GET_COUNTRY_CODE_TIME_holder = "https://oss-cf.mall.example/zoneflow/default_%s.json";//默认的贸易国妥投时效
    public String BASE_URL_GET_SHOW_METHOD_NAME = "https://oss-cf.mall.example/zoneflow/mode_showNameMap.json";//显示物流名称
    /**
     * `String.format` with a country code gives the flag image; for example, "DE" gives
     * ".../flag/DE.png".
     */
    public String BASE_URL_FRONTEND_COUNTRY_LOGO_HOLDER = "https://frontend.mall.example/resources/flag/%s.png";//国家logo
    public String BASE_URL_INDEX_SERVICE_BP = "https://www.mall.example/bulkPurchase";
    /**
     * Only the values 1 and 2 change anything; any other number leaves every field at its current
     * value. Each block reassigns a fixed list of fields, and fields not named in that list keep
     * their earlier values.
     */
    public void setAddressByPre(int environment) {
        // This branch never reassigns `BASE_URL_WWW`, so fields that are not listed here and were
        // built from it still point at the production `www` host.
        if(environment == 1){
            this.BASE_URL_APP = "https://app.mall-cn.example/";
            this.BASE_URL_SOURCING = "https://erp.mall-cn.example/";
            this.BASE_URL_NEW_SOURCING = " https://mall.example/source-rest-api/";
            this.BASE_URL_ERP = "https://erp1.mall-cn.example/";
            // Derived fields are set explicitly because they were copied at construction and do
            // not follow `BASE_URL_APP` on their own.
            this.BASE_URL_CJ = "https://app.mall-cn.example/";
            this.BASE_URL_TOOL = "https://erp.mall-cn.example/";
            this.BASE_URL_ORDER = "https://app.mall-cn.example/";
            this.BASE_URL_WOO_AUTH = "https://erp.mall-cn.example/";
            this.BASE_URL_CHAT_APP = "https://chat.mall-cn.example//";
            this.BASE_URL_CHAT_MESSAGE = "https://chat-api.mall.example/";
            this.BASE_URL_CHAT_CENTER = "https://chat-api.mall.example/";
            this.SOCKET_IO_URL = "https://chat-socket.mall.example/";
            this.BASE_URL_FORUM = "https://erp.mall-cn.example/";
            this.SOCKET_SUPPORT_URL = "https://chatsocket.mall-cn.example/";
            this.HTTP_SUPPORT_URL = "https://suppliers.mall-cn.example/supplierChat/";
            this.BASE_URL_PAY = "https://app.mall-cn.example/";
            this.BASE_URL_PUBLISH = "https://erp.mall-cn.example/";
            this.BASE_URL_WALLET = "https://app.mall-cn.example/";
            this.BASE_URL_WALLET_PAYONEER = "https://app.mall-cn.example/";
            this.URL_CONNECT_LOGISTIC = "https://erp.mall-cn.example/";
            this.URL_CONNECT_FREIGHT = "https://erp.mall-cn.example/";
            this.BASE_URL_LAZAZDA = "http://192.168.5.239:8026/";
            this.BASE_URL_WOO = "http://192.168.5.239:5901/";
            this.BASE_URL_EBAY = "http://192.168.5.239:5901/";
            this.BASE_URL_STOREHOUSE = "http://192.168.5.197:8009/";
            this.BASE_URL_STOREHOUSECJ = "http://192.168.5.197:8002/";
            this.BASE_URL_WAREHOUSE_BUILD_WEB = "http://192.168.5.197:8001/";
            this.BASE_URL_MESSAGE_CENTER = "https://app.mall-cn.example/";
            this.BASE_URL_MESSAGE_WEB = "https://erp.mall-cn.example/";
            this.BASE_URL_MESSAGE_API = "https://app.mall.example/";
            this.BASE_URL_ADD_SOURCING_CATEGORY = "https://app.mall-cn.example/";
            this.BASE_URL_ELASTIC_API = "https://app.mall-cn.example/";
            this.BASE_URL_PAY_STRIPE_KEY = "https://payment.mall-cn.example/";
            this.BASE_URL_IOSS = "https://tms.mall-cn.example/";
            this.BASE_URL_PLATFORM_ORDER = "http://192.168.5.197:7613/";
            this.BASE_URL_BURYING_POINT_CENTER = "https://mall.example/api/";
        }

        // This is a separate `if`, not an `else if`. An int cannot equal both 1 and 2, so at most
        // one block runs per call.
        if(environment == 2) {
            this.BASE_URL_MOBILE_BIND_CARD  = "http://m.offline-pre.mall.example/mobile-order/mobile-bind-card?appToken=%s&ENV=test";
            this.BASE_URL_GET_SHOP_LOGO = "https://test-frontend.oss.example/resources/index.json";
            // This must come before the lines that read `BASE_URL_WWW` further down this block.
            // Otherwise `BASE_URL_PAY_BASE` and the others would be built from the previous host
            // instead of the offline-pre one.
            this.BASE_URL_WWW = "http://www.offline-pre.mall.example/";
            this.BASE_URL_DOMAIN = "www.offline-pre.mall.example";
            // `BASE_URL_APP_LOGIN` and `BASE_URL_LOGIN_IS_CHINA` are copied from this value later
            // in the block, so they get the offline-pre `www` host.
            this.BASE_URL_APP = "http://www.offline-pre.mall.example/";
            this.BASE_URL_NEW_SOURCING = "http://www.offline-pre.mall.example/";
            this.BASE_URL_SOURCING = "http://www.offline-pre.mall.example/";
            this.BASE_URL_ERP = "https://erp1.mall.example/";

            this.BASE_URL_CJ = "http://www.offline-pre.mall.example/";
            this.BASE_URL_TOOL = "http://www.offline-pre.mall.example/";
            this.BASE_URL_ORDER = "http://www.offline-pre.mall.example/";

            this.BASE_URL_WOO_AUTH = "http://affiliate2.mall.example/";
            this.BASE_URL_CHAT_APP = "http://www.offline-pre.mall.example/";
            this.BASE_URL_CHAT_CENTER = "http://www.offline-pre.mall.example/";
            this.BASE_URL_CHAT_MESSAGE = "http://www.offline-pre.mall.example/";
            this.SOCKET_IO_URL = "http://chat-socket.offline-pre.mall.example/";
            this.SOCKET_IO_URL_HOME = "http://chat-socket.offline-pre.mall.example/";
            this.BASE_URL_FORUM = "http://elites.offline-pre.mall.example/";
            this.SOCKET_SUPPORT_URL = "https://chatsocket.mall-cn.example/";
            this.HTTP_SUPPORT_URL = "https://suppliers.mall-cn.example/supplierChat/";
            this.BASE_URL_PAY = "http://www.offline-pre.mall.example/";
            this.BASE_URL_PAY_CARD = "http://www.offline-pre.mall.example/";
            this.BASE_URL_PUBLISH = "http://publish.test.com/";
            this.BASE_URL_WALLET = "http://www.offline-pre.mall.example/";
            this.BASE_URL_WALLET_PAYONEER = "http://www.offline-pre.mall.example/";
            //第三方物流
            this.URL_CONNECT_LOGISTIC = "https://logistics.mall.example/";//需要判断地址环境
            this.URL_CONNECT_FREIGHT = "http://www.offline-pre.mall.example/";
            this.BASE_URL_LAZAZDA = "http://192.168.5.239:8026/";
            this.BASE_URL_WOO = "http://192.168.5.239:5901/";
            this.BASE_URL_EBAY = "http://ebay.test.com/";
            this.BASE_URL_STOREHOUSE = "http://192.168.5.197:8009/";
            this.BASE_URL_STOREHOUSECJ = "http://www.offline-pre.mall.example/";
            this.BASE_URL_WAREHOUSE_BUILD_WEB = "http://www.offline-pre.mall.example/";
            this.URL_WALLET_PAYONEER_CALLBACK_PREFIX = "http://app.test.com";
            this.BASE_URL_PLATFORM_PRODUCT = "http://192.168.5.197:7612/";
            this.BASE_URL_PLATFORM_SHOP = "http://www.offline-pre.mall.example/";
            this.BASE_URL_PLATFORM_ORDER = "http://www.offline-pre.mall.example/";
            this.BASE_URL_EBAY_LIMIT = "http://192.168.5.239:5901/";
            this.BASE_URL_MESSAGE_CENTER    = "http://www.offline-pre.mall.example/";
            this.BASE_URL_MESSAGE_API    = "http://www.offline-pre.mall.example/"   ;
            this.BASE_URL_SUPPLIER    = "http://www.offline-pre.mall.example/"   ;

            this.BASE_URL_CJ_DROPSHIPPING    = "http://www.offline-pre.mall.example/"   ;

            this.BASE_URL_SUPPLIER_LOGISTIC = "http://suppliers.offline-pre.mall-cn.example/supplier-center-web/";//需要判断地址环境

            this.BASE_URL_MESSAGE_WEB    = "http://www.offline-pre.mall.example/"   ;


            this.BASE_URL_CJ_WAREHOUSE_BUILD_WEB    = "http://www.offline-pre.mall.example/";
            this.BASE_URL_SHOPEE    =  "http://www.offline-pre.mall.example/";
            this.BASE_URL_ADD_SOURCING_CATEGORY    = "http://www.offline-pre.mall.example/";
            this.BASE_URL_ELASTIC_API    = "http://www.offline-pre.mall.example/";
            this.BASE_URL_PUSH_PRODUCT    = "http://www.offline-pre.mall.example/";
            this.BASE_URL_PUSH_CENTER     = "http://www.offline-pre.mall.example/";
            this.BASE_URL_CUJIA_LOGISTICS_FREIGHT     = "http://www.offline-pre.mall.example/";


            this.BASE_URL_PAY_STRIPE_KEY = "https://payment.mall-cn.example/";
            this.BASE_URL_PAY_BASE = BASE_URL_WWW+"payment-center-web/";
            this.BASE_URL_PAY_BASE_NOTIFY = BASE_URL_WWW+"payment-center-notify/";
            this.BASE_URL_CUJIA_MESSAGE = BASE_URL_WWW;

            this.BASE_URL_IOSS = BASE_URL_WWW;
            // This reads `BASE_URL_APP` at this point in the block. Any later change to
            // `BASE_URL_APP` does not reach `BASE_URL_APP_LOGIN`.
            this.BASE_URL_APP_LOGIN=BASE_URL_APP;
            this.BASE_URL_CJ_ORDER = BASE_URL_WWW;
            this.BASE_URL_API_BURY = BASE_URL_WWW;
            this.BASE_URL_BURYING_POINT_CENTER = BASE_URL_WWW+"api/";
            this.BASE_URL_USER_CENTER = BASE_URL_WWW;
            this.BASE_URL_CJ_PLATFORM_WEB = BASE_URL_WWW;
            this.BASE_URL_LOGIN_IS_CHINA = BASE_URL_APP;
            this.BASE_URL_LOGIN_WHATSAPP = "https://test-frontend.mall.example/whatapp/#/?signType=";
            this.BASE_URL_GET_WAREHOUSE = "https://test-frontend.mall.example/backend/WareHouse.json";
            this.BASE_URL_GET_DEFAULT_JSON = "https://oss.mall.example/app/test/api/defaultConfig.json";
            this.BASE_URL_VERSION_JSON = "https://oss.mall.example/app/test/api/version.json";
            this.BASE_URL_MACHINE_VALIDATION = "https://test-frontend.mall.example/egg/validation.html?app=1";//人机认证
            this.BASE_URL_GET_COUNTRY_LIST = "https://test-frontend.mall.example/backend/Country.json";
            this.BASE_URL_M_CHARGE_WALLET = "http://m.offline-pre.mall.example/chargeRule?plaform=1&type=";
            this.BASE_URL_USER_CENTER_FOREIGN = BASE_URL_WWW;//判断地址环境
            this.BASE_URL_FRONTEND_RESOURCE = "https://test-frontend.mall.example/";
            // Test resources live under different paths as well as different hosts. For example,
            // product detail adds a "test/" segment and zone flow uses "zoneflow-test".
            this.BASE_URL_GET_PRODUCTDETAIL_holder = "https://offline-pre-oss.mall-cn.example/productDetail/test/%s.json";
            this.BASE_URL_GET_COUNTRY_PRODUCT_TIME_holder = "https://oss-cf.mall.example/zoneflow-test/%s.json";//仓库运费和妥投时效
            this.BASE_URL_GET_COUNTRY_CODE_TIME_holder = "https://commodity.oss.example/zoneflow-test/default_%s.json";//默认的贸易国妥投时效
            this.BASE_URL_BINDING_WECHAT = "https://work.weixin.qq.com/kfid/TEST_KF_ID_PLACEHOLDER";
            this.BASE_URL_SUPPLIER_STORE_PAGE = "http://dev-shop.offline-pre.mall.example/?shopId=%s&os=android";//供应商会员等级
            this.BASE_URL_FRONTEND_PLATFORM_holder = "https://test-frontend.mall.example/resources/platform/%s.png";//测试的prod都是用resources/的
            this.BASE_URL_GET_SHOW_METHOD_NAME = "https://oss-cf.mall.example/zoneflow-test/mode_showNameMap.json";//显示物流名称
            this.BASE_URL_INDEX_SERVICE_BP = "http://www.offline-pre.mall.example/bulkPurchase";
            if(showTestEnvDspServer()){
                this.BASE_URL_APP = "http://dsp-server.env1.example/";
                this.BASE_URL_CJ = "http://app-web.env1.example/";
                this.BASE_URL_ORDER = "http://order-web.env1.example/";
                this.BASE_URL_SOURCING = "http://source-web.env1.example/";
                this.BASE_URL_PAY = "http://dsp-server.env1.example/";
                this.BASE_URL_WALLET = "http://dsp-server.env1.example/";
                this.BASE_URL_WALLET_PAYONEER = "http://app-web.env1.example/";
            }else if(showTestEnvDspServer2()){
                this.BASE_URL_APP = "http://dsp-server.env2.example/";
                this.BASE_URL_CJ = "http://app-web.env2.example/";
                this.BASE_URL_ORDER = "http://order-web.env2.example/";
                this.BASE_URL_SOURCING = "http://source-web.env2.example/";
                this.BASE_URL_TOOL = "http://tool-web.env2.example/";
            }
        }
    }
    /**
     * Any value that `setAddressByPre` gave `BASE_URL_WWW` is replaced by one of two fixed hosts,
     * and the fields listed below are then recomputed from it. Fields it does not list, such as
     * `BASE_URL_DOMAIN`, `BASE_URL_ERP` and the socket URLs, keep whatever value they had.
     */
    public void setEurAddress(boolean isEurAddress){
        if(isEurAddress){
            this.BASE_URL_WWW = BASE_URL_EUR;
        }else {
            // `false` restores the production `www` host, so calling this method also undoes the
            // `www` part of an earlier environment-2 switch.
            this.BASE_URL_WWW = "https://www.mall.example/";
        }
        this.BASE_URL_APP = BASE_URL_WWW;
        this.BASE_URL_NEW_SOURCING = BASE_URL_WWW;
        this.BASE_URL_SOURCING = BASE_URL_WWW;
        this.BASE_URL_CJ = BASE_URL_WWW;
        this.BASE_URL_TOOL = BASE_URL_WWW;
        this.BASE_URL_ORDER = BASE_URL_WWW;
        this.BASE_URL_CHAT_APP = BASE_URL_WWW;
        this.BASE_URL_CHAT_CENTER = BASE_URL_WWW;
        this.BASE_URL_CHAT_MESSAGE = BASE_URL_WWW;
        // This is the only field in this method set to a fixed literal rather than derived from
        // `BASE_URL_WWW`, so the forum address is the same for both choices.
        this.BASE_URL_FORUM = "https://elites.mall.example/";
        this.BASE_URL_PAY = BASE_URL_WWW;
        this.BASE_URL_PAY_CARD = BASE_URL_WWW;
        this.BASE_URL_WALLET = BASE_URL_WWW;
        this.BASE_URL_WALLET_PAYONEER = BASE_URL_WWW;
        this.URL_CONNECT_FREIGHT = BASE_URL_WWW;
        this.BASE_URL_STOREHOUSECJ = BASE_URL_WWW;
        this.BASE_URL_WAREHOUSE_BUILD_WEB = BASE_URL_WWW;
        this.BASE_URL_PLATFORM_SHOP = BASE_URL_WWW;
        this.BASE_URL_PLATFORM_ORDER = BASE_URL_WWW;
        this.BASE_URL_MESSAGE_CENTER = BASE_URL_WWW;
        this.BASE_URL_MESSAGE_API = BASE_URL_WWW;
        this.BASE_URL_SUPPLIER = BASE_URL_WWW;
        this.BASE_URL_CJ_DROPSHIPPING = BASE_URL_WWW;
        this.BASE_URL_MESSAGE_WEB = BASE_URL_WWW;
        this.BASE_URL_CJ_WAREHOUSE_BUILD_WEB = BASE_URL_WWW;
        this.BASE_URL_SHOPEE = BASE_URL_WWW;
        this.BASE_URL_ADD_SOURCING_CATEGORY = BASE_URL_WWW;
        this.BASE_URL_ELASTIC_API = BASE_URL_WWW;
        this.BASE_URL_PUSH_PRODUCT = BASE_URL_WWW;
        this.BASE_URL_PUSH_CENTER = BASE_URL_WWW;
        this.BASE_URL_CUJIA_LOGISTICS_FREIGHT = BASE_URL_WWW;
        this.BASE_URL_PAY_BASE = BASE_URL_WWW+"payment-center-web/";
        this.BASE_URL_PAY_BASE_NOTIFY = BASE_URL_WWW+"payment-center-notify/";
        this.BASE_URL_CUJIA_MESSAGE = BASE_URL_WWW;

        this.BASE_URL_IOSS = BASE_URL_WWW;
        // `BASE_URL_APP` was set equal to `BASE_URL_WWW` at the start of this list, so this ends
        // up equal to `BASE_URL_WWW` as well.
        this.BASE_URL_APP_LOGIN=BASE_URL_APP;
        this.BASE_URL_CJ_ORDER = BASE_URL_WWW;
        this.BASE_URL_API_BURY = BASE_URL_WWW;
        // The "api/" suffix is appended here, so this value always ends in "api/" after the call.
        this.BASE_URL_BURYING_POINT_CENTER = BASE_URL_WWW+"api/";
        this.BASE_URL_USER_CENTER = BASE_URL_WWW;
        this.BASE_URL_CJ_PLATFORM_WEB = BASE_URL_WWW;
        this.BASE_URL_USER_CENTER_FOREIGN = BASE_URL_WWW;//判断地址环境
    }


    private static boolean showTestEnvDspServer(){
        return false;
    }

    private static boolean showTestEnvDspServer2(){
        return false;
    }
}
