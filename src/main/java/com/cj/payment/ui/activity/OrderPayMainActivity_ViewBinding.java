/*
 * Connects OrderPayMainActivity to forty views of its layout and to five click targets, all looked
 * up by id in the constructor. Four clickable views share onViewClicked, which receives the tapped
 * view and so must branch on it, and backView calls onBackViewClick() with no argument. Only
 * ivCertificatePic and llCertPic of those five are also stored on the activity; every clickable
 * view is kept in a private field so unbind() can detach its listener. The two ViewStub fields
 * need the stubs still uninflated when binding runs, since each lookup must find a ViewStub.
 */
package com.cj.payment.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.payment.R;

public class OrderPayMainActivity_ViewBinding implements Unbinder {
  private OrderPayMainActivity target;

  /**
   * These five private references exist only for unbind(), which needs the exact views whose
   * listeners it clears.
   */
  private View ivCertificatePicView;

  private View llCertPicView;

  private View cardPaymentMethodView;

  private View tvCurrencyView;

  private View backView;

  public OrderPayMainActivity_ViewBinding(OrderPayMainActivity target) {
    // Binding against the window's decor view means the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayMainActivity_ViewBinding(final OrderPayMainActivity target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvSubOrder = Utils.findRequiredViewAsType(source, R.id.tv_sub_order, "field 'tvSubOrder'", TextView.class);
    target.tvFinalAmount = Utils.findRequiredViewAsType(source, R.id.tv_final_amount, "field 'tvFinalAmount'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing iv_certificate_pic is
    // reported as breaking both.
    view = Utils.findRequiredView(source, R.id.iv_certificate_pic, "field 'ivCertificatePic' and method 'onViewClicked'");
    target.ivCertificatePic = Utils.castView(view, R.id.iv_certificate_pic, "field 'ivCertificatePic'", ImageView.class);
    ivCertificatePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed in, ivCertificatePic here, is the only way the shared onViewClicked
        // handler knows which control fired.
        target.onViewClicked(p0);
      }
    });
    target.editMessages = Utils.findRequiredViewAsType(source, R.id.edit_messages, "field 'editMessages'", EditText.class);
    target.llWireTransfer = Utils.findRequiredViewAsType(source, R.id.ll_wire_transfer, "field 'llWireTransfer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_cert_pic, "field 'llCertPic' and method 'onViewClicked'");
    target.llCertPic = Utils.castView(view, R.id.ll_cert_pic, "field 'llCertPic'", LinearLayout.class);
    llCertPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCJBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_cj_bank_info, "field 'tvCJBankInfo'", TextView.class);
    // llContent is looked up under R.id.normalContentView, an id that differs from the field name,
    // and the cast requires a RelativeLayout there.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'llContent'", RelativeLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.PayPalNotSupportView = Utils.findRequiredViewAsType(source, R.id.PayPalNotSupportView, "field 'PayPalNotSupportView'", TextView.class);
    // payView is bound from btn_pay, but no listener is attached to it in this binding.
    target.payView = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'payView'", Button.class);
    target.vsCardInfo = Utils.findRequiredViewAsType(source, R.id.viewstub_card_info, "field 'vsCardInfo'", ViewStub.class);
    target.cardBankInfo = Utils.findRequiredViewAsType(source, R.id.card_bank_info, "field 'cardBankInfo'", CardView.class);
    target.cardAlipayWechat = Utils.findRequiredViewAsType(source, R.id.card_alipay_wechat, "field 'cardAlipayWechat'", CardView.class);
    target.tvCardAlipayTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_alipay_title, "field 'tvCardAlipayTitle'", TextView.class);
    target.ivAlipayQRcode = Utils.findRequiredViewAsType(source, R.id.iv_alipay_qrcode, "field 'ivAlipayQRcode'", ImageView.class);
    target.tvSaveCode = Utils.findRequiredViewAsType(source, R.id.tv_save_code, "field 'tvSaveCode'", TextView.class);
    target.ivCertSampleInfo = Utils.findRequiredViewAsType(source, R.id.iv_cert_sample_info, "field 'ivCertSampleInfo'", ImageView.class);
    target.privacyCheckBox = Utils.findRequiredViewAsType(source, R.id.privacyCheckBox, "field 'privacyCheckBox'", CheckBox.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.privacyTextView, "field 'privacyTextView'", TextView.class);
    target.vsWalletPay = Utils.findRequiredViewAsType(source, R.id.vs_wallet_pay, "field 'vsWalletPay'", ViewStub.class);
    target.llOutWalletPay = Utils.findRequiredViewAsType(source, R.id.ll_out_wallet_pay, "field 'llOutWalletPay'", LinearLayout.class);
    target.typeExtraView = Utils.findRequiredViewAsType(source, R.id.typeExtraView, "field 'typeExtraView'", LinearLayout.class);
    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    target.iv_card_extra = Utils.findRequiredViewAsType(source, R.id.iv_card_extra, "field 'iv_card_extra'", ImageView.class);
    target.methodView = Utils.findRequiredViewAsType(source, R.id.methodView, "field 'methodView'", TextView.class);
    target.methodExtraView = Utils.findRequiredViewAsType(source, R.id.methodExtraView, "field 'methodExtraView'", TextView.class);
    target.usedLabel = Utils.findRequiredViewAsType(source, R.id.usedLabel, "field 'usedLabel'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hintView, "field 'hintView'", TextView.class);
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.balanceView, "field 'balanceView'", TextView.class);
    target.threeDs = Utils.findRequiredViewAsType(source, R.id.threeDs, "field 'threeDs'", TextView.class);
    target.threeDsTop = Utils.findRequiredViewAsType(source, R.id.threeDsTop, "field 'threeDsTop'", TextView.class);
    // These three lookups do no cast, so lineMethod, cvvLayout and billileLayout may be any View
    // subclass.
    target.lineMethod = Utils.findRequiredView(source, R.id.lineMethod, "field 'lineMethod'");
    target.cvvLayout = Utils.findRequiredView(source, R.id.cvvLayout, "field 'cvvLayout'");
    target.billileLayout = Utils.findRequiredView(source, R.id.billileLayout, "field 'billileLayout'");
    target.edit_comp = Utils.findRequiredViewAsType(source, R.id.edit_comp, "field 'edit_comp'", EditText.class);
    target.edit_cvv = Utils.findRequiredViewAsType(source, R.id.edit_cvv, "field 'edit_cvv'", EditText.class);
    target.cvvHint1 = Utils.findRequiredViewAsType(source, R.id.cvvHint1, "field 'cvvHint1'", TextView.class);
    target.cvvHint2 = Utils.findRequiredViewAsType(source, R.id.cvvHint2, "field 'cvvHint2'", TextView.class);
    // card_payment_method is bound only for its click and has no field on the activity, so its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.card_payment_method, "method 'onViewClicked'");
    cardPaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_currency, "method 'onViewClicked'");
    tvCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backView calls onBackViewClick() without the view, unlike the other four listeners.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBackViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these forty fields are nulled, code that reads them past unbind() sees null, not views
    // from the torn-down layout.
    target.tvOrderNo = null;
    target.tvSubOrder = null;
    target.tvFinalAmount = null;
    target.ivCertificatePic = null;
    target.editMessages = null;
    target.llWireTransfer = null;
    target.llCertPic = null;
    target.tvCJBankInfo = null;
    target.llContent = null;
    target.llOrder = null;
    target.PayPalNotSupportView = null;
    target.payView = null;
    target.vsCardInfo = null;
    target.cardBankInfo = null;
    target.cardAlipayWechat = null;
    target.tvCardAlipayTitle = null;
    target.ivAlipayQRcode = null;
    target.tvSaveCode = null;
    target.ivCertSampleInfo = null;
    target.privacyCheckBox = null;
    target.privacyTextView = null;
    target.vsWalletPay = null;
    target.llOutWalletPay = null;
    target.typeExtraView = null;
    target.iv_card = null;
    target.iv_card_extra = null;
    target.methodView = null;
    target.methodExtraView = null;
    target.usedLabel = null;
    target.hintView = null;
    target.balanceView = null;
    target.threeDs = null;
    target.threeDsTop = null;
    target.lineMethod = null;
    target.cvvLayout = null;
    target.billileLayout = null;
    target.edit_comp = null;
    target.edit_cvv = null;
    target.cvvHint1 = null;
    target.cvvHint2 = null;

    // Each listener captures the activity through the final target parameter, so it is removed
    // before its private view reference is dropped.
    ivCertificatePicView.setOnClickListener(null);
    ivCertificatePicView = null;
    llCertPicView.setOnClickListener(null);
    llCertPicView = null;
    cardPaymentMethodView.setOnClickListener(null);
    cardPaymentMethodView = null;
    tvCurrencyView.setOnClickListener(null);
    tvCurrencyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
