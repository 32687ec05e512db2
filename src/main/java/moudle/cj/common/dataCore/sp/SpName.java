/*
 * Holds preference key strings as constants, each annotated with the setting it names. Many values
 * are identical to the literal keys SPHelper passes to its SharedPreferences file, for example
 * FIRST_OPEN_APP or SHOW_NAME_MAP_METHOD. Changing a value here alone, or a literal in SPHelper
 * alone, makes the two refer to different stored entries. The stored spellings do not always
 * follow the constant names: DEBUG_VERSION_URL_ADDRESS ends in an underscore and
 * DEBUG_VERSION_MINE_ADDRESS keeps mixed case, so copy the value, not the name. All fields are
 * static final Strings, so the compiler inlines them into the code that uses them.
 */
package moudle.cj.common.dataCore.sp;

/**
 * 应用专用sp的配置常量
 */
public class SpName {
    /**
     * 保存是否首次启动
     */
    public static final String APP_FIRST_LAUNCH = "APP_FIRST_LAUNCH";
    /**
     * 获取 debug环境下 我的 编辑，用于调试和测试
     */
    public static final String DEBUG_VERSION_MINE_ADDRESS = "DEBUG_VERSION_Mine_ADDRESS";
    /**
     * 获取debug版本下面的url地址
     */
    public static final String DEBUG_VERSION_URL_ADDRESS = "DEBUG_VERSION_URL_ADDRESS_";
    /**
     * 线上产品搜索历史
     */
    public static final String RECENT_SEARCH_PRODUCT_HISTORY = "RECENT_SEARCH_PRODUCT_HISTORY";
    //线上产品浏览历史
    public static final String PRODUCT_HISTORY_VIEW="PRODUCT_HISTORY_VIEW";
    //代采产品浏览历史
    public static final String PRODUCT_SOURCING_HISTORY_VIEW="PRODUCT_SOURCING_HISTORY_VIEW";
    /**
     * 最后一次登录的人工客服用户名
     */
    public static final String LAST_CHAT_LOGIN_USER_NAME = "LAST_CHAT_LOGIN_USER_NAME";
    /**
     * 最后一次登录的人工客服邮箱
     */
    public static final String LAST_CHAT_LOGIN_USER_EMAIL = "LAST_CHAT_LOGIN_USER_EMAIL";

    /**
     * 最后一次输入的评价评论内容
     */
    public static final String LAST_INPUT_RATING_COMMENT = "LAST_INPUT_RATING_COMMENT";
    /**
     * 是否第一次启动应用的时候弹出订阅 SharedPreferences
     */
    public static final String FIRST_START_APP_SUBSCRIBE_FUNCTION = "FIRST_START_APP_SUBSCRIBE_FUNCTION";
    /**
     *  是否第一次有过关闭订阅行为
     */
    public static final String FIRST_APP_CLOSE_SUBSCRIBE = "FIRST_APP_CLOSE_SUBSCRIBE";
    /**
     * 是否第一次启动应用的时候弹出视频 SharedPreferences
     */
    public static final String FIRST_START_APP_VIDEO_FUNCTION = "FIRST_START_APP_VIDEO_FUNCTION";
    //聊天界面的客户上传视频的弹出次数
    public static final String CHAT_SHOW_CUSTOMER_VIDEO_POP_TIME_COUNT="CHAT_SHOW_CUSTOMER_VIDEO_POP_TIME_COUNT";
    /**
     * 取消更新的时间
     */
    public static final String CANCEL_UPDATE_TIME = "CANCEL_UPDATE_TIME";
    /**
     * 是否第一次启动APP  SharedPreferences
     */
    public static final String FIRST_OPEN_APP = "FIRST_OPEN_APP";
    /**
     * 是否第一次启动video  SharedPreferences
     */
    public static final String FIRST_OPEN_video = "FIRST_OPEN_video";

    /**
     * 是否显示眼镜功能
     */
    public static final String BOOLEAN_SHOW_GLASSES_PRODUCT = "BOOLEAN_SHOW_GLASSES_PRODUCT";
    /**
     * 取消推荐的记录
     */
    public static final String CANCEL_RECOMMEND_TIME = "CANCEL_RECOMMEND_TIME";
    /**
     * SharedPreferences：构建flavor
     */
    public static final String SP_BUILD_FLAVOR = "SP_BUILD_FLAVOR";

