/*
 * Registers the device's push client with the server and signs the user out. saveOrUpdateAppClient
 * sends fixed client fields, the app version and the device id, and picks which stored push token
 * to send. signOut calls the server, then calls the view's GoOut whether the call succeeds or
 * fails.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.SettingContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.RxUtils;

public class SettingPresenter extends BaseAppPresenter<SettingContract.View> implements SettingContract.Presenter {




    /**
     * No loading indicator is shown, and the response is passed only to the base observer, so this
     * call never changes the view directly.
     */
    public void saveOrUpdateAppClient() {
        StringKeyValueHashMap params = new StringKeyValueHashMap().addParam("userSystem", "1")
                .addParam("appType", "2").addParam("appVersion", moudle.cj.common.utils.CommonUtils.getAppVersionName(DropShippingApplication.getInstance())).addParam("deviceId", com.cj.dropshipping.utils.CommonUtils.getAndoirdId());
        // A stored FCM client id takes priority. When it is present, system is "4" and the token
        // is that id. Otherwise the Getui client id is sent, and system depends on the build
        // flavor.
        String clientId = SPHelper.getSpHelper().getFCM_CLIENT_ID();
        if (!TextUtils.isEmpty(clientId)) {
            params.addParam("system", "4");
            params.addParam("appToken", clientId);

        } else {
            // Example: flavor "google" gives "3". Any other flavor gives "2", and so does a null
            // flavor, since TextUtils.equals returns false for it.
            params.addParam("system", TextUtils.equals("google", UserDataSPHelper.getUserDataSpHelper().getBuildFlavor()) ? "3" : "2");
            params.addParam("appToken", UserDataSPHelper.getUserDataSpHelper().getGetuiClientId());
        }
        addSubscribe(getModel().saveOrUpdateAppClient(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                super.onNext(response);
            }
        }));
    }

    public void signOut() {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        mView.showLoading();
        // GoOut and hideLoading are called in both onNext and onError, so a failed sign-out
        // request does not stop the view from leaving.
        addSubscribe(getModel().signOut(params.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse baseResponse) {
                super.onNext(baseResponse);
                mView.GoOut();
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.GoOut();
                mView.hideLoading();
            }
        }));
    }
}
