/*
 * Binds SearchImageActivity's result list, image views, empty layout and loading layout to its
 * fields, and sends taps on the stop view to onStopSearch. unbind nulls the five fields and
 * detaches that single listener, once only.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SearchImageActivity_ViewBinding implements Unbinder {
  private SearchImageActivity target;

  /**
   * Kept only so unbind can remove its listener, because the stop view is never stored on the
   * activity.
   */
  private View stopLoadingRef;

  public SearchImageActivity_ViewBinding(SearchImageActivity target) {
    // Uses the decor view, so the layout must already be set, or the first missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public SearchImageActivity_ViewBinding(final SearchImageActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.aimImageView = Utils.findRequiredViewAsType(source, R.id.aimImageView, "field 'aimImageView'", ImageView.class);
    target.bgTopView = Utils.findRequiredViewAsType(source, R.id.bgTopView, "field 'bgTopView'", ImageView.class);
    // emptyLayout and searchLoadingLayout are stored as plain Views, so any view type is accepted
    // under these ids.
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.searchLoadingLayout = Utils.findRequiredView(source, R.id.searchLoadingLayout, "field 'searchLoadingLayout'");
    view = Utils.findRequiredView(source, R.id.stopLoadingView, "method 'onStopSearch'");
    stopLoadingRef = view;
    // Debounced, so repeated quick taps call onStopSearch once until a posted main-thread task
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchImageActivity target = this.target;
    // A repeated unbind throws here, before it dereferences stopLoadingRef, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.aimImageView = null;
    target.bgTopView = null;
    target.emptyLayout = null;
    target.searchLoadingLayout = null;

    stopLoadingRef.setOnClickListener(null);
    stopLoadingRef = null;
  }
}
