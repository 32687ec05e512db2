/*
 * Shows the declaration settings hub: three rows, each opening a separate IOSS screen. It can be
 * reached through its router path or through startInstanceActivity, and it keeps no state of its
 * own.
 */
package com.cj.dropshipping.general.activity.main.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;

@Route(path = "/app/mine/ioss/IOSSSettingMainActivity")
public class IOSSSettingMainActivity extends BaseCenterActivity {


    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ioss_setting_main;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_declaration_settings));

        final View ll_declaration_amount = this.findViewById(R.id.ll_declaration_amount);
        final View ll_options_third = this.findViewById(R.id.ll_options_third);
        final View ll_my_ioss = this.findViewById(R.id.ll_my_ioss);

        // All three rows share one handler that branches on the clicked view's id.
        ll_declaration_amount.setOnClickListener(this::onViewClick);
        ll_options_third.setOnClickListener(this::onViewClick);
        ll_my_ioss.setOnClickListener(this::onViewClick);
    }

    public void onViewClick(View v) {
        // Each branch launches from this activity; clicks on any other view are ignored.
        if (v.getId() == R.id.ll_declaration_amount) {
            IOSSDeclarationAmountActivity.startInstanceActivity(this);
        } else if (v.getId() == R.id.ll_options_third) {
            IOSSOptionsThirdActivity.startInstanceActivity(this);
        } else if (v.getId() == R.id.ll_my_ioss) {
            IOSSMineInfoActivity.startInstanceActivity(this);
        }
    }

    public static void startInstanceActivity(Context mActivity) {
        Intent intent = new Intent(mActivity, IOSSSettingMainActivity.class);
        mActivity.startActivity(intent);
    }
}
