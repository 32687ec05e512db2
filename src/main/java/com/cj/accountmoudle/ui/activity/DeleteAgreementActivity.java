/*
 * Shows the deletion policy page in an embedded web view and holds the user there for ten seconds
 * before Next can proceed. A countdown sets bOk when it reaches zero or fails. The checkbox
 * listener and the click handler both require bOk plus a checked box. Only then does the button
 * take the gradient style and open DeleteAccountActivity.
 */
package com.cj.accountmoudle.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.accountmoudle.R;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

public class DeleteAgreementActivity extends BaseCenterActivity {
    private CheckBox privacyCheckBox;
    private TextView nextView;
    /**
     * Created in initEventAndData, after which its WebView is configured directly.
     */
    private AgentWeb mAgentWeb;
    private Disposable mCountdownDisposable;

    /**
     * Becomes true when the countdown reaches zero or errors, and is never reset, so waiting once
     * is enough for the life of this screen.
     */
    private boolean bOk;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initEventAndData() {
        setTitle("Delete Account");

        FrameLayout mWebViewLayout = findViewById(R.id.webViewLayout);
        // The web view fills the parent in both directions. The LayoutParams type must match the
        // parent passed in.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mWebViewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setAgentWebWebSettings(getSettings())//设置 IAgentWebSettings。
                .createAgentWeb()
                .ready()
                .go(Constants.DELETE_ACCOUNT_POLICY);

        // These settings are applied after go() has been called, on the same WebView that AgentWeb
        // created.
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//加载JavaScript
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//打开缩放功能
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Traced through the format, the parts are joined as Android-<app name>/<version name>
        // (<OS release>; Android <device model>).
        String ua = String.format("Android-%s/%s (%s; Android %s)", getString(R.string.app_name),
                Constants.getLocalVersionName(), Build.VERSION.RELEASE, Build.MODEL);
        settings.setUserAgentString(ua);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        nextView = findViewById(R.id.nextView);
        privacyCheckBox = findViewById(R.id.privacyCheckBox);

        // take(11) with 10 minus the tick yields 10 down to 0, one per second starting
        // immediately. The label reads Next（10s） through Next（1s）, and bOk turns on at the zero
        // tick about ten seconds in.
        mCountdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11) //设置总共发送的次数
                .map(aLong -> 10 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(aLong -> {
                    nextView.setText(String.format("Next（%ds）", aLong));
                    if (aLong == 0) {
                        bOk = true;
                        nextView.setText("Next");
                        // The box may already be ticked when the countdown ends, so the background
                        // is set from its current state here.
                        nextView.setBackgroundResource(privacyCheckBox.isChecked() ?
                                moudle.cj.common.R.drawable.bg_rectangle_gradient_orange_corners_x45 : moudle.cj.common.R.drawable.bg_rectangle_solid_light_orange_corners_x45);
                    }

                }, throwable -> {
                    // A failed countdown unlocks the button in the same way as reaching zero, so
                    // an error never leaves Next locked.
                    Logger.e("///" + throwable.getMessage());
                    bOk = true;
                    nextView.setText("Next");
                    nextView.setBackgroundResource(privacyCheckBox.isChecked() ?
                            moudle.cj.common.R.drawable.bg_rectangle_gradient_orange_corners_x45 : moudle.cj.common.R.drawable.bg_rectangle_solid_light_orange_corners_x45);
                });

        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Also checks bOk, so ticking the box during the countdown keeps the light
                // background.
                nextView.setBackgroundResource(privacyCheckBox.isChecked() && (bOk) ?
                        moudle.cj.common.R.drawable.bg_rectangle_gradient_orange_corners_x45 : moudle.cj.common.R.drawable.bg_rectangle_solid_light_orange_corners_x45);
            }
        });

        nextView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Uses the same two conditions as the styling, and a tap before both hold does
                // nothing. This activity is not finished, so it stays behind the next screen.
                if (privacyCheckBox.isChecked() && bOk) {
                    startActivity(new Intent(DeleteAgreementActivity.this, DeleteAccountActivity.class));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mCountdownDisposable != null) {
            // Stops ticks from touching nextView or privacyCheckBox after the activity is
            // destroyed.
            mCountdownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Returns an AbsAgentWebSettings subclass whose only addition is keeping the AgentWeb it is
     * bound to in its own field, apart from the activity's mAgentWeb.
     */
    public IAgentWebSettings getSettings() {

        IAgentWebSettings mIAgentWebSettings = new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

        };
        return mIAgentWebSettings;
    }
}
