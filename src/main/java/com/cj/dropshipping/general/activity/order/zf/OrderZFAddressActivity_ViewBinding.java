/*
 * Binds four views of the address list screen into activity fields and hooks the confirm button to
 * the activity's onConfirmClick. The button is kept only in confirmButton so that unbind can
 * detach its listener; the other four views are cleared from the activity.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderZFAddressActivity_ViewBinding implements Unbinder {
  private OrderZFAddressActivity target;

  private View confirmButton;

  public OrderZFAddressActivity_ViewBinding(OrderZFAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderZFAddressActivity_ViewBinding(final OrderZFAddressActivity target, View source) {
    this.target = target;

    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.ib_add = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ib_add'", ImageButton.class);
    // The field and the id have different names: iv_nodata is filled from emptyImageView.
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'iv_nodata'", ImageView.class);
    target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    // No activity field receives this view, so without the private reference unbind could not
    // reach it to remove the listener.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderZFAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
    target.ib_add = null;
    target.iv_nodata = null;
    target.emptyLabelView = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
