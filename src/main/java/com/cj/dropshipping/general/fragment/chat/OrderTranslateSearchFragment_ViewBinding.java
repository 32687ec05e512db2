/*
 * Binds the order search fragment's input field, empty-result layout and result list, and attaches
 * debounced click handlers that call searchOrder and clearInput. The two clickable views are held
 * only by this binding, not by the fragment, so unbind uses these references to detach the
 * listeners after nulling the fragment's fields. A second unbind throws IllegalStateException.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderTranslateSearchFragment_ViewBinding implements Unbinder {
    private OrderTranslateSearchFragment target;

    /**
     * The only references to the two clickable views; without them unbind could not remove the
     * listeners.
     */
    private View searchOrderViewRef;
    private View clearInputViewRef;

    public OrderTranslateSearchFragment_ViewBinding(final OrderTranslateSearchFragment target, View source) {
        this.target = target;

        // A missing id or wrong view class throws IllegalStateException naming the quoted field.
        target.orderNumberInputView = Utils.findRequiredViewAsType(source, R.id.orderNumberInputView, "field 'orderNumberInputView'", EditText.class);
        target.emptyResultLayout = Utils.findRequiredViewAsType(source, R.id.emptyResultLayout, "field 'emptyResultLayout'", LinearLayout.class);
        target.orderTranslateRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderTranslateRecyclerView, "field 'orderTranslateRecyclerView'", RecyclerView.class);
        // Fetched only for its click handler; if the id is missing, the exception message names
        // the method searchOrder.
        View view = Utils.findRequiredView(source, R.id.searchOrderView, "method 'searchOrder'");
        searchOrderViewRef = view;
        // Debouncing keeps a quick double tap from calling searchOrder twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.clearInputView, "method 'clearInput'");
        clearInputViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearInput();
            }
        });
    }

    @Override
    public void unbind() {
        OrderTranslateSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderNumberInputView = null;
        target.emptyResultLayout = null;
        target.orderTranslateRecyclerView = null;

        // Removing the listeners drops their captured reference to the fragment, so the views no
        // longer keep it reachable.
        searchOrderViewRef.setOnClickListener(null);
        searchOrderViewRef = null;
        clearInputViewRef.setOnClickListener(null);
        clearInputViewRef = null;
    }
}
