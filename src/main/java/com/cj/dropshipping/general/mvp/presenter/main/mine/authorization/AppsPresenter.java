/*
 * Loads the logged-in account's app platform list and installs or uninstalls an app by its code,
 * reporting results to the view. postInstall and postUninstall each show loading and post the app
 * code with type "1". After a response or an error they re-run postApps, which reloads the list
 * and hides loading, so the screen follows the server state whether the action worked or not.
 * Server failure messages are shown as toasts only when they are non-empty. Each request is
 * registered through addSubscribe and passed through the shared RxUtils scheduler transformer.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.authorization;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AppsResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AppsContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AppsPresenter extends AppsContract.AbsSelectCJShippingMethodPresenter {

    /**
     * Requests the platforms for the current account as a phone client. It never shows loading
     * itself, so callers such as postInstall show it first and rely on this method's callbacks to
     * hide it.
     */
    public void postApps() {
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("dspAccountId", UserDataManager.instance().getUserInfo().getId())
                .addParam("deviceType", "PHONE");

        addSubscribe(getModel()
                .postApps(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AppsResponse>(mView) {
                    @Override
                    public void onNext(AppsResponse response) {
                        super.onNext(response);
                        // The view may have been detached by the time the response arrives, so the
                        // callback stops before touching it.
                        if (mView == null) {
                            return;
                        }

                        // getDataFinish and hideLoading run before the success check, so loading
                        // ends whether the server reported success or failure.
                        mView.getDataFinish();
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showApps(response.getData().getPlatforms());
                        } else {
                            // A failed response with an empty message ends loading without any
                            // toast.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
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
                        mView.getDataFinish();
                        mView.showError();
                    }
                })
        );
    }

    /**
     * The loading shown here is hidden only by the postApps reload that both callbacks trigger.
     */
    public void postInstall(String appCode) {
        mView.showLoading();

        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("appCode", appCode)
                .addParam("type", "1");

        addSubscribe(getModel()
                .postInstall(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AppsResponse>(mView) {
                    @Override
                    public void onNext(AppsResponse response) {
                        super.onNext(response);
                        // The reload runs before the success check, so the list is refreshed after
                        // a failed install as well as a successful one.
                        postApps();
                        if (response.bResponseSuccess()) {
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // When the view is gone, no reload is started.
                        if (mView == null) {
                            return;
                        }
                        postApps();
                    }
                })
        );
    }

    /**
     * Same flow and parameters as postInstall, sent to the uninstall call.
     */
    public void postUninstall(String appCode) {
        mView.showLoading();
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("appCode", appCode)
                .addParam("type", "1");

        addSubscribe(getModel()
                .postUninstall(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AppsResponse>(mView) {
                    @Override
                    public void onNext(AppsResponse response) {
                        super.onNext(response);
                        postApps();

                        if (response.bResponseSuccess()) {
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden at once here, and the reload that follows hides it
                        // again when it finishes.
                        mView.hideLoading();
                        postApps();
                    }
                })
        );
    }
}
