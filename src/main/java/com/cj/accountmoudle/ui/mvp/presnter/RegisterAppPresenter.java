/*
 * Presenter for the registration screen. Each public method builds a string-keyed parameter map
 * and sends it through the model's RxJava call with the shared scheduler transformer. The base
 * presenter keeps the subscription, and the response is turned into calls on the
 * RegisterContract.View. Separate calls check login-name or email availability, the invitation
 * code and the phone number. goRegister submits the form and on success passes the username and
 * typed password to onLocalLogin. onMfaLogin stores a completed login in memory and preferences
 * and broadcasts it, and saveOrUpdateAppClient registers the device's push token whatever the
 * outcome.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.dataCore.bean.pojo.IpAddressResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.RegisterBean;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.mvp.contract.RegisterContract;
import com.google.gson.Gson;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.GoogleReferrerBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class RegisterAppPresenter extends ThirdLoginBasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter {

    @Override
    public void goNetAuthUserNameAndEmail(String userName, String email) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        // A non-empty userName takes precedence: only the name is checked and the email argument
        // is ignored. Otherwise the email is checked against a different endpoint.
        if (!TextUtils.isEmpty(userName)) {
            stringKeyValueHashMap.addParam("loginName", userName);
            mView.showLoading();
            // The name check goes to the model's postAuthEmailByResetPassword call and expects a
            // Boolean result.
            addSubscribe(getModel().postAuthEmailByResetPassword(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseObjectResponse>(this.mView,
                    false) {
                @Override
                public void onNext(BaseObjectResponse response) {
                    super.onNext(response);
                    ((RegisterContract.View) mView).hideLoading();
                    // A successful Boolean false is shown as a taken login name and true as
                    // success with type 1. A failed response, or a success whose result is not a
                    // Boolean, falls to the error toast.
                    if (response.bResponseSuccess() && response.getResult() instanceof Boolean) {
                        Boolean bToken = (Boolean) response.getResult();
                        if (bToken != null && !bToken) {
                            if (!TextUtils.isEmpty(userName)) {
                                ((RegisterContract.View) mView).showAuthUsernameTips(getString(R.string.toast_the_forum_login_name_already_exists));
                            } else {
                                ((RegisterContract.View) mView).showAuthEmailExist();
                            }
                        } else if (bToken != null && bToken) {
                            if (!TextUtils.isEmpty(userName)) {
                                ((RegisterContract.View) mView).showAuthUserNameAndEmailSucceedView(1);
                            } else {
                                ((RegisterContract.View) mView).showAuthUserNameAndEmailSucceedView(2);
                            }
                        }
                    } else {
                        // Prefers the server's message and falls back to the generic request-error
                        // string when it is empty.
                        if (!TextUtils.isEmpty(response.getMessage()))
                            toastErrorMsg(response.getMessage());
                        else
                            toastErrorMsg(getString(moudle.cj.common.R.string.toast_request_error));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Only the loading indicator is handled here; everything else is left to
                    // BaseAppObserver.onError.
                    super.onError(e);
                    ((RegisterContract.View) mView).hideLoading();
                }
            }));
        } else {
            // The email is sent under the same "loginName" key that the name branch uses.
            stringKeyValueHashMap.addParam("loginName", email);
            mView.showLoading();
            addSubscribe(getModel().checkEmail(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseObjectResponse>(this.mView, false) {
                @Override
                public void onNext(BaseObjectResponse response) {
                    super.onNext(response);
                    ((RegisterContract.View) mView).hideLoading();
                    // The email check expects a Double result; a failed response or any other
                    // result type goes to the error toast.
                    if (response.bResponseSuccess() && response.getResult() instanceof Double) {
                        Double bToken = (Double) response.getResult();
                        // 1 shows the email as already registered, 0 reports success with type 2,
                        // and 2 calls showAuthEmailOtherExist. Any other number only hides the
                        // loading indicator.
                        if (bToken != null && bToken == 1) {
                            ((RegisterContract.View) mView).showAuthEmailExist();
                        } else if (bToken != null && bToken == 0) {
                            ((RegisterContract.View) mView).showAuthUserNameAndEmailSucceedView(2);
                        } else if (bToken != null && bToken == 2d) {
                            ((RegisterContract.View) mView).showAuthEmailOtherExist();
                        }
                    } else {
                        if (!TextUtils.isEmpty(response.getMessage()))
                            toastErrorMsg(response.getMessage());
                        else
                            toastErrorMsg(getString(moudle.cj.common.R.string.toast_request_error));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((RegisterContract.View) mView).hideLoading();
                }
            }));
        }
    }

    @Override
    public void goRegister(String email, String userName, String firstName, String lastName, String phoneQuery, String phone, String password, String countryName, String country, String inviteCode) {
        // Both stay empty unless the stored referrer yields utm values, and empty values are not
        // sent.
        String source = "";
        String sourceName = "";

        // Any parse failure is swallowed so registration goes ahead without source fields. This
        // includes an absent referrer, where fromJson returns null and the next call throws.
        try {
            Gson gson = new Gson();
            GoogleReferrerBean googleReferrerBean = gson.fromJson(UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer(), GoogleReferrerBean.class);
            String referrerUrl = googleReferrerBean.getReferrerUrl();
            if (!TextUtils.isEmpty(referrerUrl)) {
                // Example: "utm_source=ads&utm_campaign=spring" gives source "ads" and sourceName
                // "spring". A part holding neither key is skipped, and a later match overwrites an
                // earlier one.
                String[] params = referrerUrl.split("&");
                for (String param : params) {
                    if (param.contains("utm_source=")) {
                        source = param.replace("utm_source=", "");
                    } else if (param.contains("utm_campaign=")) {
                        sourceName = param.replace("utm_campaign=", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        // The raw referrer JSON is sent as-is beside the parsed parts. The password is sent only
        // after MathUtils.encryptByPublicKey.
        stringKeyValueHashMap.addParam("email", email)
                .addParam("loginName", userName)
                .addParam("firstName", firstName)
                .addParam("lastName", lastName)
                .addParam("isLazada", "1")
                .addParam("countryName", countryName)
                .addParam("country", country)
                .addParam("referrer", UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer())
                .addParam("password", MathUtils.encryptByPublicKey(password));

        // Optional fields are added only when non-empty, so blank source, sourceName or
        // invitationCode keys are never sent.
        if (!TextUtils.isEmpty(source)) stringKeyValueHashMap.addParam("source", source);
        if (!TextUtils.isEmpty(sourceName)) stringKeyValueHashMap.addParam("sourceName", sourceName);
        if (!TextUtils.isEmpty(inviteCode))
            stringKeyValueHashMap.addParam("invitationCode", inviteCode);

        // The phone is joined to its prefix, so prefix "1" and phone "5550100" become "1-5550100".
        // The prefix is never sent on its own.
        if (!TextUtils.isEmpty(phone))
            stringKeyValueHashMap.addParam("phone", phoneQuery + "-" + phone);
        mView.showLoading();
        addSubscribe(getModel().postRegister(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<RegisterBean>(this.mView,
                false) {
            @Override
            public void onNext(RegisterBean response) {
                super.onNext(response);
                // Result codes are compared as strings. "200" toasts success, calls
                // sendFirebaseEvent and logs in with the plain password the user typed.
                // hideLoading is not called on this path, so the indicator stays up into that
                // login.
                if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equals("200")) {
                    toastErrorMsg(getString(R.string.toast_register_success));
                    ((RegisterContract.View) mView).sendFirebaseEvent();
                    onLocalLogin(userName, password);
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equals("207")) {
                    ((RegisterContract.View) mView).hideLoading();
                    toastErrorMsg(getString(R.string.toast_the_mailbox_already_exists));
                } else {
                    ((RegisterContract.View) mView).hideLoading();
                    // Any code other than "200" or "207" is reported to Sentry as a warning tagged
                    // with the login name before the message toast.
                    Sentry.withScope(new ScopeCallback() {
                        @Override
                        public void run(IScope scope) {
                            scope.setTag("content", userName);
                            scope.setTag("apiError", "False");
                            scope.setTag("location", "用户注册");
                            Sentry.captureMessage("用户注册onError:" + response.getMessage(), SentryLevel.WARNING);
                        }
                    });
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toastErrorMsg(response.getMessage());
                    } else {
                        toastErrorMsg(getString(R.string.toast_register_failed));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((RegisterContract.View) mView).hideLoading();
            }
        }));
    }

    /**
     * 验证邀请码是否可用
     */
    @Override
    public void checkInvitationCode(String code) {
        // No loading indicator is shown. The outcome reaches the view only through showExistCode,
        // which gets the code itself on success and an error text otherwise.
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("invitationCode", code);
        addRxBindingSubscribe(getModel().checkInvitationCode(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        // Status 609 gets the invitation-code-not-exist label. Other failures show
                        // the server message, or the request-failed text when it is empty.
                        if (response.bResultSuccess()) {
                            ((RegisterContract.View) mView).showExistCode(true, code);
                        } else if (response.getStatusCode() == 609) {
                            ((RegisterContract.View) mView).showExistCode(false, getString(R.string.label_invitation_code_not_exist));
                        } else {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ((RegisterContract.View) mView).showExistCode(false, getString(moudle.cj.common.R.string.toast_request_failed));
                            } else {
                                ((RegisterContract.View) mView).showExistCode(false, response.getMessage());
                            }
                        }
                    }

                    // Errors are dropped without calling super, so showExistCode is not called and
                    // BaseAppObserver's error handling is skipped.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public void checkPhone(String phone, String countryCode) {
        // No loading indicator is shown. Only a successful result advances the view through
        // showRegisterNext; failures toast the server message or the register-failed text.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.put("phone", phone); // 手机号
        params.put("countryCode", countryCode); // 国家码
        addRxBindingSubscribe(getModel().checkPhone(params)
                .compose(RxUtils.<BaseNoResultResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {

                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if (response.bResultSuccess()) {
                            ((RegisterContract.View) mView).showRegisterNext();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_register_failed));
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void isChinaIP() {
        addSubscribe(getModel().isChinaIP()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IpAddressResponse>(mView, false) {

                    @Override
                    public void onNext(IpAddressResponse response) {
                        super.onNext(response);
                        // Returns early when the view has been detached, before any view call.
                        if (mView == null)
                            return;
                        // A true flag maps to the fixed code "CN". A false flag or a failed
                        // response passes the response's own country code to the view.
                        if (response.bResponseSuccess()) {
                            if (response.isData()) {
                                ((RegisterContract.View) mView).showBChina(true, "CN");
                            } else {
                                ((RegisterContract.View) mView).showBChina(false, response.getCountryCode());
                            }
                        } else {
                            ((RegisterContract.View) mView).showBChina(false, response.getCountryCode());
                        }
                    }

                    // On any error the view is told not-China with the default "US", and super is
                    // not called.
                    @Override
                    public void onError(Throwable e) {
                        ((RegisterContract.View) mView).showBChina(false, "US");
                    }
                }));

    }

    @Override
    public void onMfaLogin(String mfaToken, String OtpToken) {
        mView.showLoading();
        addSubscribe(getModel().postMfaLogin(mfaToken, OtpToken).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<LoginResponse>(this.mView) {

            @Override
            public void onNext(LoginResponse response) {
                // Success needs the status flag, a data object and a non-empty token; anything
                // else goes to the error branch.
                if (response.bResponseSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getToken())) {
                    // getUserInfo turns the login data into the user bean whose token and access
                    // token are stored below.
                    LoginUserInfoBean.ResultBean resultBean = getUserInfo(response.getData());
                    String token = resultBean.getToken();
                    String accessToken = resultBean.getAccessToken();
                    MineLogUtils.e("LoginPresenter", "mfa login token received");
                    // The tokens are set in memory on UserDataManager and Constants.token, and are
                    // also written through the preference helpers.
                    UserDataManager.instance().setUserInfoBean(resultBean);
                    Constants.token = token;
                    UserDataManager.instance().setAccessToken(accessToken);
                    UserDataSPHelper.getUserDataSpHelper().saveToken(token);
                    // The account number and the glasses flag from the login data go to the common
                    // preferences, not the user-data ones.
                    SPHelper.getSpHelper().saveCjNum(response.getData().getNum());
                    UserDataSPHelper.getUserDataSpHelper().saveAccessToken(accessToken);
                    UserDataSPHelper.getUserDataSpHelper().saveUserInfo(resultBean);
                    UserDataSPHelper.getUserDataSpHelper().saveLastLoginUserName(resultBean.getLoginName());
                    // The stored manual-login name and password are cleared to empty strings,
                    // while the last-login name and time are recorded.
                    UserDataSPHelper.getUserDataSpHelper().saveMineUserName("");
                    UserDataSPHelper.getUserDataSpHelper().saveMinePassword("");
                    UserDataSPHelper.getUserDataSpHelper().saveMineLastLoginTime(DateUtils.getCurrentTime());
                    SPHelper.getSpHelper().saveBShowGlasses(response.getData().bShowGlasses());
                    // The LoginEvent is posted to EventBus, then both view success callbacks get
                    // the same target-country flag.
                    EventBus.getDefault().post(new LoginEvent(resultBean));
                    ((RegisterContract.View) mView).showSuccLocalLogin(false, response.getData().isTargetCuntry(), true);
                    ((RegisterContract.View) mView).showSuccLocalLoginRegister(false, response.getData().isTargetCuntry(), true);
                } else {
                    // Status 201 calls showMfaErrorTip instead of a toast; every failure path
                    // hides the loading indicator first.
                    if (response.getStatusCode() == 201) {
                        ((RegisterContract.View) mView).hideLoading();
                        ((RegisterContract.View) mView).showMfaErrorTip();
                    } else {
                        ((RegisterContract.View) mView).hideLoading();
                        if (!TextUtils.isEmpty(response.getMessage()))
                            toastErrorMsg(response.getMessage());
                        else
                            toastErrorMsg(getString(R.string.toast_request_error));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((RegisterContract.View) mView).hideLoading();
            }
        }));
    }

    @Override
    public void saveOrUpdateAppClient() {
        // buildId is the push client id from the user-data preferences, and fcmToken comes from
        // the common preferences.
        String buildId = UserDataSPHelper.getUserDataSpHelper().getGetuiClientId();
        String fcmToken = SPHelper.getSpHelper().getFCM_CLIENT_ID();
        // When both are empty, a Sentry warning tagged with the stored number is sent. The request
        // below is still made, carrying that empty client id as appToken.
        if (TextUtils.isEmpty(buildId) && TextUtils.isEmpty(fcmToken)) {
            Sentry.withScope(new ScopeCallback() {
                @Override
                public void run(IScope scope) {
                    scope.setTag("cj_num", SPHelper.getSpHelper().getCjNum());
                    scope.setTag("apiError", "False");
                    scope.setTag("location", "用户登录");
                    Sentry.captureMessage("推送初始化都失败:", SentryLevel.WARNING);
                }
            });
        }
        // Fixed userSystem and appType values, the app version and the device id are sent on every
        // call.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap()
                .addParam("userSystem", "1")
                .addParam("appType", "2")
                .addParam("appVersion", Constants.getLocalVersionName())
                .addParam("deviceId", CommonUtils.getAndoirdId());// 设备ID
        // A non-empty FCM token wins and is sent with system "4"; otherwise the client id read
        // into buildId is sent.
        if (!TextUtils.isEmpty(fcmToken)) {
            hashMap.addParam("system", "4");
            hashMap.addParam("appToken", fcmToken); // 客户端 appToken
        } else {
            // google 渠道用 3，其他渠道用 2（getui）
            hashMap.addParam("system", TextUtils.equals("google", UserDataSPHelper.getUserDataSpHelper().getBuildFlavor()) ? "3" : "2");
            hashMap.addParam("appToken", UserDataSPHelper.getUserDataSpHelper().getGetuiClientId()); // 客户端 appToken
        }
        // Both success and error end in showPostGetuiEndView, so the view continues whatever the
        // outcome. The response body is not inspected.
        addSubscribe(getModel().saveOrUpdateAppClient(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        ((RegisterContract.View) mView).showPostGetuiEndView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((RegisterContract.View) mView).showPostGetuiEndView();
                    }
                }));
    }
}