    /**
     * SharedPreferences：国家信息列表
     */
    public static final String BACKEND_COUNTRY_LIST = "BACKEND_COUNTRY_LIST";
    /**
     * SharedPreferences：视频拦截提示
     */
    public static final String VIDEO_INTERCEPT = "VIDEO_INTERCEPT";
    /**
     * 个推启动主界面时是否需要检查
     */
    public static final String GETUI_START_MAIN_ACTIVITY_NEED_CHECK_AIM = "GETUI_START_MAIN_ACTIVITY_NEED_CHECK_AIM";
    /**
     * 应用渠道
     */
    public static final String SP_CJ_NUM = "SP_CJ_NUM";
    /**
     * 保存安全用户
     */
    public static final String IS_SUN_SAFE_USER = "IS_SUN_SAFE_USER";
    /**
     * Same key string SPHelper uses for the Getui push client id; its getter returns "" when
     * nothing has been saved.
     */
    public static final String GE_TUI_CLIENT_ID = "GE_TUI_CLIENT_ID";
    /**
     * Same key SPHelper uses for the FCM client id, also read with a default of "".
     */
    public static final String FCM_CLIENT_ID = "FCM_CLIENT_ID";
    /**
     * 保存是否是vip用户
     */
    public static final String IS_VIP_SERVICE_USER = "IS_VIP_SERVICE_USER";
    /**
     * 保存用户头像
     */
    public static final String USER_HEAD_URL = "USER_HEAD_URL";
    /**
     * 保存stripe的publishKey
     */
    public static final String STRIPE_PUBLISH_KEY = "STRIPE_PUBLISH_KEY";
    /**
     * 存储的DeviceIdUUID
     */
    public static final String STRING_DEVICE_ID_UUID = "STRING_DEVICE_ID_UUID";
    /**
     * The four GPS keys match the strings SPHelper uses for country, city, post code and location
     * code; each value is saved as a string and read back with "" as the default.
     */
    public static final String GPS_LOCATION_COUNTRY = "GPS_LOCATION_COUNTRY";
    /**
     * City key; written by saveGPSLocationCity and stored separately from the country.
     */
    public static final String GPS_LOCATION_CITY = "GPS_LOCATION_CITY";
    /**
     * The post code is kept as a string, so leading zeros or letters survive unchanged.
     */
    public static final String GPS_LOCATION_POST_CODE = "GPS_LOCATION_POST_CODE";
    /**
     * Location code key, read by getGPSLocationCode.
     */
    public static final String GPS_LOCATION_CODE = "GPS_LOCATION_CODE";
    /**
     * 不显示提示
     */
    public static final String SHOW_MESSAGE_USER = "SHOW_MESSAGE_USER";

    /**
     * 订单成本
     */
    public static final String SHOW_ORDER_COGS = "SHOW_ORDER_COGS";


    /**
     * 成本冻结金额
     */
    public static final String SHOW_ORDER_COGS_HOLD = "SHOW_ORDER_COGS_HOLD";

    /**
     * 成本钱数类型
     */
    public static final String SHOW_ORDER_COGS_TYPE = "SHOW_ORDER_COGS_TYPE";

    /**
     * 同意时间
     */
    public static final String SHOW_MESSAGE_USER_AGREE = "SHOW_MESSAGE_USER_AGREE";

    /**
     * 补充资料提示
     */
    public static final String SUPPLEMENT_INFO_TIME = "SUPPLEMENT_INFO_TIME";

    /**
     * 设置的语言
     */
    public static final String SETTING_LANGUAGE = "SETTING_LANGUAGE";

    /**
     * 服务小结的方法名称对应关系
     */
    public static final String SHOW_NAME_MAP_METHOD = "SHOW_NAME_MAP_METHOD";

    /**
     * 上次获取谷歌市场版本的时间
     */
    public static final String LAST_GET_GOOGLE_PLAY_VERSION_TIME = "LAST_GET_GOOGLE_PLAY_VERSION_TIME";
    /**
     * 用户精英查看浏览的日期
     */
    public static final String USER_ELITE_VIEW_DATA = "USER_ELITE_VIEW_DATA";
    /**
     * 首页热门分类数据
     */
    public static final String INDEX_HOT_CATEGORY = "INDEX_HOT_CATEGORY";
    /**
     * 上次的shopee 分类
     */
    public static final String LAST_SHOPEE_MULTI_CATEGORY_DATA = "LAST_SHOPEE_MULTI_CATEGORY_DATA";
    /**
     * 上次的lazada 分类
     */
    public static final String LAST_LAZADA_MULTI_CATEGORY_DATA = "LAST_LAZADA_MULTI_CATEGORY_DATA";
    /**
     * 同意个推隐私协议
     */
    public static final String AGREE_GETUI_PRIVACY = "AGREE_GETUI_PRIVACY";


}
