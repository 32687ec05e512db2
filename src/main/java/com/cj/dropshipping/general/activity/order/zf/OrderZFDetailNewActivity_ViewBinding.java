/*
 * Looks up every widget of the order detail screen inside a given root view by id and stores each
 * one in the matching activity field. It also attaches debounced click listeners that call the
 * activity's pay, recheck, cancel, product-status, log and header handlers. Every lookup is
 * required: a missing id, or a view of the wrong class, throws during binding, and the message
 * names the field or method that needed it. The six clicked views are also kept here so that
 * unbind can detach their listeners. unbind nulls every field this constructor set and may run
 * only once.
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

public class OrderZFDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind
     * call is detected and rejected.
     */
    private OrderZFDetailNewActivity target;

    /**
     * These six fields each hold one view that got a click listener, kept only so unbind can
     * remove that listener. The first three are also stored in activity fields; the last three are
     * reachable only through these fields.
     */
    private View view7f0a0195;
    private View view7f0a019a;
    private View view7f0a0168;
    private View view7f0a0971;
    private View view7f0a0c62;
    private View view7f0a04d3;

    /**
     * Searches the activity window's decor view, so the activity's content view must already be
     * set; otherwise the required lookups find nothing and throw.
     */
    public OrderZFDetailNewActivity_ViewBinding(OrderZFDetailNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. target is final because each anonymous click
     * listener below captures it and calls its handler.
     */
    public OrderZFDetailNewActivity_ViewBinding(final OrderZFDetailNewActivity target, View source) {
        this.target = target;

        target.button_back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageView.class);
        // The field name and the layout id differ here (orderLabel), so renaming either the field
        // or the id means changing this line as well.
        target.tv_cj_order_number = Utils.findRequiredViewAsType(source, R.id.orderLabel, "field 'tv_cj_order_number'", TextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
        target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.tv_total_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_total_amount2, "field 'tv_total_amount2'", TextView.class);
        target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
        target.tv_shipping_method = Utils.findRequiredViewAsType(source, R.id.tv_shipping_method, "field 'tv_shipping_method'", TextView.class);
        target.iv_track = Utils.findRequiredViewAsType(source, R.id.iv_track, "field 'iv_track'", ImageView.class);
        target.tv_tracking_number = Utils.findRequiredViewAsType(source, R.id.tv_tracking_number, "field 'tv_tracking_number'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        // As with the order number, the field tv_shipping_info is filled from R.id.detail, not
        // from an id of the same name.
        target.tv_shipping_info = Utils.findRequiredViewAsType(source, R.id.detail, "field 'tv_shipping_info'", TextView.class);
        target.detail2 = Utils.findRequiredViewAsType(source, R.id.detail2, "field 'detail2'", TextView.class);
        target.tradeView = Utils.findRequiredViewAsType(source, R.id.tradeView, "field 'tradeView'", TextView.class);
        target.disputeView = Utils.findRequiredViewAsType(source, R.id.disputeView, "field 'disputeView'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.paidTime = Utils.findRequiredViewAsType(source, R.id.paidTime, "field 'paidTime'", TextView.class);

        // One lookup serves both the btn_pay field and the onPayClick listener, and the
        // description names both. castView then throws if the view at btn_pay is not a Button.
        View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPayClick'");
        target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
        view7f0a0195 = view;
        // DebouncingOnClickListener drops a click that arrives too soon after an accepted one, so
        // a quick double tap calls onPayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayClick();
            }
        });
        // btn_recheck follows the same pattern as btn_pay: one required lookup, a Button cast, a
        // stored reference for unbind, and a debounced call to onRecheck.
        View view2 = Utils.findRequiredView(source, R.id.btn_recheck, "field 'btn_recheck' and method 'onRecheck'");
        target.btn_recheck = Utils.castView(view2, R.id.btn_recheck, "field 'btn_recheck'", Button.class);
        view7f0a019a = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecheck();
            }
        });
        // btn_cancel is bound the same way, and its debounced listener calls onCancelClick.
        View view3 = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onCancelClick'");
        target.btn_cancel = Utils.castView(view3, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        view7f0a0168 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });

        // findRequiredView returns a plain View with no class check, so these layout fields accept
        // whatever widget type sits at the id.
        target.ll_quantity_more = Utils.findRequiredView(source, R.id.ll_quantity_more, "field 'll_quantity_more'");
        target.ll_action = Utils.findRequiredView(source, R.id.ll_action, "field 'll_action'");
        target.disputeLayout = Utils.findRequiredView(source, R.id.disputeLayout, "field 'disputeLayout'");
        target.taxLayout = Utils.findRequiredView(source, R.id.taxLayout, "field 'taxLayout'");
        target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
        target.btn_dispute = Utils.findRequiredViewAsType(source, R.id.btn_dispute, "field 'btn_dispute'", Button.class);
        // The view at R.id.tv_delete must be a Button, or the type check throws during binding.
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", Button.class);
        target.copyOrderView = Utils.findRequiredViewAsType(source, R.id.copyOrderView, "field 'copyOrderView'", ImageView.class);
        target.copyTrView = Utils.findRequiredViewAsType(source, R.id.copyTrView, "field 'copyTrView'", ImageView.class);
        target.ll_tracking_number = Utils.findRequiredView(source, R.id.ll_tracking_number, "field 'll_tracking_number'");
        target.tv_warehouse_Title = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_Title, "field 'tv_warehouse_Title'", TextView.class);
        target.serviceFeeLayout = Utils.findRequiredView(source, R.id.serviceFeeLayout, "field 'serviceFeeLayout'");
        target.ll_shiping_cost2 = Utils.findRequiredView(source, R.id.ll_shiping_cost2, "field 'll_shiping_cost2'");
        target.ll_inbound_cost2 = Utils.findRequiredView(source, R.id.ll_inbound_cost2, "field 'll_inbound_cost2'");
        target.tv_cj_shipping_cose2 = Utils.findRequiredViewAsType(source, R.id.tv_cj_shipping_cose2, "field 'tv_cj_shipping_cose2'", TextView.class);
        target.tv_inbound_cost2 = Utils.findRequiredViewAsType(source, R.id.tv_inbound_cost2, "field 'tv_inbound_cost2'", TextView.class);
        target.iossOpLayout = Utils.findRequiredView(source, R.id.iossOpLayout, "field 'iossOpLayout'");
        target.tv_ioss = Utils.findRequiredViewAsType(source, R.id.tv_ioss, "field 'tv_ioss'", TextView.class);
        target.inquiryWarn = Utils.findRequiredViewAsType(source, R.id.inquiryWarn, "field 'inquiryWarn'", ImageView.class);
        target.tv_weight_inquiry = Utils.findRequiredViewAsType(source, R.id.tv_weight_inquiry, "field 'tv_weight_inquiry'", TextView.class);
        target.more_options_button = Utils.findRequiredViewAsType(source, R.id.more_options_button, "field 'more_options_button'", TextView.class);
        target.ll_weight_inquiry = Utils.findRequiredView(source, R.id.ll_weight_inquiry, "field 'll_weight_inquiry'");

        // The variable view is reused for three click-only views. None of them gets an activity
        // field, so the stored reference is the only handle unbind has to detach their listeners.
        view = Utils.findRequiredView(source, R.id.productStatusLayout, "method 'onProductStatusActivity'");
        view7f0a0971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductStatusActivity();
            }
        });
        // A tap on the view at R.id.ticketView goes to onViewLog; the description names only the
        // method because no field is bound here.
        view = Utils.findRequiredView(source, R.id.ticketView, "method 'onViewLog'");
        view7f0a0c62 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.headLayout, "method 'onHeadClicked'");
        view7f0a04d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeadClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared before anything else. A repeated call then
        // finds null and throws instead of nulling fields twice.
        OrderZFDetailNewActivity _target = this.target;
        if (_target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to views of the layout being torn
        // down; code in the activity that runs after unbind will see null here.
        _target.button_back = null;
        _target.tv_cj_order_number = null;
        _target.iv_status = null;
        _target.tv_status_title = null;
        _target.name = null;
        _target.phone = null;
        _target.tv_warehouse_name = null;
        _target.tv_quantity = null;
        _target.tv_total_amount = null;
        _target.tv_total_amount2 = null;
        _target.iv_detail = null;
        _target.tv_shipping_method = null;
        _target.iv_track = null;
        _target.tv_tracking_number = null;
        _target.tv_status = null;
        _target.tv_weight = null;
        _target.tv_shipping_info = null;
        _target.detail2 = null;
        _target.tradeView = null;
        _target.disputeView = null;
        _target.createTime = null;
        _target.paidTime = null;
        _target.btn_pay = null;
        _target.btn_recheck = null;
        _target.btn_cancel = null;
        _target.ll_quantity_more = null;
        _target.ll_action = null;
        _target.disputeLayout = null;
        _target.taxLayout = null;
        _target.tv_tax = null;
        _target.btn_dispute = null;
        _target.tv_delete = null;
        _target.copyOrderView = null;
        _target.copyTrView = null;
        _target.ll_tracking_number = null;
        _target.tv_warehouse_Title = null;
        _target.serviceFeeLayout = null;
        _target.ll_shiping_cost2 = null;
        _target.ll_inbound_cost2 = null;
        _target.tv_cj_shipping_cose2 = null;
        _target.tv_inbound_cost2 = null;
        _target.iossOpLayout = null;
        _target.tv_ioss = null;
        _target.inquiryWarn = null;
        _target.tv_weight_inquiry = null;
        _target.more_options_button = null;
        _target.ll_weight_inquiry = null;

        // Each listener is removed before the stored reference is dropped, so the views no longer
        // hold listeners that capture the unbound activity.
        view7f0a0195.setOnClickListener(null);
        view7f0a0195 = null;
        view7f0a019a.setOnClickListener(null);
        view7f0a019a = null;
        view7f0a0168.setOnClickListener(null);
        view7f0a0168 = null;
        view7f0a0971.setOnClickListener(null);
        view7f0a0971 = null;
        view7f0a0c62.setOnClickListener(null);
        view7f0a0c62 = null;
        view7f0a04d3.setOnClickListener(null);
        view7f0a04d3 = null;
    }
}
