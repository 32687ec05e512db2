/*
 * Groups the view and presenter contracts of the payment screens in one interface. Each abstract
 * presenter extends BasePaymentPresenter with one of the nested view interfaces as its type:
 * AppPresenter with View, AbsPayMainAppPresenter with PayMainView,
 * AbsWalletPayoneerAuthGuidePresenter with WalletPayoneerAuthGuideView, and AbsOrderPayForPayoneer
 * with OrderPayPayoneerView. PayResultView has no presenter declared here. Presenters make the
 * requests, and results reach the screen through the show methods of its view.
 */
package com.cj.payment.ui.mvp.contract;

import com.cj.payment.api.BasePaymentPresenter;
import com.cj.payment.dataCore.BankInfoResponse;
import com.cj.payment.dataCore.BillResponse;
import com.cj.payment.dataCore.LastPayTypeResponse;
import com.cj.payment.dataCore.PayRelatedInfoResponse;
import com.cj.payment.dataCore.PayoneerWalletResponse;
import com.cj.payment.dataCore.SubmitPayResponse;
import com.cj.payment.dataCore.WalletPayoneerAuthResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.CountryBean;

/**
 * 支付
 */
public interface OrderPayConstract {
    /**
     * Refreshable view, through BaseRefreshView, for the country, phone, card list and bill
     * address steps. The same callbacks are also declared on PayMainView.
     */
    interface View extends BaseRefreshView {
        void showAllCountry(List<CountryBean> result);

        void showPhoneEdit();

        void showCardList(List<PayRelatedInfoResponse.DataBean.BindCardBean> result);

        void showBillData(BillResponse.BillDataBean dataBean);

        void showPhoneNext(StringKeyValueHashMap param);

        void showAddOk();
    }

    /**
     * Declares no methods of its own; it only fixes the view type to View for
     * BasePaymentPresenter.
     */
    abstract class AppPresenter extends BasePaymentPresenter<View> {
    }


    /**
     * Operations of the main pay screen. Most take the payId of the order being paid, and each
     * answers through a PayMainView callback.
     */
    abstract class AbsPayMainAppPresenter extends BasePaymentPresenter<PayMainView> {
        public abstract void getUserBalanceInfo();

        public abstract void getPayRelateInfo(String payId);

        public abstract void getLastPayType(String payId);

        /**
         * submitToPay sends a payment number and payReserved text, while submitPictureToPay sends
         * an image path instead. Both carry the address, the isDuct flag and cardId.
         */
        public abstract void submitToPay(String payId, int payType, String payNumber, String address, String payReserved, boolean isDuct, String cardId);

        public abstract void submitPictureToPay(String payId, int payType, String imagepath, String address, boolean isDuct, String cardId);

        public abstract void getAuthLink();

        public abstract void payCancel(String payId);

        public abstract void paypalCapture(String payId, String token);

        public abstract void bankTransferAccountInfo(int type);

        public abstract void checkoutResultConfirm(String payId, String sessionId);

        public abstract void getUserBindCardInfo(String payId);

        /**
         * The raw HashMap carries the address fields, with keys chosen by the caller;
         * updateBillAddress takes the same form.
         */
        public abstract void addBillAddress(HashMap map);

        public abstract void getBillAddressList();

        public abstract void updateBillAddress(HashMap map);

        public abstract void payResultConfirm(String payId, String token, String sessionId);

        public abstract void checkPhone(String phone, String code, StringKeyValueHashMap data);

        public abstract void getAllCountry();
    }

    /**
     * Nested interfaces and classes of an interface are implicitly public and static, so each
     * screen can implement or extend them as OrderPayConstract.PayMainView and so on.
     */
    interface PayMainView extends BaseView {
        //展示支付相关信息
        void showPayRelateInfo(PayRelatedInfoResponse.DataBean payRelateInfo);

        void showBillData(BillResponse.BillDataBean billData);

        void showNewPayId(String newPayId);

        void showPayUrl(String payUrl, String orderID);

        void showAllCountry(List<CountryBean> result);

        void showChangeCountry();

        void showPaySucc();

        void showPayFailed();

        void showPayResult(String result);

        void showToPayResult();

        void doPay();

        void showBankInfo(List<BankInfoResponse.DataBean.DetailsBean> data);

        void showCardList(List<PayRelatedInfoResponse.DataBean.BindCardBean> result);

        void showPhoneEdit();

        void showPhoneNext(StringKeyValueHashMap param);

        void showAddOk();

        void showAbnormalOrders(ArrayList<String> ary);

        void showPayoneerAuth(String url);

        void showGotoPayoneer();

        void showPayRepeatDialog(LastPayTypeResponse.DataBean lastPayType);

        void showOpFail(String msg);
    }

    /**
     * showPayResult here takes an int result, unlike the String form on PayMainView.
     */
    interface PayResultView extends BaseView {
        void showPayResult(int result);

        void timeDown(Long toMills);

        void enterMain();
    }

    /**
     * Its only declared request is getPayoneerAuthInfo. The getUserBalanceInfo call made by
     * WalletPayoneerAuthGuideActivity on its presenter is not part of this contract.
     */
    abstract class AbsWalletPayoneerAuthGuidePresenter extends BasePaymentPresenter<WalletPayoneerAuthGuideView> {
        public abstract void getPayoneerAuthInfo();
    }

    /**
     * The activity stores the url from both link callbacks in the same field, and uses the flag in
     * showPayoneerAuthInfo to decide whether to finish.
     */
    interface WalletPayoneerAuthGuideView extends BaseView {
        void showPayoneerAuthLink(String url);

        void showPayoneerAuth(String url);

        void showGotoPayoneer();

        void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean info);
    }

    /**
     * Like AppPresenter, it adds no methods and only binds OrderPayPayoneerView as the view type.
     */
    abstract class AbsOrderPayForPayoneer extends BasePaymentPresenter<OrderPayPayoneerView> {
    }

    interface OrderPayPayoneerView extends BaseView {
        void showPayoneerInfo(PayoneerWalletResponse.DataBean info);

        void showPaySucc();

        void showPayResult(SubmitPayResponse.DataBean result);

        void showBack();

        void showPayoneerAuthUrlLink(String url);

        void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean info);

        /**
         * Receives the converted amount as a double.
         */
        void showEurToUsd(double usdCounter);

        void showAbnormalOrders(ArrayList<String> ary);

        void showBackPayId(String payId);

        void showPayRepeatDialog(LastPayTypeResponse.DataBean lastPayType);
    }
}
