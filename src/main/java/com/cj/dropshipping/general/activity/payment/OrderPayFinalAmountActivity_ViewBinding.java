/*
 * Finds seven TextViews in the activity's layout by id and stores them in the activity's fields,
 * where the activity can show the amount breakdown. All binding happens in the constructor. unbind
 * later nulls those same fields and may run only once.
 */
package com.cj.dropshipping.general.activity.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderPayFinalAmountActivity_ViewBinding implements Unbinder {
  private OrderPayFinalAmountActivity target;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's content
   * view is set; otherwise every required lookup fails.
   */
  public OrderPayFinalAmountActivity_ViewBinding(OrderPayFinalAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayFinalAmountActivity_ViewBinding(OrderPayFinalAmountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing or the view is not a TextView. Fields assigned before the failing lookup stay
    // set.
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
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // passing silently.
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
