/*
 * Binds an AuthorizationActivity's tab layout, three text views and a linear layout, and routes
 * clicks on four of those views to the single onViewClicked handler. The constructor fills the
 * activity's fields and keeps its own references to the clickable views. Unbind clears the
 * activity's fields first, then detaches each listener through those references, and may be called
 * only once.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

public class AuthorizationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as released.
   */
  private AuthorizationActivity target;

  /**
   * There is one holder per clickable view because unbind still needs them after the activity's
   * matching fields are nulled.
   */
  private View tvActivatedTabClickable;

  private View tvActivatedClickable;

  private View tvDeactivatedClickable;

  private View llActivatedCoverClickable;

  /**
   * Requires the activity's content view to be in place, since the lookups start from the window's
   * decor view.
   */
  public AuthorizationActivity_ViewBinding(AuthorizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizationActivity_ViewBinding(final AuthorizationActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_activated_tab, "field 'tvActivatedTab' and method 'onViewClicked'");
    target.tvActivatedTab = Utils.castView(view, R.id.tv_activated_tab, "field 'tvActivatedTab'", TextView.class);
    tvActivatedTabClickable = view;
    // Each listener passes the clicked view p0 on, so onViewClicked must tell the four sources
    // apart from that argument alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activated, "field 'tvActivated' and method 'onViewClicked'");
    target.tvActivated = Utils.castView(view, R.id.tv_activated, "field 'tvActivated'", TextView.class);
    tvActivatedClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deactivated, "field 'tvDeactivated' and method 'onViewClicked'");
    target.tvDeactivated = Utils.castView(view, R.id.tv_deactivated, "field 'tvDeactivated'", TextView.class);
    tvDeactivatedClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cover is cast to LinearLayout; a layout that declares another view class under this id
    // makes construction throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll_activated_cover, "field 'llActivatedCover' and method 'onViewClicked'");
    target.llActivatedCover = Utils.castView(view, R.id.ll_activated_cover, "field 'llActivatedCover'", LinearLayout.class);
    llActivatedCoverClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizationActivity target = this.target;
    // Calling unbind twice throws here rather than failing later on a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tvActivatedTab = null;
    target.tvActivated = null;
    target.tvDeactivated = null;
    target.llActivatedCover = null;

    tvActivatedTabClickable.setOnClickListener(null);
    tvActivatedTabClickable = null;
    tvActivatedClickable.setOnClickListener(null);
    tvActivatedClickable = null;
    tvDeactivatedClickable.setOnClickListener(null);
    tvDeactivatedClickable = null;
    llActivatedCoverClickable.setOnClickListener(null);
    llActivatedCoverClickable = null;
  }
}
