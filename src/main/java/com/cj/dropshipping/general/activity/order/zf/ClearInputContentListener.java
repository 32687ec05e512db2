/*
 * Reloads the shipping method list when the search box's clear action fires. It reuses the
 * activity's current sort choice and the label shown in tv_first, then closes the soft keyboard.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.ui.helper.ClearEditTextHelper;

class ClearInputContentListener implements ClearEditTextHelper.OnClearInputContentListener {
  final ShippingMethodListDialog owner;
  final EditText searchInputView;
  final OrderShippingMethodAdapter adapter;
  final TextView tv_first;

  ClearInputContentListener(ShippingMethodListDialog owner, EditText searchInputView, OrderShippingMethodAdapter adapter, TextView tv_first) {
    this.owner = owner;
    this.searchInputView = searchInputView;
    this.adapter = adapter;
    this.tv_first = tv_first;
  }

  @Override
  public void onClearContent() {
    // This is read after the box is cleared, so the keyword is normally empty and the refresh
    // shows the list without a keyword filter. Trimming also turns whitespace-only input into an
    // empty keyword.
    String keyword = this.searchInputView.getText().toString().trim();

    String sortLabel = this.tv_first.getText().toString().trim();
    this.owner.refreshData(this.adapter, this.owner.activity.selectSort, keyword, sortLabel);
    CommonUtils.hideInput(this.searchInputView);
  }
}
