/*
 * Lets the user pay an order from a linked Payoneer wallet in USD or EUR. It reads a
 * SendPayRequest, and optionally auth info that is already loaded, from the intent, then shows the
 * price and wallet balances. The presenter's compareChargeToBalance decides which currency may be
 * picked. An Rx stream keeps the two check boxes mutually exclusive, enables the next button and
 * records the chosen balance id. The next button opens a bottom confirmation dialog that sets
 * payPrice and currencyType before calling payPayoneer. Linking and second verification open
 * PaymentWebViewActivity with flags 2 and 3; their outcomes return through EventBus or
 * onActivityResult, and a successful payment ends in showPaySucc.
 */
package com.cj.dropshipping.general.activity.payment;

import android.app.Activity;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.WebPayoneerAccountEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.request.SendPayRequest;
import com.cj.dropshipping.general.activity.web.PaymentWebViewActivity;
import com.cj.dropshipping.general.mvp.contract.payment.OrderPayConstract;
import com.cj.dropshipping.general.mvp.presenter.payment.OrderPayForPayoneerInfoPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;
import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.PaySuccessEvent;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderPayForPayoneerActivity extends BaseActivity<OrderPayForPayoneerInfoPresenter> implements OrderPayConstract.OrderPayPayoneerView {
    @BindView(R.id.llay_select_eur) LinearLayout llaySelectEur;
    @BindView(R.id.llay_select_usd) LinearLayout llaySelectUsd;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.tv_balance_usd) TextView tvBalanceUsd;
    @BindView(R.id.tv_use_usd) TextView tvUsdNotEnough;
    @BindView(R.id.tv_balance_eur) TextView tvBalanceEur;
    @BindView(R.id.tv_use_eur) TextView tvEurNotEnough;
    @BindView(R.id.tv_usd) CheckBox tvUsd;
    @BindView(R.id.tv_eur) CheckBox tvEur;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.tv_amount) TextView tvAmount;
    @BindView(R.id.cv_select_money) CardView cvSelectMoney;
    @BindView(R.id.cv_account_not_found) CardView cvAccountNotFound;

    /**
     * One request code serves both web flows; the flag passed with it (2 for linking, 3 for second
     * verification) and the returned "type" extra tell them apart.
     */
    private static final int REQUEST_CODE_WEBVIEW = 43;

    private boolean bFirstCreate = true;
    /**
     * Request read from the intent. Its price is set to "0.00" when empty, and the confirm dialog
     * writes payPrice and currencyType into it just before it is sent.
     */
    private SendPayRequest mSendPayRequest;
    /**
     * Balance id of the checked currency. It is null when nothing is chosen or no balance matches,
     * and onNextClick refuses to continue while it is empty.
     */
    private String selectBalanceId;
    /**
     * Wallet auth data, taken from the intent or later from showPayoneerAuthInfo; while it is null
     * the balances show as zero.
     */
    private WalletPayoneerAuthResponse.DataBean mAuthInfo;
    /**
     * Held so onDestroy can dispose of the check-box stream and the throttled click stream.
     */
    private Disposable tvDisposable,nextDisposable;
    /**
     * Kept in a field so the pay button's handler inside the dialog can dismiss the dialog that
     * owns it.
     */
    CommonBaseDialog payDialog;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this,DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_order_pay_for_payoneer;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_pay));

        bFirstCreate = true;

        // The screen is set up only when a request is passed; otherwise the views and streams stay
        // uninitialised.
        if (getIntent().getSerializableExtra(START_ACTIVITY_INTENT) != null) {
            mSendPayRequest = (SendPayRequest) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
            // Auth info is optional; it is null when the activity is launched through the
            // two-argument starter.
            mAuthInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);

            // An empty price is replaced first because the price goes through Double.parseDouble
            // here, in updateAuthInfoView and in the dialog, and an empty string would throw
            // NumberFormatException.
            if(TextUtils.isEmpty(mSendPayRequest.getPrice())) mSendPayRequest.setPrice("0.00");
            tvAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(mSendPayRequest.getPrice()))));

            // Both boxes start unchecked and the button disabled before the stream subscribes, so
            // the stream's first combined value (false, false) matches the disabled state.
            initEurView();

            initViewObservable();

            // Without preloaded auth info the presenter's initData runs; with it, only the
            // exchange rate is fetched and the UI is built at once from the passed data.
            if(null == mAuthInfo) mPresenter.initData();
            else {
                mPresenter.getUSDToEURRate();//获取汇率
                updateUI();
            }
        }

    }

    //初始化选择款项
    private void initEurView(){
        tvUsd.setChecked(false);
        tvEur.setChecked(false);

        btnNext.setEnabled(false);
    }

    private void initViewObservable(){
        // When a box becomes checked, its stream unchecks the other box and stores that currency's
        // balance id (0 for USD, 1 for EUR). The filters pass every value through and act only
        // through these side effects. combineLatest then enables next while either box is checked,
        // so switching from USD to EUR ends with the button enabled.
        tvDisposable = Observable.combineLatest(RxCompoundButton.checkedChanges(tvUsd).filter(changed -> {
            if(changed) {
                tvEur.setChecked(false);

                selectBalanceId = getBalanceId(0);
                return true;
            }
            return true;
        }), RxCompoundButton.checkedChanges(tvEur).filter(changed -> {
            if(changed){
                tvUsd.setChecked(false);

                selectBalanceId = getBalanceId(1);
                return true;
            }

            return true;
        }), (changed1, changed2) -> changed1 || changed2).subscribe(changed -> btnNext.setEnabled(changed));

        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens only one dialog.
        nextDisposable = RxView.clicks(btnNext).throttleFirst(1000, TimeUnit.MILLISECONDS).
                subscribe(o -> onNextClick());
    }

    /**
     * Returns the id of the first balance whose currencyType equals the argument. It returns null
     * when the auth info, its balance list or a match is missing.
     */
    private String getBalanceId(int currency){
        if(mAuthInfo != null && mAuthInfo.getBalanceList() != null){
            for(WalletPayoneerAuthResponse.DataBean.BalanceBean balanceBean:mAuthInfo.getBalanceList()){
                if(balanceBean.getCurrencyType() == currency){
                    return balanceBean.getBalanceId();
                }
            }
        }

        return null;
    }

    /**
     * When the account is authorised but reports no balances, only the not-found card is shown,
     * and the balance and selection setup below is skipped.
     */
    private void updateAuthInfoView(){
        tvAccount.setText(mAuthInfo != null ? mAuthInfo.getAccount():"");
        if(mAuthInfo != null && mAuthInfo.isAuthFlag() && CommonUtils.listIsEmpty(mAuthInfo.getBalanceList())){
            cvAccountNotFound.setVisibility(View.VISIBLE);
        }else{
            if(cvAccountNotFound.getVisibility() == View.VISIBLE){
                cvAccountNotFound.setVisibility(View.GONE);
            }
            // Missing auth info or an empty list still shows the selector, with both balances
            // formatted as zero.
            if(mAuthInfo == null || CommonUtils.listIsEmpty(mAuthInfo.getBalanceList())){
                cvSelectMoney.setVisibility(View.VISIBLE);
                tvBalanceUsd.setText(MathUtils.format2ThousandNum(0.0, 2));
                tvBalanceEur.setText(MathUtils.format2ThousandNum(0.0, 2));
            }else {
                cvSelectMoney.setVisibility(View.VISIBLE);
                for (WalletPayoneerAuthResponse.DataBean.BalanceBean balanceBean : mAuthInfo.getBalanceList()) {
                    if (balanceBean.getCurrencyType() == 0) {
                        // Empty or unparseable balance amounts fall back to zero instead of
                        // throwing.
                        tvBalanceUsd.setText(!TextUtils.isEmpty(balanceBean.getBalanceAmount()) && CommonUtils.canParseDouble(balanceBean.getBalanceAmount()) ?
                                MathUtils.format2ThousandNum(Double.parseDouble(balanceBean.getBalanceAmount()), 2) : MathUtils.format2ThousandNum(0.0, 2));
                    } else if (balanceBean.getCurrencyType() == 1) {
                        tvBalanceEur.setText(!TextUtils.isEmpty(balanceBean.getBalanceAmount()) && CommonUtils.canParseDouble(balanceBean.getBalanceAmount()) ?
                                MathUtils.format2ThousandNum(Double.parseDouble(balanceBean.getBalanceAmount()), 2) : MathUtils.format2ThousandNum(0.0, 2));
                    }
                }
            }

            // Clearing both boxes resets the selection, which through the Rx stream also disables
            // next, before availability is recomputed.
            tvUsd.setChecked(false);
            tvEur.setChecked(false);

            // The presenter's result sets which currencies can be chosen. 1 disables USD and shows
            // its shortfall note, 0 does the same for EUR, -1 enables both, and -2 disables both
            // and the next button. Any other value leaves the previous enabled states.
            switch (mPresenter.compareChargeToBalance(mAuthInfo,Double.parseDouble(mSendPayRequest.getPrice()))){
                case 1:
                    llaySelectUsd.setEnabled(false);
                    llaySelectEur.setEnabled(true);

                    tvUsd.setEnabled(false);
                    tvEur.setEnabled(true);

                    tvBalanceUsd.setEnabled(false);
                    tvUsdNotEnough.setVisibility(View.VISIBLE);

                    tvBalanceEur.setEnabled(true);
                    tvEurNotEnough.setVisibility(View.GONE);
                    break;
                case 0:
                    llaySelectUsd.setEnabled(true);
                    llaySelectEur.setEnabled(false);

                    tvUsd.setEnabled(true);
                    tvEur.setEnabled(false);

                    tvBalanceUsd.setEnabled(true);
                    tvUsdNotEnough.setVisibility(View.GONE);

                    tvBalanceEur.setEnabled(false);
                    tvEurNotEnough.setVisibility(View.VISIBLE);
                    break;
                case -1:
                    llaySelectUsd.setEnabled(true);
                    llaySelectEur.setEnabled(true);

                    tvUsd.setEnabled(true);
                    tvEur.setEnabled(true);

                    tvBalanceUsd.setEnabled(true);
                    tvUsdNotEnough.setVisibility(View.GONE);

                    tvBalanceEur.setEnabled(true);
                    tvEurNotEnough.setVisibility(View.GONE);
                    break;
                case -2:
                    llaySelectUsd.setEnabled(false);
                    tvUsd.setEnabled(false);
                    tvBalanceUsd.setEnabled(false);
                    tvUsdNotEnough.setVisibility(View.VISIBLE);

                    llaySelectEur.setEnabled(false);
                    tvEur.setEnabled(false);
                    tvBalanceEur.setEnabled(false);
                    tvEurNotEnough.setVisibility(View.VISIBLE);

                    btnNext.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * Tapping the account name starts linking again; the presenter is asked for an auth link,
     * which arrives in showPayoneerAuthUrlLink.
     */
    @OnClick(R.id.tv_account)
    public void onAccountClicked(){
        reloadAuth();
    }

    @OnClick(R.id.btn_next)
    public void onNextClick(){
        // A selected balance id is required; without one the method only shows a toast.
        if(TextUtils.isEmpty(selectBalanceId)){
            ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_please_choose_payment_method));
            return;
        }

        // The dialog's convert callback fills in the amounts from the current check state and
        // records payPrice on the request.
        payDialog = new CommonBaseDialog(this,R.layout.dialog_wallet_payoneer_pay_confirm) {

            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.getView(R.id.img_close).setOnClickListener(v -> dismiss());

                // Integer.MIN_VALUE marks that no currency is chosen; if neither box is checked,
                // the dialog shows without amounts and without a pay handler.
                int selectCurrency = Integer.MIN_VALUE;
                if(tvUsd.isChecked())
                    selectCurrency = 0;
                else if(tvEur.isChecked())
                    selectCurrency = 1;

                if(selectCurrency == Integer.MIN_VALUE) return;

                // For USD the price is charged unchanged, and the amount text already on screen is
                // reused.
                if(selectCurrency == 0){
                    mSendPayRequest.setPayPrice(mSendPayRequest.getPrice());
                    holder.setText(R.id.tv_charge_amount,tvAmount.getText().toString());
                }
                else {
                    // For EUR the dialog shows the USD amount, the rate rounded down to four
                    // places and the converted charge. For example, a price of 10 at a rate of 0.9
                    // multiplies to 9, which is shown after the EUR symbol and stored as payPrice.
                    holder.setViewVisible(R.id.llay_eur);
                    holder.setText(R.id.tv_usd_received, LocalDataUtils.getCurrencyCode(0) + " " + MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(mSendPayRequest.getPrice())));
                    holder.setText(R.id.tv_rate,getString(R.string.label_fx_rate,"1",String.valueOf(MathUtils.formatMoneybyFloorMode(mPresenter.getUsd2EurRate(),4))));
                    double finalEurPrice = MathUtils.multiply(Double.parseDouble(mSendPayRequest.getPrice()), mPresenter.getUsd2EurRate());
                    holder.setText(R.id.tv_charge_amount,LocalDataUtils.getCurrencySymbol(1)+CommonUtils.format2DotDecimal(finalEurPrice));

                    mSendPayRequest.setPayPrice(CommonUtils.format2DotDecimal(finalEurPrice));
                }

                // Copied into an effectively final local because the lambda cannot capture
                // selectCurrency, which is reassigned above.
                int finalSelectCurrency = selectCurrency;
                holder.setOnClick(R.id.btn_pay, v -> {
                    // currencyType is set only at confirmation; then the request and balance id go
                    // to the presenter and the dialog closes.
                    mSendPayRequest.setCurrencyType(String.valueOf(finalSelectCurrency));

                    mPresenter.payPayoneer(mSendPayRequest,selectBalanceId);
                    payDialog.dismiss();
                });

            }
        }.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    private void reloadAuth(){
        mPresenter.getPayoneerAuthLink();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPayoneerAccountEvent event){
        // Type 2 events come from the linking flow and reload auth info on success. Type 3 events
        // come from second verification and count as a completed payment on success.
        if(event.getType() == 2){
            if(event.isSucc()){
                mPresenter.getPayoneerAuthInfo();
            }
            else{
                ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_auth_failed));
            }
        }else if(event.getType() == 3){
            if(event.isSucc()){
                showPaySucc();
            }else{
                ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_second_auth_failed));
            }
        }
    }


    @Override
    public void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean data) {
        // Replaces the auth data and redraws, which also recomputes the balance id for any box
        // that is still checked.
        mAuthInfo = data;

        updateUI();
    }

    private void updateUI(){
        // Views are refreshed before the null check, so a failed load still shows zero balances
        // before the toast appears.
        updateAuthInfoView();

        if(null == mAuthInfo) {
            ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_auth_failed));
            return;
        }

        // Re-derives the selected balance id against the new balance list; with both boxes
        // unchecked the old value is kept.
        if(tvUsd.isChecked()){
            selectBalanceId = getBalanceId(0);
        }else if(tvEur.isChecked()){
            selectBalanceId = getBalanceId(1);
        }
    }


    @Override
    public void showPayoneerAuthUrlLink(String url) {
        // An empty url is ignored; otherwise the web page opens with flag 2 for linking.
        if(!TextUtils.isEmpty(url)){
            PaymentWebViewActivity.startActivityForResultInstance(OrderPayForPayoneerActivity.this,getString(R.string.label_wallet_payoneer),url,2,REQUEST_CODE_WEBVIEW);
        }
    }

    @Override
    public void showPaySucc() {
        ToastHelper.normal(getString(R.string.suggestion_payment_submit_success));

        // Posts two success events: one keyed by code and order number, and one with the order
        // number and the parsed price (0 when unparseable). Then, when Constants.goPayPath exceeds
        // 20, it routes to the order screen with goPayPath minus 20 (23 passes 3) before
        // finishing.
        EventBus.getDefault().post(new PaySuccEvent(mSendPayRequest.getCode(),mSendPayRequest.getOrderNum()));
        EventBus.getDefault().post(new PaySuccessEvent(mSendPayRequest.getOrderNum(),CommonUtils.canParseDouble(mSendPayRequest.getPrice())?Double.parseDouble(mSendPayRequest.getPrice()):0));
        //jump
        if(Constants.goPayPath > 20)
            ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").
                    withInt(START_ACTIVITY_INTENT, Constants.goPayPath - 20).navigation();

        finish();
    }

    //显示支付失败
    @Override
    public void showPayFailed() {
        // Only shows a toast; the screen stays open with its current selection.
        ToastHelper.normal(getString(R.string.suggestion_payment_failed));
    }

    @Override
    public void showPayoneerSecondVerify(String url) {
        // Opens second verification with flag 3; its result comes back through onActivityResult or
        // a type 3 event.
        if(!TextUtils.isEmpty(url)){
            PaymentWebViewActivity.startActivityForResultInstance(OrderPayForPayoneerActivity.this, getString(R.string.label_wallet_payoneer), url
                    ,3,REQUEST_CODE_WEBVIEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for this request code is handled, and only a returned type
        // of 3 reloads auth info; other types are ignored here.
        if(requestCode == REQUEST_CODE_WEBVIEW && resultCode == Activity.RESULT_OK && data != null){
            int resultFlag = data.getIntExtra("type",-1);
            if(resultFlag == 3){
                mPresenter.getPayoneerAuthInfo();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so events arrive only while the view is
        // attached; onDetachedFromWindow undoes it.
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
        // Disposing the streams removes the listeners on the check boxes and the next button.
        if(tvDisposable != null && !tvDisposable.isDisposed()) tvDisposable.dispose();
        if(nextDisposable != null && !nextDisposable.isDisposed()) nextDisposable.dispose();
    }

    public static void startInstanceActivity(Context context, SendPayRequest sendPayRequest){
        // Without auth info, the screen loads it itself through the presenter's initData.
        startInstanceActivity(context,sendPayRequest,null);
    }

    public static void startInstanceActivity(Context context, SendPayRequest sendPayRequest, WalletPayoneerAuthResponse.DataBean authDataBean){
        Intent intent = new Intent(context,OrderPayForPayoneerActivity.class);
        // Auth info goes under the bundle key as a Parcelable and the request under the intent key
        // as a Serializable, matching how initEventAndData reads them.
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE,authDataBean);
        intent.putExtra(START_ACTIVITY_INTENT,sendPayRequest);
        context.startActivity(intent);
    }
}
