/*
 * Hosts a payment or account-linking web page in an AgentWeb view and watches each navigation for
 * a result URL. Static launchers pack a link, title, function name and an order number or
 * account-flow type into the Intent, and initEventAndData reads them back, builds the web view and
 * registers a script bridge. Each navigated URL goes through doUrlCheck. Depending on the function
 * extra, it parses query values out of matching URLs, posts a WebPayEvent or
 * WebPayoneerAccountEvent on the default EventBus and finishes the screen. The back and close
 * paths may also set an activity result for the auth and second-verify flows.
 */
package com.cj.dropshipping.general.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.WebPayEvent;
import com.cj.dropshipping.dataCore.bean.events.WebPayoneerAccountEvent;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 支付
 */
public class PaymentWebViewActivity extends BaseCenterActivity {

    /**
     * Base that result URLs are matched against for the checkout and paypal functions. Checkout
     * appends succ, fail or cancel to it, while the paypal function accepts any URL under it.
     */
    public static final String PAY_RESULT_URL_PREFIX = "http://app.cjdropshipping.com/";
    public static final String START_INTENT_TITLE = "START_INTENT_TITLE";

    public static final String START_INTENT_FUNCTION = "START_INTENT_FUNCTION";
    public static final String START_INTENT_PAYONEER_SIGN_REGISTER = "START_INTENT_PAYONEER_SIGN_REGISTER";
    /**
     * Values of the START_INTENT_PAYONEER_SIGN_REGISTER extra that pick which event doUrlCheck
     * builds. When the extra is absent, payoneerType is -1, which matches none of them.
     */
    public static final int INTENT_PAYONEER_TYPE_LOGIN = 0;//登陆
    public static final int INTENT_PAYONEER_TYPE_REGISTER = 1;//注册
    public static final int INTENT_PAYONEER_TYPE_AUTH = 2;//检测授权
    public static final int INTENT_PAYONEER_TYPE_SECOND_VERIFY = 3;//二次授权

    public static final String START_INTENT_AGENT_STRING = "START_INTENT_AGENT_STRING";

    private AgentWeb mAgentWeb;

    FrameLayout mWebContent;

