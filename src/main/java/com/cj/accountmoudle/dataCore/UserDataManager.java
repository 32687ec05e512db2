/*
 * Keeps the signed-in user's account and forum data in one process-wide instance, backed by
 * preferences through UserDataSPHelper and by the global token fields in Constants. At startup
 * initUserDataInfo copies the saved tokens, user bean and forum login bean into memory. From then
 * on, bUserLogin counts a user as logged in only when both the user id and Constants.token are
 * non-empty. On logout, clearUserInfo resets the in-memory beans, the stored values and the global
 * flags together. Most getters build a bean on first use, so callers get an object rather than
 * null before login.
 */
package com.cj.accountmoudle.dataCore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.cj.accountmoudle.dataCore.bean.pojo.ForumLoginInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumPersonInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.activity.LoginActivity;

import moudle.cj.common.Constants;
import moudle.cj.common.base.event.SafeUserEvent;
import moudle.cj.common.dataCore.sp.SPHelper;

import org.greenrobot.eventbus.EventBus;

public class UserDataManager {

    /**
     * Single shared instance, created on the first instance() call and reused for the life of the
     * process.
     */
    private static UserDataManager manager;
    private LoginUserInfoBean.ResultBean userInfoBean;
    private UserInfoBean.ResultBean userInfoBeanFull;
    private ForumLoginInfoBean.DataBean forumLoginInfoBean;
    private ForumPersonInfoBean.DataBean forumUserDataDetail;//论坛个人信息

    private String targetLanguage;
    private String sourceLanguage;
    private Pair<String,Long> versionNumAndTimeForPersonalRecomm;//个人定制精选版本号和对应时间
    /**
     * In-memory copy of the temporary user id saved in preferences; while it is null,
     * getTempUserId reads preferences again.
     */
    private String tempUserId = null;
    /**
     * The outer check skips the lock once the instance exists; the inner check, under the class
     * lock, keeps two threads that both saw null from each creating an instance.
     */
    public static UserDataManager instance(){
        if (manager == null){
            synchronized (UserDataManager.class){
                if (manager == null){
                    manager = new UserDataManager();
                }
            }
        }
        return manager;
    }


    /**
     * Never returns null: before login, or when no bean was set, this is a freshly constructed
     * bean, so the login check relies on its id being empty.
     */
    public LoginUserInfoBean.ResultBean getUserInfo() {
        if (userInfoBean == null){
            userInfoBean = new LoginUserInfoBean.ResultBean();
        }
        return userInfoBean;
    }

