/*
 * Wires up the Payoneer payment screen. The constructor finds the amount, account, USD and EUR
 * balance views, the next button and two cards, and writes them into the activity's fields. It
 * also attaches debounced click listeners to the account text and the two currency rows. The
 * account text calls onAccountClicked, and both currency rows call onViewClicked with the clicked
 * view. unbind nulls the activity's fields and detaches the three listeners, and may run only
 * once.
 */
package com.cj.dropshipping.general.activity.payment;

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

public class OrderPayForPayoneerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private OrderPayForPayoneerActivity target;

  /**
   * Kept here as well as in the activity's field, so unbind can still detach the listener after
   * that field is nulled.
   */
  private View accountView;

  private View llaySelectUsdView;

  private View llaySelectEurView;

  /**
   * The decor view is searched, so the content view must already be set, or each required lookup
   * throws IllegalStateException.
   */
  public OrderPayForPayoneerActivity_ViewBinding(OrderPayForPayoneerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayForPayoneerActivity_ViewBinding(final OrderPayForPayoneerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The lookup and the cast are split because the same View is needed both for the field and for
    // the listener. The description names both uses, so an error for a missing id mentions each.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onAccountClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    accountView = view;
    // DebouncingOnClickListener drops any click that arrives before its posted re-enable runs on
    // the main thread, on every debounced view. A fast double tap therefore calls onAccountClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClicked();
      }
    });
    target.tvUsd = Utils.findRequiredViewAsType(source, R.id.tv_usd, "field 'tvUsd'", CheckBox.class);
    target.tvBalanceUsd = Utils.findRequiredViewAsType(source, R.id.tv_balance_usd, "field 'tvBalanceUsd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llay_select_usd, "field 'llaySelectUsd' and method 'onViewClicked'");
    target.llaySelectUsd = Utils.castView(view, R.id.llay_select_usd, "field 'llaySelectUsd'", LinearLayout.class);
    llaySelectUsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets one handler tell the USD row from the EUR row (see 111) by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    target.tvUsdNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_usd_not_enough, "field 'tvUsdNotEnough'", TextView.class);
    target.tvEur = Utils.findRequiredViewAsType(source, R.id.tv_eur, "field 'tvEur'", CheckBox.class);
    target.tvBalanceEur = Utils.findRequiredViewAsType(source, R.id.tv_balance_eur, "field 'tvBalanceEur'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llay_select_eur, "field 'llaySelectEur' and method 'onViewClicked'");
    target.llaySelectEur = Utils.castView(view, R.id.llay_select_eur, "field 'llaySelectEur'", LinearLayout.class);
    llaySelectEurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEurNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_eur_not_enough, "field 'tvEurNotEnough'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.cvAccountNotFound = Utils.findRequiredViewAsType(source, R.id.cv_account_not_found, "field 'cvAccountNotFound'", CardView.class);
    target.cvSelectMoney = Utils.findRequiredViewAsType(source, R.id.cv_select_money, "field 'cvSelectMoney'", CardView.class);
  }

  @Override
  public void unbind() {
    OrderPayForPayoneerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvAccount = null;
    target.tvUsd = null;
    target.tvBalanceUsd = null;
    target.llaySelectUsd = null;
    target.tvUsdNotEnough = null;
    target.tvEur = null;
    target.tvBalanceEur = null;
    target.llaySelectEur = null;
    target.tvEurNotEnough = null;
    target.btnNext = null;
    target.cvAccountNotFound = null;
    target.cvSelectMoney = null;

    // Removing each listener drops the reference its anonymous class holds to the activity through
    // the captured target.
    accountView.setOnClickListener(null);
    accountView = null;
    llaySelectUsdView.setOnClickListener(null);
    llaySelectUsdView = null;
    llaySelectEurView.setOnClickListener(null);
    llaySelectEurView = null;
  }
}
