/*
 * Keeps account-related values in one private SharedPreferences file, reached through a lazily
 * created process-wide singleton. Each save method writes one key from UserDataSpName through the
 * typed put overloads, and each get method reads the same key with a fixed default. Login user
 * info and forum login info are stored as Gson JSON, and an empty string stands for none. The two
 * password save methods ignore their argument and only remove their keys.
 */
package com.cj.accountmoudle.dataCore.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cj.accountmoudle.api.AccountModel;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumLoginInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.google.gson.Gson;

public class UserDataSPHelper {

    private static UserDataSPHelper userDataSpHelper;
    private SharedPreferences sp;
    private static final String SP_NAME = "DROP_SHIPPING_SP_NAME";

    /**
     * Double-checked locking builds the instance on first use. That first call needs
     * AccountModel.getAppApplication() to return a usable Context, because the constructor opens
     * the preferences file with it.
     */
    public static UserDataSPHelper getUserDataSpHelper() {
        if (userDataSpHelper == null) {
            synchronized (UserDataSPHelper.class) {
                if (userDataSpHelper == null) {
                    userDataSpHelper = new UserDataSPHelper();
                }
            }
        }
        return userDataSpHelper;
    }

    private UserDataSPHelper() {
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = AccountModel.getAppApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String name, String value) {
        // apply updates the in-memory values at once, so an immediate get sees the new value. The
        // disk write happens in the background and does not report failure.
        sp.edit().putString(name, value).apply();
    }

    public void put(String name, boolean value) {
        sp.edit().putBoolean(name, value).apply();
    }

    public void put(String name, long value) {
        sp.edit().putLong(name, value).apply();
    }

    public void saveToken(String token) {
        put(UserDataSpName.SP_TOKEN, token);
    }

    public String getToken() {
        // Returns "" when no token has been saved.
        return sp.getString(UserDataSpName.SP_TOKEN, "");
    }

    //accessToken
    public void saveAccessToken(String accessToken) {
        put(UserDataSpName.SP_ACCESS_TOKEN, accessToken);
    }

    public String getAccessToken() {
        return sp.getString(UserDataSpName.SP_ACCESS_TOKEN,"");
    }

    //登录用户信息
    public void saveUserInfo(LoginUserInfoBean.ResultBean userInfo) {
        // A null bean is stored as "", which getUserInfo then treats as absent.
        if (userInfo == null) {
            put(UserDataSpName.USER_INFO_STRING_JSON, "");
        } else {
            String info = new Gson().toJson(userInfo);
            put(UserDataSpName.USER_INFO_STRING_JSON, info);
        }
    }

    public LoginUserInfoBean.ResultBean getUserInfo() {
        String json = sp.getString(UserDataSpName.USER_INFO_STRING_JSON, "");
        if (!TextUtils.isEmpty(json)) {
            // The parse is not wrapped in a try block, so stored JSON that Gson cannot read throws
            // from here.
            return new Gson().fromJson(json, LoginUserInfoBean.ResultBean.class);
        } else {
            // Callers must handle null when nothing, or an empty string, has been saved.
            return null;
        }
    }

    //用户名
    public void saveLastLoginUserName(String loginName) {
        put(UserDataSpName.LAST_USER_LOGIN_NAME, loginName);
    }

    public String getLastLoginUserName() {
        return sp.getString(UserDataSpName.LAST_USER_LOGIN_NAME, "");
    }

    //保存我的页面用户名
    public void saveMineUserName(String username) {
        put(UserDataSpName.MINE_LOGIN_NAME, username);
    }

    //获取我的页面用户名
    public String getMineUSerName() {
        return sp.getString(UserDataSpName.MINE_LOGIN_NAME, "");
    }

    //The password is not kept on the device: this removes any copy an older version stored
    public void saveMinePassword(String password) {
        // The password argument is not used. Removing the key means getMinePassword returns ""
        // afterwards.
        sp.edit().remove(UserDataSpName.MINE_LOGIN_PASSWORD).apply();
    }

    //获取我的页面用户密码 (empty, as none is kept)
    public String getMinePassword() {
        return sp.getString(UserDataSpName.MINE_LOGIN_PASSWORD, "");
    }

