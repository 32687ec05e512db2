/*
 * Message object carrying an event name, an optional payload and an optional platform name, with
 * string constants for the names in use. Instances come from the constructors or the two
 * getInstance factories, and setObj returns the same instance so a payload can be chained onto a
 * factory call.
 */
package moudle.cj.common.base.event;

public class NormalSingleEvent {
    //登录成功
    public static final String EVENT_NAME_LOGIN_IN = "EVENT_NAME_LOGIN_SUCCESS";
    //已经登出了
    public static final String EVENT_NAME_LOGIN_OUT = "EVENT_NAME_LOGIN_OUT";
    //请求安全包成功
    public final static String EVENT_NAME_CONNECT_PACKET_SUCCEED = "EVENT_NAME_CONNECT_PACKET_SUCCEED";
    public final static String EVENT_NAME_CONNECT_TERRACE_VARIANT_SUCCEED = "EVENT_NAME_CONNECT_TERRACE_VARIANT_SUCCEED";
    //登录成功后，邮箱没激活需要用户激活邮箱
    public static final String EVENT_NAME_EMAIL_NOT_VERIFIED = "EVENT_NAME_EMAIL_NOT_VERIFIED";
    //登录成功后，邮箱点击完激活邮箱
    public static final String EVENT_NAME_EMAIL_ALREADY_VERIFIED = "EVENT_NAME_EMAIL_ALREADY_VERIFIED";

    //忘记密码重设密码成功
    public static final String EVENT_NAME_RESET_PASSWORD_SUCCEED = "EVENT_NAME_RESET_PASSWORD_SUCCEED";
    //用户需要修改密码
    public static final String EVENT_NAME_PASSWORD_NEED_UPDATE = "EVENT_NAME_PASSWORD_NEED_UPDATE";

    public static final String EVENT_NAME_SHOW_VIDEO_GUIDE = "EVENT_NAME_SHOW_VIDEO_GUIDE";

    public final static String EVENT_SHOW_INDEX_CONNECT_DIALOG = "EVENT_SHOW_INDEX_CONNECT_DIALOG";
    //更新个人推荐的分类
    public final static String EVENT_UPDATE_PERSONAL_RECOMMEND_CATEGORY = "EVENT_UPDATE_PERSONAL_RECOMMEND_CATEGORY";
    // 最新隐私政策
    public final static String EVENT_NAME_NEW_PRIVACY = "TYPE_NEW_PRIVACY";
    //表示从评论列表/评论详情界面添加评论
    public final static String SINGLE_EVENT_TARGET_ADD_COMMENT = "SINGLE_EVENT_TARGET_ADD_COMMENT";
    //订单状态改变通知刷新列表
    public final static String SINGLE_EVENT_TICKET_STATUS_CHANGED = "SINGLE_EVENT_TICKET_STATUS_CHANGED";
    //订单列表需要刷新
    public final static String EVENT_NAME_TICKET_LIST_NEED_REFRESH = "EVENT_NAME_TICKET_LIST_NEED_REFRESH";
    // 购物车库存扣减之后
    public final static String  EVENT_NAME_CART_INVENTORY_DEDUCTION = "EVENT_NAME_CART_INVENTORY_DEDUCTION";
    // 主界面权限获取完成
    public final static String SINGLE_EVENT_MAIN_PERMISSION_GAIN_FINISH = "SINGLE_EVENT_MAIN_PERMISSION_GAIN_FINISH";

    /**
     * Holds the constant's string value, not its field name: getInstance(EVENT_NAME_LOGIN_IN)
     * stores "EVENT_NAME_LOGIN_SUCCESS". It is public and also exposed through getEventName and
     * setEventName, so both paths read or replace the same name.
     */
    public String eventName;
    private String platformName;
    private Object obj;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    /**
     * Only constructor that sets platformName; the other two, and both getInstance factories,
     * leave it null.
     */
    public NormalSingleEvent(String eventName, String platformName) {
        this.eventName = eventName;
        this.platformName = platformName;
    }

    /**
     * Name-only event: platformName and obj stay null.
     */
    public static NormalSingleEvent getInstance(String eventName) {
        return new NormalSingleEvent(eventName);
    }

    /**
     * Same as the (String, Object) constructor; for example getInstance(EVENT_NAME_LOGIN_OUT,
     * null) gives eventName "EVENT_NAME_LOGIN_OUT" and no payload.
     */
    public static NormalSingleEvent getInstance(String eventName, Object obj) {
        return new NormalSingleEvent(eventName, obj);
    }

    public NormalSingleEvent(String eventName) {
        this.eventName = eventName;
    }

    public NormalSingleEvent(String eventName, Object obj) {
        this.eventName = eventName;
        this.obj = obj;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returned as Object, so a receiver must cast it to whatever type the sender stored.
     */
    public Object getObj() {
        return obj;
    }

    /**
     * Returns this rather than void, so
     * getInstance(EVENT_NAME_TICKET_LIST_NEED_REFRESH).setObj(list) builds and fills the event in
     * one expression; a second call overwrites the earlier payload.
     */
    public NormalSingleEvent setObj(Object obj) {
        this.obj = obj;
        return this;

    }
}
