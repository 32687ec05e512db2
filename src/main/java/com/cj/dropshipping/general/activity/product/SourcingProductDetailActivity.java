/*
 * Shows the details of one sourcing product. It reads a product id from the launching intent and
 * asks the presenter to load it behind a skeleton placeholder. When the presenter calls back, it
 * fills in the name, price, an image or video banner and the wishlist icon, then requests related
 * products for a three-column grid. The second tab swaps that grid to the presenter's view
 * history, and selectTabPosition decides whether a late related-products result may replace what
 * is shown. Wishlist state lives on the loaded product bean and is flipped locally after each
 * successful collect call, while banner playback follows the activity's resume, pause and destroy
 * callbacks.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.RelatedProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingProdcutDetailBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.dialog.owned.SourcingProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.SourcingProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.SourcingProductDetailAppPresenter;
import com.cj.dropshipping.view.video.VideoBanner;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * 待货源详情
 */
@Deprecated
public class SourcingProductDetailActivity extends BaseWithErrorViewActivity<SourcingProductDetailAppPresenter> implements SourcingProductDetailContract.View {

    @BindView(R.id.imageBannerView)
    Banner imageBannerView;
    @BindView(R.id.videoBannerView)
    VideoBanner videoBanner;
    @BindView(R.id.emptyBannerView)
    ImageView emptyBannerView;

    @BindView(R.id.btn_view_picture)
    RadioButton btn_view_picture;
    @BindView(R.id.btn_view_video)
    RadioButton btn_view_video;

    @BindView(R.id.collectResultLayout)
    View collectResultLayout;
    @BindView(R.id.collectResultView)
    TextView collectResultView;
    @BindView(R.id.collectResultImageView)
    ImageView collectResultImageView;

