/*
 * Looks up ten views of an UndeliveredOrderProductFragment by resource id inside a given root
 * View, stores them in the fragment's fields, and clears those fields again in unbind(). The
 * constructor does every lookup at once, so every listed id must exist in source or construction
 * fails. unbind() is the matching teardown and may run only once per instance.
 */
package com.cj.order.ui.fragment.dropshipping;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.order.R;
import com.google.android.material.tabs.TabLayout;

public class UndeliveredOrderProductFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which is how a second unbind() is detected and
   * rejected.
   */
  private UndeliveredOrderProductFragment target;

  /**
   * source must be the fragment's inflated layout root. A missing id or a view of the wrong class
   * makes the lookup throw IllegalStateException, and the description string names the field in
   * that message.
   */
  public UndeliveredOrderProductFragment_ViewBinding(UndeliveredOrderProductFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
    target.totalAmountView = Utils.findRequiredViewAsType(source, R.id.totalAmountView, "field 'totalAmountView'", TextView.class);
    target.bottomOperateLayout = Utils.findRequiredViewAsType(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'", FrameLayout.class);
    target.amountLayoutView = Utils.findRequiredViewAsType(source, R.id.amountLayoutView, "field 'amountLayoutView'", TextView.class);
    target.onDellView = Utils.findRequiredViewAsType(source, R.id.onDellView, "field 'onDellView'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'emptyImageView'", ImageView.class);
    target.selectAllImageView = Utils.findRequiredViewAsType(source, R.id.selectAllImageView, "field 'selectAllImageView'", ImageView.class);
    // findRequiredView does no cast, so selectAllLabelView accepts any View subclass the layout
    // puts under this id.
    target.selectAllLabelView = Utils.findRequiredView(source, R.id.selectAllLabelView, "field 'selectAllLabelView'");
  }

  @Override
  public void unbind() {
    UndeliveredOrderProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.searchInputView = null;
    target.clearTextImageView = null;
    target.totalAmountView = null;
    target.bottomOperateLayout = null;
    target.amountLayoutView = null;
    target.onDellView = null;
    target.emptyImageView = null;
    target.selectAllImageView = null;
    target.selectAllLabelView = null;
  }
}
