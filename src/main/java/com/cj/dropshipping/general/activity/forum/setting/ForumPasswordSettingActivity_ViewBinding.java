/*
 * Binds ForumPasswordSettingActivity's password form: two EditTexts, their underline views, a
 * clear button for each field, two hint labels and a finish button. Three views get debounced
 * click handlers that call onClearPasswordClick(), onClearPasswordConfirmClick() and
 * onFinishClick() on the activity. Each of those three is stored both in an activity field and in
 * a private reference. unbind() clears all nine fields before it detaches the three listeners.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumPasswordSettingActivity_ViewBinding implements Unbinder {
  private ForumPasswordSettingActivity target;

  /**
   * These references mirror the three clickable views so their listeners can be removed even
   * though the matching activity fields are nulled first in unbind().
   */
  private View ibPasswordDeleteRef;
  private View ibPasswordConfirmDeleteRef;
  private View btnFinishRef;

  public ForumPasswordSettingActivity_ViewBinding(ForumPasswordSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumPasswordSettingActivity_ViewBinding(final ForumPasswordSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_passwordconfirm = Utils.findRequiredViewAsType(source, R.id.et_passwordconfirm, "field 'et_passwordconfirm'", EditText.class);
    // The underline views are bound as plain View with no cast, so any widget type under these ids
    // is accepted.
    target.line_password = Utils.findRequiredView(source, R.id.line_password, "field 'line_password'");
    target.line_password_confirm = Utils.findRequiredView(source, R.id.line_password_confirm, "field 'line_password_confirm'");
    // The description names both the field and the method, so a missing ib_password_delete reports
    // that both bindings failed.
    view = Utils.findRequiredView(source, R.id.ib_password_delete, "field 'ib_password_delete' and method 'onClearPasswordClick'");
    target.ib_password_delete = Utils.castView(view, R.id.ib_password_delete, "field 'ib_password_delete'", ImageButton.class);
    ibPasswordDeleteRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPasswordClick();
      }
    });
    // The shared local view is reassigned for each clickable widget; earlier listeners keep
    // working because they capture target, not the local.
    view = Utils.findRequiredView(source, R.id.ib_password_confirm_delete, "field 'ib_password_confirm_delete' and method 'onClearPasswordConfirmClick'");
    target.ib_password_confirm_delete = Utils.castView(view, R.id.ib_password_confirm_delete, "field 'ib_password_confirm_delete'", ImageButton.class);
    ibPasswordConfirmDeleteRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPasswordConfirmClick();
      }
    });
    target.tv_password_input_hint = Utils.findRequiredViewAsType(source, R.id.tv_password_input_hint, "field 'tv_password_input_hint'", TextView.class);
    target.tv_password_confirm_hint = Utils.findRequiredViewAsType(source, R.id.tv_password_confirm_hint, "field 'tv_password_confirm_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onFinishClick'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    btnFinishRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForumPasswordSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_passwordconfirm = null;
    target.line_password = null;
    target.line_password_confirm = null;
    target.ib_password_delete = null;
    target.ib_password_confirm_delete = null;
    target.tv_password_input_hint = null;
    target.tv_password_confirm_hint = null;
    target.btn_finish = null;

    // Each listener is removed before its reference is nulled; doing the two steps in the other
    // order would throw NullPointerException.
    ibPasswordDeleteRef.setOnClickListener(null);
    ibPasswordDeleteRef = null;
    ibPasswordConfirmDeleteRef.setOnClickListener(null);
    ibPasswordConfirmDeleteRef = null;
    btnFinishRef.setOnClickListener(null);
    btnFinishRef = null;
  }
}
