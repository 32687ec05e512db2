/*
 * Drives Payoneer payment for an order. It fetches the USD-to-EUR rate and the user's Payoneer
 * authorization info, requests an authorization link, decides which Payoneer balance can cover a
 * charge, and submits the payment. initData starts the rate request and the auth request together,
 * with no ordering between them. The rate lands in usd2EurRate, which compareChargeToBalance
 * reads. A comparison made before the rate arrives, or after the rate request fails, therefore
 * treats every EUR balance as insufficient.
 */
package com.cj.dropshipping.general.mvp.presenter.payment;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.pay.PayResultResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.request.SendPayRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.payment.OrderPayConstract;
import com.cj.dropshipping.utils.CommonUtils;

import java.math.RoundingMode;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderPayForPayoneerInfoPresenter extends OrderPayConstract.AbsOrderPayForPayoneer {

    /**
     * Stays 0 until a parseable rate arrives. A value of 0 makes the EUR check in
     * compareChargeToBalance always fail.
     */
    private double usd2EurRate;

    public double getUsd2EurRate() {
        return usd2EurRate;
    }

    @Override
    public void initData() {
        getUSDToEURRate();
        getPayoneerAuthInfo();
    }

    @Override
    public void getUSDToEURRate() {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("toCode", "EUR");
        addSubscribe(getModel()
                .getUSDToEURRate(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            //获取换算比例成功
                            if (CommonUtils.canParseDouble(response.getResult())) {
                                usd2EurRate = Double.parseDouble(response.getResult());
                            }
                        }
                    }

                    // Failure is silent: there is no toast, and the rate keeps its last value.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    @Override
    public void getPayoneerAuthInfo() {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        addSubscribe(getModel()
                .getWalletPayoneerAuthInfo(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletPayoneerAuthResponse>(mView) {
                    @Override
                    public void onNext(WalletPayoneerAuthResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showPayoneerAuthInfo(response.getResult());
                        } else if (!TextUtils.isEmpty(response.getMessage())){
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    @Override
    public void getPayoneerAuthLink() {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // A fresh UUID is generated on each call, so every authorization link request carries its
        // own returnId.
        map.addParam("returnId", MathUtils.getUUID());
        map.addParam("redirectUrl", Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX);
        addSubscribe(getModel()
                .getWalletPayoneerAuthLink(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A successful response with a null result is handled like a failure.
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            mView.showPayoneerAuthUrlLink(response.getResult().toString());
                        } else if (!TextUtils.isEmpty(response.getMessage())){
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Returns -1 when both balances can pay, 0 when only USD can, 1 when only EUR can, and -2 when
     * neither can or when the data or balance list is null.
     */
    @Override
    public int compareChargeToBalance(WalletPayoneerAuthResponse.DataBean dataBean, double chargeTotal) {
        //0美元 1欧元
        if (dataBean != null && dataBean.getBalanceList() != null) {
            boolean bUSDEnough = false;
            boolean bEUROEnough = false;
            // Entries with other currency types are ignored. If the list holds several entries of
            // one type, the last entry decides that flag, because each pass overwrites it.
            for (WalletPayoneerAuthResponse.DataBean.BalanceBean balanceBean : dataBean.getBalanceList()) {
                if (balanceBean.getCurrencyType() == 0) {
                    // A blank or unparseable amount counts as not enough. A balance equal to the
                    // charge counts as enough.
                    if (!TextUtils.isEmpty(balanceBean.getBalanceAmount()) && CommonUtils.canParseDouble(balanceBean.getBalanceAmount())
                            && MathUtils.subtract(Double.parseDouble(balanceBean.getBalanceAmount()), chargeTotal) >= 0) {
                        bUSDEnough = true;
                    } else {
                        bUSDEnough = false;
                    }
                } else if (balanceBean.getCurrencyType() == 1) {
                    if (!TextUtils.isEmpty(balanceBean.getBalanceAmount()) && CommonUtils.canParseDouble(balanceBean.getBalanceAmount())) {
                        // The EUR amount goes through MathUtils.divide with the rate, at scale 2
                        // with FLOOR rounding, and is then compared with the USD charge. For
                        // example, 90 EUR at a rate of 0.9 gives 100.00, which exactly covers a
                        // charge of 100.
                        if (getUsd2EurRate() > 0 && MathUtils.subtract(MathUtils.divide(Double.parseDouble(balanceBean.getBalanceAmount()), getUsd2EurRate(), 2, RoundingMode.FLOOR), chargeTotal) >= 0) {
                            //换算欧元
                            bEUROEnough = true;
                        } else {
                            bEUROEnough = false;
                        }
                    } else {
                        bEUROEnough = false;
                    }
                }
            }

            if (bUSDEnough && bEUROEnough) {
                //两种货币都够
                return -1;
            } else if (bUSDEnough) {
                //只有美元够
                return 0;
            } else if (bEUROEnough) {
                return 1;
            }
        }
        return -2;
    }

    @Override
    public void payPayoneer(SendPayRequest request, String balanceId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // price and payPrice are forwarded as given. The redirect URL is the same callback prefix
        // used for the auth link.
        map.addParam("currencyType", request.getCurrencyType())
                .addParam("balanceId", balanceId)
                .addParam("code", request.getCode())
                .addParam("orderNum", request.getOrderNum())
                .addParam("price", request.getPrice())
                .addParam("payPrice", request.getPayPrice())
                .addParam("type", request.getType())
                .addParam("otype", request.getOtype())
                .addParam("redirectUrl", Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX);
        mView.showLoading();
        addSubscribe(getModel()
                .sendPay(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PayResultResponse>(mView) {
                    @Override
                    public void onNext(PayResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Payment counts as successful when either bResponseSuccess or isResult is
                        // true. payUrl is examined only when both are false.
                        if (!response.bResponseSuccess() && !response.isResult()) {
                            // A payUrl on a failed response leads to an extra verification page
                            // instead of the failure path.
                            if (!response.isResult() && !TextUtils.isEmpty(response.getPayUrl())) {
                                //二次验证
                                mView.showPayoneerSecondVerify(response.getPayUrl());
                            } else {
                                // The toast is skipped when the message is empty or a null-like
                                // string, but showPayFailed runs either way.
                                if (!CommonUtils.strIsEmptyOrNullCharacter(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                }
                                //支付失败
                                mView.showPayFailed();
                            }
                        } else {
                            //支付成功
                            mView.showPaySucc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
