/*
 * Runs a wallet top-up paid from a linked external payment account. On start it reads the charge
 * details from the intent, shows the requested and estimated received amounts, and asks the
 * presenter for the final charge and for the linked account. Presenter results come back through
 * the WalletPayoneerView callbacks, which update the account row, the code-send link and the
 * confirm button. Paying takes three steps: a linked account, a verification code requested
 * through the send link, and then confirm. Sign-in or registration opens a web view, and its
 * outcome arrives as a WebPayoneerAccountEvent on the event bus, which triggers a fresh account
 * lookup.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.WalletPayEvent;
import com.cj.payment.dataCore.event.WebPayoneerAccountEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeMoneyInfo;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthAccountResponse;
import com.cj.payment.ui.activity.PaymentWebViewActivity;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletPayoneerAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description Payoneer支付相关
 */
@Deprecated
public class WalletPayoneerActivity extends BaseActivity<WalletPayoneerAppPresenter> implements WalletContract.WalletPayoneerView {

    TextView tvCodeSend;
    EditText editValidateCode;
    TextView tvVerifyCodeFailed;
    TextView tvChargeAmount;
    TextView tvBonusDeposited;
    TextView tvAmountReceived;
    Button btnConfirm;
    TextView editAccount;

    /**
     * Latest account info from the presenter. It is null until that info arrives and again after
     * unbinding, and onViewClicked uses it to choose between the update/unbind choice and the
     * sign-in/register choice.
     */
    private WalletPayoneerAuthAccountResponse.AuthInfo mAuthInfo;
    /**
     * Charge details read from the intent extra. The value is null when the extra is absent, which
     * is why most uses check it first.
     */
    private WalletChargeMoneyInfo moneyInfo;
    private CommonBaseDialog chargingLoadingDialog;
    /**
     * Both subscriptions are kept so onDestroy can dispose them and release the views they
     * reference.
     */
    private Disposable sendCodeDisposable;
    private Disposable btnPayDisposable;


    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height, so the confirm button is not drawn under the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_wallet_payoneer;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_wallet_payoneer));

        Intent intent = getIntent();
        moneyInfo = intent.getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
        if (moneyInfo != null) {
            // Shows a locally estimated received amount at once. showFinalChargeAmount overwrites
            // it when the presenter reports the figure requested on the next lines.
            initAmountReceived();
            tvBonusDeposited.setText(getString(R.string.label_wallet_charge_benefits_tips, moneyInfo.getBenefitsRate() + "%"));
            mPresenter.getWalletAmountCharge(moneyInfo.getMoney(), moneyInfo.getCurrencyType());
        }

        //获取绑定的Payoneer账户
        mPresenter.getBindPayoneerAccountInfo(moneyInfo != null ? moneyInfo.getCurrencyType() : 0);

        //发送验证码
        sendCodeDisposable = RxView.clicks(tvCodeSend).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            // throttleFirst drops further taps within one second of a handled one. Currency type 1
            // sends the EUR amount, and any other type sends the base money.
            if (moneyInfo != null) {
                mPresenter.getPayoneerValidateCode(moneyInfo.getCurrencyType(), moneyInfo.getCurrencyType() == 1 ? moneyInfo.getEurMoney() : moneyInfo.getMoney());
            }
        });

        // The code field gets an emoji filter, so only plain characters can reach the pay request.
        WordUtils.setEmojiFilterToTextView(editValidateCode);

        // textChanges emits each field's current text on subscribe, so the button state is set
        // right away. It then follows every edit, including the programmatic setText calls in
        // showBindPayoneerAccountInfo and showRemovePayoneerAuthSucc, and stays enabled only while
        // neither text counts as empty.
        btnPayDisposable = Observable.combineLatest(RxTextView.textChanges(editAccount), RxTextView.textChanges(editValidateCode), (charSequence, charSequence2) -> !CommonUtils.strIsEmptyOrNullCharacter(charSequence) && !CommonUtils.strIsEmptyOrNullCharacter(charSequence2)).subscribe(aBoolean -> btnConfirm.setEnabled(aBoolean));


    }

    /**
     * Estimates the credited amount as money times (1 + benefitsRate/100). For EUR, money is first
     * divided by usd2EurRate. Divisions use 4 places with FLOOR rounding, as passed.
     */
    private void initAmountReceived() {
        double tvPaidPrice;
        if (moneyInfo.getCurrencyType() == 1) {
            tvChargeAmount.setText(LocalDataUtils.CURRENCY_SYMBOL_EUR + CommonUtils.format2DotDecimal(moneyInfo.getMoney()));
            // Example: money 100, usd2EurRate 1.25 and benefitsRate 5 give 100 / 1.25 = 80, then
            // 80 × 1.05 = 84.
            double eurMoney = MathUtils.divide(moneyInfo.getMoney(), moneyInfo.getUsd2EurRate(), 4, RoundingMode.FLOOR);
            double rate2 = MathUtils.divide(moneyInfo.getBenefitsRate(), 100.0, 4, RoundingMode.FLOOR);
            tvPaidPrice = MathUtils.multiply(eurMoney, MathUtils.add(1.0, rate2));
        } else {
            tvChargeAmount.setText(LocalDataUtils.CURRENCY_SYMBOL_USD + CommonUtils.format2DotDecimal(moneyInfo.getMoney()));
            // Example: money 100 and benefitsRate 5 give a modelRate of 0.05 and 100 × 1.05 = 105.
            double modelRate = MathUtils.divide(moneyInfo.getBenefitsRate(), 100.0, 4, RoundingMode.FLOOR);
            tvPaidPrice = MathUtils.multiply(moneyInfo.getMoney(), MathUtils.add(1.0, modelRate));
        }
        tvAmountReceived.setText(getString(R.string.money_how, CommonUtils.format2DotDecimal(tvPaidPrice)));
    }

    /**
     * The account row opens the update/unbind choice for an authorised account and the sign-in or
     * register choice otherwise; confirm pays with the code entered.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.edit_account) {
            if (mAuthInfo != null && mAuthInfo.isAuth()) {
                showUpdateAccountDialog();
            } else {
                showRegisterAccountDialog();
            }
        } else if (view.getId() == R.id.btn_confirm && moneyInfo != null) {
            // This branch is reached only once the combineLatest in initEventAndData has enabled
            // the button. Both amounts are sent with the currency type, and the entered code is
            // trimmed before sending.
            mPresenter.payoneerPay(moneyInfo.getMoney(), moneyInfo.getEurMoney(), moneyInfo.getCurrencyType(),
                    editValidateCode.getText().toString().trim());
        }
    }

    /**
     * 注册或登录弹窗
     */
    private void showRegisterAccountDialog() {
        // Each button closes the dialog before asking for a link. The link then comes back through
        // showSignInOrRegisterLink, where true means sign-in and false means register.
        new CommonBaseDialog(this, R.layout.dialog_payoneer_account_options) {

            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.getView(R.id.img_close).setOnClickListener(view -> dismiss());
                holder.getView(R.id.btn_sign_in).setOnClickListener(view -> {
                    dismiss();
                    //登录
                    if (moneyInfo != null) {
                        mPresenter.getSignInOrRegisterLink(moneyInfo.getCurrencyType(), true);
                    }
                });

                holder.getView(R.id.btn_register).setOnClickListener(view -> {
                    dismiss();
                    //注册
                    if (moneyInfo != null) {
                        mPresenter.getSignInOrRegisterLink(moneyInfo.getCurrencyType(), false);
                    }
                });
            }
        }.full80Width().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER).showDialog(false);
    }

    /**
     * 更新Payoneer绑定弹窗
     */
    private void showUpdateAccountDialog() {
        // Index 0 updates the authorization, and any other index unbinds the account. This dialog
        // opens only when mAuthInfo reports an authorised account.
        LabelsBottomDialog.newInstance(this)
                .setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(getResources().getStringArray(R.array.payoneerAccountOptions), ""), index -> {
                    if (index == 0) {
                        //更新
                        mPresenter.updatePayoneerAuth(moneyInfo.getCurrencyType());
                    } else {
                        //解绑
                        mPresenter.removePayoneerAuth(moneyInfo.getCurrencyType());
                    }
                }).showLabelsBottomDialog();
    }

    /**
     * 发送验证码成功
     */
    @Override
    public void showSendValidateCodeSucc() {
        // Starts the resend countdown. showVerifyCodeInterval keeps the send link disabled while
        // the count is above zero.
        mPresenter.startSendCodeInterval();

        ToastHelper.normal(getString(R.string.suggestion_verify_code_sent));
    }


    /**
     * payoneer对应的账户信息
     *
     * @param authInfo
     */
    @Override
    public void showBindPayoneerAccountInfo(WalletPayoneerAuthAccountResponse.AuthInfo authInfo) {
        // A null result leaves the previous account state and view untouched.
        if (authInfo != null) {
            mAuthInfo = authInfo;
            if (authInfo.isAuth()) {
                // Writing the email also feeds the confirm-button check, so an authorised account
                // plus a typed code enables confirm.
                editAccount.setText(authInfo.getEmail());
                tvCodeSend.setEnabled(true);
                double exchangeRate = authInfo.getRate().doubleValue();
            } else {
                // Clearing the row disables both code sending and, through the empty account text,
                // the confirm button.
                editAccount.setText("");
                tvCodeSend.setEnabled(false);
            }

        }
    }


    /**
     * 更新Payoneer账户信息失败
     */
    @Override
    public void showUpdatePayoneerAccountAuthFailed() {
        // The same failure layout is reused at 249 and 315 with a different title. Here the
        // layout's own title is kept.
        new CommonBaseDialog(this, R.layout.dialog_payoneer_account_update_failed) {

            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.getView(R.id.btn_ok).setOnClickListener(view -> dismiss());
            }
        }.full80Width().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER).showDialog(false);

    }

    /**
     * 更新Payoneer账户信息成功
     */
    @Override
    public void showUpdatePayoneerAccountAuthSucc() {
        ToastHelper.normal(getString(R.string.suggestion_update_successful));
    }

    /**
     * 解绑Payoneer账户成功
     */
    @Override
    public void showRemovePayoneerAuthSucc() {
        ToastHelper.normal(getString(R.string.suggestion_unbind_successful));
        // Resets the screen to the unlinked state, the same as an unauthorised account in
        // showBindPayoneerAccountInfo.
        editAccount.setText("");
        tvCodeSend.setEnabled(false);
        // Clearing mAuthInfo makes the next tap on the account row show the sign-in/register
        // choice.
        mAuthInfo = null;

    }

    @Override
    public void showRemovePayoneerAuthFailed() {
        new CommonBaseDialog(this, R.layout.dialog_payoneer_account_update_failed) {

            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setText(R.id.tv_title, R.string.suggestion_unbind_failed);
                holder.getView(R.id.btn_ok).setOnClickListener(view -> dismiss());
            }
        }.full80Width().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER).showDialog(false);
    }


    /**
     * 验证码倒计时
     *
     * @param countDown
     */
    @Override
    public void showVerifyCodeInterval(long countDown) {
        // At zero the link is re-enabled and shows the send label again. Any other value, such as
        // 30, disables it and formats 30 into the interval label.
        if (countDown == 0) {
            if (!tvCodeSend.isEnabled()) {
                tvCodeSend.setEnabled(true);
            }
            tvCodeSend.setText(getString(R.string.send_captha));
        } else {
            if (tvCodeSend.isEnabled()) {
                tvCodeSend.setEnabled(false);
            }
            tvCodeSend.setText(getString(R.string.label_time_interval, countDown));
        }
    }

    /**
     * 登录或注册Payoneer
     *
     * @param message
     * @param signIn
     */
    @Override
    public void showSignInOrRegisterLink(String message, boolean signIn) {
        //跳转web
        // the payment module's web view: sign-in and registration are Payoneer page types there
        PaymentWebViewActivity.startActivityForResultInstance(this, "CJ", message, signIn
                ? PaymentWebViewActivity.INTENT_PAYONEER_TYPE_LOGIN : PaymentWebViewActivity.INTENT_PAYONEER_TYPE_REGISTER, 0);
    }

    /**
     * payoener支付成功
     */
    @Override
    public void showPayoneerPaySucc() {
        // The loading dialog is dismissed only if one exists. The same check guards the failure
        // and code-error callbacks.
        if (chargingLoadingDialog != null) {
            chargingLoadingDialog.dismiss();
        }
        // The success screen receives moneyInfo, which carries the final amount stored by
        // showFinalChargeAmount, and the trimmed account text, or an empty string if there is
        // none.
        WalletChargeSuccActivity.startInstanceActivity(this, moneyInfo, editAccount.getText() != null ? editAccount.getText().toString().trim() : "");
        // Tells bus subscribers that the wallet payment finished, before this screen closes.
        EventBus.getDefault().post(new WalletPayEvent(828));
        finish();
    }

    /**
     * payoneer支付失败
     */
    @Override
    public void showPayoneerPayFailed() {
        if (chargingLoadingDialog != null) {
            chargingLoadingDialog.dismiss();
        }
        new CommonBaseDialog(this, R.layout.dialog_payoneer_account_update_failed) {

            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setText(R.id.tv_title, R.string.suggestion_wallet_pay_failed);
                holder.getView(R.id.btn_ok).setOnClickListener(view -> dismiss());
            }
        }.full80Width().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER).showDialog(false);
    }

    /**
     * 验证码错误
     */
    @Override
    public void showPayoneerVerifyCodeError() {
        if (chargingLoadingDialog != null) {
            chargingLoadingDialog.dismiss();
        }
        tvVerifyCodeFailed.setVisibility(View.VISIBLE);

    }

    @Override
    public void showFinalChargeAmount(double amount) {
        if (moneyInfo != null) {
            // Keeps the final amount in moneyInfo so it reaches the success screen. The label is
            // updated even when moneyInfo is null.
            moneyInfo.setAmountReceived(amount);
        }
        tvAmountReceived.setText(getString(R.string.money_how, CommonUtils.format2DotDecimal(amount)));
    }

    /**
     * Payoneer账户注册或登录成功后, 获取绑定的账户消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPayoneerAccountEvent event) {
        // A sign-in enables code sending at once, while a registration only shows the under-review
        // notice. In both cases the account is fetched again below.
        if (event.isSignIn()) {
            ToastHelper.normal(getString(R.string.suggestion_login_successful));
            tvCodeSend.setEnabled(true);
        } else {
            ToastHelper.normal(getString(R.string.suggestion_register_reviewing_payoneer));
        }

        if (moneyInfo != null) {
            mPresenter.getBindPayoneerAccountInfo(moneyInfo.getCurrencyType());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The activity receives bus events only while its window is attached. onDetachedFromWindow
        // unregisters it, keeping each register paired with one unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing ends the click and text-change streams, so their lambdas no longer touch the
        // views after destruction.
        if (sendCodeDisposable != null && !sendCodeDisposable.isDisposed()) {
            sendCodeDisposable.dispose();
        }

        if (btnPayDisposable != null && !btnPayDisposable.isDisposed()) {
            btnPayDisposable.dispose();
        }
    }


    public static void startInstanceActivity(Context context, WalletChargeMoneyInfo moneyInfo) {
        // Does nothing when either argument is null, so the screen never starts without charge
        // details.
        if (context == null || moneyInfo == null) {
            return;
        }
        Intent intent = new Intent(context, WalletPayoneerActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, moneyInfo);
        context.startActivity(intent);
    }
}
