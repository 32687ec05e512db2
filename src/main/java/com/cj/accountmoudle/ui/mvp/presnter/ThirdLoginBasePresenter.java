/*
 * Runs sign-in by email and password, Facebook, Google and WhatsApp against the model's login
 * calls, and turns each LoginResponse into calls on the view. Each flow branches the same way: a
 * token means the session is stored in Constants.token, UserDataManager and shared preferences and
 * a LoginEvent is posted; no token with googleCheck set opens MFA verification; anything else is
 * routed by status code or shown as an error. getUserInfo turns a response into the ResultBean
 * used for storage and the event. A Facebook or Google reply of 801 fills the three fields, and a
 * later onLocalLogin reads them to send the social ID along with the password login.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.mvp.contract.ThirdLoginContract;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.HashMap;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.GoogleReferrerBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic over the view type so that subclasses with wider views can reuse these flows. mView and
 * getModel come from the base presenter, and every subscription is passed to addSubscribe or
 * addRxBindingSubscribe.
 */
public class ThirdLoginBasePresenter<T extends ThirdLoginContract.View> extends ThirdLoginContract.AbsThirdLoginBasePresenter<T> {


    /**
     * 第三方登录返回801时记录的邮箱与第三方ID，用于账号密码登录时绑定
     */
    private String thirdEmail;
    /**
     * At an 801 one of googleId or facebookId is set and the other is cleared, so onLocalLogin
     * sends at most one of them. googleId is checked first.
     */
    private String googleId;
    private String facebookId;

