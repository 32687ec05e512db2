/*
 * Guides the user through authorizing a wallet account and returns the account info to the caller
 * once authorization is confirmed. The screen takes a link url from the intent, or asks the
 * presenter for one when it is empty. Until authOk is set, the button opens that link in
 * PaymentWebViewActivity. Either a WebPayoneerAccountEvent on EventBus or the web screen's result
 * can make the screen ask the presenter to reload. showPayoneerAuthInfo then finishes with the
 * data through setResult.
 */
package com.cj.payment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cj.payment.R;
import com.cj.payment.dataCore.WalletPayoneerAuthResponse;
import com.cj.payment.dataCore.event.WebPayoneerAccountEvent;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;
import com.cj.payment.ui.mvp.presenter.WalletAuthGuidePresenter;
import com.orhanobut.logger.Logger;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletPayoneerAuthGuideActivity extends BaseActivity<WalletAuthGuidePresenter>
        implements OrderPayConstract.WalletPayoneerAuthGuideView {
    /**
     * Bundle key that keeps authOk across recreation; linkUrl reuses the START_ACTIVITY_INTENT
     * key.
     */
    private static final String AUTH_RESULT = "AUTH_RESULT";

    // payoneer认证地址
    private String linkUrl;
    private boolean authOk;
    /**
     * Request code passed to PaymentWebViewActivity and matched again in onActivityResult.
     */
    private static final int REQUESR_CODE_01 = 163;

    public static final String RESULT_RETURN_KEY = "RESULT_KEY";

    /**
     * Set only by showPayoneerAuthInfo when its flag is true. It is not saved in the Bundle, so
     * after recreation authOk can be true while this is null.
     */
    private WalletPayoneerAuthResponse.DataBean mAuthInfo;

    @Override
    protected int getLayoutId() {
        // These window changes run as a side effect before the layout id is returned.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(
                StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_wallet_payoneer_auth_guide;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(moudle.cj.common.R.string.label_wallet_payoneer));

        linkUrl = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        findViewById(R.id.btn_link).setOnClickListener(v -> onViewClicked());

        // When no url was passed, the view callbacks showPayoneerAuthLink or showPayoneerAuth fill
        // linkUrl later. Until then it stays empty.
        if (TextUtils.isEmpty(linkUrl)) mPresenter.getPayoneerAuthInfo();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        linkUrl = savedInstanceState.getString(START_ACTIVITY_INTENT);
        authOk = savedInstanceState.getBoolean(AUTH_RESULT, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(START_ACTIVITY_INTENT, linkUrl);
        outState.putBoolean(AUTH_RESULT, authOk);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPayoneerAccountEvent event) {
        // Only type 2 events are handled and all others are ignored. A success sets authOk and
        // reloads. A failure clears authOk, so the next button tap reopens the web page.
        if (event.getType() == 2) {
            if (event.isSucc()) {
                authOk = true;

                Logger.d("onEventBus() get auth info~");
                reloadAuthInfo();
            } else {
                authOk = false;
                ToastHelper.normal(getString(moudle.cj.common.R.string.suggest_wallet_payoneer_auth_failed));
            }
        }
    }

    /**
     * Registration follows the window, so events posted while the window is detached are not
     * delivered here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Three cases. If not yet authorized, it opens the web flow. If authorized with cached info
     * whose flag is set, it finishes with that info. If authorized without such info, as after
     * recreation, it reloads instead.
     */
    public void onViewClicked() {
        if (!authOk) {
            PaymentWebViewActivity.startActivityForResultInstance(this,
                    getString(moudle.cj.common.R.string.label_wallet_payoneer),
                    linkUrl, 2, REQUESR_CODE_01);
        } else {
            if (null != mAuthInfo && mAuthInfo.isAuthFlag()) {
                gotoPayoneerPayActivity();
            } else {
                reloadAuthInfo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESR_CODE_01) {
            // The web screen must return RESULT_OK with a type extra of 2. A missing extra reads
            // as -1 and is ignored, as is any other request code.
            if (resultCode == RESULT_OK && null != data) {
                int type = data.getIntExtra("type", -1);

                if (type == 2) {
                    Logger.d("onActivityResult() get auth info~");
                    reloadAuthInfo();
                }
            }
        }
    }

    /**
     * Asks the presenter's getUserBalanceInfo. The answer comes back through the view callbacks
     * such as showPayoneerAuthInfo.
     */
    private void reloadAuthInfo() {
        mPresenter.getUserBalanceInfo();
    }

    /**
     * Returns mAuthInfo to the caller under RESULT_KEY. Through showGotoPayoneer this can run
     * before mAuthInfo is set, and then the extra holds null.
     */
    private void gotoPayoneerPayActivity() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_RETURN_KEY, mAuthInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showPayoneerAuthLink(String url) {
        linkUrl = url;
    }

    /**
     * Stores the url the same way showPayoneerAuthLink does.
     */
    @Override
    public void showPayoneerAuth(String url) {
        linkUrl = url;
    }

    @Override
    public void showGotoPayoneer() {
        gotoPayoneerPayActivity();
    }

    @Override
    public void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean info) {
        // A false flag clears authOk and leaves mAuthInfo as it was, so the screen stays open.
        authOk = info.isAuthFlag();
        if (authOk) {
            mAuthInfo = info;
            gotoPayoneerPayActivity();
        }
    }

    /**
     * The caller receives the result in its own onActivityResult under intentCode.
     */
    public static void startInstanceActivity(Activity activity, String url, int intentCode) {
        activity.startActivityForResult(new Intent(activity,
                        WalletPayoneerAuthGuideActivity.class)
                        .putExtra(START_ACTIVITY_INTENT, url),
                intentCode);
    }
}
