/*
 * Binds the supplier store search screen's views to fields of a SupplierStoreSearchActivity and
 * sends their clicks to its handlers. The constructor finds each required view under a root view
 * and stores it on the activity. For each clickable view it also attaches a debouncing listener
 * and keeps the view in one of the viewSource fields. Clicks go to one of three handlers:
 * onViewClicked for clear-text, search and clear-history, onChangeSortType for the four sort
 * views, and goFilter for the filter icon. unbind clears the activity's view fields and every
 * listener, and throws if it is called a second time.
 */
package com.cj.dropshipping.general.activity.supplier;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SupplierStoreSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private SupplierStoreSearchActivity target;

  /**
   * viewSource to viewSource8 hold the clicked views only so unbind can detach their listeners;
   * clearHistorySearchView has no activity field, so viewSource8 is its only reference here.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required-view lookup fails.
   */
  public SupplierStoreSearchActivity_ViewBinding(SupplierStoreSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplierStoreSearchActivity_ViewBinding(final SupplierStoreSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.backView, "field 'backView'");
    // castView throws if the found view is not an ImageView, and reuses the quoted field
    // description in its message.
    target.backView = Utils.castView(view, R.id.backView, "field 'backView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.searchInputView, "field 'searchInputView'");
    target.searchInputView = Utils.castView(view, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearTextImageView, "field 'clearTextImageView' and method 'onViewClicked'");
    target.clearTextImageView = Utils.castView(view, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
    viewSource = view;
    // The debouncing wrapper suppresses rapid repeat clicks; the clicked view is passed on so one
    // onViewClicked can tell clear-text, search and clear-history apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only looked up and stored, with no listener, so unbind just nulls
    // them.
    target.searchRecentRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecentRecyclerView, "field 'searchRecentRecyclerView'", RecyclerView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.recentSearchLayout = Utils.findRequiredViewAsType(source, R.id.recentSearchLayout, "field 'recentSearchLayout'", LinearLayout.class);

    // All four sort views share onChangeSortType and hand it the clicked view; each needs its own
    // viewSource slot so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.sortBestMatchView, "field 'sortBestMatchView' and method 'onChangeSortType'");
    target.sortBestMatchView = Utils.castView(view, R.id.sortBestMatchView, "field 'sortBestMatchView'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortListView, "field 'sortListView' and method 'onChangeSortType'");
    target.sortListView = Utils.castView(view, R.id.sortListView, "field 'sortListView'", TextView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortPriceView, "field 'sortPriceView' and method 'onChangeSortType'");
    target.sortPriceView = Utils.castView(view, R.id.sortPriceView, "field 'sortPriceView'", TextView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newestView, "field 'newestView' and method 'onChangeSortType'");
    target.newestView = Utils.castView(view, R.id.newestView, "field 'newestView'", TextView.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSortType(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.searchFilterView, "field 'searchFilterView' and method 'goFilter'");
    target.searchFilterView = Utils.castView(view, R.id.searchFilterView, "field 'searchFilterView'", ImageView.class);
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goFilter takes no argument, so the clicked view is dropped here.
        target.goFilter();
      }
    });

    // Bound only for its click; the activity gets no field for this view.
    viewSource8 = Utils.findRequiredView(source, R.id.clearHistorySearchView, "method 'onViewClicked'");
    viewSource8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    SupplierStoreSearchActivity target = this.target;
    // Without this check a second call would reach the already-nulled viewSource fields and throw
    // a NullPointerException instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from holding the view tree after unbinding; any
    // code reading these fields afterwards gets null.
    target.backView = null;
    target.searchInputView = null;
    target.clearTextImageView = null;
    target.searchView = null;
    target.searchRecentRecyclerView = null;
    target.normalContentView = null;
    target.recentSearchLayout = null;
    target.sortBestMatchView = null;
    target.sortListView = null;
    target.sortPriceView = null;
    target.newestView = null;
    target.searchFilterView = null;

    // Removing each listener breaks the link from the view to an anonymous listener that captures
    // the activity; each viewSource set in the constructor is cleared here, so a new clickable
    // binding needs a matching pair of lines.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
  }
}
