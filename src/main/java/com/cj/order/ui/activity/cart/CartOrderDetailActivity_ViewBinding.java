/*
 * Binds the cart order detail screen's views to fields on CartOrderDetailActivity. These cover the
 * address and contact text, the address and bottom cards, an item RecyclerView, order numbers,
 * time, cost, and VAT and IOSS fee fields, plus a few layout containers. All of these are plain
 * lookups from one root view, and each must exist with the stated type. The only click wiring is
 * the order record button, which calls onOrderRecordClick through a debounced listener and has no
 * field; unbind clears each field once and removes that listener.
 */
package com.cj.order.ui.activity.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;

public class CartOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as released.
   */
  private CartOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener, since the order record button is not stored on
   * the activity.
   */
  private View btnOrderRecordRef;

  public CartOrderDetailActivity_ViewBinding(CartOrderDetailActivity target) {
    // Searches the whole window from its decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CartOrderDetailActivity_ViewBinding(final CartOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException here, naming the field
    // in the message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Layout id tv_username maps to field tvUserName; the two names differ only in case.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.cardAddressContent = Utils.findRequiredViewAsType(source, R.id.card_address_content, "field 'cardAddressContent'", CardView.class);
    target.cardNewAddress = Utils.findRequiredViewAsType(source, R.id.card_new_address, "field 'cardNewAddress'", CardView.class);
    target.cardBottomContent = Utils.findRequiredViewAsType(source, R.id.card_bottom_content, "field 'cardBottomContent'", CardView.class);
    // recyclerView must be an androidx RecyclerView; only the view is bound here, not any adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCjOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_cj_order_no, "field 'tvCjOrderNo'", TextView.class);
    target.tvStoreOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_store_order_no, "field 'tvStoreOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShippingCost = Utils.findRequiredViewAsType(source, R.id.tv_shipping_cost, "field 'tvShippingCost'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Id tv_warning_rule is stored in warningRule.
    target.warningRule = Utils.findRequiredViewAsType(source, R.id.tv_warning_rule, "field 'warningRule'", TextView.class);
    target.tv_vat_fee = Utils.findRequiredViewAsType(source, R.id.tv_vat_fee, "field 'tv_vat_fee'", TextView.class);
    target.tv_ioss_fee = Utils.findRequiredViewAsType(source, R.id.tv_ioss_fee, "field 'tv_ioss_fee'", TextView.class);
    target.handlingLayout = Utils.findRequiredViewAsType(source, R.id.handlingLayout, "field 'handlingLayout'", LinearLayout.class);
    target.vatLayout = Utils.findRequiredViewAsType(source, R.id.vatLayout, "field 'vatLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_order_record, "method 'onOrderRecordClick'");
    btnOrderRecordRef = view;
    // The handler takes no view argument, so the debounced listener drops p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderRecordClick();
      }
    });
  }

  @Override
  public void unbind() {
    CartOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call stops at the guard.
    this.target = null;

    target.tvAddress = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvLogistics = null;
    target.cardAddressContent = null;
    target.cardNewAddress = null;
    target.cardBottomContent = null;
    target.recyclerView = null;
    target.tvCjOrderNo = null;
    target.tvStoreOrderNo = null;
    target.tvTime = null;
    target.tvShippingCost = null;
    target.tvAmount = null;
    target.tvTotalAmount = null;
    target.llBottom = null;
    target.warningRule = null;
    target.tv_vat_fee = null;
    target.tv_ioss_fee = null;
    target.handlingLayout = null;
    target.vatLayout = null;

    // Detaching the listener releases its captured reference to the activity.
    btnOrderRecordRef.setOnClickListener(null);
    btnOrderRecordRef = null;
  }
}
