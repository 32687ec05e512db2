/*
 * Binds seven TextViews of a SupplierChatActivity on top of what the parent binding attaches, with
 * the parent bound first and released last.
 */
package com.cj.dropshipping.general.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SupplierChatActivity_ViewBinding extends BaseSupplierChatActivity_ViewBinding {
  /**
   * Kept apart from the parent's own reference, so this level's unbind has its own check against
   * being called twice.
   */
  private SupplierChatActivity target;

  public SupplierChatActivity_ViewBinding(SupplierChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplierChatActivity_ViewBinding(SupplierChatActivity target, View source) {
    // Runs the parent binding first with the same activity and root view, so a missing view there
    // throws before any of these lookups.
    super(target, source);

    this.target = target;

    target.serviceView = Utils.findRequiredViewAsType(source, R.id.serviceView, "field 'serviceView'", TextView.class);
    target.productView = Utils.findRequiredViewAsType(source, R.id.productView, "field 'productView'", TextView.class);
    target.shipView = Utils.findRequiredViewAsType(source, R.id.shipView, "field 'shipView'", TextView.class);
    target.afterView = Utils.findRequiredViewAsType(source, R.id.afterView, "field 'afterView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", TextView.class);
    target.connectView = Utils.findRequiredViewAsType(source, R.id.connectView, "field 'connectView'", TextView.class);
    target.foreNewView = Utils.findRequiredViewAsType(source, R.id.foreNewView, "field 'foreNewView'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplierChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceView = null;
    target.productView = null;
    target.shipView = null;
    target.afterView = null;
    target.listView = null;
    target.connectView = null;
    target.foreNewView = null;

    // Called after this level's fields are cleared, so teardown runs child first, in reverse of
    // the constructor's order.
    super.unbind();
  }
}
