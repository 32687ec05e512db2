/*
 * Runs the login screen's network flows for an MVP view. Ordinary login hands straight to
 * onLocalLogin from the parent presenter. MFA login posts a token and code, and on success writes
 * the session tokens and profile into memory and shared preferences, then posts a LoginEvent. The
 * other methods register the push client id, fetch and verify an image captcha, check whether the
 * IP counts as China, and skip a password change. Each request comes from getModel(), is scheduled
 * with RxUtils.rxSchedulerHelper() and registered with addSubscribe, and results return only
 * through mView callbacks. verifyImageCode chains into onLogin on success and into
 * generateImageCode on a generic failure, so a failed check refreshes the captcha.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.dataCore.bean.pojo.IpAddressResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.mvp.contract.LoginContract;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements LoginContract.Presenter on top of ThirdLoginBasePresenter, whose inherited mView,
 * getModel(), addSubscribe, getUserInfo, toastErrorMsg and getString are used throughout.
 */
public class LoginAppPresenter extends ThirdLoginBasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Shows loading, then passes username and password unchanged to onLocalLogin; jCode is not
     * passed on.
     */
    @Override
    public void onLogin(String username, String password, String jCode) {// jCode离线登录的无用参数
        mView.showLoading();
        onLocalLogin(username, password);
    }

    /**
     * Only mfaToken and mfaCode go to the server; username and password are held so they can be
     * saved locally once the code is accepted.
     */
    @Override
    public void onMfaLogin(String mfaToken, String mfaCode, String username, String password) {
        mView.showLoading();
        addSubscribe(getModel().postMfaLogin(mfaToken, mfaCode)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse response) {
                        // Success needs all three: a success flag, a data body and a non-empty
                        // token. A response with the flag set but no token falls through to the
                        // status checks below.
                        if (response.bResponseSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getToken())) {//访问成功,密码有效
                            LoginUserInfoBean.ResultBean loginUserInfoBean = getUserInfo(response.getData());
                            //密码有效期处理
                            String updatePassword = loginUserInfoBean.getUpdatePassword();
                            if (!TextUtils.isEmpty(updatePassword)) {
                                // updatePassword is parsed from a date string to a time value. If
                                // the current time is past it, the view is told to prompt for a
                                // password change, but the login still goes on.
                                long time = DateUtils.getCurrentTimeFormUSDataString(updatePassword);
                                if (DateUtils.getCurrentTime() > time) {//密码超过有效期，显示提示需要修改密码
                                    mView.showNeedUpdate();
                                }
                            }

                            String token = loginUserInfoBean.getToken();//请求接口需要使用的token
                            String accessToken = loginUserInfoBean.getAccessToken();//用来比较是否已在其他地方登录
                            // The in-memory copies, UserDataManager and Constants.token, are set
                            // here next to the persisted copies below, so later requests in this
                            // process can read the new token straight from memory.
                            UserDataManager.instance().setUserInfoBean(loginUserInfoBean);
                            moudle.cj.common.Constants.token = token;
                            UserDataManager.instance().setAccessToken(accessToken);

                            // The typed username, a phone number or email, is stored apart from
                            // the server's login name, and the last login time is stamped with the
                            // current time.
                            UserDataSPHelper.getUserDataSpHelper().saveToken(token);//已从本地和内存中取出使用
                            SPHelper.getSpHelper().saveCjNum(response.getData().getNum());//云心号
                            UserDataSPHelper.getUserDataSpHelper().saveAccessToken(accessToken);//比较登录的key
                            UserDataSPHelper.getUserDataSpHelper().saveUserInfo(loginUserInfoBean);//用户信息数据
                            UserDataSPHelper.getUserDataSpHelper().saveLastLoginUserName(loginUserInfoBean.getLoginName());//用户名
                            UserDataSPHelper.getUserDataSpHelper().saveMineUserName(username);//手机号或者邮箱
                            UserDataSPHelper.getUserDataSpHelper().saveMinePassword(password);
                            UserDataSPHelper.getUserDataSpHelper().saveMineLastLoginTime(DateUtils.getCurrentTime());
                            SPHelper.getSpHelper().saveBShowGlasses(response.getData().bShowGlasses());

                            //发送账户登录事件，到页面处理回退
                            EventBus.getDefault().post(new LoginEvent(loginUserInfoBean));
                            //区分在线离线
                            mView.showSuccLocalLogin(false, response.getData().isTargetCuntry(), true);//跳转设备列表
                        } else if (response.getStatusCode() == 201) {//MFA认证码不存在或已失效
                            // Loading is hidden in both error branches; the success branch hands
                            // off to showSuccLocalLogin instead.
                            mView.hideLoading();
                            mView.showMfaErrorTip();
                        } else {
                            mView.hideLoading();
                            // The server's own message is preferred; the generic request-error
                            // string is used only when it is empty.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the base observer's error handling first; hideLoading
                        // then clears the indicator shown at the start of the request.
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 保存并更新clientId到服务器
     */
    public void saveOrUpdateAppClient() {
        // A Sentry warning tagged with the user's number is sent when neither push client id is
        // stored. The request below is still sent, and in that case its appToken is the empty
        // stored client id.
        if (TextUtils.isEmpty(UserDataSPHelper.getUserDataSpHelper().getGetuiClientId()) && TextUtils.isEmpty(SPHelper.getSpHelper().getFCM_CLIENT_ID())) {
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
        // The build flavor matters only when no FCM id is stored: "google" picks system "3",
        // anything else picks "2".
        boolean bGoogle = TextUtils.equals("google", UserDataSPHelper.getUserDataSpHelper().getBuildFlavor());
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap()
                .addParam("userSystem", "1")// 用户系统(1: 个人,2:企业)
                .addParam("appType", "2")//移动类型(1:ios,2:android)
                .addParam("appVersion", moudle.cj.common.Constants.getLocalVersionName())
                .addParam("deviceId", CommonUtils.getAndoirdId());//安卓唯一id
        // A stored FCM id takes priority. For example, with an FCM id stored and flavor "google",
        // system is "4" and appToken is the FCM id; with no FCM id on the same flavor, system is
        // "3" and appToken is the other client id.
        String fcm_CLIENT_ID = SPHelper.getSpHelper().getFCM_CLIENT_ID();
        if (!TextUtils.isEmpty(fcm_CLIENT_ID)) {
            dataMap.addParam("system", "4");
            dataMap.addParam("appToken", fcm_CLIENT_ID);
        } else {
            dataMap.addParam("system", bGoogle ? "3" : "2");
            dataMap.addParam("appToken", UserDataSPHelper.getUserDataSpHelper().getGetuiClientId());
        }
        addSubscribe(getModel().saveOrUpdateAppClient(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        // The response content is not checked, and showPostGetuiEndView runs on
                        // both success and error, so the view moves on either way.
                        mView.showPostGetuiEndView();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showPostGetuiEndView();
                    }
                }));
    }

    /**
     * 生成验证码
     *
     * @param loginName 邮箱或手机号
     */
    public void generateImageCode(String loginName) {
        // The response is the raw image body, handed to the view without parsing.
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap()
                .addParam("loginName", loginName);
        addSubscribe(getModel().generateImageCode(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ResponseBody>(mView, false) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        // Returns early when mView is null, after the base handling in
                        // super.onNext has already run.
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.showImageByte(response);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 校验验证码
     *
     * @param loginName 手机号或邮箱
     * @param code      验证码
     * @param password  密码
     */
    public void verifyImageCode(final String loginName, final String code, final String password) {
        // The server receives the MD5 hash of the password from MathUtils, while the plain
        // password is kept for the onLogin call on success.
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap()
                .addParam("loginName", loginName)
                .addParam("password", MathUtils.getStringMD5(password))
                .addParam("code", code);
        mView.showLoading();
        addSubscribe(getModel().verifyImageCode(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        mView.hideLoading();
                        // On success the dialog closes and login starts again through onLogin with
                        // an empty jCode.
                        if (response.bResponseSuccess()) {
                            mView.hideImageCodeDialog();
                            onLogin(loginName, password, "");
                        } else if (response.getStatusCode() == 819){//用户名或者密码不正确时，弹框提示错误，不刷新验证码
                            // For this status the captcha is not refreshed, unlike the final
                            // branch; the dialog closes and an error is shown.
                            mView.hideImageCodeDialog();
                            if(!TextUtils.isEmpty(response.getMessage())){
                                toastErrorMsg(response.getMessage());
                            }else {
                                mView.showErrorMsg("Incorrect username or password.");
                            }

                        }else if(response.getStatusCode() == 3010||response.getStatusCode() == 8880014){
                            // Status 3010 or 8880014 closes the dialog and switches the view to
                            // its locked state.
                            mView.hideImageCodeDialog();
                            mView.showLocked();
                        } else {
                            // Any other failure fetches a fresh captcha for the same loginName,
                            // which shows loading again before the error message appears.
                            generateImageCode(loginName);
                            if(!TextUtils.isEmpty(response.getMessage())){
                                toastErrorMsg(response.getMessage());
                            }else {
                                mView.showErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));

    }

    /**
     * 判断IP是否是CHINA地址
     */
    public void isChinaIP() {
        // Reports true only when the request succeeds and the data flag is set; any other response
        // reports false.
        addSubscribe(getModel().isChinaIP()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IpAddressResponse>(mView, false) {
                    @Override
                    public void onNext(IpAddressResponse data) {
                        super.onNext(data);
                        if (mView == null) return;
                        if (data.bResponseSuccess() && data.isData()) {
                            mView.showBChina(true);
                        } else {
                            mView.showBChina(false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request is reported as not China.
                        mView.showBChina(false);
                    }
                }));
    }

    /**
     * 忽略修改密码
     */
    public void skipChangePassword() {
        // No parameters are added to the map before it is sent.
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        mView.showLoading();
        addSubscribe(getModel().skipChangePassword(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if (mView == null) return;
                        // showSkip is called before the result is checked, so the view skips the
                        // password change even when the server reports failure; a non-empty
                        // failure message is then shown as a toast.
                        mView.showSkip();
                        if (!response.bResultSuccess() && !TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        // The error path calls showSkip as well, so the view leaves the password
                        // prompt on both paths of this request.
                        mView.showSkip();
                        mView.hideLoading();
                    }
                }));
    }
}
