/*
 * Handles Facebook and Google sign-in. Both methods post the provider's profile fields plus fixed
 * platform and device parameters, then pass the reply to one shared handler. On success, that
 * handler stores the user info and token in UserDataManager, Constants.token and account
 * preferences, then posts a LoginEvent on the default EventBus. Status 503 shows the server
 * message, 811 sends the user to the email login screen with the returned email, and any other
 * failure shows a generic request error.
 */
package com.cj.dropshipping.general.mvp.presenter.login;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.login.UnLoginContract;
import com.cj.dropshipping.utils.CommonUtils;

import io.reactivex.annotations.NonNull;
import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class UnLoginAppPresenter extends BaseAppPresenter<UnLoginContract.View> implements UnLoginContract.Presenter {

    public UnLoginAppPresenter() {
    }

    /**
     * Facebook profile fields are sent under snake_case names. platform, systemType and
     * isEncryption are fixed strings, while appVersion and deviceName come from the running app
     * and device.
     */
    public void onFacebookLogin(String id, String name, String email, String first_name, String last_name) {
        mView.showLoading(DropShippingApplication.getInstance().getString(R.string.label_login_in_loading));
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("id", id);
        stringKeyValueHashMap.addParam("name", name);
        stringKeyValueHashMap.addParam("email", email);
        stringKeyValueHashMap.addParam("first_name", first_name);
        stringKeyValueHashMap.addParam("last_name", last_name);
        stringKeyValueHashMap.addParam("platform", "android");
        stringKeyValueHashMap.addParam("systemType", "2");
        stringKeyValueHashMap.addParam("appVersion", Constants.getLocalVersionName());
        stringKeyValueHashMap.addParam("deviceName", CommonUtils.getSystemModel());
        stringKeyValueHashMap.addParam("isEncryption", "2");
        addSubscribe(getModel().postFacebookLogin(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginUserInfoBean>(mView) {

                    @Override
                    public void onNext(@NonNull LoginUserInfoBean loginUserInfoBean) {
                        onParseLoginInfo(loginUserInfoBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));

    }

    /**
     * Shared by both providers' onNext. Success requires bResponseSuccess, a non-null result and a
     * non-empty token. A successful reply without a token therefore falls to the status checks,
     * and to the generic error unless its code is 503 or 811.
     */
    private void onParseLoginInfo(LoginUserInfoBean loginInfoBean) {
        if (loginInfoBean.bResponseSuccess() && loginInfoBean.getResultBean() != null && !TextUtils.isEmpty(loginInfoBean.getResultBean().getToken())) {
            // Loading is not hidden on success: the view's succeed callback runs first, and the
            // stored state and LoginEvent follow.
            mView.showLoginSucceedView();
            //保存token
            String token = loginInfoBean.getResultBean().getToken();


            // The result bean is kept both in memory and in preferences. Its login name is saved
            // as both the last login user name and the mine user name, and the current time is
            // saved as the last login time.
            UserDataManager.instance().setUserInfoBean(loginInfoBean.getResultBean());
            // Constants.token is set next to the saved token, so the in-memory copy and the stored
            // copy hold the same value.
            Constants.token = token;
            UserDataManager.instance().getAccountSPHelper().saveToken(token);
            UserDataManager.instance().getAccountSPHelper().saveUserInfo(loginInfoBean.getResultBean());
            UserDataManager.instance().getAccountSPHelper().saveLastLoginUserName(loginInfoBean.getResultBean().getLoginName());
            UserDataManager.instance().getAccountSPHelper().saveMineUserName(loginInfoBean.getResultBean().getLoginName());
            UserDataManager.instance().getAccountSPHelper().saveMineLastLoginTime(DateUtils.getCurrentTime());


            // The event is posted last, after every value is stored, so subscribers that read
            // UserDataManager or preferences see the new login.
            EventBus.getDefault().post(new LoginEvent(loginInfoBean.getResultBean()));
        } else if (loginInfoBean.getStatusCode() == 503) {
            mView.hideLoading();
            toastErrorMsg(loginInfoBean.getMessage());
        } else if (loginInfoBean.getStatusCode() == 811) {
            // An 811 reply must carry a result bean, because its email is read here directly.
            mView.goLoginActivityWithEmail(loginInfoBean.getResultBean().getEmail());
            mView.hideLoading();
        } else {
            mView.hideLoading();
            toastErrorMsg(getString(R.string.toast_request_error));
        }
    }

    /**
     * Same flow as onFacebookLogin, with Google's familyName and givenName in place of first_name
     * and last_name. Note that the parameter order begins with email, not id.
     */
    public void onGoogleLogin(String email, String name, String familyName, String givenName, String id) {

        mView.showLoading(DropShippingApplication.getInstance().getString(R.string.label_login_in_loading));
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("id", id);
        stringKeyValueHashMap.addParam("name", name);
        stringKeyValueHashMap.addParam("email", email);
        stringKeyValueHashMap.addParam("familyName", familyName);
        stringKeyValueHashMap.addParam("givenName", givenName);
        stringKeyValueHashMap.addParam("platform", "android");
        stringKeyValueHashMap.addParam("systemType", "2");
        stringKeyValueHashMap.addParam("appVersion", Constants.getLocalVersionName());
        stringKeyValueHashMap.addParam("deviceName", CommonUtils.getSystemModel());
        stringKeyValueHashMap.addParam("isEncryption", "2");

        addSubscribe(getModel().postGoogleLogin(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginUserInfoBean>(mView) {

                    @Override
                    public void onNext(@NonNull LoginUserInfoBean loginUserInfoBean) {
                        onParseLoginInfo(loginUserInfoBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors hide loading here, because the shared handler never runs on this
                        // path.
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }


}
