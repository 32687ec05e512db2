/*
 * Connects SourcingProductDetailActivity to its layout. The constructor fills twenty-three view
 * fields on the activity and attaches debounced click listeners to six of them.
 * onVideoViewBtnClick and onPictureViewBtnClick receive the clicked view, while addSourcing,
 * onTypeSelect, onCollectProduct and onBack take no argument. Each clickable view is also kept in
 * a field here so unbind can remove its listener. unbind nulls every activity field and may be
 * called only once.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.view.video.VideoBanner;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class SourcingProductDetailActivity_ViewBinding implements Unbinder {
  private SourcingProductDetailActivity target;

  /**
   * Holds the same view as target.btn_view_video; unbind uses this reference to detach the
   * listener after the activity field has already been nulled.
   */
  private View view7f0a01ae;

  private View view7f0a01ad;

  private View view7f0a0b5f;

  private View view7f0a0ef7;

  private View view7f0a0297;

  private View view7f0a0106;

  public SourcingProductDetailActivity_ViewBinding(SourcingProductDetailActivity target) {
    // The decor view is searched, so the content view must be set before this runs or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SourcingProductDetailActivity_ViewBinding(final SourcingProductDetailActivity target,
      View source) {
    this.target = target;

    // A missing id throws IllegalStateException naming the quoted field, and a view of another
    // class throws as well, so layout mismatches surface at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.refreshScrollView, "field 'refreshScrollView'", NestedScrollView.class);
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLineView = Utils.findRequiredView(source, R.id.titleLineView, "field 'titleLineView'");
    target.titleStatusBarLayout = Utils.findRequiredView(source, R.id.titleStatusBarLayout, "field 'titleStatusBarLayout'");
    target.imageBannerView = Utils.findRequiredViewAsType(source, R.id.imageBannerView, "field 'imageBannerView'", Banner.class);
    // The field name and the id differ here: videoBanner is filled from R.id.video_picture_banner,
    // and a missing view is reported under the field name videoBanner.
    target.videoBanner = Utils.findRequiredViewAsType(source, R.id.video_picture_banner, "field 'videoBanner'", VideoBanner.class);
    // One lookup serves both a field and a click handler. The view is found once and stored here
    // for unbind, then cast into the activity field. The message names both, so a failure shows
    // which binding needed the view.
    view7f0a01ae = Utils.findRequiredView(source, R.id.btn_view_video, "field 'btn_view_video' and method 'onVideoViewBtnClick'");
    // castView throws if the found view is not a RadioButton, so the field is never left holding
    // the wrong type.
    target.btn_view_video = Utils.castView(view7f0a01ae, R.id.btn_view_video, "field 'btn_view_video'", RadioButton.class);
    // The debouncing listener swallows clicks that arrive before the previous debounced click has
    // been handled.
    view7f0a01ae.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through, unlike the no-argument handlers further down.
        target.onVideoViewBtnClick(p0);
      }
    });
    view7f0a01ad = Utils.findRequiredView(source, R.id.btn_view_picture, "field 'btn_view_picture' and method 'onPictureViewBtnClick'");
    target.btn_view_picture = Utils.castView(view7f0a01ad, R.id.btn_view_picture, "field 'btn_view_picture'", RadioButton.class);
    view7f0a01ad.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureViewBtnClick(p0);
      }
    });
    target.productNameView = Utils.findRequiredViewAsType(source, R.id.productNameView, "field 'productNameView'", TextView.class);
    target.productPriceView = Utils.findRequiredViewAsType(source, R.id.productPriceView, "field 'productPriceView'", TextView.class);
    target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.relatedRecyclerView, "field 'relatedRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view7f0a0b5f = Utils.findRequiredView(source, R.id.sourcingAddView, "field 'sourcingAddView' and method 'addSourcing'");
    target.sourcingAddView = Utils.castView(view7f0a0b5f, R.id.sourcingAddView, "field 'sourcingAddView'", TextView.class);
    view7f0a0b5f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSourcing();
      }
    });
    view7f0a0ef7 = Utils.findRequiredView(source, R.id.typeSelectLayout, "field 'typeSelectLayout' and method 'onTypeSelect'");
    // No cast is made here, so the activity's typeSelectLayout field takes a plain View.
    target.typeSelectLayout = view7f0a0ef7;
    view7f0a0ef7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSelect();
      }
    });
    view7f0a0297 = Utils.findRequiredView(source, R.id.collectImageView, "field 'collectImageView' and method 'onCollectProduct'");
    target.collectImageView = Utils.castView(view7f0a0297, R.id.collectImageView, "field 'collectImageView'", ImageView.class);
    view7f0a0297.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectProduct();
      }
    });
    target.emptyBannerView = Utils.findRequiredViewAsType(source, R.id.emptyBannerView, "field 'emptyBannerView'", ImageView.class);
    target.typeSelectView = Utils.findRequiredViewAsType(source, R.id.typeSelectView, "field 'typeSelectView'", TextView.class);
    // The same pattern of one lookup, a stored reference, a cast field and a listener applies; the
    // back control ends in onBack.
    view7f0a0106 = Utils.findRequiredView(source, R.id.backView, "field 'backView' and method 'onBack'");
    target.backView = Utils.castView(view7f0a0106, R.id.backView, "field 'backView'", ImageView.class);
    view7f0a0106.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.collectResultLayout = Utils.findRequiredView(source, R.id.collectResultLayout, "field 'collectResultLayout'");
    target.collectResultImageView = Utils.findRequiredViewAsType(source, R.id.collectResultImageView, "field 'collectResultImageView'", ImageView.class);
    target.collectResultView = Utils.findRequiredViewAsType(source, R.id.collectResultView, "field 'collectResultView'", TextView.class);
  }

  @Override
  public void unbind() {
    SourcingProductDetailActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled before the listeners are removed. That order works because
    // the removal below goes through this object's own view fields, not the activity's.
    target.refreshLayout = null;
    target.refreshScrollView = null;
    target.titleLayout = null;
    target.titleLineView = null;
    target.titleStatusBarLayout = null;
    target.imageBannerView = null;
    target.videoBanner = null;
    target.btn_view_video = null;
    target.btn_view_picture = null;
    target.productNameView = null;
    target.productPriceView = null;
    target.relatedRecyclerView = null;
    target.tabLayout = null;
    target.sourcingAddView = null;
    target.typeSelectLayout = null;
    target.collectImageView = null;
    target.emptyBannerView = null;
    target.typeSelectView = null;
    target.backView = null;
    target.spaceView = null;
    target.collectResultLayout = null;
    target.collectResultImageView = null;
    target.collectResultView = null;

    // Dropping each listener releases the anonymous class that captured target, so the views no
    // longer keep the activity reachable through it.
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a01ad.setOnClickListener(null);
    view7f0a01ad = null;
    view7f0a0b5f.setOnClickListener(null);
    view7f0a0b5f = null;
    view7f0a0ef7.setOnClickListener(null);
    view7f0a0ef7 = null;
    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
  }
}
