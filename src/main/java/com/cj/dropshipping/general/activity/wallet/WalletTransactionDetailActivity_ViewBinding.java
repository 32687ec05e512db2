/*
 * Finds sixteen views of a wallet transaction-detail screen under a root view, assigns each to a
 * field of the activity, and clears those fields again on unbind. No click listeners are set here,
 * so apart from the activity this binding holds no view references.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

import moudle.cj.common.custom.view.NoNestedRecyclerView;

public class WalletTransactionDetailActivity_ViewBinding implements Unbinder {
  private WalletTransactionDetailActivity target;

  public WalletTransactionDetailActivity_ViewBinding(WalletTransactionDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public WalletTransactionDetailActivity_ViewBinding(WalletTransactionDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the ID is absent or the view is not of the
    // given class, and the message names the field from the quoted text. The first failing lookup
    // stops the binding of every field after it.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTransactionType = Utils.findRequiredViewAsType(source, R.id.tv_transaction_type, "field 'tvTransactionType'", TextView.class);
    target.tvTransactionStatus = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'tvTransactionStatus'", TextView.class);
    target.tvTransactionTime = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'tvTransactionTime'", TextView.class);
    target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
    target.incomeTvChargeMethod = Utils.findRequiredViewAsType(source, R.id.income_tv_charge_method, "field 'incomeTvChargeMethod'", TextView.class);
    target.incomeLlChargeMethod = Utils.findRequiredViewAsType(source, R.id.income_ll_charge_method, "field 'incomeLlChargeMethod'", LinearLayout.class);
    target.incomeTvAccount = Utils.findRequiredViewAsType(source, R.id.income_tv_account, "field 'incomeTvAccount'", TextView.class);
    target.incomeTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.income_tv_note_title, "field 'incomeTvNoteTitle'", TextView.class);
    target.incomeTvRemarks = Utils.findRequiredViewAsType(source, R.id.income_tv_remarks, "field 'incomeTvRemarks'", TextView.class);
    // Field names and IDs differ here. cjOrderView gets the view with ID expense_tv_cj_order_id,
    // and cjOrderLayout gets the one with ID expenses_ll_cj_order_id.
    target.cjOrderView = Utils.findRequiredViewAsType(source, R.id.expense_tv_cj_order_id, "field 'cjOrderView'", TextView.class);
    // The class checked is NoNestedRecyclerView, so a view of any other class under this ID fails
    // the lookup.
    target.incomeRvRemarksPhotoList = Utils.findRequiredViewAsType(source, R.id.income_rv_remarks_photo_list, "field 'incomeRvRemarksPhotoList'", NoNestedRecyclerView.class);
    target.incomeLlNoteLlPhoto = Utils.findRequiredViewAsType(source, R.id.income_ll_note_ll_photo, "field 'incomeLlNoteLlPhoto'", LinearLayout.class);
    target.incomeLlNote = Utils.findRequiredViewAsType(source, R.id.income_ll_note, "field 'incomeLlNote'", LinearLayout.class);
    target.cjOrderLayout = Utils.findRequiredViewAsType(source, R.id.expenses_ll_cj_order_id, "field 'cjOrderLayout'", LinearLayout.class);
    target.incomeLlAccount = Utils.findRequiredViewAsType(source, R.id.income_ll_account, "field 'incomeLlAccount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletTransactionDetailActivity target = this.target;
    // The first unbind nulled target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the activity object lives on. Any code that
    // reads these fields after unbind sees null.
    target.tvMoney = null;
    target.tvTransactionType = null;
    target.tvTransactionStatus = null;
    target.tvTransactionTime = null;
    target.tv_account_balance = null;
    target.incomeTvChargeMethod = null;
    target.incomeLlChargeMethod = null;
    target.incomeTvAccount = null;
    target.incomeTvNoteTitle = null;
    target.incomeTvRemarks = null;
    target.cjOrderView = null;
    target.incomeRvRemarksPhotoList = null;
    target.incomeLlNoteLlPhoto = null;
    target.incomeLlNote = null;
    target.cjOrderLayout = null;
    target.incomeLlAccount = null;
  }
}
