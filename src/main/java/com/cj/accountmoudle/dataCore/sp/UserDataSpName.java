/*
 * Holds the key strings under which UserDataSPHelper stores values in its SharedPreferences file.
 * The string values, not the constant names, are what sit in the file, so changing a value leaves
 * earlier saved data under the old key, unread.
 */
package com.cj.accountmoudle.dataCore.sp;

/**
 * we will use below SharedPreferences name
 */
public class UserDataSpName {

    public static final String SP_TOKEN = "SP_TOKEN";

    public static final String SP_ACCESS_TOKEN = "SP_ACCESS_TOKEN";
    /**
     * user info save to app
     */
    public static final String USER_INFO_STRING_JSON = "USER_INFO_STRING_JSON";

    /**
     * 上一个登录的用户名
     */
    public static final String LAST_USER_LOGIN_NAME ="LAST_USER_LOGIN_NAME";

    //我的页面登录用户名
    public static final String MINE_LOGIN_NAME = "MINE_LOGIN_NAME";
    //我的页面登录时间
    public static final String MINE_LOGIN_LAST_TIME ="MINE_LOGIN_LAST_TIME";

    //我的页面登录密码
    public static final String MINE_LOGIN_PASSWORD = "MINE_LOGIN_PASSWORD";

    //推送ID
    public static final String MINE_GETUI_CLIENT_ID = "MINE_GETUI_CLIENT_ID";

    //论坛登录信息
    public static final String FORUM_LOGIN_INFO = "FORUM_LOGIN_INFO";
    /**
     * UserDataSPHelper only removes and reads this key. It never stores a password under it.
     */
    public static final String FORUM_LOGIN_PASSWORD = "FORUM_LOGIN_PASSWORD";
    /**
     * These two keys are lowercase words, unlike the others. UserDataSPHelper reads them with
     * defaults but never writes them.
     */
    public static final String FORUM_LANGUAGE_SYS="languageName";
    public static final String FORUM_LANGUAGE_TRANSLATE="translateName";

    //引荐人信息
    public static final String GOOGLE_INSTALL_REFERRER="GOOGLE_INSTALL_REFERRER";
    /**
     * Holds a boolean flag, separate from the referrer string stored under the key above.
     */
    public static final String GOOGLE_INSTALL_REFERRER_ADDED="GOOGLE_INSTALL_REFERRER_ADDED";

    public static final String MINE_CART_TIPS_VISIABLE = "MINE_CART_TIPS_VISIABLE";

    public static final String MINE_CONNECT_IS_SHOWED_TIPS="MINE_CONNECT_IS_SHOWED_TIPS";

    //临时用户ID
    public static final String TEMP_USER_ID="TEMP_USER_ID";

    public static final String BUILD_FLAVOR = "BUILD_FLAVOR";
}
