/*
 * Pages through the current user's forum messages and marks them read. getReFreshData and
 * getLoadMoreData set nowCurrent and then call getDataList. Each successful page also reports the
 * total count and triggers getNotReadMsgCount on that page's items. After either mark-read request
 * gets a response, NotifyUtil is asked to run initNotifyAndVersion.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.mine;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineMessageListBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumMineMessageListContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.NotifyUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class ForumMineMessageListAppPresenter extends BaseAppPresenter<ForumMineMessageListContract.View>
        implements ForumMineMessageListContract.Presenter {

    /**
     * Paging state works as in the other forum list presenters: the latest request's subscription
     * plus a one-based page counter shared by request and response.
     */
    private Disposable lastGetDataRequest;
    private int nowCurrent = 1;
    private final int PAGE_SIZE = 10;

    public ForumMineMessageListAppPresenter() {
    }

    @Override
    public void getReFreshData() {
        // Resetting to 1 makes the response replace the list instead of appending.
        nowCurrent = 1;
        getDataList();
    }

    @Override
    public void getLoadMoreData() {
        // The counter is advanced before the request. The failure handlers step it back, so the
        // same page is asked for again.
        nowCurrent++;
        getDataList();
    }

    @Override
    public void getDataList() {
        if (lastGetDataRequest != null) {
            // The previous list request goes to deleteSubscribe before the new one starts.
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("pageNum", String.valueOf(nowCurrent))
                .addParam("pageSize", String.valueOf(PAGE_SIZE));

        Disposable subscribe = getModel().postMineMessageList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumMineMessageListBean>(mView, true) {
                    @Override
                    public void onNext(ForumMineMessageListBean messageListBean) {
                        super.onNext(messageListBean);
                        if (messageListBean.bResponseSuccess()
                                && messageListBean.getData() != null
                                && messageListBean.getData().getList() != null) {

                            // The total and unread counts are updated before the list itself, on
                            // every successful response, including empty pages.
                            mView.showMessageCount(messageListBean.getData().getTotal());
                            getNotReadMsgCount(messageListBean.getData());
                            List<ForumMineMessageListBean.DataBean.ListBean> listBeans = messageListBean.getData().getList();
                            if (listBeans != null && listBeans.size() != 0) {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(listBeans);
                                } else {
                                    mView.showLoadMoreData(listBeans);
                                }
                                // Fewer than PAGE_SIZE items means this was the last page: 6 of
                                // 10, for example, shows the items and then no-more-data.
                                if (listBeans.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Rolls back the load-more increment. If the server sent a non-empty
                            // message, it is shown as a toast.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            if (!CommonUtils.strIsEmpty(messageListBean.getMessage())) {
                                toastErrorMsg(messageListBean.getMessage());
                            }
                        }
                        // Called after every handled response so the view can end its refresh or
                        // load-more state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }

                        mView.getDataFinish();
                    }
                });

        addSubscribe(lastGetDataRequest = subscribe);
    }

    /**
     * Counts the items of the given page whose read status equals 2 and reports that number. Only
     * this page is counted, not the whole message list. The filtering runs on the io scheduler and
     * the result is delivered through rxSchedulerHelper, so a page of 10 with 3 such items reports
     * 3. Errors are only logged.
     */
    public void getNotReadMsgCount(ForumMineMessageListBean.DataBean data) {
        addSubscribe(RxUtils.createData(true)
                .subscribeOn(Schedulers.io())
                .flatMap(trigger -> Observable.fromIterable(data.getList()))
                .filter(it -> 2 == it.getReadStatus())
                .toList()
                .toObservable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(item -> mView.showNotReadMsgCount(!CommonUtils.listIsEmpty(item) ?item.size():0),
                        throwable -> Logger.d("///getNotReadMsgCount/// %s", throwable.getMessage()))
        );
    }

    /**
     * Marks every message read. Any response that reaches onNext, whatever its success flag,
     * updates the view and calls NotifyUtil.initNotifyAndVersion.
     */
    public void markAllMessageReadStatus() {
        mView.showLoading();
        addSubscribe(getModel().postAllMessageReadStatus()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();
                        mView.showMarkAllMessageReadStatusSucceedView();

                        NotifyUtil.getInstance().initNotifyAndVersion();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Marks one message read by id, with no loading indicator and no view callback. Only
     * NotifyUtil.initNotifyAndVersion follows a response.
     */
    public void markSingleMessageReadStatus(String id) {
        StringKeyValueHashMap thisKeyValueMap = new StringKeyValueHashMap();
        thisKeyValueMap.addParam("id", id);
        addSubscribe(getModel().postSingleMessageReadStatus(thisKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        NotifyUtil.getInstance().initNotifyAndVersion();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }
}
