/*
 * Shows a payment page where the user pays an order amount from the USD or EUR balance of a linked
 * wallet. initEventAndData reads the SendPayRequest from the intent, binds the views, wires the
 * checkbox streams and asks the presenter for balances. The presenter answers through
 * showPayoneerInfo, which may first request an EUR rate and wait for showEurToUsd before the view
 * refreshes. The next button opens a confirm dialog that fills in the pay price and currency and
 * submits. Results come back through the showPay* callbacks, onActivityResult and EventBus events,
 * and each of these may route elsewhere and finish the page.
 */
package com.cj.payment.ui.activity;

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
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.payment.R;
import com.cj.payment.dataCore.LastPayTypeResponse;
import com.cj.payment.dataCore.PayoneerWalletResponse;
import com.cj.payment.dataCore.SubmitPayResponse;
import com.cj.payment.dataCore.WalletPayoneerAuthResponse;
import com.cj.payment.dataCore.event.AmountChangeEvent;
import com.cj.payment.dataCore.event.WebPayoneerAccountEvent;
import com.cj.payment.dataCore.request.SendPayRequest;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;
import com.cj.payment.ui.mvp.presenter.OrderPayForPayoneerInfoPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.BillRefreshEvent;
import moudle.cj.common.dataCore.event.PaySuccessEvent;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.LocalDataUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:待付款交易的支付页面
 */
