/*
 * Shows a web page inside the app through AgentWeb and turns chosen links into native screens.
 * initEventAndData reads the url extra, sends product links straight to product detail, sets up
 * the title bar from the url and extras, writes cookies, builds the WebView and registers the js
 * bridge "control". Each navigation passes through doUrlCheck from webViewClient. doUrlCheck opens
 * payment, product, sourcing, search or chat screens, hands other links to an outside app, or
 * returns false so the WebView loads them. The bridge methods (all but checkLoginStatus) act only
 * when bOwnPage accepts pageUrl, which onPageStarted records. Back presses walk WebView history
 * before closing, and bNeedReload makes onResume reload the page after a payment screen.
 */
package com.cj.dropshipping.general.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.SecurityTokenBean;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.main.subscribe.PodListSortActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.search.ProductSearchActivity;
import com.cj.dropshipping.general.helper.ShareHelper;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.orhanobut.logger.Logger;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 内嵌的浏览器页面
 */
@Route(path = "/app/web/WebViewActivity")
public class WebViewActivity extends BaseCenterActivity {
    /**
     * Extra key for the caller tag; initEventAndData stores it in mFrom, which turns on
     * recommendation-id parsing or the help-center link rules in doUrlCheck.
     */
    public static final String START_ACTIVITY_FROM = "START_ACTIVITY_FROM";
    /**
     * When mFrom equals this, the id= value of the start url is kept in recommendationId and later
     * passed to product detail by gotoProductDetail.
     */
    public static final String FROM_CJ_RECOMMENDATIONS = "FROM_CJ_RECOMMENDATIONS";
    /**
     * When mFrom equals this, doUrlCheck opens the help-center chat url natively and sends any
     * link without "/help-center" to an outside app.
     */
    public static final String FROM_MINE_HELP_CENTER = "FROM_MINE_HELP_CENTER";

    /**
     * 记录当前url
     */
    private String url;

    /**
     * 记录当前页面真实url
     */
    private String loadUrl;

    /**
     * The page shown now, recorded when it starts loading: the js bridge's methods run on another
     * thread and act only for a page on the app's own hosts (bOwnPage).
     */
    private volatile String pageUrl;

    /**
     * 后台传进来的 title
     */
    public static String START_INTENT_TITLE = "START_INTENT_TITLE";

    /**
     * 能否分享
     */
    public static String START_INTENT_CAN_SHARE = "START_INTENT_CAN_SHARE";

    /**
     * 当前是否来自供应商店铺主页
     */
    public static String START_INTENT_SUPPLIER_STORE = "START_INTENT_SUPPLIER_STORE";

    /**
     * 页面标题布局
     */
    RelativeLayout titleLayout;

    /**
     * WebView界面
     */
    FrameLayout mWebContent;
    /**
     * Null until initEventAndData builds it; reloadPage and onDestroy check for null, while the
     * other lifecycle and back methods call it directly.
     */
    private AgentWeb mAgentWeb;

    /**
     * 顶部占位View
     */
    View headSpaceView;

    /**
     * 分享图标
     */
    View rightImageView;

    /**
     * 返回页面时是否需要重新加载
     */
    private boolean bNeedReload = false;

    /**
     * CJ 推荐页打开商品详情需要回传的推荐ID
     */
    private String recommendationId;

    /**
     * 其他地方跳进来的页面布局--右侧+分享布局
     */
    View shareMoreBelowLayout;
    /**
     * Created lazily, only when START_INTENT_CAN_SHARE is true; onActivityResult forwards results
     * to it when it exists.
     */
    private ShareHelper shareHelper;

    /**
     * Title from the url's &cjtitle= part or from the title extra; while it is empty,
     * onReceivedTitle shows the page's own title instead.
     */
    private String receiverTitle;
    /**
     * Caller tag read from START_ACTIVITY_FROM; null when the starter did not pass one, which
     * skips the help-center rules.
     */
    private String mFrom;

    /**
     * 为true时不将链接交给外部浏览器打开
     */
    private boolean noSkip;

