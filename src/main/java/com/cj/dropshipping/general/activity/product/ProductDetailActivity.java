package com.cj.dropshipping.general.activity.product;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductTabAdapter;
import com.cj.dropshipping.dataCore.adapter.product.RelatedAndHistoryProductAdapter;
import com.cj.dropshipping.dataCore.adapter.product.SelectStoreAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProcessTimeJson;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPreDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPriceDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeSamplePriceDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.facebook.CallbackManager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.dataCore.event.VideoStatusStopEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.widget.CustomRatingBarShow;

import org.greenrobot.eventbus.EventBus;

/**
 * Product detail screen. It reads the product id from the launch extra or from a
 * "/product/details/" deep link, and requires login unless the product is marked safe.
 */
public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    private static final String KEY_FROM_STORE_ACTIVITY = "FROM_STORE_ACTIVITY";
    private static final String KEY_PUSH_ID = "KEY_PUSH_ID";
    private static final String KEY_RECOMMENDATION_ID = "KEY_RECOMMENDATION_ID";
    public static final String PRODUCT_COUNTRY_CHINA = "CH";
    public static final String PRODUCT_COUNTRY_THAILAND = "TH";
    public static final String PRODUCT_COUNTRY_USA = "US";
    public static final String START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME = "START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME";
    public static final String START_ACTIVITY_INTENT_ENTER_FROM_TH_PRODUCT_LIST = "START_ACTIVITY_INTENT_ENTER_FROM_TH_PRODUCT_LIST";

    RecyclerView actList;
    TextView actView;
    private SelectStoreAdapt adapter;
    View addResultLayout;
    TextView addToCart;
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
    private List<ProductMultiPriceBean> cjWholesalePrice;
    ImageView closeImgView;
    View cnLayout;
    View cnPriceLayout;
    private List<ProcessTimeJson> codeTimeJson;
    ImageView collectImageView;
    ImageView collectResultImageView;
    View collectResultLayout;
    TextView collectResultView;
    TextView comma1;
    CustomRatingBarShow commentRatingBar1View;
    private CommonBaseDialog commonBaseDialog;
    TextView countView;
    TextView countrySelectView;
    private List<TranslateFreeBean> data;
    TextView deliverTimeLabelView;
    TextView deliverTitle;
    ImageView delivery_warning;
    WebView descriptionWebView;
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
    private View inflate;
    private int isGoMain;
    private boolean isShowComment;
    ImageView iv_supplier;
    ImageView iv_video_warehouse;
    private int jumpPath;
    View lastCostLayout;
    TextView lastCostServeLabelView;
    private int lastSelectPosition;
    View listCountLayout;
    TextView listCountView;
    TextView listLabelView;
    TextView listView;
    TextView listView2;
    private boolean loadFilmImg;
    LottieAnimationView lottieProgressView;
    private RelatedAndHistoryProductAdapter mAdapter;
    TextView materialView;
    ImageView messageImage2View;
    ImageView messageImageView;
    TextView messageLabelView;
    private ProductMultiPriceAdapter multiPriceAdapter;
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
    private List<String> platforms;
    private int previous;
    View priceLayoutFee;
    View priceLayoutTop;
    View priceNow2RemindImageView;
    View priceNowLayout;
    View priceNowRemindImageView;
    RecyclerView priceRecycler;
    View priceWholeLayout;
    TextView privateProductTipsView;
    private String processTimeCodeStr;
    private String processTimeStr;
    private String productAction;
    private int productAmount;
    TextView productAttributesView;
    View productConsultationLayout;
    TextView productConsultationTextView2;
    ProductDetailBean.ResultBean productDetail;
    private String productId;
    TextView productNameView;
    TextView productPriceView;
    View productReviewsLayout;
    TextView productReviewsTextView2;
    View productStyleTypeLayout;
    private List<ProcessTimeJson> productTimeJson;
    private ProductTypeMultiPreDialog productTypeMultiPreDialog;
    private ProductTypeMultiPriceDialog productTypeMultiPriceDialog;
    private ProductTypeSamplePriceDialog productTypeSamplePriceDialog;
    private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;
    private String pushId;
    TextView quantityView2;
    TextView rPrice;
    View radio_group;
    private String recommendationId;
    SmartRefreshLayout refreshLayout;
    NestedScrollView refreshScrollView;
    NoNestedRecyclerView relatedRecyclerView;
    LinearLayout releatedIndicatorLayout;
    ImageView reportView;
    RelativeLayout rl_tabLayout2;
    View sampleLayout;
    View sampleSpace;
    private Rect scrollBounds;
    private CountryBean selectCountry;
    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;
    private ProductListMineStoreBean.ResultBean.ShoplistBean selectShop;
    private int selectTabPosition1;
    private int selectType;
    TextView selectTypeResultView2;
    ImageView shareView;
    TextView shippingCostAmountLabelView;
    TextView shippingCostServeLabelView;
    private TranslateFreeBean shippingMethod;
    LinearLayout shippingMethodLayout;
    TextView shippingMethodView2;
    View shippingPriceLine;
    TextView shippingToView;
    TextView shopName;
    private OptionsPickerView shopTypePickerView;
    private List<ProductListMineStoreBean.ResultBean.ShoplistBean> shoplistBeans;
    LinearLayout shoppingToLayout;
    private boolean showAgent;
    private boolean showSample;
    ImageView skuImgView;
    TextView skuView;
    View spaceView;
    LinearLayout storeLocateLayout;
    TextView storeLocateView;
    private List<LinkedHashMap<String, String>> styleTypeMapList;
    LinearLayout supplierBottomInfoLayout;
    LinearLayout supplierBottomInfoLayout2;
    LinearLayout supplierLayout;
    TextView supplierName;
    private String supplierShopId;
    TextView supplierSkip;
    View supplierSpace;
    View supplierView;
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
    private ViewSkeletonScreen viewSkeletonScreen;
    ViewStub view_steb_webview;
    TextView webViewErrorView;
    View wholeSpace;
    TextView yearDot;
    TextView yearTitle;
    TextView yearTitle2;
    private String tabKey = "";
    private List<ProductDetailVideoListBean.VideoList> showMarketVideoList = new ArrayList<>();
    private List<ProductDetailVideoListBean.VideoList> showWarehouseVideoList = new ArrayList<>();
    private String shopType = "Shopify";
    private int selectTabPosition = 0;
    /**
     * Computed once when the activity is created. It is true for a user who is not a safe user or
     * is not logged in. A login that happens while this screen is open does not change it.
     */
    private boolean goServicePage = !SPHelper.getSpHelper().getBSafeUser() || !UserDataManager.instance().bUserLogin();
    private boolean hasVideo = false;
    private int[] rightImageViewLocation = new int[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_producr_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Defaults to false. When true, the login check below is skipped.
        boolean booleanExtra = getIntent().getBooleanExtra("is_safe_product", false);
        Uri data = getIntent().getData();
        // Only the path is checked, not the query string, so "from=pod" counts only when it
        // appears in the path itself. A match lets a logged-out user open the screen, just like
        // the "is_safe_product" extra.
        if (data != null && data.getPath().contains("from=pod")) {
            booleanExtra = true;
        }
        // The normal launch path supplies the id as an extra. The deep-link parsing below is used
        // only when this is empty.
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        // Fall back to the product id carried in a deep link path
        if (TextUtils.isEmpty(productId)) {
            Uri intentData = getIntent().getData();
            if (intentData != null) {
                // Runs only when the id comes from a deep link, and always before the login check
                // below.
                UserDataManager.instance().initUserDataInfo();
                String path = intentData.getPath();
                // Takes the id from the text after the prefix and cuts it at the first "?". For
                // example, "/product/details/123" gives "123" and "/product/details/123?x=1" also
                // gives "123". Paths with any other prefix leave productId empty, and the check
                // further down then closes the screen.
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
        // A logged-out user on a product that is not marked safe goes to login instead, with the
        // product id passed along. Returning here skips the activity-stack bookkeeping and the
        // EventBus registration, so there is nothing to undo later.
        if (!UserDataManager.instance().bUserLogin() && !booleanExtra) {
            ARouter.getInstance().build("/account/LoginActivity")
                    .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                    .withString("product_id", productId)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            finish();
            return;
        }
        // Keeps at most three of these screens in the shared list. When three are already open,
        // the oldest is finished and dropped before this one is added. For example, with A, B and
        // C open, opening D leaves B, C and D. Each launch removes only one entry.
        if (Constants.informationActivity.size() >= 3) {
            Constants.informationActivity.get(0).finish();
            Constants.informationActivity.remove(0);
        }
        Constants.informationActivity.add(this);
        pushId = getIntent().getStringExtra(KEY_PUSH_ID);
        recommendationId = getIntent().getStringExtra(KEY_RECOMMENDATION_ID);
        isGoMain = getIntent().getIntExtra("START_FOR_SPLASH_SCHEME", 0);
        bRecord = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE2, false);

        productAction = getIntent().getStringExtra("productAction");
        // The event is sticky, so video players that subscribe after this point still receive the
        // stop request when coming from the product list.
        if (!TextUtils.isEmpty(productAction) && TextUtils.equals(productAction, "list")) { // 从商品列表进入
            EventBus.getDefault().postSticky(new VideoStatusStopEvent());
        }

        // This check comes after the deep-link fallback, so a screen with no id from either the
        // extra or the link closes before any view, presenter or EventBus setup.
        if (TextUtils.isEmpty(productId)) {//参数异常
            finish();
            return;
        }
        findView();
        recordEvent();
        mPresenter.setbRecord(bRecord);
        // Registration happens only after every early return above, so a screen closed by the
        // login or id checks is never registered.
        EventBus.getDefault().register(this);
        // These supplier and rating views are looked up here, after findView() and before
        // initViews() and initData() run.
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
        initViews();
        initData();
        // Uses the dropshipping module's SPHelper, written out in full because the imported
        // SPHelper is a different class from the common module.
        mPresenter.setLastSaveCountry(com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getShippingToCountry());
        webViewStub();
        // goServicePage is true for logged-out or non-safe users, and for them the supplier link
        // stays hidden.
        if (goServicePage) {
            supplierSkip.setVisibility(View.GONE);
        }
    }
}
