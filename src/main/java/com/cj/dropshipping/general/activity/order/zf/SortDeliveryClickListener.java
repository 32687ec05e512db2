/*
 * Steps the delivery-time sort of the shipping method list through three states. These are held in
 * the activity's nullable sortDelivery Boolean and shown as an arrow icon. The listener then
 * reloads the list with the current keyword and sort label.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.utils.OnNoDoubleViewClickListener;

class SortDeliveryClickListener extends OnNoDoubleViewClickListener {
  final ShippingMethodListDialog owner;
  final TextView sortDeliveryView;
  final TextView sortPriceView;
  final OrderShippingMethodAdapter adapter;
  final EditText searchInputView;
  final TextView tv_first;

  SortDeliveryClickListener(ShippingMethodListDialog owner, TextView sortDeliveryView, TextView sortPriceView, OrderShippingMethodAdapter adapter, EditText searchInputView, TextView tv_first) {
    this.owner = owner;
    this.sortDeliveryView = sortDeliveryView;
    this.sortPriceView = sortPriceView;
    this.adapter = adapter;
    this.searchInputView = searchInputView;
    this.tv_first = tv_first;
  }

  @Override
  protected void onNoDoubleClick(View v) {
    // Cycles unsorted -> ascending -> descending -> unsorted
    if (this.owner.activity.sortDelivery == null) {
      // The icon follows the state: up for true, down for false, gray for null.
      this.owner.activity.sortDelivery = true;
      this.sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_up, 0);
    } else if (this.owner.activity.sortDelivery) {
      this.owner.activity.sortDelivery = false;
      this.sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_down, 0);
    } else {
      this.owner.activity.sortDelivery = null;
      this.sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
    }

    // Price and delivery sorting exclude each other. Every delivery click clears the price sort
    // and grays its arrow, so at most one of the two is set when refreshData runs. For example,
    // starting from price true and delivery null, one click here gives delivery true and price
    // null.
    this.owner.activity.sortPrice = null;
    this.sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
    String keyword = this.searchInputView.getText().toString().trim();
    String sortLabel = this.tv_first.getText().toString().trim();
    // The reload always runs, including when the cycle has just returned delivery to null. That
    // case shows the list with no time or price order.
    this.owner.refreshData(this.adapter, this.owner.activity.selectSort, keyword, sortLabel);
  }
}
