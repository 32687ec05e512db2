/*
 * Looks up views by resource id inside a layout tree, stores them in fields of an
 * OrderZFDetailActivity, and wires five click areas to methods on that activity. unbind later
 * reverses both steps. Every lookup goes through ButterKnife's required-view helpers, which throw
 * when an id is absent or the view has the wrong class, so the layout must contain every id listed
 * here. The binder keeps its own references to the five clickable views only so that unbind can
 * detach their listeners. It is meant to be built once and unbound at most once; a second unbind
 * throws.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderZFDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until unbind, null afterwards.
   */
  private OrderZFDetailActivity target;

  /**
   * btn_pay is both a field on the activity and a click target; this copy exists only so unbind
   * can remove its listener.
   */
  private View payClickView;

  private View recheckClickView;

  private View cancelClickView;

  /**
   * productStatusLayout has no field on the activity, so this is the only reference the binder
   * holds for clearing its listener.
   */
  private View productStatusClickView;

  private View headClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the first required lookup fails.
   */
  public OrderZFDetailActivity_ViewBinding(OrderZFDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds all the ids below; the activity's fields are
   * written directly, so they must not be private.
   */
  public OrderZFDetailActivity_ViewBinding(final OrderZFDetailActivity target, View source) {
    this.target = target;

    // Each description string is only used in the exception message when the id is missing or the
    // cast fails, e.g. naming field 'clockView'.
    target.clockView = Utils.findRequiredViewAsType(source, R.id.clockView, "field 'clockView'", ImageView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TextView.class);
    target.tv_cj_order_number = Utils.findRequiredViewAsType(source, R.id.tv_cj_order_number, "field 'tv_cj_order_number'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_cj_product_cost = Utils.findRequiredViewAsType(source, R.id.tv_cj_product_cost, "field 'tv_cj_product_cost'", TextView.class);
    target.tv_shipping_method = Utils.findRequiredViewAsType(source, R.id.tv_shipping_method, "field 'tv_shipping_method'", TextView.class);
    target.tv_cj_shipping_cose = Utils.findRequiredViewAsType(source, R.id.tv_cj_shipping_cose, "field 'tv_cj_shipping_cose'", TextView.class);
    target.tv_tracking_number = Utils.findRequiredViewAsType(source, R.id.tv_tracking_number, "field 'tv_tracking_number'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_ioss = Utils.findRequiredViewAsType(source, R.id.tv_ioss, "field 'tv_ioss'", TextView.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    target.handlingHintView = Utils.findRequiredViewAsType(source, R.id.handlingHintView, "field 'handlingHintView'", TextView.class);
    target.tv_shipping_info = Utils.findRequiredViewAsType(source, R.id.tv_shipping_info, "field 'tv_shipping_info'", TextView.class);
    target.tv_ioss_hint = Utils.findRequiredViewAsType(source, R.id.tv_ioss_hint, "field 'tv_ioss_hint'", TextView.class);
    target.disputeView = Utils.findRequiredViewAsType(source, R.id.disputeView, "field 'disputeView'", TextView.class);
    // One lookup feeds both the field and the listener, so btn_pay and the clicked view are the
    // same instance; the description mentions both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPayClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    payClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so a fast double tap calls onPayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target, so it does not
        // see the null written by unbind; removing the listener there is what stops further calls.
        target.onPayClick();
      }
    });
    // The local view variable is reused for each clickable lookup, which is why each one is copied
    // into its own field right away.
    view = Utils.findRequiredView(source, R.id.btn_recheck, "field 'btn_recheck' and method 'onRecheck'");
    target.btn_recheck = Utils.castView(view, R.id.btn_recheck, "field 'btn_recheck'", Button.class);
    recheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecheck();
      }
    });
    // Same pattern as pay and recheck: field, retained reference, then debounced listener to
    // onCancelClick.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onCancelClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // If any later lookup throws, the fields assigned before it stay set on the activity, but no
    // binder is returned to clear them.
    target.tv_ioss_fee = Utils.findRequiredViewAsType(source, R.id.tv_ioss_fee, "field 'tv_ioss_fee'", TextView.class);
    target.tv_inbound_cost = Utils.findRequiredViewAsType(source, R.id.tv_inbound_cost, "field 'tv_inbound_cost'", TextView.class);
    target.tv_inbound_cost2 = Utils.findRequiredViewAsType(source, R.id.tv_inbound_cost2, "field 'tv_inbound_cost2'", TextView.class);
    target.tv_cj_shipping_cose2 = Utils.findRequiredViewAsType(source, R.id.tv_cj_shipping_cose2, "field 'tv_cj_shipping_cose2'", TextView.class);
    // These lookups do no cast and return plain View, so the matching fields are used only through
    // View methods such as visibility.
    target.ioss_line = Utils.findRequiredView(source, R.id.ioss_line, "field 'ioss_line'");
    target.ioss_hint_line = Utils.findRequiredView(source, R.id.ioss_hint_line, "field 'ioss_hint_line'");
    target.tax_line = Utils.findRequiredView(source, R.id.tax_line, "field 'tax_line'");
    target.ioss_handling_line = Utils.findRequiredView(source, R.id.ioss_handling_line, "field 'ioss_handling_line'");
    target.ioss_hint_layout = Utils.findRequiredView(source, R.id.ioss_hint_layout, "field 'ioss_hint_layout'");
    target.iossLayout = Utils.findRequiredView(source, R.id.iossLayout, "field 'iossLayout'");
    target.line_duty_usa = Utils.findRequiredView(source, R.id.line_duty_usa, "field 'line_duty_usa'");
    target.dutyUsaLayout = Utils.findRequiredView(source, R.id.dutyUsaLayout, "field 'dutyUsaLayout'");
    target.line_ccf = Utils.findRequiredView(source, R.id.line_ccf, "field 'line_ccf'");
    target.ccfLayout = Utils.findRequiredView(source, R.id.ccfLayout, "field 'ccfLayout'");
    target.tv_duty_usa_fee = Utils.findRequiredViewAsType(source, R.id.tv_duty_usa_fee, "field 'tv_duty_usa_fee'", TextView.class);
    target.tv_ccf_fee = Utils.findRequiredViewAsType(source, R.id.tv_ccf_fee, "field 'tv_ccf_fee'", TextView.class);
    target.ll_tracking_number = Utils.findRequiredView(source, R.id.ll_tracking_number, "field 'll_tracking_number'");
    target.ll_quantity_more = Utils.findRequiredView(source, R.id.ll_quantity_more, "field 'll_quantity_more'");
    target.ll_shipping_info = Utils.findRequiredView(source, R.id.ll_shipping_info, "field 'll_shipping_info'");
    target.ll_shiping_cost = Utils.findRequiredView(source, R.id.ll_shiping_cost, "field 'll_shiping_cost'");
    target.ll_shiping_cost2 = Utils.findRequiredView(source, R.id.ll_shiping_cost2, "field 'll_shiping_cost2'");
    target.ll_inbound_cost = Utils.findRequiredView(source, R.id.ll_inbound_cost, "field 'll_inbound_cost'");
    target.ll_inbound_cost2 = Utils.findRequiredView(source, R.id.ll_inbound_cost2, "field 'll_inbound_cost2'");
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", TextView.class);
    target.serviceFeeLayout = Utils.findRequiredView(source, R.id.serviceFeeLayout, "field 'serviceFeeLayout'");
    target.ll_shipping_method = Utils.findRequiredView(source, R.id.ll_shipping_method, "field 'll_shipping_method'");
    target.ll_action = Utils.findRequiredView(source, R.id.ll_action, "field 'll_action'");
    target.taxLayout = Utils.findRequiredView(source, R.id.taxLayout, "field 'taxLayout'");
    target.handlingLayout = Utils.findRequiredView(source, R.id.handlingLayout, "field 'handlingLayout'");
    target.disputeLine = Utils.findRequiredView(source, R.id.disputeLine, "field 'disputeLine'");
    target.disputeLayout = Utils.findRequiredView(source, R.id.disputeLayout, "field 'disputeLayout'");
    target.discountLine = Utils.findRequiredView(source, R.id.discountLine, "field 'discountLine'");
    target.discountLayout = Utils.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
    target.baxiLayout = Utils.findRequiredView(source, R.id.baxiLayout, "field 'baxiLayout'");
    // The dispute buttons are bound as fields only; no click listener is attached here, so any
    // handling must be set up by the activity itself.
    target.btn_dispute = Utils.findRequiredViewAsType(source, R.id.btn_dispute, "field 'btn_dispute'", Button.class);
    target.btn_dispute_review = Utils.findRequiredViewAsType(source, R.id.btn_dispute_review, "field 'btn_dispute_review'", Button.class);
    // Despite its name, tv_delete is cast to Button, so the layout element must be a Button or a
    // subclass.
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", Button.class);
    target.copyView = Utils.findRequiredViewAsType(source, R.id.copyView, "field 'copyView'", ImageView.class);
    target.warningICMSView = Utils.findRequiredViewAsType(source, R.id.warningICMSView, "field 'warningICMSView'", ImageView.class);
    target.warningDutyView = Utils.findRequiredViewAsType(source, R.id.warningDutyView, "field 'warningDutyView'", ImageView.class);
    target.warningDdpView = Utils.findRequiredViewAsType(source, R.id.warningDdpView, "field 'warningDdpView'", ImageView.class);
    target.inquiryWarn = Utils.findRequiredViewAsType(source, R.id.inquiryWarn, "field 'inquiryWarn'", ImageView.class);
    target.tv_icms_fee = Utils.findRequiredViewAsType(source, R.id.tv_icms_fee, "field 'tv_icms_fee'", TextView.class);
    target.tv_duty_fee = Utils.findRequiredViewAsType(source, R.id.tv_duty_fee, "field 'tv_duty_fee'", TextView.class);
    target.tv_ddp_fee = Utils.findRequiredViewAsType(source, R.id.tv_ddp_fee, "field 'tv_ddp_fee'", TextView.class);
    target.tv_weight_inquiry = Utils.findRequiredViewAsType(source, R.id.tv_weight_inquiry, "field 'tv_weight_inquiry'", TextView.class);
    target.tv_status_amount = Utils.findRequiredViewAsType(source, R.id.tv_status_amount, "field 'tv_status_amount'", TextView.class);
    // more_options_button is cast to TextView; a Button in the layout also passes, since Button
    // extends TextView.
    target.more_options_button = Utils.findRequiredViewAsType(source, R.id.more_options_button, "field 'more_options_button'", TextView.class);
    target.ll_weight_inquiry = Utils.findRequiredView(source, R.id.ll_weight_inquiry, "field 'll_weight_inquiry'");
    // The description mentions only the method because productStatusLayout has no field; the view
    // is kept just for its listener.
    view = Utils.findRequiredView(source, R.id.productStatusLayout, "method 'onProductStatusActivity'");
    productStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductStatusActivity();
      }
    });
    // headLayout is bound the same way, method only, with its listener target being onHeadClicked.
    view = Utils.findRequiredView(source, R.id.headLayout, "method 'onHeadClicked'");
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClicked();
      }
    });
  }

  /**
   * Clears every field set by the constructor and removes all five listeners so neither side keeps
   * the other's objects reachable.
   */
  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before anything else, so a repeated call
    // hits the null check and throws instead of running twice.
    OrderZFDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling order has no effect; it only has to cover every field the constructor assigned,
    // so adding a binding means adding a line here too.
    target.clockView = null;
    target.timeView = null;
    target.tv_cj_order_number = null;
    target.tv_quantity = null;
    target.tv_total_amount = null;
    target.tv_cj_product_cost = null;
    target.tv_shipping_method = null;
    target.tv_cj_shipping_cose = null;
    target.tv_tracking_number = null;
    target.tv_status = null;
    target.tv_weight = null;
    target.tv_ioss = null;
    target.tv_tax = null;
    target.handlingHintView = null;
    target.tv_shipping_info = null;
    target.tv_ioss_hint = null;
    target.disputeView = null;
    target.btn_pay = null;
    target.btn_recheck = null;
    target.btn_cancel = null;
    target.tv_ioss_fee = null;
    target.tv_inbound_cost = null;
    target.tv_inbound_cost2 = null;
    target.tv_cj_shipping_cose2 = null;
    target.ioss_line = null;
    target.ioss_hint_line = null;
    target.tax_line = null;
    target.ioss_handling_line = null;
    target.ioss_hint_layout = null;
    target.iossLayout = null;
    target.line_duty_usa = null;
    target.dutyUsaLayout = null;
    target.line_ccf = null;
    target.ccfLayout = null;
    target.tv_duty_usa_fee = null;
    target.tv_ccf_fee = null;
    target.ll_tracking_number = null;
    target.ll_quantity_more = null;
    target.ll_shipping_info = null;
    target.ll_shiping_cost = null;
    target.ll_shiping_cost2 = null;
    target.ll_inbound_cost = null;
    target.ll_inbound_cost2 = null;
    target.discountView = null;
    target.serviceFeeLayout = null;
    target.ll_shipping_method = null;
    target.ll_action = null;
    target.taxLayout = null;
    target.handlingLayout = null;
    target.disputeLine = null;
    target.disputeLayout = null;
    target.discountLine = null;
    target.discountLayout = null;
    target.baxiLayout = null;
    target.btn_dispute = null;
    target.btn_dispute_review = null;
    target.tv_delete = null;
    target.copyView = null;
    target.warningICMSView = null;
    target.warningDutyView = null;
    target.warningDdpView = null;
    target.inquiryWarn = null;
    target.tv_icms_fee = null;
    target.tv_duty_fee = null;
    target.tv_ddp_fee = null;
    target.tv_weight_inquiry = null;
    target.tv_status_amount = null;
    target.more_options_button = null;
    target.ll_weight_inquiry = null;

    // The five retained views cannot be null here: the constructor either assigned all of them or
    // threw before returning a binder.
    payClickView.setOnClickListener(null);
    payClickView = null;
    recheckClickView.setOnClickListener(null);
    recheckClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    productStatusClickView.setOnClickListener(null);
    productStatusClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
  }
}
