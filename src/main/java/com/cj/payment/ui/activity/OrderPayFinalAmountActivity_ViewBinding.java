/*
 * Fills seven TextView fields of OrderPayFinalAmountActivity from its layout and nulls them on
 * unbind(). The one-argument constructor searches the activity's window decor view, so it has to
 * run after the content view is set, or the required lookups throw.
 */
package com.cj.payment.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.payment.R;

public class OrderPayFinalAmountActivity_ViewBinding implements Unbinder {
  private OrderPayFinalAmountActivity target;

  public OrderPayFinalAmountActivity_ViewBinding(OrderPayFinalAmountActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayFinalAmountActivity_ViewBinding(OrderPayFinalAmountActivity target,
      View source) {
    this.target = target;

    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvDeductible = Utils.findRequiredViewAsType(source, R.id.tv_deductible, "field 'tvDeductible'", TextView.class);
    target.tvServiceFees = Utils.findRequiredViewAsType(source, R.id.tv_service_fees, "field 'tvServiceFees'", TextView.class);
    target.tvShippingCost = Utils.findRequiredViewAsType(source, R.id.tv_shipping_cost, "field 'tvShippingCost'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tv_package_cost = Utils.findRequiredViewAsType(source, R.id.tv_package_cost, "field 'tv_package_cost'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayFinalAmountActivity target = this.target;
    // Copying target to a local before nulling the field lets the clearing below proceed once,
    // while any repeated call fails fast here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalValue = null;
    target.tvQuantity = null;
    target.tvDeductible = null;
    target.tvServiceFees = null;
    target.tvShippingCost = null;
    target.tvPayAmount = null;
    target.tv_package_cost = null;
  }
}
