/*
 * Attaches a spacer, a tab strip, a ViewPager2 and two icons from an inflated layout to
 * OrderCartFragment, and wires both icons to one onRightClick handler. Construction fills the
 * fields in order and throws through Utils if any id is absent or has the wrong type. unbind may
 * be called once; it nulls the five fields and removes the two listeners.
 */
package com.cj.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;
import com.google.android.material.tabs.TabLayout;

public class OrderCartFragment_ViewBinding implements Unbinder {
  private OrderCartFragment target;

  private View view7f0902cc;

  private View view7f0900ec;

  public OrderCartFragment_ViewBinding(final OrderCartFragment target, View source) {
    this.target = target;

    View view;
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager'", ViewPager2.class);
    // tv_manage is both a field and a click source, so the view is looked up once, cast to
    // ImageView for the field, and kept uncast for removing its listener.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tv_manage' and method 'onRightClick'");
    target.tv_manage = Utils.castView(view, R.id.tv_manage, "field 'tv_manage'", ImageView.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    // ic_edit shares onRightClick with tv_manage. The handler receives no view, so it cannot tell
    // which icon was tapped.
    view = Utils.findRequiredView(source, R.id.ic_edit, "field 'ic_edit' and method 'onRightClick'");
    target.ic_edit = Utils.castView(view, R.id.ic_edit, "field 'ic_edit'", ImageView.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderCartFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tv_manage = null;
    target.ic_edit = null;

    // Both listeners capture target, so they are removed before the view references are dropped;
    // otherwise the views would keep the fragment alive.
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
