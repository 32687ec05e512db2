/*
 * Binds an ImageVideoListPreviewActivity. Four display views are stored on the activity, while the
 * back, right and right-close views are bound only for clicks, all sent to onViewClicked with the
 * clicked view. Those three are held in viewSource fields, the only references kept to them, so
 * unbind can remove their listeners after nulling the four activity fields.
 */
package com.cj.dropshipping.general.activity.tool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.view.PreviewViewPager;

public class ImageVideoListPreviewActivity_ViewBinding implements Unbinder {
  private ImageVideoListPreviewActivity target;

  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  public ImageVideoListPreviewActivity_ViewBinding(ImageVideoListPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageVideoListPreviewActivity_ViewBinding(final ImageVideoListPreviewActivity target,
      View source) {
    this.target = target;

    // normalContentView is kept as a plain View with no cast, so any view type under this id is
    // accepted.
    target.normalContentView = Utils.findRequiredView(source, R.id.normalContentView, "field 'normalContentView'");
    target.indexView = Utils.findRequiredViewAsType(source, R.id.indexView, "field 'indexView'", TextView.class);
    target.indexAllView = Utils.findRequiredViewAsType(source, R.id.indexAllView, "field 'indexAllView'", TextView.class);
    // The resource id viewpager maps to the field viewPager; failure messages use the field name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", PreviewViewPager.class);

    // iv_back gets no activity field, so the activity reaches it only through the view passed to
    // onViewClicked.
    viewSource = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    viewSource2= Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewSource2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    viewSource3= Utils.findRequiredView(source, R.id.iv_right_close, "method 'onViewClicked'");
    viewSource3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageVideoListPreviewActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalContentView = null;
    target.indexView = null;
    target.indexAllView = null;
    target.viewPager = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // captured target.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
