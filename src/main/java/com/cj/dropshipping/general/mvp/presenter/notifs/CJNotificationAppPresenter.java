/*
 * Drives the notification list screen: paged loading with refresh and load-more, counting unread
 * items, marking messages read and deleting them. nowCurrent holds the page being requested;
 * getReFreshData and getLoadMoreData set it and call getDataList, whose reply handler reads it
 * again to choose between replacing, appending, an empty view or the end-of-list state, and steps
 * it back when a load-more fails. Each read or delete call posts a JSON body built from the
 * signed-in user's id, with the loading indicator shown before the request and hidden in both
 * callbacks; most of them also refresh NotifyUtil's notification state once a reply arrives.
 */
package com.cj.dropshipping.general.mvp.presenter.notifs;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.CJNotificationNewAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.notify.CJNotificationResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryGetCJNotifiRequest;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryGetCjNotificationListResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.notifs.CJNotificationContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.NotifyUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class CJNotificationAppPresenter extends BaseAppPresenter<CJNotificationContract.View> implements CJNotificationContract.Presenter {
    //每页请求10条数据
    private final int PAGE_SIZE = 10;
    /**
     * 1-based page number of the list request in flight or last completed; refresh resets it to 1,
     * load-more increments it before requesting.
     */
    private int nowCurrent = 1;
    /**
     * The latest list request, passed to deleteSubscribe when the next list request starts, so
     * only the newest one stays subscribed and an older reply is not applied against a changed
     * nowCurrent.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getReFreshData() {
        nowCurrent = 1;
        getDataList();
    }

    @Override
    public void getLoadMoreData() {
        // The page is advanced before the request; getDataList's failure paths undo it so a failed
        // load-more can be retried for the same page.
        nowCurrent++;
        getDataList();
    }

    /**
     * Counts items whose isread is the string "0" and passes the count to the view; a list with no
     * such item, or an empty list, gives 0. Errors are only logged, so the view keeps its previous
     * count.
     */
    public void getNotReadMsgCount(List<CJNotificationResponse.Result.ListBean> list){
        addSubscribe(RxUtils.createData(true).subscribeOn(Schedulers.io())
                .flatMap(aBoolean -> Observable.fromIterable(list))
                .filter(dataBean -> "0".equals(dataBean.getIsread()))
                .toList()
                .toObservable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(beans -> mView.showNotReadMsgCount(!CommonUtils.listIsEmpty(beans)?beans.size():0),
                        throwable -> Logger.d("///getNotReadMsgCount/// %s", throwable.getMessage())));
    }

    public void getNotReadMsgCountNew(List<QueryGetCjNotificationListResponse.DataBean.ResultBean> list){
        // Same count for the bean type returned by queryNotificationList; getDataList calls it
        // with the current page only, so the number covers that page, not every message.
        addSubscribe(RxUtils.createData(true).subscribeOn(Schedulers.io())
                .flatMap(aBoolean -> Observable.fromIterable(list))
                .filter(dataBean -> "0".equals(dataBean.getIsread()))
                .toList()
                .toObservable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(beans -> mView.showNotReadMsgCount(!CommonUtils.listIsEmpty(beans)?beans.size():0),
                        throwable -> Logger.d("///getNotReadMsgCount/// %s", throwable.getMessage())));
    }


    /**
     * 标记所有消息已读
     */
    public void markAllMessageReadStatus() {
        mView.showLoading();

        StringKeyValueHashMap keyValueHashMap = new StringKeyValueHashMap();
        keyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        addSubscribe(getModel().updateNotifsRead(new Gson().toJson(keyValueHashMap))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);

                        // The reply is not checked for success: any reply hides loading, reports
                        // success to the view and refreshes the notification state.
                        mView.hideLoading();
                        mView.showMarkAllMessageReadStatusSucceedView();
                        NotifyUtil.getInstance().initNotifyAndVersion();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 标记单个消失已读
     */

    @Deprecated
    public void markSingleMessageReadStatus(String id) {
        mView.showLoading();

        StringKeyValueHashMap keyValueHashMap = new StringKeyValueHashMap();
        keyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        keyValueHashMap.addParam("noticeId", id);
        addSubscribe(getModel().updateNotifsRead(new Gson().toJson(keyValueHashMap))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);

                        // Unlike the other calls, this one only hides loading on reply and tells
                        // neither the view nor NotifyUtil.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        mView.hideLoading();
                    }
                }));
    }

    /**
     *  标记单个消失已读
     */
    public void markSingleMessageReadStatusNew(String id,String noticeId) {
        mView.showLoading();

        // Parameters are crossed relative to the names: noticeId goes into taskUserId and id goes
        // into noticeId. countType and messageType are fixed strings, and deviceId carries the
        // Android id from CommonUtils.
        StringKeyValueHashMap keyValueHashMap = new StringKeyValueHashMap();
        keyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        keyValueHashMap.addParam("countType", "2");
        keyValueHashMap.addParam("taskUserId", noticeId);
        keyValueHashMap.addParam("noticeId", id);
        keyValueHashMap.addParam("messageType","3");
        keyValueHashMap.addParam("deviceId", CommonUtils.getAndoirdId());
        addSubscribe(getModel().taskUserCount(new Gson().toJson(keyValueHashMap))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        // Notification state is refreshed on any reply, before loading is hidden;
                        // the view gets no callback.
                        NotifyUtil.getInstance().initNotifyAndVersion();
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 删除消息
     */
    public void delete(QueryGetCjNotificationListResponse.DataBean.ResultBean bean) {
        // Wraps the single bean in a mutable list so the list overload, and showDeleteSucceed,
        // receive the same shape as a multi-delete.
        delete(new ArrayList<>(Collections.singletonList(bean)));
    }

    /**
     * 删除消息
     */
    public void delete(final List<QueryGetCjNotificationListResponse.DataBean.ResultBean> list) {
        StringKeyValueHashMap keyValueHashMap = new StringKeyValueHashMap();

        // Builds a comma-separated id list: ids 5 and 7 give "5,7". The separator is added only
        // once the builder is non-empty, so there is no leading comma; an empty input list sends
        // an empty deleteId.
        StringBuilder deleteId = new StringBuilder();
        for (QueryGetCjNotificationListResponse.DataBean.ResultBean result : list) {
            if (!TextUtils.isEmpty(deleteId)) deleteId.append(",");

            deleteId.append(result.getNotificationchId());
        }

        keyValueHashMap.addParam("deleteId", deleteId.toString());
        keyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId());

        mView.showLoading();
        addSubscribe(getModel().deleteNotifsNotification(new Gson().toJson(keyValueHashMap))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);

                        mView.hideLoading();
                        // On a reply reporting failure only the loading is hidden: no toast, and
                        // the view keeps the items.
                        if (baseNoResultResponse.bResponseSuccess()) {
                            ToastHelper.normalRectBg(getString(R.string.toast_delete_successful));
                            // The view gets the same list instance that was requested for
                            // deletion.
                            mView.showDeleteSucceed(list);
                            NotifyUtil.getInstance().initNotifyAndVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideLoading();
                        super.onError(t);
                    }
                }));
    }

    @Override
    public void getDataList() {
        // Dropping the previous list request first means a refresh issued during a pending
        // load-more only has its own reply handled.
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);

        // The request pairs the page number and fixed page size with the user id, serialized to
        // JSON.
        QueryGetCJNotifiRequest request = new QueryGetCJNotifiRequest();
        request.setPageNum(nowCurrent);
        request.setPageSize(PAGE_SIZE);
        QueryGetCJNotifiRequest.DataBean dataBean = new QueryGetCJNotifiRequest.DataBean();
        dataBean.setUserId(UserDataManager.instance().getUserInfo().getId());
        request.setData(dataBean);
        addSubscribe(lastGetDataRequest = getModel()
                .queryNotificationList(new Gson().toJson(request))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryGetCjNotificationListResponse>(mView, true) {
                    @Override
                    public void onNext(QueryGetCjNotificationListResponse response) {
                        super.onNext(response);

                        if (response != null && response.bResponseSuccess() && response.getData() != null) {
                            // Total and unread counts update only when the page has items; an
                            // empty page leaves them as they were.
                            if (!CommonUtils.listIsEmpty(response.getData().getList())) {
                                mView.showMessageCount(response.getData().getTotal());
                                getNotReadMsgCountNew(response.getData().getList());
                            }

                            List<QueryGetCjNotificationListResponse.DataBean.ResultBean> list = response.getData().getList();
                            if (list != null && list.size() != 0) {
                                // Page 1 replaces the list and later pages append; each server
                                // item is wrapped in an adapter DataBean, built synchronously with
                                // blockingGet before the view is called.
                                if (nowCurrent == 1) {
                                    //刷新数据
                                    mView.showRefreshData(Observable.fromIterable(list).map(CJNotificationNewAdapt.DataBean::new).toList().blockingGet());
                                } else {
                                    //加载更多数据
                                    mView.showLoadMoreData(Observable.fromIterable(list).map(CJNotificationNewAdapt.DataBean::new).toList().blockingGet());
                                }

                                // A short page marks the end: with 10 per page, a reply of 7 items
                                // shows the no-more state right after appending them, while
                                // exactly 10 leaves load-more open even on the last page, and the
                                // next request then returns an empty page.
                                if (list.size() < PAGE_SIZE){
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    //刷新无数据
                                    mView.showEmptyView();
                                } else {
                                    //加载更多无数据
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // A reply reporting failure undoes the load-more increment (page 3
                            // goes back to 2) so the next load-more asks for page 3 again; page 1
                            // is never decremented.
                            if (nowCurrent > 1) nowCurrent--;
                            if (!CommonUtils.strIsEmpty(response.getMessage()))
                                toastErrorMsg(response.getMessage());
                        }
                        // getDataFinish is called on every reply, success or not, so the view can
                        // end its refresh or load-more state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // Same rollback on network errors, after the observer's own error
                        // handling.
                        if (nowCurrent > 1) nowCurrent--;
                        mView.getDataFinish();
                    }
                }));
    }
}
