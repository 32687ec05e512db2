/*
 * Loads one address from the intent into a platform WebView with JavaScript and wide-viewport
 * scaling, keeping link navigation inside the view; an empty address ends the screen at once.
 */
package com.cj.dropshipping.general.activity.web;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cj.dropshipping.R;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.MineLogUtils;

/**
 * A page in the platform's own WebView (no AgentWeb): the address comes in START_ACTIVITY_INTENT,
 * the title in START_INTENT_TITLE. Return goes back in the page history, close leaves.
 */
public class OriginWebViewActivity extends BaseCenterActivity {
    public static final String START_INTENT_TITLE = "START_INTENT_TITLE";

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_origin_web_view;
    }

    @Override
    protected void initEventAndData() {
        // The address key comes from the base activity; the title uses this class's own key.
        String url = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(url)) {
            MineLogUtils.e("OriginWebViewActivity", "Empty Link");
            // Returning after finish leaves webView null, which onReturn and onDestroy check.
            finish();
            return;
        }
        setNormalTitle(getIntent().getStringExtra(START_INTENT_TITLE));
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode fits the page width to the screen when it first loads.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps followed links loading in this view instead of passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    public void onReturn() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onClose();
        }
    }

    public void onClose() {
        finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Destroyed before the base onDestroy runs, to free the page's resources.
            webView.destroy();
        }
        super.onDestroy();
    }
}
