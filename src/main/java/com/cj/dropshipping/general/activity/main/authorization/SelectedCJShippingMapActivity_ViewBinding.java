/*
 * Binds the search edit field of a SelectedCJShippingMapActivity from its layout and releases it
 * on unbind; no click handlers are wired.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

import moudle.cj.common.custom.view.ClearTextInputEditText;

public class SelectedCJShippingMapActivity_ViewBinding implements Unbinder {
  private SelectedCJShippingMapActivity target;

  public SelectedCJShippingMapActivity_ViewBinding(SelectedCJShippingMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedCJShippingMapActivity_ViewBinding(SelectedCJShippingMapActivity target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if edit_search is absent or is not a ClearTextInputEditText.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", ClearTextInputEditText.class);
  }

  @Override
  public void unbind() {
    SelectedCJShippingMapActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail with a NullPointerException on
    // the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
  }
}
