/*
 * Hosts a payment or account-linking web page in an AgentWeb WebView and watches the URLs it
 * visits for a return URL. When one matches, it turns the URL's query values into an EventBus
 * event and closes. Callers pick the flow through the START_INTENT_FUNCTION extra, usually via
 * startActivityInstance or startActivityForResultInstance. initEventAndData stores the extras in
 * fields before loading, and doUrlCheck, called from the WebViewClient, branches on the stored
 * function. The return and close buttons, back press and a JavaScript object named "control" are
 * other ways out; for the auth and second-verify types, onBackListener sets an OK result carrying
 * the type.
 */
package com.cj.payment.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cj.payment.R;
import com.cj.payment.dataCore.event.WebBindEvent;
import com.cj.payment.dataCore.event.WebPayEvent;
import com.cj.payment.dataCore.event.WebPayoneerAccountEvent;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.LocalDataUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * des  : 支付页
 */
public class PaymentWebViewActivity extends BaseCenterActivity {

    /**
     * Intent extra keys read in initEventAndData; START_ACTIVITY_INTENT (the URL) and
     * START_ACTIVITY_INTENT_BUNDLE (the order number) are inherited, not declared here.
     */
    public static final String START_INTENT_TITLE = "START_INTENT_TITLE";
    public static final String START_INTENT_FUNCTION = "START_INTENT_FUNCTION";
    public static final String START_INTENT_AGENT_STRING = "START_INTENT_AGENT_STRING";
    /**
     * Holds an int, one of the INTENT_PAYONEER_TYPE_* values, read with -1 as the default when
     * absent.
     */
    public static final String START_INTENT_PAYONEER_SIGN_REGISTER = "START_INTENT_PAYONEER_SIGN_REGISTER";
    FrameLayout mWebContent;
    private String receiverTitle;
    /**
     * Stays -1 for flows started by startActivityInstance; -1 matches no case, so doUrlCheck posts
     * no account event and onBackListener sets no result.
     */
    private int payoneerType;

    /**
     * Base of the return URLs for the PayPal, checkout and Klarna flows; doUrlCheck appends
     * "succ", "fail" or "cancel" to it, so a URL beginning with this prefix followed by "fail"
     * means a failed checkout.
     */
    public static final String PAY_RESULT_URL_PREFIX = "http://app.payment.example/";
    /**
     * Values of START_INTENT_FUNCTION, matched by doUrlCheck's switch; FUNCTION_PAY_OCEAN's string
     * differs from its name, so callers must pass the constant itself.
     */
    public static final String FUNCTION_PAY_PAYONEER = "FUNCTION_PAY_PAYONEER";
    public static final String FUNCTION_PAY_OCEAN = "FUNCTION_PAY_OCEAN_PAY";
    public static final String FUNCTION_PAY_PAYPAL = "FUNCTION_PAY_PAYPAL";
    public static final String FUNCTION_PAY_CHECKOUT = "FUNCTION_PAY_CHECKOUT";
    public static final String FUNCTION_PAY_KLARNA = "FUNCTION_PAY_KLARNA";
    /**
     * Set after go(url), but WebView client callbacks run later on the main thread, so doUrlCheck
     * sees the value.
     */
    private String fuction;
    /**
     * Copied into the PayPal, checkout and Klarna events; null when launched through
     * startActivityForResultInstance.
     */
    private String orderNo;

    /**
     * Steps of the FUNCTION_PAY_PAYONEER flow: LOGIN and REGISTER post an event with a sign-in
     * flag, while AUTH and SECOND_VERIFY parse a status and returnId from the callback URL and are
     * the only types that onBackListener reports.
     */
    public static final int INTENT_PAYONEER_TYPE_LOGIN = 0x00;
    public static final int INTENT_PAYONEER_TYPE_REGISTER = 0x01;
    public static final int INTENT_PAYONEER_TYPE_AUTH = 0x02;//认证
    public static final int INTENT_PAYONEER_TYPE_SECOND_VERIFY = 0x03;//二次验证
    /**
     * Built in initEventAndData; onPause and onResume use it without a null check, which holds
     * because an activity finished inside onCreate skips those callbacks and goes straight to
     * onDestroy, which does check for null.
     */
    private AgentWeb mAgentWeb;


