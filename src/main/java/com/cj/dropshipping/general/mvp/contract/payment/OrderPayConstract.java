/*
 * Declares the view and presenter contracts for order payment, each abstract presenter extending
 * BaseAppPresenter with the view type it serves. A refreshable view for the payment-method list is
 * paired with a presenter whose one request is getPaymentListMethod. PayMainView is the main
 * payment surface: wallet balance, Payoneer authorisation, PayPal, checkout and QR-code links,
 * bank account details, Stripe results, success, failure and repeat-payment callbacks. Its
 * presenter declares sendPay, getPayRepeatResult and getCJBankAccountInfo. A smaller Payoneer view
 * repeats some of those callbacks, and its presenter declares no requests of its own.
 */
package com.cj.dropshipping.general.mvp.contract.payment;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.pay.CJBankInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.GetCheckoutUrlResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletBalancePayInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.request.SendPayRequest;

import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * 界面分层连接协议类 - 订单支付模块
 *
 */
public interface OrderPayConstract {

    /**
     * 支付方式列表
     */
    interface View extends BaseRefreshView {
    }

    /**
     * The View this presenter is typed with adds nothing to BaseRefreshView, so
     * getPaymentListMethod is the whole of this contract.
     */
    public abstract class AppPresenter extends BaseAppPresenter<View> {
        public abstract void getPaymentListMethod();
    }

    /**
     * 订单支付功能实现
     *
     */
    interface PayMainView extends BaseView {
        void showWalletBalancePayInfo(WalletBalancePayInfoResponse.DataBean data, boolean isShowAddFundsView, boolean isUseBalance);

        /**
         * OrderPayPayoneerView declares the same callback with the same parameter type, so one
         * class can implement both interfaces with a single method.
         */
        void showPayoneerAuthUrlLink(String url);

        void showPayoneerSecondVerify(String input_payment_id);

        void showSupportPayPay(boolean isSupport);

        void showPaySucc();

        void showPayFailed();

        void showAlipayWechatQRCode(String url);

        void showCJBankAccountInfo(CJBankInfoResponse.DataBean data);

        /**
         * OrderPayPayoneerView's matching callback is spelled showPayoneerAuthInfo, so a class
         * implementing both views must provide both names.
         */
        void showPayonnerAuthInfo(WalletPayoneerAuthResponse.DataBean data);

        void showPayRepeatDialog(String msg);

        void showAlreadyPaid();

        void showStripePayFailed(String msg);

        void showCardIsEurope(boolean isEurope);

        void showStripeToken(String token);

        void showQueryCardPayResult(String result);

        /**
         * Still abstract despite the deprecation, so every PayMainView implementer must keep
         * providing a body for it.
         */
        @Deprecated
        void showDollar2RMBRate(double rate);

        void doPay();

        void showBalanceUpdateByWalletPayInfo();

        void showCheckoutPayUrl(GetCheckoutUrlResponse.DataBean data);

        void showGetPaypalUrl(String redirectUrl);

        /**
         * 显示包税费用
         *
         * @param taxPrice
         */
        void showPackFee(double taxPrice);
    }

    /**
     * All three requests are abstract, so a concrete subclass must implement sendPay,
     * getPayRepeatResult and getCJBankAccountInfo.
     */
    public abstract class AbsPayMainAppPresenter extends BaseAppPresenter<PayMainView> {
        /**
         * 请求支付
         */
        public abstract void sendPay(SendPayRequest submitPayRequestContract);

        /**
         * 请求支付结果
         */
        public abstract void getPayRepeatResult(String url);

        /**
         * 请求获取cj Bank卡信息
         */
        public abstract void getCJBankAccountInfo(boolean displayBankCardTrueFalse);
    }

    /**
     * Payoneer 支付
     */
    public abstract class AbsOrderPayForPayoneer extends BaseAppPresenter<OrderPayPayoneerView> {
    }

    /**
     * Payoneer 支付功能实现V
     *
     */
    interface OrderPayPayoneerView extends BaseView {

        void showPayoneerAuthUrlLink(String data);

        void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean data);

        void showPayoneerSecondVerify(String input_payment_id);

        void showPaySucc();

        void showPayFailed();
    }

}
