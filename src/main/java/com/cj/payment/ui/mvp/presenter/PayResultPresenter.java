/*
 * Backs the payment result screen. payResultConfirm asks the server for the status of a payId and
 * passes it to showPayResult. startTimeDown runs a countdown that ends by sending the user to the
 * main screen. The countdown ticks on an io scheduler and delivers each value on the Android main
 * thread. Both completion and error of the countdown call enterMain, so the screen moves on in
 * either case.
 */
package com.cj.payment.ui.mvp.presenter;

import android.text.TextUtils;

import com.cj.payment.api.BasePaymentPresenter;
import com.cj.payment.dataCore.PayResultConfirmResponse;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class PayResultPresenter extends BasePaymentPresenter<OrderPayConstract.PayResultView> {

    /**
     * Seconds counted down by startTimeDown; the timer emits countDownTime + 1 values.
     */
    private final long countDownTime = 5;

    public void payResultConfirm(String payId) {
        mView.showLoading();
        HashMap mp = new HashMap();
        mp.put("payId", payId);
        addSubscribe(getModel().payResultConfirm(mp)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PayResultConfirmResponse>(mView) {
                    @Override
                    public void onNext(PayResultConfirmResponse o) {
                        super.onNext(o);
                        mView.hideLoading();
                        // A failed confirmation is only logged and not shown to the user, and
                        // showPayResult is not called.
                        if (o.bResponseSuccess() && o.getData() != null) {
                            mView.showPayResult(o.getData().getStatus());
                        } else {
                            if (!TextUtils.isEmpty(o.getMessage())) {
                                Logger.e(o.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    public void startTimeDown() {
        // interval starts at once and take(6) keeps ticks 0 through 5. map turns them into 5, 4,
        // 3, 2, 1, 0, one per second, so the view sees 0 about five seconds after the start,
        // before completion triggers enterMain.
        addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDownTime + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increase) throws Exception {
                        return countDownTime - increase;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   mView.timeDown(aLong);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On error the message is logged and the screen still moves on
                                   // to the main screen.
                                   Logger.e(throwable.getMessage());
                                   mView.enterMain();
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                mView.enterMain();
                            }
                        }));
    }
}
