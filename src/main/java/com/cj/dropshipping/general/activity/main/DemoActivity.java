/*
 * Minimal sample screen on the shared base activity: it makes the status bar transparent, pads
 * content above the navigation bar and shows a titled layout.
 */
package com.cj.dropshipping.general.activity.main;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.DemoContract;
import com.cj.dropshipping.general.mvp.presenter.main.DemoAppPresenter;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

public class DemoActivity extends BaseActivity<DemoAppPresenter> implements DemoContract.View {

    @Override
    protected int getLayoutId() {
        // Window changes run here, inside the layout id callback, before the base class receives
        // the layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_comon_demo;
    }

    @Override
    protected void initEventAndData() {
        initViews();
    }

    private void initViews() {
        setNormalTitle(getString(R.string.title_demo_activity));
    }

    /**
     * Turns on the base class theme bar fix while turning off its status bar shade.
     */
    @Override
    protected boolean getIsNeedFixThemeBar() {
        return true;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

}
