/*
 * Handles third-party sign-in for the account module. It covers a Facebook path that first mails a
 * code (sendFacebookEmailCode) and then registers with it (goRegister), a Google path
 * (onGoogleLogin), and a 60-second countdown for resending codes. Both login paths read the stored
 * install referrer, pull the utm_source and utm_campaign values out of it, and send them with the
 * profile fields. getUserInfo copies a successful login reply into a LoginUserInfoBean.ResultBean,
 * which is wrapped with status 200 and handed to onParseLoginInfo. That method stores the token,
 * access token and profile in UserDataManager, Constants.token and preferences. Failures are split
 * by status code between showErrorMsg and a toast.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.RegisterBean;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.mvp.contract.FacebookLoginContact;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.GoogleReferrerBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.RxUtils;

public class FacebookLoginPresenter extends BaseAccountPresenter<FacebookLoginContact.View> implements FacebookLoginContact.Presenter {

    /**
     * Requests an email code tied to a Facebook id, and the reply's code string decides the view
     * path. "200" shows the success view, while "10003" or "810" open an error dialog keyed by
     * that code. Any other reply with a message shows that message, and a null reply or one
     * without a message falls back to the generic request-error toast.
     */
    @Override
    public void sendFacebookEmailCode(String email, String facebookId, String type) {
        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap();
        paramsMap.addParam("email", email)
                .addParam("thirdId", facebookId)
                .addParam("type", type);

        mView.showLoading();
        addSubscribe(getModel().postFacebookEmailCode(paramsMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RegisterBean>(mView, false) {
                    @Override
                    public void onNext(RegisterBean registerBean) {
                        super.onNext(registerBean);
                        if (registerBean != null && TextUtils.equals(registerBean.getCode(), "200")) {
                            mView.showAuthUserNameAndEmailSucceedView();
                        } else if (registerBean != null && (TextUtils.equals(registerBean.getCode(), "10003") || TextUtils.equals(registerBean.getCode(), "810"))) {
                            mView.showErrorDialog(registerBean.getCode());
                        } else if (registerBean != null && !TextUtils.isEmpty(registerBean.getMessage())) {
                            mView.showErrorMsg(registerBean.getMessage());
                        } else {
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                        // Runs after every branch, including the null-reply one, so the indicator
                        // shown above is cleared whenever onNext fires.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void goRegister(String email, String code, String userName
            , String firstName, String lastName, String facebookId) {
        String source = "";
        String sourceName = "";
        // Referrer parsing is best effort: any exception while reading or parsing the stored JSON
        // is printed and leaves source and sourceName empty, so registration still goes ahead.
        try {
            Gson gson = new Gson();
            GoogleReferrerBean referrerBean = gson.fromJson(UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer(), GoogleReferrerBean.class);
            String referrerUrl = referrerBean.getReferrerUrl();
            if (!TextUtils.isEmpty(referrerUrl)) {
                // Example: a referrer URL of utm_source=abc&utm_campaign=xyz splits into two
                // pieces, giving source abc and sourceName xyz. Matching uses contains and removes
                // only the key text, and a later piece with the same key overwrites an earlier
                // one.
                String[] referrerArray = referrerUrl.split("&");
                for (String s : referrerArray) {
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

        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap();
        // The stored referrer string is sent unchanged under referrer, alongside the extracted
        // parts, and facebookReturnEmail is always the text false.
        paramsMap.addParam("email", email)
                .addParam("mailCode", code)
                .addParam("facebookId", facebookId)
                .addParam("name", userName)
                .addParam("firstName", firstName)
                .addParam("lastName", lastName)
                .addParam("referrer", UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer())
                .addParam("facebookReturnEmail", "false");
        // source and sourceName are added only when parsing produced a non-empty value; otherwise
        // the request omits them.
        if (!TextUtils.isEmpty(source))
            paramsMap.addParam("source", source);
        if (!TextUtils.isEmpty(sourceName))
            paramsMap.addParam("sourceName", sourceName);

        mView.showLoading();
        addSubscribe(getModel().postFacebookLogin(paramsMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView, false) {
                    @Override
                    public void onNext(LoginResponse registerBeanBaseResponse) {
                        super.onNext(registerBeanBaseResponse);
                        // A login counts as successful only with a success flag, non-null data and
                        // a non-null extra. getUserInfo reads the extra without checking it, so
                        // this guard is what protects it.
                        if (registerBeanBaseResponse.bResponseSuccess() && registerBeanBaseResponse.getData() != null && registerBeanBaseResponse.getData().getExtra() != null) {
                            LoginUserInfoBean.ResultBean resultBean = getUserInfo(registerBeanBaseResponse.getData());
                            LoginUserInfoBean loginUserInfoBean = new LoginUserInfoBean();
                            loginUserInfoBean.setResultBean(resultBean);

                            SPHelper.getSpHelper().saveCjNum(registerBeanBaseResponse.getData().getNum());
                            // The wrapper is built locally, so its status is set to 200 here
                            // before onParseLoginInfo checks bResponseSuccess() on it.
                            loginUserInfoBean.setStatusCode(200);
                            onParseLoginInfo(loginUserInfoBean);
                            SPHelper.getSpHelper().saveBShowGlasses(registerBeanBaseResponse.getData().bShowGlasses());
                        } else {
                            // Statuses 503, 4002 and 4003 show the server message through
                            // showErrorMsg even when it is empty. Other failures toast a non-empty
                            // message or show the generic request-error text.
                            if (registerBeanBaseResponse.getStatusCode() == 503
                                    || registerBeanBaseResponse.getStatusCode() == 4002
                                    || registerBeanBaseResponse.getStatusCode() == 4003) {
                                mView.showErrorMsg(registerBeanBaseResponse.getMessage());
                            } else if (!TextUtils.isEmpty(registerBeanBaseResponse.getMessage())) {
                                toastErrorMsg(registerBeanBaseResponse.getMessage());
                            } else {
                                mView.showErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void onGoogleLogin(String email, String name, String familyName, String givenName, String id) {
        // Loading is shown before referrer parsing here, whereas goRegister shows it after
        // building the parameters.
        mView.showLoading();
        String source = "";
        String sourceName = "";
        try {
            Gson gson = new Gson();
            GoogleReferrerBean referrerBean = gson.fromJson(UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer(), GoogleReferrerBean.class);
            String referrerUrl = referrerBean.getReferrerUrl();
            if (!TextUtils.isEmpty(referrerUrl)) {
                String[] referrerArray = referrerUrl.split("&");
                for (String s : referrerArray) {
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

        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap();
        paramsMap.addParam("googleId", id);
        paramsMap.addParam("name", name);
        paramsMap.addParam("email", email);
        paramsMap.addParam("lastName", familyName);
        paramsMap.addParam("firstName", givenName);
        // platform, systemType, appVersion and deviceName describe the client and are sent only on
        // the Google path.
        paramsMap.addParam("platform", "android");
        paramsMap.addParam("systemType", "2");
        paramsMap.addParam("appVersion", Constants.getLocalVersionName());

        paramsMap.addParam("deviceName", CommonUtils.getSystemModel());
        paramsMap.addParam("googleReturnEmail", "false");
        paramsMap.put("referrer", UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
        if (!TextUtils.isEmpty(source)) {
            paramsMap.put("source", source);
        }
        if (!TextUtils.isEmpty(sourceName)) {
            paramsMap.put("sourceName", sourceName);
        }
        addSubscribe(getModel().postGoogleLogin(paramsMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse loginRegisterBeanBaseResponse) {
                        // Only the failure branches call hideLoading here; on success, control
                        // passes to onParseLoginInfo, which shows the succeed view.
                        if (loginRegisterBeanBaseResponse.bResponseSuccess() && loginRegisterBeanBaseResponse.getData() != null && loginRegisterBeanBaseResponse.getData().getExtra() != null) {
                            LoginUserInfoBean.ResultBean resultBean = getUserInfo(loginRegisterBeanBaseResponse.getData());
                            LoginUserInfoBean loginUserInfoBean = new LoginUserInfoBean();
                            loginUserInfoBean.setResultBean(resultBean);

                            SPHelper.getSpHelper().saveCjNum(loginRegisterBeanBaseResponse.getData().getNum());
                            loginUserInfoBean.setStatusCode(200);
                            onParseLoginInfo(loginUserInfoBean);
                            SPHelper.getSpHelper().saveBShowGlasses(loginRegisterBeanBaseResponse.getData().bShowGlasses());
                        } else if (loginRegisterBeanBaseResponse.getStatusCode() == 503) {
                            mView.hideLoading();
                            mView.showErrorMsg(loginRegisterBeanBaseResponse.getMessage());
                        } else {
                            mView.hideLoading();
                            if (!TextUtils.isEmpty(loginRegisterBeanBaseResponse.getMessage())) {
                                toastErrorMsg(loginRegisterBeanBaseResponse.getMessage());
                            } else {
                                mView.showErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Flattens the login reply into the stored profile: id, login name, tokens and avatar come
     * from the data object, and the rest come from its extra. It requires getExtra() to be
     * non-null, which both callers check first. A null sub-account name becomes an empty string,
     * and status, payment flags and the Google check are stored as their string forms.
     */
    private LoginUserInfoBean.ResultBean getUserInfo(LoginResponse.DataDTO dataDTO) {
        LoginResponse.DataDTO.ExtraDTO extraDTO = dataDTO.getExtra();
        LoginUserInfoBean.ResultBean resultBean = new LoginUserInfoBean.ResultBean();
        resultBean.setForumLastName(extraDTO.getLastName());
        resultBean.setForumFirstName(extraDTO.getFirstName());
        resultBean.setForumId(extraDTO.getForumId());
        resultBean.setEmail(extraDTO.getEmail());
        resultBean.setCountry(extraDTO.getCountry());
        resultBean.setPhone(extraDTO.getPhone());
        resultBean.setId(dataDTO.getId());
        resultBean.setLoginName(dataDTO.getLoginName());
        resultBean.setName(extraDTO.getName());
        resultBean.setRelateSalesman(extraDTO.getRelateSalesman());
        resultBean.setSalesmanId(extraDTO.getSalesmanId());
        resultBean.setStatus(String.valueOf(extraDTO.getStatus()));
        resultBean.setToken(dataDTO.getToken());
        resultBean.setAccessToken(dataDTO.getAccessToken());
        resultBean.setUserHeadImg(dataDTO.getAvatar());
        resultBean.setUpdatePassword(extraDTO.getUpdatePassword());
        resultBean.setSubAccountName(extraDTO.getSubAccountName() == null ? "" : extraDTO.getSubAccountName().toString());
        resultBean.setIsWechatPay(String.valueOf(extraDTO.getIsWechatPay()));
        resultBean.setIsAliPay(String.valueOf(extraDTO.getIsAlipay()));
        resultBean.setCheck(extraDTO.isGoogleCheck() + "");
        return resultBean;
    }

    /**
     * Requires a non-empty token; without one, nothing is stored and the succeed view is not
     * shown. Otherwise the token goes to Constants.token and preferences, and the access token to
     * UserDataManager and preferences. The profile, login name and current time as last login time
     * are also saved to preferences.
     */
    private void onParseLoginInfo(LoginUserInfoBean loginUserInfoBean) {
        if (loginUserInfoBean.bResponseSuccess() && loginUserInfoBean.getResultBean() != null && !TextUtils.isEmpty(loginUserInfoBean.getResultBean().getToken())) {
            mView.showLoginSucceedView();
            String token = loginUserInfoBean.getResultBean().getToken();
            String accessToken = loginUserInfoBean.getResultBean().getAccessToken();
            UserDataManager.instance().setUserInfoBean(loginUserInfoBean.getResultBean());
            Constants.token = token;
            UserDataManager.instance().setAccessToken(accessToken);
            UserDataSPHelper.getUserDataSpHelper().saveToken(token);
            UserDataSPHelper.getUserDataSpHelper().saveAccessToken(accessToken);
            UserDataSPHelper.getUserDataSpHelper().saveUserInfo(loginUserInfoBean.getResultBean());
            UserDataSPHelper.getUserDataSpHelper().saveMineUserName(loginUserInfoBean.getResultBean().getLoginName());
            UserDataSPHelper.getUserDataSpHelper().saveMineLastLoginTime(DateUtils.getCurrentTime());
        }
    }

    @Override
    public void startSendCodeInterval() {
        // interval starts at 0 with no delay, and take(61) keeps ticks 0 to 60. The map turns
        // these into 60, 59, down to 0, so the view sees 60 at once and 0 after sixty seconds,
        // after which the stream completes.
        addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)//倒计数60秒
                .take(61)//61次变化后终止
                .subscribeOn(Schedulers.io())
                .map(aLong -> 60 - aLong)//转为剩余秒数
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mView.showVerifyCodeInterval(aLong)));
    }
}
