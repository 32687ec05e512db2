/*
 * Binds the extra-info screen of the product-list flow: a content layout, an enter view whose
 * clicks call onEnter, and a shipping-method row whose clicks call onSelectMethod. unbind() nulls
 * the three activity fields, then detaches both listeners, and throws if it is called again. The
 * one-argument constructor searches the decor view, so the content view must be set first.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductListExtraInfoActivity_ViewBinding implements Unbinder {
  private ProductListExtraInfoActivity target;

  /**
   * Keeps the enter view uncast so unbind() can remove its listener; the activity's enterView
   * field holds the same object as a TextView.
   */
  private View enterClickView;

  /**
   * Listener holder for the shipping-method layout; the activity has no field for that layout, so
   * this is the only reference to it.
   */
  private View eabyShippingMethodClickView;

  public ProductListExtraInfoActivity_ViewBinding(ProductListExtraInfoActivity target) {
    // The decor view must already contain the content, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListExtraInfoActivity_ViewBinding(final ProductListExtraInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // RelativeLayout.
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    // Looked up once and used both for the TextView field and for the listener below.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onEnter'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnter();
      }
    });
    target.eabyShippingMethodLabelView = Utils.findRequiredViewAsType(source, R.id.eabyShippingMethodLabelView, "field 'eabyShippingMethodLabelView'", TextView.class);
    // Only the method is named in the error text because this layout has no field on the activity.
    view = Utils.findRequiredView(source, R.id.eabyShippingMethodLayout, "method 'onSelectMethod'");
    eabyShippingMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectMethod();
      }
    });
  }

  @Override
  public void unbind() {
    ProductListExtraInfoActivity target = this.target;
    // A second unbind() fails here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalContentView = null;
    target.enterView = null;
    target.eabyShippingMethodLabelView = null;

    enterClickView.setOnClickListener(null);
    enterClickView = null;
    eabyShippingMethodClickView.setOnClickListener(null);
    eabyShippingMethodClickView = null;
  }
}
