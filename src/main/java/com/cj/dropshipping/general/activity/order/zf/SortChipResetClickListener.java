package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

/**
 * Click counterpart of the check-change forwarder. Every click goes to
 * ShippingMethodListDialog.dispatchSortReset with the views captured here.
 */
public final class SortChipResetClickListener implements View.OnClickListener {
  public final ShippingMethodListDialog owner;

  public final View filterLayout;

  public final ImageView expandArrow;

  public final TextView sortPriceView;

  public final TextView sortDeliveryView;

  public final TextView tvFirst;

  public final TextView filterName;

  public final OrderShippingMethodAdapter adapter;

  public final EditText searchInputView;

  public SortChipResetClickListener(ShippingMethodListDialog owner,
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
  public final void onClick(View view) {
    // Several arguments are TextViews, so a reordered call still compiles. Keep this order in step
    // with dispatchSortReset's signature.
    ShippingMethodListDialog.dispatchSortReset(owner, filterLayout, expandArrow, sortPriceView,
        sortDeliveryView, tvFirst, filterName, adapter, searchInputView, view);
  }
}
