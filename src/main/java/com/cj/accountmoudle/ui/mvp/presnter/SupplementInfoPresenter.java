/*
 * Presenter for a supplement-info and sign-in screen: it checks whether a login name, email or
 * phone is usable, detects the caller's region by IP, signs in through Google or Facebook, and
 * updates base profile info and then refreshes it. Each request method builds a parameter map,
 * sends it through a getModel() call composed with RxUtils.rxSchedulerHelper(), and registers the
 * BaseAppObserver subscription with addSubscribe or addRxBindingSubscribe. Callbacks first check
 * that mView is still attached, then hide loading and report through view methods or
 * toastErrorMsg. Successful social logins pass through getUserInfo and onParseThirdLoginInfo,
 * which write the shared session state held in UserDataManager, Constants.token and the SP helpers
 * and announce it on EventBus. A successful updateUserBaseInfo chains into getMineInfo.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.dataCore.bean.pojo.IpAddressResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.mvp.contract.SupplementContract;
import com.google.gson.Gson;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.HashMap;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.GoogleReferrerBean;
import moudle.cj.common.dataCore.pojo.SupplementInfoBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the SupplementContract presenter on top of BaseAccountPresenter, which supplies
 * mView, getModel(), subscription tracking, getString and toastErrorMsg as used below.
 */
public class SupplementInfoPresenter extends BaseAccountPresenter<SupplementContract.View> implements SupplementContract.Presenter {

