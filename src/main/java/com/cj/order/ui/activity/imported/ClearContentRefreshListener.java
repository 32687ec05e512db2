/*
 * Reloads the shipping-method list when the search box's clear control fires, then hides the soft
 * keyboard. It reads the trimmed keyword, the activity's selectSort flag and the trimmed text of
 * tvFirst, and passes them to the dialog's refreshData. The search and filter listeners make the
 * same call.
 */
package com.cj.order.ui.activity.imported;

import android.widget.EditText;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.CommonUtils;

class ClearContentRefreshListener implements ClearEditTextHelper.OnClearInputContentListener {
   final ImportShippingMethodDialog parent;
   final EditText searchInputView;
   final OrderShippingMethodAdapter adapter;
   final TextView tvFirst;

   ClearContentRefreshListener(ImportShippingMethodDialog parent, EditText searchInputView, OrderShippingMethodAdapter adapter, TextView tvFirst) {
      this.parent = parent;
      this.searchInputView = searchInputView;
      this.adapter = adapter;
      this.tvFirst = tvFirst;
   }

   @Override
   public void onClearContent() {
      // Trimmed, so a box holding only spaces passes an empty keyword to the refresh.
      String keyword = this.searchInputView.getText().toString().trim();
      OrderShippingMethodAdapter listAdapter = this.adapter;
      boolean selectSort = this.parent.activity.selectSort;
      String firstText = this.tvFirst.getText().toString().trim();
      this.parent.refreshData(listAdapter, selectSort, keyword, firstText);
      CommonUtils.hideInput(this.searchInputView);
   }
}
