/*
 * Cycles the delivery-time sort and reloads the list. The activity's sortDelivery is a three-state
 * Boolean: null means unsorted with gray arrows, true shows the up arrow and false the down arrow.
 * Each click moves one step and clears the price sort, so only one ordering is active. It then
 * calls refreshData with the current sort flag, keyword and tvFirst text.
 */
package com.cj.order.ui.activity.imported;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.order.R;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.utils.OnNoDoubleViewClickListener;

class SortDeliveryClickListener extends OnNoDoubleViewClickListener {
   final ImportShippingMethodDialog parent;
   final TextView sortDeliveryView;
   final TextView sortPriceView;
   final OrderShippingMethodAdapter adapter;
   final EditText searchInputView;
   final TextView tvFirst;

   SortDeliveryClickListener(ImportShippingMethodDialog parent, TextView sortDeliveryView, TextView sortPriceView, OrderShippingMethodAdapter adapter, EditText searchInputView, TextView tvFirst) {
      this.parent = parent;
      this.sortDeliveryView = sortDeliveryView;
      this.sortPriceView = sortPriceView;
      this.adapter = adapter;
      this.searchInputView = searchInputView;
      this.tvFirst = tvFirst;
   }

   @Override
   protected void onNoDoubleClick(View view) {
      // The null test must come first, because unboxing a null Boolean in the next branch throws
      // NullPointerException. Starting from null, three clicks give true, then false, then null
      // again.
      if (this.parent.activity.sortDelivery == null) {
         this.parent.activity.sortDelivery = true;
         this.sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_up, 0);
      } else if (this.parent.activity.sortDelivery) {
         this.parent.activity.sortDelivery = false;
         this.sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_down, 0);
      } else {
         this.parent.activity.sortDelivery = null;
         this.sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
      }

      // Resetting the price sort keeps the two sort columns mutually exclusive; the price listener
      // does the same in reverse.
      this.parent.activity.sortPrice = null;
      this.sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
      OrderShippingMethodAdapter listAdapter = this.adapter;
      boolean selectSort = this.parent.activity.selectSort;
      String keyword = this.searchInputView.getText().toString().trim();
      String firstText = this.tvFirst.getText().toString().trim();
      this.parent.refreshData(listAdapter, selectSort, keyword, firstText);
   }
}
