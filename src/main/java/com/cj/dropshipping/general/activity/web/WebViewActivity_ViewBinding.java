/*
 * Connects a general web-view screen to its layout. The constructor looks up five views into the
 * activity's fields, checking two of them against FrameLayout and RelativeLayout, and hooks the
 * return and close buttons to onReturn and onClose. unbind clears the same five fields and both
 * listeners, and throws if it is called twice.
 */
package com.cj.dropshipping.general.activity.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View returnView;

  private View closeView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View with no type check, so no cast happens for these
    // three. A missing id throws IllegalStateException, and the message names the field.
    target.shareMoreBelowLayout = Utils.findRequiredView(source, R.id.shareMoreBelowLayout, "field 'shareMoreBelowLayout'");
    target.headSpaceView = Utils.findRequiredView(source, R.id.headSpaceView, "field 'headSpaceView'");
    target.rightImageView = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView'");
    // findRequiredViewAsType also casts, and it throws if the view under webViewLayout is not a
    // FrameLayout.
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'mWebContent'", FrameLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.returnView, "method 'onReturn'");
    returnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so quick repeat taps do not run onReturn again.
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareMoreBelowLayout = null;
    target.headSpaceView = null;
    target.rightImageView = null;
    target.mWebContent = null;
    target.titleLayout = null;

    returnView.setOnClickListener(null);
    returnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
