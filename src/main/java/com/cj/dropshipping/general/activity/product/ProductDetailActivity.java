/*
 * Shows one product and lets the user pick a warehouse, a destination country, a shipping method,
 * a sales platform and a price tab, and then list the product to a store, add it to the cart,
 * order it or share it. initEventAndData resolves the product id and applies the login gate, binds
 * the views and starts the presenter loads. The presenter answers through the
 * ProductDetailContract.View methods here; showProductDetailView does most of the filling and
 * starts further requests. The current choices live in shared fields (selectProductStoreCountry,
 * selectCountry, shippingMethod, shopType, selectType, lastSelectPosition) that the shipping rows,
 * the variant and price dialogs and the listing flow all read. Changing a choice clears or
 * refreshes the shipping rows. Sticky EventBus events bring back a country or method chosen on
 * another screen, and jumpPath remembers an action that login blocked so it can resume afterwards.
 */
package com.cj.dropshipping.general.activity.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductActImageAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductInventoryAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductTabAdapter;
import com.cj.dropshipping.dataCore.adapter.product.RelatedAndHistoryProductAdapter;
import com.cj.dropshipping.dataCore.adapter.product.SelectStoreAdapt;
import com.cj.dropshipping.dataCore.adapter.product.ShippingMethodAdapter;
import com.cj.dropshipping.dataCore.bean.events.ChatAgentProductEvent;
import com.cj.dropshipping.dataCore.bean.events.ProductDetailShippingMethodEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ExViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProcessTimeJson;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDefaultCountryAndMethod;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ShopInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.SupplierInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.NewRelatedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.ChatAgentInfo;
import com.cj.dropshipping.dataCore.bean.request.ZFGetConfirmInfoRequest;
import com.cj.dropshipping.dataCore.manager.ProductInfoManager;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.general.activity.product.report.ReportCenterActivity;
import com.cj.dropshipping.general.activity.product.reviews.ProductReviewsListActivity;
import com.cj.dropshipping.general.activity.tool.CountryNetSearchActivity;
import com.cj.dropshipping.general.activity.tool.ImageListPreviewActivity;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPreDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPriceDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeSamplePriceDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.dropshipping.utils.ViewUtils;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.cj.order.dataCore.request.SaveShopCartRequest;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.fragment.cart.CartProductNewFragment;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.view.BannerViewPager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.view.CustomAgentWbView;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.dataCore.event.HomeActionEvent;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.event.VideoStatusStopEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.helper.RecyclerViewSnapPageHelper;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDeliveryDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.ui.dialog.PriceNowRemindDialog;
import moudle.cj.common.ui.dialog.ProductVideoImgDialog;
import moudle.cj.common.ui.dialog.WishlistProductCommonDialog;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.ui.widget.CustomRatingBarShow;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.CommonPopupWindow;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Product detail screen. It reads the product id from the launch extra or from a
 * "/product/details/" deep link, and requires login unless the product is marked safe.
 * <p>
 * Product detail screen. It shows images and video, price, shipping and supplier information, the
 * description and related items. It reports load failures through the error view of
 * BaseWithErrorViewActivity.
 * <p>
 * Screen for one product's details; the code here builds the shipping-method picker that the
 * presenter fills through showMethodList.
 * <p>
 * Product detail screen that drives two banners: an image banner, and a video banner that holds
 * videos followed by images. Each banner keeps its radio-button page counters in sync.
 */
