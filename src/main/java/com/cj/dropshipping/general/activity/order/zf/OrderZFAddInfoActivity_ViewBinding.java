/*
 * Finds the address-entry form's scroll view and seven layout views under a root, stores them on
 * the activity, and nulls the same eight fields on unbind. There are no click handlers, so
 * unbinding only clears fields, and a second call throws.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderZFAddInfoActivity_ViewBinding implements Unbinder {
  private OrderZFAddInfoActivity target;

  public OrderZFAddInfoActivity_ViewBinding(OrderZFAddInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderZFAddInfoActivity_ViewBinding(OrderZFAddInfoActivity target, View source) {
    this.target = target;

    // Only scrollView is type-checked. The other seven are taken as plain View, so any view type
    // with these ids is accepted.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.hintView = Utils.findRequiredView(source, R.id.hintView, "field 'hintView'");
    target.firstInputLayout = Utils.findRequiredView(source, R.id.firstInputLayout, "field 'firstInputLayout'");
    target.address1_layout = Utils.findRequiredView(source, R.id.address1_layout, "field 'address1_layout'");
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.address2_layout = Utils.findRequiredView(source, R.id.address2_layout, "field 'address2_layout'");
    target.view_city = Utils.findRequiredView(source, R.id.view_city, "field 'view_city'");
    target.city_layout = Utils.findRequiredView(source, R.id.city_layout, "field 'city_layout'");
  }

  @Override
  public void unbind() {
    OrderZFAddInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind throws instead of repeating the
    // work.
    this.target = null;

    target.scrollView = null;
    target.hintView = null;
    target.firstInputLayout = null;
    target.address1_layout = null;
    target.view_divider = null;
    target.address2_layout = null;
    target.view_city = null;
    target.city_layout = null;
  }
}
