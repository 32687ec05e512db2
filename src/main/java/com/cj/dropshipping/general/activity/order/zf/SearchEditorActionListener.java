/*
 * Runs a keyword search of the shipping method list when the keyboard's search action is pressed.
 * It keeps the activity's current sort and the tv_first label, then hides the keyboard.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final ShippingMethodListDialog owner;
  final EditText searchInputView;
  final OrderShippingMethodAdapter adapter;
  final TextView tv_first;

  SearchEditorActionListener(ShippingMethodListDialog owner, EditText searchInputView, OrderShippingMethodAdapter adapter, TextView tv_first) {
    this.owner = owner;
    this.searchInputView = searchInputView;
    this.adapter = adapter;
    this.tv_first = tv_first;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Other IME actions, such as done or next, fall through without reloading.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String keyword = this.searchInputView.getText().toString().trim();

      String sortLabel = this.tv_first.getText().toString().trim();
      this.owner.refreshData(this.adapter, this.owner.activity.selectSort, keyword, sortLabel);
      CommonUtils.hideInput(this.searchInputView);
    }

    // False is returned even after a search, which leaves the event unconsumed so the editor's
    // default handling of the action still runs.
    return false;
  }
}
