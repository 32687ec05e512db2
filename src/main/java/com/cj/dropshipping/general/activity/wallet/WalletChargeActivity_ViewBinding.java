/*
 * Connects a WalletChargeActivity's layout. Twelve views are assigned into the activity's fields,
 * and three clickable views (the currency text, the confirm button and the bonus-deposited
 * question row) are routed to one shared onViewClicked(View) handler. All three pass the tapped
 * view, so that handler receives the view it must tell apart. Lookups happen once in the
 * constructor and throw if an id is absent or of the wrong type; unbind clears the fields and the
 * listeners, and may run only once.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.youth.banner.Banner;

import moudle.cj.common.custom.view.NoNestedRecyclerView;

public class WalletChargeActivity_ViewBinding implements Unbinder {
  private WalletChargeActivity target;

  /**
   * These three hold the clickable views for unbind; tvCurrencyView and btnConfirmView are the
   * same objects as the activity's tvCurrency and btnConfirm.
   */
  private View tvCurrencyView;

  private View btnConfirmView;

  private View llBonusDepositedQuestionView;

  public WalletChargeActivity_ViewBinding(WalletChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletChargeActivity_ViewBinding(final WalletChargeActivity target, View source) {
    this.target = target;

    View view;
    target.rvMoneyList = Utils.findRequiredViewAsType(source, R.id.rv_money_list, "field 'rvMoneyList'", NoNestedRecyclerView.class);
    target.editChargeAmount = Utils.findRequiredViewAsType(source, R.id.edit_charge_amount, "field 'editChargeAmount'", EditText.class);
    // One lookup serves both the field and the listener: castView checks that the view is a
    // TextView before it is stored, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_currency, "field 'tvCurrency' and method 'onViewClicked'");
    target.tvCurrency = Utils.castView(view, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    tvCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, here the currency text, passed through unchanged.
        target.onViewClicked(p0);
      }
    });
    target.rvPayMethod = Utils.findRequiredViewAsType(source, R.id.rv_payment_menthod, "field 'rvPayMethod'", NoNestedRecyclerView.class);
    // The field name differs from the id: llContent is bound to normalContentView and typed as
    // RelativeLayout.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'llContent'", RelativeLayout.class);
    target.cardMoneyTemplate = Utils.findRequiredViewAsType(source, R.id.card_money_template, "field 'cardMoneyTemplate'", CardView.class);
    target.tvBenefitsRateTips = Utils.findRequiredViewAsType(source, R.id.tv_benefits_rate_tips, "field 'tvBenefitsRateTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chargeBounsCardView = Utils.findRequiredViewAsType(source, R.id.chargeBounsCardView, "field 'chargeBounsCardView'", CardView.class);
    target.currencyMarkView = Utils.findRequiredViewAsType(source, R.id.label_charge_currency_mark, "field 'currencyMarkView'", TextView.class);
    target.clyPayoneerBanner = Utils.findRequiredViewAsType(source, R.id.cly_payoneer_activity, "field 'clyPayoneerBanner'", ConstraintLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    // This row has no activity field; the binding keeps it only for its click listener.
    view = Utils.findRequiredView(source, R.id.ll_bonus_deposited_question, "method 'onViewClicked'");
    llBonusDepositedQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoneyList = null;
    target.editChargeAmount = null;
    target.tvCurrency = null;
    target.rvPayMethod = null;
    target.llContent = null;
    target.cardMoneyTemplate = null;
    target.tvBenefitsRateTips = null;
    target.btnConfirm = null;
    target.chargeBounsCardView = null;
    target.currencyMarkView = null;
    target.clyPayoneerBanner = null;
    target.bannerView = null;

    // Listeners are detached through the binding's own references because the activity's
    // tvCurrency and btnConfirm were already nulled above.
    tvCurrencyView.setOnClickListener(null);
    tvCurrencyView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llBonusDepositedQuestionView.setOnClickListener(null);
    llBonusDepositedQuestionView = null;
  }
}