    /**
     * True only on the "whatapp/#/?signType=" page when the bundle extra is "wa_login"; it makes
     * cjModule_getWaCode post a login code rather than a bind code.
     */
    private boolean bLogin;
    /**
     * True when the title extra is "wa_smart_agent"; on a bind it also sets the smart bind code on
     * the posted event.
     */
    private boolean bSmartAgent;

    /**
     * 用于标记是否已经执行过加载
     */
    private boolean isLoadBack;

    /**
     * Records the page that starts loading, and runs doUrlCheck on every link the WebView would
     * follow and again when a page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Set as soon as a main page starts, so bOwnPage judges the page that is now loading
            // and can call the bridge.
            pageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Running the check on finish also catches the first url and redirect targets that
            // never went through shouldOverrideUrlLoading; loadUrl keeps the last finished address
            // for onBackPressedSupport.
            doUrlCheck(url);
            loadUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading1: " + url);
            // True tells the WebView not to load the url because a native screen or an outside app
            // took it.
            return doUrlCheck(url) ? true : false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("shouldOverrideUrlLoading2: " + request.getUrl().toString());
            if (doUrlCheck(request.getUrl().toString()))
                return true;
            // Links doUrlCheck leaves alone go to AgentWeb's own handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Both overloads return null, so the WebView fetches every resource itself.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }
    };

    @Override
    protected int getLayoutId() {
        // Reads the same url extra as initEventAndData to choose the status bar style before the
        // layout is returned.
        String url = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        /*使用wa进行登录或绑定的时候不能全屏*/
        if (!TextUtils.isEmpty(url)) {
            // The wa sign page and the prime order page keep an opaque status bar; every other
            // non-empty url gets a transparent one.
            if (!url.contains("whatapp/#/?signType=")
                    && !url.contains("mobile-order/prime?isApp=true")) {
                StatusBarUtils.modifyStatusBarTransparent(getWindow());
            }
        }

