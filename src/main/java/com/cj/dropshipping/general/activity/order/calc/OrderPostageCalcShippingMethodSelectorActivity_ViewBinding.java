/*
 * Binds an OrderPostageCalcShippingMethodSelectorActivity's enterView, btn_confirm and
 * recyclerView fields from a root view. Debounced clicks on enterView and btn_confirm both end in
 * onConfirmClick. Lookups happen in the constructor, and a missing or wrongly typed id throws.
 * unbind clears the fields and both listeners and can only run once.
 */
package com.cj.dropshipping.general.activity.order.calc;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderPostageCalcShippingMethodSelectorActivity_ViewBinding implements Unbinder {
  private OrderPostageCalcShippingMethodSelectorActivity target;

  private View enterView;

  private View btnConfirmView;

  public OrderPostageCalcShippingMethodSelectorActivity_ViewBinding(
      OrderPostageCalcShippingMethodSelectorActivity target) {
    // The search starts at the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPostageCalcShippingMethodSelectorActivity_ViewBinding(
      final OrderPostageCalcShippingMethodSelectorActivity target, View source) {
    this.target = target;

    View view;
    // enterView and btn_confirm both call onConfirmClick, so the handler cannot tell which one was
    // tapped. Debouncing applies to each of them.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onConfirmClick'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onConfirmClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // recyclerView has no handler, so it is found and cast in one step and needs no kept
    // reference.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderPostageCalcShippingMethodSelectorActivity target = this.target;
    // Nulling target before the cleanup makes any later call throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterView = null;
    target.btn_confirm = null;
    target.recyclerView = null;

    // The listeners hold the activity through the captured target, so they are removed along with
    // the kept views.
    enterView.setOnClickListener(null);
    enterView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
