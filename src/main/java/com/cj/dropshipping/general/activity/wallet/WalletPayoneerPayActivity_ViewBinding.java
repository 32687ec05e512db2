/*
 * Looks up the views of a Payoneer wallet-payment screen under a root view, stores them in the
 * activity's fields and wires four of them to click handlers on the activity. The constructor must
 * run after the activity's layout is in place, because every lookup is required and fails when an
 * ID is absent or the view has the wrong class. unbind reverses this work: it clears the
 * activity's view fields and detaches the four listeners, after which the binding can't be used
 * again.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WalletPayoneerPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private WalletPayoneerPayActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored in the
   * activity's tvAccount field.
   */
  private View tvAccountView;

  private View btnNextView;

  private View llaySelectUsdView;

  private View llaySelectEurView;

  public WalletPayoneerPayActivity_ViewBinding(WalletPayoneerPayActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the whole window.
    // Calling this before setContentView makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public WalletPayoneerPayActivity_ViewBinding(final WalletPayoneerPayActivity target,
      View source) {
    this.target = target;

    View view;
    // The ID here is tv_amount while the field is tvChargeAmount. The quoted text only feeds the
    // exception message when the lookup fails.
    target.tvChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvChargeAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onAccountClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    // The debouncing listener drops further taps that arrive before the main thread re-enables
    // clicks, so a quick double tap calls onAccountClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClicked();
      }
    });
    target.tvUsd = Utils.findRequiredViewAsType(source, R.id.tv_usd, "field 'tvUsd'", CheckBox.class);
    target.tvBalanceUsd = Utils.findRequiredViewAsType(source, R.id.tv_balance_usd, "field 'tvBalanceUsd'", TextView.class);
    target.tvEur = Utils.findRequiredViewAsType(source, R.id.tv_eur, "field 'tvEur'", CheckBox.class);
    target.tvBalanceEur = Utils.findRequiredViewAsType(source, R.id.tv_balance_eur, "field 'tvBalanceEur'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAmountReceived = Utils.findRequiredViewAsType(source, R.id.tv_amount_received, "field 'tvAmountReceived'", TextView.class);
    target.tvBonusDeposited = Utils.findRequiredViewAsType(source, R.id.tv_bonus_deposited, "field 'tvBonusDeposited'", TextView.class);
    target.tvUsdNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_usd_not_enough, "field 'tvUsdNotEnough'", TextView.class);
    target.tvEurNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_eur_not_enough, "field 'tvEurNotEnough'", TextView.class);
    // Both currency rows call the same handler and pass the tapped view. That view is the only
    // thing that tells the USD row from the EUR row.
    view = Utils.findRequiredView(source, R.id.llay_select_usd, "field 'llaySelectUsd' and method 'onUsdAndEurClick'");
    target.llaySelectUsd = Utils.castView(view, R.id.llay_select_usd, "field 'llaySelectUsd'", LinearLayout.class);
    llaySelectUsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsdAndEurClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_select_eur, "field 'llaySelectEur' and method 'onUsdAndEurClick'");
    target.llaySelectEur = Utils.castView(view, R.id.llay_select_eur, "field 'llaySelectEur'", LinearLayout.class);
    llaySelectEurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsdAndEurClick(p0);
      }
    });
    target.cvAccountNotFound = Utils.findRequiredViewAsType(source, R.id.cv_account_not_found, "field 'cvAccountNotFound'", CardView.class);
    target.llSelectMoney = Utils.findRequiredViewAsType(source, R.id.ll_select_money, "field 'llSelectMoney'", CardView.class);
  }

  @Override
  public void unbind() {
    WalletPayoneerPayActivity target = this.target;
    // target is cleared before any field is touched. So a second call fails here, rather than with
    // a NullPointerException on the View fields below that the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeAmount = null;
    target.tvAccount = null;
    target.tvUsd = null;
    target.tvBalanceUsd = null;
    target.tvEur = null;
    target.tvBalanceEur = null;
    target.btnNext = null;
    target.tvAmountReceived = null;
    target.tvBonusDeposited = null;
    target.tvUsdNotEnough = null;
    target.tvEurNotEnough = null;
    target.llaySelectUsd = null;
    target.llaySelectEur = null;
    target.cvAccountNotFound = null;
    target.llSelectMoney = null;

    // Each listener holds the activity through its captured target. Detaching them keeps these
    // views from keeping the activity reachable.
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llaySelectUsdView.setOnClickListener(null);
    llaySelectUsdView = null;
    llaySelectEurView.setOnClickListener(null);
    llaySelectEurView = null;
  }
}
