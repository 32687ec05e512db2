/*
 * Presenter for the WhatsApp binding screen that lists bound accounts, fetches the maximum number
 * allowed, binds with an authorization code and unbinds an entry. getData keeps a handle on its
 * latest request and drops the previous one, so only the newest list reaches the view. Both bind
 * and unbind call getData after their result, success or error, to refresh the list. The view's
 * getDataFinish is called after every list response or error.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppMaxResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppResponse;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.main.mine.ProfileWhatsAppContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProfileWhatsAppPresenter extends BaseAppPresenter<ProfileWhatsAppContract.View> implements ProfileWhatsAppContract.Presenter {
    /**
     * Handle of the most recent list request, replaced on every getData call.
     */
    private Disposable lastGetDataRequest;
    @Override
    public void getData() {
        // Dropping the earlier request stops a stale response from overwriting a newer list, for
        // example when a refresh follows a bind quickly.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        // An empty raw map is sent as the request body.
        HashMap map = new HashMap<>();
        addSubscribe(lastGetDataRequest = getModel().getBindWhatsApp(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WhatsAppResponse>(mView) {
                    @Override
                    public void onNext(WhatsAppResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            mView.showBindWhatsApp(response.getData());
                        }else {
                            toastErrorMsg(response.getMessage());
                        }
                        // Called after both branches, so the refresh state ends whatever the
                        // status was.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void getWhatsAppMaxNum() {
        addSubscribe(getModel().getWhatsAppMaxNum()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WhatsAppMaxResponse>(mView) {
                    @Override
                    public void onNext(WhatsAppMaxResponse response) {
                        super.onNext(response);
                        // A max of 0 is treated as absent, and the view keeps its current value.
                        if (response.bResponseSuccess() && response.getData() != 0) {
                            mView.showMax(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void customerBindWhatsApp(String authorizationCode) {
        mView.showLoading();
        HashMap map = new HashMap<>();
        map.put("authorizationCode", authorizationCode);
        addSubscribe(getModel().customerBindWhatsApp(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WhatsAppConnectResponse>(mView) {
                    @Override
                    public void onNext(WhatsAppConnectResponse response) {
                        super.onNext(response);
                        // The list is refreshed before the result is handled, so it reloads
                        // whether the bind succeeded or not.
                        getData();
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            ToastHelper.normal("Connected Successfully");
                        }else {
                            // For status 8018 the failure data is given the current user's name
                            // before showFail. Other failure codes pass the data as-is, possibly
                            // null.
                            if (response.getData() != null && response.getStatusCode() == 8018) {
                                response.getData().setUserName(UserDataManager.instance().getUserInfo().getName());
                            }
                            mView.showFail(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getData();
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void customerUnbindWhatsApp(WhatsAppResponse.DataBean bean) {
        mView.showLoading();
        HashMap map = new HashMap<>();
        // The id comes from the bound entry, so the bean must be non-null.
        map.put("id", bean.getId());
        addSubscribe(getModel().customerUnbindWhatsApp(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        getData();
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            ToastHelper.normal("Disconnected Successfully");
                        }else {
                            // Status 8016 leads to the bind-email prompt instead of a failure.
                            // Other failures show the unbind failure and either the server message
                            // or default text when the message is empty.
                            if (response.getStatusCode() == 8016) {
                                mView.showBindEmail();
                            }else {
                                mView.showUnBindFail();
                                if (TextUtils.isEmpty(response.getMessage())) {
                                    ToastHelper.normal("Disconnection Failed");
                                }else {
                                    toastErrorMsg(response.getMessage());
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getData();
                        mView.hideLoading();
                    }
                }));
    }
}
