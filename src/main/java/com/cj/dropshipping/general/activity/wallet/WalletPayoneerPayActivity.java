/*
 * Runs the Payoneer wallet top-up screen: it shows the charge amount and the expected credited
 * amount, lets the user pick the Payoneer balance in the charge's currency, confirms in a bottom
 * dialog and asks the presenter to pay. The charge info (`moneyInfo`), the Payoneer authorization
 * with its balance list (`mAuthInfo`) and the chosen balance id (`selectBalanceId`) are shared
 * state, read by the selection logic and refreshed by presenter callbacks. Account authorization
 * and second verification open a web view. Their outcome comes back through a
 * `WebPayoneerAccountEvent` on the EventBus or through `onActivityResult`, and that triggers a
 * re-fetch of auth info or the success path.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.WalletPayEvent;
import com.cj.payment.dataCore.event.WebPayoneerAccountEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeMoneyInfo;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.payment.ui.activity.PaymentWebViewActivity;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletPayoneerPayPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.LoadingView;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.RoundingMode;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: Payoneer支付页面
 */
public class WalletPayoneerPayActivity extends BaseActivity<WalletPayoneerPayPresenter> implements WalletContract.WalletPayoneerPayView {

    /**
     * Both web view launches use this one request code; the `type` value passed with each launch
     * (2 for authorization, 3 for second verification) tells their results apart.
     */
    private static final int REQUEST_CODE_WEBVIEW = 0x2b;

    CheckBox tvUsd;
    TextView tvBalanceUsd;
    CheckBox tvEur;
    TextView tvBalanceEur;
    Button btnNext;
    TextView tvAccount;
    TextView tvChargeAmount;
    TextView tvAmountReceived;
    TextView tvBonusDeposited;
    TextView tvUsdNotEnough;
    TextView tvEurNotEnough;
    LinearLayout llaySelectUsd;
    LinearLayout llaySelectEur;
    CardView cvAccountNotFound;
    CardView llSelectMoney;


    /**
     * The charge request read from the intent; it may be null, so every use of it is guarded or
     * follows a guarded path.
     */
    private WalletChargeMoneyInfo moneyInfo;

