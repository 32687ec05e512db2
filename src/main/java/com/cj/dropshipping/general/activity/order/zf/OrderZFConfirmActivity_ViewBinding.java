/*
 * Binds the confirmation screen's layout views into fields of OrderZFConfirmActivity and routes
 * clicks on five views to handler methods on that activity, using ButterKnife's lookup helpers.
 * The constructor looks up each view by resource id, casts it where a type is needed, assigns it
 * to the activity, and attaches debounced click listeners. The binding keeps the activity and the
 * five clickable views so that unbind can later clear every activity field and detach every
 * listener. The constructor must run once before the activity touches any bound field, and unbind
 * may run only once after that.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

/**
 * One instance serves one activity. Its lifetime runs from construction, which fills the
 * activity's view fields, to a single unbind call, which empties them again.
 */
public class OrderZFConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null and uses that to reject a
     * second call.
     */
    private OrderZFConfirmActivity target;

    /**
     * These five fields hold the views that received click listeners, so unbind can remove those
     * listeners. They are typed as plain View because removing a listener needs no cast.
     */
    private View selectWarehouseView;
    private View selectMethodView;
    private View shippingMethodView;
    private View shippingMethodHintView;
    private View warehouseLimitHintView;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * content. The layout must already be set; otherwise each required lookup fails.
     */
    public OrderZFConfirmActivity_ViewBinding(OrderZFConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Steps run top to bottom. If any id is absent from source, the ButterKnife lookup throws
     * IllegalStateException, whose message includes the quoted description. Fields assigned before
     * that point stay set, and no listener after it is attached.
     */
    public OrderZFConfirmActivity_ViewBinding(final OrderZFConfirmActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it to the given class. A view of the
        // wrong type also fails here, with the same descriptive message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_shipping_cost = Utils.findRequiredViewAsType(source, R.id.tv_shipping_cost, "field 'tv_shipping_cost'", TextView.class);
        target.tv_ioss_hint = Utils.findRequiredViewAsType(source, R.id.tv_ioss_hint, "field 'tv_ioss_hint'", TextView.class);
        target.tv_ioss_hint_cj = Utils.findRequiredViewAsType(source, R.id.tv_ioss_hint_cj, "field 'tv_ioss_hint_cj'", TextView.class);
        target.tv_email_hint = Utils.findRequiredViewAsType(source, R.id.tv_email_hint, "field 'tv_email_hint'", TextView.class);
        target.tv_tax_hint = Utils.findRequiredViewAsType(source, R.id.tv_tax_hint, "field 'tv_tax_hint'", TextView.class);
        target.tv_town_hint = Utils.findRequiredViewAsType(source, R.id.tv_town_hint, "field 'tv_town_hint'", TextView.class);
        target.tv_receiver_hint = Utils.findRequiredViewAsType(source, R.id.tv_receiver_hint, "field 'tv_receiver_hint'", TextView.class);
        target.tv_ioss = Utils.findRequiredViewAsType(source, R.id.tv_ioss, "field 'tv_ioss'", TextView.class);
        target.tv_confirm_grand_total = Utils.findRequiredViewAsType(source, R.id.tv_confirm_grand_total, "field 'tv_confirm_grand_total'", TextView.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_tax = Utils.findRequiredViewAsType(source, R.id.et_tax, "field 'et_tax'", EditText.class);
        target.et_town = Utils.findRequiredViewAsType(source, R.id.et_town, "field 'et_town'", EditText.class);
        target.et_receiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'et_receiver'", EditText.class);
        // ll_root and ll_container are bound only as ViewGroup, so the layout may use any
        // container type for these ids.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", ViewGroup.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", ViewGroup.class);
        // normalContentView is stored as an uncast View, so any widget type is accepted for this
        // id.
        target.normalContentView = Utils.findRequiredView(source, R.id.normalContentView, "field 'normalContentView'");
        target.cv_pay = Utils.findRequiredViewAsType(source, R.id.cv_pay, "field 'cv_pay'", CardView.class);
        target.card_ioss = Utils.findRequiredViewAsType(source, R.id.card_ioss, "field 'card_ioss'", CardView.class);
        target.card_email = Utils.findRequiredViewAsType(source, R.id.card_email, "field 'card_email'", CardView.class);
        target.card_tax = Utils.findRequiredViewAsType(source, R.id.card_tax, "field 'card_tax'", CardView.class);
        target.card_town = Utils.findRequiredViewAsType(source, R.id.card_town, "field 'card_town'", CardView.class);
        target.card_receiver = Utils.findRequiredViewAsType(source, R.id.card_receiver, "field 'card_receiver'", CardView.class);
        target.llay_inventory = Utils.findRequiredViewAsType(source, R.id.llay_inventory, "field 'llay_inventory'", LinearLayout.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", LinearLayout.class);

        // view is reused for each view that is both a field and a click target. Each block finds
        // the view once, casts it into the field, saves it for unbind, then attaches the listener.
        View view;
        // The description names both the field and the handler because one lookup serves both. A
        // failure message therefore points at either binding.
        view = Utils.findRequiredView(source, R.id.tv_select_warehouse, "field 'tv_select_warehouse' and method 'onSelectWarehouseClick'");
        target.tv_select_warehouse = Utils.castView(view, R.id.tv_select_warehouse, "field 'tv_select_warehouse'", TextView.class);
        selectWarehouseView = view;
        // DebouncingOnClickListener discards a click that arrives while a previous click is still
        // being handled. This stops a double tap from opening the warehouse selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the handler on the captured final target, not on this.target. That is why
                // unbind must remove the listener rather than rely on the cleared field.
                target.onSelectWarehouseClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_select_method, "field 'tv_select_method' and method 'onSelectMethodClick'");
        target.tv_select_method = Utils.castView(view, R.id.tv_select_method, "field 'tv_select_method'", TextView.class);
        selectMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectMethodClick();
            }
        });

        // These plain lookups have no listeners and follow the same rules as the first group: each
        // one is required and cast.
        target.tv_warehouse_hint = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_hint, "field 'tv_warehouse_hint'", TextView.class);
        target.llay_purchase = Utils.findRequiredViewAsType(source, R.id.llay_purchase, "field 'llay_purchase'", LinearLayout.class);
        target.serviceFeeLayout = Utils.findRequiredViewAsType(source, R.id.serviceFeeLayout, "field 'serviceFeeLayout'", LinearLayout.class);
        target.serviceFeeLayout2 = Utils.findRequiredViewAsType(source, R.id.serviceFeeLayout2, "field 'serviceFeeLayout2'", LinearLayout.class);
        target.ll_shiping_cost2 = Utils.findRequiredViewAsType(source, R.id.ll_shiping_cost2, "field 'll_shiping_cost2'", LinearLayout.class);
        target.ll_shiping_cost = Utils.findRequiredViewAsType(source, R.id.ll_shiping_cost, "field 'll_shiping_cost'", LinearLayout.class);
        target.ll_inbound_cost2 = Utils.findRequiredViewAsType(source, R.id.ll_inbound_cost2, "field 'll_inbound_cost2'", LinearLayout.class);
        target.ll_inbound_cost = Utils.findRequiredViewAsType(source, R.id.ll_inbound_cost, "field 'll_inbound_cost'", LinearLayout.class);

        target.tv_add_new_address = Utils.findRequiredViewAsType(source, R.id.tv_add_new_address, "field 'tv_add_new_address'", TextView.class);
        target.iossLayout = Utils.findRequiredViewAsType(source, R.id.iossLayout, "field 'iossLayout'", CardView.class);

        // ll_address is stored as an uncast View, like normalContentView.
        target.ll_address = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address'");
        target.tv__please_select_address = Utils.findRequiredViewAsType(source, R.id.tv__please_select_address, "field 'tv__please_select_address'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);

        // The shipping method text view doubles as a button that calls onShippingMethodClick.
        view = Utils.findRequiredView(source, R.id.tv_shipping_Method, "field 'tv_shipping_Method' and method 'onShippingMethodClick'");
        target.tv_shipping_Method = Utils.castView(view, R.id.tv_shipping_Method, "field 'tv_shipping_Method'", TextView.class);
        shippingMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShippingMethodClick();
            }
        });

        // The hint text view is also clickable. Its clicks go to onNoMethodClick rather than to
        // the shipping method handler.
        view = Utils.findRequiredView(source, R.id.tv_shipping_Method_hint, "field 'tv_shipping_Method_hint' and method 'onNoMethodClick'");
        target.tv_shipping_Method_hint = Utils.castView(view, R.id.tv_shipping_Method_hint, "field 'tv_shipping_Method_hint'", TextView.class);
        shippingMethodHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoMethodClick();
            }
        });

        target.tv_ioss_fee = Utils.findRequiredViewAsType(source, R.id.tv_ioss_fee, "field 'tv_ioss_fee'", TextView.class);
        target.ioss_handling_fee = Utils.findRequiredViewAsType(source, R.id.ioss_handling_fee, "field 'ioss_handling_fee'", TextView.class);
        target.tv_inbound_cost = Utils.findRequiredViewAsType(source, R.id.tv_inbound_cost, "field 'tv_inbound_cost'", TextView.class);
        target.tv_cj_shipping_cose = Utils.findRequiredViewAsType(source, R.id.tv_cj_shipping_cose, "field 'tv_cj_shipping_cose'", TextView.class);
        target.tv_product_total = Utils.findRequiredViewAsType(source, R.id.tv_product_total, "field 'tv_product_total'", TextView.class);
        target.tv_cj_shipping_cose2 = Utils.findRequiredViewAsType(source, R.id.tv_cj_shipping_cose2, "field 'tv_cj_shipping_cose2'", TextView.class);
        target.tv_inbound_cost2 = Utils.findRequiredViewAsType(source, R.id.tv_inbound_cost2, "field 'tv_inbound_cost2'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);

        // The warehouse limit icon is looked up only to attach a listener; no activity field
        // receives it. The description therefore names just the method, and warehouseLimitHintView
        // is the only reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_warehouse_limit_hint, "method 'onWarehouseHintClick'");
        warehouseLimitHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWarehouseHintClick();
            }
        });
    }

    /**
     * Clears everything the constructor set. The activity's view fields become null, so any later
     * access to them from the activity throws NullPointerException.
     */
    @Override
    public void unbind() {
        // Copies target into a local before nulling the field, so the activity's fields can still
        // be cleared. A second call finds null and throws instead of clearing twice.
        OrderZFConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears fields in the order they were bound. Every field assigned in the constructor is
        // reset, including those typed only as View or ViewGroup.
        target.recyclerView = null;
        target.tv_shipping_cost = null;
        target.tv_ioss_hint = null;
        target.tv_ioss_hint_cj = null;
        target.tv_email_hint = null;
        target.tv_tax_hint = null;
        target.tv_town_hint = null;
        target.tv_receiver_hint = null;
        target.tv_ioss = null;
        target.tv_confirm_grand_total = null;
        target.et_email = null;
        target.et_tax = null;
        target.et_town = null;
        target.et_receiver = null;
        target.ll_root = null;
        target.ll_container = null;
        target.normalContentView = null;
        target.cv_pay = null;
        target.card_ioss = null;
        target.card_email = null;
        target.card_tax = null;
        target.card_town = null;
        target.card_receiver = null;
        target.llay_inventory = null;
        target.emailLayout = null;
        target.tv_select_warehouse = null;
        target.tv_select_method = null;
        target.tv_warehouse_hint = null;
        target.llay_purchase = null;
        target.serviceFeeLayout = null;
        target.serviceFeeLayout2 = null;
        target.ll_shiping_cost2 = null;
        target.ll_shiping_cost = null;
        target.ll_inbound_cost2 = null;
        target.ll_inbound_cost = null;
        target.tv_add_new_address = null;
        target.iossLayout = null;
        target.ll_address = null;
        target.tv__please_select_address = null;
        target.tv_address = null;
        target.tv_shipping_Method = null;
        target.tv_shipping_Method_hint = null;
        target.tv_ioss_fee = null;
        target.ioss_handling_fee = null;
        target.tv_inbound_cost = null;
        target.tv_cj_shipping_cose = null;
        target.tv_product_total = null;
        target.tv_cj_shipping_cose2 = null;
        target.tv_inbound_cost2 = null;
        target.tv_total_amount = null;

        // Each anonymous listener holds the captured activity. Setting the listener to null stops
        // the views from keeping the activity reachable and stops further clicks from calling its
        // handlers. Each saved view is then dropped as well.
        selectWarehouseView.setOnClickListener(null);
        selectWarehouseView = null;
        selectMethodView.setOnClickListener(null);
        selectMethodView = null;
        shippingMethodView.setOnClickListener(null);
        shippingMethodView = null;
        shippingMethodHintView.setOnClickListener(null);
        shippingMethodHintView = null;
        // The warehouse limit icon has no activity field, so removing its listener here is the
        // only cleanup it needs.
        warehouseLimitHintView.setOnClickListener(null);
        warehouseLimitHintView = null;
    }
}
