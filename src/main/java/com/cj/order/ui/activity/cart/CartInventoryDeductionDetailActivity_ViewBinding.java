/*
 * Binds the inventory deduction detail screen's layout views to fields on
 * CartInventoryDeductionDetailActivity, routes taps on six of them to its handler methods, and
 * reverses both in unbind. The constructor looks up every id under one root view and fails at once
 * if any id is missing or has the wrong type. It stores each match on the activity and attaches a
 * debounced click listener wherever a handler is bound. Views that got a listener are also kept in
 * private reference fields, which unbind uses to detach the listeners after it has cleared the
 * activity's fields. Bind once, after the layout is in place, and unbind at most once.
 */
package com.cj.order.ui.activity.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;

public class CartInventoryDeductionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private CartInventoryDeductionDetailActivity target;

  /**
   * Each Ref field holds a view that has a click listener. They are needed because unbind nulls
   * the activity's fields before it detaches listeners, and backView has no activity field at all.
   */
  private View enterViewRef;

  private View checkboxRef;

  private View btnOkRef;

  private View btnClearRef;

  private View btnMatchRef;

  private View backViewRef;

  public CartInventoryDeductionDetailActivity_ViewBinding(
      CartInventoryDeductionDetailActivity target) {
    // The window's decor view is the root of the whole window, so the content layout must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CartInventoryDeductionDetailActivity_ViewBinding(
      final CartInventoryDeductionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the id is absent, so a layout
    // change surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onRightClick'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onAllCheckboxClick'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllCheckboxClick();
      }
    });
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvDeductionInfo = Utils.findRequiredViewAsType(source, R.id.tv_deduction_info, "field 'tvDeductionInfo'", TextView.class);
    target.tvServiceTips = Utils.findRequiredViewAsType(source, R.id.tv_service_tips, "field 'tvServiceTips'", TextView.class);
    target.tvMyWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_my_warehouse, "field 'tvMyWarehouse'", TextView.class);
    target.vp2Rv = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2Rv'", RecyclerView.class);
    target.llMyWarehouse = Utils.findRequiredViewAsType(source, R.id.llay_my_warehouse, "field 'llMyWarehouse'", LinearLayout.class);
    target.tvInventoryUsed = Utils.findRequiredViewAsType(source, R.id.tv_inventory_used, "field 'tvInventoryUsed'", TextView.class);
    // Ok, clear and match all call onViewClicked with the tapped view, so that handler has to tell
    // the three buttons apart from its argument.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    btnClearRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match, "field 'btnMatch' and method 'onViewClicked'");
    target.btnMatch = Utils.castView(view, R.id.btn_match, "field 'btnMatch'", Button.class);
    btnMatchRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CartInventoryDeductionDetailActivity target = this.target;
    // A second call fails here because the line below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterView = null;
    target.checkbox = null;
    target.ivProduct = null;
    target.tvDesc = null;
    target.tvSku = null;
    target.tvDeductionInfo = null;
    target.tvServiceTips = null;
    target.tvMyWarehouse = null;
    target.vp2Rv = null;
    target.llMyWarehouse = null;
    target.tvInventoryUsed = null;
    target.btnOk = null;
    target.btnClear = null;
    target.btnMatch = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
    checkboxRef.setOnClickListener(null);
    checkboxRef = null;
    btnOkRef.setOnClickListener(null);
    btnOkRef = null;
    btnClearRef.setOnClickListener(null);
    btnClearRef = null;
    btnMatchRef.setOnClickListener(null);
    btnMatchRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
