/*
 * Binds two views of the ship-to-address screen into the activity and wires two clicks: the
 * warehouse view calls onSelectWareHouse and the shipping method view calls openShippingMethod.
 * The clicked views are also kept in private fields so that unbind can detach their listeners
 * after it nulls the activity's fields. A second unbind call throws.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class CreateOrderShipToAddressActivity_ViewBinding implements Unbinder {
  private CreateOrderShipToAddressActivity target;

  /**
   * Holds the same view as the activity's warehouseView field, so that unbind can still reach it
   * to remove the listener.
   */
  private View warehouseButton;

  private View shippingMethodButton;

  public CreateOrderShipToAddressActivity_ViewBinding(CreateOrderShipToAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderShipToAddressActivity_ViewBinding(final CreateOrderShipToAddressActivity target,
      View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.warehouseView, "field 'warehouseView' and method 'onSelectWareHouse'");
    // castView checks that the view already found is a TextView and throws with the field name if
    // it is not.
    target.warehouseView = Utils.castView(view, R.id.warehouseView, "field 'warehouseView'", TextView.class);
    warehouseButton = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectWareHouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shiping_method, "method 'openShippingMethod'");
    shippingMethodButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShippingMethod();
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrderShipToAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.warehouseView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    warehouseButton.setOnClickListener(null);
    warehouseButton = null;
    shippingMethodButton.setOnClickListener(null);
    shippingMethodButton = null;
  }
}
