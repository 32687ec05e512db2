/*
 * Binds the main order-payment screen: order and amount texts, wire-transfer inputs, certificate
 * image, Alipay/WeChat card, view stubs, privacy checkbox and pay button. Each one is written into
 * a field of the activity. Seven views also get debounced click listeners. Four route to
 * onViewClicked with the clicked view; pay, certificate-sample info and back each call their own
 * method. unbind nulls the 29 fields, then detaches the seven listeners, and throws if repeated.
 */
package com.cj.dropshipping.general.activity.payment;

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

import com.cj.dropshipping.R;

public class OrderPayMainActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; null after unbind, which is how a second unbind is detected.
   */
  private OrderPayMainActivity target;

  /**
   * The seven View fields from here down exist only so unbind can reach each clickable view and
   * remove its listener.
   */
  private View ivCertificatePicView;

  private View llCertPicView;

  private View tvCurrencyView;

  private View btnPayView;

  private View ivCertSampleInfoView;

  private View cardPaymentMethodView;

  /**
   * Like cardPaymentMethodView, this view has no activity field assigned, so this reference is the
   * only way unbind can reach it.
   */
  private View backNavView;

  /**
   * Searches the window's decor view, so the content view must already be set or the first
   * required lookup throws.
   */
  public OrderPayMainActivity_ViewBinding(OrderPayMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type throws IllegalStateException partway through. Fields
   * assigned earlier stay set and later ones stay unassigned.
   */
  public OrderPayMainActivity_ViewBinding(final OrderPayMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvSubOrder = Utils.findRequiredViewAsType(source, R.id.tv_sub_order, "field 'tvSubOrder'", TextView.class);
    target.tvFinalAmount = Utils.findRequiredViewAsType(source, R.id.tv_final_amount, "field 'tvFinalAmount'", TextView.class);
    target.ivPayCard = Utils.findRequiredViewAsType(source, R.id.iv_pay_card, "field 'ivPayCard'", ImageView.class);
    // Found once and then cast, so the same View serves both as ivCertificatePic and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_certificate_pic, "field 'ivCertificatePic' and method 'onViewClicked'");
    target.ivCertificatePic = Utils.castView(view, R.id.iv_certificate_pic, "field 'ivCertificatePic'", ImageView.class);
    ivCertificatePicView = view;
    // Debounced: a click arriving before the previous debounced click's posted re-enable has run
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onViewClicked is bound to four views (here, 215, 226, 268). The activity tells
        // them apart by the View passed in.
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
    target.editWireAmount = Utils.findRequiredViewAsType(source, R.id.edit_wire_amount, "field 'editWireAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_currency, "field 'tvCurrency' and method 'onViewClicked'");
    target.tvCurrency = Utils.castView(view, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    tvCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names here and on the next line differ from their ids (normalContentView,
    // label_tv_01), so a layout search must use the ids.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'llContent'", RelativeLayout.class);
    target.labelAmountTv = Utils.findRequiredViewAsType(source, R.id.label_tv_01, "field 'labelAmountTv'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.PayPalNotSupportView = Utils.findRequiredViewAsType(source, R.id.PayPalNotSupportView, "field 'PayPalNotSupportView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'payView' and method 'onPayClick'");
    target.payView = Utils.castView(view, R.id.btn_pay, "field 'payView'", Button.class);
    btnPayView = view;
    // Pay is routed to onPayClick without the view, since only one view triggers it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // vsCardInfo and vsWalletPay hold the ViewStub objects themselves. Once a stub is inflated it
    // removes itself from the hierarchy, and these fields still point at the stub.
    target.vsCardInfo = Utils.findRequiredViewAsType(source, R.id.viewstub_card_info, "field 'vsCardInfo'", ViewStub.class);
    target.cardBankInfo = Utils.findRequiredViewAsType(source, R.id.card_bank_info, "field 'cardBankInfo'", CardView.class);
    target.cardAlipayWechat = Utils.findRequiredViewAsType(source, R.id.card_alipay_wechat, "field 'cardAlipayWechat'", CardView.class);
    target.tvCardAlipayTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_alipay_title, "field 'tvCardAlipayTitle'", TextView.class);
    target.ivAlipayQRcode = Utils.findRequiredViewAsType(source, R.id.iv_alipay_qrcode, "field 'ivAlipayQRcode'", ImageView.class);
    target.tvSaveCode = Utils.findRequiredViewAsType(source, R.id.tv_save_code, "field 'tvSaveCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cert_sample_info, "field 'ivCertSampleInfo' and method 'onCertSampleInfoClick'");
    target.ivCertSampleInfo = Utils.castView(view, R.id.iv_cert_sample_info, "field 'ivCertSampleInfo'", ImageView.class);
    ivCertSampleInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCertSampleInfoClick();
      }
    });
    target.tvEurAmount = Utils.findRequiredViewAsType(source, R.id.tv_eur_amount, "field 'tvEurAmount'", TextView.class);
    target.privacyCheckBox = Utils.findRequiredViewAsType(source, R.id.privacyCheckBox, "field 'privacyCheckBox'", CheckBox.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.privacyTextView, "field 'privacyTextView'", TextView.class);
    target.vsWalletPay = Utils.findRequiredViewAsType(source, R.id.vs_wallet_pay, "field 'vsWalletPay'", ViewStub.class);
    target.ivPayMethodMark = Utils.findRequiredViewAsType(source, R.id.iv_paymethod_mark, "field 'ivPayMethodMark'", ImageView.class);
    target.llOutWalletPay = Utils.findRequiredViewAsType(source, R.id.ll_out_wallet_pay, "field 'llOutWalletPay'", LinearLayout.class);
    // Bound only for its click and assigned to no activity field. The description therefore names
    // just the method.
    view = Utils.findRequiredView(source, R.id.card_payment_method, "method 'onViewClicked'");
    cardPaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backView is looked up by its own id and calls onBackViewClick without the clicked view.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBackViewClick'");
    backNavView = view;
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
    // Clearing this.target right after the check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the 29 fields the constructor set, so the activity stops holding views from
    // this layout.
    target.tvOrderNo = null;
    target.tvSubOrder = null;
    target.tvFinalAmount = null;
    target.ivPayCard = null;
    target.ivCertificatePic = null;
    target.editMessages = null;
    target.llWireTransfer = null;
    target.llCertPic = null;
    target.tvCJBankInfo = null;
    target.editWireAmount = null;
    target.tvCurrency = null;
    target.llContent = null;
    target.labelAmountTv = null;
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
    target.tvEurAmount = null;
    target.privacyCheckBox = null;
    target.privacyTextView = null;
    target.vsWalletPay = null;
    target.ivPayMethodMark = null;
    target.llOutWalletPay = null;

    // Detaching each listener drops its captured reference to the activity. The views are then
    // released from this binding.
    ivCertificatePicView.setOnClickListener(null);
    ivCertificatePicView = null;
    llCertPicView.setOnClickListener(null);
    llCertPicView = null;
    tvCurrencyView.setOnClickListener(null);
    tvCurrencyView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivCertSampleInfoView.setOnClickListener(null);
    ivCertSampleInfoView = null;
    cardPaymentMethodView.setOnClickListener(null);
    cardPaymentMethodView = null;
    backNavView.setOnClickListener(null);
    backNavView = null;
  }
}