    public void setUserInfoBean(LoginUserInfoBean.ResultBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void setUserInfoBeanFull(UserInfoBean.ResultBean userInfoBeanFull) {
        this.userInfoBeanFull = userInfoBeanFull;
    }

    public UserInfoBean.ResultBean getUserInfoFull() {
        if (userInfoBeanFull == null){
            userInfoBeanFull = new UserInfoBean.ResultBean();
        }
        return userInfoBeanFull;
    }

    /**
     * Needs both a non-empty user id and a non-empty global token; a restored user bean without a
     * token, or a token with a blank bean, counts as logged out.
     */
    public boolean bUserLogin(){
        return getUserInfo() != null
                && !TextUtils.isEmpty(getUserInfo().getId())
                && !TextUtils.isEmpty(Constants.token);
    }

    //判断当前用户是否授权过了 type = 1 ali 2 wechat
    public boolean showAliPayWechatAuth(int type){
        // True only with a token and when the flag for the requested type is the string "1"; type
        // 1 with IsAliPay "1" gives true, while type 2 with IsAliPay "1" and IsWechatPay "0" gives
        // false.
        return getUserInfo() != null //未登录不提示授权
                && !TextUtils.isEmpty(Constants.token)
                && (
                (getUserInfo().getIsAliPay().equals("1") && type == 1)
                        || (getUserInfo().getIsWechatPay().equals("1") && type == 2)
        );
    }

    /**
     * Sets the flag to "0" for type 1 or 2 and both flags for type 0; any other type, or no token,
     * leaves the bean unchanged.
     */
    public void closeAlipayOrWechatAuth(int type){
        if (getUserInfo() != null //未登录不提示授权
                && !TextUtils.isEmpty(Constants.token)){
            if (type == 1){
                getUserInfo().setIsAliPay("0");
            }
            if (type == 2){
                getUserInfo().setIsWechatPay("0");
            }
            if (type == 0){
                getUserInfo().setIsAliPay("0");
                getUserInfo().setIsWechatPay("0");
            }
        }
    }

    /**
     * Returns the login state and, when logged out, also opens the login screen with
     * bFromMineCollect false, so callers can stop their action on false.
     */
    public boolean bUserLoginThenToLoginActivity(Context context){
        if (bUserLogin()){
            return true;
        }else {
            startLoginActivity(context,false);
            return false;
        }
    }

    public void clearUserInfo(){
        // Memory is reset first; then the token, access token, user bean, password, last login
        // time and user name are blanked in preferences.
        userInfoBean = new LoginUserInfoBean.ResultBean();
        UserDataSPHelper.getUserDataSpHelper().saveToken("");
        UserDataSPHelper.getUserDataSpHelper().saveAccessToken("");
        UserDataSPHelper.getUserDataSpHelper().saveUserInfo(null);
        UserDataSPHelper.getUserDataSpHelper().saveMinePassword("");
        UserDataSPHelper.getUserDataSpHelper().saveMineLastLoginTime(0L);
        UserDataSPHelper.getUserDataSpHelper().saveMineUserName("");
        UserDataSPHelper.getUserDataSpHelper().saveMineConnectShowTips(false);
        SPHelper.getSpHelper().saveBShowGlasses(false);
        SPHelper.getSpHelper().saveCjNum("");
        clearForumUserInfo();
        // The sticky event is posted only if the flag was set, and must come before the flag is
        // cleared below, or the change to false would never be announced.
        if (Constants.IS_SUN_SAFE_USER){
            EventBus.getDefault().postSticky(new SafeUserEvent(false));
        }
        Constants.IS_SUN_SAFE_USER = false;
        Constants.IS_OPEN_SHIPPING_SORT = false;
        SPHelper.getSpHelper().saveBSafeUser(false);
        SPHelper.getSpHelper().saveVIP_SERVICE_USER(false);
        SPHelper.getSpHelper().saveSHOW_MESSAGE("");
        SPHelper.getSpHelper().saveShowOrderCogsHold("");
        SPHelper.getSpHelper().saveShowOrderCogs(false);
        SPHelper.getSpHelper().clearUserEliteViewHistory();

    }

    public boolean getCartTipsVisiable(){
        return UserDataSPHelper.getUserDataSpHelper().getMineCartTipsVisiable();
    }

    public void saveMineCartTipsVisiable(boolean tipsVisiable){
        UserDataSPHelper.getUserDataSpHelper().saveMineCartTipsVisiable(tipsVisiable);
    }

    /**
     * 获取是否首次成功注册
     */
    public boolean getIsAddedReferrer(){
        return UserDataSPHelper.getUserDataSpHelper().getAddedReferrer();
    }


    /**
     * 添加是否是第一次成功注册
     */
    public void  saveIsAddedReferrer(){
         UserDataSPHelper.getUserDataSpHelper().saveAddedReferrer();
    }

    public void saveTempUserId(String id){
        tempUserId = id;
        UserDataSPHelper.getUserDataSpHelper().saveTempUserId(id);
    }

    public  String getTempUserId(){
        // Reads preferences only while the cache is null; if preferences give null, the read
        // repeats on later calls.
        if (tempUserId == null){
            tempUserId = UserDataSPHelper.getUserDataSpHelper().getTempUserId();
        }
        return tempUserId;
    }

    public void clearCartTipsVisiable(){
        UserDataSPHelper.getUserDataSpHelper().saveMineCartTipsVisiable(true);
    }

    /**
     * Blanks the saved forum login info and password, swaps both in-memory forum beans for fresh
     * ones and nulls both language fields; called from clearUserInfo.
     */
    private void clearForumUserInfo() {
        UserDataSPHelper.getUserDataSpHelper().saveMineForumLoginInfo(null);
        UserDataSPHelper.getUserDataSpHelper().saveForumUserPassword("");
        forumLoginInfoBean = new ForumLoginInfoBean.DataBean();
        forumUserDataDetail = new ForumPersonInfoBean.DataBean();
        targetLanguage = null;
        sourceLanguage = null;
    }

    /**
     * Forum login has no separate state; it is the same check as the main login.
     */
    public boolean bUserForumLogin(){
        return bUserLogin();
    }

    public ForumLoginInfoBean.DataBean getForumLoginInfoBean() {
        if (forumLoginInfoBean == null){
            forumLoginInfoBean = new ForumLoginInfoBean.DataBean();
        }
        return forumLoginInfoBean;
    }

    public void setForumLoginInfoBean(ForumLoginInfoBean.DataBean forumLoginInfoBean) {
        this.forumLoginInfoBean = forumLoginInfoBean;
    }

    /**
     * Unlike the other getters this creates nothing, so it returns null until set, though after
     * clearUserInfo it holds a fresh bean.
     */
    public ForumPersonInfoBean.DataBean getForumUserDataDetail() {
        return forumUserDataDetail;
    }

    public void setForumUserDataDetail(ForumPersonInfoBean.DataBean forumUserDataDetail) {
        this.forumUserDataDetail = forumUserDataDetail;
    }

    public String getTargetLanguage() {
        return UserDataSPHelper.getUserDataSpHelper().getLanguageTranslate();
    }


    public String getSourceLanguage() {
        return UserDataSPHelper.getUserDataSpHelper().getLanguageSys();
    }

    /**
     * A status of "3" or an empty email both count as not verified.
     */
    public boolean bNotVerifiedEmail() {
        return TextUtils.equals(getUserInfo().getStatus() , "3")
                || TextUtils.isEmpty(getUserInfo().getEmail()) ;//此时为空，去验证邮箱


    }

    public void startLoginActivity(Context context) {
        LoginActivity.startLoginActivity(context,false);
    }

    public void startLoginActivity(Context context,boolean bFromMineCollect) {
        LoginActivity.startLoginActivity(context,bFromMineCollect);
    }

    /**
     * Loads Constants.token, which bUserLogin needs, so it must run before login checks. The user
     * bean is restored only when a token was saved and the forum bean only when one was stored;
     * otherwise earlier in-memory values stay.
     */
    public void initUserDataInfo() {
        Constants.token = UserDataSPHelper.getUserDataSpHelper().getToken();
        Constants.access_token = UserDataSPHelper.getUserDataSpHelper().getAccessToken();
        if (!TextUtils.isEmpty(Constants.token)){
            UserDataManager.instance().setUserInfoBean(UserDataSPHelper.getUserDataSpHelper().getUserInfo());
        }
        ForumLoginInfoBean.DataBean mineForumLoginInfo = UserDataSPHelper.getUserDataSpHelper().getMineForumLoginInfo();
        if (mineForumLoginInfo != null){
            UserDataManager.instance().setForumLoginInfoBean(mineForumLoginInfo);
        }
    }
    public UserDataSPHelper getAccountSPHelper(){
        return UserDataSPHelper.getUserDataSpHelper();
    }

    /**
     * Gives the real user id when logged in, else the temporary id, which is null if none was ever
     * saved.
     */
    public String getUserIdIncludeTempUser() {
        return instance().bUserLogin() ? instance().getUserInfo().getId() : instance().getTempUserId();
    }

    public Pair<String, Long> getVersionNumAndTimeForPersonalRecomm() {
        return versionNumAndTimeForPersonalRecomm;
    }

    public void setVersionNumAndTimeForPersonalRecomm(Pair<String, Long> versionNumAndTimeForPersonalRecomm) {
        this.versionNumAndTimeForPersonalRecomm = versionNumAndTimeForPersonalRecomm;
    }

    /**
     * With no current access token the new value is taken as is. When the current one carries a
     * securityToken, only the access part changes: current "accessToken=A; securityToken=S;" and
     * new "accessToken=B;" split on spaces into "accessToken=A;" and "securityToken=S;", giving
     * "accessToken=B; securityToken=S;". If no piece contains "securityToken=", the current value
     * is kept.
     */
    public void setAccessToken(String access_token) {
        if (TextUtils.isEmpty(Constants.access_token)){
            Constants.access_token = access_token;
        }else {
            if (Constants.access_token.contains("securityToken")){
                // keep the existing securityToken and replace only the accessToken part
                String accessToken = access_token.replace("accessToken=","").replace(";","");
                String[] split = Constants.access_token.trim().split(" ");
                for (String s : split) {
                   if (s.contains("securityToken=")){
                       String securityToken = s.replace("securityToken=","").replace(";","");
                       Constants.access_token = String.format("accessToken=%s; securityToken=%s;",accessToken,securityToken);
                       break;
                   }
                }

            }else {
                Constants.access_token = access_token;
            }
        }
    }
}
