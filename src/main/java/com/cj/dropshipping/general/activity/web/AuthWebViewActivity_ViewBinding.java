/*
 * Binds an auth web-view screen's content frame and its return and close buttons to the activity
 * using ButterKnife lookups in the constructor, and unbind undoes all of them. The constructor
 * must run after the layout is inflated, because each lookup throws if its id is absent. unbind
 * may run only once.
 */
package com.cj.dropshipping.general.activity.web;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AuthWebViewActivity_ViewBinding implements Unbinder {
  private AuthWebViewActivity target;

  private View returnView;

  private View closeView;

  public AuthWebViewActivity_ViewBinding(AuthWebViewActivity target) {
    // Uses the window's decor view as the lookup root, so this form needs the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public AuthWebViewActivity_ViewBinding(final AuthWebViewActivity target, View source) {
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
    AuthWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContent = null;

    // Listeners are detached so the button views stop holding a reference to the activity.
    returnView.setOnClickListener(null);
    returnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
