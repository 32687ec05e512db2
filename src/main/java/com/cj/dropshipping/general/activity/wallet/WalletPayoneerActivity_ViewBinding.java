/*
 * Connects a WalletPayoneerActivity's layout. Eight views go into the activity's fields, and two
 * of them, the account text and the confirm button, also get debounced listeners that pass the
 * tapped view to onViewClicked(View). The verification-code input, the send text and the failure
 * text are only assigned, with no listener attached here. unbind nulls all eight fields and both
 * listeners and may be called once.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WalletPayoneerActivity_ViewBinding implements Unbinder {
  private WalletPayoneerActivity target;

  private View editAccountView;

  private View btnConfirmView;

  public WalletPayoneerActivity_ViewBinding(WalletPayoneerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletPayoneerActivity_ViewBinding(final WalletPayoneerActivity target, View source) {
    this.target = target;

    View view;
    target.tvChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_charge_amount, "field 'tvChargeAmount'", TextView.class);
    target.tvAmountReceived = Utils.findRequiredViewAsType(source, R.id.tv_amount_received, "field 'tvAmountReceived'", TextView.class);
    target.tvBonusDeposited = Utils.findRequiredViewAsType(source, R.id.tv_bonus_deposited, "field 'tvBonusDeposited'", TextView.class);
    // edit_account is cast to TextView, not EditText, so either class passes the cast; tapping it
    // reaches onViewClicked just as the confirm button does.
    view = Utils.findRequiredView(source, R.id.edit_account, "field 'editAccount' and method 'onViewClicked'");
    target.editAccount = Utils.castView(view, R.id.edit_account, "field 'editAccount'", TextView.class);
    editAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_confirm must be a Button, or castView throws here.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields carry no click and are assigned after the listeners; the order only changes
    // which missing id is reported first.
    target.editValidateCode = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'editValidateCode'", EditText.class);
    target.tvCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_code_send, "field 'tvCodeSend'", TextView.class);
    target.tvVerifyCodeFailed = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_failed, "field 'tvVerifyCodeFailed'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletPayoneerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeAmount = null;
    target.tvAmountReceived = null;
    target.tvBonusDeposited = null;
    target.editAccount = null;
    target.btnConfirm = null;
    target.editValidateCode = null;
    target.tvCodeSend = null;
    target.tvVerifyCodeFailed = null;

    // The two listener views are the same objects as editAccount and btnConfirm, reached through
    // the binding's own copies since those fields are already null.
    editAccountView.setOnClickListener(null);
    editAccountView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
