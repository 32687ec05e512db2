/*
 * Binds a wire-transfer screen's amount texts, note field, photo list, bank-info text and result
 * card into the activity, and sends taps on the confirm button to onViewClicked. unbind nulls
 * those eight fields and removes the button's listener, and a second unbind throws.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

import moudle.cj.common.custom.view.NoNestedRecyclerView;

public class WalletWiretransferActivity_ViewBinding implements Unbinder {
  private WalletWiretransferActivity target;

  /**
   * The only view whose listener must be removed later, so it is the only view reference kept.
   */
  private View btnConfirmView;

  public WalletWiretransferActivity_ViewBinding(WalletWiretransferActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletWiretransferActivity_ViewBinding(final WalletWiretransferActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_charge_amount, "field 'tvChargeAmount'", TextView.class);
    target.tvAmountReceived = Utils.findRequiredViewAsType(source, R.id.tv_amount_received, "field 'tvAmountReceived'", TextView.class);
    target.tvBonusDeposited = Utils.findRequiredViewAsType(source, R.id.tv_bonus_deposited, "field 'tvBonusDeposited'", TextView.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", EditText.class);
    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", NoNestedRecyclerView.class);
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
    target.cardResult = Utils.findRequiredViewAsType(source, R.id.card_result, "field 'cardResult'", CardView.class);
    // The field btnConfirm takes the view with ID btn_ok. A layout without that ID makes this
    // lookup throw.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_ok, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Debouncing drops repeat taps that arrive before the main thread re-enables clicks, so a
    // rapid double tap on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WalletWiretransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeAmount = null;
    target.tvAmountReceived = null;
    target.tvBonusDeposited = null;
    target.editNote = null;
    target.rvPhotoList = null;
    target.tvBankInfo = null;
    target.cardResult = null;
    target.btnConfirm = null;

    // btnConfirmView is set by the constructor, so this step relies on the constructor having
    // bound every view.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
