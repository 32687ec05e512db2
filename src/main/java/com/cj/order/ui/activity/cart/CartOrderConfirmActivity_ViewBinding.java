/*
 * Binds the cart order confirmation screen's views to fields on CartOrderConfirmActivity. These
 * include header and footer containers, deduction summaries, fee and total text views, bill
 * sections, the submit button and a warning banner. Almost every view is only looked up and
 * stored, so any text or click handling for them lives outside this binding. The one click handler
 * is on the warning banner's close image, which has no field of its own. Lookups start from a
 * single root view and fail at bind time on a missing id or a wrong type; unbind nulls every
 * stored field, then detaches that listener, and may run only once.
 */
package com.cj.order.ui.activity.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;

import moudle.cj.common.ui.widget.IconFontTextView;

public class CartOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind call is detected.
   */
  private CartOrderConfirmActivity target;

  /**
   * The only stored view reference, since the close image is the single view here with a listener.
   */
  private View imgFbiWarningCloseRef;

  public CartOrderConfirmActivity_ViewBinding(CartOrderConfirmActivity target) {
    // Decor view root: the content layout must be set before this runs or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CartOrderConfirmActivity_ViewBinding(final CartOrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field if the id is
    // absent or the view is not the given class.
    target.ll_header_content = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'll_header_content'", LinearLayout.class);
    target.deductDetailLayout = Utils.findRequiredViewAsType(source, R.id.deductDetailLayout, "field 'deductDetailLayout'", LinearLayout.class);
    target.tvDeductedProducts = Utils.findRequiredViewAsType(source, R.id.tv_deducted_products, "field 'tvDeductedProducts'", TextView.class);
    target.tvDeductedPackagings = Utils.findRequiredViewAsType(source, R.id.tv_deducted_packagings, "field 'tvDeductedPackagings'", TextView.class);
    target.tvDeductedServices = Utils.findRequiredViewAsType(source, R.id.tv_deducted_service, "field 'tvDeductedServices'", TextView.class);
    target.ll_footer_content = Utils.findRequiredViewAsType(source, R.id.ll_footer_content, "field 'll_footer_content'", LinearLayout.class);
    target.tvProductDeductionTotal = Utils.findRequiredViewAsType(source, R.id.tv_product_deduction_total, "field 'tvProductDeductionTotal'", TextView.class);
    target.tvPackagingsDeductionTotal = Utils.findRequiredViewAsType(source, R.id.tv_packagings_deduction_total, "field 'tvPackagingsDeductionTotal'", TextView.class);
    target.tvProductTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_total_amount, "field 'tvProductTotalAmount'", TextView.class);
    target.tvShippingCost = Utils.findRequiredViewAsType(source, R.id.tv_shipping_cost, "field 'tvShippingCost'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.tv_vat_fee = Utils.findRequiredViewAsType(source, R.id.tv_vat_fee, "field 'tv_vat_fee'", TextView.class);
    target.tv_ioss_fee = Utils.findRequiredViewAsType(source, R.id.tv_ioss_fee, "field 'tv_ioss_fee'", TextView.class);
    target.handlingLayout = Utils.findRequiredViewAsType(source, R.id.handlingLayout, "field 'handlingLayout'", LinearLayout.class);
    target.outFeeLayout = Utils.findRequiredViewAsType(source, R.id.outFeeLayout, "field 'outFeeLayout'", LinearLayout.class);
    target.storageFeeLayout = Utils.findRequiredViewAsType(source, R.id.storageFeeLayout, "field 'storageFeeLayout'", LinearLayout.class);
    target.billsLayout = Utils.findRequiredViewAsType(source, R.id.billsLayout, "field 'billsLayout'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.billBottomLayout = Utils.findRequiredViewAsType(source, R.id.billBottomLayout, "field 'billBottomLayout'", LinearLayout.class);
    // The id tv_total_amount is stored in the field tvPayableAmount, so code reading either name
    // refers to the same view.
    target.tvPayableAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvPayableAmount'", TextView.class);
    target.tv_out_fee = Utils.findRequiredViewAsType(source, R.id.tv_out_fee, "field 'tv_out_fee'", TextView.class);
    target.tv_out_fee_top = Utils.findRequiredViewAsType(source, R.id.tv_out_fee_top, "field 'tv_out_fee_top'", TextView.class);
    target.tv_storage_fee = Utils.findRequiredViewAsType(source, R.id.tv_storage_fee, "field 'tv_storage_fee'", TextView.class);
    target.billsFee = Utils.findRequiredViewAsType(source, R.id.billsFee, "field 'billsFee'", TextView.class);
    target.overdueView = Utils.findRequiredViewAsType(source, R.id.overdueView, "field 'overdueView'", TextView.class);
    target.billBottomView = Utils.findRequiredViewAsType(source, R.id.billBottomView, "field 'billBottomView'", TextView.class);
    target.tvFinalTotalProductAndPackages = Utils.findRequiredViewAsType(source, R.id.tv_final_total_product_and_packages, "field 'tvFinalTotalProductAndPackages'", TextView.class);
    // btnSubmit is looked up without a listener, so its click handling, if any, is set up outside
    // this binding.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The id ll_fbi_waring must match the layout resource exactly; renaming it there alone breaks
    // this lookup.
    target.llFBIWarning = Utils.findRequiredViewAsType(source, R.id.ll_fbi_waring, "field 'llFBIWarning'", LinearLayout.class);
    target.billRn = Utils.findRequiredViewAsType(source, R.id.billRn, "field 'billRn'", LinearLayout.class);
    target.tvFbiWarning = Utils.findRequiredViewAsType(source, R.id.tv_fbi_warning, "field 'tvFbiWarning'", TextView.class);
    target.iv_bill = Utils.findRequiredViewAsType(source, R.id.iv_bill, "field 'iv_bill'", ImageView.class);
    // billIf must be an IconFontTextView from the common module's widget package; a plain TextView
    // in the layout fails the cast.
    target.billIf = Utils.findRequiredViewAsType(source, R.id.billIf, "field 'billIf'", IconFontTextView.class);
    // Bound for its handler only, with no activity field; the debounced listener calls
    // onFBIWarningCloseClick without passing the view.
    view = Utils.findRequiredView(source, R.id.img_fbi_warning_close, "method 'onFBIWarningCloseClick'");
    imgFbiWarningCloseRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBIWarningCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    CartOrderConfirmActivity target = this.target;
    // Guards against a second unbind; target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so view access through the activity after
    // unbind hits null.
    target.ll_header_content = null;
    target.deductDetailLayout = null;
    target.tvDeductedProducts = null;
    target.tvDeductedPackagings = null;
    target.tvDeductedServices = null;
    target.ll_footer_content = null;
    target.tvProductDeductionTotal = null;
    target.tvPackagingsDeductionTotal = null;
    target.tvProductTotalAmount = null;
    target.tvShippingCost = null;
    target.tvOrderTotal = null;
    target.tv_vat_fee = null;
    target.tv_ioss_fee = null;
    target.handlingLayout = null;
    target.outFeeLayout = null;
    target.storageFeeLayout = null;
    target.billsLayout = null;
    target.ll_bottom = null;
    target.billBottomLayout = null;
    target.tvPayableAmount = null;
    target.tv_out_fee = null;
    target.tv_out_fee_top = null;
    target.tv_storage_fee = null;
    target.billsFee = null;
    target.overdueView = null;
    target.billBottomView = null;
    target.tvFinalTotalProductAndPackages = null;
    target.btnSubmit = null;
    target.llFBIWarning = null;
    target.billRn = null;
    target.tvFbiWarning = null;
    target.iv_bill = null;
    target.billIf = null;

    // Removing the listener drops its captured reference to the activity, so the close image no
    // longer reaches the activity through it.
    imgFbiWarningCloseRef.setOnClickListener(null);
    imgFbiWarningCloseRef = null;
  }
}