@Route(path = "/app/main/product/ProductDetailActivity")
public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    /**
     * Extra key text; startInstanceActivityFromStoreActivity puts its boolean flag under the same
     * literal string instead of this constant.
     */
    private static final String KEY_FROM_STORE_ACTIVITY = "FROM_STORE_ACTIVITY";
    /**
     * Key read in initEventAndData for the push id; the start methods write the same text as a
     * literal, so both spellings must stay equal.
     */
    private static final String KEY_PUSH_ID = "KEY_PUSH_ID";
    /**
     * Key for the recommendation id that is later sent with every addToCart request;
     * startInstanceActivity3 writes it under the same literal text.
     */
    private static final String KEY_RECOMMENDATION_ID = "KEY_RECOMMENDATION_ID";
    public static final String PRODUCT_COUNTRY_CHINA = "CH";
    public static final String PRODUCT_COUNTRY_THAILAND = "TH";
    public static final String PRODUCT_COUNTRY_USA = "US";
    /**
     * Key under which the start methods store their closeMineSelfWhenOpenSame argument, written
     * there as the same literal text.
     */
    public static final String START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME = "START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME";
    /**
     * Key that startInstanceActivityFromStoreActivity sets to true, written there as a literal
     * string.
     */
    public static final String START_ACTIVITY_INTENT_ENTER_FROM_TH_PRODUCT_LIST = "START_ACTIVITY_INTENT_ENTER_FROM_TH_PRODUCT_LIST";

    RecyclerView actList;
    TextView actView;
    /**
     * Adapter of the most recently rendered store dialog; it is rebuilt on each render, and
     * showStoreCurrency moves its selection to the store that passed the currency check.
     */
    private SelectStoreAdapt adapter;
    View addResultLayout;
    TextView addToCart;
    /**
     * Launch flag from START_ACTIVITY_INTENT_BUNDLE2, handed to the presenter; while it is false,
     * tapping a related product also saves that product's category for personal recommendation.
     */
    private boolean bRecord;
    ImageView backView;
    RelativeLayout baseLayout;
    View bottomLayout;
    RadioButton btn_film_picture;
    RadioButton btn_view_picture;
    RadioButton btn_view_video;
    RadioButton btn_view_video_warehouse;
    private CallbackManager callbackManager;
    FrameLayout cartLayout;
    ImageView cartView;
    LinearLayout chatLayout;
    TextView cjCount;
    /**
     * Wholesale tier prices built by initWhole; the wholesale price tab and onResume load them
     * into multiPriceAdapter.
     */
    private List<ProductMultiPriceBean> cjWholesalePrice;
    ImageView closeImgView;
    View cnLayout;
    View cnPriceLayout;
    /**
     * Processing-time entries keyed by product type, as received in showTimeJsonCode.
     */
    private List<ProcessTimeJson> codeTimeJson;
    ImageView collectImageView;
    ImageView collectResultImageView;
    View collectResultLayout;
    TextView collectResultView;
    TextView comma1;
    CustomRatingBarShow commentRatingBar1View;
    /**
     * Store picker from showSelectStoreDialog, kept so that showStoreCurrency can dismiss it once
     * a store is accepted.
     */
    private CommonBaseDialog commonBaseDialog;
    TextView countView;
    TextView countrySelectView;
    /**
     * Sorted shipping methods behind the method dialog; refreshData builds a new filtered and
     * ordered list from it on every search or sort, so the stored order stays as sorted here.
     */
    private List<TranslateFreeBean> data;
    TextView deliverTimeLabelView;
    TextView deliverTitle;
    ImageView delivery_warning;
    WebView descriptionWebView;
    /**
     * Subscription that throttles cart taps; it is created once in initViews and disposed in
     * onDetachedFromWindow.
     */
    private Disposable disposable;
    TextView employDot;
    TextView employDot2;
    TextView employTitle;
    TextView employTitle2;
    TextView facCount;
    View firstCostLayout;
    ImageView freeShippingLogoView;
    ImageView ic_country;
    ImageView icon_cost;
    ImageView icon_serve;
    ImageView icon_serve_last;
    Banner imageBannerView;
    FrameLayout imageLayout;
    View importantInformationLayout;
    View importantInformationShadowView;
    /**
     * Root of the inflated description stub. Non-null means the stub was already inflated; a
     * ViewStub removes itself from the layout when inflated, so a second inflate would fail.
     */
    private View inflate;
    /**
     * Taken from the START_FOR_SPLASH_SCHEME extra; the value 1, set by
     * startActivityInstanceForSplash, makes back navigation open the main screen first.
     */
    private int isGoMain;
    /**
     * Set by showProductType for types 0, 3, 4, 5 and 7; while it is true, onResume refreshes the
     * consultation count.
     */
    private boolean isShowComment;
    ImageView iv_supplier;
    ImageView iv_video_warehouse;
    /**
     * 登录之前传值跳转
     * <p>
     * This records the action to resume after login; onResume clears it back to 0.
     */
    private int jumpPath;
    View lastCostLayout;
    TextView lastCostServeLabelView;
    /**
     * Index of the chosen variant in productDetail.getStanProducts(); onAddToCartClick adds only
     * this variant, and the shipping and fee requests carry it.
     */
    private int lastSelectPosition;
    View listCountLayout;
    TextView listCountView;
    TextView listLabelView;
    TextView listView;
    TextView listView2;
    /**
     * Tells whether the film image list under the description is built. The list is built once, on
     * the first scroll that brings the description into view, and this is reset to false when new
     * detail data has film images.
     */
    private boolean loadFilmImg;
    LottieAnimationView lottieProgressView;
    private RelatedAndHistoryProductAdapter mAdapter;
    TextView materialView;
    ImageView messageImage2View;
    ImageView messageImageView;
    TextView messageLabelView;
    private ProductMultiPriceAdapter multiPriceAdapter;
    /**
     * Becomes true once the detail reports a numeric supplierVersion above 0, and no code here
     * sets it back to false. When true, the delivery time comes from the chosen method's aging;
     * when false, it comes from the processing-time tables.
     */
    private boolean newSupplierVersion;
    TextView noMethodSignView;
    View noTabView;
    LinearLayout normalDetailLayout;
    LinearLayout onSelectCountryLayout;
    View onShowShippingPrice;
    TextView oneIndicator;
    TextView originPriceView;
    TextView pPrice;
    TextView packageSizeLabelView;
    TextView packageSizeView1;
    TextView packageSizeView2;
    TextView platformSelectView;
    /**
     * 选择平台
     */
    private List<String> platforms;
    /**
     * Page-list size of the related item shown last; the snap callback compares the next item
     * against it to spot large jumps in item height.
     */
    private int previous;
    View priceLayoutFee;
    View priceLayoutTop;
    View priceNow2RemindImageView;
    View priceNowLayout;
    View priceNowRemindImageView;
    RecyclerView priceRecycler;
    View priceWholeLayout;
    TextView privateProductTipsView;
    /**
     * Processing time matched by product type from codeTimeJson; setProcessTimeStr uses it only
     * when processTimeStr is empty.
     */
    private String processTimeCodeStr;
    /**
     * Processing time matched by the selected warehouse's country code; it takes precedence over
     * processTimeCodeStr.
     */
    private String processTimeStr;
    /**
     * Launch extra. The value "list" means the screen was opened in order to list the product: the
     * skeleton then stays up until the store list arrives, and that callback calls goList.
     */
    private String productAction;
    /**
     * Quantity last chosen in the variant dialog; onAddToCartClick sends it as the cart quantity
     * and onShowTypeSelectResultView divides the total price by it.
     */
    private int productAmount;
    //产品详情
    TextView productAttributesView;
    View productConsultationLayout;
    TextView productConsultationTextView2;
    /**
     * 商品信息bean
     */
    ProductDetailBean.ResultBean productDetail;
    /**
     * 商品id
     * <p>
     * Used as the analytics item id and to build the browser link in showWebSkip.
     */
    private String productId;
    TextView productNameView;
    TextView productPriceView;
    View productReviewsLayout;
    TextView productReviewsTextView2;
    View productStyleTypeLayout;
    /**
     * Processing-time entries per warehouse area from showTimeJson; switchWarehouse searches it
     * again each time the warehouse changes.
     */
    private List<ProcessTimeJson> productTimeJson;
    /**
     * Each of the four variant and price dialogs is created once by its init method or on first
     * tap and then reused; the tab listener resets the wholesale and preorder ones whenever their
     * tab is entered.
     */
    private ProductTypeMultiPreDialog productTypeMultiPreDialog;
    private ProductTypeMultiPriceDialog productTypeMultiPriceDialog;
    private ProductTypeSamplePriceDialog productTypeSamplePriceDialog;
    private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;
    /**
     * 推送id
     */
    private String pushId;
    TextView quantityView2;
    TextView rPrice;
    View radio_group;
    /**
     * Recommendation id from the launch extra, passed along with every addToCart request this
     * screen makes.
     */
    private String recommendationId;
    SmartRefreshLayout refreshLayout;
    NestedScrollView refreshScrollView;
    NoNestedRecyclerView relatedRecyclerView;
    LinearLayout releatedIndicatorLayout;
    ImageView reportView;
    View reportLabelView;
    RelativeLayout rl_tabLayout2;
    View sampleLayout;
    View sampleSpace;
    /**
     * Starts as the scroll view's hit rect, but getLocalVisibleRect in bDescriptionViewVisible
     * writes the description's visible part into it; only the boolean result of that call is used.
     */
    private Rect scrollBounds;
    private CountryBean selectCountry;//运送到的国家
    //物流信息
    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;//发货国家
    /**
     * Store chosen in the store dialog; its ID goes to the listing screen as storeId.
     */
    private ProductListMineStoreBean.ResultBean.ShoplistBean selectShop;
    /**
     * Index of the selected price tab in tab, where 0 is dropship; onResume re-selects it on both
     * tab bars after returning.
     */
    private int selectTabPosition1;
    /**
     * Price mode: 0 dropship, 1 wholesale, 2 preorder. It decides which dialog add to cart, list
     * and the style row open, whether the sample entry works, and which order screen follows a
     * payment.
     */
    private int selectType;
    TextView selectTypeResultView2;
    ImageView shareView;
    TextView shippingCostAmountLabelView;
    TextView shippingCostServeLabelView;
    /**
     * Chosen shipping method. null means none yet, which getDefaultShippingMethod and goRNList
     * check; every warehouse or platform change sets it back to null.
     */
    private TranslateFreeBean shippingMethod;
    //可配送物流方式
    LinearLayout shippingMethodLayout;
    TextView shippingMethodView2;
    View shippingPriceLine;
    TextView shippingToView;
    TextView shopName;
    /**
     * Platform picker, built on first use; its listener reads platforms at the moment of
     * selection, so a refreshed list is honoured.
     */
    private OptionsPickerView shopTypePickerView;
    /**
     * Stores from the store-list callback; null until that arrives, and goList opens the store
     * dialog only once it is set.
     */
    private List<ProductListMineStoreBean.ResultBean.ShoplistBean> shoplistBeans;
    LinearLayout shoppingToLayout;
    /**
     * True while an online agent's avatar is shown; showProductDetailView starts the chat
     * animation only while this holds.
     */
    private boolean showAgent;
    /**
     * True when no wholesale tier allows a minimum order of 1, in which case a sample entry is
     * offered on the wholesale tab.
     */
    private boolean showSample;
    ImageView skuImgView;
    TextView skuView;
    View spaceView;
    LinearLayout storeLocateLayout;
    TextView storeLocateView;
    /**
     * Variant attribute maps from showStyleTypeMapList; its size is the number of attributes, and
     * more than two blocks listing to stores of the second StoreDataManager list.
     */
    private List<LinkedHashMap<String, String>> styleTypeMapList;
    LinearLayout supplierBottomInfoLayout;
    LinearLayout supplierBottomInfoLayout2;
    LinearLayout supplierLayout;
    TextView supplierName;
    /**
     * Shop id for the supplier store link; empty means the supplier name neither links nor gets
     * the underline in showShopInfoBySupplierId.
     */
    private String supplierShopId;
    TextView supplierSkip;
    View supplierSpace;
    View supplierView;
    /**
     * Price tab titles in display order: dropship first, then wholesale and preorder when the
     * variant data supports them.
     */
    private List<String> tab;
    private ProductTabAdapter tabAdapter;
    TabLayout tabLayout;
    RecyclerView tab_list;
    TextView titleDescriptionView;
    View titleLayout;
    View titleLineView;
    TextView titleProductView;
    View titleStatusBarLayout;
    TextView totalShippingPriceView;
    TextView totalUnitAmount2;
    TextView trackingInformationLabelView;
    /**
     * Preorder tier prices from initPre, shown when the preorder tab is selected.
     */
    private List<ProductMultiPriceBean> tradePrice;
    TextView tv_code;
    TextView tv_count;
    TextView tv_create;
    TextView tv_employee_count;
    TextView tv_employee_count2;
    TextView tv_now;
    TextView tv_now2;
    TextView tv_province;
    TextView tv_score;
    TextView tv_supplier;
    TextView tv_time;
    TextView tv_video_warehouse;
    TextView tv_year;
    TextView tv_year2;
    TabLayout typeTabLayout;
    TabLayout typeTabLayout2;
    TextView unitPrice2;
    VideosImagesBanner videoBanner;
    View videoView;
    View video_warehouse_layout;
    /**
     * Skeleton placeholder shown by firstLoad and reload and hidden once detail data, the store
     * list or an error arrives.
     */
    private ViewSkeletonScreen viewSkeletonScreen;
    ViewStub view_steb_webview;
    TextView webViewErrorView;
    View wholeSpace;
    TextView yearDot;
    TextView yearTitle;
    TextView yearTitle2;
    /**
     * Query suffix added to the share URL for the Facebook share and the copied link; it follows
     * the price tab, for example "?tabKey=wholesale".
     */
    private String tabKey = "";
    /**
     * Market videos and warehouse videos from setVideo. In the video banner market videos come
     * first, so a warehouse video's page number is its own index plus the market count.
     */
    private List<ProductDetailVideoListBean.VideoList> showMarketVideoList = new ArrayList<>();
    private List<ProductDetailVideoListBean.VideoList> showWarehouseVideoList = new ArrayList<>();
    /**
     * Selected platform as shown in the picker; removeErpTag is applied before it goes to the
     * presenter or another screen.
     */
    private String shopType = "Shopify";
    /**
     * Selected tab of the related/history bar: 0 is related products and 1 is view history.
     */
    private int selectTabPosition = 0;
    /**
     * Computed once when the activity is created. It is true for a user who is not a safe user or
     * is not logged in. A login that happens while this screen is open does not change it.
     * <p>
     * True when the supplier shop page should not be opened (not a safe user or not logged in)
     * <p>
     * Worked out once when the activity is created: true when the user is not a safe user or is
     * not logged in. It picks the tab set below and blocks the supplier store link, and it does
     * not change if the user logs in while this screen is open.
     * <p>
     * Evaluated once when the activity is created, so a login or safe-user change later in its
     * life does not update it; when true the supplier name is not underlined.
     */
    private boolean goServicePage = !SPHelper.getSpHelper().getBSafeUser() || !UserDataManager.instance().bUserLogin();
    /**
     * True while the video banner is in use; it decides whether picture buttons move the video
     * banner or the image banner, and whether the video thumb returns when scrolled back to the
     * top.
     */
    private boolean hasVideo = false;
    /**
     * Reused buffer for the share button's screen position, filled by getLocationOnScreen before
     * each popup.
     */
    private int[] rightImageViewLocation = new int[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_producr_detail;
    }

    /**
     * Runs once at creation, and the order matters. The product id and login gate come first and
     * may finish the screen; findView must bind views before initViews installs listeners on them;
     * and the presenter gets the product id in initData before any load starts.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A launch with is_safe_product (set by one startInstanceActivity3 variant) or a data path
        // containing "from=pod" may be viewed without login; the check looks at the URI path, not
        // its query string.
        boolean booleanExtra = getIntent().getBooleanExtra("is_safe_product", false);
        Uri data = getIntent().getData();
        if (data != null && data.getPath().contains("from=pod")) {
            booleanExtra = true;
        }
        // In-app launches carry the id under START_ACTIVITY_INTENT; deep links carry it in the
        // path, handled below.
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        // Fall back to the product id carried in a deep link path
        if (TextUtils.isEmpty(productId)) {
            Uri intentData = getIntent().getData();
            if (intentData != null) {
                // Called only on the deep-link path, before the login check below reads
                // bUserLogin.
                UserDataManager.instance().initUserDataInfo();
                String path = intentData.getPath();
                // Example: path "/product/details/123" gives "123"; if the remainder still
                // contains "?", as "123?a=b" would, only the "123" before it is kept.
                if (!TextUtils.isEmpty(path) && path.startsWith("/product/details/")) {
                    String productIdPath = path.replace("/product/details/", "");
                    if (!productIdPath.contains("?")) {
                        this.productId = productIdPath;
                    } else {
                        this.productId = productIdPath.split("\\?")[0];
                    }
                }
            }
        }
        // Guests may open only safe products. Otherwise the login screen starts with the product
        // id and LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO, and this screen finishes before any view is
        // bound or listener registered.
        if (!UserDataManager.instance().bUserLogin() && !booleanExtra) {
            ARouter.getInstance().build("/account/LoginActivity")
                    .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                    .withString("product_id", productId)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            finish();
            return;
        }
        // Caps the open detail screens at three: with A, B and C open, opening D finishes A and
        // removes it, leaving B, C, D. onDestroy removes each screen from this list.
        if (Constants.informationActivity.size() >= 3) {
            Constants.informationActivity.get(0).finish();
            Constants.informationActivity.remove(0);
        }
        Constants.informationActivity.add(this);
        pushId = getIntent().getStringExtra(KEY_PUSH_ID);
        recommendationId = getIntent().getStringExtra(KEY_RECOMMENDATION_ID);
        // 1 only when started by startActivityInstanceForSplash; onBackPressed reads it.
        isGoMain = getIntent().getIntExtra("START_FOR_SPLASH_SCHEME", 0);
        bRecord = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE2, false);

        // Entering from a product list posts a sticky VideoStatusStopEvent, which stays available
        // to subscribers that register later.
        productAction = getIntent().getStringExtra("productAction");
        if (!TextUtils.isEmpty(productAction) && TextUtils.equals(productAction, "list")) { // 从商品列表进入
            EventBus.getDefault().postSticky(new VideoStatusStopEvent());
        }

        // Neither the launch extra nor the deep link gave an id, so there is nothing to load.
        if (TextUtils.isEmpty(productId)) {//参数异常
            finish();
            return;
        }
        // recordEvent needs productId, and EventBus registration comes after the early finish
        // checks, so a screen that finished early never registers.
        findView();
        recordEvent();
        mPresenter.setbRecord(bRecord);
        EventBus.getDefault().register(this);
        // Supplier views bound here rather than in findView; they must exist before any supplier
        // callback fills them.
        commentRatingBar1View = findViewById(R.id.commentRatingBar1View);
        tv_score = findViewById(R.id.tv_score);
        ic_country = findViewById(R.id.ic_country);
        tv_province = findViewById(R.id.tv_province);
        comma1 = findViewById(R.id.comma1);
        supplierSpace = findViewById(R.id.supplierSpace);
        tv_code = findViewById(R.id.tv_code);
        tv_year = findViewById(R.id.tv_year);
        tv_year2 = findViewById(R.id.tv_year2);
        tv_employee_count = findViewById(R.id.tv_employee_count);
        tv_employee_count2 = findViewById(R.id.tv_employee_count2);
        supplierBottomInfoLayout = findViewById(R.id.supplierBottomInfoLayout);
        supplierBottomInfoLayout2 = findViewById(R.id.supplierBottomInfoLayout2);
        yearDot = findViewById(R.id.yearDot);
        yearTitle = findViewById(R.id.yearTitle);
        yearTitle2 = findViewById(R.id.yearTitle2);
        employDot = findViewById(R.id.employDot);
        employDot2 = findViewById(R.id.employDot2);
        employTitle = findViewById(R.id.employTitle);
        employTitle2 = findViewById(R.id.employTitle2);
        // initViews reads goServicePage and the views bound above; initData then starts the loads
        // whose results come back through the View methods.
        initViews();
        initData();
        // Gives the presenter the destination country saved from an earlier visit.
        mPresenter.setLastSaveCountry(com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getShippingToCountry());
        // Runs after initViews; showProductDetailView fills descriptionWebView only when this
        // succeeded.
        webViewStub();
        // With goServicePage set, the supplier link hint is hidden from the start.
        if (goServicePage) {
            supplierSkip.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the main views and the click listeners that need only them; listeners that depend on
     * flags or state set up later are added in initViews.
     */
    private void findView() {
        spaceView = findViewById(R.id.spaceView);
        supplierView = findViewById(R.id.supplierView);
        sampleSpace = findViewById(R.id.sampleSpace);
        listCountView = findViewById(R.id.listCountView);
        listLabelView = findViewById(R.id.listLabelView);
        btn_view_video = findViewById(R.id.btn_view_video);
        btn_view_picture = findViewById(R.id.btn_view_picture);
        btn_film_picture = findViewById(R.id.btn_film_picture);
        imageBannerView = findViewById(R.id.imageBannerView);
        videoBanner = findViewById(R.id.video_picture_banner);
        productNameView = findViewById(R.id.productNameView);
        productPriceView = findViewById(R.id.productPriceView);
        originPriceView = findViewById(R.id.originPriceView);
        rPrice = findViewById(R.id.rPrice);
        pPrice = findViewById(R.id.pPrice);
        tv_time = findViewById(R.id.tv_time);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshScrollView = findViewById(R.id.refreshScrollView);

        titleLayout = findViewById(R.id.titleLayout);

        titleLineView = findViewById(R.id.titleLineView);
        titleStatusBarLayout = findViewById(R.id.titleStatusBarLayout);

        tv_count = findViewById(R.id.tv_count);
        addToCart = findViewById(R.id.addToCart);
        listView = findViewById(R.id.listView);
        listView2 = findViewById(R.id.listView2);
        titleProductView = findViewById(R.id.titleProductView);
        collectImageView = findViewById(R.id.collectImageView);
        titleDescriptionView = findViewById(R.id.titleDescriptionView);
        countrySelectView = findViewById(R.id.countrySelectView);
        countView = findViewById(R.id.countView);
        cnLayout = findViewById(R.id.cnLayout);
        cjCount = findViewById(R.id.cjCount);
        facCount = findViewById(R.id.facCount);
        platformSelectView = findViewById(R.id.platformSelectView);
        tabLayout = findViewById(R.id.tabLayout);
        messageImageView = findViewById(R.id.messageImageView);
        messageImage2View = findViewById(R.id.messageImage2View);
        supplierSkip = findViewById(R.id.supplierSkip);
        messageLabelView = findViewById(R.id.messageLabelView);
        relatedRecyclerView = findViewById(R.id.relatedRecyclerView);
        imageLayout = findViewById(R.id.imageLayout);

        productConsultationTextView2 = findViewById(R.id.productConsultationTextView2);
        productReviewsTextView2 = findViewById(R.id.productReviewsTextView2);

        cartLayout = findViewById(R.id.fl_cart);
        bottomLayout = findViewById(R.id.bottomLayout);
        onShowShippingPrice = findViewById(R.id.onShowShippingPrice);

        shippingPriceLine = findViewById(R.id.shippingPriceLine);
        videoView = findViewById(R.id.videoView);
        totalShippingPriceView = findViewById(R.id.totalShippingPriceView);
        shippingToView = findViewById(R.id.shippingToView);
        shippingMethodView2 = findViewById(R.id.shippingMethodView2);
        deliverTimeLabelView = findViewById(R.id.deliverTimeLabelView);
        trackingInformationLabelView = findViewById(R.id.trackingInformationLabelView);
        shippingCostAmountLabelView = findViewById(R.id.shippingCostAmountLabelView);
        shippingCostServeLabelView = findViewById(R.id.shippingCostServeLabelView);
        lastCostServeLabelView = findViewById(R.id.lastCostServeLabelView);
        storeLocateView = findViewById(R.id.storeLocateView);
        freeShippingLogoView = findViewById(R.id.freeShippingLogoView);
        icon_cost = findViewById(R.id.icon_cost);
        icon_serve = findViewById(R.id.icon_serve);
        icon_serve_last = findViewById(R.id.icon_serve_last);

        cnPriceLayout = findViewById(R.id.cnPriceLayout);
        firstCostLayout = findViewById(R.id.firstCostLayout);
        lastCostLayout = findViewById(R.id.lastCostLayout);

        delivery_warning = findViewById(R.id.delivery_warning);
        deliverTitle = findViewById(R.id.deliverTitle);
        productReviewsLayout = findViewById(R.id.productReviewsLayout);
        releatedIndicatorLayout = findViewById(R.id.ll_related_indicator);

        shoppingToLayout = findViewById(R.id.shoppingToLayout);
        shippingMethodLayout = findViewById(R.id.shippingMethodLayout);
        onSelectCountryLayout = findViewById(R.id.onSelectCountryLayout);
        storeLocateLayout = findViewById(R.id.storeLocateLayout);

        productConsultationLayout = findViewById(R.id.productConsultationLayout);
        radio_group = findViewById(R.id.radio_group);

        actView = findViewById(R.id.actView);
        oneIndicator = findViewById(R.id.oneIndicator);
        actList = findViewById(R.id.actList);
        importantInformationLayout = findViewById(R.id.importantInformationLayout);
        importantInformationShadowView = findViewById(R.id.importantInformationShadowView);
        materialView = findViewById(R.id.materialView);
        packageSizeLabelView = findViewById(R.id.packageSizeLabelView);
        packageSizeView1 = findViewById(R.id.packageSizeView1);
        packageSizeView2 = findViewById(R.id.packageSizeView2);
        chatLayout = findViewById(R.id.chatLayout);

        supplierLayout = findViewById(R.id.supplierLayout);
        supplierName = findViewById(R.id.supplierName);
        shopName = findViewById(R.id.shopName);
        listCountLayout = findViewById(R.id.listCountLayout);
        sampleLayout = findViewById(R.id.sampleLayout);

        privateProductTipsView = findViewById(R.id.privateProductTipsView);
        iv_supplier = findViewById(R.id.iv_supplier);
        tv_supplier = findViewById(R.id.tv_supplier);
        typeTabLayout = findViewById(R.id.typeTabLayout);
        typeTabLayout2 = findViewById(R.id.typeTabLayout2);
        rl_tabLayout2 = findViewById(R.id.rl_tabLayout2);
        normalDetailLayout = findViewById(R.id.normalDetailLayout);
        priceRecycler = findViewById(R.id.priceRecycler);
        wholeSpace = findViewById(R.id.wholeSpace);
        priceLayoutTop = findViewById(R.id.priceLayoutTop);
        priceLayoutFee = findViewById(R.id.priceLayoutFee);
        noMethodSignView = findViewById(R.id.noMethodSignView);
        unitPrice2 = findViewById(R.id.unitPrice2);
        quantityView2 = findViewById(R.id.quantityView2);
        totalUnitAmount2 = findViewById(R.id.totalUnitAmount2);
        tv_now = findViewById(R.id.tv_now);
        tv_now2 = findViewById(R.id.tv_now2);
        priceNowLayout = findViewById(R.id.priceNowLayout);
        priceWholeLayout = findViewById(R.id.priceWholeLayout);
        priceNow2RemindImageView = findViewById(R.id.priceNow2RemindImageView);
        priceNowRemindImageView = findViewById(R.id.priceNowRemindImageView);

        skuView = findViewById(R.id.skuView);
        productAttributesView = findViewById(R.id.productAttributesView);
        skuImgView = findViewById(R.id.skuImgView);
        lottieProgressView = findViewById(R.id.lottieProgressView);
        backView = findViewById(R.id.backView);
        shareView = findViewById(R.id.shareView);
        cartView = findViewById(R.id.cartView);
        reportView = findViewById(R.id.reportView);
        reportLabelView = findViewById(R.id.reportLabelView);
        view_steb_webview = findViewById(R.id.view_steb_webview);
        webViewErrorView = findViewById(R.id.webViewErrorView);

        collectResultLayout = findViewById(R.id.collectResultLayout);
        addResultLayout = findViewById(R.id.addResultLayout);
        noTabView = findViewById(R.id.noTabView);
        selectTypeResultView2 = findViewById(R.id.selectTypeResultView2);
        productStyleTypeLayout = findViewById(R.id.productStyleTypeLayout);
        collectResultImageView = findViewById(R.id.collectResultImageView);
        collectResultView = findViewById(R.id.collectResultView);
        closeImgView = findViewById(R.id.closeImgView);
        tab_list = findViewById(R.id.tab_list);
        tv_create = findViewById(R.id.tv_create);
        baseLayout = findViewById(R.id.baseLayout);

        // onShowShareView picks a popup menu or the share dialog depending on the scroll position.
        shareView.setOnClickListener(view -> {
            onShowShareView();
        });
        // Both title tabs call onScrollAimView, which tells them apart by view id.
        titleProductView.setOnClickListener(this::onScrollAimView);
        titleDescriptionView.setOnClickListener(this::onScrollAimView);
        findViewById(R.id.onSelectPlatformLayout).setOnClickListener(view -> {
            onSelectPlatformLayout();
        });
        onSelectCountryLayout.setOnClickListener(view -> {
            onSelectCountry();
        });
        productConsultationLayout.setOnClickListener(view -> {
            onProductConsultationLayout();
        });
        productStyleTypeLayout.setOnClickListener(view -> {
            onProductStyle();
        });
        findViewById(R.id.productStyleTypeLayout2).setOnClickListener(view -> {
            onProductStyle();
        });
        findViewById(R.id.wishlistLayout).setOnClickListener(view -> {
            onCollectProduct();
        });
        productReviewsLayout.setOnClickListener(view -> {
            goProduceReviewDetail();
        });
        chatLayout.setOnClickListener(view -> {
            onChat();
        });
        findViewById(R.id.backView).setOnClickListener(view -> {
            onBack();
        });
        btn_view_picture.setOnClickListener(this::onPictureViewBtnClick);
        btn_film_picture.setOnClickListener(this::onPictureFilmViewBtnClick);
        btn_view_video.setOnClickListener(this::onVideoViewBtnClick);
        // The warning button opens a dialog listing which media kinds this product has.
        findViewById(R.id.btn_warn).setOnClickListener(this::onHIntBtnClick);
        addToCart.setOnClickListener(view -> {
            onAddToCartClick();
        });

    }

    /**
     * Probes WebView support by creating a CustomAgentWbView. On success the description stub is
     * inflated once and descriptionWebView bound; on an exception a Sentry warning is sent and
     * webViewErrorView shows instead, leaving descriptionWebView null.
     */
    private void webViewStub() {
        boolean failed = false;
        try {
            try {
                new CustomAgentWbView(this); //随便new个，看看会不会报错
            } catch (Exception e) {
                Logger.e(e.getMessage());
                // Sent at WARNING level with the apiError tag "False", so it is grouped apart from
                // request failures.
                Sentry.withScope(new ScopeCallback() {
                    @Override
                    public void run(IScope scope) {
                        scope.setTag("apiError", "False");
                        scope.setTag("location", "商品详情webView异常");
                        Sentry.captureMessage("商品详情webView onError:" + e.getMessage(), SentryLevel.WARNING);
                    }
                });
                failed = true;
            }
        } finally {
            // finally runs after the catch, so failed already tells which path was taken.
            if (!failed) {
                webViewErrorView.setVisibility(View.GONE);
                // Prevents a second inflate if this method runs again.
                if (inflate == null) {
                    inflate = view_steb_webview.inflate();
                    descriptionWebView = inflate.findViewById(R.id.descriptionWebView);
                }
            }
        }
        if (failed) {
            webViewErrorView.setVisibility(View.VISIBLE);
        }
    }

        /**
         * Logs VIEW_ITEM with the product id and the stored referrer as AD_UNIT_NAME; any
         * exception is logged and swallowed so analytics cannot stop the screen from setting up.
         */
        private void recordEvent() {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
                FirebaseAnalytics.getInstance(this)
                        .logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
            } catch (Exception e) {
                MineLogUtils.e(e.getMessage());
            }
    }

    /**
     * Logs ADD_TO_CART with the given price as value in USD and the stored referrer as
     * AD_UNIT_NAME; unlike recordEvent it has no try/catch.
     */
    @Override
    public void sendFireBaseEvent(double price) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
            FirebaseAnalytics.getInstance(this)
                    .logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    /**
     * Turns the inherited error view into a no-product state: empty messages are ignored, the
     * reload button is hidden, and the bottom bar and agent animation are removed.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }

        final TextView errorTVS = findViewById(R.id.error_tv);
        final TextView errorButton = findViewById(R.id.error_reload_tv);
        final ImageView ivNoProduct = findViewById(R.id.netWorkErrorImageView);
        // The no-product image is set only when this layout has the reload button.
        if (errorButton != null) {
            errorButton.setVisibility(View.GONE);
            ivNoProduct.setImageResource(R.mipmap.common_bg_no_product);
        }
        if (errorTVS != null) {
            // A message containing Chinese characters is replaced by the generic request error in
            // release builds; debug builds show it as it came.
            if (CommonUtils.isContainChinese(errorMsg) && !APPController.getInstance().isDebugVersion()) {
                errorTVS.setText(getString(R.string.toast_request_error));
            } else {
                errorTVS.setText(errorMsg);
            }
        }
        bottomLayout.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);
    }

    /**
     * Turns the error view into a link out: the reload button becomes a "direct now" action that
     * opens the product page in a browser, and the text and image explain the product cannot be
     * shown here.
     */
    @Override
    public void showWebSkip() {
        final TextView errorButton = findViewById(R.id.error_reload_tv);
        if (errorButton != null) {
            errorButton.setText(getString(R.string.common_label_direct_now));
            errorButton.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    final String address = com.cj.dropshipping.utils.CommonUtils.getQKProductDetailUrl(productId);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                    intent.setData(Uri.parse(address));
                    // With no app able to handle the view intent startActivity throws; the address
                    // is then copied so it can be opened on another device.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
                        CommonUtils.copyClipBoardText(address);
                    }
                }
            });
        }
        final TextView errorTVS = findViewById(R.id.error_tv);
        if (errorTVS != null) {
            errorTVS.setText(getString(R.string.common_label_unsafe_skip_hint));
        }
        final ImageView ivNoProduct = findViewById(R.id.netWorkErrorImageView);
        if (ivNoProduct != null) {
            ivNoProduct.setImageResource(R.mipmap.bg_no_data);
        }
        bottomLayout.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);

    }

    /**
     * Fills the supplier card from supplier data, then asks the presenter for account and shop
     * details by supplier id, preferring the product's own supplier_id over the one in data.
     * supplierShopId is reset and set only when goServicePage is false, first from data and at the
     * end from the product's shop_id, so the product's value wins.
     */
    @Override
    public void showSupplierInfo(SupplierInfoResponse.DataDTO data) {
        supplierLayout.setVisibility(View.VISIBLE);
        supplierView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getShopName())) {
            shopName.setText(data.getShopName());
            shopName.setVisibility(View.VISIBLE);
        } else {
            shopName.setVisibility(View.GONE);
        }
        // The skip hint is hidden once real supplier data is shown.
        supplierSkip.setVisibility(View.GONE);
        supplierName.setText(data.getSupplierName());
        supplierShopId = "";
        // Only an address starting with "http" is loaded as a logo; otherwise a letter avatar is
        // used.
        if (!TextUtils.isEmpty(data.getShopLogo()) && data.getShopLogo().startsWith("http")) {
            iv_supplier.setVisibility(View.VISIBLE);
            tv_supplier.setVisibility(View.GONE);
            ImageLoader.loadOssImage(this, data.getShopLogo(), iv_supplier);
        } else {
            iv_supplier.setVisibility(View.GONE);
            tv_supplier.setVisibility(View.VISIBLE);
            // Letter avatar example: "  acme co" trims to "acme co" and shows "A".
            if (!TextUtils.isEmpty(data.getSupplierName()) && data.getSupplierName().trim().length() > 0) {
                tv_supplier.setText(String.valueOf(data.getSupplierName().trim().toCharArray()[0]).toUpperCase(Locale.ROOT));
            } else {
                // No usable name: the image view is shown again with nothing loaded by this call.
                iv_supplier.setVisibility(View.VISIBLE);
                tv_supplier.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(data.getShopId()) && !goServicePage) {
            supplierShopId = data.getShopId();
        }

        // setFlags replaces every paint flag, so anti-aliasing is switched back on right after the
        // underline is set.
        if (!goServicePage) {
            TextPaint tp = supplierName.getPaint();
            tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tp.setAntiAlias(true);
        }
        // Stars take the whole part and the text the exact value: a score of 4.7 gives four stars
        // and "4.7"; null or 0 hides both.
        Double score = data.getScore();
        if (score != null && score > 0) {
            commentRatingBar1View.setVisibility(View.VISIBLE);
            tv_score.setVisibility(View.VISIBLE);
            commentRatingBar1View.setRating(score.intValue());
            tv_score.setText(String.valueOf(data.getScore()));
        } else {
            commentRatingBar1View.setVisibility(View.GONE);
            tv_score.setVisibility(View.GONE);
        }

        // No country, province, numeric establishment date or employee count: the extra row is
        // hidden, but the shop lookup still runs before returning.
        if (TextUtils.isEmpty(data.getCountry()) && TextUtils.isEmpty(data.getProvince()) && !CommonUtils.canParseInt(data.getEstablishmentAt()) && data.getNumberEmployees() == null) {
            supplierBottomInfoLayout.setVisibility(View.GONE);
            supplierSpace.setVisibility(View.GONE);
            if (TextUtils.isEmpty(productDetail.getSupplier_id())) {
                if (!TextUtils.isEmpty(data.getSupplierId())) {
                    mPresenter.selectAccountAndShopInfoBySupplierId(data.getSupplierId());
                }
            } else {
                mPresenter.selectAccountAndShopInfoBySupplierId(productDetail.getSupplier_id());
            }
            if (!TextUtils.isEmpty(productDetail.getShop_id()) && !goServicePage) {
                supplierShopId = productDetail.getShop_id();
            }
            return;
        }
        supplierBottomInfoLayout.setVisibility(View.VISIBLE);
        supplierSpace.setVisibility(View.VISIBLE);
        // Waits 200 ms and then measures once on the next layout pass. If the row is wider than
        // the screen, setShowSupplier moves part of it to a second row; for example a 1180 px row
        // on a 1080 px screen gives an offset of 100.
        supplierBottomInfoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == supplierBottomInfoLayout) return;
                supplierBottomInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (null == supplierBottomInfoLayout) return;
                        // Removed on its first call, so the measurement happens once per post.
                        supplierBottomInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int parentWidth = DpPxUtils.getWidth(ProductDetailActivity.this);
                        final int width = supplierBottomInfoLayout.getWidth();
                        int offset = width - parentWidth;
                        if (offset > 0) {
                            setShowSupplier(offset);
                        }
                    }
                });
            }
        }, 200);

        // The flag image address is formatted with the upper-cased country code, which is also
        // shown as text.
        if (!TextUtils.isEmpty(data.getCountry())) {
            ImageLoader.loadOssImage(this, String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_COUNTRY_LOGO_HOLDER, data.getCountry().toUpperCase(Locale.ROOT)), ic_country);
            tv_code.setText(data.getCountry().toUpperCase(Locale.ROOT));
        } else {
            // Clears a flag left from earlier data.
            ic_country.setImageResource(0);
            tv_code.setText("");
        }


        if (!TextUtils.isEmpty(data.getProvince())) {
            tv_province.setText(data.getProvince());
            comma1.setVisibility(View.VISIBLE);
        } else {
            tv_province.setText("");
            comma1.setVisibility(View.GONE);
        }
        // Years come from getEstablishmentAtYear; exactly 1 reads "Yr", every other value "Yrs".
        if (!TextUtils.isEmpty(data.getEstablishmentAt()) && CommonUtils.canParseInt(data.getEstablishmentAt())) {
            int year = CommonUtils.getEstablishmentAtYear(data.getEstablishmentAt());
            tv_year.setText(String.valueOf(year));
            if (year == 1) {
                yearTitle.setText("Yr");
            } else {
                yearTitle.setText("Yrs");
            }
            yearDot.setVisibility(View.VISIBLE);
            yearTitle.setVisibility(View.VISIBLE);
        } else {
            tv_year.setText("");
            yearDot.setVisibility(View.GONE);
            yearTitle.setVisibility(View.GONE);
        }


        if (data.getNumberEmployees() != null) {
            tv_employee_count.setText(String.valueOf(data.getNumberEmployees().intValue()));
            employDot.setVisibility(View.VISIBLE);
            employTitle.setVisibility(View.VISIBLE);
        } else {
            tv_employee_count.setText("");
            employDot.setVisibility(View.GONE);
            employTitle.setVisibility(View.GONE);
        }

        // Same lookup as in the early-return branch above, with the product's supplier id first.
        if (TextUtils.isEmpty(productDetail.getSupplier_id())) {
            if (!TextUtils.isEmpty(data.getSupplierId())) {
                mPresenter.selectAccountAndShopInfoBySupplierId(data.getSupplierId());
            }
        } else {
            mPresenter.selectAccountAndShopInfoBySupplierId(productDetail.getSupplier_id());
        }
        if (!TextUtils.isEmpty(productDetail.getShop_id()) && !goServicePage) {
            supplierShopId = productDetail.getShop_id();
        }
    }

    /**
     * Refines the supplier card with account data: the English company name replaces the supplier
     * name, and the extra row is rebuilt the same way as in showSupplierInfo. It starts no further
     * request.
     */
    @Override
    public void showShopInfoBySupplierId(SupplierInfoResponse.DataDTO data) {
        supplierSkip.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getShopName())) {
            shopName.setText(data.getShopName());
            shopName.setVisibility(View.VISIBLE);
        } else {
            shopName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getCompanyNameEn())) {
            supplierName.setText(data.getCompanyNameEn());

            TextPaint tp = supplierName.getPaint();
            // The name is underlined only when a shop link exists and goServicePage is false.
            if (!TextUtils.isEmpty(supplierShopId) && !goServicePage) {
                tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tp.setAntiAlias(true);
            } else {
                // setFlags(0) clears every paint flag, removing an underline set earlier.
                tp.setFlags(0);
            }
        } else {
            // Placeholder when the account has no English company name.
            supplierName.setText("---");
        }

        if (!TextUtils.isEmpty(data.getShopLogo()) && data.getShopLogo().startsWith("http")) {
            iv_supplier.setVisibility(View.VISIBLE);
            tv_supplier.setVisibility(View.GONE);
            ImageLoader.loadOssImage(this, data.getShopLogo(), iv_supplier);
        } else {
            iv_supplier.setVisibility(View.GONE);
            tv_supplier.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getCompanyNameEn()) && data.getCompanyNameEn().trim().length() > 0) {
                tv_supplier.setText(String.valueOf(data.getCompanyNameEn().trim().toCharArray()[0]).toUpperCase(Locale.ROOT));
            } else {
                iv_supplier.setVisibility(View.VISIBLE);
                tv_supplier.setVisibility(View.GONE);
            }
        }

        // Same empty-row rule as showSupplierInfo, without the follow-up request.
        if (TextUtils.isEmpty(data.getCountry()) && TextUtils.isEmpty(data.getProvince()) && !CommonUtils.canParseInt(data.getEstablishmentAt()) && data.getNumberEmployees() == null) {
            supplierBottomInfoLayout.setVisibility(View.GONE);
            supplierSpace.setVisibility(View.GONE);
            return;
        }
        supplierBottomInfoLayout.setVisibility(View.VISIBLE);
        supplierSpace.setVisibility(View.VISIBLE);
        // Same delayed, measure-once overflow check as in showSupplierInfo.
        supplierBottomInfoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == supplierBottomInfoLayout) return;
                supplierBottomInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (null == supplierBottomInfoLayout) return;
                        supplierBottomInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int parentWidth = DpPxUtils.getWidth(ProductDetailActivity.this);
                        final int width = supplierBottomInfoLayout.getWidth();
                        int offset = width - parentWidth;
                        if (offset > 0) {
                            setShowSupplier(offset);
                        }
                    }
                });
            }
        }, 200);

        if (!TextUtils.isEmpty(data.getCountry())) {
            ImageLoader.loadOssImage(this, String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_COUNTRY_LOGO_HOLDER, data.getCountry().toUpperCase(Locale.ROOT)), ic_country);
            tv_code.setText(data.getCountry().toUpperCase(Locale.ROOT));
        } else {
            ic_country.setImageResource(0);
            tv_code.setText("");
        }


        if (!TextUtils.isEmpty(data.getProvince())) {
            tv_province.setText(data.getProvince());
            comma1.setVisibility(View.VISIBLE);
        } else {
            tv_province.setText("");
            comma1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getEstablishmentAt()) && CommonUtils.canParseInt(data.getEstablishmentAt())) {
            int year = CommonUtils.getEstablishmentAtYear(data.getEstablishmentAt());
            tv_year.setText(String.valueOf(year));
            if (year == 1) {
                yearTitle.setText("Yr");
            } else {
                yearTitle.setText("Yrs");
            }
            yearDot.setVisibility(View.VISIBLE);
            yearTitle.setVisibility(View.VISIBLE);
        } else {
            tv_year.setText("");
            yearDot.setVisibility(View.GONE);
            yearTitle.setVisibility(View.GONE);
        }
        if (data.getNumberEmployees() != null) {
            tv_employee_count.setText(String.valueOf(data.getNumberEmployees().intValue()));
            employDot.setVisibility(View.VISIBLE);
            employTitle.setVisibility(View.VISIBLE);
        } else {
            tv_employee_count.setText("");
            employDot.setVisibility(View.GONE);
            employTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the user's stores for the store dialog. For a list launch this is where the skeleton
     * is hidden, since showProductDetailView leaves it up for logged-in list launches, and goList
     * starts the listing flow.
     */
    @Override
    public void usefulShopifyList(List<ProductListMineStoreBean.ResultBean.ShoplistBean> shoplistBeans) {
        this.shoplistBeans = shoplistBeans;
        if (!TextUtils.isEmpty(productAction) && TextUtils.equals(productAction, "list")) {
            viewSkeletonScreen.hide();
            bottomLayout.setVisibility(View.VISIBLE);
            goList();
        }
    }

    /**
     * Checks the currency of a store picked in the store dialog. For the first entry with a
     * default currency the dialog closes, and the store whose ID equals the id argument (named
     * productId) is selected and passed to goRNList; with no such entry a warning toast asks the
     * user to check the store.
     */
    @Override
    public void showStoreCurrency(String productId, List<ShopInfoResponse.DataDTO> datas) {
        for (ShopInfoResponse.DataDTO data : datas) {
            if (data == null || TextUtils.isEmpty(data.getDefaultCurrency())) {
                continue;
            }
            if (null != commonBaseDialog) {
                commonBaseDialog.dismiss();
            }
            // When no store ID matches, the method still returns after closing the dialog, without
            // listing.
            for (ProductListMineStoreBean.ResultBean.ShoplistBean shopifyStoreByuserIdBean : shoplistBeans) {
                if (shopifyStoreByuserIdBean == null) continue;
                if (TextUtils.equals(productId, shopifyStoreByuserIdBean.getID())) {
                    selectShop = shopifyStoreByuserIdBean;
                    if (null != adapter) {
                        adapter.setSelectId(shopifyStoreByuserIdBean.getID());
                    }
                    goRNList();
                    break;
                }
            }
            // Only the first entry that has a currency is considered.
            return;
        }
        ToastHelper.normal("Store currency unavailable. Please review your store status.");
    }

    /**
     * Types 0, 3, 4, 5 and 7 get the consultation entry and the consultation refresh in onResume;
     * type 7 also gets its own delivery text. The int is compared as a string, so 7 becomes "7".
     */
    @Override
    public void showProductType(int type) {
        String typeName = String.valueOf(type);
        if (TextUtils.equals(typeName, "0") ||
                TextUtils.equals(typeName, "3") ||
                TextUtils.equals(typeName, "7") || (TextUtils.equals(typeName, "4") | TextUtils.equals(typeName, "5"))) {
            isShowComment = true;
            productConsultationLayout.setVisibility(View.VISIBLE);
        } else {
            isShowComment = false;
            productConsultationLayout.setVisibility(View.GONE);
        }

        if (TextUtils.equals(typeName, "7")) {
            deliverTimeLabelView.setText(getString(R.string.suggest_product_detail_pod_delivery_time));
        }
    }

    /**
     * Shows the add-to-list panel with the user's wishlists. The adapter and its click handlers
     * are built once; every later call only replaces the data and shows the panel, with noTabView
     * for an empty result.
     */
    @Override
    public void showAllFavData(List<WishlistFavoriteBean> favoriteBeans) {
        if (null == tabAdapter) {
            tabAdapter = new ProductTabAdapter(new ArrayList<>());
            tabAdapter.bindToRecyclerView(tab_list);
            tv_create.setOnClickListener(new NoDoubleClickViewListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ProductDetailActivity.this.startActivity(new Intent(ProductDetailActivity.this, ProductMyActivity.class));
                    addResultLayout.setVisibility(View.GONE);
                }
            });
            tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.addMenuView) {
                        // Guards against a position that no longer exists after the data was
                        // replaced.
                        if (position < 0 || position >= tabAdapter.getItemCount()) return;
                        addResultLayout.setVisibility(View.GONE);
                        if (null == productDetail || tabAdapter.getData().get(position) == null)
                            return;
                        // Adds the product to the tapped list by that list's id, with an empty
                        // push id.
                        mPresenter.collectProduct(productDetail.getID(), "", tabAdapter.getData().get(position).getId());
                    }
                }
            });
            closeImgView.setOnClickListener(view -> addResultLayout.setVisibility(View.GONE));
            addResultLayout.setOnClickListener(view -> addResultLayout.setVisibility(View.GONE));

        }
        tabAdapter.setNewData(favoriteBeans);
        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(favoriteBeans)) {
            noTabView.setVisibility(View.VISIBLE);
            tab_list.setVisibility(View.GONE);
        } else {
            noTabView.setVisibility(View.GONE);
            tab_list.setVisibility(View.VISIBLE);
        }

        addResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the listing screen in DefaultRNActivity at "/listProduct". It needs, in this order,
     * warehouse data, a chosen warehouse and a shipping method, and stops with a toast at the
     * first one missing.
     */
    private void goRNList() {
        if (productDetail == null || com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getProductInventoryResult())) {
            ToastHelper.normal("No warehouse Infos");
            return;
        }

        if (selectProductStoreCountry == null) {
            ToastHelper.normal("Please select warehouse");
            return;
        }
        if (shippingMethod == null) {
            ToastHelper.normal("Please select Shipping Method");
            return;
        }


        // Extras: storeId from selectShop, areaId and areaCode from the warehouse,
        // startCountryCode from the destination country and logistics from the method name.
        Intent intent = new Intent();
        intent.setClass(this, DefaultRNActivity.class).putExtra(START_ACTIVITY_INTENT, "/listProduct");
        intent.putExtra("productId", productId);
        if (null != selectShop) {
            intent.putExtra("storeId", selectShop.getID());
        }
        if (null != selectProductStoreCountry) {
            intent.putExtra("areaId", selectProductStoreCountry.getAreaId());
        }
        if (null != selectProductStoreCountry) {
            intent.putExtra("areaCode", selectProductStoreCountry.getCountryCode());
        }
        if (null != selectCountry) {
            intent.putExtra("startCountryCode", selectCountry.getId());
        }
        if (null != shippingMethod) {
            intent.putExtra("logistics", shippingMethod.getLogisticName());
        }
        startActivity(intent);
    }

    /**
     * Opens the store picker as a bottom sheet. An empty store list shows an authorize prompt;
     * otherwise each eligible store either goes straight to goRNList or, for the second
     * StoreDataManager list, first has its currency checked through the presenter. Its height
     * request passes true only above eight stores, with 0.75 for the empty state and 0.83
     * otherwise.
     */
    private void showSelectStoreDialog() {
        // A closing screen cannot host the dialog.
        if (isFinishing() || isDestroyed()) return;

        commonBaseDialog = new CommonBaseDialog(this, R.layout.dialog_product_detail_store_list) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                View emptyView = holder.getView(R.id.empty_view);
                holder.getView(R.id.closeImgView).setOnClickListener(v -> dismiss());
                // No stores: a 120 dp image and an authorize button that opens the add-store
                // screen by class name.
                if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(shoplistBeans)) {
                    ImageView emptyAddNoDataView = emptyView.findViewById(R.id.emptyAddNoDataView);
                    ViewGroup.LayoutParams layoutParams = emptyAddNoDataView.getLayoutParams();
                    layoutParams.width = DpPxUtils.dip2px(120f);
                    layoutParams.height = DpPxUtils.dip2px(120f);
                    TextView emptyLabelView = emptyView.findViewById(R.id.emptyLabelView);
                    TextView emptyAddNowView = emptyView.findViewById(R.id.emptyAddNowView);
                    emptyAddNoDataView.setImageResource(com.cj.order.R.mipmap.common_bg_no_store);
                    emptyLabelView.setVisibility(View.VISIBLE);
                    emptyLabelView.setText(ProductDetailActivity.this.getString(com.cj.order.R.string.common_hint_please_authorize_a_store_first));
                    emptyAddNowView.setText(ProductDetailActivity.this.getString(R.string.label_authorize));
                    emptyAddNowView.setOnClickListener(v -> ProductDetailActivity.this.startActivity(new Intent().setClassName(ProductDetailActivity.this, "com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity")));
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }

                // Example: one store shows "1" and "Store:", three show "3" and "Stores:".
                holder.setText(R.id.numberView, String.valueOf(shoplistBeans.size()));
                holder.setText(R.id.orderCountView, shoplistBeans.size() == 1 ? "Store:" : "Stores:");

                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter is rebuilt on each render; the selection is set before the data, so
                // the current store appears selected.
                ProductDetailActivity.this.adapter = new SelectStoreAdapt(new ArrayList<>());
                if (selectShop != null) {
                    ProductDetailActivity.this.adapter.setSelectId(selectShop.getID());
                }
                ProductDetailActivity.this.adapter.setNewData(shoplistBeans);
                ProductDetailActivity.this.adapter.bindToRecyclerView(recyclerView);
                ProductDetailActivity.this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (ProductDetailActivity.this.adapter == null || position >= ProductDetailActivity.this.adapter.getData().size()) return;
                        ProductListMineStoreBean.ResultBean.ShoplistBean shoplistBean = (ProductListMineStoreBean.ResultBean.ShoplistBean) ProductDetailActivity.this.adapter.getData().get(position);
                        // Only stores with supportStatus 1 whose lower-cased type is in
                        // RN_LIST_STORE react; taps on other stores do nothing.
                        if (shoplistBean.getSupportStatus() == 1 && Arrays.asList(StoreDataManager.RN_LIST_STORE).contains(shoplistBean.getTYPE().toLowerCase(Locale.ROOT))) {
                            // This second list is matched against the type as given, not
                            // lower-cased.
                            if (Arrays.asList(StoreDataManager.RUTTER_LIST_STORE).contains(shoplistBean.getTYPE())) {
                                // More than two attribute maps means three or more attributes,
                                // which these stores do not accept.
                                if (styleTypeMapList != null && styleTypeMapList.size() > 2) {
                                    ToastHelper.normal(String.format("Variants with three or more attributes (color, size, etc.) cannot be listed due to the restriction of %s.", shoplistBean.getTYPE()));
                                    return;
                                }
                                // The store is not selected here; showStoreCurrency selects it
                                // when it has a currency.
                                mPresenter.shopInfos(shoplistBean.getID());
                            } else {
                                // Any other eligible store is selected and listed at once, and the
                                // dialog closes.
                                selectShop = (ProductListMineStoreBean.ResultBean.ShoplistBean) ProductDetailActivity.this.adapter.getData().get(position);
                                ProductDetailActivity.this.adapter.setSelectId(selectShop.getID());
                                goRNList();
                                dismiss();
                            }
                        }
                    }
                });
            }
        }.fullWidth().full80Height(shoplistBeans != null && shoplistBeans.size() > 8, com.cj.dropshipping.utils.CommonUtils.listIsEmpty(shoplistBeans) ? 0.75 : 0.83).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * This logs Firebase's standard ADD_TO_WISHLIST event with the product ID and the stored Google
     * referrer as ad unit name.
     */
    private void wishlistRecord() {
        Bundle bundle_wishlist = new Bundle();
        bundle_wishlist.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
        bundle_wishlist.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle_wishlist);
    }

    /**
     * The presenter needs the product id before firstLoad issues its requests.
     */
    private void initData() {
        mPresenter.setProductId(productId);
        firstLoad();
    }

    /**
     * Creates the variant and shipping dialog once. Its price listener shows the shipping price
     * row; a "-" text is kept when the free-shipping logo shows and blanked otherwise. The current
     * method is pushed in at creation and pushed again by every later method change.
     */
    private void initProductTypeStyleSelectDialog() {
        if (productTypeStyleSelectDialog == null) {
            productTypeStyleSelectDialog = ProductTypeStyleSelectDialog.newInstance(this, styleTypeMapList, productDetail, new ProductTypeStyleSelectDialog.PriceChangeListener() {
                @Override
                public void onShowTotalDropShippingPrice(String text) {
                    onShowShippingPrice.setVisibility(View.VISIBLE);
                    if (productDetail != null && productDetail.isbShowFreeShippingLogo()) {
                        totalShippingPriceView.setText(text);
                    } else {
                        totalShippingPriceView.setText(TextUtils.equals(text, "-") ? "" : text);
                    }
                }
            });
            // Empty strings are passed while no method is chosen.
            productTypeStyleSelectDialog.updateShippingMethod(shippingMethod == null ? "" : shippingMethod.getLogisticName(), shippingMethod == null ? "" : shippingMethod.getRemark());
        }
    }

    /**
     * Creates the wholesale dialog once but sets its listener on every call. Confirm adds the
     * chosen variants to the cart as type 3, or opens order confirmation in mode 3 with the
     * variants as JSON.
     */
    private void initProductMultiDialog() {
        if (productTypeMultiPriceDialog == null) {
            productTypeMultiPriceDialog = ProductTypeMultiPriceDialog.newInstance(this, productDetail);
        }
        productTypeMultiPriceDialog.setListener(new ProductTypeMultiPriceDialog.ItemClickListener() {
            @Override
            public void onConfirmItemClick(boolean isAddToC, List<SaveShopCartRequest.BeanInfo> beanInfo) {
                // Login may have been lost while the dialog was open.
                if (!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                    return;
                }
                if (isAddToC) {
                    SaveShopCartRequest saveShopCartRequest = new SaveShopCartRequest();
                    saveShopCartRequest.setProductId(productId);
                    saveShopCartRequest.setType(3);
                    saveShopCartRequest.setVidListParams(beanInfo);
                    mPresenter.addToCart(saveShopCartRequest, recommendationId);
                } else {
                    List<ZFGetConfirmInfoRequest.ProductBean> productBeanList = new ArrayList<>();
                    for (int i = 0; i < beanInfo.size(); i++) {
                        SaveShopCartRequest.BeanInfo productOneInfo = beanInfo.get(i);
                        // Null entries are skipped, so the JSON carries only real variants.
                        if (productOneInfo == null) continue;
                        ZFGetConfirmInfoRequest.ProductBean productBean = new ZFGetConfirmInfoRequest.ProductBean();
                        productBean.setProductId(productOneInfo.getProductId());
                        productBean.setId(productOneInfo.getId());
                        productBean.setCount(productOneInfo.getQuantity());
                        productBeanList.add(productBean);
                    }
                    ARouter.getInstance().build("/zf/order/OrderZFConfirmNewActivity")
                            .withInt(BaseCenterActivity.START_ACTIVITY_INTENT, 3)
                            .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, new Gson().toJson(productBeanList))
                            .navigation(ProductDetailActivity.this);
                }
            }
        });
    }

    /**
     * Counterpart of initProductMultiDialog for preorder: cart type 2, and confirmation goes to
     * the private order route without a mode value.
     */
    private void initProductMultiPreDialog() {
        if (productTypeMultiPreDialog == null) {
            productTypeMultiPreDialog = ProductTypeMultiPreDialog.newInstance(this, productDetail);
        }
        productTypeMultiPreDialog.setListener(new ProductTypeMultiPreDialog.ItemClickListener() {
            @Override
            public void onConfirmItemClick(boolean isAddToC, List<SaveShopCartRequest.BeanInfo> beanInfo) {
                if (!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                    return;
                }
                if (isAddToC) {
                    SaveShopCartRequest saveShopCartRequest = new SaveShopCartRequest();
                    saveShopCartRequest.setProductId(productId);
                    saveShopCartRequest.setType(2);
                    saveShopCartRequest.setVidListParams(beanInfo);
                    mPresenter.addToCart(saveShopCartRequest, recommendationId);
                } else {
                    List<ZFGetConfirmInfoRequest.ProductBean> productBeanList = new ArrayList<>();
                    for (int i = 0; i < beanInfo.size(); i++) {
                        SaveShopCartRequest.BeanInfo productOneInfo = beanInfo.get(i);
                        if (productOneInfo == null) continue;
                        ZFGetConfirmInfoRequest.ProductBean productBean = new ZFGetConfirmInfoRequest.ProductBean();
                        productBean.setProductId(productOneInfo.getProductId());
                        productBean.setId(productOneInfo.getId());
                        productBean.setCount(productOneInfo.getQuantity());
                        productBeanList.add(productBean);
                    }
                    ARouter.getInstance().build("/zf/order/OrderZFConfirmNewPrivateActivity")
                            .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, new Gson().toJson(productBeanList))
                            .navigation(ProductDetailActivity.this);
                }
            }
        });
    }

    /**
     * Reloads after a login event: clears platforms so the next platform tap fetches them again,
     * requests the detail and shows the skeleton again.
     */
    @Override
    public void reload() {
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(platforms)) {
            platforms.clear();
        }
        mPresenter.getProductDetailOss();
        viewSkeletonScreen = Skeleton.bind((View) findViewById(R.id.refreshLayout)).load(R.layout.activity_producr_detail_skeleton).duration(1000).shimmer(false).color(R.color.shimmer_color).angle(30).show();
        bottomLayout.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);
    }

    /**
     * First load: warehouse data, consultation count and share URL, with the skeleton shown and
     * the bottom bar hidden until showProductDetailView or the store-list callback shows it.
     */
    public void firstLoad() {
        mPresenter.getWareHouseJson();
        mPresenter.getConsultationTotal(true);
        mPresenter.getProductShareUrl();
        viewSkeletonScreen = Skeleton.bind((View) findViewById(R.id.refreshLayout)).load(R.layout.activity_producr_detail_skeleton).duration(1000).shimmer(false).color(R.color.shimmer_color).angle(30).show();
        bottomLayout.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);
    }

    /**
     * No inquiry id means none exists yet, so the inquiry form opens; otherwise the existing
     * inquiry opens in DefaultRNActivity at "/sourcingDetail".
     */
    @Override
    public void checkInquiryRecord(String inquiryId) {
        if (TextUtils.isEmpty(inquiryId)) {
            ProductAddPriceActivity.startInstanceActivity(this, productId);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, DefaultRNActivity.class).putExtra(START_ACTIVITY_INTENT, "/sourcingDetail");
            intent.putExtra("id", inquiryId);
            startActivity(intent);
        }
    }

    @Override
    public void showNormalException(String msg) {
        new NormalSingleRemindDialog(this).
                initDialog(msg).
                setClickButtonLabel(getString(R.string.label_ok)).
                show();
    }

    /**
     * Sets up what depends on app flags and login state: feature toggles, the banner, the
     * scroll-driven title bar, the related/history tabs and the remaining click listeners.
     */
    private void initViews() {
        btn_view_video_warehouse = ((RadioButton) findViewById(R.id.btn_view_video_warehouse));
        video_warehouse_layout = findViewById(R.id.video_warehouse_layout);
        iv_video_warehouse = findViewById(R.id.iv_video_warehouse);
        tv_video_warehouse = findViewById(R.id.tv_video_warehouse);
        // APPController flags decide whether the cart, the important-information block and the
        // ratings block exist at all.
        if (APPController.getInstance().showZFOrderFunction()) {
            cartLayout.setVisibility(View.VISIBLE);
        } else {
            cartLayout.setVisibility(View.GONE);
        }
        if (APPController.getInstance().showProductMechieFunction()) {
            importantInformationLayout.setVisibility(View.VISIBLE);
            importantInformationShadowView.setVisibility(View.VISIBLE);
        } else {
            importantInformationLayout.setVisibility(View.GONE);
            importantInformationShadowView.setVisibility(View.GONE);
        }

        if (APPController.getInstance().showProductReviewsFunction()) {
            productReviewsLayout.setVisibility(View.VISIBLE);
        } else {
            productReviewsLayout.setVisibility(View.GONE);
        }

        productConsultationTextView2.setText("");
        productReviewsTextView2.setText("");
        platformSelectView.setText(shopType);
        // Filled once here; afterwards bDescriptionViewVisible uses it only as an output buffer.
        scrollBounds = new Rect();
        refreshScrollView.getHitRect(scrollBounds);
        initBanner();

        // On each scroll the title bar switches between a solid bar, once past title_bar_height,
        // and a transparent one over the images; the title tabs follow the description's
        // visibility, and the floating price tabs follow a fixed 310 dp threshold.
        refreshScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int pixelOffset = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
            if (scrollY > pixelOffset){
                reportView.setVisibility(View.GONE);
                reportLabelView.setVisibility(View.GONE);
                titleStatusBarLayout.setVisibility(View.VISIBLE);
                titleLayout.setBackgroundColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.color_white));
                titleLineView.setVisibility(View.VISIBLE);
                backView.setImageResource(R.mipmap.ic_back);
                shareView.setImageResource(R.mipmap.common_ic_product_more);
                cartView.setImageResource(R.mipmap.ic_product_detail_slide_cart);
                // In night mode the spacer and status bar follow the bar's color.
                if (ThemeDarkUtils.isNightMode(ProductDetailActivity.this)) {
                    spaceView.setBackgroundResource(R.color.color_white);
                    StatusBarUtils.modifyStatusBarOrange(getWindow(), ContextCompat.getColor(ProductDetailActivity.this, R.color.color_white));
                }
                // The floating video thumb hides while scrolled.
                if (hasVideo){
                    videoView.setVisibility(View.GONE);
                }
            }else{
                // Back at the top the thumb returns only if a video page is selected.
                if (hasVideo && (btn_view_video.isChecked() || btn_view_video_warehouse.isChecked())) {
                    videoView.setVisibility(View.VISIBLE);
                }
                reportView.setVisibility(View.VISIBLE);
                reportLabelView.setVisibility(View.VISIBLE);
                titleStatusBarLayout.setVisibility(View.GONE);
                titleLayout.setBackgroundColor(Color.TRANSPARENT);
                titleLineView.setVisibility(View.GONE);
                backView.setImageResource(R.mipmap.ic_product_back);
                shareView.setImageResource(R.mipmap.ic_product_share);
                cartView.setImageResource(R.mipmap.ic_product_detail_cart);
                if (ThemeDarkUtils.isNightMode(ProductDetailActivity.this)) {
                    spaceView.setBackgroundColor(Color.WHITE);
                    StatusBarUtils.modifyStatusBarOrange(getWindow(), ContextCompat.getColor(ProductDetailActivity.this, R.color.white));
                }
            }
            // Description in view: the description tab is highlighted and, the first time, the
            // film image list is built from productDetail.
            if (bDescriptionViewVisible()) {
                titleProductView.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_gray));
                titleDescriptionView.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_black));
                if (!loadFilmImg) {
                    if (productDetail != null){
                        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())){
                            loadFilmImg = true;
                            actView.setVisibility(View.VISIBLE);
                            actList.setVisibility(View.VISIBLE);
                            ProductActImageAdapter actImageAdapter = new ProductActImageAdapter(productDetail.getFilmImages());
                            actImageAdapter.bindToRecyclerView(actList);
                            actImageAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                    // The position is checked against the current film list before
                                    // the preview opens.
                                    if (position >= 0 && position < productDetail.getFilmImages().size()) {
                                        String imageUrl = productDetail.getFilmImages().get(position);
                                        if (!TextUtils.isEmpty(imageUrl)){
                                            ImagePreviewActivity.startImagePreviewActivity(ProductDetailActivity.this, imageUrl, "", true);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                titleProductView.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_black));
                titleDescriptionView.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_gray));
            }
            // Show the floating tab bar once scrolled past the list header
            if (tab != null && tab.size() > 1) {
                // At density 3, 310 dp is 930 px; scrolled less than that, the floating bar hides.
                if (scrollY > DpPxUtils.dip2px(310)) {
                    rl_tabLayout2.setVisibility(View.VISIBLE);
                } else {
                    rl_tabLayout2.setVisibility(View.GONE);
                }
            }
        });

        changeTabViewUnderLineWidth();

        // With goServicePage set, only the history tab exists and its list is filled from the
        // locally stored history right away.
        if (goServicePage) {
            String[] tabsInSafe = getResources().getStringArray(R.array.tabsUnSafeProductDetailActivity);
            // The first label is swapped for a translated one when mMLHelper can translate.
            if (mMLHelper.canTranslate()) {
                tabsInSafe[0] = mMLHelper.getMultiStringLabelSafeLy(tabsInSafe[0], LanguageCodeConstants.string_array_view_history);
            }
            //初始化 空数据 为未登录状态
            TabViewHelper.getInstance(tabLayout)
                    .setSelectTextSize(14)
                    .setUnSelectTextSize(14)
                    .setOnTabSelectChangeListener(position -> {
                        if (position != selectTabPosition && mAdapter != null && mPresenter != null) {
                        }
                    })
                    .setTabString(tabsInSafe)
                    .build();
            setAdapterNewData(ExViewProductHistoryBean.getDataByList(mPresenter.getViewProductHistoryBeanList()), 0);
        } else {
            String[] tabsDefault = getResources().getStringArray(R.array.tabsProductDetailActivity);
            if (mMLHelper.canTranslate()) {
                tabsDefault[0] = mMLHelper.getMultiStringLabelSafeLy(tabsDefault[0],
                        LanguageCodeConstants.string_array_related_products);
                tabsDefault[1] = mMLHelper.getMultiStringLabelSafeLy(tabsDefault[1],
                        LanguageCodeConstants.string_array_view_history);
            }
            TabViewHelper.getInstance(tabLayout)
                    .setSelectTextSize(14)
                    .setUnSelectTextSize(14)
                    .setOnTabSelectChangeListener(position -> {
                        // Reacts only to a real change: tab 0 asks the presenter for related
                        // products, tab 1 shows the stored history at once.
                        if (position != selectTabPosition && mAdapter != null && mPresenter != null) {
                            //如果是view history,则显示view history的内容信息
                            selectTabPosition = position;
                            if (selectTabPosition == 0) {
                                mPresenter.getRelatedProductListData();
                            } else {
                                setAdapterNewData(ExViewProductHistoryBean.getDataByList(mPresenter.getViewProductHistoryBeanList()), 0);
                            }
                        }
                    })
                    .setTabString(tabsDefault)
                    .build();
        }

        // Cart taps pass at most once per second.
        if (disposable == null) {
            disposable = RxView.clicks(cartLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    onCartClick();
                }
            });
        }


        shoppingToLayout.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSelectReachCountry();
            }
        });

        shippingMethodLayout.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSelectShippingMethod();
            }
        });

        // Reporting needs login; otherwise jumpPath 1 makes onResume open the report after login.
        reportView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (UserDataManager.instance().bUserLogin()) {
                    ReportCenterActivity.startInstanceActivity(ProductDetailActivity.this, productId);
                } else {
                    jumpPath = 1;
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                }
            }
        });

        supplierName.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //供应商名称 跳转供应商店 没有就不跳
                if (!TextUtils.isEmpty(supplierShopId) && !goServicePage) {
                        // The store page address is formatted with supplierShopId and opened as a
                        // supplier store page.
                        ARouter.getInstance().build("/app/web/WebViewActivity")
                                .withString("START_INTENT_TITLE", "")
                                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, String.format(Constants.defaultServiceAddress.BASE_URL_SUPPLIER_STORE_PAGE, supplierShopId))
                                .withBoolean("START_INTENT_SUPPLIER_STORE", true)
                                .navigation(ProductDetailActivity.this);
                }
            }
        });

        // Info icons: type 1 explains fees not included, type 2 the first leg to the overseas
        // warehouse.
        icon_cost.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCostDialog(1);
            }
        });

        icon_serve.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCostDialog(2);
            }
        });

        icon_serve_last.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showLastHint();
            }
        });

        delivery_warning.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new NormalSingleRemindDeliveryDialog(ProductDetailActivity.this)
                        .initDialog("")
                        .setClickButtonLabel(getString(R.string.label_ok))
                        .show();
            }
        });

        listView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goList();
            }
        });

        listView2.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goList();
            }
        });

        // Opens the video player at the banner's first video, or with an empty id when none is
        // loaded yet.
        videoView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                    return;
                }
                String videoId = "";
                if (videoBanner != null) {
                    if (videoBanner.getVideo() != null && videoBanner.getVideo().size() > 0) {
                        videoId = videoBanner.getVideo().get(0).getVideoId();
                    }
                }

                ARouter.getInstance().build("/app/main/video/VideoPlayNewActivity").withString("videoId", videoId)
                        .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, productId).navigation(ProductDetailActivity.this);
            }
        });

        sampleLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(UserDataManager.instance().bUserLogin()) {
                    if (productDetail != null) {
                        // Samples belong to the wholesale tab; on other tabs the tap does nothing.
                        if (selectType == 1) {
                            if (productTypeSamplePriceDialog == null) {
                                productTypeSamplePriceDialog = ProductTypeSamplePriceDialog.newInstance(ProductDetailActivity.this, productDetail);
                            }
                            // The listener is replaced on every tap while the dialog itself is
                            // reused.
                            productTypeSamplePriceDialog.setListener(new ProductTypeSamplePriceDialog.ItemClickListener() {
                                @Override
                                public void onConfirmItemClick(boolean live, List<SaveShopCartRequest.BeanInfo> vidListParams) {
                                    if (UserDataManager.instance().bUserLogin()) {
                                        // live true adds to the cart as type 1; otherwise the
                                        // variants go to order confirmation in mode 1.
                                        if (live) {
                                            SaveShopCartRequest request = new SaveShopCartRequest();
                                            request.setProductId(productId);
                                            request.setType(1);
                                            request.setVidListParams(vidListParams);
                                            mPresenter.addToCart(request, recommendationId);
                                        } else {
                                            List<ZFGetConfirmInfoRequest.ProductBean> beans = new ArrayList<ZFGetConfirmInfoRequest.ProductBean>();
                                            for (SaveShopCartRequest.BeanInfo beanInfo : vidListParams) {
                                                if (beanInfo != null) {
                                                    ZFGetConfirmInfoRequest.ProductBean beans3 = new ZFGetConfirmInfoRequest.ProductBean();
                                                    beans3.setProductId(beanInfo.getProductId());
                                                    beans3.setId(beanInfo.getId());
                                                    beans3.setCount(beanInfo.getQuantity());
                                                    beans.add(beans3);
                                                }
                                            }
                                            ARouter.getInstance().build("/zf/order/OrderZFConfirmNewActivity")
                                                    .withInt(START_ACTIVITY_INTENT, 1)
                                                    .withString(START_ACTIVITY_INTENT_BUNDLE2, new Gson().toJson(beans))
                                                    .navigation(ProductDetailActivity.this);
                                        }
                                    } else {
                                        UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                                    }
                                }
                            });
                            productTypeSamplePriceDialog.showLabelsBottomDialog();
                        }
                    }
                } else {
                    // jumpPath 5 makes showProductDetailView press this layout again after login.
                    jumpPath = 5;
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                }
            }
        });

        // Copies the SKU and confirms with a toast.
        skuImgView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (productDetail != null) {
                    CommonUtils.copyClipBoardText(productDetail.getSKU());
                    ToastHelper.successWithicon(getString(com.cj.order.R.string.order_toast_copied_successfully));
                }
            }
        });

        priceNowRemindImageView.setOnClickListener(v -> {
            showPriceNowDialog();
        });
        priceNow2RemindImageView.setOnClickListener(v -> {
            showPriceNowDialog();
        });
        tv_now.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addPrice();
            }
        });
        tv_now2.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addPrice();
            }
        });
        // Jumps to the first warehouse video, which comes after all market videos: with 2 market
        // videos that is page 2.
        btn_view_video_warehouse.setOnClickListener(v -> {
            if(productDetail != null) {
                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showWarehouseVideoList)) {
                    btn_view_video_warehouse.setChecked(true);
                    videoBanner.showWareVideo(showMarketVideoList.size());
                    videoBanner.play();
                }
            }
        });
    }

    /**
     * Sends only productId to the presenter's inquiry check; nothing happens before the detail is
     * loaded.
     */
    private void addPrice() {
        if(productDetail == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        mPresenter.checkInquiryRecord(params);
    }

    private void showPriceNowDialog() {
        PriceNowRemindDialog.getInstance(this).initDialog("").show();
    }

    public void showLastHint() {
        new NormalSingleRemindDialog(this)
                .initDialog(getString(R.string.label_from_overseas_warehouse_to_recipient))
                .setClickButtonLabel(getString(R.string.label_ok))
                .show();
    }

    /**
     * type 1 shows the note on remote and additional fees; any other value shows
     * label_from_cn_to_overseas_warehouse.
     */
    public void showCostDialog(int type) {
        new NormalSingleRemindDialog(this)
                .initDialog(getString(type == 1 ? R.string.label_remote_fee_and_additional_fee_not_included : R.string.label_from_cn_to_overseas_warehouse))
                .setClickButtonLabel(getString(R.string.label_ok))
                .show();
    }

    /**
     * Country code of the selected warehouse, or "" when none; used as ship-from in country and
     * method lookups.
     */
    private String getShippingFrom() {
        if (selectProductStoreCountry != null) {
            return selectProductStoreCountry.getCountryCode();
        }
        return "";
    }

    /**
     * Missing warehouse, detail or destination opens the method dialog straight away in its empty
     * state; otherwise a loading indicator shows and the presenter is asked for methods for the
     * current variant.
     */
    private void onSelectShippingMethod() {
        if (selectProductStoreCountry == null || productDetail == null || selectCountry == null) {
            showMethodList(new ArrayList<>());
            return;
        }
        showLoading();
        mPresenter.getDefaultMethod(selectProductStoreCountry, productDetail, selectCountry, CommonUtils.removeErpTag(shopType), true, lastSelectPosition, "");
    }

    /**
     * A null country clears both the label and selectCountry; a real one is also remembered by the
     * presenter.
     */
    @Override
    public void showDefaultCountry(CountryBean selectCountry) {
        shippingToView.setText(selectCountry == null ? "" : selectCountry.getNameEn());
        this.selectCountry = selectCountry;
        if (this.selectCountry != null) {
            mPresenter.setLastCountry(this.selectCountry.getId());
        }
    }

    /**
     * Builds the shipping-method bottom sheet from a sorted copy of the list. It offers search by
     * name and tri-state price and delivery sorting, and, when Constants.IS_OPEN_SHIPPING_SORT is
     * on and the methods carry priority values, a category filter for cost, speed or recommended.
     * Picking a method updates every shipping row and the variant dialog.
     */
    @Override
    public void showMethodList(List<TranslateFreeBean> shippingMethods) {
        data = com.cj.dropshipping.utils.CommonUtils.sortTranslateList(shippingMethods);
        // The loading indicator from onSelectShippingMethod is hidden before the dialog opens, and
        // a closing screen gets no dialog.
        if (!ProductDetailActivity.this.isFinishing() && !ProductDetailActivity.this.isDestroyed()) {
            ProductDetailActivity.this.hideLoading();
            CommonBaseDialog dialog = new CommonBaseDialog(ProductDetailActivity.this, R.layout.dialog_product_detail_method_list) {

                // State fields of this one dialog instance.
                private View empty_view;
                // Label of the category chosen by default, restored whenever category filtering is
                // switched back on.
                private String defaultSort;

                @Override
                public void convert(BaseDialogViewHolder holder) {
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    empty_view = holder.getView(R.id.empty_view);
                    TextView labelEmptyView = holder.getView(R.id.emptyLabelView);
                    ImageView emptyImageView = holder.getView(R.id.emptyImageView);
                    // An empty list shows the no-method state, and none of the controls below are
                    // wired.
                    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(data)) {
                        emptyImageView.setImageResource(R.mipmap.common_bg_no_product);
                        labelEmptyView.setText(ProductDetailActivity.this.getString(R.string.label_no_available_shipping_methods));
                        empty_view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    } else {
                        labelEmptyView.setText(ProductDetailActivity.this.getString(com.cj.order.R.string.common_label_no_data));
                        emptyImageView.setImageResource(com.cj.order.R.mipmap.common_bg_empty_cj_notification);
                        empty_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // The adapter marks China-warehouse pricing for areaId "1" or when no
                    // warehouse is chosen, and highlights the current method by logistic name.
                    ShippingMethodAdapter adapter = new ShippingMethodAdapter(new ArrayList<>());
                    if (selectProductStoreCountry != null) {
                        adapter.setCnWarehouse("1".equals(selectProductStoreCountry.getAreaId()));
                    } else {
                        adapter.setCnWarehouse(true);
                    }
                    if (shippingMethod != null) {
                        adapter.setShippingMethod(shippingMethod.getLogisticName());
                    }
                    adapter.setNewData(data);
                    adapter.bindToRecyclerView(recyclerView);
                    // Info icons inside a row open the same notes as the icons on the page.
                    adapter.setOnItemChildClickListener((adapter1, view, position) -> {

                        if (view.getId() == R.id.icon_cost) {
                            showCostDialog(1);
                        } else if (view.getId() == R.id.icon_serve) {
                            showCostDialog(2);
                        } else if (view.getId() == R.id.icon_serve_last) {
                            showLastHint();
                        }
                    });

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                            if (adapter != null) {
                                // Ignores a position past the filtered list.
                                if (position >= adapter.getData().size()) {
                                    return;
                                }
                                // The presenter remembers the method name for later lookups.
                                shippingMethod = (TranslateFreeBean) adapter.getData().get(position);
                                mPresenter.setLastMethod(shippingMethod.getLogisticName());
                                shippingMethodView2.setText(shippingMethod.getLogisticNameShow());
                                // New supplier version shows the method's aging in days as an
                                // estimated delivery and shows the warning icon.
                                if (newSupplierVersion) {
                                    deliverTimeLabelView.setText(String.format(ProductDetailActivity.this.getString(R.string.label_day_s_format), shippingMethod.getAging()));
                                    deliverTitle.setText(ProductDetailActivity.this.getString(R.string.label_estimated_delivery_true_time_));
                                    delivery_warning.setVisibility(View.VISIBLE);
                                }
                                // Old supplier version shows the processing-time text instead.
                                setProcessTimeStr();
                                trackingInformationLabelView.setText(ProductDetailActivity.this.getString(R.string.label_available));
                                // Example: price 12.5 shows the dollar label followed by 12.5.
                                shippingCostAmountLabelView.setText(ProductDetailActivity.this.getString(R.string.label_dollar) + shippingMethod.getPrice());
                                shippingCostServeLabelView.setText(ProductDetailActivity.this.getString(R.string.label_dollar) + shippingMethod.getFirstFreight());
                                lastCostServeLabelView.setText(ProductDetailActivity.this.getString(R.string.label_dollar) + shippingMethod.getTailFreight());
                                if (productTypeStyleSelectDialog != null) {
                                    productTypeStyleSelectDialog.updateShippingMethod(shippingMethod.getLogisticName(), shippingMethod.getRemark());
                                }
                                dismiss();
                            }
                        }
                    });

                    EditText searchInputView = holder.getView(R.id.searchInputView);
                    ImageView clearTextImageView = holder.getView(R.id.clearTextImageView);
                    CheckBox checkBox = holder.getView(R.id.checkBox);
                    TextView firstFilterView = holder.getView(R.id.tv_first);
                    ImageView expandArrow = holder.getView(R.id.expand_arrow2);
                    TextView filterView = holder.getView(R.id.tv_filter);
                    View filterTopLayout = holder.getView(R.id.filterTopLayout);
                    View sortLine = holder.getView(R.id.sortLine);
                    View filter2Layout = holder.getView(R.id.filter2Layout);
                    filterTopLayout.setVisibility(View.GONE);
                    sortLine.setVisibility(View.GONE);
                    TextView postCostView = holder.getView(R.id.postCost);
                    View costLine = holder.getView(R.id.costLine);
                    TextView speedPriorityView = holder.getView(R.id.speedPriority);
                    View speedLine = holder.getView(R.id.speedLine);
                    TextView recommendView = holder.getView(R.id.recommend);
                    TextView sortDeliveryView = holder.getView(R.id.sortDeliveryView);
                    TextView sortPriceView = holder.getView(R.id.sortPriceView);


                    filterView.setOnClickListener(v -> showRecommendDialog());
                    // Clearing the search box re-runs the filter with the remaining text and
                    // closes the keyboard.
                    ClearEditTextHelper
                            .getInstance(searchInputView, clearTextImageView)
                            .init()
                            .setOnClearInputContentListener(new ClearEditTextHelper.OnClearInputContentListener() {
                                @Override
                                public void onClearContent() {
                                    String key = searchInputView.getText().toString().trim();
                                    refreshData(adapter, selectSort, key, firstFilterView.getText().toString().trim());
                                    com.cj.dropshipping.utils.CommonUtils.hideInput(searchInputView);
                                }
                            });

                    // Filtering runs only on the keyboard's search action; returning false keeps
                    // the default handling.
                    searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                String key = searchInputView.getText().toString().trim();
                                refreshData(adapter, selectSort, key, firstFilterView.getText().toString().trim());
                                com.cj.dropshipping.utils.CommonUtils.hideInput(searchInputView);
                            }
                            return false;
                        }
                    });
                    // Each render starts with both sort directions off.
                    sortDelivery = null;
                    sortPrice = null;
                    // Tri-state cycle: off, ascending with the up arrow, descending with the down
                    // arrow, then off again. Pressing delivery sets price back to off with its
                    // gray arrow, and pressing price does the same to delivery.
                    sortDeliveryView.setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (sortDelivery == null) {
                                sortDelivery = true;
                                sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_up, 0);
                            } else {
                                if (sortDelivery) {
                                    sortDelivery = false;
                                    sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_down, 0);
                                } else {
                                    sortDelivery = null;
                                    sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
                                }
                            }
                            sortPrice = null;
                            sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
                            refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                        }
                    });
                    sortPriceView.setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (sortPrice == null) {
                                sortPrice = true;
                                sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_up, 0);
                            } else {
                                if (sortPrice) {
                                    sortPrice = false;
                                    sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_down, 0);
                                } else {
                                    sortPrice = null;
                                    sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
                                }
                            }
                            sortDelivery = null;
                            sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
                            refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                        }
                    });

                    // A category is offered only when at least one method has a non-null sort
                    // value for it.
                    if (Constants.IS_OPEN_SHIPPING_SORT) {
                        List<TranslateFreeBean> costs = new ArrayList<>();
                        List<TranslateFreeBean> speeds = new ArrayList<>();
                        List<TranslateFreeBean> recommends = new ArrayList<>();

                        for (TranslateFreeBean shippingMethod : data) {
                            if (shippingMethod != null) {
                                if (shippingMethod.getPricePrioritySort() != null) {
                                    costs.add(shippingMethod);
                                }
                                if (shippingMethod.getTimePrioritySort() != null) {
                                    speeds.add(shippingMethod);
                                }
                                if (shippingMethod.getCompositeRecommendSort() != null) {
                                    recommends.add(shippingMethod);
                                }
                            }
                        }
                        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(costs) && com.cj.dropshipping.utils.CommonUtils.listIsEmpty(speeds) && com.cj.dropshipping.utils.CommonUtils.listIsEmpty(recommends)) {
                            // no sort options available, the sort bar stays hidden
                        } else {
                            // At least one category: the bar, checkbox and filter button show, and
                            // category filtering starts switched on.
                            filterTopLayout.setVisibility(View.VISIBLE);
                            sortLine.setVisibility(View.VISIBLE);
                            checkBox.setVisibility(View.VISIBLE);
                            filterView.setVisibility(View.VISIBLE);
                            selectSort = true;
                            // The checkbox switches category filtering; on restores the default
                            // label and its selection, off filters by search text only.
                            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                filter2Layout.setVisibility(View.GONE);
                                expandArrow.setRotation(270);
                                selectSort = isChecked;
                                if (isChecked) {
                                    firstFilterView.setText(defaultSort);
                                    postCostView.setSelected(TextUtils.equals(defaultSort, postCostView.getText().toString().trim()));
                                    speedPriorityView.setSelected(TextUtils.equals(defaultSort, speedPriorityView.getText().toString().trim()));
                                    recommendView.setSelected(TextUtils.equals(defaultSort, recommendView.getText().toString().trim()));
                                }
                                refreshData(adapter, isChecked, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                            });
                            // index counts the available categories in the order cost, speed,
                            // recommended; the first available one becomes the default, and the
                            // divider lines between neighbours are shown.
                            int index = 0;
                            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(costs)) {
                                postCostView.setVisibility(View.VISIBLE);
                                defaultSort = postCostView.getText().toString().trim();
                                postCostView.setSelected(true);
                                firstFilterView.setText(postCostView.getText().toString().trim());
                                index++;
                            } else {
                                postCostView.setVisibility(View.GONE);
                                costLine.setVisibility(View.GONE);
                            }
                            // With cost present, speed is second (index 2) and the line after cost
                            // shows; without cost, speed becomes the default.
                            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(speeds)) {
                                speedPriorityView.setVisibility(View.VISIBLE);
                                index++;
                                if (index == 2) {
                                    costLine.setVisibility(View.VISIBLE);
                                } else {
                                    defaultSort = speedPriorityView.getText().toString().trim();
                                    speedPriorityView.setSelected(true);
                                    firstFilterView.setText(speedPriorityView.getText().toString().trim());
                                }
                            } else {
                                speedPriorityView.setVisibility(View.GONE);
                                speedLine.setVisibility(View.GONE);
                            }
                            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(recommends)) {
                                recommendView.setVisibility(View.VISIBLE);
                                index++;
                                // Recommended as second after cost shows the cost line; as second
                                // after speed, or as third, the speed line shows; as the only
                                // category it becomes the default.
                                if (costs.size() > 0 && index == 2) {
                                    costLine.setVisibility(View.VISIBLE);
                                } else if (speeds.size() > 0 && index == 2) {
                                    speedLine.setVisibility(View.VISIBLE);
                                } else {
                                    if (index == 3) {
                                        speedLine.setVisibility(View.VISIBLE);
                                    } else {
                                        defaultSort = recommendView.getText().toString().trim();
                                        recommendView.setSelected(true);
                                        firstFilterView.setText(recommendView.getText().toString().trim());
                                    }
                                }
                            } else {
                                recommendView.setVisibility(View.GONE);
                                speedLine.setVisibility(View.GONE);
                            }

                            // Dropdown height is 50 dp for one category and otherwise 30 dp per
                            // category plus 30, so 90 dp for two and 120 dp for three.
                            ViewGroup.LayoutParams layoutParams = filter2Layout.getLayoutParams();
                            if (index == 1) {
                                layoutParams.height = DpPxUtils.dip2px(50);
                            } else {
                                layoutParams.height = DpPxUtils.dip2px(30 * index + 30);
                            }
                        }
                        // Category taps close the dropdown and take effect only while category
                        // filtering is on.
                        postCostView.setOnClickListener(v -> {
                            filter2Layout.setVisibility(View.GONE);
                            expandArrow.setRotation(270);
                            if (selectSort) {
                                firstFilterView.setText(postCostView.getText().toString().trim());
                                postCostView.setSelected(true);
                                speedPriorityView.setSelected(false);
                                recommendView.setSelected(false);
                                refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                            }
                        });

                        speedPriorityView.setOnClickListener(v -> {
                            filter2Layout.setVisibility(View.GONE);
                            expandArrow.setRotation(270);
                            if (selectSort) {
                                firstFilterView.setText(speedPriorityView.getText().toString().trim());
                                postCostView.setSelected(false);
                                speedPriorityView.setSelected(true);
                                recommendView.setSelected(false);
                                refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                            }
                        });

                        recommendView.setOnClickListener(v -> {
                            filter2Layout.setVisibility(View.GONE);
                            expandArrow.setRotation(270);
                            if (selectSort) {
                                firstFilterView.setText(recommendView.getText().toString().trim());
                                postCostView.setSelected(false);
                                speedPriorityView.setSelected(false);
                                recommendView.setSelected(true);
                                refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                            }
                        });

                        // The label and the arrow both toggle the dropdown; the arrow sits at 90
                        // degrees when open and 270 when closed.
                        firstFilterView.setOnClickListener(v -> {
                            if (selectSort) {
                                boolean isVisible = filter2Layout.getVisibility() == View.VISIBLE;
                                filter2Layout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                                expandArrow.setRotation(isVisible ? 270 : 90);
                            }
                        });

                        expandArrow.setOnClickListener(v -> {
                            if (selectSort) {
                                boolean isVisible = filter2Layout.getVisibility() == View.VISIBLE;
                                filter2Layout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                                expandArrow.setRotation(isVisible ? 270 : 90);
                            }
                        });
                    }

                    // The first fill uses the default category whenever sorting is on.
                    refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                }

                // Defaults to false, so without categories refreshData filters by search text
                // only.
                private boolean selectSort;
                // null means off, true ascending, false descending.
                private Boolean sortDelivery;
                private Boolean sortPrice;

                // Rebuilds the shown list from data. With sort on, a method stays only if it has a
                // value for the chosen category and its display name contains the search text,
                // ignoring case, and the list is then ordered by that category; with sort off only
                // the search applies. An active price or delivery direction reorders the result
                // last.
                private void refreshData(ShippingMethodAdapter adapter, boolean sort, String key, String firstType) {
                    if (!CommonUtils.listIsEmpty(data)) {
                        List<TranslateFreeBean> translateFreeBeans = new ArrayList<>();
                        if (sort) {
                            for (TranslateFreeBean res : data) {
                                if (res != null) {
                                    // The category is recognised by comparing firstType with the
                                    // label resources, so the option texts must match those
                                    // strings.
                                    if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_cost_priority)) &&
                                            res.getPricePrioritySort() != null
                                            && (TextUtils.isEmpty(key) || res.getLogisticNameShow().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))) {
                                        translateFreeBeans.add(res);
                                    } else if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_speed_priority)) &&
                                            res.getTimePrioritySort() != null
                                            && (TextUtils.isEmpty(key) || res.getLogisticNameShow().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))) {
                                        translateFreeBeans.add(res);
                                    } else if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_recommended)) &&
                                            res.getCompositeRecommendSort() != null
                                            && (TextUtils.isEmpty(key) || res.getLogisticNameShow().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))) {
                                        translateFreeBeans.add(res);
                                    }
                                }
                            }
                            // Example: key "exp" keeps "Express Line" by lower-cased match, and
                            // the cost category then orders the survivors.
                            if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_cost_priority))) {
                                translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslatePrice(translateFreeBeans);
                            } else if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_speed_priority))) {
                                translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslateSpeed(translateFreeBeans);
                            } else if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_recommended))) {
                                translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslateRecommend(translateFreeBeans);
                            }
                        } else {
                            for (TranslateFreeBean res : data) {
                                if (res != null && (TextUtils.isEmpty(key) || res.getLogisticNameShow().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))) {
                                    translateFreeBeans.add(res);
                                }
                            }
                        }

                        // Price direction is checked before delivery; the click handlers keep at
                        // most one of them active.
                        if (sortPrice != null && sortPrice) {
                            translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslatePriceUp(translateFreeBeans);
                        } else if (sortPrice != null) {
                            translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslatePriceDown(translateFreeBeans);
                        } else if (sortDelivery != null && sortDelivery) {
                            translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslateSpeedUp(translateFreeBeans);
                        } else if (sortDelivery != null) {
                            translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslateSpeedDown(translateFreeBeans);
                        }
                        // An empty result shows the empty view over the list.
                        empty_view.setVisibility(CommonUtils.listIsEmpty(translateFreeBeans) ? View.VISIBLE : View.GONE);
                        adapter.setNewData(translateFreeBeans);
                    }
                }
            };
            // More than one method gets the taller sheet: 0.83 instead of 0.6.
            int i = 0;
            if (data != null && data.size() > 1) {
                i = 1;
            }
            dialog.fullWidth().full80Height(true, i == 1 ? 0.83 : 0.6).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
        }
    }

    /**
     * Shows the recommendation explanation sheet at 80% of the usable height; it closes only by
     * its button or back.
     */
    private void showRecommendDialog(){
         // Usable height is the screen without navigation and status bars; for example 2200 - 80 =
         // 2120 px gives 1696 px. Width -1 is MATCH_PARENT.
         int screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) -  StatusBarUtils.getStatusHeight(this);
        new CommonBaseDialog(this, R.layout.dialog_order_recommend_hint) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.getView(R.id.iv_close).setOnClickListener(v -> dismiss());

            }
        }.setWidthAndHeight(-1, (int) (screenHeight * 0.8))
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);

    }

    /**
     * Opens the country search for the destination. The aim "AIM_TRANSLATE_COUNT_ACTIVITY" tags
     * the reply, and Event(SelectCountryEvent) accepts only events with that aim.
     */
    private void onSelectReachCountry() {
        if(productDetail == null || TextUtils.isEmpty(shopType) || selectProductStoreCountry == null ) {
            return;
        }

        CountryNetSearchActivity.startActivityInstance(this, "AIM_TRANSLATE_COUNT_ACTIVITY",
                CommonUtils.removeErpTag(shopType), getShippingFrom(), productDetail.getPRODUCTTYPE(), productDetail.getSKU());
    }

    /**
     * Takes the destination chosen in the country search. Being sticky, it arrives even if posted
     * while this screen was not listening, so it is removed at once to avoid applying it twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent event) {
        if ("AIM_TRANSLATE_COUNT_ACTIVITY".equals(event.getAim())) {
            EventBus.getDefault().removeStickyEvent(event);
            // Same English name as the current country: nothing changes.
            if (selectCountry != null && TextUtils.equals(event.getBrand().getNameEn(), selectCountry.getNameEn()))
                return;
            selectCountry = event.getBrand();

            //record to save country
            mPresenter.setLastCountry(selectCountry.getId());
            mPresenter.setLastSaveCountry(selectCountry.getId());

            // Persisted so the next detail screen starts with this country.
            com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveShippingToCountry(selectCountry.getId());
            setNoneTextLabel(shippingToView, selectCountry.getNameEn());
            //更新选择的country方式，
            if (selectProductStoreCountry != null && productDetail != null){
                // Refreshes the default method for the new country, passing false where
                // onSelectShippingMethod passes true.
                mPresenter.getDefaultMethod(selectProductStoreCountry, productDetail, selectCountry, CommonUtils.removeErpTag(shopType),false, lastSelectPosition, "");
            }
        }
    }

    /**
     * Builds the related/history pager. A tap opens another detail screen with
     * closeMineSelfWhenOpenSame set, and the snap callback keeps the dots and the item height in
     * step with the current page.
     */
    private void initRelatedRecyclerView(final List<ExViewProductHistoryBean> list) {

        mAdapter = new RelatedAndHistoryProductAdapter(list, exViewProductHistoryBean -> {
            // Categories are saved only while bRecord is false.
            if(!bRecord){
                mPresenter.saveCategoryToPersonalRecommend(exViewProductHistoryBean.getCategoryId());
            }
            ProductDetailActivity.startInstanceActivity2(ProductDetailActivity.this,
                    exViewProductHistoryBean.getId(),
                    exViewProductHistoryBean,
                    true,
                    APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(),
                    null);
        });
        mAdapter.bindToRecyclerView(relatedRecyclerView);

        // Snaps one item per swipe.
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(relatedRecyclerView);

        //添加监听
        RecyclerViewSnapPageHelper pagerSnapHelperHelper = new RecyclerViewSnapPageHelper(pagerSnapHelper, (snapView, curIndex) -> {

            // Runs whenever a new item snaps into place.
            updateRelatedRecyclerViewIndicator(curIndex, mAdapter.getItemCount());

            int nextIndexPageCount = 0;
            if (mAdapter.getItem(curIndex) != null && mAdapter.getItem(curIndex).getPageList() != null) {
                nextIndexPageCount = mAdapter.getItem(curIndex).getPageList().size();
            }

            // Item heights follow their page-list sizes. A growth of 3 or more re-sets the same
            // data with position -1, which only rebinds; a drop of 3 or more requests a layout.
            // Example: previous 2 and next 6 give +4 and a rebind.
            if (nextIndexPageCount - previous >= 3) {
                //先设置一个听新的 pageCount 一样的,再设成真正的
                setAdapterNewData(mAdapter.getData(), -1);
            } else if (nextIndexPageCount - previous <= -3) {
                relatedRecyclerView.requestLayout();
            }
            previous = nextIndexPageCount;
        });
        relatedRecyclerView.addOnScrollListener(pagerSnapHelperHelper);

    }

    /**
     * Sets the related list data and, for a valid position, scrolls to it and updates the indicator.
     * @param data
     * @param currentPosition  position to scroll to; negative to keep the current one
     */
    private void setAdapterNewData(List<ExViewProductHistoryBean> data, int currentPosition) {
        // The adapter and pager are built on the first call.
        if (mAdapter == null) {
            initRelatedRecyclerView(data);
        }
        mAdapter.setNewData(data);
        // An out-of-range position is handled like a negative one: only the data changes, and the
        // indicator and previous stay as they were.
        if (currentPosition < 0 || currentPosition >= data.size()) {
            return;
        }

        relatedRecyclerView.scrollToPosition(currentPosition);
        updateRelatedRecyclerViewIndicator(currentPosition, mAdapter.getItemCount());

        int nextIndexPageCount = 0;

        // previous starts from the shown item's page count, so the next snap compares against it.
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(data) && data.get(currentPosition).getPageList() != null) {
            nextIndexPageCount = data.get(currentPosition).getPageList().size();
        }
        previous = nextIndexPageCount;
    }

    /**
     * Rebuilds the dot indicator below the related list.
     * @param selectedIndex
     * @param recycleViewItemCount
     */
    private void updateRelatedRecyclerViewIndicator(int selectedIndex, int recycleViewItemCount) {
        if (releatedIndicatorLayout != null) {
            // removeAllViews first, so calling this on every snap does not stack dots.
            releatedIndicatorLayout.removeAllViews();
            if (recycleViewItemCount > 1) {
                releatedIndicatorLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < recycleViewItemCount; i++) {
                    ImageView imageView = new ImageView(this);
                    // Dots are 8 dp with 4 dp side margins and 12 dp below; the selected state
                    // switches the drawable's look.
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(DpPxUtils.dip2px(this, 8), DpPxUtils.dip2px(this, 8));
                    mLayoutParams.leftMargin = DpPxUtils.dip2px(this, 4);
                    mLayoutParams.rightMargin = DpPxUtils.dip2px(this, 4);
                    mLayoutParams.topMargin = 0;
                    mLayoutParams.bottomMargin = DpPxUtils.dip2px(this, 12);
                    imageView.setLayoutParams(mLayoutParams);
                    imageView.setImageResource(R.drawable.bg_circle_yellow_to_light);
                    imageView.setSelected(i == selectedIndex);
                    releatedIndicatorLayout.addView(imageView);
                }
            } else {
                // INVISIBLE keeps the row's height when there is one item or none.
                releatedIndicatorLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stops the throttled cart-click subscription when the window goes away.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Fills the supplier card from the detail itself. With a shop id the name is the English
     * supplier name, else a supplier name without Chinese characters, else the shop name alone,
     * and the extra row is shown or hidden as in showSupplierInfo. Every path calls
     * getSupplierInfo exactly once; without a shop id the card is hidden first.
     */
    private void changeStoreLayoutVisible(ProductDetailBean.ResultBean bean) {
        if (!com.cj.dropshipping.utils.CommonUtils.strIsEmpty(bean.getShop_id())) {
            supplierLayout.setVisibility(View.VISIBLE);
            supplierView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getSupplierNameEn())) {
                shopName.setVisibility(View.VISIBLE);
                supplierName.setText(bean.getSupplierNameEn());
                shopName.setText(bean.getShop_name());
            } else if (!TextUtils.isEmpty(bean.getSupplierName()) && !CommonUtils.isContainChinese(bean.getSupplierName())) {
                shopName.setVisibility(View.VISIBLE);
                supplierName.setText(bean.getSupplierName());
                shopName.setText(bean.getShop_name());
            } else {
                shopName.setVisibility(View.GONE);
                supplierName.setText(bean.getShop_name());
            }
            if (!goServicePage) {
                TextPaint paint = supplierName.getPaint();
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                paint.setAntiAlias(true);
            }
            // Set regardless of goServicePage; the supplier name's click handler checks
            // goServicePage itself.
            supplierShopId = bean.getShop_id();
            //设置头像
            String shop_logo = bean.getShop_logo();
            // Only an address starting with "http" is loaded as a logo. Otherwise the first letter
            // of the trimmed English supplier name is shown in upper case; with no or a blank
            // English name the text is left as it was.
            if (!TextUtils.isEmpty(shop_logo) && shop_logo.startsWith("http")) {
                iv_supplier.setVisibility(View.VISIBLE);
                tv_supplier.setVisibility(View.GONE);
                ImageLoader.loadOssImage(this, shop_logo, iv_supplier);
            } else {
                iv_supplier.setVisibility(View.GONE);
                tv_supplier.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getSupplierNameEn()) && bean.getSupplierNameEn().trim().length() > 0)
                    tv_supplier.setText(String.valueOf(bean.getSupplierNameEn().trim().toCharArray()[0])
                            .toUpperCase(Locale.ROOT));
            }

            // Same star rule as showSupplierInfo: 3.9 gives three stars and "3.9".
            Double score = bean.getScore();
            if (score != null && score > 0.0) {
                commentRatingBar1View.setVisibility(View.VISIBLE);
                tv_score.setVisibility(View.VISIBLE);
                commentRatingBar1View.setRating(score.intValue());
                tv_score.setText(String.valueOf(bean.getScore()));
            } else {
                commentRatingBar1View.setVisibility(View.GONE);
                tv_score.setVisibility(View.GONE);
            }

            //  带看是否带补充信息，
            if (TextUtils.isEmpty(bean.getCountry())
                    && TextUtils.isEmpty(bean.getProvince())
                    && !CommonUtils.canParseInt(bean.getEstablishmentAt())
                    && bean.getNumberEmployees() == null) {

                // Returns right after requesting supplier info, so the call at the end is not made
                // a second time.
                supplierBottomInfoLayout.setVisibility(View.GONE);
                supplierSpace.setVisibility(View.GONE);
                mPresenter.getSupplierInfo();
                return;
            } else {
                supplierBottomInfoLayout.setVisibility(View.VISIBLE);
                supplierSpace.setVisibility(View.VISIBLE);
                supplierBottomInfoLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (supplierBottomInfoLayout == null) {
                            return;
                        }
                        supplierBottomInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (supplierBottomInfoLayout == null) {
                                            return;
                                        }
                                        supplierBottomInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        int screenWidth = DpPxUtils.getWidth(ProductDetailActivity.this);
                                        int target = supplierBottomInfoLayout.getWidth();
                                        // Example: a 1200 px row on a 1080 px screen gives 120,
                                        // the smaller of the two splits in setShowSupplier.
                                        if (target > screenWidth) {
                                            //隐藏 + 修改
                                            setShowSupplier(target - screenWidth);
                                        }
                                    }
                                }
                        );
                    }
                }, 200);

                if (!TextUtils.isEmpty(bean.getCountry())) {
                    String countryPng = Constants.defaultServiceAddress.BASE_URL_FRONTEND_COUNTRY_LOGO_HOLDER;
                    ImageLoader.loadOssImage(this, String.format(countryPng,
                                    bean.getCountry().toUpperCase(Locale.ROOT)),
                            ic_country);
                    tv_code.setText(bean.getCountry().toUpperCase(Locale.ROOT));

                } else {
                    ic_country.setImageResource(0);
                    tv_code.setText("");
                }

                if (!TextUtils.isEmpty(bean.getProvince())) {
                    tv_province.setText(bean.getProvince());
                    comma1.setVisibility(View.VISIBLE);
                } else {
                    tv_province.setText("");
                    comma1.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getEstablishmentAt()) && CommonUtils.canParseInt(bean.getEstablishmentAt())) {
                    int diffoyear = CommonUtils.getEstablishmentAtYear(bean.getEstablishmentAt());
                    tv_year.setText(String.valueOf(diffoyear));
                    if (diffoyear == 1) {
                        yearTitle.setText("Yr");
                    } else {
                        yearTitle.setText("Yrs");
                    }
                    yearTitle.setVisibility(View.VISIBLE);
                    yearDot.setVisibility(View.VISIBLE);
                } else {
                    tv_year.setText("");
                    yearTitle.setVisibility(View.GONE);
                    yearDot.setVisibility(View.GONE);
                }

                if (bean.getNumberEmployees() != null) {
                    employDot.setVisibility(View.VISIBLE);
                    employTitle.setVisibility(View.VISIBLE);
                    tv_employee_count.setText(String.valueOf(bean.getNumberEmployees().intValue()));
                } else {
                    tv_employee_count.setText("");
                    employDot.setVisibility(View.GONE);
                    employTitle.setVisibility(View.GONE);
                }
            }
        } else {
            supplierView.setVisibility(View.GONE);
            supplierLayout.setVisibility(View.GONE);
        }

        mPresenter.getSupplierInfo();
    }

    /**
     * Moves part of an overflowing supplier row to supplierBottomInfoLayout2. An overflow above
     * 200 px moves both years and employees; otherwise only employees move, or years when there is
     * no employee text.
     */
    private void setShowSupplier(int dValue) {

        supplierBottomInfoLayout2.setVisibility(View.VISIBLE);
        String countryInfo = "";
        String employeesInfo = "";

        // Example of a large overflow: 250 px moves the year value with its unit and the employee
        // count, with a dot between them only when both exist.
        if (dValue > 200) {
            //10 yr US 1-10 employees
            employeesInfo = tv_employee_count.getText().toString().trim();
            if (!TextUtils.isEmpty(employeesInfo)) {
                tv_employee_count.setVisibility(View.GONE);
                employTitle.setVisibility(View.GONE);
                employTitle2.setVisibility(View.VISIBLE);
                tv_employee_count2.setText(employeesInfo);
            }

            countryInfo = tv_year.getText().toString().trim();
            if (!TextUtils.isEmpty(countryInfo)) {
                tv_year.setVisibility(View.GONE);
                yearDot.setVisibility(View.GONE);
                yearTitle.setVisibility(View.GONE);
                tv_year2.setVisibility(View.VISIBLE);
                yearTitle2.setVisibility(View.VISIBLE);
                tv_year2.setText(tv_year.getText().toString().trim());
                yearTitle2.setText(yearTitle.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(employeesInfo) && !TextUtils.isEmpty(countryInfo)) {
                employDot2.setVisibility(View.VISIBLE);
            } else {
                employDot2.setVisibility(View.GONE);
            }
        } else {
            // Small overflow: the second row shows employees only and hides its year fields.
            employeesInfo = tv_employee_count.getText().toString().trim();
            if (!TextUtils.isEmpty(employeesInfo)) {
                tv_employee_count.setVisibility(View.GONE);
                employTitle.setVisibility(View.GONE);
                yearTitle2.setVisibility(View.GONE);
                tv_year2.setVisibility(View.GONE);
                employDot2.setVisibility(View.GONE);
                employTitle2.setVisibility(View.VISIBLE);
                tv_employee_count2.setText(employeesInfo);
                tv_employee_count.setVisibility(View.GONE);
            } else {
                //先从 10 yr 开始
                countryInfo = tv_year.getText().toString().trim();
                if (!TextUtils.isEmpty(countryInfo)) {
                    tv_year.setVisibility(View.GONE);
                    yearDot.setVisibility(View.GONE);
                    yearTitle.setVisibility(View.GONE);
                    tv_year2.setVisibility(View.VISIBLE);
                    yearTitle2.setVisibility(View.VISIBLE);
                    tv_year2.setText(tv_year.getText().toString().trim());
                    yearTitle2.setText(yearTitle.getText().toString().trim());
                }
            }

        }
    }

    /**
     * Posted so the tab views exist before ViewUtils narrows the indicator with 15 and 15.
     */
    private void changeTabViewUnderLineWidth() {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    ViewUtils.changeTabViewUnderLineWidth(tabLayout, 15, 15);
                }
            }
        });
    }

    /**
     * True when some part of the description web view lies in the visible area; false before it is
     * inflated or when the WebView probe failed.
     */
    private boolean bDescriptionViewVisible() {
        if(descriptionWebView == null){
            return false;
        }
        return descriptionWebView.getLocalVisibleRect(scrollBounds);
    }

    /**
     * With the report icon hidden (scrolled past the title bar) the more button opens a popup with
     * share and report; at the top it opens the share dialog directly.
     */
    public void onShowShareView() {
        if (!isFinishing() && !isDestroyed()) {
            if(reportView.getVisibility() == View.GONE)
            {
                showPopWindow();
            }
            else
            {
                WishlistProductCommonDialog.newInstance(this, new WishlistProductCommonDialog.OnSharedCallback() {
                    @Override
                    public void onFackbookClick() {
                        onShareFaceBook();
                    }

                    @Override
                    public void onTwitterClick() {
                        onShareTwitter();
                    }

                    @Override
                    public void onLinkedInClick() {
                        onShareLinkedIn();
                    }

                    @Override
                    public void onWAClick() {
                        onShareWA();
                    }

                    @Override
                    public void onMoreClick() {
                        // No share URL yet: the user is asked to try later; otherwise the URL plus
                        // tabKey is copied as both label and text.
                        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
                            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
                        } else {
                            ClipboardManager clipboardManager =
                                    (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(
                                        mPresenter.getShareUrl() + tabKey, mPresenter.getShareUrl() + tabKey));
                                ToastHelper.normal(getString(R.string.suggest_copied_to_clipboard));
                            }
                        }
                    }
                }).showDialog();
            }
        }
    }

    /**
     * Places the menu under the share button's right edge: x = left + width - 99 dp, y = top +
     * height - 4 dp. At density 3 with left 960, width 96, top 100 and height 96 this gives x 759
     * and y 184.
     */
    private void showPopWindow() {
        shareView.getLocationOnScreen(rightImageViewLocation);
        CommonPopupWindow popupWindow = CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_product_detail_more_window)
                .setSize(DpPxUtils.dip2px(this, 127), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(false)
                .setBackgroundAlpha(1f)
                .build(this);
        popupWindow.showAtLocation(shareView, Gravity.NO_GRAVITY, rightImageViewLocation[0]
                + shareView.getMeasuredWidth() - DpPxUtils.dip2px(this, 99)
                , rightImageViewLocation[1] + shareView.getMeasuredHeight() - DpPxUtils.dip2px(this, 4));
    }

    /**
     * Wires the popup's share and report rows; each closes the popup through the static
     * CommonPopupWindow.dismiss.
     */
    private void getChildView(PopupWindow popupWindow, View view, int i) {
        view.findViewById(R.id.share).setOnClickListener(view1 -> {
            WishlistProductCommonDialog.newInstance(this, new WishlistProductCommonDialog.OnSharedCallback() {
                @Override
                public void onFackbookClick() {
                    onShareFaceBook();
                }

                @Override
                public void onTwitterClick() {
                    onShareTwitter();
                }

                @Override
                public void onWAClick() {
                    onShareWA();
                }

                @Override
                public void onLinkedInClick() {
                    onShareLinkedIn();
                }

                @Override
                public void onMoreClick() {
                    if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
                        ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
                    } else {
                        ClipboardManager clipboardManager =
                                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(
                                    mPresenter.getShareUrl() + tabKey, mPresenter.getShareUrl() + tabKey));
                            ToastHelper.normal(getString(R.string.suggest_copied_to_clipboard));
                        }
                    }
                }
            }).showDialog();
            CommonPopupWindow.dismiss();
        });
        // Report from the popup follows the same login rule as the report icon.
        view.findViewById(R.id.report).setOnClickListener(view1 -> {
            if (UserDataManager.instance().bUserLogin()) {
                ReportCenterActivity.startInstanceActivity(this, productId);
            } else {
                jumpPath = 1;
                UserDataManager.instance().startLoginActivity(this);
            }
            CommonPopupWindow.dismiss();
        });
    }

    /**
     * The product tab scrolls to the top; any other caller scrolls to a fixed 1.2 screen heights,
     * for example 2400 px on a 2000 px screen, not to the measured description.
     */
    public void onScrollAimView(View view) {
        if (view.getId() == R.id.titleProductView) {
            refreshScrollView.scrollTo(0, 0);
        } else {
            refreshScrollView.scrollTo(0, (int) (DpPxUtils.getScreenH(this) * 1.2));
        }
    }

    /**
     * Sets up the image banner: it starts invisible until the detail decides between it and the
     * video banner, loads each image center-cropped, opens the whole list in a preview on tap, and
     * keeps the picture and film counters in step with the page.
     */
    private void initBanner() {
        //图片加载器
        imageBannerView.setVisibility(View.INVISIBLE);
        // Auto-play every 3 seconds.
        imageBannerView.setDelayTime(3000);
        imageBannerView.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Requested size is half the screen width by 350 dp.
                ImageLoader.loadOssImageWithNoLoadingImage(ProductDetailActivity.this, (String) path, imageView, DpPxUtils.getWidth(ProductDetailActivity.this) / 2, DpPxUtils.dip2px(ProductDetailActivity.this, 350f));
                imageView.setOnClickListener(v -> {
                    // The tag holds the image list set by showProductDetailView or setVideo; the
                    // first equal address gives the start index, 0 if none matches.
                    if (imageBannerView != null && imageBannerView.getTag() instanceof ArrayList) {
                        ArrayList<String> list = (ArrayList<String>) imageBannerView.getTag();
                        int position = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i), (String) path)) {
                                position = i;
                                break;
                            }
                        }
                        ImageListPreviewActivity.startInstanceActivity(ProductDetailActivity.this, list, 0, false, true, position);
                    }

                });
            }
        });
        //监听处理
        imageBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Counters change only when both normal and film images exist, the only case where
                // the radio group shows with this banner.
                if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList()) || com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) {
                    return;
                }
                // Images come first: with 5 images and 3 film images, page 2 shows picture "3/5"
                // and page 6 shows film "2/3" via label_index_hold.
                if (position >= 0 && position < productDetail.getNewImgList().size()) {
                    btn_view_picture.setChecked(true);
                    btn_film_picture.setText(String.valueOf(productDetail.getFilmImages().size()));
                    btn_view_picture.setText(String.format(getString(R.string.label_index_hold), position + 1, productDetail.getNewImgList().size()));
                } else {
                    btn_film_picture.setChecked(true);
                    btn_view_picture.setText(String.valueOf(productDetail.getNewImgList().size()));
                    btn_film_picture.setText(String.format(getString(R.string.label_index_hold), position - productDetail.getNewImgList().size() + 1, productDetail.getFilmImages().size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //banner设置方法全部调用完毕时最后调用
        imageBannerView.setBannerStyle(0);
        // Keeps three pages on each side built.
        imageBannerView.setOffscreenPageLimit(3);
        imageBannerView.start();

        // The video banner stays hidden until the detail reports a video.
        videoBanner.setVisibility(View.GONE);
    }

    /**
     * Sets up the video banner. Each page change pauses playback, hides the warehouse badge, and
     * updates the four counters and the badge for the new page.
     */
    private void initVideoBanner() {
        videoBanner.init();
        videoBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                videoBanner.pause();

                // The badge comes back only on a warehouse video page.
                video_warehouse_layout.setVisibility(View.GONE);


                // Video pages come first, followed by product images and then film images
                if (position < videoBanner.getVideo().size()) {
                    // Market videos come before warehouse videos: with 2 market and 3 warehouse
                    // videos, page 3 is warehouse video 2, shown as "2/3".
                    if (position >= 0 && position < showMarketVideoList.size()) {
                        btn_view_video.setChecked(true);
                        btn_view_video.setText(String.format(getString(R.string.label_index_hold), position + 1, showMarketVideoList.size()));
                        btn_view_video_warehouse.setText(String.valueOf(showWarehouseVideoList.size()));
                    } else {
                        btn_view_video_warehouse.setChecked(true);
                        btn_view_video.setText(String.valueOf(showMarketVideoList.size()));
                        btn_view_video_warehouse.setText(String.format(getString(R.string.label_index_hold), position - showMarketVideoList.size() + 1, showWarehouseVideoList.size()));
                        ProductDetailVideoListBean.VideoList warehouse = showWarehouseVideoList.get(position - showMarketVideoList.size());
                        // Video type 3 shows the quality-inspection badge and type 4 the packing
                        // badge; other types show none.
                        if (warehouse.getVideoType() == 3) {
                            video_warehouse_layout.setVisibility(View.VISIBLE);
                            iv_video_warehouse.setImageResource(R.mipmap.ic_product_video_ware1);
                            tv_video_warehouse.setText(getString(R.string.text_quality_inspection_video));
                        } else if (warehouse.getVideoType() == 4) {
                            video_warehouse_layout.setVisibility(View.VISIBLE);
                            iv_video_warehouse.setImageResource(R.mipmap.ic_product_video_ware2);
                            tv_video_warehouse.setText(getString(R.string.text_packing_video));
                        }
                    }


                    videoBanner.showVideoPosition(position);

                    videoView.setVisibility(View.VISIBLE);

                    // Picture and film buttons show plain totals while a video is on screen.
                    btn_view_picture.setText(String.valueOf(productDetail.getNewImgList().size()));
                    btn_film_picture.setText(String.valueOf(productDetail.getFilmImages().size()));
                } else {

                    btn_view_video.setText(String.valueOf(showMarketVideoList.size()));
                    btn_view_video_warehouse.setText(String.valueOf(showWarehouseVideoList.size()));

                    videoView.setVisibility(View.GONE);

                    if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList())) {
                        // Example with 4 videos, 5 images and 3 film images: page 6 is picture 6 -
                        // 4 + 1 = 3, "3/5"; page 10 is film 10 - 5 - 4 + 1 = 2, "2/3".
                        if (position > 0 && position - videoBanner.getVideo().size() < productDetail.getNewImgList().size()) {
                            btn_view_picture.setChecked(true);
                            btn_film_picture.setText(String.valueOf(productDetail.getFilmImages().size()));
                            btn_view_picture.setText(String.format(getString(R.string.label_index_hold), position - videoBanner.getVideo().size() + 1, productDetail.getNewImgList().size()));
                        } else {
                            btn_film_picture.setChecked(true);
                            btn_view_picture.setText(String.valueOf(productDetail.getNewImgList().size()));
                            btn_film_picture.setText(String.format(getString(R.string.label_index_hold), position - productDetail.getNewImgList().size() - videoBanner.getVideo().size() + 1, productDetail.getFilmImages().size()));
                        }
                    } else {
                        // No normal images: every non-video page is a film image, counted from the
                        // first page after the videos.
                        btn_film_picture.setChecked(true);
                        btn_film_picture.setText(String.format(getString(R.string.label_index_hold), position - videoBanner.getVideo().size() + 1, productDetail.getFilmImages().size()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * On a load failure the inherited error view shows, and the skeleton and bottom bar are
     * removed.
     */
    @Override
    public void showError() {
        super.showError();
        viewSkeletonScreen.hide();
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the material and splits package sizes into two columns by alternating. Example: 10x5,
     * 20x8, 30x9 puts 10x5 and 30x9 on two lines in column 1 and 20x8 in column 2; the trailing
     * line break is stripped and an empty column hides.
     */
    @Override
    public void showImportantInformation(String material, List<String> packageSize) {
        materialView.setText(material);
        StringBuilder strRow1 = new StringBuilder();
        StringBuilder strRow2 = new StringBuilder();

        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(packageSize)) {
            packageSizeLabelView.setVisibility(View.VISIBLE);
            for (int i = 0; i < packageSize.size(); i++) {
                if (i % 2 == 0) {
                    strRow1.append(packageSize.get(i)).append("\n");
                } else {
                    strRow2.append(packageSize.get(i)).append("\n");
                }
            }

            // Every appended item ends with a line break, so a non-empty column always has one to
            // strip.
            int start = strRow1.lastIndexOf("\n");
            if (TextUtils.isEmpty(strRow1) || start < 0 || start >= strRow1.length()) {
                packageSizeView1.setVisibility(View.GONE);
            } else {
                strRow1.replace(strRow1.lastIndexOf("\n"), strRow1.length(), "");
                packageSizeView1.setVisibility(View.VISIBLE);
                packageSizeView1.setText(strRow1);
            }

            int start2 = strRow2.lastIndexOf("\n");
            if (TextUtils.isEmpty(strRow2) || start2 < 0 || start2 >= strRow2.length()) {
                packageSizeView2.setVisibility(View.GONE);
            } else {
                strRow2.replace(strRow2.lastIndexOf("\n"), strRow2.length(), "");
                packageSizeView2.setVisibility(View.VISIBLE);
                packageSizeView2.setText(strRow2);
            }

        } else {
            packageSizeLabelView.setVisibility(View.GONE);
            packageSizeView1.setVisibility(View.GONE);
            packageSizeView2.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the platform names after addErpShopTag and opens the picker; removeErpTag undoes the
     * tag before names leave this screen.
     */
    @Override
    public void showSupportShopTypeListView(List<String> list) {
        platforms = CommonUtils.addErpShopTag(list);
        showSelectPlatform();
    }

    /**
     * Fills the page from the product detail and starts the follow-up work: video list, supplier
     * card, warehouse and shipping rows, collect replay, store list, platform data, processing
     * times and price tabs. Dialogs that already exist receive the new detail instead of being
     * rebuilt.
     */
    @Override
    public void showProductDetailView(final ProductDetailBean.ResultBean productDetail) {
        if (productDetail == null) return;
        // Logged-in list launches keep the skeleton; the store-list callback hides it when the
        // stores arrive.
        if (!UserDataManager.instance().bUserLogin() || TextUtils.isEmpty(productAction) || !TextUtils.equals(productAction, "list")) {
            viewSkeletonScreen.hide();
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Inquiry entries need login and an explicit true isShowInquiry; the one in the tier-price
        // area also needs a non-dropship tab.
        boolean showInquiry = UserDataManager.instance().bUserLogin() && productDetail.isShowInquiry() != null && productDetail.isShowInquiry();
        priceNowLayout.setVisibility(showInquiry ? View.VISIBLE : View.GONE);
        priceWholeLayout.setVisibility(showInquiry && selectTabPosition1 != 0 ? View.VISIBLE : View.GONE);
        // supplierVersion must be numeric and above 0: "2" switches on the new supplier display,
        // "0" or "abc" leaves the flag as it was.
        if ((!TextUtils.isEmpty(productDetail.getSupplierVersion()) && com.cj.dropshipping.utils.CommonUtils.canParseInt(productDetail.getSupplierVersion())) && Integer.parseInt(productDetail.getSupplierVersion()) > 0) {
            newSupplierVersion = true;
        }
        // With an online agent (showAgent) and an unsupported product the chat animation starts
        // after 100 ms, checking showAgent again at that time.
        if (showAgent && !productDetail.isbSupport() && lottieProgressView != null) {
            lottieProgressView.setVisibility(View.VISIBLE);
            lottieProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lottieProgressView != null && showAgent)
                        lottieProgressView.playAnimation();
                }
            }, 100);
        }

        // The field is stored only here; the code above reads the parameter.
        this.productDetail = productDetail;
        setNoneTextLabel(productNameView,productDetail.getNAMEEN());
        freeShippingLogoView.setVisibility(productDetail.isbShowFreeShippingLogo() ? View.VISIBLE : View.GONE);

        // Filled only when empty, so a count already shown by showReviewTotal stays. Example: 0
        // shows nothing, 1500 shows "999+".
        if (TextUtils.isEmpty(productReviewsTextView2.getText().toString().trim())) {
            String reviewText = this.productDetail.getCommentCount() <= 0 ? "" : (this.productDetail.getCommentCount() > 999 ? "999+" : String.valueOf(this.productDetail.getCommentCount()));
            productReviewsTextView2.setText(reviewText);
        }

        ProductUtils.makeShowOrHideListText(productDetail.getIsAut(), listCountLayout);
        // A non-numeric listed value counts as 0 and reads "list: "; 2 or more reads "lists: ".
        int listCount = com.cj.dropshipping.utils.CommonUtils.canParseInt(productDetail.getListed()) ? Integer.parseInt(productDetail.getListed()) : 0;
        if (listCount <= 1) {
            setNoneTextLabel(listCountView, productDetail.getListed());
            listLabelView.setText("list: ");
        } else {
            listLabelView.setText("lists: ");
            setNoneTextLabel(listCountView, productDetail.getListed());
        }
        String productType = this.productDetail.getPRODUCTTYPE();
        // Types "3" and "1" get no wishlist button; for others, isCollect "0" means not collected.
        if (TextUtils.equals(productType, "3") || TextUtils.equals(productType, "1")) {
            ((View)findViewById(R.id.wishlistLayout)).setVisibility(View.GONE);
        } else {
            ((View)findViewById(R.id.wishlistLayout)).setVisibility(View.VISIBLE);
            if (this.productDetail.getIsCollect().equals("0")) {//不喜欢
                this.productDetail.setbCollect(false);
                collectImageView.setImageResource(R.mipmap.common_ic_product_my_no);
            } else {
                this.productDetail.setbCollect(true);
                collectImageView.setImageResource(R.mipmap.common_ic_product_my_yes);
            }
        }

        if (TextUtils.equals(productType, "7"))
            deliverTimeLabelView.setText(getString(R.string.suggest_product_detail_pod_delivery_time));

        // The same price helper fills the main price pair and the second pair rPrice and pPrice.
        ProductUtils.setCheapPriceFunction(productPriceView, originPriceView, productDetail, true, true);
        ProductUtils.setCheapPriceFunction(rPrice, pPrice, productDetail, true, true);
        updatePrivateTipsTextView(productDetail);

        // Unsupported products get the chat label; supported ones get the contact label and lose
        // the agent avatar and animation.
        if (!this.productDetail.isbSupport()) {
            messageLabelView.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.tab_smart_chat), LanguageCodeConstants.label_message));
        } else {
            messageImage2View.setVisibility(View.GONE);
            messageImageView.setVisibility(View.VISIBLE);
            messageLabelView.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_contact), LanguageCodeConstants.label_contact));

            if (lottieProgressView != null) {
                if (lottieProgressView.isAnimating()) {
                    lottieProgressView.pauseAnimation();
                }
                lottieProgressView.setVisibility(View.GONE);
            }
        }

        // Only when webViewStub managed to inflate the web view.
        if (!TextUtils.isEmpty(productDetail.getDESCRIPTION())) {
            if (descriptionWebView != null)
                intWebView(productDetail.getDESCRIPTION());
        }

        // With no images at all, an empty normal-image list lets the size() calls below run.
        if (productDetail.getNewAndFilmImages() == null || productDetail.getNewAndFilmImages().size() == 0) {
            productDetail.setNewImgList(new ArrayList<>());
        }
        // New film images mean the description's film list must be built again on the next scroll
        // into view.
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getFilmImages())) {
            loadFilmImg = false;
        } else {
            actView.setVisibility(View.GONE);
            actList.setVisibility(View.GONE);
        }

        // A product without any image is reported to Sentry.
        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getNewAndFilmImages())) {
            logSentry();
        }
        // 图片轮播
        oneIndicator.setVisibility(View.GONE);
        // "HAVE_VIDEO" uses the video banner: images go in now, the video list is requested, and
        // setVideo adds the videos when they arrive.
        if ("HAVE_VIDEO".equals(this.productDetail.getIsHaveVideo())) {
            videoBanner.setVisibility(View.VISIBLE);
            initVideoBanner();
            videoBanner.setImageList(productDetail.getNewAndFilmImages());

            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getNewImgList())) {
                btn_view_picture.setVisibility(View.VISIBLE);
            } else {
                btn_view_picture.setVisibility(View.GONE);
            }
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getFilmImages())) {
                btn_film_picture.setVisibility(View.VISIBLE);
            } else {
                btn_film_picture.setVisibility(View.GONE);
            }
            // The radio group is hidden only when there are neither normal nor film images.
            if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getNewImgList()) && com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getFilmImages())) {
                radio_group.setVisibility(View.GONE);
            } else {
                radio_group.setVisibility(View.VISIBLE);
            }
            videoView.setVisibility(View.VISIBLE);
            btn_view_picture.setText(String.valueOf(this.productDetail.getNewImgList().size()));
            btn_film_picture.setText(String.valueOf(this.productDetail.getFilmImages().size()));
            hasVideo = true;
            imageBannerView.setVisibility(View.INVISIBLE);
            mPresenter.getVideoList(productId);

        } else {
            hasVideo = false;
            // Without video the radio group needs both image kinds; otherwise the banner switches
            // to style 2, and a single image shows the one-page indicator.
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getNewImgList()) && (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getFilmImages()))) {
                radio_group.setVisibility(View.VISIBLE);
                btn_view_picture.setVisibility(View.VISIBLE);
                btn_film_picture.setVisibility(View.VISIBLE);
                btn_view_picture.setText("1/" + this.productDetail.getNewImgList().size());
                btn_film_picture.setText(String.valueOf(this.productDetail.getFilmImages().size()));
            } else {
                radio_group.setVisibility(View.GONE);
                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(this.productDetail.getNewAndFilmImages())) {
                    imageBannerView.setBannerStyle(2);
                    if (this.productDetail.getNewAndFilmImages().size() == 1) {
                        oneIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
            btn_view_video.setVisibility(View.GONE);
            btn_view_video_warehouse.setVisibility(View.GONE);
            video_warehouse_layout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            imageBannerView.setVisibility(View.VISIBLE);
            // The tag feeds the tap-to-preview lookup in initBanner.
            imageBannerView.setTag(productDetail.getNewAndFilmImages());
            imageBannerView.update(productDetail.getNewAndFilmImages());
        }
        changeStoreLayoutVisible(this.productDetail);
        if (this.productDetail.getProductInventoryResult() != null && this.productDetail.getProductInventoryResult().size() > 0) {
            // The default warehouse position is used when in range, else the first warehouse; for
            // example position 5 with 3 warehouses picks index 0.
            if ((this.productDetail.getDefaultWarehousePosition() >= 0) && (this.productDetail.getDefaultWarehousePosition() < this.productDetail.getProductInventoryResult().size())) {
                this.selectProductStoreCountry = this.productDetail.getProductInventoryResult().get(this.productDetail.getDefaultWarehousePosition());
            } else {
                this.selectProductStoreCountry = this.productDetail.getProductInventoryResult().get(0);
            }
            setPriceShow();
            setNoneTextLabel(countrySelectView, selectProductStoreCountry.getAreaEn());
            setInventory();

            // A method chosen before this load, for example before a reload, is shown again on the
            // fresh rows.
            if (shippingMethod != null) {
                if(selectCountry!=null){
                    shippingToView.setText(selectCountry.getNameEn());
                }
                shippingMethodView2.setText(shippingMethod.getLogisticNameShow());
                if (newSupplierVersion) {
                    deliverTitle.setText(getString(R.string.label_estimated_delivery_true_time_));
                    delivery_warning.setVisibility(View.VISIBLE);
                    deliverTimeLabelView.setText(String.format(getString(R.string.label_day_s_format), shippingMethod.getAging()));
                }
                setProcessTimeStr();
                trackingInformationLabelView.setText(getString(R.string.label_available));
                shippingCostAmountLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getPrice());
                shippingCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getFirstFreight());
                lastCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getTailFreight());
                if (productTypeStyleSelectDialog != null) {
                    productTypeStyleSelectDialog.updateShippingMethod(shippingMethod.getLogisticName(), shippingMethod.getRemark());
                }

            }
        }

        updateAddToCartEnabled();

        // A true tag means a collect tap happened before this load, for example before login. If
        // the product is still not collected the tap is replayed; otherwise the tag is cleared.
        if (collectImageView.getTag() instanceof Boolean) {
            if (this.productDetail.getIsCollect().equals("0")) {
                onCollectProduct();
            } else {
                collectImageView.setTag(null);
            }
        }

        // The price-update date line shows only when the server gives one.
        if (TextUtils.isEmpty(this.productDetail.getShowUpdatePriceDate())) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(this.productDetail.getShowUpdatePriceDate());
        }
        //登录状态获取所属店铺
        if (UserDataManager.instance().bUserLogin()) {
            if (!TextUtils.isEmpty(productAction) && TextUtils.equals(productAction, "list"))
                showLoading();
            // Stores are queried for listing only when logged in; list launches also show a
            // loading indicator.
            mPresenter.queryAllShop();
        }
        // Caches this detail in shared preferences.
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveProductDetail(productDetail);
        // One second later, resumes an action that login blocked: 3 add to cart, 4 list, 5 sample,
        // 7 variant selection. Each resets jumpPath to 0 and runs only if the user is now logged
        // in; codes 1, 2 and 6 are handled in onResume.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have closed during the delay.
                if (isFinishing() || isDestroyed() || tabLayout == null) return;
                // 有些情况会自动跳转到list, addToCart, sample界面, 现在这里处理
                if (jumpPath == 3) {
                    jumpPath = 0;
                    if (UserDataManager.instance().bUserLogin())
                    onAddToCartClick();
                } else if (jumpPath == 4) {
                    jumpPath = 0;
                    if (UserDataManager.instance().bUserLogin())
                    goList();
                } else if (jumpPath == 5) {
                    jumpPath = 0;
                    if (UserDataManager.instance().bUserLogin())
                        sampleLayout.callOnClick();
                }else if (jumpPath == 7) {
                    jumpPath = 0;
                    if (UserDataManager.instance().bUserLogin())
                        onProductStyle();
                }
            }
        }, 1000);
        // An existing variant dialog gets the new detail instead of being rebuilt.
        if(productTypeStyleSelectDialog!=null){
            productTypeStyleSelectDialog.setDetailData(productDetail);
        }
        skuView.setText(productDetail.getSKU());
        // A leading comma is dropped: ",Color,Size" becomes "Color,Size".
        String propertyen = productDetail.getPROPERTYEN();
        if(!TextUtils.isEmpty(propertyen)&&propertyen.startsWith(",")){
            propertyen =  propertyen.replaceFirst(",", "");
        }
        productAttributesView.setText(propertyen);

        // The old supplier version reads delivery time from the processing-time tables.
        if (!newSupplierVersion) {
            mPresenter.getProductDetailProcessTime();
        }

        Integer isSetWhole = this.productDetail.getIsSetWhole();
        Integer isSellGood = this.productDetail.getWholesaleOff();

        // Price tabs: dropship always; wholesale and preorder only when every non-null variant
        // carries the matching prices.
        tab = new ArrayList<>(3);
        tab.add(getString(R.string.label_dropship));

        // When isUnsold is "1" the multi prices are adjusted before the wholesale check reads
        // them.
        if ("1".equals(productDetail.getIsUnsold())) {
            ProductInfoManager.modifyMultiPrice(productDetail.getStanProducts());
        }

        // Wholesale needs wholesaleOff null, 0 or 100; a value of 50, for example, leaves the tab
        // out.
        if (isSellGood == null || isSellGood == 0 || isSellGood == 100) {
            boolean flag = true;
            for (ProductDetailBean.ResultBean.StanProductsBean totalStandList : productDetail.getStanProducts()) {
                if (totalStandList == null) continue;
                if (totalStandList.getWholesalePrice() == null || com.cj.dropshipping.utils.CommonUtils.listIsEmpty(totalStandList.getWholesalePrice().getCjWholesalePrice())) {
                    flag = false;
                }
            }
            // The wholesale prices and the sample entry are prepared only when the tab is added.
            if (flag) {
                tab.add(getString(R.string.label_wholesale));
                initWhole();
                initSample();
            }
        }

        // Preorder needs isSetWhole 1 and trade prices on every non-null variant.
        if (isSetWhole != null && isSetWhole == 1) {
            boolean flag = true;
            for (ProductDetailBean.ResultBean.StanProductsBean totalStandList : productDetail.getStanProducts()) {
                if (totalStandList == null) continue;
                //判断是否为空
                if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(totalStandList.getTradePrice())) {
                    flag = false;
                }
            }
            if (flag) {
                tab.add(getString(R.string.label_preorder_inventory));
                initPre();
            }
        }
        mPresenter.queryPlatformAuthor();
        // A single tab hides both tab bars.
        if (tab.size() == 1) {
            typeTabLayout.setVisibility(View.GONE);
            rl_tabLayout2.setVisibility(View.GONE);
        } else {
            typeTabLayout.setVisibility(View.VISIBLE);
            initPriceRV();
            // Titles copied into an array for TabViewHelper.
            String[] strings = new String[tab.size()];
            for (int i = 0; i < tab.size(); i++) {
                strings[i] = tab.get(i);
            }

            // Main price tab bar: scrolls to the top, then switches sections, share suffix,
            // selectType and the price list; the floating bar typeTabLayout2 mirrors it.
            TabViewHelper.getInstance(typeTabLayout).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                @Override
                public void onSelectItem(int position) {
                    refreshScrollView.scrollTo(0, 0);
                    // Reselecting the current tab, including echoes from the floating bar, does
                    // nothing; this stops the two bars from passing the selection back and forth.
                    if (selectTabPosition1 == position) return;
                    // The posted runnable runs after selectTabPosition1 is updated below, so the
                    // floating bar moves to the new tab.
                    typeTabLayout2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (typeTabLayout2 == null) return;
                            typeTabLayout2.getTabAt(selectTabPosition1).select();
                        }
                    });
                    selectTabPosition1 = position;
                    // Dropship (0) shows the shipping rows; the other tabs show the tier price
                    // list and the variant row instead.
                    priceWholeLayout.setVisibility(position != 0 && showInquiry ? View.VISIBLE : View.GONE);
                    normalDetailLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    onShowShippingPrice.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    shippingPriceLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    wholeSpace.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    productStyleTypeLayout.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    // Dropship offers bulk purchase; wholesale and preorder offer add to cart.
                    addToCart.setText(getString(position == 0 ? R.string.label_bulk_purchase : R.string.label_add_to_cart));
                    priceRecycler.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    // The sample entry hides first and returns only on the wholesale tab.
                    if (showSample){
                        sampleLayout.setVisibility(View.GONE);
                        sampleSpace.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(tab.get(position), getString(R.string.label_wholesale))) {
                        tabKey = "?tabKey=wholesale";
                        // The held-price column shows when any tier has an original price.
                        boolean shouldShowHold = false;
                        for (ProductMultiPriceBean bean : cjWholesalePrice) {
                            if (bean != null && !TextUtils.isEmpty(bean.getMultiPriceOri())) {
                                shouldShowHold = true;
                                break;
                            }
                        }
                        multiPriceAdapter.setbShowHold(shouldShowHold);
                        multiPriceAdapter.setNewData(cjWholesalePrice);
                        selectType = 1;
                        if (showSample){
                            sampleLayout.setVisibility(View.VISIBLE);
                            sampleSpace.setVisibility(View.VISIBLE);
                            wholeSpace.setVisibility(View.GONE);

                        }
                        listView2.setText(getString(R.string.label_buy_now));
                        listView2.setTextSize(14);

                        // The wholesale dialog is reset each time its tab is entered.
                        if (productTypeMultiPriceDialog != null) productTypeMultiPriceDialog.resetData();
                    } else if (TextUtils.equals(tab.get(position), getString(R.string.label_preorder_inventory))) {
                        tabKey = "?tabKey=stockUp";
                        boolean shouldShowHold = false;
                        for (ProductMultiPriceBean bean : tradePrice) {
                            if (bean != null && !TextUtils.isEmpty(bean.getMultiPriceOri())) {
                                shouldShowHold = true;
                                break;
                            }
                        }
                        multiPriceAdapter.setbShowHold(shouldShowHold);
                        multiPriceAdapter.setNewData(tradePrice);
                        selectType = 2;
                        listView2.setText(getString(R.string.label_buy_now));
                        listView2.setTextSize(14);
                        if (productTypeMultiPreDialog != null) productTypeMultiPreDialog.resetData();
                    } else {
                        // Dropship: share suffix shipping and selectType 0.
                        tabKey = "?tabKey=shipping";
                        selectType = 0;
                        listView2.setText(getString(R.string.label_list));
                        listView2.setTextSize(14);
                    }

                }
            }).setTabString(strings).setSelectTextSize(14).setUnSelectTextSize(14).setTabindicatorFullWidth(true).setLabelTextPadding(0).build();
            // The floating bar only forwards taps to the main bar, which does the work.
            TabViewHelper.getInstance(typeTabLayout2).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                @Override
                public void onSelectItem(int position) {
                    if (selectTabPosition1 == position) return;
                    typeTabLayout2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (typeTabLayout == null) return;
                            typeTabLayout.getTabAt(position).select();
                        }
                    });
                }
            }).setTabString(strings).setSelectTextSize(14).setUnSelectTextSize(14).setTabindicatorFullWidth(true).setLabelTextPadding(0).build();
            // Three tabs scroll rather than squeeze.
            if (tab.size() == 3) {
                typeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                typeTabLayout2.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }


    }

    /**
     * Reports a product without images to Sentry at WARNING level, tagged with product id, SKU and
     * video flag; it reads productDetail, so it must run after the field is set.
     */
    private void logSentry() {
        Sentry.withScope(new ScopeCallback() {
            @Override
            public void run(IScope scope) {
                scope.setTag("productId", productId);
                scope.setTag("productSku", productDetail.getSKU());
                scope.setTag("isHaveVideo", productDetail.getIsHaveVideo());
                scope.setTag("apiError", "False");
                scope.setTag("location", "\u5546\u54c1\u8be6\u60c5-\u6ca1\u6709\u56fe\u7247\u8fd4\u56de");
                Sentry.captureMessage("\u5546\u54c1\u8be6\u60c5-\u6ca1\u6709\u56fe\u7247\u8fd4\u56de",
                        SentryLevel.WARNING);
            }
        });
    }

    /**
     * Shows the selected warehouse's stock; areaId "1", the warehouse the shipping adapter treats
     * as China, also shows the cjCount and factory split.
     */
    private void setInventory() {

        countView.setText(String.valueOf(selectProductStoreCountry.getNum()));

        if (TextUtils.equals("1", selectProductStoreCountry.getAreaId())) {
            cnLayout.setVisibility(View.VISIBLE);

            cjCount.setText(String.valueOf(selectProductStoreCountry.getCjInventoryNum()));
            facCount.setText(String.valueOf(selectProductStoreCountry.getFactoryInventoryNum()));
        } else {
            cnLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the sample entry only when no variant can be ordered with a minimum quantity of 1.
     */
    private void initSample() {
        sampleLayout.setVisibility(View.GONE);
        sampleSpace.setVisibility(View.GONE);
        // Assumes a sample is needed until some tier allows an order of 1.
        showSample = true;
        for (ProductDetailBean.ResultBean.StanProductsBean stanProduct : productDetail.getStanProducts()) {
            if (null != stanProduct && null != stanProduct.getWholesalePrice() && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(stanProduct.getWholesalePrice().getCjWholesalePrice())) {
                for (ProductMultiPriceBean multiPriceBean : stanProduct.getWholesalePrice().getCjWholesalePrice()) {
                    // The break leaves only the current variant's loop; the remaining variants are
                    // still checked, which cannot change the result.
                    if (null != multiPriceBean && multiPriceBean.getMinimumOrderQuantity() == 1){
                        showSample = false;
                        break;
                    }
                }
            }
        }
        // Shown now only if the wholesale tab is already active; otherwise the tab listener shows
        // it later.
        if (showSample && selectType == 1) {
            sampleLayout.setVisibility(View.VISIBLE);
            sampleSpace.setVisibility(View.VISIBLE);
        }
    }

    private void initPre() {
        tradePrice = ProductInfoManager.getMultiPrePriceList(productDetail.getStanProducts());
    }

    private void initWhole() {
        cjWholesalePrice = new ArrayList<>();
        cjWholesalePrice = ProductInfoManager.getMultiPriceList(productDetail.getStanProducts());
    }

    /**
     * Horizontal list of tier prices; the tab listener supplies its data.
     */
    private void initPriceRV() {
        priceRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        multiPriceAdapter = new ProductMultiPriceAdapter(new ArrayList<>());
        multiPriceAdapter.bindToRecyclerView(priceRecycler);
    }

    /**
     * Shows the private-product notice for authority status "0" unless the product type is "1",
     * with a tappable privacy-policy link.
     */
    private void updatePrivateTipsTextView(ProductDetailBean.ResultBean resultBean) {
        if (TextUtils.equals(resultBean.getAUTHORITYSTATUS(), "0") && !TextUtils.equals(resultBean.getPRODUCTTYPE(), "1")) {
            privateProductTipsView.setVisibility(View.VISIBLE);
            String linkText = getString(R.string.label_privacy_policy_s);
            String privateProductTipsContentStr = getString(R.string.label_product_detail_private_product_tips, linkText);
            SpannableStringBuilder linkTxt = new SpannableStringBuilder(privateProductTipsContentStr);
            String tipStr = linkTxt.toString();
            // The span runs from the link text to the end of the notice; for example a link at
            // index 40 in a 60-character text covers 40 to 60.
            linkTxt.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ARouter.getInstance().
                            build("/app/web/WebViewActivity")
                            .withString(BaseCenterActivity.START_ACTIVITY_INTENT, Constants.REGISTER_PRIVATE_POLICY)
                            .withString("START_INTENT_TITLE", getString(R.string.label_privacy_policy))
                            .navigation();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_orange));
                }

            }, tipStr.indexOf(linkText), tipStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the span would not receive taps.
            privateProductTipsView.setMovementMethod(new LinkMovementMethod());
            privateProductTipsView.setText(linkTxt);
        } else {
            privateProductTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the description HTML, adapted for dark mode by ThemeDarkUtils, into descriptionWebView
     * with JavaScript on, a bridge named AndroidInterface, and image taps hooked after each page
     * load.
     */
    @SuppressLint("AddJavascriptInterface")
    private void intWebView(@NonNull String content) {
        WebSettings webSetting = descriptionWebView.getSettings();
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        descriptionWebView.setClickable(false);
        // JavaScript is needed for the injected image script.
        webSetting.setJavaScriptEnabled(true);
        WebAppInterface webAppInterface = new WebAppInterface(this);
        descriptionWebView.addJavascriptInterface(webAppInterface, "AndroidInterface");
        descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injected on every finished load, so reloaded content gets its listeners too.
                injectJavaScript(view);
            }
        });
        String baseUrl = "https://android-client.vendor.example/";
        String encodedHtml = ThemeDarkUtils.getDarkModeHtml(this, content);
        descriptionWebView.loadDataWithBaseURL(baseUrl, encodedHtml, "text/html", "utf-8", null);
    }

    /**
     * Adds a click listener to every image of the page that reports the image's src to AndroidInterface.
     *
     * @param webView
     */
    private void injectJavaScript(WebView webView) {
        String injectionJS = "javascript:(function() {"
                + "var images = document.getElementsByTagName('img');"
                + "for (var i = 0; i < images.length; i++) {"
                + "   images[i].addEventListener('click', function() {"
                + "       window.AndroidInterface.onImageClicked(this.src);"
                + "   });"
                + "}"
                + "})()";
        // A javascript: URL runs the script inside the current page.
        webView.loadUrl(injectionJS);
    }

    /**
     * Older related-products callback; rows show only while the related tab is selected.
     */
    @Override
    @Deprecated
    public void showRelatedProductList(List<NormalCJProductInfoPojo> data) {
        if (selectTabPosition == 0) {
            List<ViewProductHistoryBean> viewProductHistoryBeans = new ArrayList<>();
            for (NormalCJProductInfoPojo datum : data) {
                viewProductHistoryBeans.add(new ViewProductHistoryBean(datum));
            }
            List<ExViewProductHistoryBean> exViewProductHistoryBeans = ExViewProductHistoryBean.getDataByList(viewProductHistoryBeans);
            setAdapterNewData(exViewProductHistoryBeans, 0);
        }

    }

    @Override
    public void showNewRelatedProductList(List<NewRelatedProductBean.DataBean.ContentBean> dataBeanList) {
        // With goServicePage set, only history is shown.
        if (goServicePage) {
            return;
        }
        if (selectTabPosition == 0) {
            List<ViewProductHistoryBean> viewProductHistoryBeans = new ArrayList<>();
            for (NewRelatedProductBean.DataBean.ContentBean datum : dataBeanList) {
                viewProductHistoryBeans.add(new ViewProductHistoryBean(datum));
            }
            List<ExViewProductHistoryBean> exViewProductHistoryBeans = ExViewProductHistoryBean.getDataByList(viewProductHistoryBeans);
            setAdapterNewData(exViewProductHistoryBeans, 0);
        }
    }

    /**
     * Once the variant attribute maps arrive, the three variant and price dialogs are created and
     * the default shipping method is requested.
     */
    @Override
    public void showStyleTypeMapList(List<LinkedHashMap<String, String>> styleTypeMapList) {
        this.styleTypeMapList = styleTypeMapList;
        initProductTypeStyleSelectDialog();
        initProductMultiDialog();
        initProductMultiPreDialog();
        getDefaultShippingMethod();
    }

    /**
     * Shows the China price layout for the China warehouse (or no warehouse), the cost layouts otherwise.
     */
    private void setPriceShow() {
        if (null != selectProductStoreCountry) {
            if ("1".equals(selectProductStoreCountry.getAreaId())) {
                cnPriceLayout.setVisibility(View.VISIBLE);
                firstCostLayout.setVisibility(View.GONE);
                lastCostLayout.setVisibility(View.GONE);
            } else {
                cnPriceLayout.setVisibility(View.GONE);
                firstCostLayout.setVisibility(View.VISIBLE);
                lastCostLayout.setVisibility(View.VISIBLE);
            }
            // The variant dialog also learns whether China-warehouse pricing applies.
            if (null != productTypeStyleSelectDialog) {
                productTypeStyleSelectDialog.setShowCNWarehouse("1".equals(selectProductStoreCountry.getAreaId()));
            }
        } else {
            cnPriceLayout.setVisibility(View.VISIBLE);
            firstCostLayout.setVisibility(View.GONE);
            lastCostLayout.setVisibility(View.GONE);
            if (null != productTypeStyleSelectDialog) {
                productTypeStyleSelectDialog.setShowCNWarehouse(true);
            }
        }
    }

    /**
     * Resets the processing time for the selected warehouse, using the cached table or asking the presenter.
     */
    @SuppressLint("SetTextI18n")
    private void switchWarehouse() {
        // Clears both processing texts so the new warehouse shows no time from the old one.
        processTimeStr = "";
        processTimeCodeStr = "";
        // Type "7" keeps its own delivery text; others get a fixed three-line distribution as the
        // default text.
        if (TextUtils.equals(productDetail.getPRODUCTTYPE(),"7")){
            deliverTimeLabelView.setText(getString(R.string.suggest_product_detail_pod_delivery_time));
        }else {
            deliverTimeLabelView.setText("1-3 days for 80% orders\n" +
                    "4-8 days for 15% orders\n" +
                    "Over 8 days for 5% orders");
        }
        if (null != selectProductStoreCountry && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productTimeJson)) {
            for (ProcessTimeJson json : productTimeJson) {
                // The area match ignores case and spaces around the warehouse code: "US" matches "
                // us ".
                if (TextUtils.equals(json.getArea().toLowerCase(Locale.ROOT), selectProductStoreCountry.getCountryCode().trim().toLowerCase(Locale.ROOT))) {
                    processTimeStr = json.getProcessingContent();
                    setProcessTimeStr();
                    return;
                }
            }
        }

        // No area match: asks for the type-based processing time with the upper-cased code.
        if (TextUtils.isEmpty(processTimeStr) && null != selectProductStoreCountry) {
            mPresenter.getProductDetailProcessTimeCode(selectProductStoreCountry.getCountryCode().toUpperCase(Locale.ROOT));
        }


    }

    /**
     * Needs the detail. Without a loaded platform list it asks the presenter;
     * showSupportShopTypeListView stores a list and opens the picker.
     */
    public void onSelectPlatformLayout() {
        if (null == productDetail) {
            return;
        }
        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(platforms)) {
            mPresenter.getSupportShopTypeList();
        } else {
            showSelectPlatform();
        }
    }

    /**
     * Opens the platform picker, built once. A pick resets the method and shipping rows, tells the
     * variant dialog, and requests the default destination and method for the new platform.
     */
    private void showSelectPlatform() {
        if (!isFinishing() && !isDestroyed()) {
            if (null == shopTypePickerView) {
                shopTypePickerView = ViewUtils.getCustomPickerView(this, baseLayout, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Ignores indexes outside the current list.
                        if (options1 >= platforms.size() || options1 < 0) {
                            return;
                        }
                        shopType = platforms.get(options1);
                        setNoneTextLabel(platformSelectView, shopType);

                        // Clear the current shipping information
                        shippingMethod = null;
                        totalShippingPriceView.setText("");
                        shippingMethodView2.setText("");
                        shippingToView.setText("");
                        // The delivery label resets only while it shows the estimated-delivery
                        // title.
                        String deliverTitleText = deliverTitle.getText().toString().trim();
                        if (deliverTitleText.equals(getString(R.string.label_estimated_delivery_true_time_))) {
                            deliverTimeLabelView.setText("--");
                            delivery_warning.setVisibility(View.GONE);
                        }
                        trackingInformationLabelView.setText("--");
                        shippingCostAmountLabelView.setText("--");
                        shippingCostServeLabelView.setText("--");
                        lastCostServeLabelView.setText("--");
                        if (null != productTypeStyleSelectDialog) {
                            productTypeStyleSelectDialog.updateShippingMethod("", "");
                            productTypeStyleSelectDialog.updateSelectStatus(true);
                            productTypeStyleSelectDialog.updateShopTypeView(shopType);
                        }
                        // Hides the store location row and restores the warehouse row's full
                        // opacity.
                        onShopTypeChangedStatus();


                        // A warehouse code is needed to look up the default destination.
                        if (null != productDetail && !TextUtils.isEmpty(getShippingFrom())) {
                            mPresenter.getDefaultCountry(selectProductStoreCountry, getShippingFrom(), productDetail, CommonUtils.removeErpTag(shopType), lastSelectPosition, "");
                        }
                    }
                });
            }
            shopTypePickerView.setPicker(platforms);
            // Preselects the last entry equal to shopType ignoring case, or index 0.
            int sel = 0;
            for (int i = 0; i < platforms.size(); i++) {
                if (TextUtils.equals(platforms.get(i).toLowerCase(Locale.ROOT),shopType.toLowerCase(Locale.ROOT))){
                    sel = i;
                }
            }
            shopTypePickerView.setSelectOptions(sel);
            shopTypePickerView.show();
        }
    }

    /**
     * Shows the warehouse selection dialog.
     */
    public void onSelectCountry() {
        // Opens the warehouse list. Picking a different warehouse updates processing time, price
        // layout, warehouse label and stock, clears the method and shipping rows, and requests the
        // default destination and method for it.
        if (null == productDetail || null == productDetail.getProductInventoryResult() || productDetail.getProductInventoryResult().size() == 0) {
            ToastHelper.warningWithicon("No available warehouses.");
            return;
        }
        // Height is the usable screen minus 88 dp, capped at 59 dp per warehouse; at density 3
        // with 3 warehouses the cap is 3 x 177 = 531 px.
        int h = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this, 88.0F);

        if (h > productDetail.getProductInventoryResult().size() * DpPxUtils.dip2px(59.0F)) {
            h = productDetail.getProductInventoryResult().size() * DpPxUtils.dip2px(59.0F);
        }
        new CommonBaseDialog(this, R.layout.dialog_product_detail_inventory) {

            @SuppressLint("SetTextI18n")
            @Override
            public void convert(BaseDialogViewHolder holder) {
                RecyclerView rv = holder.getView(R.id.recycler);
                final ProductInventoryAdapter productInventoryAdapter = new ProductInventoryAdapter(productDetail.getProductInventoryResult());
                // The adapter marks the current warehouse by areaId.
                productInventoryAdapter.setAreaId(selectProductStoreCountry == null ? "" : selectProductStoreCountry.getAreaId());
                productInventoryAdapter.bindToRecyclerView(rv);

                productInventoryAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onNoDoubleClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                        if (position >= 0 && position < productDetail.getProductInventoryResult().size()) {
                            ProductStoreInventoryPojo.DataBean bean = (ProductStoreInventoryPojo.DataBean) productDetail.getProductInventoryResult().get(position);
                            // Tapping the current warehouse does nothing.
                            if (null != selectProductStoreCountry && TextUtils.equals(bean.getAreaId(), selectProductStoreCountry.getAreaId())) {
                                return;
                            }
                            ProductDetailActivity.this.selectProductStoreCountry = bean;

                            // switchWarehouse runs first so the processing time matches the new
                            // warehouse.
                            switchWarehouse();
                            setPriceShow();
                            setNoneTextLabel(countrySelectView, selectProductStoreCountry.getAreaEn());
                            setInventory();

                            // Clear the current shipping information
                            shippingMethod = null;
                            totalShippingPriceView.setText("");
                            shippingMethodView2.setText("");
                            shippingToView.setText("");
                            String deliverTitleText = deliverTitle.getText().toString().trim();
                            if (deliverTitleText.equals(getString(R.string.label_estimated_delivery_true_time_))) {
                                deliverTimeLabelView.setText("--");
                                delivery_warning.setVisibility(View.GONE);
                            }
                            trackingInformationLabelView.setText("--");
                            shippingCostAmountLabelView.setText("--");
                            shippingCostServeLabelView.setText("--");
                            lastCostServeLabelView.setText("--");
                            if (null != productTypeStyleSelectDialog) {
                                productTypeStyleSelectDialog.updateShippingMethod("", "");
                                productTypeStyleSelectDialog.updateSelectStatus(true);
                            }
                            updateAddToCartEnabled();

                            // Asks for the default destination and method of the new warehouse.
                            mPresenter.getDefaultCountry(selectProductStoreCountry, getShippingFrom(), productDetail, CommonUtils.removeErpTag(shopType), lastSelectPosition, "");
                            dismiss();

                        }
                    }
                });
            }


        }
                .setWidthAndHeight(-1, h)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(com.cj.videoplayer.R.style.PopupWindowAnimationSlideFromBottom);
    }

    private void onShopTypeChangedStatus() {
        storeLocateLayout.setVisibility(View.GONE);
        onSelectCountryLayout.setAlpha(1.0F);
    }

    /**
     * Hands the detail to ShippingMethodActivity through a sticky event; Event(TranslateFreeBean)
     * applies sticky method events with aim 0.
     */
    public void onShippingMethod() {
        if (productDetail != null) {
            EventBus.getDefault().postSticky(new ProductDetailShippingMethodEvent(productDetail));
            ShippingMethodActivity.startActivityInstance(this, null, selectProductStoreCountry

                    , shippingMethod == null ? "" : shippingMethod.getLogisticName(), lastSelectPosition, CommonUtils.removeErpTag(shopType), selectCountry, null);
        }
    }

    public void getDefaultShippingMethod() {
        // Only while nothing is chosen, so a user's choice is never replaced.
        if (selectProductStoreCountry != null && productDetail != null && shippingMethod == null) {
            mPresenter.getDefaultCountry(selectProductStoreCountry, getShippingFrom(), productDetail, CommonUtils.removeErpTag(shopType), lastSelectPosition, "");
        }
    }

    @Override
    public void showDefaultCountryAndMethod(ProductDefaultCountryAndMethod productDefaultCountryAndMethod) {
        // Replies without a warehouse are ignored.
        if (productDefaultCountryAndMethod.getProductStoreCountry() == null) {
            return;
        }
        // A reply for a warehouse other than the selected one is dropped, so a late answer after
        // switching cannot overwrite the rows.
        if (TextUtils.equals(selectProductStoreCountry.getAreaId(), productDefaultCountryAndMethod.getProductStoreCountry().getAreaId())) {
            this.shippingMethod = productDefaultCountryAndMethod.getDefaultMethod();
            this.selectCountry = productDefaultCountryAndMethod.getDefaultCountry();
            shippingToView.setText(selectCountry.getNameEn());
            shippingMethodView2.setText(shippingMethod.getLogisticNameShow());

            if (newSupplierVersion) {
                deliverTitle.setText(getString(R.string.label_estimated_delivery_true_time_));
                delivery_warning.setVisibility(View.VISIBLE);
                deliverTimeLabelView.setText(String.format(getString(R.string.label_day_s_format), shippingMethod.getAging()));
            }
            setProcessTimeStr();
            trackingInformationLabelView.setText(getString(R.string.label_available));
            shippingCostAmountLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getPrice());
            shippingCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getFirstFreight());
            lastCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getTailFreight());
            if (productTypeStyleSelectDialog != null) {
                productTypeStyleSelectDialog.updateShippingMethod(shippingMethod.getLogisticName(), shippingMethod.getRemark());
                productTypeStyleSelectDialog.updateShopTypeView(shopType);
            }
            this.setNoneTextLabel(countrySelectView, this.selectProductStoreCountry.getAreaEn());
            setInventory();
            updateAddToCartEnabled();
            priceLayoutTop.setVisibility(View.VISIBLE);
            priceLayoutFee.setVisibility(View.VISIBLE);
            noMethodSignView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a method chosen on the shipping-method screen (aim 0): warehouse, method,
     * destination and platform all come from the event and fill every shipping row.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(TranslateFreeBean translateFreeBean) {
        if (translateFreeBean.getTranslateAim() == 0) {
            // When no method was shown yet, the variant dialog's selection is reset to
            // lastSelectPosition.
            if (TextUtils.isEmpty(shippingMethodView2.getText().toString().trim())) {
                if (productTypeStyleSelectDialog != null) {
                    productTypeStyleSelectDialog.resetSelectPosition(lastSelectPosition);
                }
            }
            // Removed so the sticky event is applied once.
            EventBus.getDefault().removeStickyEvent(translateFreeBean);
            this.selectProductStoreCountry = translateFreeBean.getShippingFrom();
            setPriceShow();
            this.shippingMethod = translateFreeBean;
            mPresenter.setLastMethod(shippingMethod.getLogisticName());
            this.selectCountry = translateFreeBean.getSelectCountry();
            mPresenter.setLastCountry(selectCountry.getId());
            shopType = translateFreeBean.getShopType();
            platformSelectView.setText(shopType);
            shippingToView.setText(selectCountry.getNameEn());
            shippingMethodView2.setText(shippingMethod.getLogisticNameShow());

            if (newSupplierVersion) {
                deliverTitle.setText(getString(R.string.label_estimated_delivery_true_time_));
                delivery_warning.setVisibility(View.VISIBLE);
                deliverTimeLabelView.setText(String.format(getString(R.string.label_day_s_format), shippingMethod.getAging()));
            }

            trackingInformationLabelView.setText(getString(R.string.label_available));
            shippingCostAmountLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getPrice());
            shippingCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getFirstFreight());
            lastCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getTailFreight());
            if (productTypeStyleSelectDialog != null) {
                productTypeStyleSelectDialog.updateShippingMethod(shippingMethod.getLogisticName(), shippingMethod.getRemark());
                productTypeStyleSelectDialog.updateShopTypeView(shopType);
            }
            this.setNoneTextLabel(countrySelectView, this.selectProductStoreCountry.getAreaEn());
            setInventory();
            updateAddToCartEnabled();
            onShopTypeChangedStatus();
            priceLayoutTop.setVisibility(View.VISIBLE);
            priceLayoutFee.setVisibility(View.VISIBLE);
            noMethodSignView.setVisibility(View.GONE);
        }
    }

    /**
     * 添加商品清单
     */
    public void goList() {
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(this);
            jumpPath = 4;
            return;
        }
        // Nothing happens while closing or before the detail loads.
        if (this.isFinishing() || this.isDestroyed() || productDetail == null) {
            return;//防止崩溃
        }
        // Wholesale and preorder open their dialogs in list mode (enter type 3); only dropship
        // needs a warehouse and the store dialog.
        if (selectType == 1) {
            if (productTypeMultiPriceDialog == null) {
                initProductMultiDialog();
            }
            productTypeMultiPriceDialog.setEnterType(3);
            productTypeMultiPriceDialog.showLabelsBottomDialog();
            return;
        } else if (selectType == 2) {
            if (productTypeMultiPreDialog == null) {
                initProductMultiPreDialog();
            }
            productTypeMultiPreDialog.setEnterType(3);
            productTypeMultiPreDialog.showLabelsBottomDialog();
            return;
        }
        if (selectProductStoreCountry == null) {
            ToastHelper.warningWithicon(getString(R.string.toast_there_is_no_shipping_warehouse_available));
            return;
        }
        // While the stores are still null the tap does nothing.
        if (productDetail != null && shoplistBeans != null) {
            showSelectStoreDialog();
        } else if (productDetail == null) {
            ToastHelper.warningWithicon(getString(R.string.suggest_product_detail_null));
            return;
        }
    }

    /**
     * Consultation needs login; jumpPath 2 resumes it in onResume.
     */
    public void onProductConsultationLayout() {
        if (productDetail != null) {
            if (UserDataManager.instance().bUserLogin()) {
                ProductCommentReplyActivity.startInstanceActivity(ProductDetailActivity.this, productDetail);
            } else {
                UserDataManager.instance().startLoginActivity(this);
                jumpPath = 2;
            }
        }
    }

    /**
     * Opens the variant dialog for the current tab. Wholesale and preorder need login, with
     * jumpPath 7 to resume, and open in mode 1; dropship opens the style dialog, creating it with
     * an empty map list if the maps have not arrived.
     */
    public void onProductStyle() {
        if (productDetail == null) return;

        if (selectType == 1) {
            if (!UserDataManager.instance().bUserLogin()) {
                jumpPath = 7;
                UserDataManager.instance().startLoginActivity(this);
                return;
            }
            if (productTypeMultiPriceDialog == null) {
                initProductMultiDialog();
            }
            productTypeMultiPriceDialog.setEnterType(1);
            productTypeMultiPriceDialog.showLabelsBottomDialog();
            return;
        } else if (selectType == 2) {
            if (!UserDataManager.instance().bUserLogin()) {
                jumpPath = 7;
                UserDataManager.instance().startLoginActivity(this);
                return;
            }
            if (productTypeMultiPreDialog == null) {
                initProductMultiPreDialog();
            }
            productTypeMultiPreDialog.setEnterType(1);
            productTypeMultiPreDialog.showLabelsBottomDialog();
            return;
        }

        if (productTypeStyleSelectDialog == null) {
            if (styleTypeMapList == null) {
                styleTypeMapList = new ArrayList<>();
            }
            initProductTypeStyleSelectDialog();
        }
        if (selectProductStoreCountry != null && productTypeStyleSelectDialog != null) {
            productTypeStyleSelectDialog.setShowCNWarehouse("1".equals(selectProductStoreCountry.getAreaId()));
        }
        if (selectProductStoreCountry == null) {
            productTypeStyleSelectDialog.setShowCNWarehouse(true);
        }
        productTypeStyleSelectDialog.showLabelsBottomDialog();
    }

    /**
     * 点击收藏商品按钮
     */
    public void onCollectProduct() {
        // The tag marks a pending collect tap that showProductDetailView replays after login.
        collectImageView.setTag(true);
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(this);
            return;
        }
        if (productDetail != null) {
            // Already collected: asks for confirmation before removing.
            if (productDetail.isbCollect() != null && productDetail.isbCollect()) {
                NormalRemindDialog.getInstance(this).initDialog(getString(R.string.common_label_my_product_cancel_like)).setClickButtonLabel("Cancel", "Delete").setCancelAble(true).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        mPresenter.delWishProductById();
                    }
                }).show();
                return;
            }
            // Collects with the push id and logs the wishlist event.
            mPresenter.collectProduct(productDetail.getID(), pushId, "");
            wishlistRecord();
        }


    }

    /**
     * Marks the product not collected and clears the pending tag.
     */
    @Override
    public void showDelWishProductSucc() {
        if (productDetail != null && collectImageView != null && !isFinishing() && !isDestroyed()) {
            productDetail.setbCollect(false);
            collectImageView.setTag(null);
            collectImageView.setImageResource(R.mipmap.common_ic_product_my_no);
            ToastHelper.normal("Deleted Successfully");
        }
    }

    /**
     * Opens the product's comment list with the current count; needs the id and the detail.
     */
    public void goProduceReviewDetail() {
        if (!TextUtils.isEmpty(productId) && productDetail != null) {
            ProductReviewsListActivity.startActivityInstance(ProductDetailActivity.this, productId, productDetail.getCommentCount());
        }
    }

    /**
     * Marks the product collected and clears the pending tag; because bCollect was just set true,
     * it then calls getAllWishlistFavNonDefault and returns.
     */
    @Override
    public void showCollectSucceed() {
        if (!isFinishing() && !isDestroyed()) {
            productDetail.setbCollect(true);
            collectImageView.setTag(null);
            collectImageView.setImageResource(productDetail.isbCollect() != null && productDetail.isbCollect() ? R.mipmap.common_ic_product_my_yes : R.mipmap.common_ic_product_my_no);
            if (productDetail.isbCollect() != null && productDetail.isbCollect()) {
                mPresenter.getAllWishlistFavNonDefault();
                return;
            }
            collectResultLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (collectResultLayout != null && collectResultView != null) {
                        collectResultLayout.setVisibility(View.VISIBLE);

                        collectResultView.setText(productDetail.isbCollect() != null && productDetail.isbCollect() ? mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_added_to_wishlist), LanguageCodeConstants.label_added_to_wishlist) : mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_cancelled), LanguageCodeConstants.label_cancelled));
                        collectResultLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (collectResultLayout != null) {
                                    collectResultLayout.setVisibility(View.GONE);
                                }
                            }
                        }, 1000);
                    }
                }
            }, 500);
        }


    }

    /**
     * Fills the video banner from the video list. Market and warehouse lists are replaced on each
     * call, the radio buttons, thumb and badge follow which kinds exist, and videos without a play
     * address get one requested. With no videos the page falls back to the image banner.
     */
    @Override
    public void setVideo(ProductDetailVideoListBean productDetailVideoListBean) {
        List<ProductDetailVideoListBean.VideoList> videoList = productDetailVideoListBean.getShowVideoList();
        showMarketVideoList = new ArrayList<>();
        showWarehouseVideoList = new ArrayList<>();
        if (videoList != null && videoList.size() > 0) {
            // Volume keys then control media volume.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            showMarketVideoList = productDetailVideoListBean.getShowMarketVideoList();
            showWarehouseVideoList = productDetailVideoListBean.getShowWarehouseVideoList();
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showWarehouseVideoList)) {
                btn_view_video_warehouse.setVisibility(View.VISIBLE);
                // Only warehouse videos: the warehouse button starts checked at 1/n with the badge
                // for the first video's type.
                if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showMarketVideoList)) {
                    btn_view_video_warehouse.setChecked(true);
                    btn_view_video_warehouse.setText(String.format(getString(R.string.label_index_hold), 1, showWarehouseVideoList.size()));
                    ProductDetailVideoListBean.VideoList showWarehouseVideo = showWarehouseVideoList.get(0);
                    if (showWarehouseVideo.getVideoType() == 3) {
                        video_warehouse_layout.setVisibility(View.VISIBLE);
                        iv_video_warehouse.setImageResource(R.mipmap.ic_product_video_ware1);
                        tv_video_warehouse.setText(getString(R.string.text_quality_inspection_video));
                    } else if (showWarehouseVideo.getVideoType() == 4) {
                        video_warehouse_layout.setVisibility(View.VISIBLE);
                        iv_video_warehouse.setImageResource(R.mipmap.ic_product_video_ware2);
                        tv_video_warehouse.setText(getString(R.string.text_packing_video));
                    }
                }
            } else {
                btn_view_video_warehouse.setVisibility(View.GONE);
                video_warehouse_layout.setVisibility(View.GONE);
            }
            // Market videos take the first pages, so their button starts checked and the badge
            // hides.
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showMarketVideoList)) {
                btn_view_video.setVisibility(View.VISIBLE);
                btn_view_video.setChecked(true);
                btn_view_video.setText(String.format(getString(R.string.label_index_hold), 1, showMarketVideoList.size()));
                btn_view_video_warehouse.setText(String.valueOf(showWarehouseVideoList.size()));
                video_warehouse_layout.setVisibility(View.GONE);
            } else {
                btn_view_video.setVisibility(View.GONE);
            }
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList())) {
                btn_view_picture.setVisibility(View.VISIBLE);
            }
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) {
                btn_film_picture.setVisibility(View.VISIBLE);
            }
            // No images: the radio group shows only when both video kinds exist.
            if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList()) && com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) {
                radio_group.setVisibility(View.GONE);
                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showMarketVideoList) && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showWarehouseVideoList)) {
                    radio_group.setVisibility(View.VISIBLE);
                }
            } else {
                radio_group.setVisibility(View.VISIBLE);
            }
            videoView.setVisibility(View.VISIBLE);
            hasVideo = true;
            videoBanner.setVideoList(videoList);
            // Each missing address is fetched; showVideoPath passes it to the banner.
            for (ProductDetailVideoListBean.VideoList data : videoList) {
                if (TextUtils.isEmpty(videoBanner.getVideoUrl(data))) {
                    getVideoPlayUrl(data.getVideoId());
                }
            }
        } else {
            // No videos: image banner with the same radio rules as showProductDetailView.
            videoBanner.setVisibility(View.GONE);
            imageBannerView.setVisibility(View.VISIBLE);
            hasVideo = false;
            btn_view_video.setVisibility(View.GONE);
            btn_view_video_warehouse.setVisibility(View.GONE);
            video_warehouse_layout.setVisibility(View.GONE);
            btn_view_picture.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList()) && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) {
                radio_group.setVisibility(View.VISIBLE);
                btn_view_picture.setVisibility(View.VISIBLE);
                btn_film_picture.setVisibility(View.VISIBLE);
                btn_view_picture.setChecked(true);
            } else {
                radio_group.setVisibility(View.GONE);
                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewAndFilmImages())) {
                    // numeric indicator style
                    imageBannerView.setBannerStyle(2);
                    if (productDetail.getNewAndFilmImages().size() == 1) {
                        oneIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
            imageBannerView.setTag(productDetail.getNewAndFilmImages());
            imageBannerView.update(productDetail.getNewAndFilmImages());
        }
    }

    /**
     * Marks the banner as waiting for an address before asking the presenter.
     */
    public void getVideoPlayUrl(String videoId) {
        videoBanner.onGetVideoUrlStatus();
        mPresenter.getVideoPath(videoId);
    }

    @Override
    public void showVideoPath(String videoId, String data) {
        videoBanner.setVideoUrl(videoId, data);
    }

    /**
     * A login event reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event != null) {
            reload();
        }
    }

    /**
     * After a payment, opens the order list for the current mode (dropship 1, wholesale 4,
     * preorder 2) and closes this screen; the sticky event is removed first so it acts once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            if (selectType == 0) {
                ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(START_ACTIVITY_INTENT, 1).navigation(ProductDetailActivity.this);
            } else if (selectType == 1) {
                ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(START_ACTIVITY_INTENT, 4).navigation(ProductDetailActivity.this);
            } else if (selectType == 2) {
                ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(START_ACTIVITY_INTENT, 2).navigation(ProductDetailActivity.this);
            }
            finish();
        }
    }

    /**
     * Negative counts read as 0; above 99 shows "99+".
     */
    @Override
    public void showConsultationTotal(int count) {
        count = Math.max(count, 0);
        if (count == 0) {
            this.productConsultationTextView2.setText("");
        } else {
            if (count > 99) {
                this.productConsultationTextView2.setText("99+");
            } else {
                this.productConsultationTextView2.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Example: 0 is blank, 42 shows "42", 1500 shows "999+".
     */
    @Override
    public void showReviewTotal(int count) {
        this.productReviewsTextView2.setText(count <= 0 ? "" : count > 999 ? "999+" : String.valueOf(count));
    }

    @Override
    public void showGoLogin() {
        UserDataManager.instance().startLoginActivity(this);
    }

    /**
     * Stores the per-area table and uses the entry for the selected warehouse's country code; with
     * no table, no warehouse or no match, and no area text yet, it asks for the type-based time
     * instead.
     */
    @Override
    public void showTimeJson(List<ProcessTimeJson> result) {
        productTimeJson = result;
        if (selectProductStoreCountry == null) {
            Logger.e("///没有发货仓");
        }
        if (selectProductStoreCountry == null || com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productTimeJson)) {
            if (TextUtils.isEmpty(processTimeStr) && selectProductStoreCountry != null) {
                mPresenter.getProductDetailProcessTimeCode(selectProductStoreCountry.getCountryCode().toUpperCase(Locale.ROOT));
            }
            return;
        }
        for (ProcessTimeJson processTimeJson : productTimeJson) {
            if (TextUtils.equals(processTimeJson.getArea().toLowerCase(Locale.ROOT), selectProductStoreCountry.getCountryCode().trim().toLowerCase(Locale.ROOT))) {
                processTimeStr = processTimeJson.getProcessingContent();
                setProcessTimeStr();
                return;
            }
        }
        if (TextUtils.isEmpty(processTimeStr) && selectProductStoreCountry != null) {
            mPresenter.getProductDetailProcessTimeCode(selectProductStoreCountry.getCountryCode().toUpperCase(Locale.ROOT));
        }
    }

    /**
     * Old supplier version only: the area text wins over the type text; with neither, the label
     * keeps what it had.
     */
    private void setProcessTimeStr() {
        if (productDetail != null && !newSupplierVersion && !TextUtils.isEmpty(processTimeStr)) {
            deliverTimeLabelView.setText(processTimeStr);
            return;
        }
        if (productDetail != null && !newSupplierVersion && !TextUtils.isEmpty(processTimeCodeStr)) {
            deliverTimeLabelView.setText(processTimeCodeStr);
            return;
        }
    }

    /**
     * Takes the first entry for the product kind: type "7" uses productType "2", every other type
     * "1".
     */
    @Override
    public void showTimeJsonCode(List<ProcessTimeJson> result) {
        codeTimeJson = result;
        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(codeTimeJson) || productDetail == null)
            return;
        for (ProcessTimeJson processTimeJson : codeTimeJson) {
            if (TextUtils.equals("7", productDetail.getPRODUCTTYPE()) && TextUtils.equals(processTimeJson.getProductType(), "2")) {
                processTimeCodeStr = processTimeJson.getProcessingContent();
                setProcessTimeStr();
                return;
            }
            if (!TextUtils.equals("7", productDetail.getPRODUCTTYPE()) && TextUtils.equals(processTimeJson.getProductType(), "1")) {
                processTimeCodeStr = processTimeJson.getProcessingContent();
                setProcessTimeStr();
                return;
            }
        }
    }

    /**
     * Counts above 99 read "99+".
     */
    @Override
    public void showCartCount(int cartCount) {
        if (cartCount > 99) {
            tv_count.setText("99+");
        } else {
            tv_count.setText(String.valueOf(cartCount));
        }
    }

    /**
     * 变体库存变化时，刷新类型选择弹窗的选择状态
     */
    @Override
    public void onVariantInventoryChangedNotifyView(boolean allSelect) {
        if (productTypeStyleSelectDialog != null) {
            productTypeStyleSelectDialog.updateSelectStatus(allSelect);
        }
    }

    /**
     * Logged in: a product with a shop id opens supplier chat with supplier and shop ids,
     * otherwise the smart agent. Guests go to the chat login screen, with the supplier id when
     * known.
     */
    public void onChat() {
        if (UserDataManager.instance().bUserLogin()) {
            if (productDetail != null && !com.cj.dropshipping.utils.CommonUtils.strIsEmpty(productDetail.getShop_id())) {
                startActivity(new Intent().setClassName(this, "com.cj.dropshipping.general.activity.chat.SupplierChatActivity")
                        .putExtra(START_ACTIVITY_INTENT, productDetail.getSupplier_id())
                        .putExtra("START_ACTIVITY_SHOP_ID", productDetail.getShop_id()));
            } else {
                ARouter.getInstance().build("/app/general/SmartAgentActivity").navigation(this);
            }
        } else {
            Intent intent = new Intent().setClassName(this, "com.cj.dropshipping.general.activity.login.ChatLoginActivity");
            if (productDetail != null && !com.cj.dropshipping.utils.CommonUtils.strIsEmpty(productDetail.getSupplier_id())) {
                intent.putExtra(START_ACTIVITY_INTENT, productDetail.getSupplier_id());
            }
            startActivity(intent);
        }
    }

    /**
     * lastSelectPosition 为 -1 时沿用上次记录的选择位置
     */
    public void getProductTranslateFree(Double weight, int position, int lastSelectPosition) {
        if (lastSelectPosition != -1) {
            this.lastSelectPosition = lastSelectPosition;
        }
        // Without a warehouse or destination no fee is requested.
        if (selectProductStoreCountry != null && selectCountry != null) {
            mPresenter.getProductTranslateFree(productDetail, selectProductStoreCountry, selectCountry,
                    "", weight, shippingMethod, CommonUtils.removeErpTag(shopType), this.lastSelectPosition, position, null);
        }
    }

    /**
     * 重置物流显示
     */
    public void resetShippingMethod() {
        totalShippingPriceView.setText("");
        shippingMethodView2.setText("");
        // The delivery label resets only while it shows the estimated-delivery title.
        if (deliverTitle.getText().toString().trim().equals(getString(R.string.label_estimated_delivery_true_time_))) {
            deliverTimeLabelView.setText("--");
            delivery_warning.setVisibility(View.GONE);
        }
        trackingInformationLabelView.setText("--");
        shippingCostAmountLabelView.setText("--");
        shippingCostServeLabelView.setText("--");
        lastCostServeLabelView.setText("--");
    }

    /**
     * 设置选择的类型
     */
    public void onShowTypeSelectResultView(String[] productTypeSelectValue2, int lastSelectPosition, int productAmount, String price) {
        // Records the variant and quantity, shows the joined attribute values with the count, and
        // derives the unit price.
        this.lastSelectPosition = lastSelectPosition;
        this.productAmount = productAmount;
        String selectValue2 = "";
        // Non-empty values are joined by "-": Red, empty, L gives "Red-L", and with 3 pieces the
        // label reads "Red-L(3)"; no values give the default label.
        for (int i = 0; i < productTypeSelectValue2.length; i++) {
            if (!TextUtils.isEmpty(productTypeSelectValue2[i])) {
                if (selectValue2.length() > 0) {
                    selectValue2 += "-" + productTypeSelectValue2[i];
                } else {
                    selectValue2 += productTypeSelectValue2[i];
                }
            }
        }
        selectTypeResultView2.setText((TextUtils.isEmpty(selectValue2) ? getString(R.string.label_default) : selectValue2) + String.format("(%d)", productAmount));
        quantityView2.setText(String.valueOf(productAmount)); // 选择的数量
        totalUnitAmount2.setText(price);
        if (productAmount <= 1)
            unitPrice2.setText(price);
        else {
            // Unit price from a "$" total: "$12.00" for 3 pieces is 12 / 3 = 4, floored at 4
            // decimals and formatted by format2DotDecimal into money_how; any other format leaves
            // it blank.
            if (!TextUtils.isEmpty(price) && price.startsWith("$")) {
                price = price.substring(1);
                if (com.cj.dropshipping.utils.CommonUtils.canParseDouble(price)) {
                    unitPrice2.setText(getString(R.string.money_how, com.cj.dropshipping.utils.CommonUtils.format2DotDecimal(MathUtils.divide(Double.parseDouble(price), productAmount, 4, RoundingMode.FLOOR))));
                } else {
                    unitPrice2.setText("");
                }
            } else {
                unitPrice2.setText("");
            }
        }
    }

    /**
     * 给出重量和运费
     */
    @Override
    public void showWeightFreeView(TranslateFreeBean bean) {
        // Shows the fee for the chosen variant. The variant dialog gets the weight only while a
        // method is chosen. A null bean means no method applies: the rows show "--", and guests
        // get a sign-in prompt in place of the price rows.
        hideLoading();
        if (productTypeStyleSelectDialog != null) {
            if (shippingMethod != null) {
                productTypeStyleSelectDialog.updateWeightView(bean, shippingMethod.getLogisticName());
            }
        }
        if (bean == null) {
            shippingMethodView2.setText("");
            shippingCostAmountLabelView.setText("--");
            shippingCostServeLabelView.setText("--");
            lastCostServeLabelView.setText("--");
            if (!UserDataManager.instance().bUserLogin()) {
                priceLayoutTop.setVisibility(View.GONE);
                priceLayoutFee.setVisibility(View.GONE);
                noMethodSignView.setVisibility(View.VISIBLE);
                // The sign-in prompt is built once; later calls reuse the text already set.
                if (TextUtils.isEmpty(noMethodSignView.getText().toString().trim())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.label_product_detail_no_method_sign_in, "Sign In"));
                    ClickableSpan clickableSpan = null;
                    String linkText = "Sign In";
                    String signInText = builder.toString();
                    clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            {
                                UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);//显示超链接的下划线
                            ds.setColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_orange));//设置超链接文字颜色
                        }
                    };
                    //给特殊位置添加文字点击事件；
                    builder.setSpan(clickableSpan, signInText.indexOf(linkText), signInText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Needed for the Sign In span to receive taps; the span covers "Sign In" to
                    // the end of the text.
                    noMethodSignView.setMovementMethod(new LinkMovementMethod());
                    noMethodSignView.setText(builder);
                }
            } else {
                priceLayoutTop.setVisibility(View.VISIBLE);
                priceLayoutFee.setVisibility(View.VISIBLE);
                noMethodSignView.setVisibility(View.GONE);
            }
        } else {
            priceLayoutTop.setVisibility(View.VISIBLE);
            priceLayoutFee.setVisibility(View.VISIBLE);
            noMethodSignView.setVisibility(View.GONE);
            if (selectCountry != null)
                shippingToView.setText(selectCountry.getNameEn());
            shippingMethodView2.setText(bean.getLogisticNameShow()); // 物流渠道
            if (newSupplierVersion) {
                deliverTitle.setText(getString(R.string.label_estimated_delivery_true_time_));
                delivery_warning.setVisibility(View.VISIBLE);
                deliverTimeLabelView.setText(String.format(getString(R.string.label_day_s_format), bean.getAging()));
            }
            setProcessTimeStr();
            trackingInformationLabelView.setText(getString(R.string.label_available));
            shippingCostAmountLabelView.setText(getString(R.string.label_dollar) + bean.getPrice());
            shippingCostServeLabelView.setText(getString(R.string.label_dollar) + bean.getFirstFreight());
            lastCostServeLabelView.setText(getString(R.string.label_dollar) + bean.getTailFreight());
        }
    }

    /**
     * Opens the tweet page with the encoded share URL and copies the same address if that fails;
     * like the other web shares it leaves out tabKey.
     */
    public void onShareTwitter() {
        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(mPresenter.getShareUrl())));
        intent.setData(Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(mPresenter.getShareUrl())));
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
            CommonUtils.copyClipBoardText("https://twitter.com/intent/tweet?url=" + Uri.encode(mPresenter.getShareUrl()));
        }
    }

    private void onShareWA() {
        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?text=" + Uri.encode(mPresenter.getShareUrl())));
        intent.setData(Uri.parse("https://api.whatsapp.com/send?text=" + Uri.encode(mPresenter.getShareUrl())));
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
            CommonUtils.copyClipBoardText("https://api.whatsapp.com/send?text=" + Uri.encode(mPresenter.getShareUrl()));
        }
    }

    private void onShareLinkedIn() {
        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(mPresenter.getShareUrl())));
        intent.setData(Uri.parse("https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(mPresenter.getShareUrl())));
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
            CommonUtils.copyClipBoardText("https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(mPresenter.getShareUrl()));
        }
    }

    /**
     * Shares through the Facebook dialog with the share URL plus tabKey; a new callbackManager is
     * made per share, and onActivityResult forwards results to it.
     */
    public void onShareFaceBook() {
        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        showLoading(this.getString(R.string.label_sharing));
        try {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(mPresenter.getShareUrl() + tabKey))
                    .build();
            ShareDialog shareDialog = new ShareDialog(this);
            // Set before showing so onActivityResult can reach it.
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    hideLoading();
                    ToastHelper.successWithicon(ProductDetailActivity.this.getString(R.string.result_share_succeed));
                }

                @Override
                public void onCancel() {
                    hideLoading();
                }

                @Override
                public void onError(FacebookException error) {
                    hideLoading();
                    ToastHelper.successWithicon(ProductDetailActivity.this.getString(R.string.result_share_fauled));
                }
            });
            shareDialog.show(content);
        } catch (Exception e) {
            hideLoading();
        }
    }

    public void onBack() {
        onBackPressed();
    }

    /**
     * isGoMain 为 1 时，返回时打开 main 界面
     */
    @Override
    public void onBackPressed() {
        if (isGoMain == 1) {
            ARouter.getInstance().build("/app/main/MainActivity").navigation(this);
        }
        super.onBackPressed();
    }

    /**
     * On return: restarts image auto-play when the video banner is hidden, refreshes the
     * consultation count, restores a price tab after a second, and resumes a login-blocked action
     * with code 1, 2 or 6.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (videoBanner.getVisibility() != View.VISIBLE) {
            imageBannerView.startAutoPlay();
        }

        if (isShowComment) {
            mPresenter.getConsultationTotal(false);
        }

        // A non-dropship tab is reselected on both bars after 1 s and its prices reloaded.
        if (selectTabPosition1 > 0) {
            typeTabLayout2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout != null) {
                        typeTabLayout.getTabAt(selectTabPosition1).select();//切换至相应的标签
                    }
                    if (typeTabLayout2 != null) {
                        typeTabLayout2.getTabAt(selectTabPosition1)
                                .select();
                    }

                    if (showSample && sampleLayout != null) {
                        sampleLayout.setVisibility(View.GONE);
                        sampleSpace.setVisibility(View.GONE);
                    }
                    tabKey = "?tabKey=shipping";
                    // Example: tabs dropship and wholesale with index 1 reload the wholesale
                    // prices and set selectType 1.
                    if (tab != null && TextUtils.equals(tab.get(selectTabPosition1), getString(R.string.label_wholesale))) {
                        tabKey = "?tabKey=wholesale";
                        boolean showHold = false;
                        for (ProductMultiPriceBean bean : cjWholesalePrice){
                            if(bean != null && !TextUtils.isEmpty(bean.getMultiPriceOri())){
                                showHold = true;
                                break;
                            }
                        }
                        multiPriceAdapter.setbShowHold(showHold);
                        multiPriceAdapter.setNewData(cjWholesalePrice);
                        selectType = 1;
                        if (showSample && sampleLayout != null && wholeSpace != null){
                            sampleLayout.setVisibility(View.VISIBLE);
                            sampleSpace.setVisibility(View.VISIBLE);
                            wholeSpace.setVisibility(View.GONE);
                        }
                    } else if (tab != null && TextUtils.equals(tab.get(selectTabPosition1), getString(R.string.label_preorder_inventory))) {
                        // Without a price list adapter it returns, leaving tabKey at shipping.
                        if (multiPriceAdapter == null) {
                            return;
                        }
                        tabKey = "?tabKey=stockUp";
                        boolean showHold = false;
                        for (ProductMultiPriceBean bean : tradePrice){
                            if(bean != null && !TextUtils.isEmpty(bean.getMultiPriceOri())){
                                showHold = true;
                                break;
                            }
                        }
                        multiPriceAdapter.setbShowHold(showHold);
                        multiPriceAdapter.setNewData(tradePrice);
                        selectType = 2;
                    }
                }
            }, 1000);
        }

        // 登录后继续之前记录的跳转
        if (jumpPath == 1) {
            // The report resumes only if login succeeded; the code is cleared either way.
            if (UserDataManager.instance().bUserLogin()) {
                ReportCenterActivity.startInstanceActivity(this, productId);
            }
            jumpPath = 0;
        } else if (jumpPath == 2) {
            jumpPath = 0;
            if (UserDataManager.instance().bUserLogin()) {
                ProductCommentReplyActivity.startInstanceActivity(this, productDetail);
            }
        } else if (jumpPath == 6) {
            jumpPath = 0;
            if (UserDataManager.instance().bUserLogin()) {
                onCartClick();
            }
        }

    }

  @Override
  protected boolean getIsNeedFixThemeBar() {
    return false;
  }

  @Override
  protected boolean getIsNeedStatusBarShade() {
    return true;
  }

  /**
   * Stops auto-play and video while the screen is hidden.
   */
  @Override
  protected void onPause() {
    super.onPause();
    imageBannerView.stopAutoPlay();
    videoBanner.pause();
  }

  /**
   * Releases both banners and stops the animation, removes this screen from the three-screen list,
   * then unregisters from EventBus.
   */
  @Override
  protected void onDestroy() {
    if (imageBannerView != null) {
      imageBannerView.releaseBanner();
    }
    if (videoBanner != null) {
      videoBanner.release();
    }
    if (lottieProgressView != null&&lottieProgressView.isAnimating()) {
      lottieProgressView.pauseAnimation();
    }
    Constants.informationActivity.remove(this);
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public static void startInstanceActivity(
          Activity activity, String productId, ViewProductHistoryBean viewProductHistoryBean) {
    startInstanceActivity(activity, productId, viewProductHistoryBean, false);
  }

  public static void startInstanceActivity(
          Activity activity, String productId, ViewProductHistoryBean viewProductHistoryBean, String pushId) {
    startInstanceActivity3(activity, productId, viewProductHistoryBean,false, pushId);
  }

  /**
   * Marks entry from a product list and passes the store flag.
   */
  public static void startInstanceActivityFromStoreActivity(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,boolean bFromPorductListActivity) {
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra("START_ACTIVITY_INTENT_ENTER_FROM_TH_PRODUCT_LIST",true)
                      .putExtra("FROM_STORE_ACTIVITY",bFromPorductListActivity);
      activity.startActivity(intent);
    }
  }

  public static void startInstanceActivity(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame) {
    startInstanceActivity(activity, productId, viewProductHistoryBean, closeMineSelfWhenOpenSame, null);
  }

  /**
   * Each start method does nothing for an empty id, and saves the given history bean before
   * starting.
   */
  public static void startInstanceActivity(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame,
          String pushId) {
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra("KEY_PUSH_ID", pushId)
                      .putExtra("START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME", closeMineSelfWhenOpenSame);

      activity.startActivity(intent);
    }
  }

  /**
   * Adds the bundle2 flag, which becomes bRecord on the new screen.
   */
  public static void startInstanceActivity2(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame,
          boolean bundle2Flag,
          String pushId) {
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra(START_ACTIVITY_INTENT_BUNDLE2, bundle2Flag)
                      .putExtra("KEY_PUSH_ID", pushId)
                      .putExtra("START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME", closeMineSelfWhenOpenSame);

      activity.startActivity(intent);
    }
  }

  /**
   * Marks the product safe with is_safe_product, so the new screen skips the login gate.
   */
  public static void startInstanceActivity3(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame,
          boolean bundle2Flag,
          String pushId) {
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra("is_safe_product", true)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra(START_ACTIVITY_INTENT_BUNDLE2, bundle2Flag)
                      .putExtra("KEY_PUSH_ID", pushId)
                      .putExtra("START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME", closeMineSelfWhenOpenSame);

      activity.startActivity(intent);
    }
  }

  /**
   * Passes a recommendation id that the new screen sends with its cart requests.
   */
  public static void startInstanceActivity3(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame,
          String recommendationId) {
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra("KEY_RECOMMENDATION_ID", recommendationId)
                      .putExtra("START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME", closeMineSelfWhenOpenSame);

      activity.startActivity(intent);
    }
  }

  /**
   * START_FOR_SPLASH_SCHEME 1 makes back open the main screen.
   */
  public static void startActivityInstanceForSplash(
          Activity activity, String productId) {
    if (!TextUtils.isEmpty(productId)) {
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra("START_FOR_SPLASH_SCHEME", 1)
                      .putExtra(START_ACTIVITY_INTENT, productId);
      activity.startActivity(intent);
    }
  }

  /**
   * Jumps to the first normal image: showPicture on the video banner, else item 1 of the image
   * banner's pager.
   */
  public void onPictureViewBtnClick(View view) {
    if (productDetail == null) return;
    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList())) return;

    if (hasVideo) {
      videoBanner.showPicture();
    } else {
      ((BannerViewPager) imageBannerView.findViewById(R.id.bannerViewPager)).setCurrentItem(1);
    }
    btn_view_picture.setChecked(true);
  }

  /**
   * Jumps to the first film image: after videos and images in the video banner (2 videos + 5
   * images = page 7), or item 1 plus the image count in the image banner.
   */
  public void onPictureFilmViewBtnClick(View view) {
    if (productDetail == null) return;
    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) return;

    if (hasVideo) {
      videoBanner.showPicturePosition(productDetail.getNewImgList().size() + videoBanner.getVideo().size());
    } else {
      ((BannerViewPager) imageBannerView.findViewById(R.id.bannerViewPager))
              .setCurrentItem(1+ productDetail.getNewImgList().size());
    }
    btn_film_picture.setChecked(true);
  }

  /**
   * Returns to the first market video and plays it, resetting its label to 1/n.
   */
  public void onVideoViewBtnClick(View view) {
    if (productDetail == null) return;
    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewAndFilmImages())) return;
    btn_view_video.setChecked(true);
    btn_view_video.setText(String.format(getString(R.string.label_index_hold), 1, showMarketVideoList.size()));
    videoBanner.showVideo();
    videoBanner.play();
  }

  /**
   * Lists which media kinds exist: market video, warehouse video, images and film images.
   */
  public void onHIntBtnClick(View view) {
    if (productDetail == null) return;
    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewAndFilmImages())) return;

    ProductVideoImgDialog.getInstance(this)
                    .initDialog("")
                    .setContent(!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showMarketVideoList),
                            !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showWarehouseVideoList),
                            !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList()),
                            !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages()))
                    .show();
  }

  /**
   * Opens the main screen's cart tab (index 3), passing selectType through a sticky
   * HomeActionEvent; guests log in first with jumpPath 6.
   */
  public void onCartClick() {
    if (UserDataManager.instance().bUserLogin()) {
      EventBus.getDefault().postSticky(new HomeActionEvent(CartProductNewFragment.class.getName(), this.selectType));
      ARouter.getInstance().build("/app/main/MainActivity").withInt("TAB_INDEX", 3).navigation();
    } else {
      UserDataManager.instance().startLoginActivity(this);
      jumpPath = 6;
    }
  }

  /**
   * Adds to the cart by mode: wholesale and preorder open their dialogs in mode 2; dropship opens
   * the style dialog, whose confirm adds the chosen variant as type 1 with productAmount. Guests
   * log in first with jumpPath 3.
   */
  public void onAddToCartClick() {
    if (!UserDataManager.instance().bUserLogin()) {
      UserDataManager.instance().startLoginActivity(this);
      jumpPath = 3;
      return;
    }
    if (productDetail == null) return;
    if (selectType == 1) {
      if (productTypeMultiPriceDialog == null) {
        initProductMultiDialog();
      }
      productTypeMultiPriceDialog.setEnterType(2);
      productTypeMultiPriceDialog.showLabelsBottomDialog();
    } else if (selectType == 2) {
      if (productTypeMultiPreDialog == null) {
        initProductMultiPreDialog();
      }
      productTypeMultiPreDialog.setEnterType(2);
      productTypeMultiPreDialog.showLabelsBottomDialog();
    } else {
      if (productTypeStyleSelectDialog == null) {
        if (styleTypeMapList == null) {
          styleTypeMapList = new ArrayList<>();
        }
        initProductTypeStyleSelectDialog();
      }
      productTypeStyleSelectDialog.showLabelsBottomDialog(
              true,
              new ProductTypeStyleSelectDialog.ItemClickListener() {
                @Override
                public void onConfirmItemClick() {
                    if (!UserDataManager.instance().bUserLogin()) {
                        UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                        return;
                    }
                  // An out-of-range variant index adds nothing.
                  if (lastSelectPosition >= 0
                          && lastSelectPosition < productDetail.getStanProducts().size()) {
                    ProductDetailBean.ResultBean.StanProductsBean bean =
                            productDetail.getStanProducts().get(lastSelectPosition);
                    if (bean == null) return;
                    SaveShopCartRequest request = new SaveShopCartRequest();
                    request.setProductId(productId);
                    request.setType(1);
                    SaveShopCartRequest.BeanInfo beanInfo = new SaveShopCartRequest.BeanInfo();
                    beanInfo.setQuantity(productAmount);
                    beanInfo.setId(bean.getID());
                    List<SaveShopCartRequest.BeanInfo> vidListParams = new ArrayList<>(1);
                    vidListParams.add(beanInfo);
                    request.setVidListParams(vidListParams);
                    mPresenter.addToCart(request, recommendationId);
                  }
                }
              });
    }
  }

  /**
   * Forwards results to the Facebook callback once a share was started.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (callbackManager != null) {
          callbackManager.onActivityResult(requestCode, resultCode, data);
      }
      super.onActivityResult(requestCode, resultCode, data);
  }

    private void updateAddToCartEnabled() {
      addToCart.setEnabled(true);
  }

  /**
   * Selected warehouse, read by the dialogs.
   */
  public ProductStoreInventoryPojo.DataBean getProductSelectStoreCountry() {
    return selectProductStoreCountry;
  }

  /**
   * Per-variant stock for the selected warehouse, or null without one.
   */
  public List<ProductStoreInventoryPojo.DataBean> getVariantStoreCountryList() {
    if (selectProductStoreCountry != null) {
      return mPresenter.getVariantStoreInventory(selectProductStoreCountry, true);
    }
    return null;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Drop the saved state so the activity is not restored from it
    outState.clear();
  }

  /**
   * Shows the agent avatar and animation for an online agent with an avatar. Guests and offline or
   * missing agents get the plain icon, and products with isbSupport keep their contact icon; an
   * online agent without an avatar leaves the icons unchanged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(ChatAgentProductEvent event) {
    showAgent = false;
    if (!UserDataManager.instance().bUserLogin()) {
      messageImage2View.setVisibility(View.GONE);
      lottieProgressView.setVisibility(View.GONE);
      lottieProgressView.pauseAnimation();
      messageImageView.setVisibility(View.VISIBLE);
      return;
    }
    if (event != null) {
      ChatAgentInfo agentInfo = event.getAgentInfo();
      if (productDetail != null && productDetail.isbSupport()) return;
      if (agentInfo != null) {
        if (agentInfo.isOnline()) {
          if (!TextUtils.isEmpty(agentInfo.getAvatar())) {
            showAgent = true;
            ImageLoader.loadOssCircleImage(this, agentInfo.getAvatar(), messageImage2View);
            messageImage2View.setVisibility(View.VISIBLE);
            lottieProgressView.setVisibility(View.VISIBLE);
            lottieProgressView.playAnimation();
            messageImageView.setVisibility(View.GONE);
          }
        } else {
          messageImage2View.setVisibility(View.GONE);
          lottieProgressView.setVisibility(View.GONE);
          lottieProgressView.pauseAnimation();
          messageImageView.setVisibility(View.VISIBLE);
        }
      } else {
        messageImage2View.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);
        lottieProgressView.pauseAnimation();
        messageImageView.setVisibility(View.VISIBLE);
      }
    }

  }

  /**
   * Bridge object exposed to the description page as AndroidInterface.
   */
  public class  WebAppInterface {
    Context mContext;


    WebAppInterface(Context c) {
      mContext = c;
    }

    /**
     * Called by the injected click handler with the image address and opens the preview; methods
     * called from JavaScript run on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    public void onImageClicked(String imageUrl) {
      ImagePreviewActivity.startImagePreviewActivity(ProductDetailActivity.this, imageUrl, "", true);
    }
    private void downloadImage(String imageUrl) {
      new DownloadImageTask().execute(imageUrl);
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
      @Override
      protected Bitmap doInBackground(String... urls) {
        String imageUrl = urls[0];
        Bitmap bitmap = null;
        try {
          bitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
        } catch (Exception e) {
          e.printStackTrace();
        }
        return bitmap;
      }

      @Override
      protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
          // 保存图片到相册
          saveImage(bitmap);
        }
      }

      private void saveImage(Bitmap bitmap) {
        // 保存图片到相册
        String savedImageURL = MediaStore.Images.Media.insertImage(
                mContext.getContentResolver(),
                bitmap,
                "Downloaded Image",
                "Image downloaded from WebView"
        );
        if (savedImageURL != null) {
          // 图片保存成功
          Toast.makeText(mContext, "Image saved to gallery", Toast.LENGTH_SHORT).show();
        } else {
          // 图片保存失败
          Toast.makeText(mContext, "Failed to save image", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
}
