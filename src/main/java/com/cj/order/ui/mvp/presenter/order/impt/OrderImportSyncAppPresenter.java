/*
 * Polls the server to sync imported orders until it reports status "5". Each status result is fed
 * back into a BehaviorSubject, which triggers the next request. A new call to syncOrder disposes
 * the previous polling chain before starting one.
 */
package com.cj.order.ui.mvp.presenter.order.impt;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportSyncContract;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class OrderImportSyncAppPresenter extends BaseOrderPresenter<OrderImportSyncContract.View>
        implements OrderImportSyncContract.Presenter {

    private Disposable lastSyncOrderRequest;

    @Override
    public void syncOrder() {
        // Any poll still running is disposed, so two polling loops do not drive the same view.
        if (lastSyncOrderRequest != null && !lastSyncOrderRequest.isDisposed())
            lastSyncOrderRequest.dispose();
        // The seed value "0" makes the first request send type "start".
        BehaviorSubject<String> behaviorSubject = BehaviorSubject.createDefault(0 + "");
        addSubscribe(lastSyncOrderRequest = (Disposable) behaviorSubject.share()
                .observeOn(Schedulers.io())
                .flatMap(status -> {
                    Map<String, Object> params = new HashMap<>();
                    // Any status other than "0" sends type "continue". For example, after a server
                    // result of "2", the next request goes out with type continue.
                    if (("0").equals(status)) {
                        params.put("type", "start");
                    } else {
                        params.put("type", "continue");
                    }
                    return Observable.just(params);
                })
                .flatMap(params -> getModel().orderImportGetNewestOrder(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                    @Override
                    public void onNext(BaseResultResponse baseResultResponse) {
                        // The view sees every status, including the final "5", before the loop
                        // decides whether to stop.
                        mView.updateStatus(baseResultResponse.getResult());
                        // Poll once a second until the server reports status "5"
                        if (("5").equals(baseResultResponse.getResult())) {
                            // Completing the subject ends the upstream stream, which reaches
                            // onComplete below and tells the view the sync finished.
                            behaviorSubject.onComplete();
                        } else {
                            // Each later status is pushed back into the subject after a 1-second
                            // timer, which makes the next request. The timer is registered with
                            // addSubscribe so it is tracked with the other subscriptions.
                            addSubscribe(Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribe(aLong ->
                                            behaviorSubject.onNext(baseResultResponse.getResult())));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.onSyncComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error ends the polling, because the stream terminates, and the view
                        // is told the sync failed.
                        mView.onSyncFailed();
                    }
                }));
    }
}
