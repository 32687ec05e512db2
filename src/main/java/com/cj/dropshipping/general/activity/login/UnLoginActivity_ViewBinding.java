/*
 * Wires the sign-in entry screen to its activity by finding six clickable views in a root view. It
 * stores the two social-auth views in activity fields and gives each of the six views a listener
 * that calls the matching activity method. A missing id, or a Google view that is not an
 * ImageView, makes the constructor throw, so the layout must contain every id used here. unbind
 * clears both fields and all six listeners, and a second call throws.
 */
package com.cj.dropshipping.general.activity.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class UnLoginActivity_ViewBinding implements Unbinder {
  private UnLoginActivity target;

  /**
   * Kept so unbind can remove the listener after the activity field is cleared; four of these six
   * views have no activity field at all.
   */
  private View faceBookAuthClick;

  private View googlePlayAuthClick;

  private View closeClick;

  private View loginClick;

  private View forgotPasswordClick;

  private View registerClick;

  public UnLoginActivity_ViewBinding(UnLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnLoginActivity_ViewBinding(final UnLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.faceBookAuthView, "field 'faceBookAuthView' and method 'onFaceBookAuth'");
    // Stored without a type check, unlike googlePlayAuthView, which castView verifies as an
    // ImageView.
    target.faceBookAuthView = view;
    faceBookAuthClick = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a quick double tap calls onFaceBookAuth once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceBookAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlePlayAuthView, "field 'googlePlayAuthView' and method 'onGooglePlayAuth'");
    target.googlePlayAuthView = Utils.castView(view, R.id.googlePlayAuthView, "field 'googlePlayAuthView'", ImageView.class);
    googlePlayAuthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePlayAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeView, "method 'onClose'");
    closeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginView, "method 'goLogin'");
    loginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordView, "method 'onForgotPassword'");
    forgotPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerView, "method 'goRegister'");
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before cleanup, so any later call hits the
    // guard and throws.
    UnLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceBookAuthView = null;
    target.googlePlayAuthView = null;

    faceBookAuthClick.setOnClickListener(null);
    faceBookAuthClick = null;
    googlePlayAuthClick.setOnClickListener(null);
    googlePlayAuthClick = null;
    closeClick.setOnClickListener(null);
    closeClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;
    forgotPasswordClick.setOnClickListener(null);
    forgotPasswordClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
  }
}
