/*
 * Connects a WalletMainActivity's layout. Six views are stored in the activity's fields, and four
 * clickable views (the enter text, the charge card, the withdrawal card and the frozen-amount
 * mark) all forward the tapped view to onViewClicked(View). Only the enter text is both a field
 * and a click target; the binding keeps the other three only for their listeners. Every lookup
 * runs in the constructor and fails at once on a missing id or wrong type, and unbind undoes both
 * kinds of wiring exactly once.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WalletMainActivity_ViewBinding implements Unbinder {
  private WalletMainActivity target;

  /**
   * Holds the same view as the activity's enterView field, kept separately so unbind can detach
   * the listener after that field is nulled.
   */
  private View enterViewView;

  private View cardviewChargeView;

  private View cardviewWhitdrawalView;

  private View ivFrozenMarkView;

  public WalletMainActivity_ViewBinding(WalletMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletMainActivity_ViewBinding(final WalletMainActivity target, View source) {
    this.target = target;

    View view;
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.tvChargingAmount = Utils.findRequiredViewAsType(source, R.id.tv_charging_amount, "field 'tvChargingAmount'", TextView.class);
    target.tvWithdrawingAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawing_amount, "field 'tvWithdrawingAmount'", TextView.class);
    // The description names both the field and the method, so a failure message shows which
    // binding the missing view breaks.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onViewClicked'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFrozenAmount = Utils.findRequiredViewAsType(source, R.id.tv_frozen_amount, "field 'tvFrozenAmount'", TextView.class);
    // The charge and withdrawal cards are found as plain Views, since they serve only as click
    // targets and need no typed field.
    view = Utils.findRequiredView(source, R.id.cardview_charge, "method 'onViewClicked'");
    cardviewChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_whitdrawal, "method 'onViewClicked'");
    cardviewWhitdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_frozen_mark, "method 'onViewClicked'");
    ivFrozenMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // If unbind runs twice, the second call stops at the next check with IllegalStateException
    // before touching any view.
    WalletMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImageView = null;
    target.tvWalletBalance = null;
    target.tvChargingAmount = null;
    target.tvWithdrawingAmount = null;
    target.enterView = null;
    target.tvFrozenAmount = null;

    enterViewView.setOnClickListener(null);
    enterViewView = null;
    cardviewChargeView.setOnClickListener(null);
    cardviewChargeView = null;
    cardviewWhitdrawalView.setOnClickListener(null);
    cardviewWhitdrawalView = null;
    ivFrozenMarkView.setOnClickListener(null);
    ivFrozenMarkView = null;
  }
}
