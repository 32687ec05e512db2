/*
 * Wires a payment web-view screen. The constructor finds the web content frame and the return and
 * close buttons under a root view and routes their debounced clicks to the activity, and unbind
 * reverses every step. Lookups throw when an id is missing, so the layout must be inflated first.
 */
package com.cj.dropshipping.general.activity.web;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class PaymentWebViewActivity_ViewBinding implements Unbinder {
  private PaymentWebViewActivity target;

  private View returnView;

  private View closeView;

  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target) {
    // Searches from the decor view, which encloses the whole window, including whatever
    // setContentView placed in it.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWebViewActivity_ViewBinding(final PaymentWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'mWebContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.returnView, "method 'onReturn'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeView, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentWebViewActivity target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContent = null;

    returnView.setOnClickListener(null);
    returnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
