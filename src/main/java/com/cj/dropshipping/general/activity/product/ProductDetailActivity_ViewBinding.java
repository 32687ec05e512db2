/*
 * Connects the product detail activity to its layout: the constructor looks up each needed view by
 * id, writes it into a field of the activity, and for tappable views attaches a debounced click
 * listener that forwards the tap to a handler method on the activity. The nineteen private View
 * fields keep every view that received a listener, including views with no matching activity
 * field, so unbind can find them later. Calls must come in order: construct once after the layout
 * is in place, then call unbind at most once, since a second unbind throws. After unbind, both the
 * activity's view fields and the click listeners are cleared.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.view.video.VideoBanner;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import moudle.cj.common.custom.view.NoNestedRecyclerView;

/**
 * Implements the butterknife Unbinder contract, so the activity can keep this object and release
 * every binding through a single unbind call when its views are torn down.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until the first unbind, and unbind
   * treats a null value as proof that it has already run.
   */
  private ProductDetailActivity target;

  /**
   * Each private View field below holds one view that got a click listener in the constructor, and
   * exists only so unbind can remove that listener; nineteen are declared, matching the nineteen
   * setOnClickListener calls.
   */
  private View view7f0a01ae;

  private View view7f0a01ad;

  private View view7f0a0178;

  private View view7f0a0093;

  private View view7f0a0c86;

  private View view7f0a0c7f;

  private View view7f0a096b;

  private View view7f0a0883;

  private View view7f0a0950;

  private View view7f0a0235;

  private View view7f0a0106;

  private View view7f0a0aeb;

  private View view7f0a0973;

  private View view7f0a02b8;

  private View view7f0a02b9;

  private View view7f0a0884;

  private View view7f0a0974;

  private View view7f0a0fcf;

  /**
   * Holds the btn_warn view, the last listener set in the constructor and the last one cleared in
   * unbind.
   */
  private View view7f0a01af;

  /**
   * Binds against the activity window's decor view, so every lookup searches the whole window; the
   * content layout must already be set, otherwise the first required lookup (spaceView) fails with
   * an exception and no binding is returned.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup and listener registration in one pass. The target parameter is final
   * because each anonymous listener captures it to call the handler. If any lookup throws, the
   * constructor does not complete, and the assignments made before that point remain on the
   * activity.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that needs a listener: it first holds the raw lookup result, which is
    // then cast into the activity field and also kept in a private field.
    View view;
    // findRequiredView returns the view with this id under source and throws if none exists; the
    // quoted description is used only in that exception's message, so it has no effect at run time
    // when the view is found.
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.supplierView = Utils.findRequiredView(source, R.id.supplierView, "field 'supplierView'");
    target.sampleSpace = Utils.findRequiredView(source, R.id.sampleSpace, "field 'sampleSpace'");
    // findRequiredViewAsType adds a class check, so if the view under listCountView's id is not a
    // TextView, binding fails here with an exception naming the field rather than later at first
    // use.
    target.listCountView = Utils.findRequiredViewAsType(source, R.id.listCountView, "field 'listCountView'", TextView.class);
    target.listLabelView = Utils.findRequiredViewAsType(source, R.id.listLabelView, "field 'listLabelView'", TextView.class);
    // Click-bound views take three steps: an untyped lookup whose description names both the field
    // and the method, so a failure message points at both; castView into the typed activity field;
    // and a copy into the matching private field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_view_video, "field 'btn_view_video' and method 'onVideoViewBtnClick'");
    target.btn_view_video = Utils.castView(view, R.id.btn_view_video, "field 'btn_view_video'", RadioButton.class);
    view7f0a01ae = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a fast
    // double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view itself, so onVideoViewBtnClick can inspect or compare it;
        // handlers bound further down without an argument discard that view.
        target.onVideoViewBtnClick(p0);
      }
    });
    // The picture radio button gets its own handler instead of sharing one with the video button,
    // so each button's tap goes to a separate method.
    view = Utils.findRequiredView(source, R.id.btn_view_picture, "field 'btn_view_picture' and method 'onPictureViewBtnClick'");
    target.btn_view_picture = Utils.castView(view, R.id.btn_view_picture, "field 'btn_view_picture'", RadioButton.class);
    view7f0a01ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureViewBtnClick(p0);
      }
    });
    // Third radio button; it follows the same find, cast, store and listen sequence as the two
    // above, with its own private field.
    view = Utils.findRequiredView(source, R.id.btn_film_picture, "field 'btn_film_picture' and method 'onPictureFilmViewBtnClick'");
    target.btn_film_picture = Utils.castView(view, R.id.btn_film_picture, "field 'btn_film_picture'", RadioButton.class);
    view7f0a0178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureFilmViewBtnClick(p0);
      }
    });
    // Both banner fields are filled unconditionally; the videoBanner field is found under the id
    // video_picture_banner, so the field name and the layout id differ and must be kept in step
    // separately.
    target.imageBannerView = Utils.findRequiredViewAsType(source, R.id.imageBannerView, "field 'imageBannerView'", Banner.class);
    target.videoBanner = Utils.findRequiredViewAsType(source, R.id.video_picture_banner, "field 'videoBanner'", VideoBanner.class);
    target.productNameView = Utils.findRequiredViewAsType(source, R.id.productNameView, "field 'productNameView'", TextView.class);
    target.productPriceView = Utils.findRequiredViewAsType(source, R.id.productPriceView, "field 'productPriceView'", TextView.class);
    target.originPriceView = Utils.findRequiredViewAsType(source, R.id.originPriceView, "field 'originPriceView'", TextView.class);
    target.rPrice = Utils.findRequiredViewAsType(source, R.id.rPrice, "field 'rPrice'", TextView.class);
    target.pPrice = Utils.findRequiredViewAsType(source, R.id.pPrice, "field 'pPrice'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.refreshScrollView, "field 'refreshScrollView'", NestedScrollView.class);
    // Plain findRequiredView without a class argument: fields such as titleLayout are typed as
    // View, so any kind of view under that id is accepted.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLineView = Utils.findRequiredView(source, R.id.titleLineView, "field 'titleLineView'");
    target.titleStatusBarLayout = Utils.findRequiredView(source, R.id.titleStatusBarLayout, "field 'titleStatusBarLayout'");
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // onAddToCartClick takes no parameter, so the tapped view that doClick receives is dropped
    // here.
    view = Utils.findRequiredView(source, R.id.addToCart, "field 'addToCart' and method 'onAddToCartClick'");
    target.addToCart = Utils.castView(view, R.id.addToCart, "field 'addToCart'", TextView.class);
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", TextView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", TextView.class);
    // titleProductView and titleDescriptionView both route to onScrollAimView with the tapped
    // view, which is how one handler can tell the two title entries apart; each still has its own
    // listener and private field.
    view = Utils.findRequiredView(source, R.id.titleProductView, "field 'titleProductView' and method 'onScrollAimView'");
    target.titleProductView = Utils.castView(view, R.id.titleProductView, "field 'titleProductView'", TextView.class);
    view7f0a0c86 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollAimView(p0);
      }
    });
    target.collectImageView = Utils.findRequiredViewAsType(source, R.id.collectImageView, "field 'collectImageView'", ImageView.class);
    // Second listener for onScrollAimView; a new listener object is created here rather than
    // reusing the one attached to titleProductView.
    view = Utils.findRequiredView(source, R.id.titleDescriptionView, "field 'titleDescriptionView' and method 'onScrollAimView'");
    target.titleDescriptionView = Utils.castView(view, R.id.titleDescriptionView, "field 'titleDescriptionView'", TextView.class);
    view7f0a0c7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollAimView(p0);
      }
    });
    target.countrySelectView = Utils.findRequiredViewAsType(source, R.id.countrySelectView, "field 'countrySelectView'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    target.cnLayout = Utils.findRequiredView(source, R.id.cnLayout, "field 'cnLayout'");
    target.cjCount = Utils.findRequiredViewAsType(source, R.id.cjCount, "field 'cjCount'", TextView.class);
    target.facCount = Utils.findRequiredViewAsType(source, R.id.facCount, "field 'facCount'", TextView.class);
    target.platformSelectView = Utils.findRequiredViewAsType(source, R.id.platformSelectView, "field 'platformSelectView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.messageImageView = Utils.findRequiredViewAsType(source, R.id.messageImageView, "field 'messageImageView'", ImageView.class);
    target.messageImage2View = Utils.findRequiredViewAsType(source, R.id.messageImage2View, "field 'messageImage2View'", ImageView.class);
    target.supplierSkip = Utils.findRequiredViewAsType(source, R.id.supplierSkip, "field 'supplierSkip'", TextView.class);
    target.messageLabelView = Utils.findRequiredViewAsType(source, R.id.messageLabelView, "field 'messageLabelView'", TextView.class);
    target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.relatedRecyclerView, "field 'relatedRecyclerView'", NoNestedRecyclerView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", FrameLayout.class);
    target.productConsultationTextView2 = Utils.findRequiredViewAsType(source, R.id.productConsultationTextView2, "field 'productConsultationTextView2'", TextView.class);
    target.productReviewsTextView2 = Utils.findRequiredViewAsType(source, R.id.productReviewsTextView2, "field 'productReviewsTextView2'", TextView.class);
    // The field name cartLayout differs from its id fl_cart; a failure message says 'cartLayout',
    // but the layout must contain fl_cart.
    target.cartLayout = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'cartLayout'", FrameLayout.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.onShowShippingPrice = Utils.findRequiredView(source, R.id.onShowShippingPrice, "field 'onShowShippingPrice'");
    target.shippingPriceLine = Utils.findRequiredView(source, R.id.shippingPriceLine, "field 'shippingPriceLine'");
    target.videoView = Utils.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.totalShippingPriceView = Utils.findRequiredViewAsType(source, R.id.totalShippingPriceView, "field 'totalShippingPriceView'", TextView.class);
    target.shippingToView = Utils.findRequiredViewAsType(source, R.id.shippingToView, "field 'shippingToView'", TextView.class);
    target.shippingMethodView2 = Utils.findRequiredViewAsType(source, R.id.shippingMethodView2, "field 'shippingMethodView2'", TextView.class);
    target.deliverTimeLabelView = Utils.findRequiredViewAsType(source, R.id.deliverTimeLabelView, "field 'deliverTimeLabelView'", TextView.class);
    target.trackingInformationLabelView = Utils.findRequiredViewAsType(source, R.id.trackingInformationLabelView, "field 'trackingInformationLabelView'", TextView.class);
    target.shippingCostAmountLabelView = Utils.findRequiredViewAsType(source, R.id.shippingCostAmountLabelView, "field 'shippingCostAmountLabelView'", TextView.class);
    target.shippingCostServeLabelView = Utils.findRequiredViewAsType(source, R.id.shippingCostServeLabelView, "field 'shippingCostServeLabelView'", TextView.class);
    target.lastCostServeLabelView = Utils.findRequiredViewAsType(source, R.id.lastCostServeLabelView, "field 'lastCostServeLabelView'", TextView.class);
    target.storeLocateView = Utils.findRequiredViewAsType(source, R.id.storeLocateView, "field 'storeLocateView'", TextView.class);
    target.freeShippingLogoView = Utils.findRequiredViewAsType(source, R.id.freeShippingLogoView, "field 'freeShippingLogoView'", ImageView.class);
    target.icon_cost = Utils.findRequiredViewAsType(source, R.id.icon_cost, "field 'icon_cost'", ImageView.class);
    target.icon_serve = Utils.findRequiredViewAsType(source, R.id.icon_serve, "field 'icon_serve'", ImageView.class);
    target.icon_serve_last = Utils.findRequiredViewAsType(source, R.id.icon_serve_last, "field 'icon_serve_last'", ImageView.class);
    target.cnPriceLayout = Utils.findRequiredView(source, R.id.cnPriceLayout, "field 'cnPriceLayout'");
    target.firstCostLayout = Utils.findRequiredView(source, R.id.firstCostLayout, "field 'firstCostLayout'");
    target.lastCostLayout = Utils.findRequiredView(source, R.id.lastCostLayout, "field 'lastCostLayout'");
    target.delivery_warning = Utils.findRequiredViewAsType(source, R.id.delivery_warning, "field 'delivery_warning'", ImageView.class);
    target.deliverTitle = Utils.findRequiredViewAsType(source, R.id.deliverTitle, "field 'deliverTitle'", TextView.class);
    // productReviewsLayout is assigned the raw view without castView, so the layout may use any
    // view type under this id; its tap calls goProduceReviewDetail with no argument.
    view = Utils.findRequiredView(source, R.id.productReviewsLayout, "field 'productReviewsLayout' and method 'goProduceReviewDetail'");
    target.productReviewsLayout = view;
    view7f0a096b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProduceReviewDetail();
      }
    });
    // The field releatedIndicatorLayout is looked up by the id ll_related_indicator and must be a
    // LinearLayout.
    target.releatedIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.ll_related_indicator, "field 'releatedIndicatorLayout'", LinearLayout.class);
    target.shoppingToLayout = Utils.findRequiredViewAsType(source, R.id.shoppingToLayout, "field 'shoppingToLayout'", LinearLayout.class);
    target.shippingMethodLayout = Utils.findRequiredViewAsType(source, R.id.shippingMethodLayout, "field 'shippingMethodLayout'", LinearLayout.class);
    // onSelectCountryLayout must be a LinearLayout, otherwise castView throws; taps call
    // onSelectCountry without passing the view.
    view = Utils.findRequiredView(source, R.id.onSelectCountryLayout, "field 'onSelectCountryLayout' and method 'onSelectCountry'");
    target.onSelectCountryLayout = Utils.castView(view, R.id.onSelectCountryLayout, "field 'onSelectCountryLayout'", LinearLayout.class);
    view7f0a0883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCountry();
      }
    });
    target.storeLocateLayout = Utils.findRequiredViewAsType(source, R.id.storeLocateLayout, "field 'storeLocateLayout'", LinearLayout.class);
    // Stored uncast like productReviewsLayout; taps call onProductConsultationLayout with no
    // argument.
    view = Utils.findRequiredView(source, R.id.productConsultationLayout, "field 'productConsultationLayout' and method 'onProductConsultationLayout'");
    target.productConsultationLayout = view;
    view7f0a0950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductConsultationLayout();
      }
    });
    // radio_group is stored as a plain View, so no class check on it takes place during binding.
    target.radio_group = Utils.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.actView = Utils.findRequiredViewAsType(source, R.id.actView, "field 'actView'", TextView.class);
    target.oneIndicator = Utils.findRequiredViewAsType(source, R.id.oneIndicator, "field 'oneIndicator'", TextView.class);
    target.actList = Utils.findRequiredViewAsType(source, R.id.actList, "field 'actList'", RecyclerView.class);
    target.importantInformationLayout = Utils.findRequiredView(source, R.id.importantInformationLayout, "field 'importantInformationLayout'");
    target.importantInformationShadowView = Utils.findRequiredView(source, R.id.importantInformationShadowView, "field 'importantInformationShadowView'");
    target.materialView = Utils.findRequiredViewAsType(source, R.id.materialView, "field 'materialView'", TextView.class);
    target.packageSizeLabelView = Utils.findRequiredViewAsType(source, R.id.packageSizeLabelView, "field 'packageSizeLabelView'", TextView.class);
    target.packageSizeView1 = Utils.findRequiredViewAsType(source, R.id.packageSizeView1, "field 'packageSizeView1'", TextView.class);
    target.packageSizeView2 = Utils.findRequiredViewAsType(source, R.id.packageSizeView2, "field 'packageSizeView2'", TextView.class);
    // chatLayout must be a LinearLayout; its tap calls onChat with no argument.
    view = Utils.findRequiredView(source, R.id.chatLayout, "field 'chatLayout' and method 'onChat'");
    target.chatLayout = Utils.castView(view, R.id.chatLayout, "field 'chatLayout'", LinearLayout.class);
    view7f0a0235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    target.supplierLayout = Utils.findRequiredViewAsType(source, R.id.supplierLayout, "field 'supplierLayout'", LinearLayout.class);
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.supplierName, "field 'supplierName'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.listCountLayout = Utils.findRequiredView(source, R.id.listCountLayout, "field 'listCountLayout'");
    target.sampleLayout = Utils.findRequiredView(source, R.id.sampleLayout, "field 'sampleLayout'");
    target.privateProductTipsView = Utils.findRequiredViewAsType(source, R.id.privateProductTipsView, "field 'privateProductTipsView'", TextView.class);
    target.iv_supplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'iv_supplier'", ImageView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.typeTabLayout = Utils.findRequiredViewAsType(source, R.id.typeTabLayout, "field 'typeTabLayout'", TabLayout.class);
    target.typeTabLayout2 = Utils.findRequiredViewAsType(source, R.id.typeTabLayout2, "field 'typeTabLayout2'", TabLayout.class);
    target.rl_tabLayout2 = Utils.findRequiredViewAsType(source, R.id.rl_tabLayout2, "field 'rl_tabLayout2'", RelativeLayout.class);
    target.normalDetailLayout = Utils.findRequiredViewAsType(source, R.id.normalDetailLayout, "field 'normalDetailLayout'", LinearLayout.class);
    target.priceRecycler = Utils.findRequiredViewAsType(source, R.id.priceRecycler, "field 'priceRecycler'", RecyclerView.class);
    target.wholeSpace = Utils.findRequiredView(source, R.id.wholeSpace, "field 'wholeSpace'");
    target.priceLayoutTop = Utils.findRequiredView(source, R.id.priceLayoutTop, "field 'priceLayoutTop'");
    target.priceLayoutFee = Utils.findRequiredView(source, R.id.priceLayoutFee, "field 'priceLayoutFee'");
    target.noMethodSignView = Utils.findRequiredViewAsType(source, R.id.noMethodSignView, "field 'noMethodSignView'", TextView.class);
    target.unitPrice2 = Utils.findRequiredViewAsType(source, R.id.unitPrice2, "field 'unitPrice2'", TextView.class);
    target.quantityView2 = Utils.findRequiredViewAsType(source, R.id.quantityView2, "field 'quantityView2'", TextView.class);
    target.totalUnitAmount2 = Utils.findRequiredViewAsType(source, R.id.totalUnitAmount2, "field 'totalUnitAmount2'", TextView.class);
    target.tv_now = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
    target.tv_now2 = Utils.findRequiredViewAsType(source, R.id.tv_now2, "field 'tv_now2'", TextView.class);
    target.priceNowLayout = Utils.findRequiredView(source, R.id.priceNowLayout, "field 'priceNowLayout'");
    target.priceWholeLayout = Utils.findRequiredView(source, R.id.priceWholeLayout, "field 'priceWholeLayout'");
    target.priceNow2RemindImageView = Utils.findRequiredView(source, R.id.priceNow2RemindImageView, "field 'priceNow2RemindImageView'");
    target.priceNowRemindImageView = Utils.findRequiredView(source, R.id.priceNowRemindImageView, "field 'priceNowRemindImageView'");
    target.skuView = Utils.findRequiredViewAsType(source, R.id.skuView, "field 'skuView'", TextView.class);
    target.productAttributesView = Utils.findRequiredViewAsType(source, R.id.productAttributesView, "field 'productAttributesView'", TextView.class);
    target.skuImgView = Utils.findRequiredViewAsType(source, R.id.skuImgView, "field 'skuImgView'", ImageView.class);
    target.lottieProgressView = Utils.findRequiredViewAsType(source, R.id.lottieProgressView, "field 'lottieProgressView'", LottieAnimationView.class);
    // backView is cast to ImageView; its tap calls onBack.
    view = Utils.findRequiredView(source, R.id.backView, "field 'backView' and method 'onBack'");
    target.backView = Utils.castView(view, R.id.backView, "field 'backView'", ImageView.class);
    view7f0a0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // shareView, also an ImageView, calls onShowShareView when tapped.
    view = Utils.findRequiredView(source, R.id.shareView, "field 'shareView' and method 'onShowShareView'");
    target.shareView = Utils.castView(view, R.id.shareView, "field 'shareView'", ImageView.class);
    view7f0a0aeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowShareView();
      }
    });
    target.cartView = Utils.findRequiredViewAsType(source, R.id.cartView, "field 'cartView'", ImageView.class);
    target.reportView = Utils.findRequiredViewAsType(source, R.id.reportView, "field 'reportView'", ImageView.class);
    // The field holds the ViewStub itself; once a stub is inflated Android removes it from the
    // hierarchy, so from then on this field refers to the detached stub, not to the inflated
    // content.
    target.view_steb_webview = Utils.findRequiredViewAsType(source, R.id.view_steb_webview, "field 'view_steb_webview'", ViewStub.class);
    target.webViewErrorView = Utils.findRequiredViewAsType(source, R.id.webViewErrorView, "field 'webViewErrorView'", TextView.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", RelativeLayout.class);
    target.collectResultLayout = Utils.findRequiredView(source, R.id.collectResultLayout, "field 'collectResultLayout'");
    target.addResultLayout = Utils.findRequiredView(source, R.id.addResultLayout, "field 'addResultLayout'");
    target.noTabView = Utils.findRequiredView(source, R.id.noTabView, "field 'noTabView'");
    target.collectResultImageView = Utils.findRequiredViewAsType(source, R.id.collectResultImageView, "field 'collectResultImageView'", ImageView.class);
    target.collectResultView = Utils.findRequiredViewAsType(source, R.id.collectResultView, "field 'collectResultView'", TextView.class);
    target.closeImgView = Utils.findRequiredViewAsType(source, R.id.closeImgView, "field 'closeImgView'", ImageView.class);
    target.tab_list = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tab_list'", RecyclerView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.selectTypeResultView = Utils.findRequiredViewAsType(source, R.id.selectTypeResultView, "field 'selectTypeResultView'", TextView.class);
    target.selectTypeResultView2 = Utils.findRequiredViewAsType(source, R.id.selectTypeResultView2, "field 'selectTypeResultView2'", TextView.class);
    // Bound as an uncast View field and wired to onProductStyle; productStyleTypeLayout2 below
    // calls the same handler but gets no activity field.
    view = Utils.findRequiredView(source, R.id.productStyleTypeLayout, "field 'productStyleTypeLayout' and method 'onProductStyle'");
    target.productStyleTypeLayout = view;
    view7f0a0973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductStyle();
      }
    });
    // From here on views are bound for clicks only: no activity field is assigned, so the private
    // field is the only reference the binder keeps, and unbind reaches these listeners only
    // through it. Both comment count views call onScrollToComment.
    view = Utils.findRequiredView(source, R.id.commentCountImageView, "method 'onScrollToComment'");
    view7f0a02b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollToComment();
      }
    });
    // Second entry point to onScrollToComment; tapping either the count icon or the count text
    // runs the same handler.
    view = Utils.findRequiredView(source, R.id.commentCountView, "method 'onScrollToComment'");
    view7f0a02b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollToComment();
      }
    });
    // onSelectPlatformLayout is click-only; platformSelectView, the text view bound earlier, is a
    // separate view and gets no listener in this binding.
    view = Utils.findRequiredView(source, R.id.onSelectPlatformLayout, "method 'onSelectPlatformLayout'");
    view7f0a0884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPlatformLayout();
      }
    });
    // Second source for onProductStyle, alongside productStyleTypeLayout; the two listeners are
    // separate objects with separate private fields.
    view = Utils.findRequiredView(source, R.id.productStyleTypeLayout2, "method 'onProductStyle'");
    view7f0a0974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductStyle();
      }
    });
    // wishlistLayout taps call onCollectProduct; collectImageView, bound earlier, has no listener
    // of its own in this binding.
    view = Utils.findRequiredView(source, R.id.wishlistLayout, "method 'onCollectProduct'");
    view7f0a0fcf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectProduct();
      }
    });
    // Last binding; onHIntBtnClick receives the tapped view, like the radio button handlers. The
    // call uses the method name exactly as the activity declares it, so a rename there stops this
    // line from compiling.
    view = Utils.findRequiredView(source, R.id.btn_warn, "method 'onHIntBtnClick'");
    view7f0a01af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHIntBtnClick(p0);
      }
    });
  }

  /**
   * Releases the bindings in two phases: first it nulls every view field the constructor set on
   * the activity, then it detaches and drops each click listener. It may run only once, and only
   * on a binder whose constructor completed.
   */
  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // reach the activity after this.target is null.
    ProductDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so an owner that
    // might call unbind twice has to guard the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binder as used, and the object itself then holds no
    // reference to the activity.
    this.target = null;

    // Nulls the activity fields in the same order the constructor assigned them; the order has no
    // effect, since each step only drops a reference. The click-only views from the constructor's
    // tail have no activity fields, so they appear only in the listener phase below.
    target.spaceView = null;
    target.supplierView = null;
    target.sampleSpace = null;
    target.listCountView = null;
    target.listLabelView = null;
    target.btn_view_video = null;
    target.btn_view_picture = null;
    target.btn_film_picture = null;
    target.imageBannerView = null;
    target.videoBanner = null;
    target.productNameView = null;
    target.productPriceView = null;
    target.originPriceView = null;
    target.rPrice = null;
    target.pPrice = null;
    target.tv_time = null;
    target.refreshLayout = null;
    target.refreshScrollView = null;
    target.titleLayout = null;
    target.titleLineView = null;
    target.titleStatusBarLayout = null;
    target.tv_count = null;
    target.addToCart = null;
    target.listView = null;
    target.listView2 = null;
    target.titleProductView = null;
    target.collectImageView = null;
    target.titleDescriptionView = null;
    target.countrySelectView = null;
    target.countView = null;
    target.cnLayout = null;
    target.cjCount = null;
    target.facCount = null;
    target.platformSelectView = null;
    target.tabLayout = null;
    target.messageImageView = null;
    target.messageImage2View = null;
    target.supplierSkip = null;
    target.messageLabelView = null;
    target.relatedRecyclerView = null;
    target.imageLayout = null;
    target.productConsultationTextView2 = null;
    target.productReviewsTextView2 = null;
    target.cartLayout = null;
    target.bottomLayout = null;
    target.onShowShippingPrice = null;
    target.shippingPriceLine = null;
    target.videoView = null;
    target.totalShippingPriceView = null;
    target.shippingToView = null;
    target.shippingMethodView2 = null;
    target.deliverTimeLabelView = null;
    target.trackingInformationLabelView = null;
    target.shippingCostAmountLabelView = null;
    target.shippingCostServeLabelView = null;
    target.lastCostServeLabelView = null;
    target.storeLocateView = null;
    target.freeShippingLogoView = null;
    target.icon_cost = null;
    target.icon_serve = null;
    target.icon_serve_last = null;
    target.cnPriceLayout = null;
    target.firstCostLayout = null;
    target.lastCostLayout = null;
    target.delivery_warning = null;
    target.deliverTitle = null;
    target.productReviewsLayout = null;
    target.releatedIndicatorLayout = null;
    target.shoppingToLayout = null;
    target.shippingMethodLayout = null;
    target.onSelectCountryLayout = null;
    target.storeLocateLayout = null;
    target.productConsultationLayout = null;
    target.radio_group = null;
    target.actView = null;
    target.oneIndicator = null;
    target.actList = null;
    target.importantInformationLayout = null;
    target.importantInformationShadowView = null;
    target.materialView = null;
    target.packageSizeLabelView = null;
    target.packageSizeView1 = null;
    target.packageSizeView2 = null;
    target.chatLayout = null;
    target.supplierLayout = null;
    target.supplierName = null;
    target.shopName = null;
    target.listCountLayout = null;
    target.sampleLayout = null;
    target.privateProductTipsView = null;
    target.iv_supplier = null;
    target.tv_supplier = null;
    target.typeTabLayout = null;
    target.typeTabLayout2 = null;
    target.rl_tabLayout2 = null;
    target.normalDetailLayout = null;
    target.priceRecycler = null;
    target.wholeSpace = null;
    target.priceLayoutTop = null;
    target.priceLayoutFee = null;
    target.noMethodSignView = null;
    target.unitPrice2 = null;
    target.quantityView2 = null;
    target.totalUnitAmount2 = null;
    target.tv_now = null;
    target.tv_now2 = null;
    target.priceNowLayout = null;
    target.priceWholeLayout = null;
    target.priceNow2RemindImageView = null;
    target.priceNowRemindImageView = null;
    target.skuView = null;
    target.productAttributesView = null;
    target.skuImgView = null;
    target.lottieProgressView = null;
    target.backView = null;
    target.shareView = null;
    target.cartView = null;
    target.reportView = null;
    target.view_steb_webview = null;
    target.webViewErrorView = null;
    target.baseLayout = null;
    target.collectResultLayout = null;
    target.addResultLayout = null;
    target.noTabView = null;
    target.collectResultImageView = null;
    target.collectResultView = null;
    target.closeImgView = null;
    target.tab_list = null;
    target.tv_create = null;
    target.selectTypeResultView = null;
    target.selectTypeResultView2 = null;
    // Last activity field; after this line the activity holds none of the views this binder looked
    // up.
    target.productStyleTypeLayout = null;

    // Listeners are removed before the private fields are dropped, because each anonymous listener
    // captures the activity; a view that outlives the activity would otherwise keep it reachable
    // through its listener.
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a01ad.setOnClickListener(null);
    view7f0a01ad = null;
    view7f0a0178.setOnClickListener(null);
    view7f0a0178 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a0c86.setOnClickListener(null);
    view7f0a0c86 = null;
    view7f0a0c7f.setOnClickListener(null);
    view7f0a0c7f = null;
    view7f0a096b.setOnClickListener(null);
    view7f0a096b = null;
    view7f0a0883.setOnClickListener(null);
    view7f0a0883 = null;
    view7f0a0950.setOnClickListener(null);
    view7f0a0950 = null;
    view7f0a0235.setOnClickListener(null);
    view7f0a0235 = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
    view7f0a0aeb.setOnClickListener(null);
    view7f0a0aeb = null;
    view7f0a0973.setOnClickListener(null);
    view7f0a0973 = null;
    view7f0a02b8.setOnClickListener(null);
    view7f0a02b8 = null;
    view7f0a02b9.setOnClickListener(null);
    view7f0a02b9 = null;
    view7f0a0884.setOnClickListener(null);
    view7f0a0884 = null;
    view7f0a0974.setOnClickListener(null);
    view7f0a0974 = null;
    view7f0a0fcf.setOnClickListener(null);
    view7f0a0fcf = null;
    // btn_warn's listener is the last one cleared; after this the binder holds no view or activity
    // reference.
    view7f0a01af.setOnClickListener(null);
    view7f0a01af = null;
  }
}