    /**
     * Function extra that selects the branch in doUrlCheck by comparison with the FUNCTION_PAY_
     * constants.
     */
    private String fuction;
    public static final String FUNCTION_PAY_PAYONEER = "FUNCTION_PAY_PAYONEER";
    private int payoneerType;
    public static final String FUNCTION_PAY_CHECKOUT = "FUNCTION_PAY_CHECKOUT";
    public static final String FUNCTION_PAY_PAYPAL = "FUNCTION_PAY_PAYPAL";
    /**
     * Order number from START_ACTIVITY_INTENT_BUNDLE, copied into the checkout and paypal events
     * so the receiver can tie the result to an order. The account-flow launchers do not set it.
     */
    private String orderNo;
    private String receiverTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initEventAndData() {
        // Without a link there is nothing to load, so the screen closes before any view or web
        // setup happens.
        String link = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if(TextUtils.isEmpty(link)){
            LogHelper.e("Empty Link");
            finish();
            return;
        }
        mWebContent = findViewById(R.id.webViewLayout);
        findViewById(R.id.returnView).setOnClickListener((view)->{onReturn();});
        findViewById(R.id.closeView).setOnClickListener((view)->{onClose();});
        orderNo = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        receiverTitle = getIntent().getStringExtra(START_INTENT_TITLE);
        // Stays -1 when the screen is launched through the order-based launcher, which keeps
        // onBackListener from setting a result.
        payoneerType = getIntent().getIntExtra(START_INTENT_PAYONEER_SIGN_REGISTER, -1);
        setNormalTitle(receiverTitle);
        LogHelper.e("接收到的url---->" + link);


        // The web view is created inside webViewLayout and starts loading link here. webViewClient
        // routes navigations through doUrlCheck, and the chrome client keeps the toolbar title in
        // step with the page.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContent, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                ))
                .useDefaultIndicator()
                .setAgentWebWebSettings(getSettings())
                .setMainFrameErrorView(R.layout.webview_error_view, -1)
                .setWebChromeClient(new mWebChromeClient())
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(link);

        fuction = getIntent().getStringExtra(START_INTENT_FUNCTION);

        // A caller-supplied user agent replaces the default; without one, a custom agent is built
        // further down.
        String ua = getIntent().getStringExtra(START_INTENT_AGENT_STRING);
        if (!TextUtils.isEmpty(ua)) {
            mAgentWeb.getWebCreator()
                    .getWebView()
                    .getSettings()
                    .setUserAgentString(ua);
        }

        WebSettings webSettings = mAgentWeb.getWebCreator().getWebView().getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Filled as app name, fixed version text, OS release, then device model, so the release
        // lands inside the parentheses before the word Android and the model follows it.
        String USER_AGENT_FORMAT = "Android-%s/%s (%s; Android %s)";
        if (TextUtils.isEmpty(ua)) {
            webSettings.setUserAgentString(String.format(USER_AGENT_FORMAT,getString(R.string.app_name),"2.9.0",android.os.Build.VERSION.RELEASE,android.os.Build.MODEL));
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (mAgentWeb != null) {
            // Exposes AndroidInterface to page script under the name control, so the page can call
            // control.finishPage() to close the screen with RESULT_OK.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("control", new AndroidInterface());
        }

    }

    private class AndroidInterface {

        @JavascriptInterface
        public void checkLoginStatus() {
            LogHelper.e("checkLoginStatus()");
        }

        @JavascriptInterface
        public void finishPage() {
            LogHelper.e("finishPage()");
            // RESULT_OK is set before finishing so a caller that used
            // startActivityForResultInstance receives it.
            setResult(RESULT_OK);
            PaymentWebViewActivity.this.finish();
        }
    }


    /**
     * Clears session and persistent cookies from the shared CookieManager and then syncs the
     * store, dropping any web login state.
     */
    private void removeAllCookie(WebView webView){
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    /**
     * Returns true when url is a result URL for the current function, after the matching event has
     * been posted and the activity finished, so the caller must stop the web view from loading it.
     * Returns false for empty URLs and for URLs that do not match, letting the page navigate
     * normally.
     */
    private boolean doUrlCheck(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        switch (fuction) {
            case FUNCTION_PAY_PAYONEER:
                Logger.d("paymentwebview,"+FUNCTION_PAY_PAYONEER);
                // Only the callback prefix ends the flow; other pages of the account site load
                // normally.
                if (url.startsWith(Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX)) {
                    WebPayoneerAccountEvent pEvent = new WebPayoneerAccountEvent();
                    pEvent.setType(payoneerType);
                    // An unrecognised payoneerType posts nothing, yet the screen still finishes
                    // and the URL is still consumed below.
                    switch (payoneerType) {
                        case INTENT_PAYONEER_TYPE_LOGIN:
                            Logger.d("paymentwebview,"+"INTENT_PAYONEER_TYPE_LOGIN");
                            pEvent.setSignIn(true);
                            pEvent.setEmail("xxxx");
                            EventBus.getDefault().post(pEvent);
                            break;

                        case INTENT_PAYONEER_TYPE_REGISTER:
                            Logger.d("paymentwebview,"+"INTENT_PAYONEER_TYPE_REGISTER");
                            pEvent.setSignIn(false);
                            pEvent.setEmail("xxxx");
                            EventBus.getDefault().post(pEvent);
                            break;

                        case INTENT_PAYONEER_TYPE_AUTH:
                            Logger.d("paymentwebview,"+"INTENT_PAYONEER_TYPE_AUTH");
                            // Takes the authStatus value only when another parameter follows it.
                            // For a tail such as ?authStatus=1&returnId=42, this yields 1, so succ
                            // is true, and the returnId pattern below yields 42. Without a match,
                            // succ keeps the event's default.
                            Pattern authPattern = Pattern.compile("(?<=authStatus=)[^&?]+(?=&)");
                            Matcher authMatcher = authPattern.matcher(url);
                            if(authMatcher.find()){
                                pEvent.setSucc(authMatcher.group().equalsIgnoreCase("1"));
                            }
                            Pattern parrIDPattern = Pattern.compile("(?<=returnId=)[^&?]+");
                            Matcher parrIDMatcher = parrIDPattern.matcher(url);
                            if(parrIDMatcher.find()){
                                pEvent.setTag(parrIDMatcher.group());
                            }
                            EventBus.getDefault().post(pEvent);
                            Logger.d("paymentwebview,"+"auth eventbus~");
                            break;
                        case INTENT_PAYONEER_TYPE_SECOND_VERIFY:
                            Logger.d("paymentwebview,"+"INTENT_PAYONEER_TYPE_SECOND_VERIFY");
                            // Same scheme as the auth branch but reading payStatus; a value of 1
                            // marks success, and returnId again becomes the tag.
                            Pattern senVerifyPattern = Pattern.compile("(?<=payStatus=)[^&?]+(?=&)");
                            Matcher secondVerifyMatcher = senVerifyPattern.matcher(url);
                            if(secondVerifyMatcher.find()){
                                pEvent.setSucc(secondVerifyMatcher.group().equalsIgnoreCase("1"));
                            }


                            Pattern withDrawIDPattern = Pattern.compile("(?<=returnId=)[^&?]+");
                            Matcher withDrawIDMatcher = withDrawIDPattern.matcher(url);
                            if(withDrawIDMatcher.find()){
                                pEvent.setTag(withDrawIDMatcher.group());
                            }
                            EventBus.getDefault().post(pEvent);
                            break;
                    }
                    // Reached for every callback URL in this function; returning true keeps the
                    // callback page itself from loading.
                    finish();
                    return true;

                }
                break;

            case FUNCTION_PAY_CHECKOUT:
                Logger.e("==========CheckOut===========:" + url);
                WebPayEvent event = new WebPayEvent();
                // succ and fail both post a sticky event, so a subscriber that registers after the
                // post still receives it. They differ only in the result text, true or false.
                if (url.startsWith(PAY_RESULT_URL_PREFIX + "succ") || url.startsWith(PAY_RESULT_URL_PREFIX + "fail")) {
                    // Captures everything after the first cko-session-id= or cko-payment-id=, up
                    // to the end of the URL, as the payment id. A URL with neither leaves the id
                    // unset.
                    Pattern pattern = Pattern.compile("((?<=cko-session-id=)|(?<=cko-payment-id=))(.*)");
                    Matcher matcher = pattern.matcher(url);
                    if (matcher.find()) {
                        event.setPaymentId(matcher.group());
                    }
                    event.setResult(url.startsWith(PAY_RESULT_URL_PREFIX + "succ") ? "true" : "false");
                    event.setFunction(FUNCTION_PAY_CHECKOUT);
                    event.setOrderNo(orderNo);
                    EventBus.getDefault().postSticky(event);
                    finish();
                    return true;
                } else if (url.startsWith(PAY_RESULT_URL_PREFIX + "cancel")) {
                    ToastHelper.normal(getString(R.string.toast_pay_cko_cancel));
                    finish();
                    return true;
                }
                break;

            case FUNCTION_PAY_PAYPAL:
                // Any URL under the result base counts as a return, whatever its path.
                if (url.startsWith(PAY_RESULT_URL_PREFIX)) {
                    WebPayEvent payPalEvent = new WebPayEvent();

                    //token
                    Pattern tokenPattern = Pattern.compile("(?<=&token=)[^&]+(?=&)");
                    // token must be preceded by & and followed by another parameter, and paymentId
                    // must be followed by one. For ?paymentId=P1&token=T2&PayerID=Q3 the three
                    // patterns yield P1, T2 and Q3, with PayerID allowed to run to the end of the
                    // URL.
                    Matcher matcher = tokenPattern.matcher(url);
                    if (matcher.find()) {
                        payPalEvent.setToken(matcher.group());
                    }
                    //paymentId
                    Pattern paymentIdPattern = Pattern.compile("(?<=paymentId=)[^&]+(?=&)");
                    matcher = paymentIdPattern.matcher(url);
                    if (matcher.find()) {
                        payPalEvent.setPaymentId(matcher.group());
                    }
                    //PayerID
                    Pattern payedIdPattern = Pattern.compile("(?<=PayerID=)[^&]+");
                    matcher = payedIdPattern.matcher(url);
                    if (matcher.find()) {
                        payPalEvent.setPayedID(matcher.group());
                    }
                    payPalEvent.setFunction(FUNCTION_PAY_PAYPAL);
                    payPalEvent.setOrderNo(orderNo);
                    // Sticky, like the checkout event, so it reaches a subscriber that registers
                    // after this post.
                    EventBus.getDefault().postSticky(payPalEvent);
                    finish();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Both shouldOverrideUrlLoading variants run the same result-URL check, so older and newer
     * WebView callbacks behave alike.
     */
    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        /**
         * @param view view
         * @param url  url
         * @return true  表示拦截
         * false 表示不拦截
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading1: " + url);
            if (doUrlCheck(url)) {
                return true;
            }
            // Returning false lets the WebView load the URL itself.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("shouldOverrideUrlLoading2: " + request.getUrl().toString());
            if (doUrlCheck(request.getUrl().toString())) {
                return true;
            }
            // Unmatched URLs go to the library's default handling instead of a plain false.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Delegates to the string overload, which returns null, so each resource loads from
            // the network unchanged.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }
    };

    public void onReturn(){
        Logger.d("paymentwebview,"+"onReturn~");
        // Steps back through the page history first; only with no history left does the screen
        // close.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.back();
        } else {
            onClose();
        }
    }

    public void onClose(){
        // The result has to be set before finish() for it to reach the caller.
        onBackListener();
        Logger.d("paymentwebview,"+"onClose~");
        finish();
    }



    @Override
    protected void onPause() {
        // Forwards the activity lifecycle to the web view so it pauses and resumes with the
        // screen.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    private class mWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title passed in the Intent always wins; the page's own title is shown only when
            // none was given.
            if(!TextUtils.isEmpty(receiverTitle)){
                setNormalTitle(receiverTitle);
            }else{
                setNormalTitle(title);
            }
        }
    }


    /**
     * Returns a settings object that only keeps a reference to the AgentWeb it is bound to. The
     * concrete WebSettings are applied in initEventAndData after creation.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }


    @Override
    public void onBackPressedSupport() {
        Logger.d("paymentwebview,"+"onBackPressedSupport~");
        // Sets the result for the auth and verify flows before the default back handling finishes
        // the screen.
        onBackListener();
        super.onBackPressedSupport();
    }

    /**
     * Only the auth and second-verify flows report back, with RESULT_OK and the flow type under
     * the extra type. Login, register and the order-based functions leave the result unchanged.
     */
    private void onBackListener() {
        if(payoneerType == INTENT_PAYONEER_TYPE_AUTH || payoneerType == INTENT_PAYONEER_TYPE_SECOND_VERIFY)
            setResult(RESULT_OK, new Intent().putExtra("type", payoneerType));
    }

    @Override
    public void onDestroy() {
        // Guarded because the early finish on an empty link skips creating mAgentWeb, while
        // onDestroy still runs.
        if (mAgentWeb != null && mAgentWeb.getWebLifeCycle() != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Launcher for order payments: passes the order number and function name and leaves the
     * account-flow type unset.
     */
    public static void startActivityInstance(Context context,String orderNo,
                                             String title,String link, String function) {
        context.startActivity(new Intent(context,PaymentWebViewActivity.class)
                .putExtra(START_INTENT_TITLE,title).putExtra(START_ACTIVITY_INTENT_BUNDLE, orderNo)
                .putExtra(START_INTENT_FUNCTION, function).putExtra(START_ACTIVITY_INTENT,link));
    }

    /**
     * isSignIn true maps to INTENT_PAYONEER_TYPE_LOGIN (0), and false maps to
     * INTENT_PAYONEER_TYPE_REGISTER (1).
     */
    public static void startActivityInstance(Context context, String title, String link, boolean isSignIn) {
        context.startActivity(new Intent(context,PaymentWebViewActivity.class)
                .putExtra(START_INTENT_TITLE,title)
                .putExtra(START_INTENT_PAYONEER_SIGN_REGISTER, !isSignIn ? INTENT_PAYONEER_TYPE_REGISTER : INTENT_PAYONEER_TYPE_LOGIN)
                .putExtra(START_INTENT_FUNCTION, FUNCTION_PAY_PAYONEER).putExtra(START_ACTIVITY_INTENT,link));
    }

    /**
     * Lets the caller choose any account-flow type, including auth and second verify.
     */
    public static void startActivityInstance(Context context, String title,String link, int intentType) {
        context.startActivity(new Intent(context,PaymentWebViewActivity.class)
                .putExtra(START_INTENT_TITLE,title).putExtra(START_INTENT_PAYONEER_SIGN_REGISTER, intentType)
                .putExtra(START_INTENT_FUNCTION, FUNCTION_PAY_PAYONEER).putExtra(START_ACTIVITY_INTENT,link));
    }

    /**
     * Result-returning variant: the caller gets the request code back with RESULT_OK when
     * finishPage runs, or from onBackListener for the auth and verify types.
     */
    public static void startActivityForResultInstance(Activity activity, String title, String link, int intentType, int code) {
        activity.startActivityForResult(new Intent(activity,PaymentWebViewActivity.class)
                .putExtra(START_INTENT_TITLE,title).putExtra(START_INTENT_PAYONEER_SIGN_REGISTER, intentType)
                .putExtra(START_INTENT_FUNCTION, FUNCTION_PAY_PAYONEER).putExtra(START_ACTIVITY_INTENT,link),code);
    }
}
