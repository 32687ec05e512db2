/*
 * Binds two views of the main screen, a text view and a relative layout, into activity fields and
 * clears them again in unbind; no click handling is set up.
 */
package com.cj.dropshipping.general.activity.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class BaseInitManiActivity_ViewBinding implements Unbinder {
  private BaseInitManiActivity target;

  public BaseInitManiActivity_ViewBinding(BaseInitManiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain both ids with the stated types, otherwise findRequiredViewAsType throws
   * from this constructor.
   */
  public BaseInitManiActivity_ViewBinding(BaseInitManiActivity target, View source) {
    this.target = target;

    target.testAddressChangeButton = Utils.findRequiredViewAsType(source, R.id.testAddressChangeButton, "field 'testAddressChangeButton'", TextView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseInitManiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testAddressChangeButton = null;
    target.normalContentView = null;
  }
}