        // Bottom padding equal to the navigation bar height keeps page content above the system
        // bar.
        StatusBarUtils.setContentBottomPadding(this,
                DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        url = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // An empty or missing url leaves nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(url)) {
            MineLogUtils.e("WebViewActivity", "Empty Link");
            finish();
            return;
        }
        /*如果是商品链接*/
        String productId = CommonUtils.bJumpProductDetailForID(url);
        if (!TextUtils.isEmpty(productId)) {
            ProductDetailActivity.startInstanceActivity(this, productId, null);
            finish();
            return;
        }
        // Views must be bound here, before the title and visibility code below uses them.
        initView();
        mFrom = getIntent().getStringExtra(START_ACTIVITY_FROM);
        if (FROM_CJ_RECOMMENDATIONS.equals(mFrom)) {
            if (url.contains("id")) {
                int idStart = url.indexOf("id=");
                int idEnd = url.indexOf("&", idStart);
                if (idStart != -1 && idEnd != -1 && idStart < (idEnd - 3)) {
                    recommendationId = url.substring(idStart + 3, idEnd);
                }
            }
        }
        // Wa sign page: hide the normal title and spacer, show titleLayout2 with its own back
        // button, and use dark status bar icons.
        if (url.contains("whatapp/#/?signType=")) {
            findViewById(R.id.spaceView).setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            titleLayout.setVisibility(View.GONE);
            findViewById(R.id.titleLayout2).setVisibility(View.VISIBLE);
            findViewById(R.id.returnView2).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onReturn();
                }
            });
            // The bundle and title extras tell login from bind and smart-agent bind for
            // cjModule_getWaCode.
            String string = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
            bLogin = TextUtils.equals("wa_login", string);
            bSmartAgent = TextUtils.equals("wa_smart_agent", getIntent().getStringExtra(START_INTENT_TITLE));
            // The head spacer is shown only from SDK level VANILLA_ICE_CREAM up, where it takes
            // the status bar area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
                headSpaceView.setVisibility(View.VISIBLE);
            }else {
                headSpaceView.setVisibility(View.GONE);
            }
        }
        // Prime order page: same second title bar as the wa page, with a fixed title text.
        if (url.contains("mobile-order/prime?isApp=true")) {
            findViewById(R.id.spaceView).setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            titleLayout.setVisibility(View.GONE);
            findViewById(R.id.titleLayout2).setVisibility(View.VISIBLE);
            findViewById(R.id.returnView2).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onReturn();
                }
            });
            TextView titleView = findViewById(R.id.titleView2);
            titleView.setText("CJ Prime");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
                headSpaceView.setVisibility(View.VISIBLE);
            }else {
                headSpaceView.setVisibility(View.GONE);
            }
        }
        // Supplier store pages hide every title bar, and noSkip keeps their links inside the
        // WebView instead of handing them to an outside app.
        if (getIntent().getBooleanExtra(START_INTENT_SUPPLIER_STORE, false)) {
            titleLayout.setVisibility(View.GONE);
            findViewById(R.id.spaceView).setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
                headSpaceView.setVisibility(View.VISIBLE);
            }else {
                headSpaceView.setVisibility(View.GONE);
            }
            noSkip = true;
        }
        // The title is parsed from the url as received, before the scheme is added.
        setTitle(url);
        MineLogUtils.e("WebViewActivity", "接收到的url---->" + url);
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }

        // All cookies are cleared, then the version and type cookies are written for this url, and
        // the token cookie only for hosts bCJHost accepts; this is done before go(url) so the
        // first request carries them.
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.removeAllCookie();
        String client_version = String.format("_client_version=%s;", Constants.getLocalVersionName());
        if (CommonUtils.bCJHost(url)) {
            String client_token = String.format("_client_token=%s;", Constants.token);
            instance.setCookie(url, client_token);
        }
        instance.setCookie(url, client_version);
        instance.setCookie(url, "_client_type=Android;");
        // Builds the WebView to fill mWebContent, with a progress bar, an error layout, the title
        // client, a referer header for this url and webViewClient, then starts loading url.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setAgentWebWebSettings(getSettings())
                .setMainFrameErrorView(R.layout.webview_error_view, -1)
                .setWebChromeClient(new mWebChromeClient())
                .additionalHttpHeader(url, "referer", "https://android-client.shop.example/")
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
        // These settings are applied to the same WebView right after go(url).
        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();
        settings.setJavaScriptEnabled(true);// 是否允许执行js
        settings.setSupportZoom(true);// 设置是否支持变焦
        settings.setBuiltInZoomControls(true);// 设置是否使用内置的缩放机制
        settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // With release "14" and model "M1" the agent reads "Android-<app_name>/2.9.0 (14; Android
        // M1)"; the version part is the fixed text "2.9.0".
        settings.setUserAgentString(String.format("Android-%s/%s (%s; Android %s)", getString(R.string.app_name), "2.9.0", Build.VERSION.RELEASE, Build.MODEL));
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page scripts reach AndroidInterface as window.control.
        if (mAgentWeb != null)
            mAgentWeb.getJsInterfaceHolder().addJavaObject(
                    "control",
                    new AndroidInterface());
        // Sharing shows the share icon and shares the final url with an empty second entry.
        if (getIntent().getBooleanExtra(START_INTENT_CAN_SHARE, false)) {
            rightImageView.setVisibility(View.VISIBLE);
            if (shareHelper == null) {
                shareHelper = ShareHelper.getInstance(shareMoreBelowLayout, rightImageView, this).init();
            }
            String[] strings = new String[]{
                    url,
                    ""
            };
            shareHelper.setShareContentArray(strings);
        }
    }

    /**
     * Binds the views used by initEventAndData and wires the top bar's back and close buttons.
     */
    private void initView() {
        shareMoreBelowLayout = findViewById(R.id.shareMoreBelowLayout);
        headSpaceView = findViewById(R.id.headSpaceView);
        rightImageView = findViewById(R.id.rightImageView);
        mWebContent = findViewById(R.id.webViewLayout);
        titleLayout = findViewById(R.id.titleLayout);
        findViewById(R.id.returnView).setOnClickListener(view -> onReturn());
        findViewById(R.id.closeView).setOnClickListener(view -> onClose());
    }

    /**
     * 重新加载页面
     */
    public void reloadPage() {
        if (mAgentWeb == null) return;
        mAgentWeb.getWebCreator().getWebView().getUrl();
        // Stops the current load, clears all cookies and the disk cache, loads url again, and
        // forces a second reload 200 ms later.
        mAgentWeb.getUrlLoader().stopLoading();
        AgentWebConfig.removeAllCookies();
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getUrlLoader().loadUrl(this.url);
        titleLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may finish or release the WebView during the 200 ms wait.
                if (mAgentWeb == null || isFinishing()) return;
                mAgentWeb.getWebCreator().getWebView().reload();
            }
        }, 200);
    }

    /**
     * 设置当前页面的标题
     *
     * @param url
     */
    private void setTitle(String url) {
        // The lookbehind takes everything after "&cjtitle=" to the end of the url:
        // "...&cjtitle=My%20Page" gives "My Page" after decoding. A bad escape such as "%zz"
        // throws IllegalArgumentException and the raw text is kept.
        Pattern p = Pattern.compile("(?<=&cjtitle=)(.*)");
        Matcher m = p.matcher(url);
        if (m.find()) {
            url = m.group();
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                url = m.group();
            }
            receiverTitle = url;
        } else {
            // May be null, in which case onReceivedTitle supplies the page's title later.
            receiverTitle = getIntent().getStringExtra(START_INTENT_TITLE);
        }
        setNormalTitle(receiverTitle);
    }

    /**
     * 拦截需要由原生页面处理的链接，返回true表示已处理
     */
    private boolean doUrlCheck(String checkUrl) {
        // Rules run in a fixed order (help center, payment, product, sourcing, search, then chat
        // versus other links); the first match decides, and false lets the WebView load the link.
        if (com.cj.dropshipping.utils.CommonUtils.strIsEmpty(checkUrl)) {
            return false;
        }
        Logger.e("doUrlCheck：" + checkUrl);
        if (!com.cj.dropshipping.utils.CommonUtils.strIsEmpty(mFrom)) {
            if (FROM_MINE_HELP_CENTER.equals(mFrom)) {
                Logger.e("FROM_MINE_HELP_CENTER：" + checkUrl);
                // Help-center chat opens the native agent screen instead of the web chat.
                if (checkUrl.startsWith(Constants.HELP_CENTER_CHAT_URL)) {
                    SmartAgentActivity.startActivityInstance(this, null);
                    return true;
                }
                // When no app handles ACTION_VIEW, startActivity throws and false lets the WebView
                // load the link itself.
                if (!checkUrl.contains("/help-center")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkUrl)));
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        }
        // A payment link with a pid opens native order payment; bNeedReload makes onResume reload
        // the page when the user comes back.
        if (checkUrl.contains("mobile-order/payment")) {
            String pid = CommonUtils.getValueFromUrl(checkUrl, "pid");
            if (!TextUtils.isEmpty(pid)) {
                bNeedReload = true;
                OrderPayInfo orderPayInfo = new OrderPayInfo();
                orderPayInfo.setOrderNo(pid);
                ARouter.getInstance().build("/payment/order/OrderPayMainActivity")
                        .withParcelable(START_ACTIVITY_INTENT, orderPayInfo)
                        .navigation();
                return true;
            }
        }
        // The pod variant is chosen by the screen's start url, not by the clicked link.
        if (checkUrl.contains("/product/details/")) {
            String productId = CommonUtils.bJumpProductDetailForID(checkUrl);
            if (!TextUtils.isEmpty(productId)) {
                bNeedReload = false;
                if (url.contains("/pod")) {
                    ProductDetailActivity.startInstanceActivity3(this, productId, null, false, false, null);
                } else {
                    ProductDetailActivity.startInstanceActivity(this, productId, null);
                }
                return true;
            }
        }
        // Sourcing links open the React Native screen when logged in; otherwise login opens with
        // skip_action naming the route to open afterwards.
        if (checkUrl.contains("/rnm/sourcingList")) {
            if (UserDataManager.instance().bUserLogin()) {
                Intent intent = new Intent();
                intent.setClass(this, DefaultRNActivity.class).putExtra(START_ACTIVITY_INTENT, "/sourcingList");
                startActivity(intent);
            } else {
                ARouter.getInstance().build("/account/LoginActivity")
                        .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                        .withString("skip_action", "/sourcingList")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
            return true;
        }
        if (checkUrl.contains("/rnm/sourcingPersonal")) {
            if (UserDataManager.instance().bUserLogin()) {
                Intent intent = new Intent();
                intent.setClass(this, DefaultRNActivity.class).putExtra(START_ACTIVITY_INTENT, "/sourcingPersonal");
                startActivity(intent);
            } else {
                ARouter.getInstance().build("/account/LoginActivity")
                        .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                        .withString("skip_action", "/sourcingPersonal")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
            return true;
        }
        // Lowercased so "/search/" and ".html" match whatever their case in the link.
        String hostUrl = CommonUtils.getHostUrl(checkUrl).toLowerCase(Locale.ROOT);
        /*站内搜索页跳转到原生搜索*/
        if (hostUrl.contains("/search/") && hostUrl.contains(".html") && CommonUtils.bCJHost(checkUrl)) {
            // The search text comes from the link's host url and is passed to the native search as
            // "search_content".
            String searchContent = CommonUtils.getSearchContent(CommonUtils.getHostUrl(checkUrl));
            Intent intent = new Intent(this, ProductSearchActivity.class);
            intent.putExtra("search_content", searchContent);
            startActivity(intent);
            return true;
        }
        // Links on none of the five chat hosts take this block; chat links skip to the end.
        if (!checkUrl.contains("/m.shop.example/chat") && !checkUrl.contains("/m.shop-pre.example/chat")
                && !checkUrl.contains("chat.shop.example") && !checkUrl.contains("chat.shop-cn.example")
                && !checkUrl.contains("chat.shop-pre.example")) {
            if (checkUrl.contains("/product/list?") && checkUrl.contains("from=pod")) {
                startActivity(new Intent(this, PodListSortActivity.class));
                return true;
            }
            // Product links of the "-p-" form on own hosts open native detail when an id can be
            // read.
            if (checkUrl.contains("/product/") && checkUrl.contains("-p-") && CommonUtils.bCJHost(checkUrl)) {
                String productId = CommonUtils.bJumpProductDetailForID(checkUrl);
                if (!TextUtils.isEmpty(productId)) {
                    bNeedReload = false;
                    ProductDetailActivity.startInstanceActivity(this, productId, null);
                    return true;
                }
            }
            /*其余链接交给外部浏览器打开*/
            if (!TextUtils.equals(checkUrl, url) && !TextUtils.equals(checkUrl, "http://192.168.7.77:8100/")
                    && !checkUrl.equals("http://m.shop-pre.example/")
                    && !checkUrl.equals("https://m.shop.example/") && !checkUrl.equals("https://m.shop-cn.example/")
                    && !checkUrl.contains("supplierId=") && !noSkip && !checkUrl.contains("/validation.html?rd=")) {
                // Own-host "/pod" pages stay inside the WebView.
                if (CommonUtils.bCJHost(checkUrl) && CommonUtils.getHostUrl(checkUrl).contains("/pod")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkUrl)));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }
        /*客服聊天链接跳转到原生聊天页*/
        if (UserDataManager.instance().bUserLogin()) {
            SmartAgentActivity.startActivityInstance(this, null);
        } else {
            ARouter.getInstance().build("/account/LoginActivity")
                    .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                    .withString("skip_action", "ListMainChatActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        }
        return true;
    }

    /**
     * Whether the page shown is on the app's own hosts: one CommonUtils.bCJHost accepts, or the
     * host of its www, front-end, mobile or supplier-store address in the service address setting.
     */
    private boolean bOwnPage() {
        // A null pageUrl gives a null host, so no base address matches and the result rests on
        // bCJHost(null). Hosts are compared ignoring case against the host of each of the four
        // base addresses.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        ServiceNetAddressPojo address = Constants.defaultServiceAddress;
        for (String base : new String[]{address.BASE_URL_WWW, address.BASE_URL_FRONTEND_RESOURCE,
                address.BASE_URL_MOBILE_BIND_CARD, address.BASE_URL_SUPPLIER_STORE_PAGE}) {
            if (host != null && host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return CommonUtils.bCJHost(pageUrl);
    }

    /**
     * 实现js接口的内部类，除checkLoginStatus外只为应用自己的页面执行(bOwnPage)
     */
    private class AndroidInterface {

        /**
         * Only logs, so it needs no bOwnPage check.
         */
        @JavascriptInterface
        public void checkLoginStatus() {
            MineLogUtils.e("checkLoginStatus()");
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void finishPage() {
            // Bridge methods run off the main thread; this one returns RESULT_OK to the caller and
            // closes the screen.
            if (!bOwnPage()) return;
            setResult(RESULT_OK);
            finish();
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void cjModule_goBack() {
            // Same as finishPage under the name page scripts use for going back.
            if (!bOwnPage()) return;
            setResult(RESULT_OK);
            finish();
        }

        /**
         * 跳转到商品详情页
         *
         * @param goodsId
         */
        @JavascriptInterface
        public void gotoProductDetail(String goodsId) {
            if (!bOwnPage()) return;
            // Nothing opens for an id that strIsEmptyOrNullCharacter rejects; recommendationId
            // goes along only when it holds a value.
            if (!com.cj.dropshipping.utils.CommonUtils.strIsEmptyOrNullCharacter(goodsId)) {
                if (!com.cj.dropshipping.utils.CommonUtils.strIsEmptyOrNullCharacter(recommendationId)) {
                    ProductDetailActivity.startInstanceActivity(WebViewActivity.this, goodsId, null, recommendationId);
                } else {
                    ProductDetailActivity.startInstanceActivity(WebViewActivity.this, goodsId, null);
                }
            }
        }

        /**
         * 接收WhatsApp登录或绑定的code
         */
        @JavascriptInterface
        public void cjModule_getWaCode(String data) {
            // The code goes into a sticky event, so a subscriber that registers after this screen
            // closes still receives it.
            if (!bOwnPage()) return;
            if (!TextUtils.isEmpty(data)) {
                WhatsAppCodeEvent whatsAppCodeEvent = new WhatsAppCodeEvent();
                if (bLogin)
                    whatsAppCodeEvent.setLoginCode(data);
                else {
                    whatsAppCodeEvent.setBindCode(data);
                    //是否是绑定whatsapp到智能客服
                    if (bSmartAgent) {
                        whatsAppCodeEvent.setSmartBindCode(data);
                    }
                }
                EventBus.getDefault().postSticky(whatsAppCodeEvent);
                finish();
            }
        }

        /**
         * 接收token数据
         */
        @JavascriptInterface
        public void cjModule_getSecurityToken(String data) {
            if (!bOwnPage()) return;
            // With access_token "accessToken=abc; x=1" the split finds "accessToken=abc;" and the
            // token becomes "accessToken=abc; securityToken=T;", dropping the other parts. Without
            // "accessToken", " securityToken=T;" is appended; when empty, it becomes
            // "securityToken=T;".
            if (!TextUtils.isEmpty(data) && data.contains("securityToken")) {
                SecurityTokenBean securityTokenBean = new Gson().fromJson(data, SecurityTokenBean.class);
                if (securityTokenBean != null && !TextUtils.isEmpty(securityTokenBean.getSecurityToken())) {
                    if (!TextUtils.isEmpty(Constants.access_token)) {
                        //常规登录获取到accessToken
                        if (Constants.access_token.contains("accessToken")) {
                            String[] token = Constants.access_token.trim().split(" ");
                            for (int i = 0; i < token.length; i++) {
                                if (token[i].contains("accessToken=")) {
                                    String format = String.format("accessToken=%s; securityToken=%s;", token[i].replace("accessToken=", "").replace(";", ""), securityTokenBean.getSecurityToken());
                                    Constants.access_token = format;
                                    break;
                                }
                            }

                        } else {
                            Constants.access_token += String.format(" securityToken=%s;", securityTokenBean.getSecurityToken());
                        }
                    } else {
                        Constants.access_token = String.format("securityToken=%s;", securityTokenBean.getSecurityToken());
                    }
                }

            }
            // Runs even when data was empty or unparsed, reporting only whether access_token now
            // has a value; then the main screen opens on tab 0 and this screen closes.
            Sentry.withScope(new ScopeCallback() {
                @Override
                public void run(IScope scope) {
                    scope.setTag("apiError", "False");
                    scope.setTag("location", "人机校验完成");
                    Sentry.captureMessage("人机校验 token: " + (TextUtils.isEmpty(Constants.access_token) ? "empty" : "received"), SentryLevel.WARNING);
                }
            });
            ARouter.getInstance().build("/app/main/MainActivity")
                    .withInt("TAB_INDEX", 0)
                    .navigation();
            finish();
        }

        @JavascriptInterface
        public void cjModule_goLogin(String data) {
            // The data argument is not read; login opens with its user-info clearing flag.
            if (!bOwnPage()) return;
            ARouter.getInstance().build("/account/LoginActivity")
                    .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            finish();
        }
    }

    /**
     * 接收页面标题
     */
    private class mWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title from the url or the intent wins over the page's own title.
            if (TextUtils.isEmpty(receiverTitle)) {
                setNormalTitle(title);
            }
        }
    }

    /**
     * 返回键
     */
    public void onReturn() {
        // Goes back through WebView history first; with no history, the machine validation page
        // stays open and any other page closes.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.back();
        } else {
            if (TextUtils.equals(Constants.defaultServiceAddress.BASE_URL_MACHINE_VALIDATION, url)) {
                return;
            }
            onClose();
        }
    }

    /**
     * 关闭
     */
    public void onClose() {
        // The machine validation page cannot be closed from its buttons.
        if (TextUtils.equals(Constants.defaultServiceAddress.BASE_URL_MACHINE_VALIDATION, url)) {
            return;
        }
        finish();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause(); // 暂停应用内所有WebView ， 调用mWebView.resumeTimers();/mAgentWeb.getWebLifeCycle().onResume(); 恢复。
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        // bNeedReload stays true until a product link sets it false, so every resume after a
        // payment link reloads the page.
        if (bNeedReload)
            reloadPage();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * 点击返回键时判断webview是否在顶部，若不在，返回webview历史记录上一个页面，若在，退出
     */
    @Override
    public void onBackPressedSupport() {
        // Once isLoadBack is set, back leaves the screen. Otherwise it uses history, then on
        // VANILLA_ICE_CREAM and later returns once to url when the last finished page differs, and
        // finally closes unless this is the machine validation page.
        if (isLoadBack) {
            super.onBackPressedSupport();
        } else {
            if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                mAgentWeb.back();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                    !TextUtils.isEmpty(loadUrl) && !TextUtils.equals(loadUrl, url) && !isLoadBack) {
                mAgentWeb.getWebCreator().getWebView().loadUrl(url);
                isLoadBack = true;
            } else {
                if (TextUtils.equals(Constants.defaultServiceAddress.BASE_URL_MACHINE_VALIDATION, url)) {
                    return;
                }
                super.onBackPressedSupport();
            }
        }
    }

    /**
     * Passed to setAgentWebWebSettings when the WebView is built; the subclass only keeps the
     * AgentWeb it is bound to.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb AgentWeb) {
                this.mAgentWeb = AgentWeb;
            }
        };
    }

    public static void startActivityInstance(Activity activity, String title, String url) {
        // Same as the four-argument form with sharing off.
        startActivityInstance(activity, title, url, false);
    }

    public static void startActivityInstanceForSupplierStore(Activity activity, String title, String url) {
        // Opens a supplier store page, which initEventAndData shows without title bars and with
        // noSkip set.
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra(START_INTENT_TITLE, title)
                .putExtra(START_ACTIVITY_INTENT, url)
                .putExtra(START_INTENT_SUPPLIER_STORE, true));
    }

    public static void startActivityInstance(Activity activity, String title, String url, boolean canShare) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra(START_INTENT_TITLE, title)
                .putExtra(START_ACTIVITY_INTENT, url)
                .putExtra(START_INTENT_CAN_SHARE, canShare));
    }

    /**
     * 在具体的特定页面使用
     *
     * @param activity
     * @param title
     * @param url
     * @param canShare
     * @param fromPage 来源数据标志
     */
    public static void startActivityInstance(Activity activity, String title, String url, boolean canShare, String fromPage) {
        // Like the sharing overload, plus a caller tag that initEventAndData stores in mFrom.
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra(START_INTENT_TITLE, title)
                .putExtra(START_ACTIVITY_INTENT, url)
                .putExtra(START_INTENT_CAN_SHARE, canShare)
                .putExtra(START_ACTIVITY_FROM, fromPage));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results only go to shareHelper, which exists only when sharing was turned on.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
