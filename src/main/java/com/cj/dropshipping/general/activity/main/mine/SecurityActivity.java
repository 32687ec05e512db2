/*
 * Marked deprecated. Sets the password-change title, forwards onViewClicked to the presenter's
 * submit, and closes the screen when the presenter reports success.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.widget.EditText;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.main.mine.SecurityContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.SecurityAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class SecurityActivity extends BaseActivity<SecurityAppPresenter> implements SecurityContract.View {
    EditText etPassword;
    EditText etPasswordconfirm;
    @Override
    protected int getLayoutId() {
        // Same window styling as the other profile screens: a transparent status bar and padding
        // for the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(this.getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_security;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.title_change_the_password));
    }


    public void onViewClicked() {
        mPresenter.submit();
    }

    /**
     * Called by the presenter once submit succeeds; finishing returns to the previous screen.
     */
    @Override
    public void submitSuccess() {
        finish();
    }
}
