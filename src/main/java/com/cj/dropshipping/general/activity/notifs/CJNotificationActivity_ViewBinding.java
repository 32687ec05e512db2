/*
 * Binds the notification list screen to CJNotificationActivity: a manage toggle, a select-all
 * checkbox, a mark-all-read action, a delete button and several display views. Clicks go through
 * debounced listeners to handlers with no arguments, while the checkbox reports each change with
 * its new checked state. The delete button is bound for its click only and gets no field on the
 * activity. unbind may run once; it nulls the six fields and removes all four listeners.
 */
package com.cj.dropshipping.general.activity.notifs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class CJNotificationActivity_ViewBinding implements Unbinder {
  private CJNotificationActivity target;

  private View view2131361987;

  private View view2131362134;

  private View view2131362476;

  /**
   * Holds btn_manage_delete, which has no field on the activity, so this reference is the only way
   * unbind can reach it.
   */
  private View view2131362140;

  public CJNotificationActivity_ViewBinding(CJNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs each lookup in order; the first missing or mistyped view throws IllegalStateException and
   * leaves the remaining fields unset.
   */
  public CJNotificationActivity_ViewBinding(final CJNotificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_manage, "field 'act_manage' and method 'onManagementClick'");
    target.act_manage = Utils.castView(view, R.id.act_manage, "field 'act_manage'", TextView.class);
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagementClick();
      }
    });
    // layout_manage is typed as a plain View, so the only check here is that the id exists.
    target.layout_manage = Utils.findRequiredView(source, R.id.layout_manage, "field 'layout_manage'");
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cb_check_all' and method 'onCheckAllCheckChanged'");
    target.cb_check_all = Utils.castView(view, R.id.cb_check_all, "field 'cb_check_all'", CheckBox.class);
    view2131362134 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state p1 is forwarded. This listener is not debounced and also
        // fires when the state is changed from code, for example setChecked(true) on an unchecked
        // box.
        target.onCheckAllCheckChanged(p1);
      }
    });
    target.messageCountView = Utils.findRequiredViewAsType(source, R.id.messageCountView, "field 'messageCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.markAllMessageReadStatusView, "field 'markAllMessageReadStatusView' and method 'markAllMessageReadStatus'");
    target.markAllMessageReadStatusView = Utils.castView(view, R.id.markAllMessageReadStatusView, "field 'markAllMessageReadStatusView'", TextView.class);
    view2131362476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markAllMessageReadStatus();
      }
    });
    target.messageOperateLayout = Utils.findRequiredViewAsType(source, R.id.messageOperateLayout, "field 'messageOperateLayout'", LinearLayout.class);
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_manage_delete, "method 'onManagementDeleteClick'");
    view2131362140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagementDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    CJNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_manage = null;
    target.layout_manage = null;
    target.cb_check_all = null;
    target.messageCountView = null;
    target.markAllMessageReadStatusView = null;
    target.messageOperateLayout = null;

    view2131361987.setOnClickListener(null);
    view2131361987 = null;
    ((CompoundButton) view2131362134).setOnCheckedChangeListener(null);
    // The cast to CompoundButton just before this line is needed because this view carried a
    // checked-change listener rather than a click listener.
    view2131362134 = null;
    view2131362476.setOnClickListener(null);
    view2131362476 = null;
    view2131362140.setOnClickListener(null);
    view2131362140 = null;
  }
}
