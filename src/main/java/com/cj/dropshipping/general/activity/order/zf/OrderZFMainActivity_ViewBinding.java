/*
 * Binds the required views of the order list screen into the activity's fields, including its
 * title and warning areas, search box, filter list and empty-state labels. It wires debounced
 * click listeners from the back view to oBack and from the search icon to onSearch. Any missing id
 * or wrong widget class throws during binding. unbind clears the fields, detaches both listeners
 * and may run only once.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderZFMainActivity_ViewBinding implements Unbinder {
    private OrderZFMainActivity target;

    /**
     * These two fields hold the back and search views that got click listeners, kept so unbind can
     * detach them.
     */
    private View view7f0a0106;
    private View view7f0a0a72;

    /**
     * Searches the window's decor view, so the activity must have set its content view first.
     */
    public OrderZFMainActivity_ViewBinding(OrderZFMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it to call oBack and onSearch.
     */
    public OrderZFMainActivity_ViewBinding(final OrderZFMainActivity target, View source) {
        this.target = target;

        // These plain View lookups apply no class check; the RelativeLayout, EditText, TextView
        // and RecyclerView lookups below throw if the widget at the id has another class.
        target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.ll_fbi_waring = Utils.findRequiredView(source, R.id.ll_fbi_waring, "field 'll_fbi_waring'");
        target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
        target.fl_cart = Utils.findRequiredView(source, R.id.fl_cart, "field 'fl_cart'");
        target.filterView = Utils.findRequiredView(source, R.id.filterView, "field 'filterView'");
        target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.selectLayout, "field 'selectLayout'", RelativeLayout.class);
        target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_fbi_warning = Utils.findRequiredViewAsType(source, R.id.tv_fbi_warning, "field 'tv_fbi_warning'", TextView.class);
        target.typeLabelView = Utils.findRequiredViewAsType(source, R.id.typeLabelView, "field 'typeLabelView'", TextView.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.emptyAddNowView = Utils.findRequiredViewAsType(source, R.id.emptyAddNowView, "field 'emptyAddNowView'", TextView.class);
        target.buy_now = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buy_now'", TextView.class);
        target.emptyAddNowView2 = Utils.findRequiredViewAsType(source, R.id.emptyAddNowView2, "field 'emptyAddNowView2'", TextView.class);
        target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);

        // backView is both an ImageView field and the oBack click source; the description names
        // both, so a missing id reports either use.
        View view = Utils.findRequiredView(source, R.id.backView, "field 'backView' and method 'oBack'");
        target.backView = Utils.castView(view, R.id.backView, "field 'backView'", ImageView.class);
        view7f0a0106 = view;
        // The debouncing listener ignores a tap that follows too closely on an accepted one, so a
        // fast double tap runs oBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oBack();
            }
        });
        target.img_fbi_warning_close = Utils.findRequiredViewAsType(source, R.id.img_fbi_warning_close, "field 'img_fbi_warning_close'", ImageView.class);
        target.filters = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filters'", RecyclerView.class);
        target.outOfWeightView = Utils.findRequiredView(source, R.id.outOfWeightView, "field 'outOfWeightView'");

        // The search icon has no activity field; this stored reference is the only way unbind can
        // reach it.
        view = Utils.findRequiredView(source, R.id.searchImageView, "method 'onSearch'");
        view7f0a0a72 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so calling unbind a second time throws rather than
        // running again.
        OrderZFMainActivity _target = this.target;
        if (_target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        _target.rl_title = null;
        _target.ll_fbi_waring = null;
        _target.searchLayout = null;
        _target.fl_cart = null;
        _target.filterView = null;
        _target.normalContentView = null;
        _target.selectLayout = null;
        _target.searchInputView = null;
        _target.tv_count = null;
        _target.tv_fbi_warning = null;
        _target.typeLabelView = null;
        _target.tv_filter = null;
        _target.emptyAddNowView = null;
        _target.buy_now = null;
        _target.emptyAddNowView2 = null;
        _target.clearTextImageView = null;
        _target.backView = null;
        _target.img_fbi_warning_close = null;
        _target.filters = null;
        _target.outOfWeightView = null;

        // Removing the listeners releases the activity they capture; each stored view reference is
        // then dropped.
        view7f0a0106.setOnClickListener(null);
        view7f0a0106 = null;
        view7f0a0a72.setOnClickListener(null);
        view7f0a0a72 = null;
    }
}
