/*
 * Binds a UserShippingMethodSettingsActivity's save button and back view to onSaveBtnClick and
 * onBackClick. It keeps its own references to both views so unbind can detach the listeners after
 * clearing the activity's field.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class UserShippingMethodSettingsActivity_ViewBinding implements Unbinder {
  private UserShippingMethodSettingsActivity target;

  private View saveBtnClickable;

  /**
   * The back view has no field on the activity and is bound only for its click, so this holder is
   * the only reference to it here.
   */
  private View backViewClickable;

  public UserShippingMethodSettingsActivity_ViewBinding(
      UserShippingMethodSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserShippingMethodSettingsActivity_ViewBinding(
      final UserShippingMethodSettingsActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onSaveBtnClick'");
    target.saveBtn = Utils.castView(view, R.id.btn_save, "field 'saveBtn'", Button.class);
    saveBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBtnClick();
      }
    });
    // The lookup message names only the method, so a missing backView reports the handler that
    // could not be attached.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBackClick'");
    backViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserShippingMethodSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;

    // Listeners are removed after the field is nulled, because the holders, not the activity,
    // still reference the views.
    saveBtnClickable.setOnClickListener(null);
    saveBtnClickable = null;
    backViewClickable.setOnClickListener(null);
    backViewClickable = null;
  }
}
