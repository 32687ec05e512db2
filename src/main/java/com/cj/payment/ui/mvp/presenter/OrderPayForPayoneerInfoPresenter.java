/*
 * Drives the Payoneer wallet payment screen. Each public request method shows the view's loading
 * state, sends one call through getModel() on the schedulers from RxUtils.rxSchedulerHelper, and
 * reports the outcome to mView, hiding loading in both onNext and onError. getUserBalanceInfo
 * loads wallet balances for showPayoneerInfo and, on status 600, starts getPayoneerAuthUrl so the
 * view gets an authorization link. compareChargeToBalance and rateExchange help the view decide
 * which currency covers a charge and show the EUR-to-USD amount. submitToPay sends the order
 * payment and branches on status codes to pick the view callback.
 */
package com.cj.payment.ui.mvp.presenter;

import android.text.TextUtils;

import com.cj.payment.dataCore.LastPayTypeResponse;
import com.cj.payment.dataCore.PayoneerWalletResponse;
import com.cj.payment.dataCore.SubmitPayResponse;
import com.cj.payment.dataCore.request.SendPayRequest;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.LocalDataUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderPayForPayoneerInfoPresenter extends OrderPayConstract.AbsOrderPayForPayoneer {
    public void getPayoneerAuthUrl() {
        mView.showLoading();
        HashMap mp = new HashMap();
        // The request carries the callback prefix from Constants as redirectUrl and a value from
        // MathUtils.getUUID as returnId.
        mp.put("redirectUrl", Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX);
        mp.put("returnId", MathUtils.getUUID());
        addSubscribe(getModel().getAuthLink(mp)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse o) {
                        super.onNext(o);
                        mView.hideLoading();
                        // On success the result object is turned into a string, logged and handed
                        // to the view as the link; on failure the server message is toasted, or
                        // the generic request-failed string when the message is empty.
                        if (o.bResponseSuccess()) {
                            Logger.e(o.getResult().toString());
                            mView.showPayoneerAuthUrlLink(o.getResult().toString());
                        } else {
                            if (!CommonUtils.strIsEmpty(o.getMessage())) {
                                toastErrorMsg(o.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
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

    /**
     * Returns -1 if both USD and EUR balances cover the charge, 0 if only USD does,
     * 1 if only EUR does, and -2 otherwise.
     */
    public int compareChargeToBalance(PayoneerWalletResponse.DataBean dataBean, double chargeAmount) {
        // A null wallet or a null balance list yields -2, the same value as no currency covering
        // the charge; an empty list also ends at -2 because both flags stay false.
        if (dataBean == null || dataBean.getBalances() == null) {
            return -2;
        }

        boolean usdSign = false;
        boolean eurSign = false;
        String currencyUsd = "USD";
        String currencyEur = "EUR";

        // Each matching entry overwrites its flag, so if a currency appears more than once only
        // the last entry decides. USD is tested against getBalanceAmount while EUR is tested
        // against getExchangeMoney. Example: USD balance 50, EUR exchange money 120 and a charge
        // of 100 give usdSign false and eurSign true, so the method returns 1.
        for (PayoneerWalletResponse.DataBean.BalancesBean balancesBean: dataBean.getBalances()) {
            if (TextUtils.equals(currencyUsd, balancesBean.getCurrency())) {
                usdSign = balancesBean.getBalanceAmount() >= chargeAmount;
            } else if (TextUtils.equals(currencyEur, balancesBean.getCurrency())) {
                eurSign = balancesBean.getExchangeMoney() >= chargeAmount;
            }
        }

        // The case where both currencies cover the charge is checked first, so -1 wins over the
        // single-currency results.
        if (usdSign && eurSign) {
            return -1;
        } else if (usdSign) {
            return 0;
        } else if (eurSign) {
            return 1;
        }

        return -2;
    }

    public void rateExchange(double chargeMoney) {
        mView.showLoading();
        HashMap mp = new HashMap<>();
        // Asks the server to convert chargeMoney from EUR into USD.
        mp.put("descCurrency", "USD");
        mp.put("srcAmount", chargeMoney);
        mp.put("srcCurrency", "EUR");
        addSubscribe(getModel().rateExchange(mp)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse o) {
                        super.onNext(o);
                        mView.hideLoading();
                        // The result string must parse as a double, and it is divided by 100
                        // before display, so a result of "9250" shows as 92.5. An unsuccessful or
                        // unparseable reply shows nothing beyond hiding the loading state.
                        if (o.bResponseSuccess() && CommonUtils.canParseDouble(o.getResult())) {
                            mView.showEurToUsd(Double.parseDouble(o.getResult()) / 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    public void getUserBalanceInfo() {
        mView.showLoading();
        // The balance query sends an empty parameter map.
        StringKeyValueHashMap mp = new StringKeyValueHashMap();
        addSubscribe(getModel().getUserBalanceInfo(mp)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PayoneerWalletResponse>(mView) {
                    @Override
                    public void onNext(PayoneerWalletResponse o) {
                        super.onNext(o);
                        mView.hideLoading();
                        // Success here uses bResultSuccess and also needs non-null data; otherwise
                        // any server message is toasted.
                        if (o.bResultSuccess() && o.getData() != null) {
                            mView.showPayoneerInfo(o.getData());
                        } else {
                            if (!TextUtils.isEmpty(o.getMessage())) {
                                ToastHelper.normal(o.getMessage());
                            }
                            // Status 600 chains into getPayoneerAuthUrl, which shows loading again
                            // and ends by giving the view an auth link.
                            if (o.getStatusCode() == 600) {
                                getPayoneerAuthUrl();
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

    public void submitToPay(SendPayRequest sendPayRequest, String balanceId) {
        mView.showLoading();
        HashMap mp = new HashMap();
        HashMap mpExtendParam = new HashMap();
        // extendParam nests the chosen balance id and a currency code: 1 when the request's
        // currency type is exactly "USD", and 2 for any other value, including null.
        mpExtendParam.put("balanceId", balanceId);
        mpExtendParam.put("currency", TextUtils.equals("USD", sendPayRequest.getCurrencyType()) ? 1 : 2);
        mp.put("extendParam", mpExtendParam);
        // The order number is sent as payId, together with fixed values for payType,
        // isBalanceDeduct and payEnvironment.
        mp.put("payId", sendPayRequest.getOrderNum());
        mp.put("isBalanceDeduct", false);
        mp.put("payType", 7);
        mp.put("payEnvironment", "1");
        addSubscribe(getModel().submitToPay(mp)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SubmitPayResponse>(mView) {
                    @Override
                    public void onNext(SubmitPayResponse o) {
                        super.onNext(o);
                        mView.hideLoading();
                        // Status 5809 with a non-empty intercept list shows those sub-orders and
                        // stops. Status 5809 with no list falls through to the normal success and
                        // failure handling below.
                        if (o.getStatusCode() == 5809) {
                            if (o.getData() != null && !CommonUtils.listIsEmpty(o.getData().getInterceptSubOrderList())) {
                                mView.showAbnormalOrders(o.getData().getInterceptSubOrderList());
                                return;
                            }
                        }
                        if (o.bResponseSuccess() && o.getData() != null) {
                            // Redirect URLs are stored in static LocalDataUtils fields only when
                            // non-empty, so an empty value leaves any earlier stored URL in place.
                            if (!TextUtils.isEmpty(o.getData().getPayCancelPageUrl())) {
                                LocalDataUtils.NewPayMentPayCancelJumpUr =  o.getData().getPayCancelPageUrl();
                            }
                            if (!TextUtils.isEmpty(o.getData().getPayResultPageUrl())) {
                                LocalDataUtils.NewPayMentPaySuccessJumpUrl =  o.getData().getPayResultPageUrl();
                            }
                            mView.showPayResult(o.getData());

                        } else {
                            // Status 574 sends the view back, passing the returned payId when one
                            // is present.
                            if (o.getStatusCode() == 574) {
                                if (!CommonUtils.strIsEmpty(o.getMessage())) {
                                    toastErrorMsg(o.getMessage());
                                }
                                if (o.getData() != null && !TextUtils.isEmpty(o.getData().getPayId())) {
                                    mView.showBackPayId(o.getData().getPayId());
                                }else {
                                    mView.showBack();
                                }
                            } else if(o.getStatusCode() == 5810) {
                                if (!CommonUtils.strIsEmpty(o.getMessage())) {
                                    toastErrorMsg(o.getMessage());
                                } else {
                                    toastErrorMsg("Unavailable payment method. Please refresh the page and select another one.");
                                }
                                mView.showBack();
                            }  else if(o.getStatusCode() == 578) {
                                // Status 578 shows no toast. A fresh DataBean with payStatus 3 is
                                // built locally and given to the repeat-payment dialog.
                                LastPayTypeResponse.DataBean data = new LastPayTypeResponse.DataBean();
                                data.setPayStatus(3);
                                    mView.showPayRepeatDialog(data);
                            } else {
                                // Any other failure toasts the server message, or the generic
                                // request-failed string when none is given.
                                if (!CommonUtils.strIsEmpty(o.getMessage())) {
                                    toastErrorMsg(o.getMessage());
                                } else {
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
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
}