    /**
     * The password login goes through two stages. doOnNext stores the session first, and then the
     * observer updates the view. Extra status codes ask for an image code, show a locked account
     * or show a blocked user.
     */
    public void onLocalLogin(String email, String password) {
        HashMap<String, Object> params = new HashMap<>();
        // The social ID is attached only when the typed email exactly matches the one saved from
        // the last 801 reply. Both social login methods reset thirdEmail to "" at their start.
        if (TextUtils.equals(email, thirdEmail)) {
            if (!TextUtils.isEmpty(googleId)) {
                params.put("googleId", googleId);
            } else if (!TextUtils.isEmpty(facebookId)) {
                params.put("facebookId", facebookId);
            }
        }


        // doOnNext is placed before compose(rxSchedulerHelper), so it runs for each response
        // before the observer's onNext. The token and the in-memory state are therefore set before
        // the view hears of success.
        addSubscribe(getModel().postLogin(email, password, params)
                .doOnNext(mineLoginRegisterResponse -> {
                    //保存用户信息
                    if (mineLoginRegisterResponse.bResponseSuccess() && mineLoginRegisterResponse.getData() != null && (!TextUtils.isEmpty(mineLoginRegisterResponse.getData().getToken())) && mineLoginRegisterResponse.getData().getExtra() != null) {
                        String token = mineLoginRegisterResponse.getData().getToken();
                        MineLogUtils.e("onLocalLogin:", "token received");
                        // Constants.token and the access token in UserDataManager are set at once,
                        // on the current thread. Only the writes below are moved to another
                        // thread.
                        Constants.token = token;
                        //增加本地存储
                        UserDataManager.instance().setAccessToken(mineLoginRegisterResponse.getData().getAccessToken());
                        // getUserInfo needs extra to be non-null, and the guard above ensures it.
                        // onNext builds a second, separate bean for the LoginEvent.
                        LoginUserInfoBean.ResultBean userInfoBean = getUserInfo(mineLoginRegisterResponse.getData());

                        // scheduleDirect runs these writes on the RxJava io scheduler and does not
                        // wait for them. They can finish after the view has already been told of
                        // success.
                        Schedulers.io().scheduleDirect(() -> {
                            //增加本地存储
                            UserDataManager.instance().setUserInfoBean(userInfoBean);
                            UserDataSPHelper.getUserDataSpHelper().saveToken(token);
                            SPHelper.getSpHelper().saveCjNum(mineLoginRegisterResponse.getData().getNum());
                            UserDataSPHelper.getUserDataSpHelper().saveAccessToken(mineLoginRegisterResponse.getData().getAccessToken());
                            UserDataSPHelper.getUserDataSpHelper().saveUserInfo(userInfoBean);
                            // Two different names are stored here: the server's loginName is kept
                            // as the last login user name, while the typed email is kept as the
                            // user name.
                            UserDataSPHelper.getUserDataSpHelper().saveLastLoginUserName(mineLoginRegisterResponse.getData().getLoginName());
                            UserDataSPHelper.getUserDataSpHelper().saveMineUserName(email);
                            UserDataSPHelper.getUserDataSpHelper().saveMinePassword(password);
                            UserDataSPHelper.getUserDataSpHelper().saveMineLastLoginTime(DateUtils.getCurrentTime());
                            SPHelper.getSpHelper().saveBShowGlasses(mineLoginRegisterResponse.getData().bShowGlasses());
                        });
                        //增加提醒
                        setRemindTime();
                    }
                }).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse mineLoginRegisterResponse) {
                        // The reply can arrive after the view has been detached. In that case the
                        // response is dropped without any UI work.
                        if (mView == null) {
                            return;
                        }
                        // If success, data or extra is missing, the response falls through to the
                        // status-code branches below. The code is never read when this check
                        // passes.
                        if (mineLoginRegisterResponse.bResponseSuccess() && mineLoginRegisterResponse.getData() != null && mineLoginRegisterResponse.getData().getExtra() != null) {
                            if (!TextUtils.isEmpty(mineLoginRegisterResponse.getData().getToken())) {
                                //有token 说明是普通登录
                                String updatePassword = mineLoginRegisterResponse.getData().getExtra().getUpdatePassword();
                                // updatePassword is a deadline date string. For example, if
                                // DateUtils turns it into a time before the current time,
                                // showNeedUpdate is called. The success callbacks below still run
                                // either way.
                                if (!TextUtils.isEmpty(updatePassword)) {
                                    long currentTimeFormUSDataString = DateUtils.getCurrentTimeFormUSDataString(updatePassword);
                                    if (DateUtils.getCurrentTime() > currentTimeFormUSDataString) {
                                        //超过更新密码的期限，需要更新密码
                                        mView.showNeedUpdate();
                                    }
                                }
                                // The false third argument marks this as a password login. The
                                // social flows pass true through onParseThirdLoginInfo.
                                mView.showSuccLocalLogin(mineLoginRegisterResponse.getData().isRegister(), mineLoginRegisterResponse.getData().isTargetCuntry(), false);
                                mView.showSuccLocalLoginRegister(mineLoginRegisterResponse.getData().isRegister(), mineLoginRegisterResponse.getData().isTargetCuntry(), false);
                                LoginUserInfoBean.ResultBean userInfoBean = getUserInfo(mineLoginRegisterResponse.getData());
                                EventBus.getDefault().post(new LoginEvent(userInfoBean));

                            } else {
                                //没有token 说明是需要验证谷歌验证码
                                if (mineLoginRegisterResponse.getData().getExtra().isGoogleCheck() ) {
                                    mView.hideLoading();
                                    mView.showMfaVerification(mineLoginRegisterResponse.getData().getId());
                                } else {
                                    mView.hideLoading();
                                    // The server message is toasted when present. Otherwise the
                                    // generic request-error string is shown. This fallback is
                                    // repeated in every flow.
                                    if (!TextUtils.isEmpty(mineLoginRegisterResponse.getMessage())) {
                                        toastErrorMsg(mineLoginRegisterResponse.getMessage());
                                    } else {
                                        mView.showErrorMsg(getString(R.string.toast_request_error));
                                    }
                                }
                            }
                        } else if (mineLoginRegisterResponse.getStatusCode() == 3009) {
                            mView.showImageCode(email,password);
                            mView.hideLoading();
                        } else if (mineLoginRegisterResponse.getStatusCode() == 3010) {
                            mView.showLocked();
                            mView.hideLoading();
                        } else if (mineLoginRegisterResponse.getStatusCode() == 804) {
                            mView.showBlockUserView();
                            mView.hideLoading();
                        } else {
                            mView.hideLoading();
                            if (!TextUtils.isEmpty(mineLoginRegisterResponse.getMessage())) {
                                toastErrorMsg(mineLoginRegisterResponse.getMessage());
                            } else {
                                mView.showErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so BaseAppObserver's own error handling
                        // happens even when the view has been detached. Only the loading indicator
                        // is hidden here.
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Copies the profile from extra and the identity, tokens and avatar from data into a new
     * ResultBean. extra must be non-null, or the first getter throws; every caller checks it
     * first.
     */
    public LoginUserInfoBean.ResultBean getUserInfo(LoginResponse.DataDTO data) {
        LoginResponse.DataDTO.ExtraDTO extra = data.getExtra();
        LoginUserInfoBean.ResultBean userInfo = new LoginUserInfoBean.ResultBean();
        userInfo.setForumLastName(extra.getLastName());
        userInfo.setForumFirstName(extra.getFirstName());
        userInfo.setForumId(extra.getForumId());
        userInfo.setEmail(extra.getEmail());
        userInfo.setCountry(extra.getCountry());
        userInfo.setPhone(extra.getPhone());
        userInfo.setId(data.getId());
        userInfo.setLoginName(data.getLoginName());
        userInfo.setName(extra.getName());
        userInfo.setRelateSalesman(extra.getRelateSalesman());
        userInfo.setSalesmanId(extra.getSalesmanId());
        // status, the two pay flags and googleCheck are stored as strings. For example, a
        // googleCheck of true becomes "true".
        userInfo.setStatus(String.valueOf(extra.getStatus()));
        userInfo.setToken(data.getToken());
        userInfo.setAccessToken(data.getAccessToken());
        userInfo.setUserHeadImg(data.getAvatar());
        userInfo.setUpdatePassword(extra.getUpdatePassword());
        // A null subAccountName becomes an empty string. Any other value is stored through its
        // toString.
        userInfo.setSubAccountName(extra.getSubAccountName() == null ?"":extra.getSubAccountName().toString());
        userInfo.setIsWechatPay(String.valueOf(extra.getIsWechatPay()));
        userInfo.setIsAliPay(String.valueOf(extra.getIsAlipay()));
        userInfo.setCheck(extra.isGoogleCheck()+"");
        return userInfo;
    }


    /**
     * Facebook sign-in. No session is stored in doOnNext here; it is saved in onNext through
     * onParseThirdLoginInfo, on the thread the observer runs on. The method returns at once if
     * there is no view.
     */
    @Override
    public void onFacebookLogin(String id, String name, String email, String firstName, String lastName) {
        if (mView == null) {
            return;
        }
        // The stored binding is cleared before the request, so a stale email cannot match in
        // onLocalLogin while this attempt is running. googleId is left as it is.
        thirdEmail = "";
        facebookId ="";
        String source = "";
        String sourceName = "";
        try {
            // Reads the stored referrer JSON and splits its URL on "&". For example,
            // "utm_source=abc&utm_campaign=xyz" gives a source of "abc" and a sourceName of "xyz".
            // A segment that contains both keys is counted only as source.
            GoogleReferrerBean googleReferrerBean = new Gson().fromJson(UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer(), GoogleReferrerBean.class);
            String googleReferrerUrl = googleReferrerBean.getReferrerUrl();
            if (!TextUtils.isEmpty(googleReferrerUrl)) {
                String[] split = googleReferrerUrl.split("&");
                for (String s : split) {
                    if (s.contains("utm_source=")) {
                        source = s.replace("utm_source=", "");
                    } else if (s.contains("utm_campaign=")) {
                        sourceName = s.replace("utm_campaign=", "");
                    }
                }

            }
        } catch (Exception e) {
            // A missing or unparsable referrer, including a null result from Gson, throws inside
            // the try block. The exception is only printed, and source and sourceName stay empty
            // and are not sent.
            e.printStackTrace();
        }
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("facebookId", id);
        params.put("name", name);
        params.put("email", email);
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        // Sent as a Boolean that records whether Facebook returned an email. The Google flow sends
        // the same kind of flag as a string.
        params.put("facebookReturnEmail", TextUtils.isEmpty(email) ? false : true);
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!TextUtils.isEmpty(sourceName)) {
            params.put("sourceName", sourceName);
        }
        addSubscribe(getModel().postFacebookLogin(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse mineLoginRegisterResponse) {
                        if (mView == null) {
                            return;
                        }
                        if (mineLoginRegisterResponse.bResponseSuccess() && mineLoginRegisterResponse.getData() != null && mineLoginRegisterResponse.getData().getExtra() != null) {
                            if (!TextUtils.isEmpty(mineLoginRegisterResponse.getData().getToken())) {
                                //有token 说明是普通登录
                                LoginUserInfoBean.ResultBean userInfo = getUserInfo(mineLoginRegisterResponse.getData());
                                // The response is wrapped in a LoginUserInfoBean with status 200,
                                // because onParseThirdLoginInfo checks bResponseSuccess against
                                // that status and not against the raw response.
                                LoginUserInfoBean loginUserInfoBean = new LoginUserInfoBean();
                                loginUserInfoBean.setResultBean(userInfo);
                                loginUserInfoBean.setStatusCode(200);
                                onParseThirdLoginInfo(loginUserInfoBean, mineLoginRegisterResponse.getData().isRegister(), mineLoginRegisterResponse.getData().isTargetCuntry());
                                // The member number and the glasses flag are saved after
                                // onParseThirdLoginInfo. They are saved even if its guard skipped
                                // storing the session.
                                SPHelper.getSpHelper().saveCjNum(mineLoginRegisterResponse.getData().getNum());
                                SPHelper.getSpHelper().saveBShowGlasses(mineLoginRegisterResponse.getData().bShowGlasses());
                                // withScope applies the tags only to this one captured message, so
                                // they do not leak into later Sentry events.
                                Sentry.withScope(new ScopeCallback() {
                                    @Override
                                    public void run(IScope scope) {
                                        scope.setTag("apiError", "False");
                                        scope.setTag("location", "ThirdLoginViewHelper/fb login");
                                        Sentry.captureMessage("fb登录成功", SentryLevel.WARNING);
                                    }
                                });
                            } else {
                                //没有token 说明是需要验证谷歌验证码
                                if (mineLoginRegisterResponse.getData().getExtra().isGoogleCheck() ) {
                                    mView.hideLoading();
                                    mView.showMfaVerification(mineLoginRegisterResponse.getData().getId());
                                } else {
                                    mView.hideLoading();
                                    if (!TextUtils.isEmpty(mineLoginRegisterResponse.getMessage())) {
                                        toastErrorMsg(mineLoginRegisterResponse.getMessage());
                                    } else {
                                        mView.showErrorMsg(getString(R.string.toast_request_error));
                                    }
                                }
                            }
                        } else if (mineLoginRegisterResponse.getStatusCode() == 503) {
                            mView.hideLoading();
                            mView.showErrorMsg(mineLoginRegisterResponse.getMessage());
                        } else if (mineLoginRegisterResponse.getStatusCode() == 2006) {
                            // On 2006 the Facebook id and the names are handed to the view with
                            // the tag "facebook". The Google flow uses the same callback with
                            // "google".
                            mView.postFacebookEmailFail(id, name, firstName, lastName, "facebook");
                            mView.hideLoading();
                        } else if (mineLoginRegisterResponse.getStatusCode() == 801) {
                            // On 801 the email and the Facebook id are remembered and googleId is
                            // cleared. A later onLocalLogin with the same email then sends
                            // facebookId.
                            mView.showGoogleFBLogin(email);
                            thirdEmail = email;
                            facebookId = id;
                            googleId = "";
                            mView.hideLoading();
                            mView.showErrorMsg(mineLoginRegisterResponse.getMessage());
                        } else {
                            mView.hideLoading();
                            if (!TextUtils.isEmpty(mineLoginRegisterResponse.getMessage())) {
                                toastErrorMsg(mineLoginRegisterResponse.getMessage());
                            } else {
                                mView.showErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Google sign-in follows the same flow as Facebook. It adds device and version fields and the
     * raw referrer, and it logs a Sentry event on success and on some failures.
     */
    @Override
    public void onGoogleLogin(String email, String name, String familyName, String givenName, String id) {
        mView.showLoading();
        // Only thirdEmail and googleId are reset here; facebookId keeps its value until a Google
        // 801 clears it.
        thirdEmail = "";
        googleId="";
        String source = "";
        String sourceName = "";
        try {
            GoogleReferrerBean googleReferrerBean = new Gson().fromJson(UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer(), GoogleReferrerBean.class);
            String googleReferrerUrl = googleReferrerBean.getReferrerUrl();
            if (!TextUtils.isEmpty(googleReferrerUrl)) {
                String[] split = googleReferrerUrl.split("&");
                for (String s : split) {
                    if (s.contains("utm_source=")) {
                        source = s.replace("utm_source=", "");
                    } else if (s.contains("utm_campaign=")) {
                        sourceName = s.replace("utm_campaign=", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // addParam and put both fill the request map. Here the email flag is sent as the string
        // "true" or "false", not as a Boolean.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("googleId", id);
        params.addParam("name", name);
        params.addParam("email", email);
        params.addParam("lastName", familyName);
        params.addParam("firstName", givenName);
        params.addParam("platform", "android");
        params.addParam("systemType", "2");
        params.addParam("appVersion", Constants.getLocalVersionName());
        params.addParam("deviceName", CommonUtils.getSystemModel());
        params.addParam("googleReturnEmail", TextUtils.isEmpty(email) ? "false" : "true");
        // The full stored referrer JSON is sent as well as the parsed source parts. It is sent
        // even when parsing failed.
        params.put("referrer", UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!TextUtils.isEmpty(sourceName)) {
            params.put("sourceName", sourceName);
        }
        addSubscribe(getModel().postGoogleLogin(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse loginUserInfoBean) {
                        if (mView == null) {
                            return;
                        }
                        if (loginUserInfoBean.bResponseSuccess() && loginUserInfoBean.getData() != null && loginUserInfoBean.getData().getExtra() != null) {
                            if (!TextUtils.isEmpty(loginUserInfoBean.getData().getToken())) {
                                //有token 说明是普通登录
                                LoginUserInfoBean.ResultBean userInfo = getUserInfo(loginUserInfoBean.getData());
                                LoginUserInfoBean loginUserInfoBean1 = new LoginUserInfoBean();
                                loginUserInfoBean1.setResultBean(userInfo);
                                loginUserInfoBean1.setStatusCode(200);
                                onParseThirdLoginInfo(loginUserInfoBean1, loginUserInfoBean.getData().isRegister(), loginUserInfoBean.getData().isTargetCuntry());
                                SPHelper.getSpHelper().saveCjNum(loginUserInfoBean.getData().getNum());
                                SPHelper.getSpHelper().saveBShowGlasses(loginUserInfoBean.getData().bShowGlasses());
                                Sentry.withScope(new ScopeCallback() {
                                    @Override
                                    public void run(IScope scope) {
                                        // givenName is tagged with a fixed suffix, so an empty or
                                        // null value can still be seen in the event.
                                        scope.setTag("givenName", givenName + "//givenName/");
                                        scope.setTag("apiError", "False");
                                        scope.setTag("location", "ThirdLoginViewHelper/googleLogin");
                                        Sentry.captureMessage("Google登录成功", SentryLevel.WARNING);
                                    }
                                });
                            } else {
                                //没有token 说明是需要验证谷歌验证码
                                if (loginUserInfoBean.getData().getExtra().isGoogleCheck() ) {
                                    mView.hideLoading();
                                    mView.showMfaVerification(loginUserInfoBean.getData().getId());
                                } else {
                                    /**
                                     * 授权登录失败
                                     */
                                    if (TextUtils.isEmpty(givenName)) {
                                        Sentry.withScope(new ScopeCallback() {
                                            @Override
                                            public void run(IScope scope) {
                                                scope.setTag("apiError", "False");
                                                scope.setTag("location", "ThirdLoginViewHelper/googleLogin///givenName=null");
                                                Sentry.captureMessage("Google登录失败：" + loginUserInfoBean.getMessage(), SentryLevel.WARNING);
                                            }
                                        });
                                    }
                                    mView.hideLoading();
                                    if (!TextUtils.isEmpty(loginUserInfoBean.getMessage())) {
                                        toastErrorMsg(loginUserInfoBean.getMessage());
                                    } else {
                                        mView.showErrorMsg(getString(R.string.toast_request_error));
                                    }
                                }
                            }
                        } else if (loginUserInfoBean.getStatusCode() == 503) {
                            mView.hideLoading();
                            mView.showErrorMsg(loginUserInfoBean.getMessage());
                        } else if (loginUserInfoBean.getStatusCode() == 2006) {
                            // Here givenName and familyName fill the first-name and last-name
                            // slots, the same order the Facebook call uses.
                            mView.postFacebookEmailFail(id, name, givenName, familyName, "google");
                            mView.hideLoading();
                        } else if (loginUserInfoBean.getStatusCode() == 801) {
                            // On 801 the email and Google id are remembered and facebookId is
                            // cleared, so onLocalLogin with the same email will send googleId.
                            mView.showGoogleFBLogin(email);
                            thirdEmail = email;
                            googleId= id;
                            facebookId = "";
                            mView.hideLoading();
                            mView.showErrorMsg(loginUserInfoBean.getMessage());
                        } else {
                            /**
                             * 授权登录失败
                             */
                            mView.hideLoading();
                            if (!TextUtils.isEmpty(loginUserInfoBean.getMessage())) {
                                toastErrorMsg(loginUserInfoBean.getMessage());
                            } else {
                                mView.showErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Stores the session for the social flows on the calling thread, posts the LoginEvent and
     * tells the view, with true marking a social login. Unlike onLocalLogin, no password or
     * last-login name is saved. bFirstLogin comes from isRegister and bFirstLoginPhone from
     * isTargetCuntry.
     */
    private void onParseThirdLoginInfo(LoginUserInfoBean loginUserInfoBean, boolean bFirstLogin, boolean bFirstLoginPhone) {
        // If the token is empty, nothing is stored and the view gets no success callback.
        if (loginUserInfoBean.bResponseSuccess() && loginUserInfoBean.getResultBean() != null && (!TextUtils.isEmpty(loginUserInfoBean.getResultBean().getToken()))) {
            String token = loginUserInfoBean.getResultBean().getToken();
            String accessToken = loginUserInfoBean.getResultBean().getAccessToken();
            MineLogUtils.e("LoginAppPresenter", "token received");
            //增加本地存储
            UserDataManager.instance().setUserInfoBean(loginUserInfoBean.getResultBean());
            Constants.token = token;
            UserDataManager.instance().setAccessToken(accessToken);
            UserDataSPHelper.getUserDataSpHelper().saveToken(token);
            UserDataSPHelper.getUserDataSpHelper().saveAccessToken(accessToken);
            UserDataSPHelper.getUserDataSpHelper().saveUserInfo(loginUserInfoBean.getResultBean());
            // The server's loginName is stored as the user name, whereas the password flow stores
            // the typed email.
            UserDataSPHelper.getUserDataSpHelper().saveMineUserName(loginUserInfoBean.getResultBean().getLoginName());
            UserDataSPHelper.getUserDataSpHelper().saveMineLastLoginTime(DateUtils.getCurrentTime());
            EventBus.getDefault().post(new LoginEvent(loginUserInfoBean.getResultBean()));
            mView.showSuccLocalLogin(bFirstLogin, bFirstLoginPhone, true);
            mView.showSuccLocalLoginRegister(bFirstLogin, bFirstLoginPhone, true);
        }
    }

    /**
     * 设置60分钟提醒
     */
    private void setRemindTime() {
        // Asks the server for a reminder, with min set to 60 minutes as described in the method
        // comment above.
        HashMap<String, Object> params = new HashMap<>();
        params.put("min", 60);
        // Registered with addRxBindingSubscribe rather than addSubscribe. The reply is ignored,
        // and errors go only to BaseAppObserver.
        addRxBindingSubscribe(getModel().setRemindTime(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                    }
                })
        );
    }

    /**
     * Signs in with a WhatsApp authorize code. On success, storage and view updates follow the
     * Facebook and Google path through onParseThirdLoginInfo, but there is no Sentry logging.
     */
    public void whatsAppLogin(String code) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("whatsAppAuthorizeCode", code);
        addSubscribe(getModel().whatsAppLogin(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (mView == null) {
                            return;
                        }
                        // Success, data and extra must all be present before the token is checked,
                        // the same as in the other flows.
                        if (loginResponse.bResponseSuccess() && loginResponse.getData() != null && loginResponse.getData().getExtra() != null) {
                            if (!TextUtils.isEmpty(loginResponse.getData().getToken())) {
                                //有token 说明是普通登录
                                LoginUserInfoBean.ResultBean userInfo = getUserInfo(loginResponse.getData());
                                LoginUserInfoBean loginUserInfoBean = new LoginUserInfoBean();
                                loginUserInfoBean.setResultBean(userInfo);
                                loginUserInfoBean.setStatusCode(200);
                                onParseThirdLoginInfo(loginUserInfoBean, loginResponse.getData().isRegister(), loginResponse.getData().isTargetCuntry());
                                SPHelper.getSpHelper().saveCjNum(loginResponse.getData().getNum());
                                SPHelper.getSpHelper().saveBShowGlasses(loginResponse.getData().bShowGlasses());
                            } else {
                                //没有token 说明是需要验证谷歌验证码
                                if (loginResponse.getData().getExtra().isGoogleCheck() ) {
                                    mView.hideLoading();
                                    mView.showMfaVerification(loginResponse.getData().getId());
                                } else {
                                    mView.hideLoading();
                                    if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                                        toastErrorMsg(loginResponse.getMessage());
                                    } else {
                                        mView.showErrorMsg(getString(R.string.toast_request_error));
                                    }
                                }
                            }
                        } else if (loginResponse.getStatusCode() == 503) {
                            mView.hideLoading();
                            mView.showErrorMsg(loginResponse.getMessage());
                        } else {
                            mView.hideLoading();
                            if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                                toastErrorMsg(loginResponse.getMessage());
                            } else {
                                mView.showErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

}
