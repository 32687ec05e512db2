/*
 * Binds ProductUSWarehouseSearchActivity's sort bar, filter icon, search input, recent-search list
 * with its clear button, image-search trigger and result area through ButterKnife. The constructor
 * resolves each required id under a root view and stores it in the activity. It gives the seven
 * clickable views debounced listeners that forward to onChangeSortType, onSearchImage or
 * onClearHistorySearch. Separate *Bound references let unbind detach those listeners after nulling
 * the activity's fields, and unbind runs once, throwing IllegalStateException on a repeat.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductUSWarehouseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; that null marks the bindings as released.
   */
  private ProductUSWarehouseSearchActivity target;

  private View sortBestMatchViewBound;

  private View sortInventoryViewBound;

  private View sortListViewBound;

  private View sortPriceViewBound;

  private View newestViewBound;

  /**
   * Kept for unbind, because the activity's searchImageView field is nulled before the listeners
   * are removed.
   */
  private View searchImageViewBound;

  private View clearHistorySearchViewBound;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set first.
   */
  public ProductUSWarehouseSearchActivity_ViewBinding(ProductUSWarehouseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductUSWarehouseSearchActivity_ViewBinding(final ProductUSWarehouseSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Any missing id, or a view castView cannot treat as a TextView, throws IllegalStateException
    // with the quoted description. The five sort views all call onChangeSortType with the tapped
    // view.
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
    target.searchFilterView = Utils.findRequiredViewAsType(source, R.id.searchFilterView, "field 'searchFilterView'", ImageView.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.searchRecentRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecentRecyclerView, "field 'searchRecentRecyclerView'", RecyclerView.class);
    // recentSearchLayout and resultLayout stay plain Views, with no type check and no listener.
    target.recentSearchLayout = Utils.findRequiredView(source, R.id.recentSearchLayout, "field 'recentSearchLayout'");
    target.resultLayout = Utils.findRequiredView(source, R.id.resultLayout, "field 'resultLayout'");
    // searchImageView is kept as a plain View, and its handler takes no argument, unlike the sort
    // handler.
    view = Utils.findRequiredView(source, R.id.searchImageView, "field 'searchImageView' and method 'onSearchImage'");
    target.searchImageView = view;
    searchImageViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearHistorySearchView, "field 'clearHistorySearchView' and method 'onClearHistorySearch'");
    // Cast to ImageView. The debounced listener lets only one of several quick taps through to
    // onClearHistorySearch.
    target.clearHistorySearchView = Utils.castView(view, R.id.clearHistorySearchView, "field 'clearHistorySearchView'", ImageView.class);
    clearHistorySearchViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistorySearch();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first means a second unbind throws rather than running on nulled
    // fields.
    ProductUSWarehouseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortBestMatchView = null;
    target.sortInventoryView = null;
    target.sortListView = null;
    target.sortPriceView = null;
    target.newestView = null;
    target.searchFilterView = null;
    target.searchInputView = null;
    target.searchRecentRecyclerView = null;
    target.recentSearchLayout = null;
    target.resultLayout = null;
    target.searchImageView = null;
    target.clearHistorySearchView = null;

    // The constructor set all seven *Bound fields, so none is null here. Removing the listeners
    // keeps clicks after unbind from calling the activity.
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
    searchImageViewBound.setOnClickListener(null);
    searchImageViewBound = null;
    clearHistorySearchViewBound.setOnClickListener(null);
    clearHistorySearchViewBound = null;
  }
}
