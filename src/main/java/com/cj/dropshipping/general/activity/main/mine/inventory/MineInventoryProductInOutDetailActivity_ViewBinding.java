/*
 * Binds the in/out record screen's views to the activity and attaches three click handlers.
 * Tapping the area below the store picker calls hideStoreSelectLayout, and tapping either the
 * title or its arrow calls onSelectStore. The clicked views are also kept in this object's own
 * fields, so unbind can remove their listeners after the activity's fields are nulled.
 */
package com.cj.dropshipping.general.activity.main.mine.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineInventoryProductInOutDetailActivity_ViewBinding implements Unbinder {

  private MineInventoryProductInOutDetailActivity target;

  /**
   * Kept apart from target's field so unbind can still reach the view to clear its listener; the
   * same holds for the two fields below.
   */
  private View storeSelectBelowLayoutClickView;

  private View titleClickView;

  private View titleArrowClickView;

  public MineInventoryProductInOutDetailActivity_ViewBinding(MineInventoryProductInOutDetailActivity target) {
    // Searching from the decor view means the content view must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineInventoryProductInOutDetailActivity_ViewBinding(final MineInventoryProductInOutDetailActivity target, View source) {
    this.target = target;

    target.storeSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeSelectRecyclerView, "field 'storeSelectRecyclerView'", RecyclerView.class);
    // The field name differs from the layout id here: recordRecyclerView is looked up under
    // R.id.recyclerView, so a rename on either side must keep this pairing.
    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recordRecyclerView'", RecyclerView.class);
    // Uses an untyped lookup followed by a cast because the plain view is also needed for the
    // listener; the message names the method, so a missing id reports both bindings.
    View view = Utils.findRequiredView(source, R.id.storeSelectBelowLayout, "field 'storeSelectBelowLayout' and method 'hideStoreSelectLayout'");
    target.storeSelectBelowLayout = Utils.castView(view, R.id.storeSelectBelowLayout, "field 'storeSelectBelowLayout'", RelativeLayout.class);
    storeSelectBelowLayoutClickView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a quick
    // double tap calls the method once. The anonymous class captures target, which is why that
    // parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideStoreSelectLayout();
      }
    });
    // The title text and the arrow icon both call onSelectStore, so the store picker has two tap
    // targets.
    view = Utils.findRequiredView(source, R.id.titleView, "field 'titleView' and method 'onSelectStore'");
    target.titleView = Utils.castView(view, R.id.titleView, "field 'titleView'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.titleArrowView, "field 'titleArrowView' and method 'onSelectStore'");
    target.titleArrowView = Utils.castView(view, R.id.titleArrowView, "field 'titleArrowView'", ImageView.class);
    titleArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStore();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'emptyImageView'", ImageView.class);
    target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    // Bound as a plain View, with no type check.
    target.appendEmptyView = Utils.findRequiredView(source, R.id.appendEmptyView, "field 'appendEmptyView'");
  }

  @Override
  public void unbind() {
    MineInventoryProductInOutDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.storeSelectRecyclerView = null;
    target.recordRecyclerView = null;
    target.storeSelectBelowLayout = null;
    target.titleView = null;
    target.titleArrowView = null;
    target.refreshLayout = null;
    target.emptyImageView = null;
    target.emptyLabelView = null;
    target.appendEmptyView = null;

    // Each listener holds the activity, so it is removed here; otherwise the views would keep the
    // activity reachable after unbind.
    storeSelectBelowLayoutClickView.setOnClickListener(null);
    storeSelectBelowLayoutClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    titleArrowClickView.setOnClickListener(null);
    titleArrowClickView = null;
  }
}
