package com.cj.dropshipping.general.activity.product;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductActImageAdapter;
import com.cj.dropshipping.dataCore.adapter.product.RelatedAndHistoryProductAdapter;
import com.cj.dropshipping.dataCore.adapter.product.SelectStoreAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.ExViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.request.ZFGetConfirmInfoRequest;
import com.cj.dropshipping.general.activity.order.zf.OrderZFConfirmNewActivity;
import com.cj.dropshipping.general.activity.product.report.ReportCenterActivity;
import com.cj.dropshipping.general.activity.video.VideoPlayNewActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.owned.ProductTypeSamplePriceDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.cj.order.dataCore.request.SaveShopCartRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.NormalSingleRemindDeliveryDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.ui.dialog.PriceNowRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    TextView tv_now;
    TextView tv_now2;

    private List<ProductDetailVideoListBean.VideoList> showMarketVideoList = new ArrayList<ProductDetailVideoListBean.VideoList>();
    private List<ProductDetailVideoListBean.VideoList> showWarehouseVideoList = new ArrayList<ProductDetailVideoListBean.VideoList>();

    RadioButton btn_view_video_warehouse;
    ImageView iv_video_warehouse;
    TextView tv_video_warehouse;
    View video_warehouse_layout;

    RelativeLayout rl_tabLayout2;
    LinearLayout shoppingToLayout;
    //可配送物流方式
    LinearLayout shippingMethodLayout;
    TextView platformSelectView;
    NestedScrollView refreshScrollView;
    ImageView reportView;
    ImageView skuImgView;
    View titleLayout;
    TextView titleProductView;
    TextView titleDescriptionView;
    ImageView shareView;
    View titleLineView;
    ImageView cartView;

    ImageView backView;

    View spaceView;
    TextView addToCart;
    FrameLayout cartLayout;

    View videoView;

    View sampleLayout;

    RadioButton btn_view_video;

    View priceNowRemindImageView;

    TextView supplierName;

    RecyclerView actList;
    TextView actView;
    private SelectStoreAdapt adapter;
    ImageView delivery_warning;
    private Disposable disposable;
    ImageView icon_cost;
    ImageView icon_serve;
    ImageView icon_serve_last;
    View importantInformationLayout;
    View importantInformationShadowView;
    private int jumpPath;
    TextView listView;
    TextView listView2;
    private boolean loadFilmImg;
    private RelatedAndHistoryProductAdapter mAdapter;
    View priceNow2RemindImageView;
    TextView productConsultationTextView2;
    ProductDetailBean.ResultBean productDetail;
    private String productId;
    View productReviewsLayout;
    TextView productReviewsTextView2;
    private ProductTypeSamplePriceDialog productTypeSamplePriceDialog;
    private String recommendationId;
    private Rect scrollBounds;
    private int selectType;
    private String supplierShopId;
    private List<String> tab;
    TabLayout tabLayout;
    View titleStatusBarLayout;
    VideosImagesBanner videoBanner;
    private String shopType = "Shopify";
    private int selectTabPosition = 0;
    /**
     * Worked out once when the activity is created: true when the user is not a safe user or is
     * not logged in. It picks the tab set below and blocks the supplier store link, and it does
     * not change if the user logs in while this screen is open.
     */
    private boolean goServicePage = !SPHelper.getSpHelper().getBSafeUser() || !UserDataManager.instance().bUserLogin();
    private boolean hasVideo = false;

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

    private void initViews() {
        btn_view_video_warehouse = ((RadioButton) findViewById(R.id.btn_view_video_warehouse));
        video_warehouse_layout = findViewById(R.id.video_warehouse_layout);
        iv_video_warehouse = ((ImageView) findViewById(R.id.iv_video_warehouse));
        tv_video_warehouse = ((TextView) findViewById(R.id.tv_video_warehouse));
        // cartLayout and the other views used from here on must already be bound before initViews
        // runs. Only the four warehouse video views are looked up in this method.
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

        // Both labels start empty and the platform label starts as shopType, "Shopify" by default.
        productConsultationTextView2.setText("");
        productReviewsTextView2.setText("");
        platformSelectView.setText(shopType);
        // Captures the scroll view's hit rect once at setup. Later size changes do not update it.
        scrollBounds = new Rect();
        refreshScrollView.getHitRect(scrollBounds);
        initBanner();

        refreshScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int pixelOffset = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
            // Past one title bar height the header switches to its solid style: white background,
            // dark icons and the divider line.
            if (scrollY > pixelOffset){
                reportView.setVisibility(View.GONE);
                titleStatusBarLayout.setVisibility(View.VISIBLE);
                titleLayout.setBackgroundColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.color_white));
                titleLineView.setVisibility(View.VISIBLE);
                backView.setImageResource(R.mipmap.ic_back);
                shareView.setImageResource(R.mipmap.common_ic_product_more);
                cartView.setImageResource(R.mipmap.ic_product_detail_slide_cart);
                // In night mode the status bar and spacer are repainted to match the header.
                if (ThemeDarkUtils.isNightMode(ProductDetailActivity.this)) {
                    spaceView.setBackgroundResource(R.color.color_white);
                    StatusBarUtils.modifyStatusBarOrange(getWindow(), ContextCompat.getColor(ProductDetailActivity.this, R.color.color_white));
                }
                if (hasVideo){
                    videoView.setVisibility(View.GONE);
                }
            }else{
                // The video entry comes back only when the product has video and one of the two
                // video buttons is checked. Scrolling back up does not re-show it while an image
                // page is selected.
                if (hasVideo && (btn_view_video.isChecked() || btn_view_video_warehouse.isChecked())) {
                    videoView.setVisibility(View.VISIBLE);
                }
                reportView.setVisibility(View.VISIBLE);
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
            // The title tab whose section is on screen is shown in black and the other in gray.
            if (bDescriptionViewVisible()) {
                titleProductView.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_gray));
                titleDescriptionView.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_black));
                // loadFilmImg is set only once film images are found, so the strip is built once.
                // Until then every scroll that shows the description retries, which covers detail
                // data that arrives after the first scroll.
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
                                    // Guards the click position against the film image list, so a
                                    // stale position never indexes past its end.
                                    if (position >= 0 && position < productDetail.getFilmImages().size()) {
                                        String pos = productDetail.getFilmImages().get(position);
                                        if (!TextUtils.isEmpty(pos)){
                                            ImagePreviewActivity.startImagePreviewActivity(ProductDetailActivity.this, pos, "", true);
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
                if (scrollY > DpPxUtils.dip2px(310)) {
                    rl_tabLayout2.setVisibility(View.VISIBLE);
                } else {
                    rl_tabLayout2.setVisibility(View.GONE);
                }
            }
        });

        changeTabViewUnderLineWidth();

        if (goServicePage) {
            // Only the first label of the unsafe tab array is translated here.
            String[] tabsInSafe = getResources().getStringArray(R.array.tabsUnSafeProductDetailActivity);
            if (mMLHelper.canTranslate()) {
                tabsInSafe[0] = mMLHelper.getMultiStringLabelSafeLy(tabsInSafe[0], LanguageCodeConstants.string_array_view_history);
            }
            //初始化 空数据 为未登录状态
            TabViewHelper.getInstance(tabLayout)
                    .setSelectTextSize(14)
                    .setUnSelectTextSize(14)
                    .setOnTabSelectChangeListener(position -> {
                        // Tab changes are ignored until the adapter and presenter exist.
                        if (position != selectTabPosition && mAdapter != null && mPresenter != null) {
                        }
                    })
                    .setTabString(tabsInSafe)
                    .build();
            // When goServicePage is true there is no related products tab, so view history is
            // shown at once at position 0.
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
                        // Reacts only to a real change of tab. selectTabPosition is updated before
                        // loading, so a repeated select of the same tab does not reload.
                        if (position != selectTabPosition && mAdapter != null && mPresenter != null) {
                            //如果是view history,则显示view history的内容信息
                            selectTabPosition = position;
                            // Tab 0 loads related products from the presenter. Any other tab shows
                            // the locally kept view history.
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

        // Subscribed only once. throttleFirst lets the first cart tap through and drops further
        // taps within the next second.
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

        reportView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (UserDataManager.instance().bUserLogin()) {
                    ReportCenterActivity.startInstanceActivity(ProductDetailActivity.this, productId);
                } else {
                    // jumpPath records which action started the login, 1 for report and 5 for
                    // sample.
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
                        WebViewActivity.startActivityInstanceForSupplierStore(ProductDetailActivity.this,
                                "", String.format(Constants.defaultServiceAddress.BASE_URL_SUPPLIER_STORE_PAGE, supplierShopId));
                }
            }
        });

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

        videoView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Playing video needs a login. Nothing else happens on this tap until the user is
                // logged in.
                if(!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                    return;
                }
                // With no videos in the banner an empty videoId is passed. Otherwise the first
                // video's id is used.
                String videoId = "";
                if (videoBanner != null) {
                    if (videoBanner.getVideo() != null && videoBanner.getVideo().size() > 0) {
                        videoId = videoBanner.getVideo().get(0).getVideoId();
                    }
                }

                VideoPlayNewActivity.startInstanceActivity(ProductDetailActivity.this, productId, videoId);
            }
        });

        sampleLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(UserDataManager.instance().bUserLogin()) {
                    if (productDetail != null) {
                        // The sample dialog opens only when selectType is 1, and only after
                        // product detail has loaded.
                        if (selectType == 1) {
                            // The dialog is created on first use and reused afterwards. The
                            // listener is set again on every open.
                            if (productTypeSamplePriceDialog == null) {
                                productTypeSamplePriceDialog = ProductTypeSamplePriceDialog.newInstance(ProductDetailActivity.this, productDetail);
                            }
                            productTypeSamplePriceDialog.setListener(new ProductTypeSamplePriceDialog.ItemClickListener() {
                                @Override
                                public void onConfirmItemClick(boolean live, List<SaveShopCartRequest.BeanInfo> vidListParams) {
                                    // Login is checked again because the session can end while the
                                    // dialog is open.
                                    if (UserDataManager.instance().bUserLogin()) {
                                        // live sends the chosen variants to the cart as type 1.
                                        // Otherwise they go straight to order confirmation.
                                        if (live) {
                                            SaveShopCartRequest request = new SaveShopCartRequest();
                                            request.setProductId(productId);
                                            request.setType(1);
                                            request.setVidListParams(vidListParams);
                                            mPresenter.addToCart(request, recommendationId);
                                        } else {
                                            List<ZFGetConfirmInfoRequest.ProductBean> beans = new ArrayList<ZFGetConfirmInfoRequest.ProductBean>();
                                            // Null entries are skipped, so the JSON list can be
                                            // shorter than vidListParams. For example, 3 entries
                                            // with one null give 2 products.
                                            for (SaveShopCartRequest.BeanInfo beanInfo : vidListParams) {
                                                if (beanInfo != null) {
                                                    ZFGetConfirmInfoRequest.ProductBean beans3 = new ZFGetConfirmInfoRequest.ProductBean();
                                                    beans3.setProductId(beanInfo.getProductId());
                                                    beans3.setId(beanInfo.getId());
                                                    beans3.setCount(beanInfo.getQuantity());
                                                    beans.add(beans3);
                                                }
                                            }
                                            Intent intent = new Intent(ProductDetailActivity.this, OrderZFConfirmNewActivity.class);
                                            // The confirmation page gets mode 1 and the products
                                            // as a JSON array under the second bundle key.
                                            intent.putExtra(START_ACTIVITY_INTENT, 1);
                                            intent.putExtra(START_ACTIVITY_INTENT_BUNDLE2, new Gson().toJson(beans));
                                            startActivity(intent);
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
                    jumpPath = 5;
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                }
            }
        });

        skuImgView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The SKU is copied only once detail has loaded, so an early tap does nothing.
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
        btn_view_video_warehouse.setOnClickListener(v -> {
            // Nothing happens until detail has loaded and there is at least one warehouse video.
            // The market video count is passed to the banner along with the play request.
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
     * Does nothing before product detail has loaded. The answer comes back through
     * checkInquiryRecord.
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
     * type 1 shows the remote and additional fee note. Any other value shows the China to overseas
     * warehouse note.
     */
    public void showCostDialog(int type) {
        new NormalSingleRemindDialog(this)
                .initDialog(getString(type == 1 ? R.string.label_remote_fee_and_additional_fee_not_included : R.string.label_from_cn_to_overseas_warehouse))
                .setClickButtonLabel(getString(R.string.label_ok))
                .show();
    }
}
