package com.cj.dropshipping.general.activity.order.dropshipping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

/**
 * Binds the dispute editing screen: eighteen activity fields are filled from views under a root,
 * and four views get click listeners that call onOperationClick, onTypeClick, onSelectRefundRoute
 * and onConfirmClick on the activity. Three of the clicked views are also stored as typed fields,
 * while the confirm button is held only by this object. Every clicked view is kept in a private
 * field so that unbind can detach its listener after it nulls the activity's fields. Construction
 * must come before unbind, and unbind may run only once.
 */
public class OrderDropshippingDisputeEditActivity_ViewBinding implements Unbinder {
  private OrderDropshippingDisputeEditActivity target;

  private View expectedOperationButton;

  private View disputeTypeButton;

  private View refundRouteButton;

  private View confirmButton;

  public OrderDropshippingDisputeEditActivity_ViewBinding(
      OrderDropshippingDisputeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so that the anonymous listeners can capture it; they call the activity
   * directly, not through this.target.
   */
  public OrderDropshippingDisputeEditActivity_ViewBinding(
      final OrderDropshippingDisputeEditActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, and the message names both, so
    // a missing id reports everything that depended on it.
    View view = Utils.findRequiredView(source, R.id.tv_expected_operation, "field 'tv_expected_operation' and method 'onOperationClick'");
    target.tv_expected_operation = Utils.castView(view, R.id.tv_expected_operation, "field 'tv_expected_operation'", TextView.class);
    expectedOperationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispute_type, "field 'tv_dispute_type' and method 'onTypeClick'");
    target.tv_dispute_type = Utils.castView(view, R.id.tv_dispute_type, "field 'tv_dispute_type'", TextView.class);
    disputeTypeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    // These fields are display-only: they are type-checked lookups with no listener attached here.
    target.orderNumberView = Utils.findRequiredViewAsType(source, R.id.orderNumberView, "field 'orderNumberView'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.fromView = Utils.findRequiredViewAsType(source, R.id.fromView, "field 'fromView'", TextView.class);
    target.toView = Utils.findRequiredViewAsType(source, R.id.toView, "field 'toView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", TextView.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.orderStatusView, "field 'orderStatusView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", TextView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    // This one is bound as a plain View, so no type check is made and any view type with this id
    // is accepted.
    target.translateRouteLayout = Utils.findRequiredView(source, R.id.translateRouteLayout, "field 'translateRouteLayout'");
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.statusImageView, "field 'statusImageView'", ImageView.class);
    target.order_translate_detail_recyclerView = Utils.findRequiredViewAsType(source, R.id.order_translate_detail_recyclerView, "field 'order_translate_detail_recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refundRouteView, "field 'refundRouteView' and method 'onSelectRefundRoute'");
    target.refundRouteView = Utils.castView(view, R.id.refundRouteView, "field 'refundRouteView'", TextView.class);
    refundRouteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRefundRoute();
      }
    });
    // The field name differs from the id: llHeaderCouponTips is filled from ll_header.
    target.llHeaderCouponTips = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeaderCouponTips'", LinearLayout.class);
    target.tvFbiWarning = Utils.findRequiredViewAsType(source, R.id.tv_fbi_warning, "field 'tvFbiWarning'", TextView.class);
    target.tvRefundWalletTips = Utils.findRequiredViewAsType(source, R.id.tv_refund_wallet_tips, "field 'tvRefundWalletTips'", TextView.class);
    // Only the click handler needs this view, so no activity field is set, and confirmButton is
    // its only reference in this binding.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDropshippingDisputeEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tv_expected_operation = null;
    target.tv_dispute_type = null;
    target.orderNumberView = null;
    target.tv_order_number = null;
    target.fromView = null;
    target.toView = null;
    target.dateView = null;
    target.orderStatusView = null;
    target.statusView = null;
    target.et_message = null;
    target.translateRouteLayout = null;
    target.statusImageView = null;
    target.order_translate_detail_recyclerView = null;
    target.refundRouteView = null;
    target.llHeaderCouponTips = null;
    target.tvFbiWarning = null;
    target.tvRefundWalletTips = null;

    // Each button field is non-null here because the constructor either set it or threw, so these
    // calls do not need null checks.
    expectedOperationButton.setOnClickListener(null);
    expectedOperationButton = null;
    disputeTypeButton.setOnClickListener(null);
    disputeTypeButton = null;
    refundRouteButton.setOnClickListener(null);
    refundRouteButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
