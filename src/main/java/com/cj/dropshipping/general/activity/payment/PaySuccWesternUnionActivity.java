/*
 * Two-button prompt: the yes button opens the wallet charge screen and the no button only closes,
 * and both buttons close this screen.
 */
package com.cj.dropshipping.general.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.wallet.WalletChargeActivity;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class PaySuccWesternUnionActivity extends BaseCenterActivity {

    @Override
    protected int getLayoutId() {
        // Window styling happens here, before the layout id is handed back. It sets a transparent
        // status bar and bottom content padding equal to the navigation bar height passed through
        // dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_pay_succ_western_union;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_pay));
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_no) {
            finish();
        } else if (view.getId() == R.id.btn_yes) {
            WalletChargeActivity.startInstanceActivity(this);
            // Finishing after the charge screen is launched keeps this prompt out of the back
            // stack.
            finish();
        }
    }

    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, PaySuccWesternUnionActivity.class));
    }
}