    /**
     * The Payoneer balance id sent with the payment. It is set by the checkbox stream and by
     * `showPayoneerAuthInfo`; while it is empty, the confirm dialog will not open.
     */
    private String selectBalanceId;
    /**
     * Authorization data with the account name and its balances. It comes from the intent, or from
     * the presenter when the intent had none.
     */
    private WalletPayoneerAuthResponse.DataBean mAuthInfo;
    /**
     * Both dialogs are kept in fields so presenter callbacks can dismiss them, and so detaching
     * from the window can dismiss and null them.
     */
    private CommonBaseDialog payDialog;
    private CommonBaseDialog chargingLoadingDialog;
    private Disposable tvDisposable;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height, converted with `dip2px`, before handing back the layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_wallet_payoneer_pay;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_wallet_pay));
        // Views are bound first because every later step here reads or writes them.
        initViews();
        this.moneyInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
        this.mAuthInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        // Without charge info, the received amount, the bonus text and the server-side charge
        // amount are all left untouched.
        if (moneyInfo != null) {
            initAmountReceived();
            tvBonusDeposited.setText(getString(R.string.label_wallet_charge_benefits_tips, moneyInfo.getBenefitsRate() + "%"));
            // The presenter answers with `showFinalChargeAmount`, which replaces the local
            // estimate set just above.
            mPresenter.getWalletAmountCharge(moneyInfo.getMoney(), moneyInfo.getCurrencyType());
        }
        // Auth info is fetched only when the caller did not pass it; the answer arrives in
        // `showPayoneerAuthInfo`.
        if (mAuthInfo == null) {
            mPresenter.getPayoneerAuthInfo();
        }
        // This order matters: both boxes are cleared first, then `updateAuthSelectedMoney` may
        // check the one matching balance, and only then does `initViewObservable` subscribe. Since
        // checkedChanges emits the current state on subscribe, an already checked box still sets
        // `selectBalanceId` and enables Next.
        initChargeInfoView();
        updateAuthSelectedMoney();
        initViewObservable();
    }

    private void initViews() {
        tvChargeAmount = findViewById(R.id.tv_amount);
        tvAccount = findViewById(R.id.tv_account);
        tvUsd = findViewById(R.id.tv_usd);
        tvBalanceUsd = findViewById(R.id.tv_balance_usd);
        tvEur = findViewById(R.id.tv_eur);
        tvBalanceEur = findViewById(R.id.tv_balance_eur);
        btnNext = findViewById(R.id.btn_next);
        tvAmountReceived = findViewById(R.id.tv_amount_received);
        tvBonusDeposited = findViewById(R.id.tv_bonus_deposited);
        tvUsdNotEnough = findViewById(R.id.tv_usd_not_enough);
        tvEurNotEnough = findViewById(R.id.tv_eur_not_enough);
        llaySelectUsd = findViewById(R.id.llay_select_usd);
        llaySelectEur = findViewById(R.id.llay_select_eur);
        cvAccountNotFound = findViewById(R.id.cv_account_not_found);
        llSelectMoney = findViewById(R.id.ll_select_money);

        // Clicking a whole row is forwarded to its checkbox. A row disabled for lack of funds
        // therefore does not toggle it.
        llaySelectUsd.setOnClickListener(this::onUsdAndEurClick);
        llaySelectEur.setOnClickListener(this::onUsdAndEurClick);
        btnNext.setOnClickListener(view -> onViewClicked());
        tvAccount.setOnClickListener(view -> onAccountClicked());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rate is re-requested on every resume, including the return from a web view; the
        // answer arrives in `showUSDToEURRate`.
        mPresenter.getUSDToEURRate();
    }

    /**
     * Computes a local estimate of the credited USD amount, including the bonus rate; the
     * presenter's figure may replace it later.
     */
    private void initAmountReceived() {
        double amountReceived;
        // A currency type of 1 means a EUR charge. It is converted to USD by dividing by the
        // USD-to-EUR rate, floored to 4 decimals. With 100 EUR, a rate of 1.25 and a 5% bonus,
        // that is 100 / 1.25 = 80, times 1.05 = 84.00.
        if (moneyInfo.getCurrencyType() == 1) {
            tvChargeAmount.setText(LocalDataUtils.CURRENCY_SYMBOL_EUR + CommonUtils.format2DotDecimal(moneyInfo.getMoney()));
            amountReceived = MathUtils.multiply(
                    MathUtils.divide(moneyInfo.getMoney(), moneyInfo.getUsd2EurRate(), 4, RoundingMode.FLOOR),
                    MathUtils.add(1.0, MathUtils.divide(moneyInfo.getBenefitsRate(), 100.0, 4, RoundingMode.FLOOR)));
        } else {
            // Any other type is treated as USD and needs no conversion. For example, 100 USD with
            // a 5% bonus gives 100 × 1.05 = 105.00.
            tvChargeAmount.setText(LocalDataUtils.CURRENCY_SYMBOL_USD + CommonUtils.format2DotDecimal(moneyInfo.getMoney()));
            amountReceived = MathUtils.multiply(
                    moneyInfo.getMoney(),
                    MathUtils.add(1.0, MathUtils.divide(moneyInfo.getBenefitsRate(), 100.0, 4, RoundingMode.FLOOR)));
        }
        tvAmountReceived.setText(getString(R.string.money_how, CommonUtils.format2DotDecimal(amountReceived)));
    }

    private void initViewObservable() {
        // The filters always return true and are used for their side effects: checking one box
        // unchecks the other and stores the matching balance id. `combineLatest` then ORs the two
        // states, so Next is enabled exactly while either box is checked.
        tvDisposable = Observable.combineLatest(
                RxCompoundButton.checkedChanges(tvUsd).filter(aBoolean -> {
                    if (aBoolean) {
                        // Unchecking the other box emits `false` on its own stream, which changes
                        // nothing but the OR result.
                        tvEur.setChecked(false);
                        selectBalanceId = getBalanceId(0);
                    }
                    return true;
                }),
                RxCompoundButton.checkedChanges(tvEur).filter(aBoolean -> {
                    if (aBoolean) {
                        tvUsd.setChecked(false);
                        selectBalanceId = getBalanceId(1);
                    }
                    return true;
                }),
                (aBoolean, aBoolean2) -> aBoolean || aBoolean2)
                .subscribe(aBoolean -> {
                    btnNext.setEnabled(aBoolean);
                });
    }

    public void onUsdAndEurClick(View view) {
        if (view.getId() == R.id.llay_select_usd) {
            tvUsd.performClick();
        } else if (view.getId() == R.id.llay_select_eur) {
            tvEur.performClick();
        }
    }


    private void initChargeInfoView() {
        if (moneyInfo != null) {
            // This overwrites the text set by `initAmountReceived`, this time with the floor-mode
            // money format and the symbol looked up by currency type.
            this.tvChargeAmount.setText(LocalDataUtils.getCurrencySymbol(moneyInfo.getCurrencyType())
                    + MathUtils.formatString2DotMoneyByFloorMode(moneyInfo.getMoney()));
            this.tvUsd.setChecked(false);
            this.tvEur.setChecked(false);
            this.btnNext.setEnabled(false);
        }
    }

    /**
     * Returns the id of the first balance whose currency type matches, where 0 is USD and 1 is
     * EUR, or null when auth info, its list or a match is missing.
     */
    private String getBalanceId(int currencyType) {
        if (mAuthInfo != null && mAuthInfo.getBalanceList() != null) {
            for (WalletPayoneerAuthResponse.DataBean.BalanceBean balance : mAuthInfo.getBalanceList()) {
                if (balance.getCurrencyType() == currencyType) {
                    return balance.getBalanceId();
                }
            }
        }
        return null;
    }


    /**
     * Updates the account label and the balance selection area from the current auth info and
     * charge.
     */
    private void updateAuthSelectedMoney() {
        tvAccount.setText(mAuthInfo != null ? mAuthInfo.getAccount() : "");
        // An authorized account with no balances shows the not-found card and stops early, so the
        // selection area keeps whatever state it had.
        if (mAuthInfo != null && mAuthInfo.isAuthFlag() && CommonUtils.listIsEmpty(mAuthInfo.getBalanceList())) {
            cvAccountNotFound.setVisibility(View.VISIBLE);
            return;
        }
        if (cvAccountNotFound.getVisibility() == View.VISIBLE) {
            cvAccountNotFound.setVisibility(View.GONE);
        }
        // Only the row matching the charge currency is shown, because the payment is drawn from a
        // balance in that same currency.
        if (moneyInfo != null && mAuthInfo != null && !CommonUtils.listIsEmpty(mAuthInfo.getBalanceList())) {
            llSelectMoney.setVisibility(View.VISIBLE);
            if (moneyInfo.getCurrencyType() == 0) {//需要美元
                llaySelectUsd.setVisibility(View.VISIBLE);
                llaySelectEur.setVisibility(View.GONE);
                if (mAuthInfo != null) {
                    // Only the first balance of the charge currency is used. If there is none, the
                    // loop ends and the row keeps its previous enabled and checked state.
                    for (WalletPayoneerAuthResponse.DataBean.BalanceBean balance : mAuthInfo.getBalanceList()) {
                        if (balance.getCurrencyType() == 0) {
                            // A blank or unparseable amount is shown as 0.00, and the method
                            // returns before changing enabled or checked state.
                            if (TextUtils.isEmpty(balance.getBalanceAmount()) || !CommonUtils.canParseDouble(balance.getBalanceAmount())) {
                                tvBalanceUsd.setText(MathUtils.format2ThousandNum(0.0, 2));
                                return;
                            }
                            tvBalanceUsd.setText(MathUtils.format2ThousandNum(Double.parseDouble(balance.getBalanceAmount()), 2));
                            // The balance and the charge are compared in the same currency. For
                            // example, a balance of "50.00" against a charge of 100 disables the
                            // row and shows the not-enough hint.
                            if (Double.parseDouble(balance.getBalanceAmount()) < moneyInfo.getMoney()) {
                                tvUsd.setEnabled(false);
                                tvUsdNotEnough.setVisibility(View.VISIBLE);

                                btnNext.setEnabled(false);
                                llaySelectUsd.setEnabled(false);
                            } else {
                                llaySelectUsd.setEnabled(true);
                                tvUsd.setEnabled(true);
                                tvUsdNotEnough.setVisibility(View.GONE);
                                // Auto-checking the box with enough funds fires the checkbox
                                // stream, which stores this balance's id as `selectBalanceId`.
                                tvUsd.setChecked(true);
                                btnNext.setEnabled(true);
                            }
                            return;
                        }
                    }
                } else {
                    llaySelectUsd.setEnabled(false);
                    tvUsd.setEnabled(false);
                    tvUsd.setChecked(false);
                    btnNext.setEnabled(false);
                    tvBalanceUsd.setText(MathUtils.format2ThousandNum(0.0, 2));
                }
            } else if (moneyInfo.getCurrencyType() == 1 && !CommonUtils.listIsEmpty(mAuthInfo.getBalanceList())) {
                llaySelectUsd.setVisibility(View.GONE);
                llaySelectEur.setVisibility(View.VISIBLE);
                if (mAuthInfo != null) {
                    for (WalletPayoneerAuthResponse.DataBean.BalanceBean balance : mAuthInfo.getBalanceList()) {
                        if (balance.getCurrencyType() == 1) {
                            if (TextUtils.isEmpty(balance.getBalanceAmount()) || !CommonUtils.canParseDouble(balance.getBalanceAmount())) {
                                tvBalanceEur.setText(MathUtils.format2ThousandNum(0.0, 2));
                                return;
                            }
                            tvBalanceEur.setText(MathUtils.format2ThousandNum(Double.parseDouble(balance.getBalanceAmount()), 2));
                            if (Double.parseDouble(balance.getBalanceAmount()) < moneyInfo.getMoney()) {
                                tvEur.setEnabled(false);
                                tvEurNotEnough.setVisibility(View.VISIBLE);

                                btnNext.setEnabled(false);
                                llaySelectEur.setEnabled(false);
                            } else {
                                llaySelectEur.setEnabled(true);
                                tvEurNotEnough.setVisibility(View.GONE);
                                tvEur.setChecked(true);
                                tvEur.setEnabled(true);
                                btnNext.setEnabled(true);
                            }
                            return;
                        }
                    }
                } else {
                    llaySelectEur.setEnabled(false);
                    tvEur.setEnabled(false);
                    tvEur.setChecked(false);
                    btnNext.setEnabled(false);
                    tvBalanceEur.setText(MathUtils.format2ThousandNum(0.0, 2));
                }
            }
        } else {
            // With no charge info, no auth info or an empty balance list, the whole selection area
            // is hidden.
            llSelectMoney.setVisibility(View.GONE);
        }
    }

    @Deprecated
    private void updateAuthInfoView() {
        if (mAuthInfo != null) {
            for (WalletPayoneerAuthResponse.DataBean.BalanceBean balance : mAuthInfo.getBalanceList()) {
                if (balance.getCurrencyType() == 0) {
                    tvBalanceUsd.setText(!TextUtils.isEmpty(balance.getBalanceAmount()) && CommonUtils.canParseDouble(balance.getBalanceAmount()) ?
                            MathUtils.format2ThousandNum(Double.parseDouble(balance.getBalanceAmount()), 2)
                            : MathUtils.format2ThousandNum(0.0, 2));
                } else if (balance.getCurrencyType() == 1) {
                    tvBalanceEur.setText(!TextUtils.isEmpty(balance.getBalanceAmount()) && CommonUtils.canParseDouble(balance.getBalanceAmount()) ?
                            MathUtils.format2ThousandNum(Double.parseDouble(balance.getBalanceAmount()), 2)
                            : MathUtils.format2ThousandNum(0.0, 2));
                }
            }
        } else {
            tvBalanceUsd.setText(MathUtils.format2ThousandNum(0.0, 2));
            tvBalanceEur.setText(MathUtils.format2ThousandNum(0.0, 2));
        }
        tvUsd.setChecked(false);
        tvEur.setChecked(false);
        tvAccount.setText(mAuthInfo != null ? mAuthInfo.getAccount() : "");
        int flag = mPresenter.compareChargeToBalance(mAuthInfo, moneyInfo);
        switch (flag) {
            case -2://美元欧元均不足以支付
                tvUsd.setEnabled(false);
                tvBalanceUsd.setEnabled(false);
                tvUsdNotEnough.setVisibility(View.VISIBLE);

                tvEur.setEnabled(false);
                tvBalanceEur.setEnabled(false);
                tvEurNotEnough.setVisibility(View.VISIBLE);

                btnNext.setEnabled(false);
                break;
            case -1://美元欧元均可以付款
                tvUsd.setEnabled(true);
                tvBalanceUsd.setEnabled(true);
                tvUsdNotEnough.setVisibility(View.GONE);

                tvEur.setEnabled(true);
                tvBalanceEur.setEnabled(true);
                tvEurNotEnough.setVisibility(View.GONE);
                break;
            case 0://美元可以付，欧元不足
                tvUsd.setEnabled(true);
                tvBalanceUsd.setEnabled(true);
                tvUsdNotEnough.setVisibility(View.GONE);

                tvEur.setEnabled(false);
                tvBalanceEur.setEnabled(false);
                tvEurNotEnough.setVisibility(View.VISIBLE);
                break;
            case 1://欧元可以付，美元不足
                tvUsd.setEnabled(false);
                tvBalanceUsd.setEnabled(false);
                tvUsdNotEnough.setVisibility(View.VISIBLE);

                tvEur.setEnabled(true);
                tvBalanceEur.setEnabled(true);
                tvEurNotEnough.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Opens the bottom confirm dialog, but only after a balance id has been chosen.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(selectBalanceId)) {
            ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_please_choose_payment_method));
            return;
        }
        payDialog = new CommonBaseDialog(this, R.layout.dialog_wallet_payoneer_pay_confirm) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.getView(R.id.img_close).setOnClickListener(view -> dismiss());
                // The amount text and the pay action are bound only while a box is checked, so the
                // Pay button does nothing otherwise.
                if (tvUsd.isChecked() || tvEur.isChecked()) {
                    viewHolder.setText(R.id.tv_charge_amount, tvChargeAmount.getText().toString());
                    viewHolder.setOnClick(R.id.btn_pay, view -> onPayClick());
                }
            }
        }.fullWidth()
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    public void onPayClick() {
        // Sends both the charge amount and its EUR amount, the currency type and the chosen
        // balance id. The outcome arrives as `showPayoneerPaySucc`, `showPayoneerSecondVerify` or
        // `showPayoneerPayFailed`.
        mPresenter.payoneerPay(moneyInfo.getMoney(),
                moneyInfo.getEurMoney(),
                moneyInfo.getCurrencyType(),
                selectBalanceId,
                null);
        // This loading dialog cannot be cancelled by the user. It stays up until one of the
        // outcome callbacks, or detaching from the window, dismisses it.
        chargingLoadingDialog = new CommonBaseDialog(this, R.layout.dialog_charing_loading) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.setViewGone(R.id.img_close);
            }
        }.full80Width()
                .setDialogDismissListener(dialog -> {
                    // On dismiss, the loading animation is stopped if it is still running, after
                    // checking that the view exists in the dialog.
                    if (chargingLoadingDialog.getViewById(R.id.loadingview) == null) {
                        return;
                    }
                    LoadingView loadingView = (LoadingView) chargingLoadingDialog.getViewById(R.id.loadingview);
                    if (loadingView != null && loadingView.isStart()) {
                        loadingView.stop();
                    }
                })
                .setRootViewMargins(0, 0, 0, DpPxUtils.dip2px(this, 180.0F))
                .setCanceledOnTouchOutside(false)
                .setCancelAble(false)
                .setGravity(Gravity.BOTTOM)
                .showDialog(false);
    }

    public void onAccountClicked() {
        // Tapping the account starts re-authorization: the presenter returns an auth URL through
        // `showPayoneerAuthUrlLink`.
        reloadAuth();
    }

    @Override
    public void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean authInfo) {
        // The new auth info may carry different balance ids, so the views are refreshed from it
        // first.
        this.mAuthInfo = authInfo;
        updateAuthSelectedMoney();
        if (mAuthInfo == null) {
            ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_auth_failed));
        } else if (tvUsd.isChecked()) {
            this.selectBalanceId = getBalanceId(0);
        } else if (tvEur.isChecked()) {
            this.selectBalanceId = getBalanceId(1);
        }
    }

    @Override
    public void showPayoneerAuthUrlLink(String authUrl) {
        if (!TextUtils.isEmpty(authUrl)) {
            // Type 2 marks this web view as account authorization. Its result comes back as a
            // `WebPayoneerAccountEvent` of type 2.
            PaymentWebViewActivity.startActivityForResultInstance(this
                    , getString(R.string.label_wallet_payoneer)
                    , authUrl, 2, REQUEST_CODE_WEBVIEW);
        }
    }

    @Override
    public void showFinalChargeAmount(double amount) {
        if (moneyInfo != null) {
            // The presenter's credited amount is stored on the charge info, so the success screen
            // receives it.
            moneyInfo.setAmountReceived(amount);
        }
        tvAmountReceived.setText(getString(R.string.money_how, CommonUtils.format2DotDecimal(amount)));
    }


    @Override
    public void showPayoneerPaySucc() {
        if (chargingLoadingDialog != null) {
            chargingLoadingDialog.dismiss();
        }
        // The success screen gets the charge info and the trimmed account label. The event posted
        // next tells other subscribers that a wallet payment happened, and the activity then
        // closes.
        WalletChargeSuccActivity.startInstanceActivity(this, moneyInfo, tvAccount.getText() != null ? tvAccount.getText().toString().trim() : "");
        EventBus.getDefault().post(new WalletPayEvent(828));
        finish();
    }

    @Override
    public void showPayoneerSecondVerify(String verify2Url) {
        // Both dialogs are dismissed before the verification page opens. Type 3 marks that page,
        // and its result returns as an event of type 3 or through `onActivityResult`.
        if (chargingLoadingDialog != null) {
            chargingLoadingDialog.dismiss();
        }
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (!TextUtils.isEmpty(verify2Url)) {
            PaymentWebViewActivity.startActivityForResultInstance(this
                    , getString(R.string.label_wallet_payoneer)
                    , verify2Url, 3, REQUEST_CODE_WEBVIEW);
        }
    }

    /**
     * 支付失败
     */
    @Override
    public void showPayoneerPayFailed() {
        // Closes the loading and confirm dialogs, then shows a centered, cancellable failure
        // dialog with an OK button.
        if (chargingLoadingDialog != null) {
            chargingLoadingDialog.dismiss();
        }
        if (payDialog != null) {
            payDialog.dismiss();
        }
        new CommonBaseDialog(this, R.layout.dialog_payoneer_account_update_failed) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setText(R.id.tv_title, R.string.suggestion_wallet_pay_failed);
                holder.getView(R.id.btn_ok).setOnClickListener(view -> {
                    dismiss();
                });
            }
        }
                .full80Width()
                .setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER)
                .showDialog(false);
    }

    @Override
    public void showUSDToEURRate(double rate) {
        // Zero or negative rates are ignored, so the last rate stored on the charge info is kept.
        if (rate > 0) {
            if (moneyInfo != null) {
                moneyInfo.setUsd2EurRate(rate);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus registration follows window attachment, so web view events are received only
        // while the window is attached.
        EventBus.getDefault().register(WalletPayoneerPayActivity.this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(WalletPayoneerPayActivity.this);
        // The dialogs are dismissed and nulled here, so later presenter callbacks skip them
        // through their null checks.
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        if (chargingLoadingDialog != null) {
            chargingLoadingDialog.dismiss();
            chargingLoadingDialog = null;
        }
    }

    /**
     * Events are delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPayoneerAccountEvent event) {
        // For type 2, a successful authorization re-fetches the auth info; for type 3, a
        // successful second verification takes the same path as a successful payment.
        if (event.getType() == 2) {
            if (event.isSucc()) {
                mPresenter.getPayoneerAuthInfo();
            } else {
                ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_auth_failed));
            }
        } else if (event.getType() == 3) {
            if (event.isSucc()) {
                showPayoneerPaySucc();
            } else {
                ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_second_auth_failed));
            }
        }
    }

    private void reloadAuth() {
        mPresenter.getPayoneerAuthLink();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from this screen's web view with data is handled. The `type`
        // extra defaults to -1, which is ignored.
        if (requestCode == REQUEST_CODE_WEBVIEW && resultCode == RESULT_OK && data != null) {
            int type = data.getIntExtra("type", -1);
            if (type == 3) {
                mPresenter.getPayoneerAuthInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the checkbox subscription stops the stream from updating fields and views
        // after destroy.
        if (tvDisposable != null && !tvDisposable.isDisposed()) {
            tvDisposable.dispose();
        }
    }

    public static void startInstanceActivity(Context context, WalletChargeMoneyInfo info,
            WalletPayoneerAuthResponse.DataBean bean) {
        // The extra keys match those read in `initEventAndData`. A null auth bean makes the screen
        // fetch auth info itself.
        context.startActivity(new Intent(context, WalletPayoneerPayActivity.class)
                .putExtra(START_ACTIVITY_INTENT, bean)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, info));
    }
}
