/*
 * Binds ProductMoreActivity's layout views to its fields and routes their taps to its handler
 * methods through ButterKnife's Utils lookups. The two-argument constructor finds each required
 * view under a source view, casts it to the field's type and stores it on the activity. Views that
 * carry a handler are also kept in private reference fields. unbind reverses this once: it nulls
 * the activity's fields, then detaches every listener.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

public class ProductMoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private ProductMoreActivity target;

  /**
   * Views kept so unbind can detach their click listeners. The search filter, search back and
   * clear text views are held only here and are never stored on the activity.
   */
  private View searchInputViewRef;
  private View productSearchViewRef;
  private View searchLayoutRef;
  private View filterViewRef;
  private View searchFilterViewRef;
  private View searchBackViewRef;
  private View clearTextImageViewRef;

  public ProductMoreActivity_ViewBinding(ProductMoreActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set. Any
    // id that is not found makes findRequiredView throw IllegalStateException naming the quoted
    // field or method.
    this(target, target.getWindow().getDecorView());
  }

  public ProductMoreActivity_ViewBinding(final ProductMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchInputView, "field 'searchInputView' and method 'goSearch'");
    // castView throws IllegalStateException if the view under this id is not a TextView, so
    // changing its type in the layout breaks binding.
    target.searchInputView = Utils.castView(view, R.id.searchInputView, "field 'searchInputView'", TextView.class);
    searchInputViewRef = view;
    // After a click, DebouncingOnClickListener ignores further clicks until a posted main-thread
    // task re-enables them, so a fast double tap calls goSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.storeTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'storeTablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.productSearchView, "field 'productSearchView' and method 'goSearch'");
    target.productSearchView = Utils.castView(view, R.id.productSearchView, "field 'productSearchView'", ImageView.class);
    productSearchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'goSearch'");
    target.searchLayout = view;
    searchLayoutRef = view;
    // This is the third view that calls goSearch. The method takes no argument, so the activity
    // cannot tell which of the three views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'filterView' and method 'filterClick'");
    // The tv_filter view is cast to ImageView. It and searchFilterView both call filterClick.
    target.filterView = Utils.castView(view, R.id.tv_filter, "field 'filterView'", ImageView.class);
    filterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchFilterView, "method 'filterClick'");
    searchFilterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBackView, "method 'onBack'");
    searchBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearTextImageView, "method 'clearText'");
    clearTextImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
  }

  @Override
  public void unbind() {
    ProductMoreActivity target = this.target;
    // A repeated unbind throws here, before it touches the reference fields, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInputView = null;
    target.storeTablayout = null;
    target.productSearchView = null;
    target.titleLayout = null;
    target.searchLayout = null;
    target.filterView = null;
    target.emptyLabelView = null;

    // Each anonymous listener captures the final target, so removing them stops these views from
    // keeping the unbound activity reachable.
    searchInputViewRef.setOnClickListener(null);
    searchInputViewRef = null;
    productSearchViewRef.setOnClickListener(null);
    productSearchViewRef = null;
    searchLayoutRef.setOnClickListener(null);
    searchLayoutRef = null;
    filterViewRef.setOnClickListener(null);
    filterViewRef = null;
    searchFilterViewRef.setOnClickListener(null);
    searchFilterViewRef = null;
    searchBackViewRef.setOnClickListener(null);
    searchBackViewRef = null;
    clearTextImageViewRef.setOnClickListener(null);
    clearTextImageViewRef = null;
  }
}
