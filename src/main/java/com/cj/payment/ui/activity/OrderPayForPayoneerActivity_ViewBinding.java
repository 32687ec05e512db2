/*
 * Binds the views of OrderPayForPayoneerActivity and routes three of them to click handlers. The
 * account view calls onAccountClicked(), and the USD and EUR selection rows both call
 * onViewClicked with the tapped view, so that handler must tell them apart by the view it
 * receives. The clickable views are also kept in private fields, because unbind() has to detach
 * their listeners, whereas the other views are only nulled on the activity.
 */
package com.cj.payment.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.payment.R;

public class OrderPayForPayoneerActivity_ViewBinding implements Unbinder {
  private OrderPayForPayoneerActivity target;

  /**
   * Kept only so unbind() can remove the listener from the same view it was set on; the activity's
   * tvAccount field is cleared separately.
   */
  private View tvAccountView;

  private View llaySelectUsdView;

  private View llaySelectEurView;

  public OrderPayForPayoneerActivity_ViewBinding(OrderPayForPayoneerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayForPayoneerActivity_ViewBinding(final OrderPayForPayoneerActivity target,
      View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, hence the combined description in any
    // failure message; castView then checks that the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onAccountClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step runs,
    // so a quick double tap reaches onAccountClicked() only once.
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
        // p0 is the clicked view, llaySelectUsd here; the same handler receives llaySelectEur from
        // the listener below.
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

    // Each anonymous listener holds the activity through the final target parameter, so removing
    // the listeners is what releases the activity from these views.
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    llaySelectUsdView.setOnClickListener(null);
    llaySelectUsdView = null;
    llaySelectEurView.setOnClickListener(null);
    llaySelectEurView = null;
  }
}
