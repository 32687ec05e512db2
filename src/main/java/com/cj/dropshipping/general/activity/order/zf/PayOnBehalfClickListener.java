/*
 * Switches the shipping method list to pay-on-my-behalf mode. It sets the activity's selectTax
 * flag and reloads the list with the current keyword and sort label. It then collapses the filter
 * panel, resets its arrow and relabels it. It mirrors PayMyselfClickListener with the flag and
 * label reversed.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import moudle.cj.common.NoDoubleClickViewListener;

class PayOnBehalfClickListener extends NoDoubleClickViewListener {
  final ShippingMethodListDialog owner;
  final OrderShippingMethodAdapter adapter;
  final EditText searchInputView;
  final TextView tv_first;
  final View filterLayout;
  final ImageView expand_arrow;
  final TextView filterName;

  PayOnBehalfClickListener(ShippingMethodListDialog owner, OrderShippingMethodAdapter adapter, EditText searchInputView, TextView tv_first, View filterLayout, ImageView expand_arrow, TextView filterName) {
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
    // This is set before refreshData, so anything in the reload that reads selectTax already sees
    // true.
    this.owner.activity.selectTax = true;
    String keyword = this.searchInputView.getText().toString().trim();
    String sortLabel = this.tv_first.getText().toString().trim();
    this.owner.refreshData(this.adapter, this.owner.activity.selectSort, keyword, sortLabel);
    // Because showFilter is set false here, the checks that follow always choose GONE and a
    // 270-degree rotation. Picking a mode always closes the panel.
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
    // Shows the chosen mode in filterName. The pay-myself listener overwrites it with its own text
    // when that mode is picked.
    this.filterName.setText("Pay on My Behalf");
  }
}
