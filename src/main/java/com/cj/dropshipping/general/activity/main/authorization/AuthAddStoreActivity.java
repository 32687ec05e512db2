/*
 * Runs the screen where a user adds a new store or reauthorizes an existing one. The user picks a
 * store type, and the matching ShopViewHelper shows the input fields for that platform and checks
 * whether they are filled. The authorize button is enabled only when that check passes, and the
 * web-based flows open AuthWebViewActivity. Results come back as sticky AuthEvent posts, which are
 * passed to the presenter, whose callbacks end the screen or adjust the Woo flow. All of this is
 * driven by two pieces of shared state: mineSelectStoreType picks the helper and shop decides add
 * or reauthorize, and setup must bind views, register the bus and build helpers before initData
 * runs.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.AuthEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.AmazonHelper;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.EbayViewHelper;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.LazadaHelper;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.ShipViewHelper;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.ShopViewHelper;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.ShopeeHelper;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.ShopifyViewHelper;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.WixViewHelper;
import com.cj.dropshipping.general.activity.main.authorization.shopviewhelper.WooViewHelper;
import com.cj.dropshipping.general.activity.web.AuthWebViewActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.helper.SimpleObservable;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AuthAddStoreContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.authorization.AuthAddStoreAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthAddStoreActivity extends BaseActivity<AuthAddStoreAppPresenter> implements AuthAddStoreContract.View {

    View setupTitleLayout;

    TextView selectStoreTypeView;
    TextView selectCountryView;

    View selectStoreTypeLayout;
    View urlInputLayout;
    View urlTotalLayout;
    View consumerKeyLayout;
    View consumerSecretLayout;
    View amazonLayout;
    View merchanLayout;
    View marketpLayout;
    View tokenLayout;
    View headInputLayout;
    View benchView;
    View footLayout;


    RelativeLayout normalContentView;
    TextView stepDescribeView;
    TextView authorizeView;
    TextView urlInputAppendView;
    TextView authBackView;

    TextView stepTitleView;
    TextView wooRepeatView;
    TextView referView;

    ImageView iv1, iv2;
    ViewStub wooViewStub;

    View shopify_note;

    /**
     * List of platform keys backing the picker; the picker's option index is an index into this
     * list, and it is swapped for Constants.ALL_STORE_TYPE when that cache exists.
     */
    private List<String> storeTypes = StoreDataManager.getAllStoreType();
    /**
     * Picker preselection index; only the add path and the picker callback update it, so in
     * reauthorize mode it stays at its last value.
     */
    private int mineSelectStoreTypePosition = 0;
    /**
     * Key that getViewHelper switches on (lowercased there), so until a type is chosen the Shopify
     * helper handles input checks and authorization.
     */
    private String mineSelectStoreType = "shopify";
    /**
     * Created lazily on the first tap and reused; setPicker runs only at creation, so a later
     * change to storeTypes does not reach an existing picker.
     */
    private OptionsPickerView storePickerView;

    /**
     * Built in initViews and handed out through getViewHolder; it stays null until then, so
     * setAuthButtonStatus must not run before initViews.
     */
    private ViewHolder viewHolder;
    private ShopifyViewHelper shopifyViewHelper;
    private ShipViewHelper shipViewHelper;
    private EbayViewHelper ebayViewHelper;
    private WixViewHelper wixViewHelper;
    private AmazonHelper amazonHelper;
    private LazadaHelper lazadaHelper;
    private WooViewHelper wooViewHelper;
    private ShopeeHelper shopeeHelper;

    private final String IV2_URL = "https://images-west.example/shopify_auth_confirm_auth.png";
    private final String IV1_URL = "https://resources.example/resources/mobile/shopify_auth_go_to_auth.png";

    /**
     * Carries store-type changes to observers via updateAll; wooViewHelper is the only observer
     * added, and deleteObservers in onDestroy detaches it.
     */
    private SimpleObservable observable;

    /**
     * Groups the views and input helpers shared with code that holds the activity, so they can be
     * reached through one public object rather than through the activity's package-private fields.
     */
    public static class ViewHolder {
        public View urlInputLayout, amazonLayout, urlTotalLayout;
        public View consumerKeyLayout;
        public View consumerSecretLayout;

        public View urlInputAppendView;
        public TextView authorizeView, stepDescribeView, selectCountryView;
        public View setupTitleLayout;
        public TextView stepTitleView, authBackView;
        public ViewStub wooViewStub;



        /**
         * Each ClearEditTextHelper wraps one input layout; initViews attaches the same textWatcher
         * to all six, so an edit in any field re-evaluates the authorize button.
         */
        public ClearEditTextHelper urlClearEditHelper;

        public ClearEditTextHelper consumerKeyHelper;
        public ClearEditTextHelper consumerSecretHelper;
        public ClearEditTextHelper marketpHelper;
        public ClearEditTextHelper merchanHelper;
        public ClearEditTextHelper tokenHelper;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Besides returning the layout, this makes the status bar transparent and pads the content
     * bottom by the navigation bar height, so these window changes happen whenever the base class
     * asks for the layout id.
     */
    @Override
    protected int getLayoutId() {

        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        int bottomHeight = DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this));
        StatusBarUtils.setContentBottomPadding(this, bottomHeight);

        return R.layout.activity_auth_add_store;
    }

    /**
     * Order matters: views are bound and listeners set first, EventBus registration then delivers
     * any pending sticky AuthEvent to Event at once, and initViews must finish before rePutData
     * because initData uses viewHolder, the helpers and observable.
     */
    @Override
    protected void initEventAndData() {
        selectStoreTypeView = findViewById(R.id.selectStoreTypeView);
        selectCountryView = findViewById(R.id.selectCountryView);

        urlInputLayout = findViewById(R.id.urlInputLayout);
        urlTotalLayout = findViewById(R.id.urlTotalLayout);
        consumerKeyLayout = findViewById(R.id.consumerKeyLayout);
        consumerSecretLayout = findViewById(R.id.consumerSecretLayout);
        stepDescribeView = findViewById(R.id.stepDescribeView);
        authorizeView = findViewById(R.id.authorizeView);
        urlInputAppendView = findViewById(R.id.urlInputAppendView);
        amazonLayout = findViewById(R.id.amazonLayout);
        marketpLayout = findViewById(R.id.marketpLayout);
        merchanLayout = findViewById(R.id.merchanLayout);
        tokenLayout = findViewById(R.id.tokenLayout);

        benchView = findViewById(R.id.benchView);

        headInputLayout = findViewById(R.id.headInputLayout);
        footLayout = findViewById(R.id.footLayout);
        selectStoreTypeLayout = findViewById(R.id.selectStoreTypeLayout);
        normalContentView = findViewById(R.id.normalContentView);

        setupTitleLayout = findViewById(R.id.setupTitleLayout);
        stepTitleView = findViewById(R.id.stepTitleView);
        wooViewStub = findViewById(R.id.wooStepViewStub);
        authBackView = findViewById(R.id.authBackView);
        wooRepeatView = findViewById(R.id.wooRepeatView);
        referView = findViewById(R.id.referView);

        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);

        shopify_note = findViewById(R.id.shopify_note);

        // NoDoubleClickViewListener filters rapid repeat taps; goAuth still rechecks input because
        // the click listener can fire regardless of the button's styling.
        findViewById(R.id.authorizeView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goAuth();
            }
        });

        findViewById(R.id.selectStoreTypeView).setOnClickListener(view -> onSelectStoreType());

        findViewById(R.id.referView).setOnClickListener(view -> goRefer());

        EventBus.getDefault().register(this);

        initViews();

        rePutData();
    }

    /**
     * Copies the bound views into a fresh ViewHolder, wires the six input helpers to textWatcher,
     * and creates one helper per platform, each given this activity. It also loads the two Shopify
     * guide images.
     */
    private void initViews() {

        viewHolder = new ViewHolder();

        viewHolder.authorizeView = this.authorizeView;
        viewHolder.urlInputLayout = this.urlInputLayout;
        viewHolder.amazonLayout = this.amazonLayout;
        viewHolder.urlTotalLayout = this.urlTotalLayout;
        viewHolder.urlInputAppendView = this.urlInputAppendView;
        viewHolder.consumerKeyLayout = this.consumerKeyLayout;
        viewHolder.consumerSecretLayout = this.consumerSecretLayout;
        viewHolder.stepDescribeView = this.stepDescribeView;
        viewHolder.selectCountryView = selectCountryView;
        viewHolder.setupTitleLayout = this.setupTitleLayout;
        viewHolder.stepTitleView = this.stepTitleView;
        viewHolder.wooViewStub = this.wooViewStub;
        viewHolder.authBackView = this.authBackView;

        viewHolder.urlClearEditHelper = ClearEditTextHelper.getInstance(urlInputLayout).init();
        viewHolder.urlClearEditHelper.getInputView().addTextChangedListener(textWatcher);
        viewHolder.consumerKeyHelper = ClearEditTextHelper.getInstance(consumerKeyLayout).init();
        viewHolder.consumerKeyHelper.getInputView().addTextChangedListener(textWatcher);
        viewHolder.consumerSecretHelper = ClearEditTextHelper.getInstance(consumerSecretLayout).init();
        viewHolder.consumerSecretHelper.getInputView().addTextChangedListener(textWatcher);
        viewHolder.marketpHelper = ClearEditTextHelper.getInstance(marketpLayout).init();
        viewHolder.marketpHelper.getInputView().addTextChangedListener(textWatcher);
        viewHolder.merchanHelper = ClearEditTextHelper.getInstance(merchanLayout).init();
        viewHolder.merchanHelper.getInputView().addTextChangedListener(textWatcher);
        viewHolder.tokenHelper = ClearEditTextHelper.getInstance(tokenLayout).init();
        viewHolder.tokenHelper.getInputView().addTextChangedListener(textWatcher);

        shopifyViewHelper = new ShopifyViewHelper(this);
        wooViewHelper = new WooViewHelper(this);
        shipViewHelper = new ShipViewHelper(this);
        ebayViewHelper = new EbayViewHelper(this);
        wixViewHelper = new WixViewHelper(this);
        amazonHelper = new AmazonHelper(this);
        lazadaHelper = new LazadaHelper(this);
        shopeeHelper = new ShopeeHelper(this);
        // Only the Woo helper listens, so store-type changes reach it through updateAll, while the
        // other helpers are simply selected by getViewHelper.
        observable = new SimpleObservable();
        observable.addObserver(wooViewHelper);

        ImageLoader.load(this, IV1_URL, iv1);
        ImageLoader.load(this, IV2_URL, iv2);

        // Tapping either guide image opens a full-screen preview of the same URL that was loaded
        // into it.
        iv1.setOnClickListener((view) ->ImagePreviewActivity.startImagePreviewActivity(this, IV1_URL, "", false));

        iv2.setOnClickListener((view) ->ImagePreviewActivity.startImagePreviewActivity(this, IV2_URL, "", false));
    }

    /**
     * Uses the cached store-type list when present; otherwise the presenter is asked for it, and
     * initData then runs only when showContinue is called.
     */
    private void rePutData() {
        //有缓存显示缓存,没有显示联网请求
        if (Constants.ALL_STORE_TYPE != null) {
            storeTypes = Constants.ALL_STORE_TYPE;
            initData();
        } else {
            mPresenter.queryPlatformAuthor();
        }
    }

    /**
     * Reads the shop bean from the intent: null means add mode, in which an optional type extra
     * can preselect a store; a non-null shop means reauthorize mode, in which the type is locked
     * to the shop's own platform.
     */
    private void initData() {

        shop = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);

        if (bAddAuth()) {
            //新增
            setNormalTitle(getString(R.string.title_add_stores));
            selectStoreTypeLayout.setClickable(true);
            String type = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
            // The type extra matches case-insensitively, e.g. "EBAY" matches list entry "ebay",
            // and mineSelectStoreType takes the list's casing; an unmatched or empty extra leaves
            // the default Shopify selection.
            if (!(TextUtils.isEmpty(type))) {
                for (String store : storeTypes) {
                    if (store.equalsIgnoreCase(type)) {
                        mineSelectStoreType = store;
                        mineSelectStoreTypePosition = storeTypes.indexOf(mineSelectStoreType);
                        selectStoreTypeView.setText(getType(mineSelectStoreType));

                        showStoreAuthNeedInfoView();
                        setAuthButtonStatus();
                        observable.updateAll(mineSelectStoreType);

                        break;
                    }
                }
            }
        } else {
            // Reauthorization is offered only for shop types present in storeTypes; any other type
            // shows a warning toast and closes the screen.
            for (String type : storeTypes) {
                if (type.equalsIgnoreCase(shop.getType())) {
                    setNormalTitle(getString(R.string.title_reauthorized_store));

                    // Lowercased with Locale.ROOT so getType and the getViewHelper switch match
                    // regardless of the casing the server sent or the device locale.
                    mineSelectStoreType = shop.getType().toLowerCase(Locale.ROOT);
                    selectStoreTypeView.setText(getType(mineSelectStoreType));
                    // Removes the drop-down drawable and the row's clickability, so the locked
                    // store type cannot be changed while reauthorizing.
                    selectStoreTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    selectStoreTypeView.setPadding(0, 0, DpPxUtils.dip2px(this, 12), 0);

                    selectStoreTypeLayout.setClickable(false);
                    setAuthButtonStatus();
                    showStoreAuthNeedInfoView();

                    // The selected helper fills its input fields from the existing shop's data.
                    getViewHelper().rePutData(shop);

                    return;
                }
            }
            ToastHelper.warningWithicon("Please reauthorize on your computer.");
            finish();
            return;
        }

        // Reached only in add mode, whether or not a type was preselected; the reauthorize path
        // has returned or finished by now.
        showStoreAuthNeedInfoView();
    }

    /**
     * Maps a lowercase key to its display label; keys not listed, such as "wix" or "amazon", are
     * shown exactly as given. The picker callback writes the raw list entry instead.
     */
    private String getType(String type) {
        switch (type) {
            case "lazada":
                return "Lazada";
            case "shopee":
                return "Shopee";
            case "ebay":
                return "eBay";
            case "woocommerce":
                return "Woocommerce";
            case "shopify":
                return "Shopify";
            case "shipstation":
                return "ShipStation";
            default: return type;
        }
    }

    /**
     * Only afterTextChanged acts, refreshing the button after each edit to any of the six inputs.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setAuthButtonStatus();
        }
    };

    /**
     * The current helper decides completeness; a complete form gets a clickable button with the
     * gradient background, and an incomplete one gets a non-clickable button with the light solid
     * background.
     */
    public void setAuthButtonStatus() {
        if (getViewHelper().onCheckInputStatus()) {
            viewHolder.authorizeView.setClickable(true);
            viewHolder.authorizeView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
        } else {
            viewHolder.authorizeView.setClickable(false);
            viewHolder.authorizeView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
        }
    }

    /**
     * Rechecks input before delegating, so authorization never starts with an incomplete form even
     * if a click gets through.
     */
    public void goAuth() {
        if (getViewHelper().onCheckInputStatus()) {
            getViewHelper().onAuth();
        }
    }

    /**
     * Hides the soft keyboard, then shows the picker at the saved index. On selection, the
     * options1 < size check drops out-of-range indices, and a valid pick updates the type, field
     * layout, button state and observers in that order.
     */
    public void onSelectStoreType() {
        CommonUtils.hideInput(selectStoreTypeView);

        if (storePickerView == null) {
            storePickerView = initCustomPickerView((options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (options1 < storeTypes.size()) {
                    mineSelectStoreTypePosition = options1;
                    mineSelectStoreType = storeTypes.get(options1);
                    selectStoreTypeView.setText(storeTypes.get(options1));

                    showStoreAuthNeedInfoView();
                    setAuthButtonStatus();
                    observable.updateAll(mineSelectStoreType);
                }
            });
            storePickerView.setPicker(storeTypes);
        }
        storePickerView.setSelectOptions(mineSelectStoreTypePosition);
        storePickerView.show();
    }

    public OptionsPickerView initCustomPickerView(OnOptionsSelectListener onSelectChangeListener) {
        return ViewUtils.getCustomPickerView(this, normalContentView, onSelectChangeListener);
    }

    /**
     * Has a side effect on every call, including each keystroke through setAuthButtonStatus: it
     * first hides the Shopify note and shows benchView, and only the "shopify" case reverses both.
     * An unknown type falls back to the Shopify helper but keeps the note hidden.
     */
    public ShopViewHelper getViewHelper() {
        shopify_note.setVisibility(View.GONE);
        benchView.setVisibility(View.VISIBLE);
        switch (mineSelectStoreType.toLowerCase(Locale.ROOT)) {
            case "shopify": {
                shopify_note.setVisibility(View.VISIBLE);
                benchView.setVisibility(View.GONE);
                return shopifyViewHelper;
            }
            case "woocommerce": {
                return wooViewHelper;
            }
            case "shipstation": {
                return shipViewHelper;
            }
            case "ebay": {
                return ebayViewHelper;
            }
            case "wix": {
                return wixViewHelper;
            }
            case "amazon": {
                return amazonHelper;
            }
            case "lazada": {
                return lazadaHelper;
            }
            case "shopee": {
                return shopeeHelper;
            }
            default:
                return shopifyViewHelper;
        }
    }

    public String getMineSelectStoreType() {
        return mineSelectStoreType;
    }

    /**
     * Lets the helper show its fields, then resizes the spacer, because the resize reads the new
     * header height.
     */
    private void showStoreAuthNeedInfoView() {
        getViewHelper().showTypeView();
        fixBenchViewHeight();
    }

    /**
     * Defers to a later main-thread message so layout has run, then sets the spacer to a fixed
     * 40dp whatever the measured heights.
     */
    public void fixBenchViewHeightWoo() {
        benchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headInputLayout == null || footLayout == null || benchView == null) return;
                int screenHeight = DpPxUtils.getHeith(AuthAddStoreActivity.this);

                int normalTitleHeight = getNormalTitleLayoutHeight();
                int statusBarHeight = CommonUtils.getStatusHeight(AuthAddStoreActivity.this);

                int headerHeight = headInputLayout.getHeight();
                int footerHeight = footLayout.getHeight();

                benchView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen40dp);
                benchView.requestLayout();
            }
        }, 0);
    }

    /**
     * Same computation as fixBenchViewHeight; the null checks skip the work if the views are gone
     * when the deferred task runs.
     */
    public void fixBenchViewHeightWooLong() {
        benchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headInputLayout == null || footLayout == null || benchView == null) return;
                int screenHeight = DpPxUtils.getHeith(AuthAddStoreActivity.this);

                int normalTitleHeight = getNormalTitleLayoutHeight();
                int statusBarHeight = CommonUtils.getStatusHeight(AuthAddStoreActivity.this);
                int topHeight = normalTitleHeight + statusBarHeight;

                int headerHeight = headInputLayout.getHeight();
                int footerHeight = footLayout.getHeight();

                // Same arithmetic as fixBenchViewHeight, with the same 20dp fallback when header,
                // footer and title together reach the screen height.
                if (topHeight + headerHeight + footerHeight < screenHeight) {
                    benchView.getLayoutParams().height = screenHeight - topHeight - (headerHeight + footerHeight);
                } else {
                    benchView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen20dp);
                }
                benchView.requestLayout();
            }
        }, 0);
    }

    /**
     * Stretches the spacer so header, spacer and footer fill the screen below the title and status
     * bar, posting first so getHeight returns measured sizes. E.g. screen 2000 px, title 150 +
     * status 80, header 1000, footer 300: 1530 < 2000, so the spacer becomes 2000 - 230 - 1300 =
     * 470 px. With a 1500 px header the total is 2030, so the spacer falls back to 20dp.
     */
    public void fixBenchViewHeight() {
        benchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headInputLayout == null || footLayout == null || benchView == null) return;
                int screenHeight = DpPxUtils.getHeith(AuthAddStoreActivity.this);

                int normalTitleHeight = getNormalTitleLayoutHeight();
                int statusBarHeight = CommonUtils.getStatusHeight(AuthAddStoreActivity.this);
                int topHeight = normalTitleHeight + statusBarHeight;

                int headerHeight = headInputLayout.getHeight();
                int footerHeight = footLayout.getHeight();

                //内容过多,调整布局
                if (topHeight + headerHeight + footerHeight < screenHeight) {
                    benchView.getLayoutParams().height = screenHeight - topHeight - (headerHeight + footerHeight);
                } else {
                    benchView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen20dp);
                }
                benchView.requestLayout();
            }
        }, 0);
    }

    /**
     * Opens a help article only for woocommerce or shopify, matched case-insensitively; any other
     * type does nothing.
     */
    public void goRefer() {
        if ("woocommerce".equalsIgnoreCase(mineSelectStoreType)) {
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra(WebViewActivity.START_INTENT_TITLE, "Auth Step")
                    .putExtra(WebViewActivity.START_ACTIVITY_INTENT, "https://shop-help.example/article-details/15/"));
        }
        else if ("shopify".equalsIgnoreCase(mineSelectStoreType)) {
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra(WebViewActivity.START_INTENT_TITLE, "Auth Step")
                    .putExtra(WebViewActivity.START_ACTIVITY_INTENT, "https://www.shop-help.example/article-details/9/"));
        }
    }

    public void showRefer(boolean bShow) {
        referView.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the web authorization with a tag that returns in AuthEvent.getFunction, and passes a
     * fixed mobile WebView user-agent string for this flow only.
     */
    @Override
    public void showAuthShopifyWebUrl(String url) {
        startActivity(new Intent(this, AuthWebViewActivity.class)
                .putExtra("START_INTENT_URL", url)
                .putExtra("START_INTENT_FUNCTION", "FUNCTION_AUTH_SHOPIFY")
                .putExtra("START_INTENT_AGENT_STRING", "Mozilla/5.0 (Linux; Android 8.0.0; MI 5 Build/OPR1.170623.032; wv)")
        );
    }

    @Override
    public void showAuthEbayWebUrl(String url) {
        startActivity(new Intent(this, AuthWebViewActivity.class)
                .putExtra("START_INTENT_URL", url)
                .putExtra("START_INTENT_FUNCTION", "FUNCTION_AUTH_EBAY"));
    }

    @Override
    public void showAuthWixWebUrl(String url) {
        startActivity(new Intent(this, AuthWebViewActivity.class)
                .putExtra("START_INTENT_URL", url)
                .putExtra("START_INTENT_FUNCTION", "FUNCTION_AUTH_WIX"));
    }

    @Override
    public void showAuthLazadaWebUrl(String url) {
        startActivity(new Intent(this, AuthWebViewActivity.class)
                .putExtra("START_INTENT_URL", url)
                .putExtra("START_INTENT_FUNCTION", "FUNCTION_AUTH_LAZADA"));
    }

    @Override
    public void showAuthShopeeWebUrl(String url) {
        startActivity(new Intent(this, AuthWebViewActivity.class)
                .putExtra("START_INTENT_URL", url)
                .putExtra("START_INTENT_FUNCTION", "FUNCTION_AUTH_SHOPEE"));
    }

    /**
     * Unlike showAuthWooWebUrlNew, this also tells the Woo helper that the web flow was launched;
     * the null check covers a call after onDestroy has cleared the helper.
     */
    @Override
    public void showAuthWooWebUrl(String url) {
        startActivity(new Intent(this, AuthWebViewActivity.class)
                .putExtra("START_INTENT_URL", url)
                .putExtra("START_INTENT_FUNCTION", "FUNCTION_AUTH_WOO"));

        if (wooViewHelper != null)
            wooViewHelper.afterAuthWebUrl();
    }

    @Override
    public void showAuthWooWebUrlNew(String url) {
        startActivity(new Intent(this, AuthWebViewActivity.class)
                .putExtra("START_INTENT_URL", url)
                .putExtra("START_INTENT_FUNCTION", "FUNCTION_AUTH_WOO"));
    }

    @Override
    public void showRepeat(boolean bRepeat) {
        wooRepeatView.setVisibility(bRepeat ? View.VISIBLE : View.GONE);
    }

    /**
     * Reruns initData, which re-reads the intent and rebuilds the selection; rePutData relies on
     * this when the store-type list had to be fetched.
     */
    @Override
    public void showContinue() {
        initData();
    }

    /**
     * Receives the sticky result that the web flow posts. It removes the event first, so a later
     * registration does not receive it again and re-submit the same authorization.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(AuthEvent authEvent) {

        EventBus.getDefault().removeStickyEvent(authEvent);

        //shopify授权
        if ("FUNCTION_AUTH_SHOPIFY".equals(authEvent.getFunction())) {
            mPresenter.authShopify(authEvent.getUrl());
        }
        if ("FUNCTION_AUTH_WIX".equals(authEvent.getFunction())) {
            //wix授权
            mPresenter.authWixURL(authEvent.getUrl());
        }

        if ("FUNCTION_AUTH_LAZADA".equals(authEvent.getFunction())) {
            //lazada授权
            mPresenter.authShopeeURL(authEvent.getUrl(), "lazada");
        }

        if ("FUNCTION_AUTH_SHOPEE".equals(authEvent.getFunction())) {
            //shopee授权
            mPresenter.authShopeeURL(authEvent.getUrl(), "shopee");
        }

        if ("FUNCTION_AUTH_EBAY".equals(authEvent.getFunction())) {
            //ebay授权
            mPresenter.authShopeeURL(authEvent.getUrl(), "ebay");
        }

        if ("FUNCTION_AUTH_WOO".equals(authEvent.getFunction())) {
            //woo授权
            mPresenter.saveWooAuthShop(authEvent.getUrl());
        }
    }

    /**
     * On success it logs a "submit_auth" analytics event with the stored referrer and, unless the
     * code is "woocommerce10086", shows a success toast and opens the how-to-list page; the screen
     * always finishes. On failure only "woocommerce10013" is handled, by switching the Woo
     * helper's OAuth type, and other codes leave the screen as it is.
     */
    @Override
    public void showAuthResult(boolean bSuccess, String errorCode) {
        if (bSuccess) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("ad_unit_name", UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
            FirebaseAnalytics.getInstance(this).logEvent("submit_auth", bundle1);

            if(!TextUtils.equals("woocommerce10086", errorCode)) {
                ToastHelper.successWithicon(getString(R.string.toast_authorization_successfully));
                WebViewActivity.startActivityInstance(this, getString(R.string.title_how_to_list), Constants.AUTH_HOW_TO_LIST_WITH_CJ);
            }
            finish();
        } else if(TextUtils.equals(errorCode, "woocommerce10013")) {
            wooViewHelper.changedOAuthType();
        }
    }

    /**
     * Clears the helper references, detaches the observers and unregisters from EventBus so sticky
     * results no longer reach this destroyed instance; callbacks that run after this must
     * null-check the helpers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shopifyViewHelper = null;
        wooViewHelper = null;
        shipViewHelper = null;
        ebayViewHelper = null;
        wixViewHelper = null;
        amazonHelper = null;
        lazadaHelper = null;

        if (observable != null) {
            observable.deleteObservers();
        }
        EventBus.getDefault().unregister(this);
    }

    public AuthAddStoreAppPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Parcelable read from the intent in initData; null selects add mode, otherwise it holds the
     * shop being reauthorized and is passed to the helper's rePutData.
     */
    public AuthorizationShopBean.ResultBean.RootBean shop;

    public boolean bAddAuth() {
        return shop == null;
    }
}
