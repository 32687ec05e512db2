/*
 * Binds the tab strip, pager, spacer, two edit icons and a search area of OrderCartOldFragment's
 * layout to its fields, and sends taps on the two icons to onRightClick. Each lookup requires its
 * id to be present. A missing view or a type mismatch aborts construction with an
 * IllegalStateException, and any fields assigned before that point stay set. unbind may run once;
 * it nulls all ten fields and detaches both listeners.
 */
package com.cj.order.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;
import com.google.android.material.tabs.TabLayout;

public class OrderCartOldFragment_ViewBinding implements Unbinder {
  private OrderCartOldFragment target;

  private View view7f0902cc;

  private View view7f0900ec;

  public OrderCartOldFragment_ViewBinding(final OrderCartOldFragment target, View source) {
    this.target = target;

    View view;
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager'", ViewPager2.class);
    // The uncast view goes into view7f0902cc as well as into tv_manage, because unbind clears the
    // listener through that uncast reference.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tv_manage' and method 'onRightClick'");
    target.tv_manage = Utils.castView(view, R.id.tv_manage, "field 'tv_manage'", ImageView.class);
    view7f0902cc = view;
    // A DebouncingOnClickListener drops clicks that arrive before its re-enable has been posted
    // back to the main thread, so a rapid double tap runs onRightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    // ic_edit uses the same argument-less onRightClick, so both icons trigger identical behaviour.
    view = Utils.findRequiredView(source, R.id.ic_edit, "field 'ic_edit' and method 'onRightClick'");
    target.ic_edit = Utils.castView(view, R.id.ic_edit, "field 'ic_edit'", ImageView.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    // The five search views are bound as fields only, and no click listener is installed on them
    // here.
    target.ic_search = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'ic_search'", ImageView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.searchContent, "field 'searchContent'", TextView.class);
    target.highSearchLayout = Utils.findRequiredViewAsType(source, R.id.highSearchLayout, "field 'highSearchLayout'", RelativeLayout.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.closeLayout, "field 'closeLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderCartOldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tv_manage = null;
    target.ic_edit = null;
    target.ic_search = null;
    target.searchContent = null;
    target.highSearchLayout = null;
    target.closeLayout = null;
    target.searchView = null;

    // Only the two icons received listeners, so only they need clearing; the search views need
    // just their fields nulled.
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
