package com.cj.dropshipping.general.activity.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.view.CustomAgentWbView;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

/**
 * Product detail screen. It shows images and video, price, shipping and supplier information, the
 * description and related items. It reports load failures through the error view of
 * BaseWithErrorViewActivity.
 */
public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter>
        implements ProductDetailContract.View {


    TextView listCountView;
    TextView listLabelView;
    RadioButton btn_view_video;
    RadioButton btn_view_picture;
    RadioButton btn_film_picture;
    Banner imageBannerView;
    VideosImagesBanner videoBanner;
    TextView productNameView;
    TextView productPriceView;
    TextView originPriceView;
    TextView rPrice;
    TextView pPrice;
    TextView tv_time;

    SmartRefreshLayout refreshLayout;
    NestedScrollView refreshScrollView;
    View titleLayout;
    View titleLineView;
    View titleStatusBarLayout;
    TextView tv_count;
    TextView addToCart;
    TextView listView;

    TextView listView2;
    TextView titleProductView;
    ImageView collectImageView;
    TextView titleDescriptionView;
    TextView countrySelectView;
    TextView countView;
    View cnLayout;
    TextView cjCount;
    TextView facCount;
    TextView platformSelectView;
    TabLayout tabLayout;
    ImageView messageImageView;
    ImageView messageImage2View;
    TextView messageLabelView;
    TextView supplierSkip;
    NoNestedRecyclerView relatedRecyclerView;

    FrameLayout imageLayout;
    ViewStub view_steb_webview;
    TextView webViewErrorView;


    TextView productConsultationTextView2;
    TextView productReviewsTextView2;

    FrameLayout cartLayout;
    View bottomLayout;
    View onShowShippingPrice;
    View shippingPriceLine;
    TextView totalShippingPriceView;
    TextView shippingToView;
    TextView shippingMethodView2;
    TextView deliverTimeLabelView;
    TextView trackingInformationLabelView;
    TextView shippingCostAmountLabelView;
    TextView shippingCostServeLabelView;
    TextView lastCostServeLabelView;
    TextView storeLocateView;


    ImageView freeShippingLogoView;
    ImageView icon_cost;
    ImageView icon_serve;
    ImageView icon_serve_last;
    View cnPriceLayout;
    View firstCostLayout;
    View lastCostLayout;


    ImageView delivery_warning;

    TextView deliverTitle;

    View productReviewsLayout;

    LinearLayout releatedIndicatorLayout;

    LinearLayout shoppingToLayout;
    LinearLayout shippingMethodLayout;
    LinearLayout onSelectCountryLayout;
    LinearLayout storeLocateLayout;
    View productConsultationLayout;
    View radio_group;

    TextView actView;
    TextView oneIndicator;
    RecyclerView actList;
    View importantInformationLayout;
    View importantInformationShadowView;
    TextView materialView;
    TextView packageSizeLabelView;
    TextView packageSizeView1;
    TextView packageSizeView2;
    LinearLayout chatLayout;

    LinearLayout supplierLayout;
    TextView supplierName;
    TextView shopName;

    View listCountLayout;
    View sampleLayout;

    TextView privateProductTipsView;
    ImageView iv_supplier;
    TextView tv_supplier;
    TabLayout typeTabLayout;
    TabLayout typeTabLayout2;
    RelativeLayout rl_tabLayout2;

    LinearLayout normalDetailLayout;
    RecyclerView priceRecycler;
    View wholeSpace;
    View priceLayoutTop;
    View priceLayoutFee;
    TextView noMethodSignView;
    TextView unitPrice2;
    TextView quantityView2;
    TextView totalUnitAmount2;
    TextView tv_now;
    TextView tv_now2;
    View priceNowLayout;
    View priceWholeLayout;
    View priceNow2RemindImageView;
    View priceNowRemindImageView;

    TextView skuView;
    TextView productAttributesView;
    ImageView skuImgView;
    LottieAnimationView lottieProgressView;
    ImageView backView;
    ImageView shareView;
    ImageView cartView;
    ImageView reportView;
    WebView descriptionWebView;
    View videoView;

    View collectResultLayout;
    View addResultLayout;
    View noTabView;
    TextView selectTypeResultView2;
    View productStyleTypeLayout;
    ImageView collectResultImageView;
    TextView collectResultView;
    ImageView closeImgView;
    RecyclerView tab_list;
    TextView tv_create;
    RelativeLayout baseLayout;
    View spaceView;
    View supplierView;
    View sampleSpace;
    /**
     * Holds the view inflated from view_steb_webview. It stays null until the stub is inflated,
     * which prevents a second inflate.
     */
    private View inflate;
    /**
     * Used as the analytics item id and to build the browser link in showWebSkip.
     */
    private String productId;

    /**
     * Binds every view field and wires click handlers. It must run after the content view is set
     * and before any method that touches these fields. The description WebView is not looked up
     * here; webViewStub binds it after inflating the stub.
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

        shareView.setOnClickListener(view -> {
            onShowShareView();
        });
        // The clicked view is passed to the handler, so one method serves both title tabs.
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
        // Both style layouts open the same picker, so either entry point behaves identically.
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
        findViewById(R.id.btn_warn).setOnClickListener(this::onHIntBtnClick);
        addToCart.setOnClickListener(view -> {
            onAddToCartClick();
        });

    }

    /**
     * Probes whether a WebView can be created on this device before inflating the description
     * stub. On success the stub is inflated and descriptionWebView is bound; on failure
     * descriptionWebView stays unset and webViewErrorView is shown instead. Callers must
     * null-check descriptionWebView. findView must run first, because this method uses
     * view_steb_webview and webViewErrorView.
     */
    private void webViewStub() {
        boolean failed = false;
        try {
            try {
                new CustomAgentWbView(this); //随便new个，看看会不会报错
            } catch (Exception e) {
                Logger.e(e.getMessage());
                // The tags mark this as a non-API failure and record where it happened, so it can
                // be filtered apart from request errors. It is reported at WARNING because the
                // page keeps working without the description.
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
            // This runs after the probe whether or not it threw. failed is the only signal of
            // which path was taken, so it must be set inside the catch before this block runs.
            if (!failed) {
                webViewErrorView.setVisibility(View.GONE);
                // A ViewStub can be inflated only once: it removes itself from its parent, and a
                // second inflate() throws. The null check on inflate makes repeated calls
                // harmless.
                if (inflate == null) {
                    inflate = view_steb_webview.inflate();
                    descriptionWebView = inflate.findViewById(R.id.descriptionWebView);
                }
            }
        }
        // This is checked again outside the finally so the error view is shown only when the probe
        // failed. A successful later call hides it again.
        if (failed) {
            webViewErrorView.setVisibility(View.VISIBLE);
        }
    }

        /**
         * Logs a VIEW_ITEM analytics event for productId, tagged with the stored Google referrer.
         * Any exception is caught and logged, so an analytics failure never interrupts opening the
         * screen.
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

    @Override
    public void sendFireBaseEvent(double price) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
            FirebaseAnalytics.getInstance(this)
                    .logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // An empty or null message returns at once. The screen stays as it was, and the bottom bar
        // and progress animation are not hidden.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }

        final TextView errorTVS = findViewById(R.id.error_tv);
        final TextView errorButton = findViewById(R.id.error_reload_tv);
        final ImageView ivNoProduct = findViewById(R.id.netWorkErrorImageView);
        // netWorkErrorImageView is dereferenced without its own check. It must exist whenever
        // error_reload_tv does.
        if (errorButton != null) {
            errorButton.setVisibility(View.GONE);
            ivNoProduct.setImageResource(R.mipmap.common_bg_no_product);
        }
        if (errorTVS != null) {
            // In release builds, a server message containing Chinese text is replaced by the
            // generic request-error string. Debug builds show the raw message to help diagnosis.
            if (CommonUtils.isContainChinese(errorMsg) && !APPController.getInstance().isDebugVersion()) {
                errorTVS.setText(getString(R.string.toast_request_error));
            } else {
                errorTVS.setText(errorMsg);
            }
        }
        // Hides the purchase bar and the loading animation so neither sits over the error view.
        // These two views come from findView, which must have run.
        bottomLayout.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showWebSkip() {
        final TextView errorButton = findViewById(R.id.error_reload_tv);
        if (errorButton != null) {
            errorButton.setText(getString(R.string.common_label_direct_now));
            errorButton.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Built from productId at click time, so it uses whatever id the activity
                    // holds when tapped.
                    final String address = com.cj.dropshipping.utils.CommonUtils.getQKProductDetailUrl(productId);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                    intent.setData(Uri.parse(address));
                    // startActivity throws when no app can handle ACTION_VIEW for the link. The
                    // fallback copies the address to the clipboard so the user can still open it
                    // elsewhere.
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
        // Same teardown as showErrorMsg: no purchase actions while the web-skip hint is shown.
        bottomLayout.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);

    }


}
