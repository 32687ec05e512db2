/*
 * Looks up five views by id and assigns them to fields of DropshippingOrderListActivity: a
 * TabLayout, a ViewPager2, a TextView and two RelativeLayouts. It attaches no listeners. unbind
 * sets those fields back to null and may be called only once per binding.
 */
package com.cj.order.ui.activity.dropshipping;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.order.R;
import com.google.android.material.tabs.TabLayout;

public class DropshippingOrderListActivity_ViewBinding implements Unbinder {
  private DropshippingOrderListActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must be attached before this
   * binding is built.
   */
  public DropshippingOrderListActivity_ViewBinding(DropshippingOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DropshippingOrderListActivity_ViewBinding(DropshippingOrderListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The field viewpager is filled from the id viewpager2. If that view is not a ViewPager2, the
    // typed lookup throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager'", ViewPager2.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.searchContent, "field 'searchContent'", TextView.class);
    target.highSearchLayout = Utils.findRequiredViewAsType(source, R.id.highSearchLayout, "field 'highSearchLayout'", RelativeLayout.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.closeLayout, "field 'closeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DropshippingOrderListActivity target = this.target;
    // Rejects a second unbind, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.searchContent = null;
    target.highSearchLayout = null;
    target.closeLayout = null;
  }
}
