/*
 * Hosts a web page for linking a store account: it loads the URL from the launching intent in an
 * AgentWeb view, then checks every URL the page reaches against a success rule for the requested
 * function. Both the page-finished and progress callbacks feed doUrlCheck. On a match, doUrlCheck
 * posts a sticky AuthEvent and closes the screen. The shared bFirst flag keeps repeated callbacks
 * from posting the same result twice. Cookies are cleared when the screen opens, the page can
 * close the screen through a script object named control, and the back button walks the web
 * history before finishing.
 */
package com.cj.dropshipping.general.activity.web;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.AuthEvent;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MineLogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 授权webview界面
 */
public class AuthWebViewActivity extends BaseCenterActivity {
    /**
     * Intent extra keys read in initEventAndData; START_INTENT_FUNCTION takes one of the
     * FUNCTION_AUTH_ values below and selects which redirect rule doUrlCheck applies.
     */
    public static final String START_INTENT_URL = "START_INTENT_URL";
    public static final String START_INTENT_AGENT_STRING = "START_INTENT_AGENT_STRING";
    public static final String START_INTENT_TITLE = "START_INTENT_TITLE";
    public static final String START_INTENT_FUNCTION = "START_INTENT_FUNCTION";
    public static final String FUNCTION_AUTH_SHOPIFY = "FUNCTION_AUTH_SHOPIFY";
    public static final String FUNCTION_AUTH_WIX = "FUNCTION_AUTH_WIX";
    public static final String FUNCTION_AUTH_EBAY = "FUNCTION_AUTH_EBAY";
    public static final String FUNCTION_AUTH_SHOPEE = "FUNCTION_AUTH_SHOPEE";
    public static final String FUNCTION_AUTH_LAZADA = "FUNCTION_AUTH_LAZADA";
    public static final String FUNCTION_AUTH_WOO = "FUNCTION_AUTH_WOO";
    /**
     * Container that AgentWeb fills with its WebView; it is also used to post the delayed close
     * for FUNCTION_AUTH_WOO.
     */
    FrameLayout mWebContent;

    private AgentWeb mAgentWeb;

    /**
     * Last URL seen under FUNCTION_AUTH_WOO, compared with each new URL to detect a move back to a
     * parent path.
     */
    private String localUrl;
    private String receiverTitle;
    private String fuction;
    /**
     * Redirect target taken from the start URL under FUNCTION_AUTH_SHOPIFY only; it stays null for
     * every other function.
     */
    private String urlKeyValue;

    /**
     * Besides returning the layout, this pads the content bottom by the navigation bar height so
     * the page is not covered on full-screen devices.
     */
    @Override
    protected int getLayoutId() {
        /**
         * 适配全面屏幕(设置底部view view高度)
         */
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {

        // With no URL the screen finishes at once and nothing below runs.
        String url = getIntent().getStringExtra(START_INTENT_URL);
        if (TextUtils.isEmpty(url)) {
            MineLogUtils.e("Empty Link");
            finish();
            return;
        }
        mWebContent = this.findViewById(R.id.webViewLayout);
        findViewById(R.id.returnView).setOnClickListener(v -> onReturn());
        findViewById(R.id.closeView).setOnClickListener(v -> onClose());
        receiverTitle = getIntent().getStringExtra(START_INTENT_TITLE);
        setNormalTitle(receiverTitle);
        fuction = getIntent().getStringExtra(START_INTENT_FUNCTION);
        MineLogUtils.e("AuthWebViewActivity", "接收到的url---->" + url);
        // The value after "redirect_uri=" in the start URL is kept so doUrlCheck can recognise the
        // return to that address.
        if(TextUtils.equals(FUNCTION_AUTH_SHOPIFY, fuction)){
            urlKeyValue = CommonUtils.getUrlKeyValue(url, "redirect_uri=");
        }

        // Builds the web view to fill mWebContent and uses the error layout for main-frame
        // failures. It adds token and referer headers for requests to the start URL, then loads
        // it.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator() // 使用默认进度条
                //设置 WebSettings。
                .setAgentWebWebSettings(getSettings())
                //设置错误页面的布局，需要自己实现。
                .setMainFrameErrorView(R.layout.webview_error_view, -1)
                //设置 WebChromeClient。
                .setWebChromeClient(new mWebChromeClient())
                .additionalHttpHeader(url, "token", Constants.token)
                .additionalHttpHeader(url, "referer", "https://android-client.vendor.example/")
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);

        // A caller-supplied user agent is applied here. The default agent below is set only when
        // this extra is empty, so the caller's value is not overwritten.
        String agentString = getIntent().getStringExtra(START_INTENT_AGENT_STRING);
        if (!TextUtils.isEmpty(agentString)) {
            MineLogUtils.e("AuthWebViewActivity", mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString());
            mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(agentString);
        }

        WebView mWebView = mAgentWeb.getWebCreator().getWebView();
        // Clears every stored cookie, session ones included, each time the screen opens.
        removeAllCookie(mWebView);
        WebSettings settings = mWebView.getSettings();
        //打开页面时， 自适应屏幕：
        //将图片调整到适合webview的大小
        //缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);

        // The default agent fills in the app name, a fixed version string, the OS release and the
        // device model, in the form Android-name/version (release; Android model).
        String ua = String.format("Android-%s/%s (%s; Android %s)", getString(R.string.app_name),
                "2.9.0", Build.VERSION.RELEASE, Build.MODEL);
        if (TextUtils.isEmpty(agentString)) {
            settings.setUserAgentString(ua);
        }

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (mAgentWeb != null) {
            // Exposes AndroidInterface to page scripts under the name control, so a page can call
            // control.finishPage().
            mAgentWeb.getJsInterfaceHolder().addJavaObject("control", new AndroidInterface());
        }

    }

