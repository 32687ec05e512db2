/*
 * Wires a category filter screen. It binds the category list, two price-range inputs and the price
 * layout, and attaches reset and confirm handlers that call into the activity. The two button
 * views are held only in this object, because the activity has no fields for them. unbind sets the
 * activity's fields to null and then detaches both listeners.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class CategoryFilterActivity_ViewBinding implements Unbinder {
  private CategoryFilterActivity target;

  /**
   * Reset button, kept only so that unbind can clear its listener.
   */
  private View view7f0a019f;

  /**
   * Confirm button, kept for the same reason as the reset button.
   */
  private View view7f0a016d;

  public CategoryFilterActivity_ViewBinding(CategoryFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryFilterActivity_ViewBinding(final CategoryFilterActivity target, View source) {
    this.target = target;

    View view;
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.et_money_low = Utils.findRequiredViewAsType(source, R.id.et_money_low, "field 'et_money_low'", EditText.class);
    target.et_money_high = Utils.findRequiredViewAsType(source, R.id.et_money_high, "field 'et_money_high'", EditText.class);
    // priceLayout is looked up as a plain View, so only its presence is checked, not its class.
    target.priceLayout = Utils.findRequiredView(source, R.id.priceLayout, "field 'priceLayout'");
    // The description names only a method, so this view is never assigned to an activity field.
    // The local variable is reused for the confirm button below.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
    view7f0a019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    view7f0a016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.et_money_low = null;
    target.et_money_high = null;
    target.priceLayout = null;

    // Each listener must be removed before its reference is dropped, because the activity has no
    // other way to reach these buttons.
    view7f0a019f.setOnClickListener(null);
    view7f0a019f = null;
    view7f0a016d.setOnClickListener(null);
    view7f0a016d = null;
  }
}
