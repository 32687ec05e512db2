/*
 * Polls the order sync progress for a floating view. Each call of getSyncProgress sends one
 * progress request through the shared order model and passes the result to the given view.
 * Subscriptions are collected in a lazily created container, and detachView cancels every pending
 * one.
 */
package com.cj.order.ui.mvp.presenter.sync;

import com.cj.order.api.OrderModel;
import com.cj.order.dataCore.pojo.sync.OrderSyncProgressPojo;
import com.cj.order.view.floating.PFloatingView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * <pre>
 *     Presenter: [PFloatingView] (悬浮窗控件)
 *     Model:  [OrderModel]
 * </pre>
 */
public class SyncProgressPresenter {

    private CompositeDisposable compositeDisposable;

    /**
     * The container is created on first use, so calling detachView before any request does
     * nothing.
     */
    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * 视图移除时调用，取消进行中的请求
     */
    public void detachView() {
        // clear disposes the pending subscriptions but keeps the container usable, so requests can
        // be added again after detaching.
        if (compositeDisposable != null) compositeDisposable.clear();
    }


    /**
     * 获取系统同步进度
     */
    public void getSyncProgress(final PFloatingView mView) {
        // The progress request carries no parameters.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        addSubscribe(OrderModel.getInstance()
                .getSyncOrderProgress(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<OrderSyncProgressPojo>() {
                    @Override
                    public void onNext(OrderSyncProgressPojo bean) {
                        // A null view is allowed; in that case the response is only checked for
                        // failure, which still shows the toast.
                        if (mView != null && bean.bResponseSuccess()) {
                            mView.showProgress(bean.getData());
                        }
                        // On failure the server message is shown and the view leaves its progress
                        // state.
                        if (!bean.bResponseSuccess()) {
                            ToastHelper.warningWithicon(bean.getMessage());
                            if (mView != null) {
                                mView.endProgress();
                            }
                        }
                    }

                    // Errors are ignored, so a failed request leaves the view as it was.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
