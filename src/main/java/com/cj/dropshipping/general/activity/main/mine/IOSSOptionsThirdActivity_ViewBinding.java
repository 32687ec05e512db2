/*
 * Fills IOSSOptionsThirdActivity's fields with its content area, country label, the store, order
 * and options icons, and three option rows, then clears them on unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set.
 * Every lookup is typed and required, so a layout missing any of these ids fails at bind time.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class IOSSOptionsThirdActivity_ViewBinding implements Unbinder {
  private IOSSOptionsThirdActivity target;

  public IOSSOptionsThirdActivity_ViewBinding(IOSSOptionsThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IOSSOptionsThirdActivity_ViewBinding(IOSSOptionsThirdActivity target, View source) {
    this.target = target;

    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.countryNameView = Utils.findRequiredViewAsType(source, R.id.countryNameView, "field 'countryNameView'", TextView.class);
    target.iv_my_country_tips_icon = Utils.findRequiredViewAsType(source, R.id.iv_my_country_tips_icon, "field 'iv_my_country_tips_icon'", ImageView.class);
    target.iv_store_icon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'iv_store_icon'", ImageView.class);
    target.iv_order_icon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'iv_order_icon'", ImageView.class);
    target.iv_options_icon = Utils.findRequiredViewAsType(source, R.id.iv_options_icon, "field 'iv_options_icon'", ImageView.class);
    // The three option rows are bound as fields only; no click listener is set here, so unbind has
    // only fields to clear.
    target.ll_no_ioss = Utils.findRequiredViewAsType(source, R.id.ll_no_ioss, "field 'll_no_ioss'", LinearLayout.class);
    target.ll_own_ioss = Utils.findRequiredViewAsType(source, R.id.ll_own_ioss, "field 'll_own_ioss'", LinearLayout.class);
    target.ll_cj_ioss = Utils.findRequiredViewAsType(source, R.id.ll_cj_ioss, "field 'll_cj_ioss'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IOSSOptionsThirdActivity target = this.target;
    // Guarding on the stored target makes unbind usable exactly once; a repeat call throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalContentView = null;
    target.countryNameView = null;
    target.iv_my_country_tips_icon = null;
    target.iv_store_icon = null;
    target.iv_order_icon = null;
    target.iv_options_icon = null;
    target.ll_no_ioss = null;
    target.ll_own_ioss = null;
    target.ll_cj_ioss = null;
  }
}
