/*
 * Presenter for paying into the wallet from a linked provider balance. It loads the USD to EUR
 * rate and the linked account with its balances, checks which balance can cover a charge, and then
 * submits the payment or hands back a second-verification URL. Requests take the getModel() path:
 * they are composed with RxUtils.rxSchedulerHelper, observed by a BaseAppObserver bound to mView
 * and registered with addSubscribe. compareChargeToBalance is synchronous. It relies on a rate
 * held in WalletChargeMoneyInfo, so the rate from getUSDToEURRate must already be stored there
 * before balances are compared.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeAmountResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeMoneyInfo;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletReChargeResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class WalletPayoneerPayPresenter extends WalletContract.AbsWalletPayoneerPayPresenter {


    /**
     * Fetches the USD to EUR rate by asking for toCode EUR.
     */
    public void getUSDToEURRate() {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("toCode", "EUR");
        addSubscribe(getModel().getUSDToEURRate(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // A result that cannot be parsed as a double is ignored, so the view keeps
                        // whatever rate it had.
                        if (baseResponse.bResponseSuccess() && CommonUtils.canParseDouble(baseResponse.getResult())) {
                            mView.showUSDToEURRate(Double.parseDouble(baseResponse.getResult()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        //获取汇率失败时不做处理
                    }
                }));
    }

    /**
     * Shows the amount plus the server's bounty, for example 100 plus 5 gives 105. A failed or
     * data-less response does nothing.
     */
    public void getWalletAmountCharge(double money, int currencyType) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("rechargeAmount", new BigDecimal(Double.toString(money)).toPlainString());
        map.addParam("currencyType", String.valueOf(currencyType));
        addSubscribe(getModel().getWalletRechargeAmount(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletChargeAmountResponse>(mView) {
                    @Override
                    public void onNext(WalletChargeAmountResponse walletTransactionResponse) {
                        super.onNext(walletTransactionResponse);
                        if (walletTransactionResponse.bResponseSuccess() && walletTransactionResponse.getData() != null) {
                            mView.showFinalChargeAmount(MathUtils.add(money, walletTransactionResponse.getData().getBounty()));
                        }
                    }
                }));
    }

    /**
     * Submits a charge of money against the chosen balance. The body is built with Gson from a
     * plain HashMap, so payType stays a number and extendParam is nested inside it.
     */
    public void payoneerPay(double money, double moneyEur, int currencyType, String balanceId, String payCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", new BigDecimal(Double.toString(money)).toPlainString());
        map.put("payType", 7);
        // The provider redirects back to this callback prefix after any further verification on
        // its side.
        map.put("payJumpUrl",Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX);

        StringKeyValueHashMap extendMap = new StringKeyValueHashMap();
        extendMap.addParam("balanceId", balanceId);
        // Maps this screen's currency type to the server's codes: 0 becomes 1, and every other
        // value becomes 2.
        extendMap.addParam("currency", currencyType == 0 ? 1:2);

        map.put("extendParam", extendMap);
        addSubscribe(getModel()
                .walletCharging(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletReChargeResponse>(mView, false) {
                    @Override
                    public void onNext(WalletReChargeResponse walletReChargeResponse) {
                        super.onNext(walletReChargeResponse);
                        // Only the payStatus values 3 and 1 are handled as outcomes. Null data or
                        // any other status falls to the failure branch.
                        if (walletReChargeResponse.getData() != null && walletReChargeResponse.getData().getPayStatus() == 3) {//支付成功
                            mView.showPayoneerPaySucc();
                        }else if (walletReChargeResponse.getData() != null && walletReChargeResponse.getData().getPayStatus() == 1) {//继续支付
                            // The URL is handed to the view so the user can finish verification on
                            // the provider's page.
                            mView.showPayoneerSecondVerify(walletReChargeResponse.getData() != null ? walletReChargeResponse.getData().getPayUrl() : "");
                        } else {
                            if (!CommonUtils.strIsEmpty(walletReChargeResponse.getMessage())) {
                                toastErrorMsg(walletReChargeResponse.getMessage());
                            }
                            mView.showPayoneerPayFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showPayoneerPayFailed();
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
                    public void onNext(WalletPayoneerAuthResponse authResponse) {
                        super.onNext(authResponse);
                        mView.hideLoading();
                        if (authResponse.bResponseSuccess()) {
                            mView.showPayoneerAuthInfo(authResponse.getResult());
                        }else {
                            // On an unsuccessful response, the server's message is shown only when
                            // it is non-empty, and the view is not told about the failure.
                            if (!TextUtils.isEmpty(authResponse.getMessage())) {
                                toastErrorMsg(authResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Requests an authorization link. A new UUID is sent as returnId on every call, so each link
     * is tied to a fresh identifier.
     */
    public void getPayoneerAuthLink() {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("returnId", MathUtils.getUUID());
        map.addParam("redirectUrl", Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX);
        addSubscribe(getModel()
                .getWalletPayoneerAuthLink(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse baseObjectResponse) {
                        super.onNext(baseObjectResponse);
                        mView.hideLoading();
                        // The result is converted with toString, so any non-null result object
                        // reaches the view as text.
                        if (baseObjectResponse.bResponseSuccess() && baseObjectResponse.getResult() != null) {
                            mView.showPayoneerAuthUrlLink(baseObjectResponse.getResult().toString());
                        }else {
                            if (!TextUtils.isEmpty(baseObjectResponse.getMessage())) {
                                toastErrorMsg(baseObjectResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 比较账户余额和充值额
     * @return -2 不可用， -1 两个都可用  和currency的currencyType一致，0 = USD可用， 1 = EUR可用
     */
    public int compareChargeToBalance(WalletPayoneerAuthResponse.DataBean payoneerAuthResponse, WalletChargeMoneyInfo walletChargeMoneyInfo) {
        // A missing account or balance list counts as no usable balance.
        if (payoneerAuthResponse == null || payoneerAuthResponse.getBalanceList() == null) return -2;
        boolean enoughUSD = false;
        boolean enoughEUR = false;
        // A charge currency type other than 0 or 1 skips both loops, leaving both flags false, so
        // the result is -2.
        if (walletChargeMoneyInfo.getCurrencyType() == 0) {//充值货币类型为美元
            // Each matching entry overwrites the flag, so if the list holds two entries of one
            // currency, the last one decides.
            for (WalletPayoneerAuthResponse.DataBean.BalanceBean balanceBean : payoneerAuthResponse.getBalanceList()) {
                if (balanceBean.getCurrencyType() == 0) {
                    // An empty or unparsable amount marks that balance as not enough rather than
                    // throwing.
                    if (TextUtils.isEmpty(balanceBean.getBalanceAmount()) || !CommonUtils.canParseDouble(balanceBean.getBalanceAmount())) {
                        enoughUSD = false;
                    }else if (Double.parseDouble(balanceBean.getBalanceAmount()) >= walletChargeMoneyInfo.getMoney()) {
                        enoughUSD = true;
                    }else {
                        enoughUSD = false;
                    }
                }else if (balanceBean.getCurrencyType() == 1) {
                    if (TextUtils.isEmpty(balanceBean.getBalanceAmount()) || !CommonUtils.canParseDouble(balanceBean.getBalanceAmount())) {
                        enoughEUR = false;
                    }else if (MathUtils.divide(Double.parseDouble(balanceBean.getBalanceAmount()), walletChargeMoneyInfo.getUsd2EurRate(), 2, RoundingMode.FLOOR) >= walletChargeMoneyInfo.getMoney()) {
                        enoughEUR = true;
                    }else {
                        enoughEUR = false;
                    }
                }
            }
        }else if (walletChargeMoneyInfo.getCurrencyType() == 1) {//充值货币为欧元
            for (WalletPayoneerAuthResponse.DataBean.BalanceBean balanceBean : payoneerAuthResponse.getBalanceList()) {
                if (balanceBean.getCurrencyType() == 0) {
                    if (TextUtils.isEmpty(balanceBean.getBalanceAmount()) || !CommonUtils.canParseDouble(balanceBean.getBalanceAmount())) {
                        enoughUSD = false;
                    }else if (MathUtils.multiply(Double.parseDouble(balanceBean.getBalanceAmount()), walletChargeMoneyInfo.getUsd2EurRate()) >= walletChargeMoneyInfo.getMoney()) {
                        enoughUSD = true;
                    }else {
                        enoughUSD = false;
                    }
                }else if (balanceBean.getCurrencyType() == 1) {
                    if (TextUtils.isEmpty(balanceBean.getBalanceAmount()) || !CommonUtils.canParseDouble(balanceBean.getBalanceAmount())) {
                        enoughEUR = false;
                    }else if (Double.parseDouble(balanceBean.getBalanceAmount()) >= walletChargeMoneyInfo.getMoney()) {
                        enoughEUR = true;
                    }else {
                        enoughEUR = false;
                    }
                }
            }
        }
        // When both balances are enough, -1 is returned ahead of the single-currency codes, so a
        // caller can offer both.
        if (enoughEUR && enoughUSD) return -1;
        if (enoughUSD) return 0;
        if (enoughEUR) return 1;
        return -2;
    }
}
