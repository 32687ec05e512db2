/*
 * Connects the banner history screen to its activity: ten views are looked up in a root view and
 * stored in activity fields. The more-banners layout also gets a click listener that calls
 * onShowMore. Lookups run in a fixed order, so if an id is missing or has the wrong type, the
 * constructor throws partway and the fields assigned before that stay set. unbind nulls all ten
 * fields and detaches the listener, and it throws on a second call.
 */
package com.cj.dropshipping.general.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import moudle.cj.common.custom.view.NoNestedRecyclerView;

public class IndexBannerHistoryActivity_ViewBinding implements Unbinder {
  private IndexBannerHistoryActivity target;

  /**
   * Holds the same view as target.bannerMoreLayout, so the listener can still be removed after
   * that field is cleared.
   */
  private View bannerMoreClick;

  public IndexBannerHistoryActivity_ViewBinding(IndexBannerHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexBannerHistoryActivity_ViewBinding(final IndexBannerHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Field names and ids differ here: ongoingRecyclerView comes from bannerHistoryRecyclerView
    // and historyRecyclerView from recyclerView, and a layout change must keep that mapping.
    target.ongoingRecyclerView = Utils.findRequiredViewAsType(source, R.id.bannerHistoryRecyclerView, "field 'ongoingRecyclerView'", NoNestedRecyclerView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'historyRecyclerView'", NoNestedRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.bannerMoreLayout, "field 'bannerMoreLayout' and method 'onShowMore'");
    target.bannerMoreLayout = Utils.castView(view, R.id.bannerMoreLayout, "field 'bannerMoreLayout'", LinearLayout.class);
    bannerMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMore();
      }
    });
    target.ongoingEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ongoingEmptyLayout, "field 'ongoingEmptyLayout'", LinearLayout.class);
    target.pastEmptyLayout = Utils.findRequiredViewAsType(source, R.id.pastEmptyLayout, "field 'pastEmptyLayout'", LinearLayout.class);
    target.ongoingLayout = Utils.findRequiredViewAsType(source, R.id.ongoingLayout, "field 'ongoingLayout'", LinearLayout.class);
    target.bannerMoreView = Utils.findRequiredViewAsType(source, R.id.bannerMoreView, "field 'bannerMoreView'", TextView.class);
    target.moreBannerHistory = Utils.findRequiredViewAsType(source, R.id.moreBannerHistory, "field 'moreBannerHistory'", ImageView.class);
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.refreshScrollView, "field 'refreshScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    IndexBannerHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field is null, so activity code that runs later must not touch
    // these views.
    target.ongoingRecyclerView = null;
    target.historyRecyclerView = null;
    target.refreshLayout = null;
    target.bannerMoreLayout = null;
    target.ongoingEmptyLayout = null;
    target.pastEmptyLayout = null;
    target.ongoingLayout = null;
    target.bannerMoreView = null;
    target.moreBannerHistory = null;
    target.refreshScrollView = null;

    // Removing the listener drops the view's reference to the anonymous class that captured the
    // activity.
    bannerMoreClick.setOnClickListener(null);
    bannerMoreClick = null;
  }
}
