/*
 * Binds the required views of the typed order list screen, including the search box, count and
 * empty labels, filter list and tab bar, into the activity's fields. The back view gets a
 * debounced listener that calls oBack. Missing ids or wrong widget classes throw during binding,
 * and unbind clears the fields and detaches the listener once.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

public class OrderZFMainTypeActivity_ViewBinding implements Unbinder {
    private OrderZFMainTypeActivity target;

    /**
     * Holds the back view only so unbind can remove its click listener; the activity has no field
     * for it here.
     */
    private View view7f0a0106;

    public OrderZFMainTypeActivity_ViewBinding(OrderZFMainTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the back listener captures it.
     */
    public OrderZFMainTypeActivity_ViewBinding(final OrderZFMainTypeActivity target, View source) {
        this.target = target;

        target.fl_cart = Utils.findRequiredView(source, R.id.fl_cart, "field 'fl_cart'");
        // selectLayout is taken as a plain View with no class check, so any layout type at that id
        // is accepted.
        target.selectLayout = Utils.findRequiredView(source, R.id.selectLayout, "field 'selectLayout'");
        target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.emptyAddNowView = Utils.findRequiredViewAsType(source, R.id.emptyAddNowView, "field 'emptyAddNowView'", TextView.class);
        target.buy_now = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buy_now'", TextView.class);
        target.emptyAddNowView2 = Utils.findRequiredViewAsType(source, R.id.emptyAddNowView2, "field 'emptyAddNowView2'", TextView.class);
        target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
        target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
        target.filters = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filters'", RecyclerView.class);
        target.outOfWeightView = Utils.findRequiredView(source, R.id.outOfWeightView, "field 'outOfWeightView'");
        // tabLayout must be a material TabLayout at R.id.tabLayout, or the type check throws.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);

        // The description names only oBack because this binding keeps the back view for its click
        // handler, not in an activity field.
        View view = Utils.findRequiredView(source, R.id.backView, "method 'oBack'");
        view7f0a0106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind throw "Bindings already
        // cleared."
        OrderZFMainTypeActivity _target = this.target;
        if (_target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        _target.fl_cart = null;
        _target.selectLayout = null;
        _target.searchInputView = null;
        _target.tv_count = null;
        _target.emptyAddNowView = null;
        _target.buy_now = null;
        _target.emptyAddNowView2 = null;
        _target.clearTextImageView = null;
        _target.iv_filter = null;
        _target.filters = null;
        _target.outOfWeightView = null;
        _target.tabLayout = null;

        // Detaching the listener drops the back view's reference to the unbound activity.
        view7f0a0106.setOnClickListener(null);
        view7f0a0106 = null;
    }
}
