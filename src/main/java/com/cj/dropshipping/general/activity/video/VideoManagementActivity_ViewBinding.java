/*
 * Binds the video management activity's views. Five views go into its fields, and two views
 * forward debounced clicks to onManagementClick and onManagementDeleteClick. The check-all box
 * reports each change of its checked state to onCheckAllCheckChanged. The private fields keep each
 * listener view so that unbind, which may run once, can remove the listeners.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

public class VideoManagementActivity_ViewBinding implements Unbinder {
  private VideoManagementActivity target;

  private View manageClick;

  private View checkAllClick;

  private View deleteClick;

  public VideoManagementActivity_ViewBinding(VideoManagementActivity target) {
    // Uses the decor view as the search root, so the layout must be in place; a missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  public VideoManagementActivity_ViewBinding(final VideoManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_manage, "field 'act_manage' and method 'onManagementClick'");
    target.act_manage = Utils.castView(view, R.id.act_manage, "field 'act_manage'", TextView.class);
    manageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagementClick();
      }
    });
    target.layout_manage = Utils.findRequiredView(source, R.id.layout_manage, "field 'layout_manage'");
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cb_check_all' and method 'onCheckAllCheckChanged'");
    target.cb_check_all = Utils.castView(view, R.id.cb_check_all, "field 'cb_check_all'", CheckBox.class);
    checkAllClick = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckAllCheckChanged(p1);
      }
    });
    // spaceView is stored as a plain View with no type check.
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_manage_delete, "method 'onManagementDeleteClick'");
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagementDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_manage = null;
    target.layout_manage = null;
    target.cb_check_all = null;
    target.spaceView = null;
    target.tabLayout = null;

    manageClick.setOnClickListener(null);
    manageClick = null;
    ((CompoundButton) checkAllClick).setOnCheckedChangeListener(null);
    checkAllClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
  }
}