    @Override
    protected int getLayoutId() {
        // Besides returning the layout, makes the status bar transparent and pads the content
        // bottom by the navigation bar height passed through DpPxUtils.dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        // A missing or empty URL closes the screen before mAgentWeb exists.
        String url = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(url)) {
            LogHelper.e("Empty Link");
            finish();
            return;
        }
        orderNo = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        receiverTitle = getIntent().getStringExtra(START_INTENT_TITLE);
        payoneerType = getIntent().getIntExtra(START_INTENT_PAYONEER_SIGN_REGISTER, -1);
        // Provisional title; onReceivedTitle keeps it whenever it is non-empty.
        setNormalTitle(receiverTitle);
        LogHelper.e("接收到的url---->" + url);

        mWebContent = findViewById(R.id.webViewLayout);
        // Places the WebView inside webViewLayout with a progress indicator, the download-aware
        // settings from getSettings, an error layout, the title client and the URL-checking
        // client, then starts loading the URL.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(getSettings())
                .setMainFrameErrorView(R.layout.webview_error_view, -1)
                .setWebChromeClient(new mWebChromeClient())
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);

        fuction = getIntent().getStringExtra(START_INTENT_FUNCTION);
        String agentString = getIntent().getStringExtra(START_INTENT_AGENT_STRING);
        // An empty or absent agent string keeps the WebView's default user agent.
        if (!TextUtils.isEmpty(agentString)) {
            mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(agentString);
        }

        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // Third-party cookies are enabled for this WebView only, while setAcceptCookie applies to
        // the process-wide CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        CookieManager.getInstance().setAcceptCookie(true);


        // Turns on JavaScript, pinch zoom without on-screen buttons, and a wide viewport in
        // overview mode so the page fits the screen width, laid out as a single column.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //缩放
        settings.setSupportZoom(true);
        //缩放控制器，包含+ -按钮
        settings.setBuiltInZoomControls(true);
        //不显示缩放按钮
        settings.setDisplayZoomControls(false);

        //自适应
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (mAgentWeb != null) {
            // Exposes AndroidInterface to page scripts as "control", so a page can call
            // control.finishPage().
            mAgentWeb.getJsInterfaceHolder().addJavaObject("control", new AndroidInterface());
        }

        // Return steps back through web history and closes only at the first page; close always
        // closes.
        findViewById(R.id.returnView).setOnClickListener(view -> onReturn());

        findViewById(R.id.closeView).setOnClickListener(view -> onClose());

    }

    /**
     * Clears session cookies and then all cookies, flushing through the legacy CookieSyncManager.
     */
    private void removeAllCookie(WebView webView) {
        CookieSyncManager cookieSyncManager =
                CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    /**
     * Feeds each URL to doUrlCheck at two points: before navigation, where true cancels the load,
     * and after a page finishes, which also catches URLs that never pass through
     * shouldOverrideUrlLoading, such as the one given to go().
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            doUrlCheck(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading1: " + url);
            if (doUrlCheck(url)) return true;
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("shouldOverrideUrlLoading2: " + request.getUrl().toString());
            if (doUrlCheck(request.getUrl().toString()))
                return true;
            // Non-matching URLs fall back to AgentWeb's own handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Routes to the string overload, which returns null, so the WebView fetches every
            // resource itself.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }
    };

    /**
     * Returns true only for a recognised return URL of the current function, after it has already
     * posted the event or toast and called finish(); false lets loading continue. An empty URL
     * returns false.
     */
    private boolean doUrlCheck(final String url) {
        if (TextUtils.isEmpty(url)) return false;
        switch (fuction) {
            case FUNCTION_PAY_OCEAN:
                // This branch returns true, so the matched URL does not load. Both events
                // are posted before finish.
                if (url.contains("resCode")) {
                    String stateStr = CommonUtils.getUrlKeyValue(url, "resCode=");
                    String messageStr = CommonUtils.getUrlKeyValue(url, "resMessage=");
                    Logger.e(stateStr);
                    Logger.e(messageStr);
                    WebPayEvent webPayEvent = new WebPayEvent();
                    webPayEvent.setCode(stateStr);
                    webPayEvent.setMessage(messageStr);
                    webPayEvent.setFunction(FUNCTION_PAY_OCEAN);
                    // Posted non-sticky, unlike the PayPal, checkout and Klarna events, so only
                    // subscribers already registered receive it.
                    EventBus.getDefault().post(webPayEvent);

                    WebBindEvent webBindEvent = new WebBindEvent();
                    webBindEvent.setCode(stateStr);
                    webBindEvent.setMessage(messageStr);
                    EventBus.getDefault().post(webBindEvent);
                    finish();
                    return true;
                }
                break;
            case FUNCTION_PAY_PAYONEER:
                // Only URLs under the callback prefix end the flow; the event's type copies
                // payoneerType so the receiver knows which step finished.
                if (url.startsWith(Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX)) {
                    WebPayoneerAccountEvent payoneerAccountEvent = new WebPayoneerAccountEvent();
                    payoneerAccountEvent.setType(payoneerType);
                    switch (payoneerType) {
                        case INTENT_PAYONEER_TYPE_LOGIN:
                            Logger.d("paymentwebview,INTENT_PAYONEER_TYPE_LOGIN");
                            payoneerAccountEvent.setSignIn(true);
                            payoneerAccountEvent.setEmail("xxxx");
                            EventBus.getDefault().post(payoneerAccountEvent);
                            break;
                        case INTENT_PAYONEER_TYPE_REGISTER:
                            Logger.d("paymentwebview,INTENT_PAYONEER_TYPE_REGISTER");
                            payoneerAccountEvent.setSignIn(false);
                            payoneerAccountEvent.setEmail("xxxx");
                            EventBus.getDefault().post(payoneerAccountEvent);
                            break;
                        case INTENT_PAYONEER_TYPE_AUTH:
                            Logger.d("paymentwebview,INTENT_PAYONEER_TYPE_AUTH");
                            // The lookahead needs a following '&', so authStatus counts only when
                            // another parameter follows it; otherwise succ keeps its default.
                            // Example: "?authStatus=1&returnId=ab12" gives succ true and tag
                            // "ab12".
                            Pattern p = Pattern.compile("(?<=authStatus=)[^&?]+(?=&)");
                            Matcher mac = p.matcher(url);
                            if (mac.find()) {
                                payoneerAccountEvent.setSucc(mac.group().equalsIgnoreCase("1"));
                            }
                            // No lookahead here, so returnId runs to the next '&' or '?', or to
                            // the end of the URL.
                            Pattern tagPattern = Pattern.compile("(?<=returnId=)[^&?]+");
                            Matcher tagMac = tagPattern.matcher(url);
                            if (tagMac.find()) {
                                payoneerAccountEvent.setTag(tagMac.group());
                            }
                            EventBus.getDefault().post(payoneerAccountEvent);
                            Logger.d("paymentwebview,auth eventbus~");
                            break;
                        case INTENT_PAYONEER_TYPE_SECOND_VERIFY:
                            Logger.d("paymentwebview,INTENT_PAYONEER_TYPE_SECOND_VERIFY");
                            // Same rule as authStatus: payStatus must be followed by '&', and only
                            // the value "1" counts as success.
                            Pattern stateP = Pattern.compile("(?<=payStatus=)[^&?]+(?=&)");
                            Matcher stateMac = stateP.matcher(url);
                            if (stateMac.find()) {
                                payoneerAccountEvent.setSucc(stateMac.group().equalsIgnoreCase("1"));
                            }
                            Pattern tagPattern2 = Pattern.compile("(?<=returnId=)[^&?]+");
                            Matcher tagMac2 = tagPattern2.matcher(url);
                            if (tagMac2.find()) {
                                payoneerAccountEvent.setTag(tagMac2.group());
                            }
                            EventBus.getDefault().post(payoneerAccountEvent);
                            break;
                        // Any other type, including -1, posts nothing but still finishes and
                        // consumes the URL below.
                        default:
                            break;
                    }
                    finish();
                    return true;
                }
                break;
            case FUNCTION_PAY_PAYPAL:
                if (url.startsWith(PAY_RESULT_URL_PREFIX) || url.startsWith(LocalDataUtils.NewPayMentPaySuccessJumpUrl)) {
                    WebPayEvent webPayEvent = new WebPayEvent();

                    // token and paymentId must be followed by '&', while PayerID may end the URL.
                    // Example: "?paymentId=PAY-1&token=EC-2&PayerID=X9" yields paymentId "PAY-1",
                    // token "EC-2" and payedID "X9".
                    Pattern tokenPattern = Pattern.compile("(?<=token=)[^&]+(?=&)");
                    Matcher tokenMatcher = tokenPattern.matcher(url);
                    if (tokenMatcher.find()) {
                        webPayEvent.setToken(tokenMatcher.group());
                    }
                    Pattern tokenPattern2 = Pattern.compile("(?<=paymentId=)[^&]+(?=&)");
                    Matcher tokenMatcher2 = tokenPattern2.matcher(url);
                    if (tokenMatcher2.find()) {
                        webPayEvent.setPaymentId(tokenMatcher2.group());
                    }
                    Pattern payIdPattern = Pattern.compile("(?<=PayerID=)[^&]+");
                    Matcher payIdMatcher = payIdPattern.matcher(url);
                    if (payIdMatcher.find()) {
                        webPayEvent.setPayedID(payIdMatcher.group());
                    }
                    webPayEvent.setFunction(FUNCTION_PAY_PAYPAL);
                    webPayEvent.setOrderNo(orderNo);
                    // A sticky post keeps the event, so a subscriber that registers after this
                    // activity closes still receives it.
                    EventBus.getDefault().postSticky(webPayEvent);
                    finish();
                    return true;
                }
                // A cancel posts no event; the user only sees a toast.
                if (url.startsWith(LocalDataUtils.NewPayMentPayCancelJumpUr)
                        || url.startsWith(PAY_RESULT_URL_PREFIX + "cancel")) {
                    ToastHelper.normal(getString(moudle.cj.common.R.string.toast_pay_cko_cancel));
                    finish();
                    return true;
                }
                break;
            case FUNCTION_PAY_CHECKOUT:
                Logger.e("==========CheckOut===========:" + url);
                // Created on every checkout URL but posted only when one of the result prefixes
                // matches.
                WebPayEvent webPayEvent1 = new WebPayEvent();
                if (url.startsWith(PAY_RESULT_URL_PREFIX + "succ")
                        || url.startsWith(PAY_RESULT_URL_PREFIX + "fail")
                        || url.startsWith(LocalDataUtils.NewPayMentPaySuccessJumpUrl)) {
                    if (url.contains("cko-session-id")) {
                        String paymentId = CommonUtils.getValueFromUrl(url, "cko-session-id");
                        webPayEvent1.setPaymentId(paymentId);
                    }
                    // "true" for the succ prefix or the success jump URL, "false" for the fail
                    // prefix; for example "…/fail?cko-session-id=s1" posts result "false" with
                    // paymentId taken from cko-session-id.
                    webPayEvent1.setResult(url.startsWith(PAY_RESULT_URL_PREFIX + "succ")
                            || url.startsWith(LocalDataUtils.NewPayMentPaySuccessJumpUrl) ? "true" : "false");
                    webPayEvent1.setFunction(FUNCTION_PAY_CHECKOUT);
                    webPayEvent1.setOrderNo(orderNo);
                    EventBus.getDefault().postSticky(webPayEvent1);
                    finish();
                    return true;
                }
                if (url.startsWith(PAY_RESULT_URL_PREFIX + "cancel")
                        || url.startsWith(LocalDataUtils.NewPayMentPayCancelJumpUr)) {
                    ToastHelper.normal(getString(moudle.cj.common.R.string.toast_pay_cko_cancel));
                    finish();
                    return true;
                }
                break;
            case FUNCTION_PAY_KLARNA:
                Logger.e("==========FUNCTION_PAY_KLARNA===========:" + url);
                WebPayEvent klarnaPayEvent = new WebPayEvent();
                if (url.startsWith(PAY_RESULT_URL_PREFIX + "succ")
                        || url.startsWith(PAY_RESULT_URL_PREFIX + "fail")
                        || url.startsWith(LocalDataUtils.NewPayMentPaySuccessJumpUrl)) {
                    // The three values are read only when "sessionId" appears; otherwise the event
                    // carries just the function and order number. No result is set, so success and
                    // fail URLs differ only in these values.
                    if (url.contains("sessionId")) {
                        String sessionId = CommonUtils.getUrlKeyValue(url, "sessionId=");
                        String authorizationToken = CommonUtils.getUrlKeyValue(url, "authorizationToken=");
                        String payId = CommonUtils.getUrlKeyValue(url, "payId=");
                        klarnaPayEvent.setAuthorizationToken(authorizationToken);
                        klarnaPayEvent.setSessionId(sessionId);
                        klarnaPayEvent.setPayId(payId);
                    }
                    klarnaPayEvent.setFunction(FUNCTION_PAY_KLARNA);
                    klarnaPayEvent.setOrderNo(orderNo);
                    EventBus.getDefault().postSticky(klarnaPayEvent);
                    finish();
                    return true;
                }
                if (url.startsWith(PAY_RESULT_URL_PREFIX + "cancel")
                        || url.startsWith(LocalDataUtils.NewPayMentPayCancelJumpUr)) {
                    ToastHelper.normal(getString(moudle.cj.common.R.string.toast_pay_cko_cancel));
                    finish();
                    return true;
                }
                break;
            default:
                break;
        }
        // Every other URL loads normally.
        return false;
    }

    /**
     * des  : 网页标题处理
     */
    private class mWebChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * A title passed by the caller overrides the page title; the page's own title shows only
         * when none was given.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(receiverTitle)) {
                setNormalTitle(receiverTitle);
            } else {
                setNormalTitle(title);
            }
        }
    }

    /**
     * Steps back in web history while possible, otherwise closes.
     */
    public void onReturn() {
        Logger.d("paymentwebview,onReturn~");
        if (this.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.back();
        } else {
            onClose();
        }
    }

    /**
     * onBackListener runs first so the result is set before finish().
     */
    public void onClose() {
        onBackListener();
        Logger.d("paymentwebview,onClose~");
        finish();
    }

    /**
     * Methods run on a WebView background thread when page scripts call control.*; finishPage sets
     * RESULT_OK with no data, so no "type" extra is returned by that path.
     */
    private class AndroidInterface {
        @JavascriptInterface
        public void checkLoginStatus() {
            LogHelper.e("checkLoginStatus()");
        }

        @JavascriptInterface
        public void finishPage() {
            LogHelper.e("finishPage()");
            PaymentWebViewActivity.this.setResult(RESULT_OK);
            PaymentWebViewActivity.this.finish();
        }
    }


    /**
     * Forwards pause and resume to AgentWeb before and after the base class respectively.
     */
    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {

        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * The inner mAgentWeb shadows the activity's field and is the instance AgentWeb passes to
     * bindAgentWebSupport, which must run before setDownloader dereferences it. Downloads go
     * through DefaultDownloadImpl bound to this activity and that instance's permission
     * interceptor; the listener passed in is ignored.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                return super.setDownloader(webView,
                        new DefaultDownloadImpl(PaymentWebViewActivity.this, webView, mAgentWeb.getPermissionInterceptor()) {
                        });
            }
        };
    }

    /**
     * Sets the auth or verify result before the base back handling runs.
     */
    @Override
    public void onBackPressedSupport() {
        Logger.d("paymentwebview,onBackPressedSupport~");
        onBackListener();
        super.onBackPressedSupport();
    }

    /**
     * For example, with payoneerType 2 the caller gets RESULT_OK and "type"=2; other types leave
     * the result unchanged.
     */
    private void onBackListener() {
        if (payoneerType == INTENT_PAYONEER_TYPE_AUTH || payoneerType == INTENT_PAYONEER_TYPE_SECOND_VERIFY)
            setResult(Activity.RESULT_OK, new Intent().putExtra("type", payoneerType));
    }

    @Override
    public void onDestroy() {
        // mAgentWeb is null when the empty-URL path finished the activity early.
        if (mAgentWeb != null && mAgentWeb.getWebLifeCycle() != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Starts a pay flow without a result; no Payoneer type is passed, so payoneerType stays -1.
     */
    public static void startActivityInstance(Context context, String orderNo, String receiverTitle, String url, String function) {
        context.startActivity(new Intent(context, PaymentWebViewActivity.class)
                .putExtra(START_INTENT_TITLE, receiverTitle)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, orderNo)
                .putExtra(START_INTENT_FUNCTION, function)
                .putExtra(START_ACTIVITY_INTENT, url)
        );
    }

    /**
     * @param registerType  Payoneer 类型 INTENT_PAYONEER_TYPE_*
     */
    public static void startActivityForResultInstance(Activity activity, String receiverTitle, String url, int registerType, int requestCode) {
        // Always uses the Payoneer flow and starts for a result so onBackListener's result reaches
        // the caller; no order number is passed.
        activity.startActivityForResult(new Intent(activity, PaymentWebViewActivity.class)
                .putExtra(START_INTENT_TITLE, receiverTitle)
                .putExtra(START_INTENT_PAYONEER_SIGN_REGISTER, registerType)
                .putExtra(START_INTENT_FUNCTION, FUNCTION_PAY_PAYONEER)
                .putExtra(START_ACTIVITY_INTENT, url), requestCode
        );
    }
}
