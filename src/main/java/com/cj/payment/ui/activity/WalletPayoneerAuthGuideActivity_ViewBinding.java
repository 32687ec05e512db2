/*
 * Routes clicks on btn_link to the activity's onViewClicked through ButterKnife's debouncing
 * listener. The decor view is the lookup root when none is passed, and unbind throws if called
 * twice.
 */
package com.cj.payment.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.payment.R;

public class WalletPayoneerAuthGuideActivity_ViewBinding implements Unbinder {
    private WalletPayoneerAuthGuideActivity target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View btnLinkView;

    public WalletPayoneerAuthGuideActivity_ViewBinding(WalletPayoneerAuthGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletPayoneerAuthGuideActivity_ViewBinding(final WalletPayoneerAuthGuideActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_link, "method 'onViewClicked'");
        btnLinkView = view;
        // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the
        // main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WalletPayoneerAuthGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        btnLinkView.setOnClickListener(null);
        btnLinkView = null;


    }
}
