/*
 * Connects a WalletChargeSuccActivity's layout. Twelve display views are stored into the
 * activity's fields, and the OK button gets a debounced listener that calls the activity's
 * no-argument onViewClicked(). The OK button is the only click target and has no activity field,
 * so the binding keeps its reference only to detach the listener later. unbind clears every
 * assigned field and the listener, and throws if called a second time.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

import moudle.cj.common.custom.view.NoNestedRecyclerView;

public class WalletChargeSuccActivity_ViewBinding implements Unbinder {
  private WalletChargeSuccActivity target;

  private View btnOkView;

  public WalletChargeSuccActivity_ViewBinding(WalletChargeSuccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of the wrong
   * class, makes construction throw IllegalStateException naming the field.
   */
  public WalletChargeSuccActivity_ViewBinding(final WalletChargeSuccActivity target, View source) {
    this.target = target;

    View view;
    target.imgSuccMark = Utils.findRequiredViewAsType(source, R.id.img_succ_mark, "field 'imgSuccMark'", ImageView.class);
    target.tvSuccTips = Utils.findRequiredViewAsType(source, R.id.tv_succ_tips, "field 'tvSuccTips'", TextView.class);
    target.tvAmountCharge = Utils.findRequiredViewAsType(source, R.id.tv_amount_charge, "field 'tvAmountCharge'", TextView.class);
    target.tvBenefits = Utils.findRequiredViewAsType(source, R.id.tv_benefits, "field 'tvBenefits'", TextView.class);
    target.tvAmountReceived = Utils.findRequiredViewAsType(source, R.id.tv_amount_received, "field 'tvAmountReceived'", TextView.class);
    target.llChargeMethod = Utils.findRequiredViewAsType(source, R.id.ll_charge_method, "field 'llChargeMethod'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llChargeAccount = Utils.findRequiredViewAsType(source, R.id.ll_charge_account, "field 'llChargeAccount'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llChargeNote = Utils.findRequiredViewAsType(source, R.id.ll_charge_note, "field 'llChargeNote'", LinearLayout.class);
    // rvPhotoList is typed as NoNestedRecyclerView, so the view with this id must be that class or
    // a subclass of it.
    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", NoNestedRecyclerView.class);
    target.tvChargeMethod = Utils.findRequiredViewAsType(source, R.id.tv_charge_method, "field 'tvChargeMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument because only this one view routes to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after the binding's own reference is nulled, which
    // makes a repeat call fail fast at the check.
    WalletChargeSuccActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSuccMark = null;
    target.tvSuccTips = null;
    target.tvAmountCharge = null;
    target.tvBenefits = null;
    target.tvAmountReceived = null;
    target.llChargeMethod = null;
    target.tvAccount = null;
    target.llChargeAccount = null;
    target.tvNote = null;
    target.llChargeNote = null;
    target.rvPhotoList = null;
    target.tvChargeMethod = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
