/*
 * Bridges a compound button's checked-state change to the dialog. It holds the views and adapter
 * that the dialog's handler needs. On each change it forwards them, together with the button and
 * its new state, to a static method on ImportShippingMethodDialog, where the actual reaction
 * lives. The listener itself keeps no state and changes nothing.
 */
package com.cj.order.ui.activity.imported;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

public final class ShippingFilterCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
   public final ImportShippingMethodDialog parent;
   public final View filterLayout;
   public final ImageView expandArrow;
   public final TextView textView1;
   public final TextView textView2;
   public final TextView textView3;
   public final TextView textView4;
   public final OrderShippingMethodAdapter adapter;
   public final EditText searchInputView;

   public ShippingFilterCheckedListener(ImportShippingMethodDialog parent, View filterLayout, ImageView expandArrow, TextView textView1, TextView textView2, TextView textView3, TextView textView4, OrderShippingMethodAdapter adapter, EditText searchInputView) {
      this.parent = parent;
      this.filterLayout = filterLayout;
      this.expandArrow = expandArrow;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.adapter = adapter;
      this.searchInputView = searchInputView;
   }

   @Override
   public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      ImportShippingMethodDialog.$r8$lambda$HjKAOEtFm_YSssHDZSA0T7JPiIE(
            this.parent, this.filterLayout, this.expandArrow, this.textView1, this.textView2, this.textView3, this.textView4, this.adapter, this.searchInputView, compoundButton, isChecked);
   }
}
