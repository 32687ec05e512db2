package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

/**
 * Click counterpart of the check-change forwarder. Every click goes to
 * ShippingMethodListDialog.onSortReset with the views captured here.
 */
public final class SortChipResetClickListener implements View.OnClickListener {
  public final ShippingMethodListDialog owner;

  public final View filter2Layout;

  public final ImageView expandArrow2;

  public final TextView sortLabelView;

  public final TextView postCostView;

  public final TextView speedPriorityView;

  public final TextView recommendView;

  public final OrderShippingMethodAdapter adapter;

  public final EditText searchInputView;

  public SortChipResetClickListener(ShippingMethodListDialog owner,
      View filter2Layout, ImageView expandArrow2, TextView sortLabelView, TextView postCostView,
      TextView speedPriorityView, TextView recommendView, OrderShippingMethodAdapter adapter,
      EditText searchInputView) {
    this.owner = owner;
    this.filter2Layout = filter2Layout;
    this.expandArrow2 = expandArrow2;
    this.sortLabelView = sortLabelView;
    this.postCostView = postCostView;
    this.speedPriorityView = speedPriorityView;
    this.recommendView = recommendView;
    this.adapter = adapter;
    this.searchInputView = searchInputView;
  }

  @Override
  public final void onClick(View view) {
    // Several arguments are TextViews, so a reordered call still compiles. Keep this order in step
    // with onSortReset's signature.
    owner.onSortReset(filter2Layout, expandArrow2, sortLabelView,
        postCostView, speedPriorityView, recommendView, adapter, searchInputView, view);
  }
}