    /**
     * CookieSyncManager is created before CookieManager is used and synced afterwards, which is
     * the older cookie API path; session cookies are removed first, then all cookies.
     */
    private void removeAllCookie(WebView mWebView) {
        CookieSyncManager.createInstance(mWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Stays true until one AuthEvent has been posted. doUrlCheck runs on every progress step and
     * page finish, so without this flag the same redirect would post several events.
     */
    private boolean bFirst = true;
    private void doUrlCheck(String url) {
        MineLogUtils.e("AuthWebViewActivity", "-----------" + url);
        if (TextUtils.isEmpty(url))
            return;

        // This branch runs only when the new URL differs from the last one. If the last URL starts
        // with the new one and the new one has no query, the screen closes after 500 ms; for
        // example, /a/b/c followed by /a/b closes it. Otherwise the new URL becomes localUrl.
        if (FUNCTION_AUTH_WOO.equals(fuction) && !TextUtils.equals(localUrl, url)) {
            if (!TextUtils.isEmpty(localUrl) && localUrl.startsWith(url) && !url.contains("?")) {
                mWebContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                return;
            }else
                localUrl = url;
        }

        if(FUNCTION_AUTH_SHOPIFY.equals(fuction)){
            // Any URL on this fixed mobile-site prefix ends the flow at once, and the whole
            // trimmed URL goes into the event.
            if(url.startsWith("https://m.vendor.example") && bFirst){
                AuthEvent event = new AuthEvent();
                event.setUrl(url.trim());
                event.setFunction(FUNCTION_AUTH_SHOPIFY);
                EventBus.getDefault().postSticky(event);
                bFirst = false;
                finish();
            }
            String urlKeyValue = this.urlKeyValue;
            //https返回的是http
            if(!this.urlKeyValue.contains("https") && this.urlKeyValue.contains("http")){
                urlKeyValue = this.urlKeyValue.replaceFirst("http", "https");
            }

            if(!TextUtils.isEmpty(this.urlKeyValue) && (url.startsWith(this.urlKeyValue) || url.startsWith(urlKeyValue)) && bFirst){
                AuthEvent event = new AuthEvent();
                event.setUrl(url.trim());
                event.setFunction(FUNCTION_AUTH_SHOPIFY);
                EventBus.getDefault().postSticky(event);
                bFirst = false;
                finish();
            }
        }

        // For FUNCTION_AUTH_WIX, either of two fixed prefixes is enough; no query parameter is
        // required.
        if(FUNCTION_AUTH_WIX.equals(fuction)){
            if((url.startsWith("https://app.vendor.example/") || url.startsWith("https://m.vendor.example")) && bFirst){
                //返回原有界面,通知
                AuthEvent event = new AuthEvent();
                event.setUrl(url.trim());
                event.setFunction(FUNCTION_AUTH_WIX);
                EventBus.getDefault().postSticky(event);
                bFirst = false;
                finish();
            }
        }

        // For this function, and for the two branches after it, the URL must also contain "code=",
        // so a redirect to the prefix without an authorization code is ignored.
        if(FUNCTION_AUTH_LAZADA.equals(fuction)){
            if(url.startsWith("https://m.vendor.example/") && url.contains("code=") && bFirst){
                //返回原有界面,通知
                AuthEvent event = new AuthEvent();
                event.setUrl(url.trim());
                event.setFunction(FUNCTION_AUTH_LAZADA);
                EventBus.getDefault().postSticky(event);
                bFirst = false;
                finish();
            }
        }

        if(FUNCTION_AUTH_SHOPEE.equals(fuction)){
            if(url.startsWith("https://m.vendor.example/") && url.contains("code=") && bFirst){
                //返回原有界面,通知
                AuthEvent event = new AuthEvent();
                event.setUrl(url.trim());
                event.setFunction(FUNCTION_AUTH_SHOPEE);
                EventBus.getDefault().postSticky(event);
                bFirst = false;
                finish();
            }
        }

        if(FUNCTION_AUTH_EBAY.equals(fuction)){
            if(url.startsWith("https://m.vendor.example/") && url.contains("code=") && bFirst){
                //返回原有界面,通知
                AuthEvent event = new AuthEvent();
                event.setUrl(url.trim());
                event.setFunction(FUNCTION_AUTH_EBAY);
                EventBus.getDefault().postSticky(event);
                bFirst = false;
                finish();
            }
        }

        if(FUNCTION_AUTH_WOO.equals(fuction)){
            // Only URLs on the callback prefix are parsed; any other URL under FUNCTION_AUTH_WOO
            // is handled only by the parent-path check above.
            if(url.startsWith("https://store-auth-callback.example/")) {
                // Strips the callback prefix taken from the string resource; a leading "?" then
                // causes every "?" to be removed. For example, "?success=1&user_id=42" splits into
                // success "1" and userId "42".
                String keyValue = url.replaceFirst(getString(R.string.common_auth_woo_callback_url), "");
                if(keyValue.startsWith("?"))
                    keyValue = keyValue.replace("?", "");
                String success = "";
                String userId = "";
                String[] split = keyValue.split("&");
                for(String keyValueItem : split){
                    if(keyValueItem.startsWith("success="))
                        success = keyValueItem.replace("success=", "");

                    if(keyValueItem.startsWith("user_id="))
                        userId = keyValueItem.replace("user_id=", "");
                }

                // A success value of "0" closes the screen without an event, whatever bFirst
                // holds. A value of "1" posts the user id as the event URL, once. Any other value,
                // or no success value at all, leaves the page open.
                if(TextUtils.equals("0", success)){
                    finish();
                }else if(bFirst && TextUtils.equals("1", success)){
                    AuthEvent event = new AuthEvent();
                    event.setUrl(userId.trim());
                    event.setFunction(FUNCTION_AUTH_WOO);
                    EventBus.getDefault().postSticky(event);
                    bFirst = false;
                    finish();
                }
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Checks the final URL of each completed load.
            doUrlCheck(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };

    private class mWebChromeClient extends WebChromeClient {
        /**
         * Set after the first grant, so each chrome client grants at most one permission request.
         */
        private boolean isGrant;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The view's current URL is also checked on every progress step, so a matching
            // redirect may be handled before its page finishes loading.
            doUrlCheck(view.getUrl());

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title passed in the intent takes precedence over the page's own title.
            if (!TextUtils.isEmpty(receiverTitle)) {
                setNormalTitle(receiverTitle);
            } else {
                setNormalTitle(title);
            }

        }

        //权限请求被取消时调用可以根据具体项目做一些处理
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);

            // Logs the cancelled request's resource list as JSON.
            Log.e("xxxx", "--------" + new Gson().toJson(request.getResources()));
        }

        //这个方法是H5中要求webview获取权限的方法。
        //Only the page this screen opened (same scheme, host and port as START_INTENT_URL) may be
        //granted what it asks; a request from any other origin stays denied by super.
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);
            Log.e("xxxx", "--------" + new Gson().toJson(request.getResources()));
            // Only scheme and authority are compared, so the path and query of the start URL do
            // not matter. For example, a start URL over https on host h, port 8443 matches any
            // origin with that same scheme, host and port.
            Uri opened = Uri.parse(getIntent().getStringExtra(START_INTENT_URL));
            if (!isGrant && TextUtils.equals(opened.getScheme(), request.getOrigin().getScheme())
                    && TextUtils.equals(opened.getAuthority(), request.getOrigin().getAuthority())) {
                //判读访问权限问题
                isGrant = true;
                // A failing grant is only logged; isGrant stays true, so no later request is
                // granted either.
                try {
                    //允许权限
                    request.grant(request.getResources());
                } catch (IllegalStateException e) {
                    Log.e("xxxx",e.getMessage());
                }
            }
        }
    }


    /**
     * Steps back through the web history while possible, and closes the screen only when no
     * earlier page exists.
     */
    public void onReturn() {
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.back();
        } else {
            onClose();
        }
    }

    public void onClose() {
        finish();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause, and resumed before
        // super.onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both checks guard the case where AgentWeb was never built or has no lifecycle object.
        if (mAgentWeb != null && mAgentWeb.getWebLifeCycle() != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    public IAgentWebSettings getSettings() {
        // Returns AgentWeb's base settings with only the bind hook overridden. The hook stores the
        // AgentWeb in the anonymous class's own field, separate from the activity's mAgentWeb.
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }

    //给js 调用
    private class AndroidInterface {

        @JavascriptInterface
        public void checkLoginStatus() {
           // Only logs the call; no login state is read or returned.
           MineLogUtils.e("checkLoginStatus()");
        }

        @JavascriptInterface
        public void finishPage() {
            LogHelper.e("finishPage()");
            // Sets RESULT_OK before closing, unlike the redirect paths in doUrlCheck, which finish
            // without setting a result.
            setResult(RESULT_OK);
            finish();
        }
    }

}
