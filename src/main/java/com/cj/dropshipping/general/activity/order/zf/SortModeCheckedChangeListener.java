package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

/**
 * Forwards check changes to ShippingMethodListDialog.onSortCheckedChanged. The views passed on
 * every call are the same ones fixed at construction.
 */
public final class SortModeCheckedChangeListener
    implements CompoundButton.OnCheckedChangeListener {
  public final ShippingMethodListDialog owner;

  public final View filter2Layout;

  public final ImageView expandArrow2;

  public final TextView sortLabelView;

  public final TextView postCostView;

  public final TextView speedPriorityView;

  public final TextView recommendView;

  public final OrderShippingMethodAdapter adapter;

  public final EditText searchInputView;

  public SortModeCheckedChangeListener(ShippingMethodListDialog owner,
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
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Argument order must match onSortCheckedChanged exactly. Several parameters share the
    // TextView type, so swapping two still compiles but passes the wrong view.
    owner.onSortCheckedChanged(filter2Layout, expandArrow2,
        sortLabelView, postCostView, speedPriorityView, recommendView, adapter, searchInputView, buttonView,
        isChecked);
  }
}