    //保存我的页面登录时间
    public void saveMineLastLoginTime(long time) {
        put(UserDataSpName.MINE_LOGIN_LAST_TIME, time);
    }

    //获取我的页面登录时间
    public long getMineLastLoginTime() {
        // Returns 0 when no login time has been saved.
        return sp.getLong(UserDataSpName.MINE_LOGIN_LAST_TIME, 0);
    }

    //getui ID
    public String getGetuiClientId() {
        return sp.getString(UserDataSpName.MINE_GETUI_CLIENT_ID, "");
    }

    //save getui ID
    public void saveGetuiClientId(String clientId) {
        put(UserDataSpName.MINE_GETUI_CLIENT_ID, clientId);
    }

    //论坛登录信息
    public void saveMineForumLoginInfo(ForumLoginInfoBean.DataBean bean) {
        if (bean == null) {
            // Follows the same convention as saveUserInfo: null clears the value, and
            // getMineForumLoginInfo then returns null.
            put(UserDataSpName.FORUM_LOGIN_INFO, "");
        } else {
            String info = new Gson().toJson(bean);
            put(UserDataSpName.FORUM_LOGIN_INFO, info);
        }
    }

    public ForumLoginInfoBean.DataBean getMineForumLoginInfo() {
        String json = sp.getString(UserDataSpName.FORUM_LOGIN_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, ForumLoginInfoBean.DataBean.class);
        } else {
            return null;
        }
    }

    //The forum password is not kept on the device: this removes any copy an older version stored
    public void saveForumUserPassword(String password){
        // As with saveMinePassword, only a removal happens.
        sp.edit().remove(UserDataSpName.FORUM_LOGIN_PASSWORD).apply();
    }

    public String getForumUserPassword(){
        return sp.getString(UserDataSpName.FORUM_LOGIN_PASSWORD,"");
    }

    public void saveGoogleReferrer(String referrer){
        put(UserDataSpName.GOOGLE_INSTALL_REFERRER,referrer);
    }

    public String getGoogleReferrer(){
        return sp.getString(UserDataSpName.GOOGLE_INSTALL_REFERRER,"");
    }

    public String getLanguageSys() {
        // This class has no save method for either language key, so without a stored value the
        // defaults "EN" and "ZH" come back.
        return sp.getString(UserDataSpName.FORUM_LANGUAGE_SYS,"EN");
    }

    public String getLanguageTranslate() {
        return sp.getString(UserDataSpName.FORUM_LANGUAGE_TRANSLATE,"ZH");
    }

    public void saveMineCartTipsVisiable(boolean isVisiable) {
        put(UserDataSpName.MINE_CART_TIPS_VISIABLE, isVisiable);
    }

    public boolean getMineCartTipsVisiable() {
        // Defaults to true, so the tips show until false is saved.
        return sp.getBoolean(UserDataSpName.MINE_CART_TIPS_VISIABLE,true);
    }

    public void saveAddedReferrer(){
        // Only ever writes true. Once set, nothing in this class resets it, so getAddedReferrer
        // stays true.
        put(UserDataSpName.GOOGLE_INSTALL_REFERRER_ADDED,true);
    }

    public boolean getAddedReferrer(){
        return sp.getBoolean(UserDataSpName.GOOGLE_INSTALL_REFERRER_ADDED,false);
    }

    public void saveMineConnectShowTips(boolean isShowed){
        put(UserDataSpName.MINE_CONNECT_IS_SHOWED_TIPS,isShowed);
    }

    public boolean getMineConnectShowTips(){
        // Defaults to true until a value is saved.
        return sp.getBoolean(UserDataSpName.MINE_CONNECT_IS_SHOWED_TIPS,true);
    }

    public void saveTempUserId(String userId){
        put(UserDataSpName.TEMP_USER_ID,userId);
    }

    public String getTempUserId(){
        return sp.getString(UserDataSpName.TEMP_USER_ID,"");
    }

    public void saveBuildFlavor(String channel){
        put(UserDataSpName.BUILD_FLAVOR, channel);
    }

    public String getBuildFlavor(){
        // Returns "google" when no flavor has been saved.
        return sp.getString(UserDataSpName.BUILD_FLAVOR,"google");
    }
}
