/*
 * Routes clicks from four views of a wishlist product dialog, labelled facebook, twitter, close
 * and more, to the dialog's single onViewClicked method. No view is stored on the dialog itself.
 * The binder keeps each view only so it can remove that view's listener in unbind.
 */
package com.cj.dropshipping.general.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WishlistProductDialog_ViewBinding implements Unbinder {
  private WishlistProductDialog target;

  private View facebookView;

  private View twitterView;

  private View closeImgView;

  private View moreView;

  public WishlistProductDialog_ViewBinding(final WishlistProductDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.facebookView, "method 'onViewClicked'");
    facebookView = view;
    // Each listener passes the tapped view p0, which is how the shared onViewClicked receives
    // which of the four fired. Fast repeated taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitterView, "method 'onViewClicked'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImgView, "method 'onViewClicked'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreView, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // There are no dialog fields to clear, so unbind reads target directly and nulls only it and
    // the four listeners. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
