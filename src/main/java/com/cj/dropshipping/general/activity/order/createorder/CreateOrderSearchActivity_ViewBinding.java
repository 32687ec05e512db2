/*
 * Finds nine views of the order search screen under a root view, stores them in fields of the
 * activity, and nulls those fields again on unbind. The one-argument constructor takes the
 * activity window's decor view as the root and passes it on to the two-argument constructor, which
 * does every lookup. Unbind may run once after construction; a second call finds the target
 * already null and throws.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class CreateOrderSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private CreateOrderSearchActivity target;

  public CreateOrderSearchActivity_ViewBinding(CreateOrderSearchActivity target) {
    // The decor view is the window's top view, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderSearchActivity_ViewBinding(CreateOrderSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source, and names the field in its
    // message, so a layout without one of these ids fails here rather than later with a null
    // field.
    target.cardView = Utils.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.unitsView = Utils.findRequiredViewAsType(source, R.id.unitsView, "field 'unitsView'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", TextView.class);
    target.cb_order_import_cart = Utils.findRequiredViewAsType(source, R.id.cb_order_import_cart, "field 'cb_order_import_cart'", CheckBox.class);
    target.btn_manage_cart_confirm = Utils.findRequiredViewAsType(source, R.id.btn_manage_cart_confirm, "field 'btn_manage_cart_confirm'", Button.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.searchRecentRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecentRecyclerView, "field 'searchRecentRecyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.clearHistorySearchView = Utils.findRequiredViewAsType(source, R.id.clearHistorySearchView, "field 'clearHistorySearchView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a repeated call stops at the check
    // above instead of running twice.
    this.target = null;

    target.cardView = null;
    target.unitsView = null;
    target.amountView = null;
    target.cb_order_import_cart = null;
    target.btn_manage_cart_confirm = null;
    target.searchInputView = null;
    target.searchRecentRecyclerView = null;
    target.contentView = null;
    target.clearHistorySearchView = null;
  }
}
