/*
 * Extends BaseChatFragment_ViewBinding: the parent constructor binds the shared chat views and
 * their click handlers, then this one fills further text and image views of the cooperation chat.
 * It also sets its own listener on operateBaseLayout, which replaces the one the parent installed
 * because a View holds a single OnClickListener; both call the same fragment method. unbind clears
 * this class's fields and listener, then hands over to the parent's unbind.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class CooperationSmartChatFragment_ViewBinding extends BaseChatFragment_ViewBinding {
    /**
     * Separate from the parent's private target; each level checks and clears its own, so both
     * unbind methods guard against a second call.
     */
    private CooperationSmartChatFragment target;

    /**
     * Same view as the parent's operateBaseLayoutRef; both unbind methods set its listener to
     * null, and doing so twice has the same result as once.
     */
    private View operateBaseLayoutRef;

    public CooperationSmartChatFragment_ViewBinding(final CooperationSmartChatFragment target, View source) {
        super(target, source);
        this.target = target;

        // Every lookup here throws if the id is missing, so the layout must hold these views in
        // addition to all those the parent requires.
        target.serviceView = Utils.findRequiredViewAsType(source, R.id.serviceView, "field 'serviceView'", TextView.class);
        target.productView = Utils.findRequiredViewAsType(source, R.id.productView, "field 'productView'", TextView.class);
        target.shipView = Utils.findRequiredViewAsType(source, R.id.shipView, "field 'shipView'", TextView.class);
        target.afterView = Utils.findRequiredViewAsType(source, R.id.afterView, "field 'afterView'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", TextView.class);
        target.connectView = Utils.findRequiredViewAsType(source, R.id.connectView, "field 'connectView'", TextView.class);
        target.foreNewView = Utils.findRequiredViewAsType(source, R.id.foreNewView, "field 'foreNewView'", TextView.class);
        target.wa = Utils.findRequiredViewAsType(source, R.id.wa, "field 'wa'", ImageView.class);
        target.me = Utils.findRequiredViewAsType(source, R.id.me, "field 'me'", ImageView.class);
        target.viewMe = Utils.findRequiredView(source, R.id.viewMe, "field 'viewMe'");
        target.viewWe = Utils.findRequiredView(source, R.id.viewWe, "field 'viewWe'");
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", ImageView.class);
        // Not stored into a field here, because the parent constructor has already set
        // target.operateBaseLayout to this view.
        View view = Utils.findRequiredView(source, R.id.operateBaseLayout, "method 'onOperateBaseLayoutClicked'");
        operateBaseLayoutRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateBaseLayoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CooperationSmartChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceView = null;
        target.productView = null;
        target.shipView = null;
        target.afterView = null;
        target.listView = null;
        target.connectView = null;
        target.foreNewView = null;
        target.wa = null;
        target.me = null;
        target.viewMe = null;
        target.viewWe = null;
        target.wechat = null;

        operateBaseLayoutRef.setOnClickListener(null);
        operateBaseLayoutRef = null;

        // The parent's unbind runs last and still passes its guard, since it checks its own target
        // reference, which this method does not touch.
        super.unbind();
    }
}
