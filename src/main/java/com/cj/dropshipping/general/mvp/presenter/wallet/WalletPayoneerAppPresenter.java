/*
 * Presenter for a wallet's linked payment-provider account: it fetches the linked account, gets a
 * sign-in or register link, updates or removes the authorization, sends an email verification code
 * and charges the wallet with that code. Every request follows the same path. Parameters go into a
 * StringKeyValueHashMap and are serialized with toJsonString, except updatePayoneerAuth, which
 * passes a bare string. The call goes through getModel(), is scheduled by
 * RxUtils.rxSchedulerHelper, and is observed by a BaseAppObserver bound to mView. That observer is
 * registered with addSubscribe. Every method that calls showLoading hides it again in both onNext
 * and onError, so the view never stays blocked after a reply or a failure.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeAmountResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthAccountResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletReChargeResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class WalletPayoneerAppPresenter extends WalletContract.AbsWalletPayoneerAppPresenter {

    /**
     * Asks the server what bounty a recharge of money earns and shows the total the wallet will
     * receive. There is no loading indicator, and no view callback runs when the response fails or
     * carries no data.
     */
    public void getWalletAmountCharge(double money, int currencyType) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // Goes through Double.toString so the server gets the short decimal form: 0.1 is sent as
        // "0.1", not as the long binary expansion, and 1.0E-7 becomes "0.00000010" with no
        // exponent.
        map.addParam("rechargeAmount", new BigDecimal(Double.toString(money)).toPlainString());
        map.addParam("currencyType", String.valueOf(currencyType));
        addSubscribe(getModel().getWalletRechargeAmount(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletChargeAmountResponse>(mView) {
                    @Override
                    public void onNext(WalletChargeAmountResponse walletTransactionResponse) {
                        super.onNext(walletTransactionResponse);
                        // A successful response can still carry null data, and getBounty would
                        // throw on it.
                        if (walletTransactionResponse.bResponseSuccess() && walletTransactionResponse.getData() != null) {
                            // Adds the bounty to the typed amount, not to a server-returned total,
                            // so 100 with a bounty of 5 shows 105.
                            mView.showFinalChargeAmount(MathUtils.add(money, walletTransactionResponse.getData().getBounty()));
                        }
                    }
                }));
    }

    @Override
    public void getBindPayoneerAccountInfo(int afterAuthCurrencyType) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("currencyType", String.valueOf(afterAuthCurrencyType));
        addSubscribe(getModel().getWalletPayoneerAuthAccountInfo(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletPayoneerAuthAccountResponse>(mView) {
                    @Override
                    public void onNext(WalletPayoneerAuthAccountResponse accountResponse) {
                        super.onNext(accountResponse);
                        mView.hideLoading();
                        if (accountResponse.bResponseSuccess()) {
                            mView.showBindPayoneerAccountInfo(accountResponse.getData());
                        }else {
                            // Shows a fixed local message instead of the server's message when the
                            // response is unsuccessful.
                            toastErrorMsg(R.string.suggestion_failed_get_payoneer_auth_account);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getPayoneerValidateCode(int currencyType, double money) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("currencyType", String.valueOf(currencyType));
        map.addParam("money", new BigDecimal(Double.toString(money)).toPlainString());
        addSubscribe(getModel().getWalletPayoneerValidateCode(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        if (baseResponse.bResponseSuccess()) {
                            mView.showSendValidateCodeSucc();
                        }else {
                            toastErrorMsg(R.string.suggestion_failed_send_verification_code);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                        // Network errors show the same message as a rejected request, so the user
                        // sees one failure text either way.
                        toastErrorMsg(R.string.suggestion_failed_send_verification_code);
                    }
                }));
    }

    @Override
    public void getSignInOrRegisterLink(int payoneerPayCurrencyType, boolean toSignIn) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("currencyType", String.valueOf(payoneerPayCurrencyType));
        // "0" asks for a sign-in link and "1" for a registration link. toSignIn is passed back to
        // the view so it knows which link it received.
        map.addParam("linkType", toSignIn ? "0" : "1");
        map.addParam("redirectUrl", "http://app.shop.example/");
        addSubscribe(getModel().getPayoneerSignInOrRegisterLink(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        // Only a successful response whose result passes bUrlResult reaches the
                        // view. Any other response just hides the loading indicator, with no
                        // message.
                        if (baseResponse.bResponseSuccess() && baseResponse.bUrlResult()) {
                            mView.showSignInOrRegisterLink(baseResponse.getResult(), toSignIn);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void updatePayoneerAuth(int payoneerPayCurrencyType) {
        mView.showLoading();
        // The currency type goes to the model as a plain numeric string, not as a JSON object like
        // the other calls.
        addSubscribe(getModel().updatePayoneerAccountAuth(String.valueOf(payoneerPayCurrencyType))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        if (baseResponse.bResponseSuccess()) {
                            mView.showUpdatePayoneerAccountAuthSucc();
                        }else {
                            mView.showUpdatePayoneerAccountAuthFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                        mView.showUpdatePayoneerAccountAuthFailed();
                    }
                }));
    }

    @Override
    public void removePayoneerAuth(int currencyType) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("currencyType", String.valueOf(currencyType));
        // Removes the authorization for one currency type. Both an unsuccessful response and a
        // network error end in showRemovePayoneerAuthFailed, so the view has a single failure
        // path.
        addSubscribe(getModel().removePayoneerAuth(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        if (baseResponse.bResponseSuccess()) {
                            mView.showRemovePayoneerAuthSucc();
                        }else {
                            mView.showRemovePayoneerAuthFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                        mView.showRemovePayoneerAuthFailed();
                    }
                }));
    }

    @Override
    public void payoneerPay(double money, double convertedMoney, int payoneerPayCurrencyType,  String validateCode) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("money", new BigDecimal(Double.toString(money)).toPlainString())
                .addParam("payPrice", new BigDecimal(Double.toString(payoneerPayCurrencyType == 1 ?  convertedMoney : money)).toPlainString())
                .addParam("currency", LocalDataUtils.getCurrencyCode(payoneerPayCurrencyType))
                .addParam("currencyType", String.valueOf(payoneerPayCurrencyType))
                .addParam("image", "")
                .addParam("message", "")
                .addParam("code", "4")
                .addParam("paymentType", "payoneer")
                .addParam("businessFlag", "1")//普通充值固定传1
                .addParam("mailCode", validateCode);
        // Routed through getLongResponseAppModel rather than the model used by the other requests
        // in this presenter.
        addSubscribe(getModel()
                .getLongResponseAppModel()
                .walletCharging(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletReChargeResponse>(mView, false) {
                    @Override
                    public void onNext(WalletReChargeResponse walletReChargeResponse) {
                        super.onNext(walletReChargeResponse);
                        if (walletReChargeResponse.bResponseSuccess()) {
                            mView.showPayoneerPaySucc();
                        } else {
                            // This branch only asks for the code again. It shows no toast and does
                            // not call showPayoneerPayFailed, so the payment screen stays open for
                            // a retry.
                            if (walletReChargeResponse.getStatusCode() == 997) {//验证码错误，让重新输入
                                mView.showPayoneerVerifyCodeError();
                            }else {
                                // An empty server message skips the toast, but the failure
                                // callback still runs.
                                if (!CommonUtils.strIsEmpty(walletReChargeResponse.getMessage())) {
                                    toastErrorMsg(walletReChargeResponse.getMessage());
                                }
                                mView.showPayoneerPayFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showPayoneerPayFailed();
                    }
                }));
    }

    /**
     * Drives the resend countdown shown next to the code field. interval emits 0, 1, 2… once per
     * second starting immediately, take(61) keeps 0 through 60, and the map turns them into 60
     * down to 0. The view therefore gets 61 values over about 60 seconds and can re-enable resend
     * when it sees 0.
     */
    public void startSendCodeInterval() {
        addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .subscribeOn(Schedulers.io())
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mView.showVerifyCodeInterval(aLong)));
    }
}
