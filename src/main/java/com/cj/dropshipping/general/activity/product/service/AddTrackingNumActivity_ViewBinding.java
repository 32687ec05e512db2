/*
 * Connects an AddTrackingNumActivity to its layout. The constructor looks up ten views by id and
 * stores them in the activity's fields. Clicks on the warehouse field, the dispatch-time field and
 * the back view go to the activity's onViewClick, with the tapped view passed in. unbind must be
 * called once afterwards to null those fields and detach the three listeners; the three View
 * fields exist so unbind can reach those listeners.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.textfield.TextInputEditText;

public class AddTrackingNumActivity_ViewBinding implements Unbinder {
  private AddTrackingNumActivity target;

  private View warehouseEditView;

  private View dispatchTimeEditView;

  private View backView;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set, or the required lookups fail.
   */
  public AddTrackingNumActivity_ViewBinding(AddTrackingNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTrackingNumActivity_ViewBinding(final AddTrackingNumActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, naming the quoted field, so a
    // layout missing one of these views fails here rather than later.
    target.shippingLabelNameEdit = Utils.findRequiredViewAsType(source, R.id.shippingLabelNameEdit, "field 'shippingLabelNameEdit'", TextInputEditText.class);
    target.trackingNoEdit = Utils.findRequiredViewAsType(source, R.id.trackingNoEdit, "field 'trackingNoEdit'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.warehouseEdit, "field 'warehouseEdit' and method 'onViewClick'");
    target.warehouseEdit = Utils.castView(view, R.id.warehouseEdit, "field 'warehouseEdit'", TextInputEditText.class);
    warehouseEditView = view;
    // All three listeners call the same onViewClick with the clicked view, so the activity has to
    // tell them apart by that view. The debouncing base drops a repeat tap that arrives before its
    // posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.quantityEdit = Utils.findRequiredViewAsType(source, R.id.quantityEdit, "field 'quantityEdit'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.dispatchTimeEdit, "field 'dispatchTimeEdit' and method 'onViewClick'");
    target.dispatchTimeEdit = Utils.castView(view, R.id.dispatchTimeEdit, "field 'dispatchTimeEdit'", TextInputEditText.class);
    dispatchTimeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.feeTipsView = Utils.findRequiredViewAsType(source, R.id.feeTipsView, "field 'feeTipsView'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    target.serviceChargeLayout = Utils.findRequiredViewAsType(source, R.id.serviceChargeLayout, "field 'serviceChargeLayout'", LinearLayout.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    // The back view is bound only for its click and has no field on the activity, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTrackingNumActivity target = this.target;
    // A second unbind throws here, because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shippingLabelNameEdit = null;
    target.trackingNoEdit = null;
    target.warehouseEdit = null;
    target.quantityEdit = null;
    target.dispatchTimeEdit = null;
    target.recyclerview = null;
    target.feeTipsView = null;
    target.confirmBtn = null;
    target.serviceChargeLayout = null;
    target.normalContentView = null;

    // Removing each listener drops the view's reference to the activity, which the listener holds
    // through the captured target.
    warehouseEditView.setOnClickListener(null);
    warehouseEditView = null;
    dispatchTimeEditView.setOnClickListener(null);
    dispatchTimeEditView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
