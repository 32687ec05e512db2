/*
 * Shows a prompt after a payment that offers to top up the wallet. Both buttons share
 * onViewClicked: "no" closes the screen, and "yes" opens the wallet charge page through ARouter
 * and then closes.
 */
package com.cj.payment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.payment.R;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

public class PaySuccWesternUnionActivity extends BaseCenterActivity {

    @Override
    protected int getLayoutId() {
        // The status bar is made transparent, and the content gets bottom padding sized to the
        // navigation bar, when the base class asks for the layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this,DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_pay_succ_western_union;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(moudle.cj.common.R.string.label_pay));
        View btn_no =findViewById( R.id.btn_no);
        View btn_yes =findViewById( R.id.btn_yes);
        btn_no.setOnClickListener(this::onViewClicked);
        btn_yes.setOnClickListener(this::onViewClicked);
    }


    /**
     * Clicks from views other than the two buttons are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_no) {
            finish();
        } else if (view.getId() == R.id.btn_yes) {
            ARouter.getInstance().build("/app/main/charge/WalletChargeActivity").navigation();
            finish();
        }
    }

    /**
     * Starts the screen with no extras and asks for no result.
     */
    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, PaySuccWesternUnionActivity.class));
    }

}
