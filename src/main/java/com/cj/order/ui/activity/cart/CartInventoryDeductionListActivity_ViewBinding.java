/*
 * Binds the inventory deduction list screen's views to fields on
 * CartInventoryDeductionListActivity, connects five clickable views to its handlers, and undoes
 * both in unbind. The constructor searches one root view, requires every id to exist with the
 * expected type, and wraps each handler in a debounced click listener. Views with listeners are
 * also saved in private reference fields, so unbind can remove the listeners after the activity's
 * fields are nulled; unbind is allowed only once.
 */
package com.cj.order.ui.activity.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;

public class CartInventoryDeductionListActivity_ViewBinding implements Unbinder {
  private CartInventoryDeductionListActivity target;

  private View enterViewRef;

  private View cbAllRef;

  private View btnResetRef;

  private View btnAutoMatchRef;

  private View backViewRef;

  public CartInventoryDeductionListActivity_ViewBinding(
      CartInventoryDeductionListActivity target) {
    // Uses the decor view as the search root, so call this only after the activity's content
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public CartInventoryDeductionListActivity_ViewBinding(
      final CartInventoryDeductionListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onRightClick'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    // ll_normal and ll_edit are only looked up, with two different container types, LinearLayout
    // and ConstraintLayout; each cast fails if the layout declares another type.
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", ConstraintLayout.class);
    target.tv_inventory_counts = Utils.findRequiredViewAsType(source, R.id.tv_inventory_counts, "field 'tv_inventory_counts'", TextView.class);
    target.tv_product_counts = Utils.findRequiredViewAsType(source, R.id.tv_product_counts, "field 'tv_product_counts'", TextView.class);
    // A CheckBox flips its checked state before its click listener runs, so onCheckBoxClick sees
    // the state after the tap.
    view = Utils.findRequiredView(source, R.id.cb__all, "field 'cb__all' and method 'onCheckBoxClick'");
    target.cb__all = Utils.castView(view, R.id.cb__all, "field 'cb__all'", CheckBox.class);
    cbAllRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClick();
      }
    });
    // Reset and auto-match share onBottomClick and pass the tapped view, which is how the handler
    // can tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'onBottomClick'");
    target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
    btnResetRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_match, "field 'btn_auto_match' and method 'onBottomClick'");
    target.btn_auto_match = Utils.castView(view, R.id.btn_auto_match, "field 'btn_auto_match'", Button.class);
    btnAutoMatchRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    // backView has only a handler and no field, so backViewRef is its only reference.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBackViewClick'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    CartInventoryDeductionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later call fail at the guard above.
    this.target = null;

    target.enterView = null;
    target.ll_normal = null;
    target.ll_edit = null;
    target.tv_inventory_counts = null;
    target.tv_product_counts = null;
    target.cb__all = null;
    target.btn_reset = null;
    target.btn_auto_match = null;

    // Listeners are detached because each one captures the activity.
    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
    cbAllRef.setOnClickListener(null);
    cbAllRef = null;
    btnResetRef.setOnClickListener(null);
    btnResetRef = null;
    btnAutoMatchRef.setOnClickListener(null);
    btnAutoMatchRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