    @Override
    public void goNetAuthUserNameAndEmail(final String userName, final String email) {
        // Each branch puts one key, loginName, into this map: the user name in the first branch,
        // the email in the second.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        if (!TextUtils.isEmpty(userName)) {
            params.addParam("loginName", userName);
            mView.showLoading();
            // The name check goes to postAuthEmailByResetPassword, and its result is read as a
            // Boolean availability flag.
            addSubscribe(getModel().postAuthEmailByResetPassword(params)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView, false) {

                        @Override
                        public void onNext(BaseObjectResponse baseObjectResponse) {
                            // The base observer's onNext runs before the attachment check, so it
                            // still runs after the view has gone.
                            super.onNext(baseObjectResponse);
                            // The response can arrive after the view detached; returning here
                            // keeps every later mView call from failing on null.
                            if (mView == null)
                                return;
                            mView.hideLoading();
                            if (baseObjectResponse.bResponseSuccess()) {
                                // Only a Boolean result is read as availability; any other result
                                // type falls to the else branch and shows the server message or
                                // the generic request-error text.
                                if (baseObjectResponse.getResult() instanceof Boolean) {
                                    Boolean available = (Boolean) baseObjectResponse.getResult();
                                    // False means the name is taken: in this branch userName is
                                    // non-empty, so the view gets the already-exists tip and the
                                    // callback stops before the success check.
                                    if (available != null && !available) {
                                        if (!TextUtils.isEmpty(userName)) {
                                            mView.showAuthUsernameTips(getString(R.string.toast_the_forum_login_name_already_exists));
                                        } else {
                                            mView.showAuthEmailExist();
                                        }
                                        return;
                                    }
                                    // True with a non-empty name moves the view to its success
                                    // state.
                                    if (available != null && available && !TextUtils.isEmpty(userName)) {
                                        mView.showAuthUserNameAndEmailSucceedView();
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(baseObjectResponse.getMessage())) {
                                        toastErrorMsg(baseObjectResponse.getMessage());
                                    } else {
                                        toastErrorMsg(getString(R.string.toast_request_error));
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(baseObjectResponse.getMessage())) {
                                    toastErrorMsg(baseObjectResponse.getMessage());
                                } else {
                                    toastErrorMsg(getString(R.string.toast_request_error));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // After the base error handling, only loading is hidden; the view gets
                            // no other callback here.
                            super.onError(t);
                            if (mView == null)
                                return;
                            mView.hideLoading();
                        }
                    }));
            return;
        }

        // The email is sent under the same loginName key, but to checkEmail, whose numeric result
        // has three meanings.
        params.addParam("loginName", email);
        mView.showLoading();
        addSubscribe(getModel().checkEmail(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView, false) {

                    @Override
                    public void onNext(BaseObjectResponse baseObjectResponse) {
                        super.onNext(baseObjectResponse);
                        if (mView == null)
                            return;
                        mView.hideLoading();
                        if (baseObjectResponse.bResponseSuccess()) {
                            // The result is read as a Double code: 1 shows that the email exists,
                            // 0 shows success and 2 shows the other-exists state. Any other value,
                            // such as 3.0, leaves the view with loading hidden and no further
                            // change.
                            if (baseObjectResponse.getResult() instanceof Double) {
                                Double aDouble = (Double) baseObjectResponse.getResult();
                                // Comparing the Double with an int literal unboxes it and widens
                                // the literal, so a result of 1.0 matches 1.
                                if (aDouble != null && aDouble == 1) {
                                    mView.showAuthEmailExist();
                                } else if (aDouble != null && aDouble == 0) {
                                    mView.showAuthUserNameAndEmailSucceedView();
                                } else if (aDouble != null && aDouble == 2) {
                                    mView.showAuthEmailOtherExist();
                                }
                            } else {
                                if (!TextUtils.isEmpty(baseObjectResponse.getMessage())) {
                                    toastErrorMsg(baseObjectResponse.getMessage());
                                } else {
                                    toastErrorMsg(getString(R.string.toast_request_error));
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(baseObjectResponse.getMessage())) {
                                toastErrorMsg(baseObjectResponse.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null)
                            return;
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void checkPhone(String phoneNumber, String countryCode) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.put("phone", phoneNumber);
        params.put("countryCode", countryCode);
        addRxBindingSubscribe(getModel().checkPhone(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {

                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        if (mView == null)
                            return;
                        // Success is judged by bResultSuccess() here, not by bResponseSuccess() as
                        // in the other callbacks.
                        if (baseResponse.bResultSuccess()) {
                            mView.showRegisterNext();
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                toastErrorMsg(baseResponse.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    @Override
    public void isChinaIP() {
        addSubscribe(getModel().isChinaIP()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IpAddressResponse>(mView, false) {

                    @Override
                    public void onNext(IpAddressResponse ipAddressResponse) {
                        super.onNext(ipAddressResponse);
                        if (mView == null)
                            return;
                        // Both conditions must hold; a successful response whose data is false
                        // still takes the else branch with the server-supplied code.
                        if (ipAddressResponse.bResponseSuccess() && ipAddressResponse.isData()) {
                            mView.showBChina(true, "CN");
                        } else {
                            mView.showBChina(false, ipAddressResponse.getCountryCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The observer's super.onError is not called here, so a failed lookup only
                        // produces the fallback below.
                        if (mView == null)
                            return;
                        // A network failure still resolves the screen's region, so the view is
                        // never left waiting for this answer.
                        mView.showBChina(false, "US");
                    }
                }));
    }

    @Override
    public void onGoogleLogin(final String email, final String name, final String familyName, final String givenName, final String photoUrl, String phoneNumber, String country, String countryCode) {
        mView.showLoading();
        String referrerSource = "";
        String referrerCampaign = "";
        // The stored referrer is JSON, and its referrerUrl is split on '&' to keep the utm_source
        // and utm_campaign values. For "utm_source=google&utm_campaign=spring" this gives source
        // "google" and campaign "spring"; "utm_source=google" alone gives source "google". A null or
        // malformed stored value throws inside the try, so both values stay empty and the login
        // still goes ahead.
        try {
            String googleReferrer = UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer();
            Gson gson = new Gson();
            GoogleReferrerBean referrerBean = gson.fromJson(googleReferrer, GoogleReferrerBean.class);
            String referrerUrl = referrerBean.getReferrerUrl();
            if (!TextUtils.isEmpty(referrerUrl)) {
                String[] split = referrerUrl.split("&");
                for (String referrer : split) {
                    if (referrer.contains("utm_source=")) {
                        // replace removes every occurrence of the prefix text, and a later part
                        // with the same key overwrites an earlier one: "utm_source=a&utm_source=b"
                        // leaves source "b".
                        referrerSource = referrer.replace("utm_source=", "");
                    } else if (referrer.contains("utm_campaign=")) {
                        referrerCampaign = referrer.replace("utm_campaign=", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Google profile fields, platform and device details and the referrer data are sent
        // together in one map.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("googleId", photoUrl);
        params.addParam("name", name);
        params.addParam("countryCode", countryCode);
        params.addParam("countryEnName", country);
        params.addParam("email", email);
        params.addParam("lastName", familyName);
        params.addParam("firstName", givenName);
        params.addParam("platform", "android");
        params.addParam("systemType", "2");
        params.addParam("appVersion", Constants.getLocalVersionName());
        params.addParam("deviceName", CommonUtils.getSystemModel());
        // The flag is sent as the string "false", while the Facebook request sends a Boolean
        // false.
        params.addParam("googleReturnEmail", "false");
        // The stored referrer is read again and sent raw, next to the source and campaign values
        // parsed from it.
        params.put("referrer", UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
        // Optional keys are added only when non-empty, so a referrer that could not be parsed
        // leaves source and sourceName out of the request instead of sending blanks.
        if (!TextUtils.isEmpty(referrerSource)) {
            params.put("source", referrerSource);
        }
        if (!TextUtils.isEmpty(referrerCampaign)) {
            params.put("sourceName", referrerCampaign);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            params.put("phone", phoneNumber);
        }
        addSubscribe(getModel().postGoogleLogin(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse loginUserInfoBean) {
                        if (mView == null)
                            return;
                        // A usable response needs both data and its extra block, because
                        // getUserInfo reads extra without a null check.
                        if (loginUserInfoBean.bResponseSuccess() && loginUserInfoBean.getData() != null && loginUserInfoBean.getData().getExtra() != null) {
                            // A non-empty token means the account is signed in. A successful
                            // response without a token still ends in a message in either branch
                            // below.
                            if (!TextUtils.isEmpty(loginUserInfoBean.getData().getToken())) {
                                // The server data is turned into a ResultBean and wrapped in a
                                // local LoginUserInfoBean with status 200; onParseThirdLoginInfo
                                // continues only when bResponseSuccess() holds on that wrapper and
                                // its token is non-empty.
                                LoginUserInfoBean.ResultBean userInfo = getUserInfo(loginUserInfoBean.getData());
                                LoginUserInfoBean userInfoBean = new LoginUserInfoBean();
                                userInfoBean.setResultBean(userInfo);
                                userInfoBean.setStatusCode(200);
                                onParseThirdLoginInfo(userInfoBean, loginUserInfoBean.getData().isRegister(),
                                        loginUserInfoBean.getData().isTargetCuntry());
                                // These values are stored after onParseThirdLoginInfo has already
                                // saved the session and posted the login event.
                                SPHelper.getSpHelper().saveCjNum(loginUserInfoBean.getData().getNum());
                                SPHelper.getSpHelper().saveBShowGlasses(loginUserInfoBean.getData().bShowGlasses());
                                // A WARNING-level Sentry event with the given name attached as a
                                // tag marks a successful Google sign-in.
                                Sentry.withScope(new ScopeCallback() {
                                    @Override
                                    public void run(IScope scope) {
                                        scope.setTag("givenName", givenName + "//givenName/");
                                        scope.setTag("apiError", "False");
                                        scope.setTag("location", "ThirdLoginViewHelper/googleLogin");
                                        Sentry.captureMessage("Google登录成功", SentryLevel.WARNING);
                                    }
                                });
                                // An empty given name produces a second Sentry event, so
                                // successful sign-ins without that field can be counted on their
                                // own.
                                if (TextUtils.isEmpty(givenName)) {
                                    Sentry.withScope(new ScopeCallback() {
                                        @Override
                                        public void run(IScope scope) {
                                            scope.setTag("apiError", "False");
                                            scope.setTag("location", "ThirdLoginViewHelper/googleLogin///givenName=null");
                                            Sentry.captureMessage("Google登录成功：///givenName=null", SentryLevel.WARNING);
                                        }
                                    });
                                }
                            } else {
                                // With isGoogleCheck set, only the server message is shown;
                                // otherwise a missing given name is also reported to Sentry, with
                                // the server message, before the same toast.
                                if (loginUserInfoBean.getData().getExtra().isGoogleCheck()) {
                                    mView.hideLoading();
                                    if (!TextUtils.isEmpty(loginUserInfoBean.getMessage())) {
                                        toastErrorMsg(loginUserInfoBean.getMessage());
                                    } else {
                                        toastErrorMsg(getString(R.string.toast_request_error));
                                    }
                                } else {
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
                                        toastErrorMsg(getString(R.string.toast_request_error));
                                    }
                                }
                            }
                        } else if (loginUserInfoBean.getStatusCode() == 503) {
                            mView.hideLoading();
                            toastErrorMsg(loginUserInfoBean.getMessage());
                        } else if (loginUserInfoBean.getStatusCode() == 2006) {
                            mView.hideLoading();
                            if (!TextUtils.isEmpty(loginUserInfoBean.getMessage())) {
                                toastErrorMsg(loginUserInfoBean.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_error));
                            }
                        } else if (loginUserInfoBean.getStatusCode() == 801) {
                            mView.hideLoading();
                            toastErrorMsg(loginUserInfoBean.getMessage());
                        } else {
                            mView.hideLoading();
                            if (!TextUtils.isEmpty(loginUserInfoBean.getMessage())) {
                                toastErrorMsg(loginUserInfoBean.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a request error, base handling runs and loading is hidden; no login
                        // state changes.
                        super.onError(t);
                        if (mView == null)
                            return;
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Flattens a login response into the ResultBean that the rest of the account code stores. Id,
     * login name, both tokens and the avatar come from data; the other fields come from
     * data.getExtra(), which must be non-null, as both login callbacks check before calling. Some
     * values become strings, for example isGoogleCheck true becomes "true".
     */
    public LoginUserInfoBean.ResultBean getUserInfo(LoginResponse.DataDTO data) {
        LoginResponse.DataDTO.ExtraDTO extra = data.getExtra();
        LoginUserInfoBean.ResultBean resultBean = new LoginUserInfoBean.ResultBean();
        resultBean.setForumLastName(extra.getLastName());
        resultBean.setForumFirstName(extra.getFirstName());
        resultBean.setForumId(extra.getForumId());
        resultBean.setEmail(extra.getEmail());
        resultBean.setCountry(extra.getCountry());
        resultBean.setPhone(extra.getPhone());
        resultBean.setId(data.getId());
        resultBean.setLoginName(data.getLoginName());
        resultBean.setName(extra.getName());
        resultBean.setRelateSalesman(extra.getRelateSalesman());
        resultBean.setSalesmanId(extra.getSalesmanId());
        // Status is stored as text, so a status of 3 becomes "3".
        resultBean.setStatus(String.valueOf(extra.getStatus()));
        resultBean.setToken(data.getToken());
        resultBean.setAccessToken(data.getAccessToken());
        resultBean.setUserHeadImg(data.getAvatar());
        resultBean.setUpdatePassword(extra.getUpdatePassword());
        // A missing sub-account name is stored as an empty string; otherwise the value's
        // toString() is used.
        resultBean.setSubAccountName((extra.getSubAccountName() == null) ? "" : extra.getSubAccountName().toString());
        resultBean.setIsWechatPay(String.valueOf(extra.getIsWechatPay()));
        resultBean.setIsAliPay(String.valueOf(extra.getIsAlipay()));
        // Concatenating with "" turns the boolean into "true" or "false".
        resultBean.setCheck(extra.isGoogleCheck() + "");
        return resultBean;
    }

    /****
     * 第三方登录
     ****/
    private void onParseThirdLoginInfo(LoginUserInfoBean loginUserInfoBean, boolean isRegister, boolean isTargetCountry) {
        if (loginUserInfoBean.bResponseSuccess() && loginUserInfoBean.getResultBean() != null) {
            if (!TextUtils.isEmpty(loginUserInfoBean.getResultBean().getToken())) {
                String token = loginUserInfoBean.getResultBean().getToken();
                String accessToken = loginUserInfoBean.getResultBean().getAccessToken();
                // Logs only that a token arrived, never its value.
                MineLogUtils.e("LoginAppPresenter", "third login token received");
                UserDataManager.instance().setUserInfoBean(loginUserInfoBean.getResultBean());
                Constants.token = token;
                UserDataManager.instance().setAccessToken(accessToken);
                UserDataSPHelper.getUserDataSpHelper().saveToken(token);
                UserDataSPHelper.getUserDataSpHelper().saveAccessToken(accessToken);
                UserDataSPHelper.getUserDataSpHelper().saveUserInfo(loginUserInfoBean.getResultBean());
                UserDataSPHelper.getUserDataSpHelper().saveMineUserName(loginUserInfoBean.getResultBean().getLoginName());
                UserDataSPHelper.getUserDataSpHelper().saveMineLastLoginTime(DateUtils.getCurrentTime());

                // The login event is posted only after the in-memory and stored session already
                // hold the new token and user info.
                EventBus.getDefault().post(new LoginEvent(loginUserInfoBean.getResultBean()));

                // The register and target-country flags come from the login response; the third
                // argument is fixed to true on this path.
                mView.showSuccLocalLogin(isRegister, isTargetCountry,true);
            }
        }
    }

    @Override
    public void onFacebookLogin(String userId, String displayName, String email, String firstName, String lastName,
                                String phoneNumber, String country, String countryCode) {
        if (mView == null) {
            return;
        }
        String referrerSource = "";
        String referrerCampaign = "";
        // Same referrer parsing as in onGoogleLogin: a missing or malformed stored value leaves
        // source and campaign empty and does not stop the login.
        try {
            String googleReferrer = UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer();
            Gson gson = new Gson();
            GoogleReferrerBean referrerBean = gson.fromJson(googleReferrer, GoogleReferrerBean.class);
            String referrerUrl = referrerBean.getReferrerUrl();
            if (!TextUtils.isEmpty(referrerUrl)) {
                String[] split = referrerUrl.split("&");
                for (String referrer : split) {
                    if (referrer.contains("utm_source=")) {
                        referrerSource = referrer.replace("utm_source=", "");
                    } else if (referrer.contains("utm_campaign=")) {
                        referrerCampaign = referrer.replace("utm_campaign=", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mView.showLoading();

        // A plain map holding Object values, so facebookReturnEmail can go out as a Boolean.
        Map<String, Object> params = new HashMap<>();
        params.put("facebookId", userId);
        params.put("countryCode", countryCode);
        params.put("countryEnName", country);
        params.put("name", displayName);
        params.put("email", email);
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        params.put("facebookReturnEmail", false);
        if (!TextUtils.isEmpty(referrerSource)) {
            params.put("source", referrerSource);
        }
        if (!TextUtils.isEmpty(referrerCampaign)) {
            params.put("sourceName", referrerCampaign);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            params.put("phone", phoneNumber);
        }

        addSubscribe(getModel().postFacebookLogin(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse loginUserInfoBean) {
                        if (mView == null) {
                            return;
                        }
                        // As in the Google flow, data and extra must both be present, because
                        // getUserInfo reads extra.
                        if (loginUserInfoBean.bResponseSuccess() && loginUserInfoBean.getData() != null &&
                                loginUserInfoBean.getData().getExtra() != null) {
                            if (!TextUtils.isEmpty(loginUserInfoBean.getData().getToken())) {
                                LoginUserInfoBean.ResultBean userInfo = getUserInfo(loginUserInfoBean.getData());
                                LoginUserInfoBean userInfoBean = new LoginUserInfoBean();
                                userInfoBean.setResultBean(userInfo);
                                userInfoBean.setStatusCode(200);
                                onParseThirdLoginInfo(userInfoBean, loginUserInfoBean.getData().isRegister(),
                                        loginUserInfoBean.getData().isTargetCuntry());
                                SPHelper.getSpHelper().saveCjNum(loginUserInfoBean.getData().getNum());
                                SPHelper.getSpHelper().saveBShowGlasses(loginUserInfoBean.getData().bShowGlasses());
                                Sentry.withScope(new ScopeCallback() {
                                    @Override
                                    public void run(IScope scope) {
                                        scope.setTag("apiError", "False");
                                        scope.setTag("location", "ThirdLoginViewHelper/fb login");
                                        Sentry.captureMessage("fb登录成功", SentryLevel.WARNING);
                                    }
                                });
                            } else {
                                // When isGoogleCheck is set, loading is hidden and no message is
                                // shown, unlike the Google flow, which toasts here.
                                if (loginUserInfoBean.getData().getExtra().isGoogleCheck()) {
                                    mView.hideLoading();
                                } else {
                                    mView.hideLoading();
                                    if (!TextUtils.isEmpty(loginUserInfoBean.getMessage())) {
                                        toastErrorMsg(loginUserInfoBean.getMessage());
                                    } else {
                                        toastErrorMsg(getString(R.string.toast_request_error));
                                    }
                                }
                            }
                        } else if (loginUserInfoBean.getStatusCode() == 503) {
                            mView.hideLoading();
                            toastErrorMsg(loginUserInfoBean.getMessage());
                        } else if (loginUserInfoBean.getStatusCode() == 2006) {
                            // Status 2006 only hides loading here; the Google flow also shows a
                            // message for this code.
                            mView.hideLoading();
                        } else if (loginUserInfoBean.getStatusCode() == 801) {
                            mView.hideLoading();
                            toastErrorMsg(loginUserInfoBean.getMessage());
                        } else {
                            mView.hideLoading();
                            if (!TextUtils.isEmpty(loginUserInfoBean.getMessage())) {
                                toastErrorMsg(loginUserInfoBean.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Base error handling runs, then loading is hidden if the view is still
                        // attached.
                        super.onError(t);
                        if (mView == null)
                            return;
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void updateUserBaseInfo(SupplementInfoBean bean) {
        mView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("countryCode", bean.getCountryCode());
        params.put("countryEnName", bean.getCountry());
        params.put("firstName", bean.getFirstName());
        params.put("lastName", bean.getLastName());
        if (!TextUtils.isEmpty(bean.getEmail())) {
            params.put("email", bean.getEmail());
        }
        if (!TextUtils.isEmpty(bean.getPhone())) {
            params.put("phone", bean.getPhone());
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            params.put("loginUserName", bean.getName());
        }
        addSubscribe(getModel().updateUserBaseInfo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {

                    @Override
                    public void onNext(BaseNoResultResponse baseObjectResponse) {
                        if (mView == null)
                            return;
                        mView.hideLoading();
                        if (baseObjectResponse.bResponseSuccess()) {
                            // getMineInfo only starts another request, so showSuccess runs before
                            // the refreshed profile arrives.
                            getMineInfo();
                            mView.showSuccess();
                        } else {
                            if (!TextUtils.isEmpty(baseObjectResponse.getMessage())) {
                                toastErrorMsg(baseObjectResponse.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null)
                            return;
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getMineInfo() {
        addSubscribe(getModel().postMineInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UserInfoBean>(mView) {

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        if (mView == null)
                            return;
                        // Only a successful response with at least one record is used; later
                        // records are ignored.
                        if (userInfoBean.bResponseSuccess() && userInfoBean.getResultBean() != null &&
                                userInfoBean.getResultBean().size() > 0) {
                            SPHelper.getSpHelper().saveBShowGlasses(userInfoBean.getResultBean().get(0).bShowGlasses());
                            SPHelper.getSpHelper().saveCjNum(userInfoBean.getResultBean().get(0).getNum());
                            UserDataManager.instance().getUserInfo().setUserHeadImg(userInfoBean.getResultBean().get(0).getImg());
                            // The local email's emptiness is recorded before the next line
                            // overwrites it; read afterwards, the check would see the server email
                            // instead.
                            boolean localEmailEmpty = TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail());
                            UserDataManager.instance().getUserInfo().setEmail(userInfoBean.getResultBean().get(0).getEMAIL());
                            UserDataManager.instance().getUserInfo().setCompanyName(userInfoBean.getResultBean().get(0).getCompanyName());

                            // The global token is reloaded from the account store, and the full
                            // profile bean is kept only when a token exists.
                            Constants.token = UserDataManager.instance().getAccountSPHelper().getToken();
                            if (!TextUtils.isEmpty(Constants.token)) {
                                UserDataManager.instance().setUserInfoBeanFull(userInfoBean.getResultBean().get(0));
                            }
                            // 刷新当前的状态
                            if (UserDataManager.instance().bNotVerifiedEmail() && userInfoBean.getResultBean().get(0).getSTATUS() != 3) {
                                // When the local state shows an unverified email and the server
                                // status is anything but 3, the new status is copied into both
                                // cached beans, saved, and announced with a sticky event. Late
                                // subscribers therefore still receive it.
                                UserDataManager.instance().getUserInfo().setStatus(String.valueOf(userInfoBean.getResultBean().get(0).getSTATUS()));
                                UserDataManager.instance().getUserInfoFull().setSTATUS(userInfoBean.getResultBean().get(0).getSTATUS());
                                UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                                // 发送邮箱已验证的事件
                                EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                            }
                            // 本地邮箱为空，服务端邮箱不为空的情况下，重新发送 已邮箱验证的事件
                            if (localEmailEmpty && !TextUtils.isEmpty(userInfoBean.getResultBean().get(0).getEMAIL())) {
                                UserDataManager.instance().getUserInfo().setEmail(userInfoBean.getResultBean().get(0).getEMAIL());
                                UserDataManager.instance().getUserInfo().setCompanyName(userInfoBean.getResultBean().get(0).getCompanyName());
                                UserDataManager.instance().getUserInfoFull().setEMAIL(userInfoBean.getResultBean().get(0).getEMAIL());
                                UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                                // 发送邮箱已验证的事件
                                EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }));
    }
}
