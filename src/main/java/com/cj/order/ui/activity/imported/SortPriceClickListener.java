/*
 * Cycles the price sort and reloads the list. The activity's sortPrice holds three states: null
 * for unsorted with gray arrows, true with the up arrow and false with the down arrow. A click
 * advances one state and resets the delivery sort to null with gray arrows. It then refreshes
 * through refreshData using the sort flag, trimmed keyword and tvFirst text.
 */
package com.cj.order.ui.activity.imported;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.order.R;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.utils.OnNoDoubleViewClickListener;

class SortPriceClickListener extends OnNoDoubleViewClickListener {
   final ImportShippingMethodDialog parent;
   final TextView sortPriceView;
   final TextView sortDeliveryView;
   final OrderShippingMethodAdapter adapter;
   final EditText searchInputView;
   final TextView tvFirst;

   SortPriceClickListener(ImportShippingMethodDialog parent, TextView sortPriceView, TextView sortDeliveryView, OrderShippingMethodAdapter adapter, EditText searchInputView, TextView tvFirst) {
      this.parent = parent;
      this.sortPriceView = sortPriceView;
      this.sortDeliveryView = sortDeliveryView;
      this.adapter = adapter;
      this.searchInputView = searchInputView;
      this.tvFirst = tvFirst;
   }

   @Override
   protected void onNoDoubleClick(View view) {
      // Checked for null before the boolean test, since using a null Boolean as a condition throws
      // NullPointerException. From the start, three clicks go true, false, null.
      if (this.parent.activity.sortPrice == null) {
         this.parent.activity.sortPrice = true;
         this.sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_up, 0);
      } else if (this.parent.activity.sortPrice) {
         this.parent.activity.sortPrice = false;
         this.sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_down, 0);
      } else {
         this.parent.activity.sortPrice = null;
         this.sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
      }

      // Clearing the delivery sort means at most one column orders the list at a time.
      this.parent.activity.sortDelivery = null;
      // The gray drawable marks the delivery column as unsorted, matching its null flag.
      this.sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
      OrderShippingMethodAdapter listAdapter = this.adapter;
      boolean selectSort = this.parent.activity.selectSort;
      String keyword = this.searchInputView.getText().toString().trim();
      String firstText = this.tvFirst.getText().toString().trim();
      this.parent.refreshData(listAdapter, selectSort, keyword, firstText);
   }
}
