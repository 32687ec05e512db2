/*
 * Binds ProductUSWarehouseActivity's five sort option views and its filter icon with ButterKnife.
 * Every sort option's click goes through a debounced listener to the single onChangeSortType
 * handler, which gets the tapped view as its argument. Each sort view is stored both in the
 * activity, cast to TextView, and in a private *Bound field. unbind uses those fields to detach
 * listeners after the activity fields are nulled, and it throws if called twice.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductUSWarehouseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private ProductUSWarehouseActivity target;

  private View sortBestMatchViewBound;

  private View sortInventoryViewBound;

  private View sortListViewBound;

  private View sortPriceViewBound;

  private View newestViewBound;

  /**
   * Binds against the window's decor view, so it must run after the content view is set.
   */
  public ProductUSWarehouseActivity_ViewBinding(ProductUSWarehouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductUSWarehouseActivity_ViewBinding(final ProductUSWarehouseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException on a missing id, and castView throws it on a
    // view that is not a TextView. All five sort views share the same handler and differ only by
    // the p0 passed in.
    view = Utils.findRequiredView(source, R.id.sortBestMatchView, "field 'sortBestMatchView' and method 'onChangeSortType'");
    target.sortBestMatchView = Utils.castView(view, R.id.sortBestMatchView, "field 'sortBestMatchView'", TextView.class);
    sortBestMatchViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortInventoryView, "field 'sortInventoryView' and method 'onChangeSortType'");
    target.sortInventoryView = Utils.castView(view, R.id.sortInventoryView, "field 'sortInventoryView'", TextView.class);
    sortInventoryViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortListView, "field 'sortListView' and method 'onChangeSortType'");
    target.sortListView = Utils.castView(view, R.id.sortListView, "field 'sortListView'", TextView.class);
    sortListViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortPriceView, "field 'sortPriceView' and method 'onChangeSortType'");
    target.sortPriceView = Utils.castView(view, R.id.sortPriceView, "field 'sortPriceView'", TextView.class);
    sortPriceViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newestView, "field 'newestView' and method 'onChangeSortType'");
    target.newestView = Utils.castView(view, R.id.newestView, "field 'newestView'", TextView.class);
    newestViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });
    // The filter icon is bound without a click listener here, so it needs no *Bound field.
    target.searchFilterView = Utils.findRequiredViewAsType(source, R.id.searchFilterView, "field 'searchFilterView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields makes a second unbind throw.
    ProductUSWarehouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortBestMatchView = null;
    target.sortInventoryView = null;
    target.sortListView = null;
    target.sortPriceView = null;
    target.newestView = null;
    target.searchFilterView = null;

    // The constructor set every *Bound field. Detaching the listeners stops clicks from reaching
    // the activity after unbind.
    sortBestMatchViewBound.setOnClickListener(null);
    sortBestMatchViewBound = null;
    sortInventoryViewBound.setOnClickListener(null);
    sortInventoryViewBound = null;
    sortListViewBound.setOnClickListener(null);
    sortListViewBound = null;
    sortPriceViewBound.setOnClickListener(null);
    sortPriceViewBound = null;
    newestViewBound.setOnClickListener(null);
    newestViewBound = null;
  }
}
