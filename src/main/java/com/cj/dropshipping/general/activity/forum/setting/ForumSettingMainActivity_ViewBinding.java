/*
 * Binds ForumSettingMainActivity's username label and attaches one debounced click listener to
 * each of seven settings entries, from account management to logout. Every listener calls the same
 * target.onClick(View) with the tapped view, so that view argument is what distinguishes the
 * entries. None of the seven entries has a field on the activity, so the private references are
 * the only way unbind() can reach them to remove the listeners.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumSettingMainActivity_ViewBinding implements Unbinder {
  private ForumSettingMainActivity target;

  /**
   * One reference per clickable entry, seven in all, each set once in the constructor and cleared
   * once in unbind().
   */
  private View layoutAccountManagementRef;
  private View layoutPasswordManagementRef;
  private View layoutThirdPartyAccountBindingRef;
  private View layoutNotificationRef;
  private View layoutLanguageRef;
  private View layoutFeedbackRef;
  private View btnLogoutRef;

  public ForumSettingMainActivity_ViewBinding(ForumSettingMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumSettingMainActivity_ViewBinding(final ForumSettingMainActivity target, View source) {
    this.target = target;

    View view;
    // The label's id is tv_username while the field is tvUserName; the binding maps between them
    // explicitly.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    // The description names only the method because this entry is bound for clicks and is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_account_management, "method 'onClick'");
    layoutAccountManagementRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped; for this listener it is the account-management entry.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password_management, "method 'onClick'");
    layoutPasswordManagementRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_third_party_account_binding, "method 'onClick'");
    layoutThirdPartyAccountBindingRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notification, "method 'onClick'");
    layoutNotificationRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_language, "method 'onClick'");
    layoutLanguageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    layoutFeedbackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout button follows the same pattern, so a tap on it also lands in onClick with
    // btn_logout as the view.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    btnLogoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForumSettingMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;

    // Each listener is set to null before its reference is cleared, so the seven entries stop
    // calling into the unbound activity.
    layoutAccountManagementRef.setOnClickListener(null);
    layoutAccountManagementRef = null;
    layoutPasswordManagementRef.setOnClickListener(null);
    layoutPasswordManagementRef = null;
    layoutThirdPartyAccountBindingRef.setOnClickListener(null);
    layoutThirdPartyAccountBindingRef = null;
    layoutNotificationRef.setOnClickListener(null);
    layoutNotificationRef = null;
    layoutLanguageRef.setOnClickListener(null);
    layoutLanguageRef = null;
    layoutFeedbackRef.setOnClickListener(null);
    layoutFeedbackRef = null;
    btnLogoutRef.setOnClickListener(null);
    btnLogoutRef = null;
  }
}
