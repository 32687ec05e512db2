/*
 * Binds four views of OrderDFIossListActivity by id: an untyped spacer, an ImageView, a Button and
 * a TextView. No listeners are attached. unbind sets the fields back to null and rejects a
 * repeated call.
 */
package com.cj.order.ui.activity.imported;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.order.R;

public class OrderDFIossListActivity_ViewBinding implements Unbinder {
  private OrderDFIossListActivity target;

  public OrderDFIossListActivity_ViewBinding(OrderDFIossListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDFIossListActivity_ViewBinding(OrderDFIossListActivity target, View source) {
    this.target = target;

    // spaceView is fetched as a plain View, so no type check is done on it.
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    // The field iv_nodata is filled from the id emptyImageView, so the two names do not match.
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'iv_nodata'", ImageView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDFIossListActivity target = this.target;
    // target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
    target.iv_nodata = null;
    target.btn_confirm = null;
    target.emptyLabelView = null;
  }
}
