/*
 * Drives the wallet withdrawal screen: it loads wallet info, offers a fixed list of withdrawal
 * methods, sends a verification code, runs a countdown, and submits the withdrawal.
 * sendVerifyCode, withdraw and getWalletInfo each show loading first and hide it on every response
 * and on error. startSendCodeInterval is a separate call and does not depend on the outcome of the
 * code request.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayMethodTemplate;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletWithdrawalResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

public class WalletWithdrawalAppPresenter extends WalletContract.AbsWalletWithdrawalAppPresenter {

    @Override
    public void sendVerifyCode(double money, String bindAccount) {
        mView.showLoading();
        StringKeyValueHashMap requestParam = new StringKeyValueHashMap();
        requestParam.addParam("amount", new BigDecimal(Double.toString(money)).toPlainString());
        addSubscribe(getModel()
                .sendWalletWithdrawalVerifyVode(requestParam.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showSendVerifyCodeSucc();
                        } else if (response.getStatusCode() == 506) {
                            toastErrorMsg(R.string.suggestion_failed_send_verification_code);
                        } else {
                            toastErrorMsg(R.string.suggestion_failed_send_verification_code);
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        mView.hideLoading();
                        toastErrorMsg(R.string.suggestion_failed_send_verification_code);
                    }
                }));
    }

    @Override
    public void withdraw(double money, String bindAccount, String verifyCode, int payWay) {
        mView.showLoading();
        StringKeyValueHashMap requestParam = new StringKeyValueHashMap();
        requestParam.addParam("amount", new BigDecimal(Double.toString(money)).toPlainString())
                .addParam("account", bindAccount)
                .addParam("verificationCode", verifyCode);
        // payWay 21 maps to payType 7 and payWay 1 maps to payType 6. Any other payWay sends no
        // payType.
        if (payWay == 21) {
            requestParam.addParam("payType", 7);
        } else if (payWay == 1) {
            requestParam.addParam("payType", 6);
        }
        addSubscribe(getModel()
                .walletWithdraw(requestParam.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletWithdrawalResponse>(mView) {
                    @Override
                    public void onNext(WalletWithdrawalResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showWithdrawSucc();
                        } else if (response.getStatusCode() == 997) {
                            mView.showVerifyCodeError();
                        } else {
                            // The server's message is shown as a toast only when it is present,
                            // and the failure view follows either way.
                            if (!CommonUtils.strIsEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            }
                            mView.showWithdrawFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        mView.hideLoading();
                        mView.showWithdrawFailed();
                    }
                }));
    }

    public void getWalletInfo() {
        mView.showLoading();
        addSubscribe(getModel()
                .getWalletInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletInfoResponse>(mView) {
                    @Override
                    public void onNext(WalletInfoResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showWalletInfo(response.getData());
                        } else {
                            // The message is shown only when CommonUtils finds it non-empty.
                            // Otherwise a failed response is silent apart from hiding loading.
                            if (!CommonUtils.strIsEmptyOrNullCharacter(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Built locally without a request, with PAYONNER preselected ahead of PAYPAL.
     */
    public void getWithdrawalMethodData() {
        List<WalletPayMethodTemplate> payMethodTemplates = new ArrayList<>();
        payMethodTemplates.add(new WalletPayMethodTemplate(LocalDataUtils.PayMethodEnum.PAYONNER, true));
        payMethodTemplates.add(new WalletPayMethodTemplate(LocalDataUtils.PayMethodEnum.PAYPAL, false));
        mView.showWithdrawalMethodData(payMethodTemplates);
    }

    public void startSendCodeInterval() {
        // The interval emits immediately and then once a second. take(61) keeps ticks 0 through
        // 60, which map to 60 down to 0. Tick 0 shows 60 and tick 60 shows 0, and each value
        // reaches the view on the main thread.
        addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .subscribeOn(Schedulers.io())
                .map((aLong) -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    mView.showVerifyCodeInterval(integer);
                }));
    }
}
