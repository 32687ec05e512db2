package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

/**
 * Forwards check changes to ShippingMethodListDialog.dispatchSortCheckedChanged. The views passed on
 * every call are the same ones fixed at construction.
 */
public final class SortModeCheckedChangeListener
    implements CompoundButton.OnCheckedChangeListener {
  public final ShippingMethodListDialog owner;

  public final View filterLayout;

  public final ImageView expandArrow;

  public final TextView sortPriceView;

  public final TextView sortDeliveryView;

  public final TextView tvFirst;

  public final TextView filterName;

  public final OrderShippingMethodAdapter adapter;

  public final EditText searchInputView;

  public SortModeCheckedChangeListener(ShippingMethodListDialog owner,
      View filterLayout, ImageView expandArrow, TextView sortPriceView, TextView sortDeliveryView,
      TextView tvFirst, TextView filterName, OrderShippingMethodAdapter adapter,
      EditText searchInputView) {
    this.owner = owner;
    this.filterLayout = filterLayout;
    this.expandArrow = expandArrow;
    this.sortPriceView = sortPriceView;
    this.sortDeliveryView = sortDeliveryView;
    this.tvFirst = tvFirst;
    this.filterName = filterName;
    this.adapter = adapter;
    this.searchInputView = searchInputView;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Argument order must match dispatchSortCheckedChanged exactly. Several parameters share the
    // TextView type, so swapping two still compiles but passes the wrong view.
    ShippingMethodListDialog.dispatchSortCheckedChanged(owner, filterLayout, expandArrow,
        sortPriceView, sortDeliveryView, tvFirst, filterName, adapter, searchInputView, buttonView,
        isChecked);
  }
}
