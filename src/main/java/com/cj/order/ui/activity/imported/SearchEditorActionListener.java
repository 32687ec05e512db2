/*
 * Runs a search when the keyboard's search action fires. It reloads the shipping-method list
 * through the dialog's refreshData with the trimmed keyword, the activity's sort flag and
 * tvFirst's trimmed text, then hides the keyboard. Any other editor action is ignored.
 */
package com.cj.order.ui.activity.imported;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.utils.CommonUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
   final ImportShippingMethodDialog parent;
   final EditText searchInputView;
   final OrderShippingMethodAdapter adapter;
   final TextView tvFirst;

   SearchEditorActionListener(ImportShippingMethodDialog parent, EditText searchInputView, OrderShippingMethodAdapter adapter, TextView tvFirst) {
      this.parent = parent;
      this.searchInputView = searchInputView;
      this.adapter = adapter;
      this.tvFirst = tvFirst;
   }

   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
         String keyword = this.searchInputView.getText().toString().trim();
         OrderShippingMethodAdapter listAdapter = this.adapter;
         boolean selectSort = this.parent.activity.selectSort;
         String firstText = this.tvFirst.getText().toString().trim();
         this.parent.refreshData(listAdapter, selectSort, keyword, firstText);
         CommonUtils.hideInput(this.searchInputView);
      }

      // Returning false in every case leaves the event unconsumed, so the framework's default
      // handling for the action still runs.
      return false;
   }
}
