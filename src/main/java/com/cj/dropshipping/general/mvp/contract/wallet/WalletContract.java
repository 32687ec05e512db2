/*
 * Groups eight wallet screens, each a View paired with an abstract presenter that extends
 * BaseAppPresenter bound to that View. Presenter methods are void requests, while amounts, rates,
 * links, account info, verify-code countdowns and success or failure signals reach the screens
 * through View callbacks. Money travels as double, and currency and pay-method choices as int
 * codes. The transaction history view is the one refreshable view; the others extend BaseView.
 */
package com.cj.dropshipping.general.mvp.contract.wallet;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeTemplateMoney;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayMethodTemplate;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthAccountResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.TransactionTypeInfo;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * 钱包: balance, top-up (Payoneer, wire transfer), withdrawal and transactions.
 */
public interface WalletContract {

    interface WalletMainView extends BaseView {
        void showWalletInfo(WalletInfoResponse.DataBean dataBean);
    }

    /**
     * getWalletInfo takes no arguments, and its answer fits showWalletInfo as a WalletInfoResponse
     * data bean.
     */
    abstract class AbsWalletMainAppPresenter extends BaseAppPresenter<WalletMainView> {
        public abstract void getWalletInfo();
    }

    /**
     * Receives banners, template amounts and methods, a benefits rate, a USD-to-EUR rate, auth
     * info and an auth link. Its presenter declares fetches for only the benefits rate, the
     * exchange rate and authorization.
     */
    interface WalletChargeView extends BaseView {
        void showNewBannerList(List<IndexBannerBean> bannerList);

        void showChargeTemplateData(List<WalletChargeTemplateMoney> moneyList);

        void showChargeMethodData(List<WalletPayMethodTemplate> methodList);

        void showBenefitsRateRange(double benefitsRate);

        void showUSDToEURRate(double rate);

        void showPayonnerAuthInfo(WalletPayoneerAuthResponse.DataBean dataBean);

        void showPayoneerAuthLink(String authLink);
    }

    abstract class AbsWalletChargeAppPresenter extends BaseAppPresenter<WalletChargeView> {
        public abstract void getBenefitsRateRange();

        public abstract void getUSDToEURRate();

        public abstract void getPayoneerAuthorize();
    }

    interface WalletPayoneerView extends BaseView {
        void showSendValidateCodeSucc();

        void showBindPayoneerAccountInfo(WalletPayoneerAuthAccountResponse.AuthInfo authInfo);

        void showUpdatePayoneerAccountAuthFailed();

        void showUpdatePayoneerAccountAuthSucc();

        void showRemovePayoneerAuthSucc();

        void showRemovePayoneerAuthFailed();

        /**
         * Takes the countdown as a long, like showVerifyCodeInterval in the withdrawal view.
         */
        void showVerifyCodeInterval(long countDown);

        void showSignInOrRegisterLink(String message, boolean signIn);

        void showPayoneerPaySucc();

        void showPayoneerPayFailed();

        void showPayoneerVerifyCodeError();

        void showFinalChargeAmount(double amount);
    }

    /**
     * Each call takes an int currency type. payoneerPay receives both the entered money and
     * convertedMoney, so the converted figure exists before the call.
     */
    abstract class AbsWalletPayoneerAppPresenter extends BaseAppPresenter<WalletPayoneerView> {
        public abstract void getBindPayoneerAccountInfo(int afterAuthCurrencyType);

        /**
         * Takes a currency type and amount of the same types that payoneerPay takes alongside
         * validateCode.
         */
        public abstract void getPayoneerValidateCode(int currencyType, double money);

        public abstract void getSignInOrRegisterLink(int payoneerPayCurrencyType, boolean toSignIn);

        public abstract void updatePayoneerAuth(int payoneerPayCurrencyType);

        public abstract void removePayoneerAuth(int currencyType);

        public abstract void payoneerPay(double money, double convertedMoney, int payoneerPayCurrencyType, String validateCode);
    }

    interface WalletPayoneerPayView extends BaseView {
        void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean authInfo);

        void showPayoneerAuthUrlLink(String authUrl);

        void showFinalChargeAmount(double amount);

        void showPayoneerPaySucc();

        void showPayoneerSecondVerify(String verify2Url);

        void showPayoneerPayFailed();

        void showUSDToEURRate(double rate);
    }

    abstract class AbsWalletPayoneerPayPresenter extends BaseAppPresenter<WalletPayoneerPayView> {
        public abstract void getPayoneerAuthInfo();
    }

    interface WalletTransactionHistoryView extends BaseRefreshView {
        void showTransactionTypeData(List<TransactionTypeInfo> transactionTypeInfos);
    }

    /**
     * getDataList takes no arguments, so any chosen transaction type has to be held by the
     * presenter.
     */
    abstract class AbsWalletTransactionHistoryAppPresenter extends BaseAppPresenter<WalletTransactionHistoryView> {
        public abstract void getDataList();
    }

    interface WalletTransactionDetailView extends BaseView {
        void showTransactionDetailData(WalletTransactionDetailResponse.DataBean data);
    }

    abstract class AbsWalletTransactionDetailAppPresenter extends BaseAppPresenter<WalletTransactionDetailView> {
        public abstract void getWalletTransactionDeatilById(String id);
    }

    interface WalletWiretransferView extends BaseView {
        void showCJBankAccountInfo(String bankAccountInfoText);

        void showWiretransferPaySucc();

        void showWiretransferFailed();

        void showFailedUploaded();

        /**
         * Three int arguments in the order index, total, progress, the same shape as
         * ApplyServiceProductView.showUploadedProgress.
         */
        void showUploadedProgress(int index, int total, int progress);

        void showFinalChargeAmount(double money);
    }

    abstract class AbsWalletWiretransferAppPresenter extends BaseAppPresenter<WalletWiretransferView> {
        public abstract void getCJBankAccountInfo(boolean isReFresh);

        /**
         * Money and bounty are doubles, payWay is an int, and the uris come as an ArrayList of
         * Strings with a remark.
         */
        public abstract void wiretransferPay(double money, double bounty, int payWay, ArrayList<String> uris, String remark);
    }

    interface WalletWithdrawalView extends BaseView {
        void showWalletInfo(WalletInfoResponse.DataBean data);

        void showWithdrawalMethodData(List<WalletPayMethodTemplate> list);

        void showVerifyCodeInterval(long second);

        void showSendVerifyCodeSucc();

        void showVerifyCodeError();

        void showWithdrawSucc();

        void showWithdrawFailed();
    }

    /**
     * withdraw repeats the money and bindAccount given to sendVerifyCode and adds the verifyCode
     * and an int payWay.
     */
    abstract class AbsWalletWithdrawalAppPresenter extends BaseAppPresenter<WalletWithdrawalView> {
        public abstract void sendVerifyCode(double money, String bindAccount);

        public abstract void withdraw(double money, String bindAccount, String verifyCode, int payWay);
    }
}
