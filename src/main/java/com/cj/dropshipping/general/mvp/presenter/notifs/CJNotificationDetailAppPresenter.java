/*
 * Loads and deletes one notification for the signed-in user. Both methods put the target id and
 * the current user's id into a key-value map, serialize it to JSON with Gson, show the loading
 * state and hand the model call's subscription to addSubscribe. Each observer calls its super
 * handler before ending the loading state and telling the view. After a detail arrives with a
 * notification inside it, or after a delete succeeds, NotifyUtil.initNotifyAndVersion is called
 * again.
 */
package com.cj.dropshipping.general.mvp.presenter.notifs;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryNotifsDetailsRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.notifs.CJNotificationDetailContract;
import com.cj.dropshipping.utils.NotifyUtil;
import com.google.gson.Gson;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * One notification from the platform: loads it, deletes it.
 */
public class CJNotificationDetailAppPresenter extends BaseAppPresenter<CJNotificationDetailContract.View> implements CJNotificationDetailContract.Presenter {

    @Override
    public void getData(String id, boolean bFromNotifsTab) {
        StringKeyValueHashMap keyValueHashMap = new StringKeyValueHashMap();
        keyValueHashMap.addParam("id", id);
        keyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        mView.showLoading();
        addSubscribe(getModel().queryNotificationDetails(new Gson().toJson(keyValueHashMap))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryNotifsDetailsRequest>(mView, true) {
                    @Override
                    public void onNext(QueryNotifsDetailsRequest response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Each level of the response is checked for null, so a response without
                        // data or without a notification shows the error state instead of an empty
                        // detail.
                        if (response != null && response.getData() != null && response.getData().getNotification() != null) {
                            mView.showMsg(response);
                            // Opening the notification reads it: the unread counts are asked again.
                            NotifyUtil.getInstance().initNotifyAndVersion();
                        } else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer handles the failure first; then loading is cleared and
                        // the same error state as the missing-notification branch is shown.
                        super.onError(t);
                        mView.hideLoading();
                        mView.showError();
                    }
                }));
    }

    @Override
    public void delete(String notificationchId) {
        StringKeyValueHashMap keyValueHashMap = new StringKeyValueHashMap();
        // The server takes the id under deleteId here, not under id as in getData.
        keyValueHashMap.addParam("deleteId", notificationchId);
        keyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        mView.showLoading();
        addSubscribe(getModel().deleteNotifsNotification(new Gson().toJson(keyValueHashMap))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A failed response gets no toast and no view call here, only the base
                        // observer's handling; the loading indicator was already hidden above.
                        if (response.bResponseSuccess()) {
                            ToastHelper.normalRectBg(getString(R.string.toast_delete_successful));
                            mView.showDeleteSucceed();
                            NotifyUtil.getInstance().initNotifyAndVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Loading is hidden before the base observer's error handling runs, the
                        // reverse of the order in getData.
                        mView.hideLoading();
                        super.onError(t);
                    }
                }));
    }
}
