/*
 * Binds the declaration-amount screen's layout views into fields of IOSSDeclarationAmountActivity
 * and later clears them. The one-argument constructor searches the activity window's decor view,
 * so it must run after the activity has set its content view. The two-argument constructor does
 * the lookups against any given root. unbind nulls every field it set and works only once per
 * binding object.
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

public class IOSSDeclarationAmountActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it and checks it to catch a second call.
   */
  private IOSSDeclarationAmountActivity target;

  public IOSSDeclarationAmountActivity_ViewBinding(IOSSDeclarationAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IOSSDeclarationAmountActivity_ViewBinding(IOSSDeclarationAmountActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.countryNameView = Utils.findRequiredViewAsType(source, R.id.countryNameView, "field 'countryNameView'", TextView.class);
    target.iv_my_country_tips_icon = Utils.findRequiredViewAsType(source, R.id.iv_my_country_tips_icon, "field 'iv_my_country_tips_icon'", ImageView.class);
    target.iv_store_icon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'iv_store_icon'", ImageView.class);
    target.iv_order_icon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'iv_order_icon'", ImageView.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.ll_cj_amount = Utils.findRequiredViewAsType(source, R.id.ll_cj_amount, "field 'll_cj_amount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IOSSDeclarationAmountActivity target = this.target;
    // A second unbind on the same object throws rather than doing nothing, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalContentView = null;
    target.countryNameView = null;
    target.iv_my_country_tips_icon = null;
    target.iv_store_icon = null;
    target.iv_order_icon = null;
    target.ll_store = null;
    target.ll_cj_amount = null;
  }
}
