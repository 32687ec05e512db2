/*
 * Shows the wallet overview: balance, charging, withdrawing and frozen amounts, with entry points
 * to charge, withdraw, transaction history and a frozen-amount explanation. initEventAndData asks
 * the presenter for wallet info, and the presenter answers through showWalletInfo, which stores
 * the data used later by the withdrawal click. A new intent to this instance requests the info
 * again, and onResume closes the page when no user is logged in. The right icon opens a popup
 * whose position and inner margin both come from the icon's on-screen location, captured just
 * before the popup is built.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletMainAppPresenter;
import moudle.cj.common.utils.view.CommonPopupWindow;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

public class WalletMainActivity extends BaseActivity<WalletMainAppPresenter>
        implements WalletContract.WalletMainView {

    ImageView rightImageView;
    TextView tvWalletBalance;
    TextView tvChargingAmount;
    TextView tvWithdrawingAmount;
    TextView enterView;
    TextView tvFrozenAmount;

    private WalletInfoResponse.DataBean mWalletInfo;
    /**
     * Stays 0 until wallet info arrives, so withdrawal is allowed before loading finishes; a value
     * of 1 blocks it with a toast.
     */
    private int isRestrictWithDraw;

    /**
     * Filled by getLocationOnScreen in onRightIconClicked and read in getChildView; index 0 is x
     * and index 1 is y.
     */
    private int[] rightImageViewLocation = new int[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_main;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_title_wallet));
        initViews();

        enterView.setText(getString(R.string.label_transaction));
        enterView.setTextColor(ContextCompat.getColor(this, R.color.text_label_orange));
        enterView.setVisibility(View.VISIBLE);

        mPresenter.getWalletInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 未登录则关闭页面
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
        }
    }

    private void initViews() {
        rightImageView = findViewById(R.id.rightImageView);
        tvWalletBalance = findViewById(R.id.tv_wallet_balance);
        tvChargingAmount = findViewById(R.id.tv_charging_amount);
        tvWithdrawingAmount = findViewById(R.id.tv_withdrawing_amount);
        enterView = findViewById(R.id.enterView);
        tvFrozenAmount = findViewById(R.id.tv_frozen_amount);
        findViewById(R.id.cardview_charge).setOnClickListener(v -> WalletMainActivity.this.onViewClicked(v));
        findViewById(R.id.cardview_whitdrawal).setOnClickListener(v -> WalletMainActivity.this.onViewClicked(v));
        enterView.setOnClickListener(v -> WalletMainActivity.this.onViewClicked(v));
        findViewById(R.id.iv_frozen_mark).setOnClickListener(v -> WalletMainActivity.this.onViewClicked(v));
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();

        // The location is captured before the popup is built because getChildView reads this array
        // to set the inner margin.
        rightImageView.getLocationOnScreen(rightImageViewLocation);

        CommonPopupWindow popupWindow = CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_wallet_transaction_history_window)
                .setSize(DpPxUtils.dip2px(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.3f)
                .build(this);

        // With gravity 0 the offsets count from the window's top-left; x = screen width minus
        // 173dp leaves 13dp at the right for the 160dp-wide popup, and y places its top 10dp above
        // the icon's bottom edge.
        popupWindow.showAtLocation(
                rightImageView,
                0,
                DpPxUtils.getScreenW(this) - DpPxUtils.dip2px(this, 173),
                rightImageViewLocation[1] + rightImageView.getMeasuredHeight() - DpPxUtils.dip2px(this, 10));
    }

    private void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        SourcingAddBelowView belowView = (SourcingAddBelowView)
                view.findViewById(R.id.sourcingAddBelowView);
        int screenWidth = DpPxUtils.getWidth(this);
        int space = DpPxUtils.dip2px(this, 13);
        // Right margin equals the distance from the screen's right edge to the icon's centre minus
        // 13dp; e.g. screen 1080, icon x 960, width 96, 13dp as 39 gives 1080 - 960 - 48 - 39 =
        // 33.
        belowView.setMarginRightLength(screenWidth - rightImageViewLocation[0]
                - rightImageView.getWidth() / 2 - space);

        TextView tv_high_search = view.findViewById(R.id.tv_high_search);
        tv_high_search.setOnClickListener(v -> popupWindow.dismiss());
    }


    @Override
    public void showWalletInfo(WalletInfoResponse.DataBean dataBean) {
        mWalletInfo = dataBean;
        isRestrictWithDraw = dataBean.getIsRestrictWithDraw();
        tvChargingAmount.setText(getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(dataBean.getUncollected())));
        tvWithdrawingAmount.setText(getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(dataBean.getWithdrawBalance())));
        tvFrozenAmount.setText(getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(dataBean.getFreezeAmount())));

        // Width is read before the new text is set; the wrap test below measures against this
        // width.
        int textW = tvWalletBalance.getWidth();
        //设置钱包金额后计算文字宽度,大于一行就调整字体大小
        tvWalletBalance.setText(getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(dataBean.getBalance())));
        // A copy of the view's paint is set to 40sp so that measuring does not change the view
        // itself.
        TextPaint textPaint = new TextPaint(tvWalletBalance.getPaint());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                40, getResources().getDisplayMetrics()));
        StaticLayout sl = new StaticLayout(tvWalletBalance.getText().toString(),
                textPaint, textW, Layout.Alignment.ALIGN_NORMAL, 1.0F,
                0.0F, true);
        // If the formatted balance needs more than one line at 40sp, it is shown at 32sp,
        // otherwise at 40sp, so it fits on a single line.
        if (sl.getLineCount() > 1) {
            tvWalletBalance.setTextSize(32);
        } else {
            tvWalletBalance.setTextSize(40);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.cardview_charge) {//充值
            WalletChargeActivity.startInstanceActivity(this);

        } else if (view.getId() == R.id.cardview_whitdrawal) {//提现
            if (isRestrictWithDraw == 1) {
                ToastHelper.normal(getString(R.string.text_your_cj_account_has_been_frozen_due_to));
            } else {
                // Without loaded info, the withdrawal screen opens with 0 for both the available
                // amount and the ratio.
                double canWithDrawAmount = mWalletInfo != null ? mWalletInfo.getWithdrawBalance() : 0;
                double ratio = mWalletInfo != null ? mWalletInfo.getWithdrawalRatio() : 0;
                WalletWithdrawalActivity.startInstanceActivity(this, canWithDrawAmount, ratio);
            }
        } else if (view.getId() == R.id.enterView) {//交易记录
            WalletTransactionHistoryActivity.startInstanceActivity(this);
        } else if (view.getId() == R.id.iv_frozen_mark) {//冻结金额说明标记
            // The dialog ignores outside touches and back-style cancelling, so only the close icon
            // and OK button dismiss it.
            new CommonBaseDialog(this, R.layout.dialog_wallet_frozen) {
                @Override
                public void convert(BaseDialogViewHolder holder) {
                    holder.getView(R.id.iv_close).setOnClickListener(v -> dismiss());
                    holder.getView(R.id.btn_ok).setOnClickListener(v -> dismiss());
                }
            }.fullWidth()
                    .setCanceledOnTouchOutside(false)
                    .setCancelAble(false)
                    .setGravity(Gravity.BOTTOM)
                    .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
        }
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an intent is delivered to this running instance, the wallet figures are requested
        // again so the amounts reflect any change.
        mPresenter.getWalletInfo();
    }

    public static void startInstanceActivity(Context activity) {
        activity.startActivity(new Intent(activity, WalletMainActivity.class));
    }
}
