/*
 * Guides the user through authorizing an external payment account and returns the authorization
 * info to the caller as an activity result. The authorization link comes from the start intent, or
 * from the presenter when the intent carries none. The confirm tap opens that link in a payment
 * web view. Success is detected either from a bus event or from the web view's activity result,
 * and both paths reload the auth info. The screen finishes with RESULT_OK only once the presenter
 * reports authFlag true. linkUrl and authOk are saved and restored across state recreation.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.WebPayoneerAccountEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.general.activity.web.PaymentWebViewActivity;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletAuthGuidePresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跳转到Payoneer获取授权的界面, 点击确定进行权限认证
 */
@Deprecated
public class WalletPayoneerAuthGuideActivity extends BaseActivity<WalletAuthGuidePresenter> implements WalletContract.WalletPayoneerAuthGuideView {


    /**
     * Extra key under which the authorised DataBean is returned to the caller.
     */
    public static final String RESULT_RETURN_KEY = "RESULT_KEY";
    private static final int REQUESR_CODE_01 = 0x00a3;
    //Payoneer跳转地址
    private String linkUrl;
    private WalletPayoneerAuthResponse.DataBean mAuthInfo;
    /**
     * Set when authorization succeeds and cleared when it fails. It decides whether a confirm tap
     * opens the web view or uses the auth info.
     */
    private boolean authOk;
    private static final String AUTH_RESULT = "AUTH_RESULT";

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_wallet_payoneer_auth_guide;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_wallet_payoneer));

        // A non-empty link from the caller is used as is. Otherwise the presenter fetches one and
        // showPayoneerAuthLink stores it.
        linkUrl = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        if (TextUtils.isEmpty(linkUrl)) {
            mPresenter.getPayoneerAuthLinkUrl();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the link and the auth flag saved in onSaveInstanceState. mAuthInfo is not
        // saved, so a restored authOk leads onViewClicked to reload the info.
        linkUrl = savedInstanceState.getString(START_ACTIVITY_INTENT);
        authOk = savedInstanceState.getBoolean(AUTH_RESULT, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(START_ACTIVITY_INTENT, linkUrl);
        outState.putBoolean(AUTH_RESULT, authOk);
    }

    /**
     * 用于授权成功后, 通过web界面关闭后通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPayoneerAccountEvent event) {
        // Only type 2 events, the kind this screen requests from the web view, are handled. Other
        // types are ignored.
        if (event.getType() == 2) {
            if (event.isSucc()) {
                authOk = true;
                Logger.d("onEventBus() get auth info~");
                reloadAuthInfo();
            } else {
                authOk = false;
                ToastHelper.normal(getString(R.string.suggest_wallet_payoneer_auth_failed));
            }
        }
    }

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
     * Before authorization, the tap opens the web view for linkUrl. Afterwards it returns the held
     * info if it is valid, and otherwise reloads it.
     */
    public void onViewClicked() {
        if (!authOk) {
            PaymentWebViewActivity.startActivityForResultInstance(this, getString(R.string.label_wallet_payoneer), linkUrl, 2, REQUESR_CODE_01);
        } else {
            //已经授权过了, 若授权信息无效则重新获取
            if (mAuthInfo != null && mAuthInfo.isAuthFlag()) {
                gotoPayoneerPayActivity();
            } else {
                reloadAuthInfo();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A type 2 result from the web view triggers the same reload as the success event. Any
        // other code, result or type is ignored.
        if (requestCode == REQUESR_CODE_01 && resultCode == RESULT_OK && data != null) {
            int type = data.getIntExtra("type", -1);
            if (type == 2) {
                Logger.d("onActivityResult() get auth info~");
                reloadAuthInfo();
            }
        }
    }

    private void reloadAuthInfo() {
        mPresenter.getPayoneerAuthInfo();
    }

    private void gotoPayoneerPayActivity() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_RETURN_KEY, mAuthInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showPayoneerAuthLink(String result) {

        // Only stores the link. The web view opens on the next confirm tap.
        linkUrl = result;


    }

    @Override
    public void showPayoneerAuthInfo(WalletPayoneerAuthResponse.DataBean data) {
        // When authFlag is false, authOk becomes false and the screen stays open. A later tap then
        // reopens the web view.
        this.authOk = data.isAuthFlag();
        if (authOk) {
            mAuthInfo = data;
            gotoPayoneerPayActivity();
        }
    }


    /**
     * 启动实例activity
     *
     * @param activity
     */
    public static void startInstanceActivity(Activity activity, String result, int requestCode) {
        // The caller receives the DataBean in onActivityResult under RESULT_RETURN_KEY with the
        // given request code.
        Intent intent = new Intent(activity, WalletPayoneerAuthGuideActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, result);
        activity.startActivityForResult(intent, requestCode);
    }

}