    @BindView(R.id.collectImageView)
    ImageView collectImageView;
    @BindView(R.id.productNameView)
    TextView productNameView;
    @BindView(R.id.productPriceView)
    TextView productPriceView;
    @BindView(R.id.refreshScrollView)
    NestedScrollView refreshScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.titleStatusBarLayout)
    View titleStatusBarLayout;
    @BindView(R.id.titleLineView)
    View titleLineView;
    @BindView(R.id.spaceView)
    View spaceView;
    @BindView(R.id.backView)
    ImageView backView;

    @BindView(R.id.typeSelectLayout)
    View typeSelectLayout;
    @BindView(R.id.typeSelectView)
    TextView typeSelectView;
    @BindView(R.id.sourcingAddView)
    TextView sourcingAddView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.relatedRecyclerView)
    RecyclerView relatedRecyclerView;

    /**
     * Record flag read from the second intent extra, false when absent, and handed to the
     * presenter before the first load.
     */
    private boolean bRecord;
    private RelatedProductAdapter relatedProductAdapter;
    private SourcingProductTypeStyleSelectDialog sourcingTypeDialog;
    /**
     * Loaded product, null until the first successful detail callback; the collect, video check
     * and type-select handlers all read it.
     */
    private SourcingProdcutDetailBean.ResultBean.ProductBean sourcingProductDetail;
    private String sourcingProductId;
    private Rect scrollBounds;
    /**
     * When true, tapping a related product finishes this screen before opening the next one, so
     * detail screens do not pile up on the back stack.
     */
    private boolean bCloseMineselfWhenOpenSameProduct = false;
    /**
     * Index of the visible tab, 0 for related products and any other value for history; it blocks
     * reselecting the same tab and filters late related-product results.
     */
    private int selectTabPosition = 0;
    /**
     * Intent extra key under which the close-on-open flag travels between instances of this
     * screen.
     */
    public final static String START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME = "START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME";

    /**
     * Skeleton overlay created by each reload call and hidden by the detail or error callback that
     * follows.
     */
    private ViewSkeletonScreen viewSkeletonScreen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sourcing_product_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // With no id there is nothing to load, so the screen closes before the presenter or views
        // are touched.
        sourcingProductId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        bRecord = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE2,false);
        if (TextUtils.isEmpty(sourcingProductId)) {
            finish();
            return;
        }
        // The presenter needs the id and record flag before reload fires the detail request.
        mPresenter.setProductId(sourcingProductId);
        mPresenter.setbRecord(bRecord);
        bCloseMineselfWhenOpenSameProduct = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME, false);

        // The add button stays hidden until details arrive; reload hides it again on every retry.
        this.sourcingAddView.setVisibility(View.GONE);

        initViews();

        reload();
    }

    private void initViews() {
        initScrollViews();

        // The adapter starts empty and holds ViewProductHistoryBean items for both tabs, so
        // related products are converted before they are shown.
        relatedProductAdapter = new RelatedProductAdapter(new ArrayList<>());
        relatedRecyclerView.setLayoutManager(new GridLayoutManager(SourcingProductDetailActivity.this, 3));
        relatedRecyclerView.setAdapter(relatedProductAdapter);
        relatedProductAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // finish only marks this screen to close; the startActivity call below still runs
                // from this activity and opens the next screen.
                if (bCloseMineselfWhenOpenSameProduct) {
                    finish();
                }
                // Opens the tapped item as a new instance of this screen with the close flag set,
                // so that instance also closes itself on its next related tap, and saves the item
                // to sourcing view history.
                startActivityInstance(SourcingProductDetailActivity.this, relatedProductAdapter.getData().get(position).getId(), relatedProductAdapter.getData().get(position), true);
            }
        });

        initBanner();
        changeTabViewUnderLineWidth();

        // Selected and unselected tabs share text size 14, so selection does not change the label
        // size.
        TabViewHelper
                .getInstance(tabLayout)
                .setSelectTextSize(14)
                .setUnSelectTextSize(14)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int position) {
                        // Reselecting the current tab does nothing, which avoids a duplicate
                        // request.
                        if (position == selectTabPosition) return;
                        selectTabPosition = position;
                        if (position == 0) {
                            // Tab 0 fetches related products again; the list arrives later through
                            // showRelatedProductList.
                            mPresenter.getRelatedProductList();
                        } else {
                            // Other tabs show the presenter's stored history at once, with no
                            // request.
                            relatedProductAdapter.setNewData(mPresenter.getViewProductHistoryBeanList());
                        }
                    }
                })
                .setTabString(getResources().getStringArray(R.array.tabsProductDetailActivity))
                .build();
    }

    private void initScrollViews() {
        scrollBounds = new Rect();
        refreshScrollView.getHitRect(scrollBounds);
        refreshScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling past one title bar height makes the bar opaque, with a divider and the
                // normal back icon, and shows the status bar strip. At or above that height it
                // turns transparent again. For a 48px bar, scrollY 49 is opaque and 48 is
                // transparent.
                if (scrollY > getResources().getDimensionPixelOffset(R.dimen.title_bar_height)) {
                    titleStatusBarLayout.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundColor(ContextCompat.getColor(SourcingProductDetailActivity.this, R.color.color_white));
                    titleLineView.setVisibility(View.VISIBLE);
                    backView.setImageResource(R.mipmap.ic_back);
                    // In night mode the spacer and status bar are also recolored, here and in the
                    // transparent branch below.
                    if (ThemeDarkUtils.isNightMode(SourcingProductDetailActivity.this)) {
                        spaceView.setBackgroundResource(R.color.color_white);
                        StatusBarUtils.modifyStatusBarOrange(getWindow(), ContextCompat.getColor(SourcingProductDetailActivity.this, R.color.color_white));
                    }
                } else {
                    titleStatusBarLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                    titleLineView.setVisibility(View.GONE);
                    backView.setImageResource(R.mipmap.ic_product_back);
                    if (ThemeDarkUtils.isNightMode(SourcingProductDetailActivity.this)) {
                        spaceView.setBackgroundColor(Color.WHITE);
                        StatusBarUtils.modifyStatusBarOrange(getWindow(), ContextCompat.getColor(SourcingProductDetailActivity.this, R.color.white));
                    }
                }
            }
        });
    }

    /**
     * TabLayout未选项下划线宽度修复
     */
    private void changeTabViewUnderLineWidth() {
        // Posted so the underline change runs on a later pass of the message queue, after the tabs
        // exist; the null check covers views that were unbound before it runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    ViewUtils.changeTabViewUnderLineWidth(tabLayout, 15, 15);
                }
            }
        });
    }

    private void initBanner() {
        // INVISIBLE keeps the banner's layout space while showSourcingProductDetailView decides
        // between images and video.
        imageBannerView.setVisibility(View.INVISIBLE);
        // Pictures slide every 3000 ms while auto-play runs.
        imageBannerView.setDelayTime(3000);
        imageBannerView.setIndicatorGravity(7);
        TextView num_indicator = imageBannerView.findViewById(R.id.numIndicator);
        num_indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        imageBannerView.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The path is cast to String, so the banner list must hold image URL strings; each
                // image is requested at half the screen width and 350dp high.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                moudle.cj.common.utils.ImageLoader.loadOssImageWithNoLoadingImage(SourcingProductDetailActivity.this, (String) path, imageView, DpPxUtils.getWidth(SourcingProductDetailActivity.this) / 2, DpPxUtils.dip2px(SourcingProductDetailActivity.this, 350));
            }
        });
        imageBannerView.setBannerStyle(BannerConfig.NUM_INDICATOR);
        // Keeps three pages on each side of the current one in memory.
        imageBannerView.setOffscreenPageLimit(3);
        // Starts with no pictures; update later supplies the list.
        imageBannerView.start();

        videoBanner.setVisibility(View.GONE);
    }

    /**
     * 初始化视频BANNER
     */
    private void initVideoBanner() {
        // Runs only for products with a video URL, just before the banner receives its pictures
        // and video.
        this.videoBanner.init();
        this.videoBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 counts as the video page and any later page as a picture, so swiping
                // keeps the two radio buttons in step.
                if (i == 0) {
                    btn_view_video.setChecked(true);
                } else {
                    btn_view_picture.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void reload() {
        // The request goes out first; its result returns through showSourcingProductDetailView or
        // showError, both of which hide the skeleton made here.
        mPresenter.getSourcingProductDetail(sourcingProductId);
        viewSkeletonScreen = Skeleton.bind((View) findViewById(R.id.refreshLayout))
                .load(R.layout.activity_producr_detail_source_skeleton)
                .duration(1000)
                .shimmer(false)
                .color(R.color.shimmer_color)
                .angle(30)
                .show();
        // The title and add button are hidden while the skeleton covers the content.
        titleLayout.setVisibility(View.GONE);
        sourcingAddView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        super.showError();
        // The title bar comes back on error so the back button is reachable again.
        titleLayout.setVisibility(View.VISIBLE);
        // Safe to call here because reload, which initEventAndData always runs before any request,
        // has already created the skeleton.
        viewSkeletonScreen.hide();
    }

    @Override
    public void showSourcingProductDetailView(SourcingProdcutDetailBean.ResultBean.ProductBean bean) {
        // A null bean is handled the same way as a failed load.
        if (bean == null) {
            showError();
            return;
        }
        this.sourcingProductDetail = bean;
        sourcingAddView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        viewSkeletonScreen.hide();
        // A product without variants has no style to pick, so the type selector is hidden.
        if (this.sourcingProductDetail.getStanProducts() == null || this.sourcingProductDetail.getStanProducts().size() == 0) {
            typeSelectLayout.setVisibility(View.GONE);
        }

        setNoneTextLabel(productNameView, this.sourcingProductDetail.getEnglish());
        // The price is shown after the dollar label string.
        setNoneTextLabel(productPriceView, getString(R.string.label_dollar) + this.sourcingProductDetail.getPrice());

        // Pictures come from each variant's big image, in order. For example, three variants give
        // three slides. Only when there are no variants does the product's own big image serve as
        // the single slide, and if that is empty too the placeholder image is shown.
        List<String> picturesUrls = new ArrayList<>();
        if (bean.getStanProducts() != null) {
            for (SourcingProdcutDetailBean.ResultBean.ProductBean.StanProductsBean stanProductsBean : bean.getStanProducts()) {
                picturesUrls.add(stanProductsBean.getBigImg());
            }
        }
        if (picturesUrls.size() == 0) {
            if (!TextUtils.isEmpty(this.sourcingProductDetail.getBigImg())) {
                picturesUrls.add(this.sourcingProductDetail.getBigImg());
            }
        }
        if (picturesUrls.size() == 0) {
            emptyBannerView.setVisibility(View.VISIBLE);
        }
        // With a video URL, the video banner gets the pictures plus the video and both toggle
        // buttons appear. Otherwise the image banner takes the pictures and the buttons are
        // hidden.
        if (bHaveVideo()) {
            videoBanner.setVisibility(View.VISIBLE);
            this.initVideoBanner();
            videoBanner.setImageList(picturesUrls);
            btn_view_picture.setVisibility(View.VISIBLE);
            btn_view_video.setVisibility(View.VISIBLE);

            imageBannerView.setVisibility(View.INVISIBLE);
            // The video is wrapped in a VideoList carrying only the sourcing URL; setUp comes
            // after both pictures and video are set.
            ProductDetailVideoListBean.VideoList videoList = new ProductDetailVideoListBean.VideoList();
            videoList.setSourcingUrl(this.sourcingProductDetail.getVideoUrl());
            videoBanner.setVideo(videoList);
            videoBanner.setUp();
        } else {
            btn_view_picture.setVisibility(View.INVISIBLE);
            btn_view_video.setVisibility(View.INVISIBLE);
            imageBannerView.setVisibility(View.VISIBLE);
            imageBannerView.update(picturesUrls);
        }

        // "0" means not in the wishlist and any other value means it is; the result is stored on
        // the bean as a boolean that showCollectSucceed later flips.
        if (this.sourcingProductDetail.getIsCollect().equals("0")) {
            this.sourcingProductDetail.setbCollect(false);
            collectImageView.setImageResource(R.mipmap.ic_product_un_collect);
        } else {
            this.sourcingProductDetail.setbCollect(true);
            collectImageView.setImageResource(R.mipmap.ic_product_collect);
        }

        // Related products are requested only after the details have been shown.
        mPresenter.getRelatedProductList();
    }

    @Override
    public void showRelatedProductList(List<NormalCJProductInfoPojo> dataList) {
        // Results are ignored while the history tab is selected, so a late response cannot replace
        // the history list; each item is wrapped as a ViewProductHistoryBean for the shared
        // adapter.
        if (selectTabPosition == 0) {
            List<ViewProductHistoryBean> historyBeans = new ArrayList<>();
            for (NormalCJProductInfoPojo normalProductInfoPojo : dataList) {
                historyBeans.add(new ViewProductHistoryBean(normalProductInfoPojo));
            }
            relatedProductAdapter.setNewData(historyBeans);
        }
    }

    @Override
    public void showLimitView(long countLimits, long countAdded) {
    }

    public void onCollectProduct() {
        // Ignored until details have loaded; the request uses the loaded product's own id.
        if (sourcingProductDetail != null) {
            mPresenter.collectProduct(sourcingProductDetail.getId());
        }
    }

    @Override
    public void showCollectSucceed() {
        // A successful call flips the local flag instead of reloading, and the icon changes at
        // once.
        sourcingProductDetail.setbCollect(!sourcingProductDetail.isbCollect());
        collectImageView.setImageResource(sourcingProductDetail.isbCollect() ? R.mipmap.ic_product_collect : R.mipmap.ic_product_un_collect);

        // After 500 ms a result banner shows "added" or "cancelled" and hides 1000 ms later. The
        // null checks cover views that have been unbound after the screen closed.
        collectResultLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (collectResultLayout != null) {
                    collectResultLayout.setVisibility(View.VISIBLE);
                    collectResultView.setText(sourcingProductDetail.isbCollect() ? getString(R.string.label_added_to_wishlist) : getString(R.string.label_cancelled));
                    collectImageView.postDelayed(new Runnable() {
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

    public void addSourcing() {
        // Adding a sourcing request begins with a daily-limit query whose answer goes to
        // showLimitView.
        mPresenter.getMineDaySourcingLimit();
    }

    private boolean bHaveVideo() {
        // True only once details have loaded and the product carries a non-empty video URL.
        return sourcingProductDetail != null && !TextUtils.isEmpty(sourcingProductDetail.getVideoUrl());
    }

    public void onBack() {
        finish();
    }

    public void onPictureViewBtnClick(View view) {
        videoBanner.showPicture();
    }

    public void onVideoViewBtnClick(View view) {
        videoBanner.showVideo();
        // Switching to video also starts playback, while switching to pictures leaves the video
        // paused where it was.
        videoBanner.play();
    }

    public void onTypeSelect() {
        // The dialog is built once from the product loaded at that moment and then reused; the
        // chosen style text is copied into typeSelectView.
        if (sourcingTypeDialog == null) {
            sourcingTypeDialog = SourcingProductTypeStyleSelectDialog.newInstance(this, sourcingProductDetail);
            sourcingTypeDialog.setOnItemSelect(new SourcingProductTypeStyleSelectDialog.OnItemSelectListener() {
                @Override
                public void onSelectItem(String str) {
                    setNoneTextLabel(typeSelectView, str);
                }
            });
        }
        sourcingTypeDialog.showLabelsBottomDialog();
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-play resumes only for the image banner; a visible video banner means this is a
        // video product.
        if (videoBanner.getVisibility() != View.VISIBLE) {
            imageBannerView.startAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both banners are paused regardless of which one is showing.
        imageBannerView.stopAutoPlay();
        videoBanner.pause();
    }

    @Override
    protected void onDestroy() {
        // Banners release their resources before the base class tears down the activity.
        imageBannerView.releaseBanner();
        videoBanner.release();
        super.onDestroy();
    }

    /**
     * Launches without the record extra, so the new screen reads it as false; when a history bean
     * is given, it is saved after the launch request.
     */
    public static void startActivityInstance(Activity activity, String productId, ViewProductHistoryBean viewProductHistoryBean, boolean bCloseMineselfWhenOpenSameProduct) {
        activity.startActivity(new Intent(activity, SourcingProductDetailActivity.class)
                .putExtra(START_ACTIVITY_INTENT, productId)
                .putExtra(START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME, bCloseMineselfWhenOpenSameProduct)
        );
        if (viewProductHistoryBean != null)
            SPHelper.getSpHelper().saveSourcingHistoryViewProduct(viewProductHistoryBean);
    }
    /**
     * Same as startActivityInstance, but also passes the record flag that the new screen hands to
     * its presenter.
     */
    public static void startActivityInstance2(Activity activity, String productId, ViewProductHistoryBean viewProductHistoryBean, boolean bCloseMineselfWhenOpenSameProduct, boolean record) {
        activity.startActivity(new Intent(activity, SourcingProductDetailActivity.class)
                .putExtra(START_ACTIVITY_INTENT, productId)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE2, record)
                .putExtra(START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME, bCloseMineselfWhenOpenSameProduct)
        );
        if (viewProductHistoryBean != null)
            SPHelper.getSpHelper().saveSourcingHistoryViewProduct(viewProductHistoryBean);
    }
}
