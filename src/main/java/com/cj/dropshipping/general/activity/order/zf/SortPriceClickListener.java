/*
 * Steps the price sort of the shipping method list through three states held in the activity's
 * nullable sortPrice Boolean. It shows each state as an arrow icon and clears the delivery sort.
 * It then reloads the list with the current keyword and sort label.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.utils.OnNoDoubleViewClickListener;

class SortPriceClickListener extends OnNoDoubleViewClickListener {
  final ShippingMethodListDialog owner;
  final TextView sortPriceView;
  final TextView sortDeliveryView;
  final OrderShippingMethodAdapter adapter;
  final EditText searchInputView;
  final TextView tv_first;

  SortPriceClickListener(ShippingMethodListDialog owner, TextView sortPriceView, TextView sortDeliveryView, OrderShippingMethodAdapter adapter, EditText searchInputView, TextView tv_first) {
    this.owner = owner;
    this.sortPriceView = sortPriceView;
    this.sortDeliveryView = sortDeliveryView;
    this.adapter = adapter;
    this.searchInputView = searchInputView;
    this.tv_first = tv_first;
  }

  @Override
  protected void onNoDoubleClick(View v) {
    // Cycles unsorted -> ascending -> descending -> unsorted
    if (this.owner.activity.sortPrice == null) {
      // The icons map the state: up for true, down for false, gray for null.
      this.owner.activity.sortPrice = true;
      this.sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_up, 0);
    } else if (this.owner.activity.sortPrice) {
      this.owner.activity.sortPrice = false;
      this.sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_down, 0);
    } else {
      this.owner.activity.sortPrice = null;
      this.sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
    }

    // Delivery sorting is reset on every price click, so only one sort direction is ever active.
    // For example, starting from delivery false and price true, one click gives price false,
    // delivery null and both arrows updated.
    this.owner.activity.sortDelivery = null;
    this.sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
    String keyword = this.searchInputView.getText().toString().trim();
    String sortLabel = this.tv_first.getText().toString().trim();
    // A reload happens on each click, including the one that returns price to null and leaves the
    // list unsorted by price or time.
    this.owner.refreshData(this.adapter, this.owner.activity.selectSort, keyword, sortLabel);
  }
}
