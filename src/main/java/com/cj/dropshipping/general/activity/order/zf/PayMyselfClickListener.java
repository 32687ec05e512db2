/*
 * Switches the shipping method list to pay-myself mode. It clears the activity's selectTax flag
 * and reloads the list with the current keyword and sort label. It then collapses the filter
 * panel, turns its arrow back and relabels it.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.NoDoubleClickViewListener;

class PayMyselfClickListener extends NoDoubleClickViewListener {
  final ShippingMethodListDialog owner;
  final OrderShippingMethodAdapter adapter;
  final EditText searchInputView;
  final TextView tv_first;
  final View filterLayout;
  final ImageView expand_arrow;
  final TextView filterName;

  PayMyselfClickListener(ShippingMethodListDialog owner, OrderShippingMethodAdapter adapter, EditText searchInputView, TextView tv_first, View filterLayout, ImageView expand_arrow, TextView filterName) {
    this.owner = owner;
    this.adapter = adapter;
    this.searchInputView = searchInputView;
    this.tv_first = tv_first;
    this.filterLayout = filterLayout;
    this.expand_arrow = expand_arrow;
    this.filterName = filterName;
  }

  @Override
  protected void onNoDoubleClick(View v) {
    // This is set before refreshData, so any read of selectTax during the reload sees the new
    // value.
    this.owner.activity.selectTax = false;
    String keyword = this.searchInputView.getText().toString().trim();
    String sortLabel = this.tv_first.getText().toString().trim();
    this.owner.refreshData(this.adapter, this.owner.activity.selectSort, keyword, sortLabel);
    // showFilter is forced false just above, so both checks below always pick GONE and a
    // 270-degree arrow. The panel therefore closes after every choice, whatever its state before.
    this.owner.activity.showFilter = false;
    int visibility = View.GONE;
    if (this.owner.activity.showFilter) {
      visibility = View.VISIBLE;
    }

    this.filterLayout.setVisibility(visibility);
    float rotation = 270F;
    if (this.owner.activity.showFilter) {
      rotation = 90.0F;
    }

    this.expand_arrow.setRotation(rotation);
    // Shows the chosen mode in filterName while the panel stays collapsed.
    // PayOnBehalfClickListener writes its own text here for the other mode.
    this.filterName.setText("Pay Myself");
  }
}
