/*
 * Binds the option screen's views to fields of the activity and wires two click handlers, then
 * undoes both in unbind. The constructor looks up each id in the source view, casting where a type
 * is given. It keeps the two clicked views in the Ref fields so unbind can detach their listeners
 * after nulling the activity's fields. Binding must happen before unbind, and unbind may run only
 * once.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductListSpecialOptionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value here marks the bindings as already released.
   */
  private ProductListSpecialOptionActivity target;

  private View enterViewRef;

  private View shippingSelectLayloutRef;

  public ProductListSpecialOptionActivity_ViewBinding(ProductListSpecialOptionActivity target) {
    // Searches the window's decor view, so any id in the activity's whole window hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListSpecialOptionActivity_ViewBinding(final ProductListSpecialOptionActivity target, View source) {
    this.target = target;

    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    View view;
    // If the id is missing, this description goes into the exception message and the binding is
    // aborted.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onEnter'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewRef = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // dispatched, so a double tap does not run onEnter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnter();
      }
    });
    target.weightInputView = Utils.findRequiredViewAsType(source, R.id.weightInputView, "field 'weightInputView'", EditText.class);
    target.lengthInputView = Utils.findRequiredViewAsType(source, R.id.lengthInputView, "field 'lengthInputView'", EditText.class);
    target.widthInputView = Utils.findRequiredViewAsType(source, R.id.widthInputView, "field 'widthInputView'", EditText.class);
    target.heightInputView = Utils.findRequiredViewAsType(source, R.id.heightInputView, "field 'heightInputView'", EditText.class);
    target.shopeeExtraInputLayout = Utils.findRequiredView(source, R.id.shopeeExtraInputLayout, "field 'shopeeExtraInputLayout'");
    target.shippingValueView = Utils.findRequiredViewAsType(source, R.id.shippingValueView, "field 'shippingValueView'", TextView.class);
    target.shopeeLogisticLayout = Utils.findRequiredView(source, R.id.shopeeLogisticLayout, "field 'shopeeLogisticLayout'");
    // This layout is looked up only to attach a click handler; no field of the activity receives
    // it, so unbind has nothing to null for it.
    view = Utils.findRequiredView(source, R.id.shippingSelectLayout, "method 'onSelectShipping'");
    shippingSelectLayloutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectShipping();
      }
    });
  }

  @Override
  public void unbind() {
    ProductListSpecialOptionActivity target = this.target;
    // A second unbind call fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.optionRecyclerView = null;
    target.normalContentView = null;
    target.enterView = null;

    target.weightInputView = null;
    target.lengthInputView = null;
    target.widthInputView = null;
    target.heightInputView = null;
    target.shopeeExtraInputLayout = null;
    target.shippingValueView = null;
    target.shopeeLogisticLayout = null;

    // The Ref fields still hold the views, so the listeners can be detached even though the
    // activity's enterView is already null.
    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
    shippingSelectLayloutRef.setOnClickListener(null);
    shippingSelectLayloutRef = null;
  }
}
