/*
 * Shows the result of a completed withdrawal: amount, fee rate, account and the amount expected
 * after fees. All values come from Intent extras written by startInastanceActivity, and the OK
 * button just closes the screen.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.math.RoundingMode;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;

public class WalletWithdrawalSuccActivity extends BaseCenterActivity {

    TextView tvAmount;
    TextView tvFees;
    TextView tvReceived;
    TextView tvAccount;

    /**
     * Extra keys shared by startInastanceActivity and initEventAndData.
     */
    private static final String KEY_MONEY = "MONEY";
    private static final String KEY_FEES_RATE = "FEES";
    private static final String KEY_ACCOUNT = "ACCOUNT";

    @Override
    protected int getLayoutId() {
        //透明状态栏
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        //为内容区域添加底部内边距，避开导航栏
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_wallet_withdrawal_succ;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_wallet_withdraw_succ));

        tvAmount = findViewById(R.id.tv_amount);
        tvFees = findViewById(R.id.tv_fees);
        tvReceived = findViewById(R.id.tv_received);
        tvAccount = findViewById(R.id.tv_account);

        findViewById(R.id.btn_ok).setOnClickListener(v -> onViewClicked());


        // Missing extras default to 0 money and 0 fee rate; a missing account is shown as empty.
        double money = getIntent().getDoubleExtra(KEY_MONEY, 0);
        double feesRate = getIntent().getDoubleExtra(KEY_FEES_RATE, 0);
        String account = getIntent().getStringExtra(KEY_ACCOUNT);

        tvAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(money)));
        tvFees.setText(feesRate + "%");
        tvAccount.setText(CommonUtils.strIsEmpty(account) ? "" : account);
        // Received amount is money × (1 − rate/100), the division floored to 4 decimals; e.g. 1000
        // at 2.5% gives 1000 × 0.975 = 975.
        double receiveMoney = MathUtils.multiply(
                money,
                MathUtils.subtract(
                        1, MathUtils.divide(
                                feesRate, 100, 4, RoundingMode.FLOOR)));
        tvReceived.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(receiveMoney)));
    }

    public void onViewClicked() {
        finish();
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    /**
     *
     * @param context       上下文
     * @param money         提现金额
     * @param fees          提现手续费
     * @param account       提现账户
     */
    public static void startInastanceActivity(Context context, double money, double fees, String account) {
        // Extras here must use the same keys that initEventAndData reads.
        Intent intent = new Intent(context, WalletWithdrawalSuccActivity.class)
                .putExtra(KEY_MONEY, money)
                .putExtra(KEY_FEES_RATE, fees)
                .putExtra(KEY_ACCOUNT, account);
        context.startActivity(intent);
    }
}
