/*
 * Applies the "Pay Myself" filter. It clears the activity's selectTax flag and reloads the list
 * via refreshData with the current sort flag, trimmed keyword and tvFirst text. It then collapses
 * the filter panel and shows the chosen label. It mirrors the pay-on-behalf listener except for
 * the flag value and the label.
 */
package com.cj.order.ui.activity.imported;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.NoDoubleClickViewListener;

class PaySelfFilterClickListener extends NoDoubleClickViewListener {
   final ImportShippingMethodDialog parent;
   final OrderShippingMethodAdapter adapter;
   final EditText searchInputView;
   final TextView tvFirst;
   final View filterLayout;
   final ImageView expandArrow;
   final TextView filterName;

   PaySelfFilterClickListener(ImportShippingMethodDialog parent, OrderShippingMethodAdapter adapter, EditText searchInputView, TextView tvFirst, View filterLayout, ImageView expandArrow, TextView filterName) {
      this.parent = parent;
      this.adapter = adapter;
      this.searchInputView = searchInputView;
      this.tvFirst = tvFirst;
      this.filterLayout = filterLayout;
      this.expandArrow = expandArrow;
      this.filterName = filterName;
   }

   @Override
   protected void onNoDoubleClick(View view) {
      // Cleared before the reload, so the refresh sees the new filter state.
      this.parent.activity.selectTax = false;
      OrderShippingMethodAdapter listAdapter = this.adapter;
      boolean selectSort = this.parent.activity.selectSort;
      String keyword = this.searchInputView.getText().toString().trim();
      String firstText = this.tvFirst.getText().toString().trim();
      this.parent.refreshData(listAdapter, selectSort, keyword, firstText);
      // With showFilter false, the visibility check always yields GONE and the rotation 270, so
      // picking an option always closes the dropdown.
      this.parent.activity.showFilter = false;
      this.filterLayout.setVisibility(!this.parent.activity.showFilter ? View.GONE : View.VISIBLE);
      this.expandArrow.setRotation(this.parent.activity.showFilter ? 90.0F : 270.0F);
      this.filterName.setText("Pay Myself");
   }
}
