/*
 * Drives the wallet withdrawal screen, where the user picks a payout method, enters an amount, an
 * account and an emailed or texted verification code, then submits. The balance and fee rate come
 * first from the launching Intent and are then replaced by the presenter's wallet info. Three text
 * fields are combined into one Rx stream that checks the amount against the balance and enables
 * the send-code and confirm buttons. The presenter reports back through the view callbacks: method
 * list, wallet info, countdown ticks, code and withdrawal results. Shared state (balance, fee
 * rate, selected method, countdown flag) is read by both the stream and the callbacks.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayMethodTemplate;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletWithdrawalAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

public class WalletWithdrawalActivity extends BaseActivity<WalletWithdrawalAppPresenter> implements WalletContract.WalletWithdrawalView {


    /**
     * View references, all bound by initViews; they are null until initEventAndData runs.
     */
    TextView tvTotalAmount;
    NoNestedRecyclerView rvPaymentMenthod;
    EditText editWithdrawalAmount;
    TextView tvAll;
    TextView tvAmountOverLimitTips;
    EditText editWithdrawalAccount;
    TextView tvFees;
    EditText editValidateCode;
    TextView tvCodeSend;
    Button btnConfirm;
    TextView tvVerifyCodeFailed;
    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }
    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    /**
     * Upper bound for a valid amount; stays 0 until the Intent extra or showWalletInfo sets it.
     */
    private double mBalance;
    private double mFeesRate;
    /**
     * Starts as Payoneer and is overwritten by PayMethodAdapter.convert whenever a selected item
     * is bound.
     */
    private LocalDataUtils.PayMethodEnum selPayMethod = LocalDataUtils.PayMethodEnum.PAYONNER;
    private Disposable sendCodeDisposable;
    /**
     * True while the resend countdown runs; set by showVerifyCodeInterval and read wherever
     * tvCodeSend is enabled.
     */
    private boolean mCodeCounting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_withdrawal;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_wallet_withdrawal));
        // Views must be bound before the adapter setup, input filters and click streams below
        // touch them.
        initViews();

        initPayMethodRv();

        initEditAmount();

        // throttleFirst drops repeat taps within one second so one tap sends one code request.
        sendCodeDisposable = RxView.clicks(tvCodeSend)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Amount parsing repeats bAmountPassed: if canParseDouble rejects the text and
                    // it ends with '.', the digits before the dot are used; otherwise the amount
                    // stays 0.
                    double sendAmount = 0d;
                    if (!CommonUtils.strIsEmpty(editWithdrawalAmount.getText())) {
                        if (CommonUtils.canParseDouble(editWithdrawalAmount.getText().toString())) {
                            sendAmount = Double.parseDouble(editWithdrawalAmount.getText().toString());
                        } else {
                            if (editWithdrawalAmount.getText().toString().lastIndexOf(".") == editWithdrawalAmount.getText().toString().length() - 1
                                    && CommonUtils.canParseDouble(editWithdrawalAmount.getText().toString().substring(0, editWithdrawalAmount.getText().toString().length() - 1))) {
                                sendAmount = Double.parseDouble(editWithdrawalAmount.getText().toString().substring(0, editWithdrawalAmount.getText().toString().length() - 1));
                            }
                        }
                    }
                    // Payoneer minimum of MONEY_LESS_THAN applies only when the app-level flag is
                    // on; e.g. 30 gives the tip toast and no request.
                    if (selPayMethod == LocalDataUtils.PayMethodEnum.PAYONNER &&
                            APPController.getInstance().showWithdrawalPayoneerLessThanLimit() &&
                            MathUtils.subtract(sendAmount, MONEY_LESS_THAN) < 0) {
                        ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_withdrawal_less_than_tips, MONEY_LESS_THAN));
                        return;
                    }
                    // An empty or unparseable amount leaves sendAmount at 0, so nothing is sent.
                    if (sendAmount <= 0) {
                        return;
                    }
                    if (!CommonUtils.strIsEmpty(editWithdrawalAmount.getText())) {
                        mPresenter.sendVerifyCode(sendAmount, "");
                    }
                });

        // Method list arrives later in showWithdrawalMethodData; until then no method item can be
        // tapped.
        mPresenter.getWithdrawalMethodData();


        // A default of -1 marks a missing balance extra, leaving mBalance at 0 and the hint at
        // "0".
        double amount = getIntent().getDoubleExtra(START_ACTIVITY_INTENT, -1);
        // Fee rate is a percentage, shown with a '%' suffix, e.g. 2.5 becomes "2.5%".
        mFeesRate = getIntent().getDoubleExtra(START_ACTIVITY_INTENT_BUNDLE, 0);
        tvFees.setText(getString(R.string.label_withdraw_fees_rate_tips, mFeesRate + "%"));
        if (amount >= 0) {
            mBalance = amount;
            tvTotalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(amount)));
            editWithdrawalAmount.setHint(getString(R.string.hint_wallet_withdrawal_amount_new, MathUtils.formatString2DotMoneyByFloorMode(amount)));
        } else {
            editWithdrawalAmount.setHint(getString(R.string.hint_wallet_withdrawal_amount_new, "0"));
        }

        // Wallet info replaces the Intent balance and fee rate once it arrives.
        mPresenter.getWalletInfo();

        // "-1" parses to a value never above a non-negative balance, so this call only sets the
        // tip line for the current method; its result is discarded.
        bAmountPassed("-1");
    }


    private void initViews() {
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        rvPaymentMenthod = findViewById(R.id.rv_payment_menthod);
        editWithdrawalAmount = findViewById(R.id.edit_withdrawal_amount);
        tvAll = findViewById(R.id.tv_all);
        tvAmountOverLimitTips = findViewById(R.id.tv_amount_over_limit_tips);
        editWithdrawalAccount = findViewById(R.id.edit_withdrawal_account);
        tvFees = findViewById(R.id.tv_fees);
        editValidateCode = findViewById(R.id.edit_validate_code);
        tvCodeSend = findViewById(R.id.tv_code_send);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvVerifyCodeFailed = findViewById(R.id.tv_verify_code_failed);
        // Both clicks go to onViewClicked, which branches on the view id.
        tvAll.setOnClickListener(this::onViewClicked);
        btnConfirm.setOnClickListener(this::onViewClicked);
    }

    private Disposable btnPayDisposable;

    /**
     * Integer-digit limit for the amount filter; onViewClicked also uses MAX_LEN_TOTAL_INTEGER+2
     * (12) as the longest text it writes into the field.
     */
    private static final int MAX_LEN_TOTAL_INTEGER = 10;
    private void initEditAmount() {
        WordUtils.setEmojiFilterToTextView(editWithdrawalAccount);
        WordUtils.setEmojiFilterToTextView(editValidateCode);
        // Filter limits the amount to MAX_LEN_TOTAL_INTEGER integer digits and two decimals.
        editWithdrawalAmount.setFilters(WordUtils.setLimit2DotNumber(MAX_LEN_TOTAL_INTEGER,true, editWithdrawalAmount));

        // combineLatest re-runs the check on every edit of any of the three fields; textChanges
        // emits each field's current text on subscribe, so the buttons get a state at once.
        btnPayDisposable = Observable.combineLatest(
                RxTextView.textChanges(editWithdrawalAmount),
                RxTextView.textChanges(editWithdrawalAccount),
                RxTextView.textChanges(editValidateCode),
                (amount, account, code) -> {
                    // The send-code button follows amount validity and the countdown, not account or code.
                    boolean bAmountOk = bAmountPassed(amount);
                    if(bAmountOk && !mCodeCounting){
                        tvCodeSend.setEnabled(true);
                    }else{
                        tvCodeSend.setEnabled(false);
                    }
                    // Confirm needs a passing amount plus a non-blank account and code.
                    return bAmountOk && !CommonUtils.strIsEmptyOrNullCharacter(account) && !CommonUtils.strIsEmptyOrNullCharacter(code);
                })
                .subscribe(canCheckout -> btnConfirm.setEnabled(canCheckout));
    }

    /**
     * 检测输入提现金额是否满足
     */
    private boolean bAmountPassed(CharSequence amount) {
        // Empty text keeps withdrawalMoney at 0, which passes unless the balance is negative.
        double withdrawalMoney = 0d;
        boolean bAmountOk = true;
        if (!CommonUtils.strIsEmpty(amount)) {
            if (CommonUtils.canParseDouble(amount.toString())) {
                withdrawalMoney = Double.parseDouble(amount.toString());
            } else {
                // If canParseDouble rejects text ending in '.', the part before the dot is still
                // checked against the balance for the tip, but the amount fails; e.g. a rejected
                // "12." yields 12 and false.
                if (amount.toString().lastIndexOf(".") == amount.toString().length() - 1) {
                    String realWithdrawalMoney = amount.toString().substring(0, amount.toString().length() - 1);
                    if (CommonUtils.canParseDouble(realWithdrawalMoney)) {
                        withdrawalMoney = Double.parseDouble(realWithdrawalMoney);
                    }
                    bAmountOk = false;
                }
            }
        }

        // Over-balance amounts fail and show the red limit tip, taking precedence over the
        // Payoneer tip.
        if (withdrawalMoney > mBalance) {
            bAmountOk = false;
            tvAmountOverLimitTips.setVisibility(View.VISIBLE);
            tvAmountOverLimitTips.setTextColor(ContextCompat.getColor(this, R.color.text_label_red));
            tvAmountOverLimitTips.setText(R.string.label_exceed_the_withdrawal_limit);
        } else {
            // Payoneer minimum is only shown here as a gray tip; the pass result is not changed,
            // and the minimum is enforced by the send-code and confirm handlers.
            if (selPayMethod == LocalDataUtils.PayMethodEnum.PAYONNER &&
                    APPController.getInstance().showWithdrawalPayoneerLessThanLimit()) {
                tvAmountOverLimitTips.setVisibility(View.VISIBLE);
                tvAmountOverLimitTips.setTextColor(ContextCompat.getColor(this, R.color.text_label_gray));
                tvAmountOverLimitTips.setText(getString(R.string.hint_wallet_withdrawal_payoneer_less_than_50, MONEY_LESS_THAN));
            } else {
                tvAmountOverLimitTips.setVisibility(View.GONE);
            }
        }
        return bAmountOk;
    }

    private void initPayMethodRv() {
        // Spacing between method cards, with none after the last card.
        DividerDecoration divider = DividerDecoration.newHorizontalDividerWithMargin(this, 0, R.drawable.divider_horizontal_transparent_x16dp);
        divider.setDrawLast(false);
        rvPaymentMenthod.addItemDecoration(divider);
        // Snaps the horizontally scrolled method list so a card settles in place after a fling.
        new LinearSnapHelper().attachToRecyclerView(rvPaymentMenthod);
    }

    @Override
    public void showWalletInfo(WalletInfoResponse.DataBean data) {
        // Server balance and fee rate overwrite the Intent values.
        mBalance = data.getWithdrawBalance();
        tvTotalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mBalance)));
        editWithdrawalAmount.setHint(getString(R.string.hint_wallet_withdrawal_amount_new, MathUtils.formatString2DotMoneyByFloorMode(mBalance)));

        mFeesRate = data.getWithdrawalRatio();
        tvFees.setText(getString(R.string.label_withdraw_fees_rate_tips, mFeesRate + "%"));

        // combineLatest only fires on text changes, so the button states are recomputed here
        // against the new balance.
        boolean bAmountOk = bAmountPassed(editWithdrawalAmount.getText());
        tvCodeSend.setEnabled(bAmountOk && !mCodeCounting);
        btnConfirm.setEnabled(bAmountOk && !CommonUtils.strIsEmptyOrNullCharacter(editWithdrawalAccount.getText()) && !CommonUtils.strIsEmptyOrNullCharacter(editValidateCode.getText()));
    }

    @Override
    public void showWithdrawalMethodData(List<WalletPayMethodTemplate> list) {
        if(CommonUtils.listIsEmpty(list)){
            return;
        }

        // Adapter is built only once; later lists are ignored.
        if(rvPaymentMenthod.getAdapter() == null) {
            PayMethodAdapter payMethodAdapter = new PayMethodAdapter(list);
            payMethodAdapter.bindToRecyclerView(rvPaymentMenthod);
            payMethodAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
                WalletPayMethodTemplate clickData = payMethodAdapter.getItem(pos);
                if(R.id.img_pay_method == view.getId() && clickData != null){
                    // Single selection: the tapped item is selected and every other selected item
                    // is cleared.
                    clickData.setSel(true);
                    for (WalletPayMethodTemplate method : payMethodAdapter.getData()) {
                        if(method.isSel() && method != clickData){
                            method.setSel(false);
                        }
                    }
                    // Rebinding runs convert, which stores the selected method in selPayMethod and
                    // refreshes the tip line.
                    payMethodAdapter.notifyDataSetChanged();
                    rvPaymentMenthod.smoothScrollToPosition(pos);
                    // Account hint follows the chosen method.
                    if(clickData.getMethodEnum() == LocalDataUtils.PayMethodEnum.PAYONNER){
                        editWithdrawalAccount.setHint(R.string.hint_wallet_payoneer_account);
                    }else if(clickData.getMethodEnum() == LocalDataUtils.PayMethodEnum.PAYPAL){
                        editWithdrawalAccount.setHint(R.string.hint_wallet_paypal_account);
                    }
                }
            });
        }
    }

    @Override
    public void showVerifyCodeInterval(long second) {
        // A zero tick ends the countdown and re-enables sending; any other value shows the
        // remaining seconds and keeps the button disabled.
        mCodeCounting = second != 0;
        if(second == 0){
            if(!tvCodeSend.isEnabled()){
                tvCodeSend.setEnabled(true);
            }
            tvCodeSend.setText(getString(R.string.send_captha));
        }else{
            if(tvCodeSend.isEnabled()){
                tvCodeSend.setEnabled(false);
            }
            tvCodeSend.setText(getString(R.string.label_time_interval, second));
        }
    }

    @Override
    public void showSendVerifyCodeSucc() {
        ToastHelper.normal(getString(R.string.suggestion_verify_code_sent));
        // Countdown starts only after the server confirms the code was sent.
        mPresenter.startSendCodeInterval();
    }

    @Override
    public void showVerifyCodeError() {
        tvVerifyCodeFailed.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWithdrawSucc() {
        ToastHelper.normal(getString(R.string.suggest_wallet_withdrawal_confirmed_success));
        // Success screen gets the entered amount, the current fee rate and the trimmed account,
        // and this screen closes.
        WalletWithdrawalSuccActivity.startInastanceActivity(WalletWithdrawalActivity.this,
                Double.parseDouble(editWithdrawalAmount.getText().toString()),
                mFeesRate,
                editWithdrawalAccount.getText().toString().trim());
        finish();
    }

    @Override
    public void showWithdrawFailed() {
        // Failure dialog reuses a dialog layout with its title replaced; tapping OK or outside
        // closes it.
        new CommonBaseDialog(this, R.layout.dialog_payoneer_account_update_failed) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setText(R.id.tv_title, R.string.suggestion_wiretransfer_charging_failed);
                holder.getView(R.id.btn_ok).setOnClickListener(view -> {
                    dismiss();
                });
            }
        }.full80Width()
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.CENTER)
                .showDialog(false);
    }

    /**
     * Cap for the "all" fill; larger balances fill as this value.
     */
    private static final double MAX_WITHDRAWAL_AMOUNT = 999999999999d;
    /**
     * Payoneer minimum amount, used only while showWithdrawalPayoneerLessThanLimit is true.
     */
    private static final int MONEY_LESS_THAN = 50;
    public void onViewClicked(View view) {
        // Fill-all picks text by size: above the cap it is the cap, an integer part of 12 or more
        // digits drops the decimals, otherwise the balance is formatted as money.
        if (view.getId() == R.id.tv_all) {
            String withDrawalAmount;
            if(MathUtils.subtract(mBalance, MAX_WITHDRAWAL_AMOUNT) > 0){
                withDrawalAmount = "999999999999";
            }else if(String.valueOf(Double.valueOf(mBalance).longValue()).length() >= MAX_LEN_TOTAL_INTEGER+2){
                withDrawalAmount = String.valueOf(Double.valueOf(mBalance).longValue());
            }else{
                withDrawalAmount = MathUtils.formatString2DotMoneyByFloorMode(mBalance);
            }

            // Text longer than 12 characters is cut to 12, e.g. "1234567890.12" becomes
            // "1234567890.1".
            if(withDrawalAmount.length() > MAX_LEN_TOTAL_INTEGER+2){
                withDrawalAmount = withDrawalAmount.substring(0, MAX_LEN_TOTAL_INTEGER+2);
            }
            // A cut that ends on '.' loses the dot, e.g. "12345678901." becomes "12345678901".
            if(withDrawalAmount.lastIndexOf(".") == withDrawalAmount.length()-1){
                withDrawalAmount = withDrawalAmount.substring(0, withDrawalAmount.length() - 1);
            }
            editWithdrawalAmount.setText(withDrawalAmount);
            // Moves the cursor to the end of the filled text.
            Selection.setSelection(editWithdrawalAmount.getText(), editWithdrawalAmount.getText().length());
        } else if (view.getId() == R.id.btn_confirm) {
            // Amount must parse whole here; text that only bAmountPassed's trailing-dot path
            // accepts gets the invalid-money toast.
            if(CommonUtils.canParseDouble(editWithdrawalAmount.getText().toString())){
                double withdrawalMoeny = Double.parseDouble(editWithdrawalAmount.getText().toString());
                if (selPayMethod == LocalDataUtils.PayMethodEnum.PAYONNER &&
                        APPController.getInstance().showWithdrawalPayoneerLessThanLimit() &&
                        withdrawalMoeny < MONEY_LESS_THAN) {
                    ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_withdrawal_less_than_tips, MONEY_LESS_THAN));
                    return;
                }
                // Request carries the amount, trimmed account and code, and the selected method's
                // code; the result arrives in showWithdrawSucc or showWithdrawFailed.
                mPresenter.withdraw(withdrawalMoeny,
                        editWithdrawalAccount.getText().toString().trim(),
                        editValidateCode.getText().toString().trim(),
                        selPayMethod.getCode());
            }else{
                ToastHelper.normal(getString(R.string.suggestion_please_input_correct_money));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends both click and text subscriptions so their callbacks stop touching views after
        // destroy.
        if (sendCodeDisposable != null && !sendCodeDisposable.isDisposed()) {
            sendCodeDisposable.dispose();
        }

        if (btnPayDisposable != null && !btnPayDisposable.isDisposed()) {
            btnPayDisposable.dispose();
        }
    }

    /**
     * Inner class so binding can update the activity's selPayMethod and amount tip.
     */
    public class PayMethodAdapter extends BaseQuickAdapter<WalletPayMethodTemplate, BaseViewHolder> {


        PayMethodAdapter(List<WalletPayMethodTemplate> data) {
            super(R.layout.item_viewpager_wallet_pay_method, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WalletPayMethodTemplate item) {
            if(item == null){ return; }
            switch (item.getMethodEnum()) {
                case PAYONNER:
                    helper.setImageResource(R.id.img_pay_method, R.mipmap.ic_wallet_payoneer);
                    helper.setText(R.id.tv_pay_method_name, R.string.label_pay_method_payoneer);
                    break;
                case PAYPAL:
                    helper.setImageResource(R.id.img_pay_method, R.mipmap.ic_wallet_paypal);
                    helper.setText(R.id.tv_pay_method_name, R.string.label_pay_method_paypal);
                    break;
            }
            // Selection indicator mirrors the item's sel flag.
            helper.getView(R.id.img_selected).setSelected(item.isSel());
            // The selected method becomes selPayMethod each time its item is bound, so the
            // Payoneer rules follow the list state.
            if(item.isSel()){
                selPayMethod = item.getMethodEnum();
                bAmountPassed(editWithdrawalAmount.getText());
            }
            // Image clicks go to the item-child listener set in showWithdrawalMethodData.
            helper.addOnClickListener(R.id.img_pay_method);
        }
    }

    /**
     * @param context       上下文
     * @param balance       账户余额
     * @param combineFees   提现手续费
     */
    public static void startInstanceActivity(Context context, double balance, double combineFees) {
        // Balance and fee rate travel as extras read back in initEventAndData.
        Intent intent = new Intent(context, WalletWithdrawalActivity.class)
                .putExtra(START_ACTIVITY_INTENT, balance)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, combineFees);
        context.startActivity(intent);
    }
}
