/*
 * Attaches an ImageListPreviewActivity to its layout. Seven views are stored on the activity, and
 * three of them (the right icon, back and right-close) also send their clicks to the same
 * onViewClicked handler with the clicked view. unbind nulls all seven fields, then removes the
 * three listeners, and throws on a second call.
 */
package com.cj.dropshipping.general.activity.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.view.PreviewViewPager;

public class ImageListPreviewActivity_ViewBinding implements Unbinder {
  private ImageListPreviewActivity target;

  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  /**
   * The decor view is the lookup root, so setContentView must already have run.
   */
  public ImageListPreviewActivity_ViewBinding(ImageListPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageListPreviewActivity_ViewBinding(final ImageListPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Several field names differ from their resource ids (tvLeft from tv_left, viewPager from
    // viewpager, mTopLayout from layout_title); failure messages name the field, not the id.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.indexView, "field 'indexView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewSource = view;
    // All three clickable views share onViewClicked, which receives the view so it can branch; the
    // debouncing wrapper drops quick repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the view under this id is not a PreviewViewPager, castView throws at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", PreviewViewPager.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTopLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_close, "field 'iv_right_close' and method 'onViewClicked'");
    target.iv_right_close = Utils.castView(view, R.id.iv_right_close, "field 'iv_right_close'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageListPreviewActivity target = this.target;
    // target is null after the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.indexView = null;
    target.ivRight = null;
    target.viewPager = null;
    target.mTopLayout = null;
    target.iv_back = null;
    target.iv_right_close = null;

    // viewSource, viewSource2 and viewSource3 hold ivRight, iv_back and iv_right_close; nulling
    // those fields above doesn't affect these separate references, so the listeners can still be
    // removed.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
