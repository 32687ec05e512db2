/*
 * Wires CartPurchaseOrderFragment to its purchase containers, a select-all checkbox, order, goods,
 * money and cost labels, a cost row and two action buttons. The checkbox calls onCheckBoxClick,
 * while btn_recycle and btn_settle both call onViewClick with the tapped button. Construction
 * needs every id to be present with the expected type. unbind may be called once; it nulls eleven
 * fields and detaches three listeners.
 */
package com.cj.order.ui.fragment.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;

public class CartPurchaseOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state blocks a second unbind.
   */
  private CartPurchaseOrderFragment target;

  private View view7f090288;

  private View view7f0900fb;

  private View view7f09012a;

  public CartPurchaseOrderFragment_ViewBinding(final CartPurchaseOrderFragment target,
      View source) {
    this.target = target;

    View view;
    // The three purchase containers must be LinearLayout instances; any other type makes
    // findRequiredViewAsType throw, ending construction with earlier fields already assigned.
    target.llay_purchase = Utils.findRequiredViewAsType(source, R.id.llay_purchase, "field 'llay_purchase'", LinearLayout.class);
    target.llay_purchase_recycle = Utils.findRequiredViewAsType(source, R.id.llay_purchase_recycle, "field 'llay_purchase_recycle'", LinearLayout.class);
    target.llay_purchase_settle = Utils.findRequiredViewAsType(source, R.id.llay_purchase_settle, "field 'llay_purchase_settle'", LinearLayout.class);
    // The checkbox is found once and used twice: cast into the field and kept uncast for removing
    // its listener.
    view = Utils.findRequiredView(source, R.id.checkbox_purcharse_all, "field 'checkbox_purcharse_all' and method 'onCheckBoxClick'");
    target.checkbox_purcharse_all = Utils.castView(view, R.id.checkbox_purcharse_all, "field 'checkbox_purcharse_all'", CheckBox.class);
    view7f090288 = view;
    // The checkbox toggles before this listener runs, so onCheckBoxClick reads the state after the
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClick();
      }
    });
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_cogs = Utils.findRequiredViewAsType(source, R.id.tv_cogs, "field 'tv_cogs'", TextView.class);
    // ll_cogs is kept as a plain View, so only its presence is checked and any view type at that
    // id is accepted.
    target.ll_cogs = Utils.findRequiredView(source, R.id.ll_cogs, "field 'll_cogs'");
    // btn_recycle and btn_settle share onViewClick, and their uncast views are kept in
    // view7f0900fb and view7f09012a for unbind.
    view = Utils.findRequiredView(source, R.id.btn_recycle, "field 'btn_recycle' and method 'onViewClick'");
    target.btn_recycle = Utils.castView(view, R.id.btn_recycle, "field 'btn_recycle'", Button.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settle, "field 'btn_settle' and method 'onViewClick'");
    target.btn_settle = Utils.castView(view, R.id.btn_settle, "field 'btn_settle'", Button.class);
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartPurchaseOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's target before touching the fragment means a failure below still
    // leaves the binding marked spent.
    this.target = null;

    target.llay_purchase = null;
    target.llay_purchase_recycle = null;
    target.llay_purchase_settle = null;
    target.checkbox_purcharse_all = null;
    target.tv_order_count = null;
    target.tv_goods_count = null;
    target.tv_total_money = null;
    target.tv_cogs = null;
    target.ll_cogs = null;
    target.btn_recycle = null;
    target.btn_settle = null;

    // Listeners are removed in the same order they were added. Each one captures target, so any
    // listener left in place would keep the fragment reachable from its button.
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
  }
}