public class OrderPayForPayoneerActivity extends BaseActivity<OrderPayForPayoneerInfoPresenter>
        implements OrderPayConstract.OrderPayPayoneerView {

    /**
     * Request code for the authorization web page; onActivityResult reloads balances when it
     * returns OK.
     */
    private final static int REQUEST_CODE_WEBVIEW = 0x02b;
	/**
	 * Request code passed to the pay result page; an OK result from it is handled like a finished
	 * payment.
	 */
	private final static int REQUEST_CODE_PAY_RESULT = 0x03f;

	TextView tvAmount;
	TextView tvAccount;
	CheckBox tvUsd;
	TextView tvBalanceUsd;
	LinearLayout llaySelectUsd;
	TextView tvUsdNotEnough;
	CheckBox tvEur;
	TextView tvBalanceEur;
	LinearLayout llaySelectEur;
	TextView tvEurNotEnough;
	CardView cvAccountNotFound;
	Button btnNext;
	CardView cvSelectMoney;

	/**
	 * Balance id of the checked currency, taken from payData; null until a box is checked while
	 * balances are loaded, and onNextClick refuses to continue while it is empty.
	 */
	private String selectBalanceId;
	private Disposable tvDisposable;
	private Disposable nextDisposable;
	/**
	 * EUR conversion factor set in showEurToUsd; it stays 0 when the wallet has no EUR balance or
	 * the rate has not arrived yet.
	 */
	private double rate = 0;


	/**
	 * Wallet data from the presenter; null until showPayoneerInfo runs, so every reader checks it
	 * first.
	 */
	private PayoneerWalletResponse.DataBean payData;
	/**
	 * Request received through the intent; the confirm dialog writes the pay price and currency
	 * into it before it is submitted.
	 */
	private SendPayRequest mSendPayRequest;
	private WalletPayoneerAuthResponse.DataBean mAuthInfo;
	CommonBaseDialog payDialog;

	@Override
	protected int getLayoutId() {
		// getLayoutId also applies a transparent status bar and bottom padding equal to the
		// navigation bar height.
		StatusBarUtils.modifyStatusBarTransparent(getWindow());
		StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
		return R.layout.activity_order_pay_for_payoneer;
	}

	@Override
	protected void initEventAndData() {
		setNormalTitle(getString(moudle.cj.common.R.string.label_pay));
		// Without a request extra nothing is bound and no data is loaded, so every view field
		// stays null.
		if (getIntent().getSerializableExtra(START_ACTIVITY_INTENT) != null) {
			mSendPayRequest = (SendPayRequest) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
			mAuthInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
			// An empty price becomes "0.00" so the later Double.parseDouble calls on it get a
			// number and not an empty string.
			if (TextUtils.isEmpty(mSendPayRequest.getPrice())) {
				mSendPayRequest.setPrice("0.00");
			}

			tvAmount = findViewById(R.id.tv_amount);
			tvAccount = findViewById(R.id.tv_account);
			tvUsd = findViewById(R.id.tv_usd);
			tvBalanceUsd = findViewById(R.id.tv_balance_usd);
			llaySelectUsd = findViewById(R.id.llay_select_usd);
			tvUsdNotEnough = findViewById(R.id.tv_usd_not_enough);
			tvEur = findViewById(R.id.tv_eur);
			tvBalanceEur = findViewById(R.id.tv_balance_eur);
			llaySelectEur = findViewById(R.id.llay_select_eur);
			tvEurNotEnough = findViewById(R.id.tv_eur_not_enough);
			cvAccountNotFound = findViewById(R.id.cv_account_not_found);
			btnNext = findViewById(R.id.btn_next);
			cvSelectMoney = findViewById(R.id.cv_select_money);

			// The amount is shown floored to two decimals, e.g. 12.349 shows as 12.34.
			tvAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(mSendPayRequest.getPrice()))));
			llaySelectEur.setOnClickListener(this::onViewClicked);
			llaySelectUsd.setOnClickListener(this::onViewClicked);
			tvAccount.setOnClickListener(view -> onAccountClicked());


			// Both boxes start unchecked and next starts disabled before the streams subscribe, so
			// the first combined value is false.
			initEurView();
			initViewObservable();
			mPresenter.getUserBalanceInfo();
		}
	}

	private void initEurView() {
		tvUsd.setChecked(false);
		tvEur.setChecked(false);
		btnNext.setEnabled(false);
	}

	private void initViewObservable() {
		// USD 与 EUR 互斥选择，任一选中时可点击下一步
		tvDisposable = Observable.combineLatest(RxCompoundButton.checkedChanges(tvUsd)
				.filter(aBoolean -> {
					// The filter is used only for its side effect: checking USD unchecks EUR,
					// which fires EUR's stream with false, and the chosen balance id is stored.
					if (aBoolean) {
						tvEur.setChecked(false);
						selectBalanceId = getBalanceId("USD");
					}
					// Always true, so unchecks also reach combineLatest. That operator needs one
					// value from each stream, and checkedChanges sends the current state when it
					// subscribes. Checking USD gives (true, false), which enables next.
					return true;
				}), RxCompoundButton.checkedChanges(tvEur)
				.filter(aBoolean -> {
					if (aBoolean) {
						tvUsd.setChecked(false);
						selectBalanceId = getBalanceId("EUR");
					}
					return true;
				}), (aBoolean, aBoolean2) -> aBoolean || aBoolean2)
				.subscribe(aBoolean -> btnNext.setEnabled(aBoolean));


		// throttleFirst drops taps within one second of an accepted tap, so a double tap opens one
		// dialog.
		nextDisposable = RxView.clicks(btnNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onNextClick());


	}

	/**
	 * Returns the id of the first balance whose currency matches, or null when data is not loaded
	 * or no balance has that currency.
	 */
	private String getBalanceId(String currency) {
		String balanceId = null;
		if (payData != null && !CommonUtils.listIsEmpty(payData.getBalances())) {
			for (PayoneerWalletResponse.DataBean.BalancesBean balanceBean : payData.getBalances()) {
				if (TextUtils.equals(currency, balanceBean.getCurrency())) {
					balanceId = balanceBean.getBalanceId();
					break;
				}
			}
		}
		return balanceId;
	}

	private void updateAuthInfoView() {
		// Missing wallet data or an empty balance list shows the account-not-found card and leaves
		// the selection views as they are.
		if (payData == null || CommonUtils.listIsEmpty(payData.getBalances())) {
			cvAccountNotFound.setVisibility(View.VISIBLE);
		}else{
			if(cvAccountNotFound.getVisibility()==View.VISIBLE){
				cvAccountNotFound.setVisibility(View.GONE);
			}
			if(payData==null||CommonUtils.listIsEmpty(payData.getBalances())){
				cvSelectMoney.setVisibility(View.VISIBLE);
				tvBalanceUsd.setText(MathUtils.format2ThousandNum(0.0,2));
				tvBalanceEur.setText(MathUtils.format2ThousandNum(0.0,2));
			}else{
				cvSelectMoney.setVisibility(View.VISIBLE);
				for (PayoneerWalletResponse.DataBean.BalancesBean balancesBean : payData.getBalances()) {
					if (TextUtils.equals("USD", balancesBean.getCurrency())) {
						tvBalanceUsd.setText(MathUtils.format2ThousandNum(balancesBean.getBalanceAmount(), 2));
					} else if (TextUtils.equals("EUR", balancesBean.getCurrency())) {
						tvBalanceEur.setText(MathUtils.format2ThousandNum(balancesBean.getBalanceAmount(), 2));
					}
				}
			}
			// Unchecking both resets the choice after every refresh; through the Rx chain this
			// also disables next.
			tvUsd.setChecked(false);
			tvEur.setChecked(false);
			// The presenter's code picks the row states: 1 disables USD and shows its not-enough
			// label, 0 does the same for EUR, -1 enables both, -2 disables both and next. Any
			// other value keeps the previous states.
			int compareChargeToBalance = mPresenter.compareChargeToBalance(payData, Double.parseDouble(mSendPayRequest.getPrice()));
			Logger.e(compareChargeToBalance + "===");
			switch (compareChargeToBalance) {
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
				default:
					break;
			}
		}
	}

	/**
	 * A row tap is forwarded to its checkbox, and the toggle flows through checkedChanges like a
	 * direct tap.
	 */
	public void onViewClicked(View view) {
		if (view.getId() == R.id.llay_select_usd) {
			tvUsd.performClick();
		} else if (view.getId() == R.id.llay_select_eur) {
			tvEur.performClick();
		}
	}

	public void onAccountClicked() {
		reloadAuth();
	}

	public void onNextClick() {
		if (TextUtils.isEmpty(selectBalanceId)) {
			ToastHelper.normal(getString(moudle.cj.common.R.string.suggest_wallet_payoneer_please_choose_payment_method));
		} else {
			payDialog = new CommonBaseDialog(this, R.layout.dialog_wallet_payoneer_pay_confirm) {
				@Override
				public void convert(BaseDialogViewHolder holder) {
					holder.getView(R.id.img_close).setOnClickListener(v -> dismiss());
					// MIN_VALUE marks that no box is checked; the dialog then returns before the
					// pay button gets a listener.
					int currencyIndex = Integer.MIN_VALUE;
					if (tvUsd.isChecked()) {
						currencyIndex = 0;
					} else if (tvEur.isChecked()) {
						currencyIndex = 1;
					}
					if (currencyIndex == Integer.MIN_VALUE) {
						return;
					}
					// EUR path: charge = price × rate, e.g. price 10.00 with rate 0.9 shows and
					// submits 9.00 as the pay price. On the USD path the pay price is the order
					// price itself.
					if (0 != currencyIndex) {
						holder.setViewVisible(R.id.llay_eur);
						holder.setText(R.id.tv_usd_received, LocalDataUtils.getCurrencyCode(0) + " " + MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(mSendPayRequest.getPrice())));
						holder.setText(R.id.tv_rate, OrderPayForPayoneerActivity.this.getString(moudle.cj.common.R.string.label_fx_rate, "1", String.valueOf(MathUtils.formatMoneybyFloorMode(rate, 4))));
						double chargeAmount = MathUtils.multiply(Double.parseDouble(mSendPayRequest.getPrice()), rate);
						holder.setText(R.id.tv_charge_amount, LocalDataUtils.getCurrencySymbol(1) + CommonUtils.format2DotDecimal(chargeAmount));
						mSendPayRequest.setPayPrice(CommonUtils.format2DotDecimal(chargeAmount));
					} else {
						mSendPayRequest.setPayPrice(mSendPayRequest.getPrice());
						holder.setText(R.id.tv_charge_amount, tvAmount.getText().toString());
					}

					// Copied to a local that never changes so the click lambda can capture it.
					int finalCurrencyIndex = currencyIndex;
					holder.setOnClick(R.id.btn_pay, view -> {
						// currencyIndex 0 is USD and anything else is EUR, matching how it was set
						// above.
						mSendPayRequest.setCurrencyType(finalCurrencyIndex == 0 ? "USD" : "EUR");
						mPresenter.submitToPay(mSendPayRequest, selectBalanceId);
						payDialog.dismiss();
						// The bill refresh is posted as soon as the submit is sent, before the
						// presenter reports any result.
						EventBus.getDefault().post(new BillRefreshEvent(true));
					});
				}
			}
					.fullWidth()
					.setCanceledOnTouchOutside(true)
					.setCancelAble(true)
					.setGravity(Gravity.BOTTOM)
					.showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
		}
	}


	@Override
	public void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean info) {
		// Storing the info only re-runs the view refresh; nothing here reads mAuthInfo again.
		mAuthInfo = info;
		updateUI();
	}

	private void updateUI() {
		updateAuthInfoView();
		if (payData == null) {
			// The not-found card has already been shown by updateAuthInfoView; the toast adds the
			// auth-failure message.
			ToastHelper.normal(getString(moudle.cj.common.R.string.suggest_wallet_payoneer_auth_failed));
			return;
		}
		if (tvUsd.isChecked()) {
			selectBalanceId = getBalanceId("USD");
		} else if (tvEur.isChecked()) {
			selectBalanceId = getBalanceId("EUR");

		}
	}

	/**
	 * 重新授权
	 */
	private void reloadAuth() {
		// The presenter answers through showPayoneerAuthUrlLink.
		mPresenter.getPayoneerAuthUrl();
	}

	/**
	 * 跳转授权页
	 *
	 * @param url 授权链接
	 */
	@Override
	public void showPayoneerAuthUrlLink(String url) {
		// An empty url is ignored. Otherwise the web page opens with type 2, and onActivityResult
		// waits for a "type" extra of 3 from it.
		if (!TextUtils.isEmpty(url))
			PaymentWebViewActivity.startActivityForResultInstance
					(this, getString(moudle.cj.common.R.string.label_wallet_payoneer), url, 2, REQUEST_CODE_WEBVIEW);
	}

	/**
	 * 支付成功
	 */
	@Override
	public void showPaySucc() {
		ToastHelper.normal(getString(moudle.cj.common.R.string.suggestion_payment_submit_success));
		EventBus.getDefault().post(new PaySuccEvent(mSendPayRequest.getCode(), mSendPayRequest.getOrderNum()));
		// A price that cannot be parsed is reported as 0.
		EventBus.getDefault().post(new PaySuccessEvent(mSendPayRequest.getOrderNum(), CommonUtils.canParseDouble(mSendPayRequest.getPrice()) ? Double.parseDouble(mSendPayRequest.getPrice()) : 0));
		// goPayPath above 20 opens the order page with the offset removed, e.g. 23 passes 3;
		// exactly 4 opens the dispute list route; other values only finish.
		if (Constants.goPayPath > 20) {
			ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(START_ACTIVITY_INTENT, (Constants.goPayPath - 20)).navigation();
		} else if (Constants.goPayPath == 4) {
			ARouter.getInstance().build("/app/rn/default/ReactActivity").withString(START_ACTIVITY_INTENT, "/disputeList").navigation();
		}
		finish();
	}

	/**
	 * 返回数据处理
	 *
	 */
	@Override
	public void showPayoneerInfo(PayoneerWalletResponse.DataBean payData) {
		this.payData = payData;
		tvAccount.setText(payData.getAccount());
		// With an EUR balance, the amount ×100 goes to rateExchange and the refresh waits for
		// showEurToUsd. Without one, rate stays 0 and the refresh runs at once.
		for (PayoneerWalletResponse.DataBean.BalancesBean balance : payData.getBalances()) {
			if (balance != null && TextUtils.equals("EUR", balance.getCurrency())) {
				mPresenter.rateExchange(balance.getBalanceAmount() * 100);
				return;
			}
		}
		updateUI();
	}

	@Override
	public void showPayResult(SubmitPayResponse.DataBean response) {
		// Status 3 opens the result page and posts the same events and routing as showPaySucc;
		// status 1 with a url opens the web checkout. Every status ends by finishing this page.
		if (response.getPayStatus() == 3) {
			PayResultActivity.startInstanceActivity(this, response.getPayId(), "Payoneer", Double.parseDouble(mSendPayRequest.getPrice()), REQUEST_CODE_PAY_RESULT);
			EventBus.getDefault().post(new PaySuccEvent(mSendPayRequest.getCode(), mSendPayRequest.getOrderNum()));
			EventBus.getDefault().post(new PaySuccessEvent(mSendPayRequest.getOrderNum(), CommonUtils.canParseDouble(mSendPayRequest.getPrice()) ? Double.parseDouble(mSendPayRequest.getPrice()) : 0));
			if (Constants.goPayPath > 20) {
				ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(START_ACTIVITY_INTENT, (Constants.goPayPath - 20)).navigation();
			} else if (Constants.goPayPath == 4) {
				ARouter.getInstance().build("/app/rn/default/ReactActivity").withString(START_ACTIVITY_INTENT, "/disputeList").navigation();
			}
		} else if (response.getPayStatus() == 1) {
			if (!TextUtils.isEmpty(response.getPayUrl()))
				PaymentWebViewActivity.startActivityInstance(this, response.getPayId(), "Payment"
						, response.getPayUrl(), "FUNCTION_PAY_CHECKOUT");
		}
		finish();
	}

	@Override
	public void showEurToUsd(double money) {
		for (PayoneerWalletResponse.DataBean.BalancesBean balance : payData.getBalances()) {
			if (balance != null && TextUtils.equals("EUR", balance.getCurrency())) {
				balance.setExchangeMoney(money);
				// rate = EUR balance / returned amount, e.g. 100 / 108 ≈ 0.9259, so a 10.00 price
				// charges 9.259…, which format2DotDecimal turns into a two-decimal string.
				rate = balance.getBalanceAmount() / money;
				break;
			}
		}
		updateUI();
	}

	@Override
	public void showBack() {
		// The event carries no pay id here; showBackPayId sends the same event with one.
		EventBus.getDefault().post(new AmountChangeEvent(true));
		finish();
	}

	@Override
	public void showBackPayId(String payId) {
		EventBus.getDefault().post(new AmountChangeEvent(true, payId));
		finish();

	}

	@Override
	public void showPayRepeatDialog(LastPayTypeResponse.DataBean bean) {
		// Only statuses 2 and 3 show the already-paid dialog, whose button goes to closePay; other
		// statuses do nothing.
		if (bean.getPayStatus() == 2 || bean.getPayStatus() == 3)
			NormalSingleRemindDialog.getInstance(this).initDialog(getString(moudle.cj.common.R.string.common_label_u_have_paid)).setClickListener(this::closePay).show();
	}

	@Override
	public void showAbnormalOrders(ArrayList<String> list) {
		if (!CommonUtils.listIsEmpty(list)) {
			// Order numbers are joined with commas, e.g. ["A1", "B2"] becomes "A1,B2", for both
			// the message and the route extra.
			String combList = CommonUtils.getCombList(list, ",");
			String msg = String.format("The abnormal order (Order number: %s ) cannot be submitted. ", combList);
			Logger.e(combList);
			new NormalRemindDialog(this).initDialog(msg).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
				@Override
				public void onConfirmClick() {
					ARouter.getInstance().build("/app/general/SmartAgentActivity").withString("abnormal_order", combList).navigation();
					finish();
				}

				@Override
				public void onCancelClick() {
					// Cancel goes to the order page only for goPayPath above 20, with the same
					// offset as showPaySucc, and always finishes. The dialog cannot be dismissed
					// any other way.
					if (Constants.goPayPath > 20) {
						ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(START_ACTIVITY_INTENT, (Constants.goPayPath - 20)).navigation();
					}
					finish();

				}
			}).setCancelAble(false).show();
		}
	}

	private void closePay() {
		// Only PaySuccEvent is posted here, not the PaySuccessEvent that showPaySucc also sends.
		EventBus.getDefault().post(new PaySuccEvent(mSendPayRequest.getCode(), mSendPayRequest.getOrderNum()));

		finish();

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_WEBVIEW && resultCode == Activity.RESULT_OK) {
			// Balances reload only when the page returns a "type" of 3; a missing extra reads as
			// -1 and is ignored.
			if (data != null && data.getIntExtra("type", -1) == 3) {
				mPresenter.getUserBalanceInfo();
			}
		}
		if (requestCode == REQUEST_CODE_PAY_RESULT && resultCode == Activity.RESULT_OK) {
			showPaySucc();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(WebPayoneerAccountEvent event) {
		// Type 2 reports authorization and type 3 a second confirmation step; other types are
		// ignored. MAIN delivers on the UI thread, so views can be touched.
		if (event.getType() == 2) {
			if (event.isSucc()) {
				mPresenter.getUserBalanceInfo();
			} else {
				ToastHelper.normal(getString(moudle.cj.common.R.string.suggest_wallet_payoneer_auth_failed));
			}
		} else if (event.getType() == 3) {
			if (event.isSucc()) {
				showPaySucc();
			} else {
				ToastHelper.normal(getString(moudle.cj.common.R.string.suggest_wallet_payoneer_second_auth_failed));
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration follows window attach and detach, so events are received only while the
		// window is attached.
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
		// Disposing both subscriptions releases the listeners that RxBinding set on the checkboxes
		// and button.
		if (tvDisposable != null && !tvDisposable.isDisposed()) {
			tvDisposable.dispose();
		}
		if (nextDisposable != null && !nextDisposable.isDisposed()) {
			nextDisposable.dispose();
		}

	}

	public static void startInstanceActivity(Context context, SendPayRequest sendRequest) {
		// Leaves the auth-info extra null.
		startInstanceActivity(context, sendRequest, null);
	}

	public static void startInstanceActivity(Context context, SendPayRequest sendRequest, WalletPayoneerAuthResponse.DataBean authInfo) {
		// Keys match the reads in initEventAndData: the request travels as Serializable and the
		// auth info as Parcelable.
		context.startActivity(new Intent(context, OrderPayForPayoneerActivity.class)
				.putExtra(START_ACTIVITY_INTENT_BUNDLE, authInfo)
				.putExtra(START_ACTIVITY_INTENT, sendRequest)
		);
	}

}
