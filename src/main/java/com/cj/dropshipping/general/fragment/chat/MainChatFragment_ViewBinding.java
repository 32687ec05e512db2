/*
 * Extends BaseChatNewFragment_ViewBinding for the main chat fragment: the parent constructor binds
 * the shared chat, operate and quote views and their click handlers, then this constructor looks
 * up the remaining layout, text and image views. No listener is added here, so this unbind only
 * nulls this class's fields before calling the parent's unbind, which detaches the listeners.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class MainChatFragment_ViewBinding extends BaseChatNewFragment_ViewBinding {
    /**
     * Separate from the parent's private target, so this unbind and the parent's each run their
     * own already-cleared check.
     */
    private MainChatFragment target;

    public MainChatFragment_ViewBinding(MainChatFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws IllegalStateException on a missing id, so the layout must contain
        // these views as well as all the parent's.
        target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
        target.otherChat = Utils.findRequiredView(source, R.id.otherChat, "field 'otherChat'");
        // Looks up addSendView again by the id the parent used, this time as a plain View with no
        // cast; the click listener the parent set on this view stays in place.
        target.addSendView = Utils.findRequiredView(source, R.id.addSendView, "field 'addSendView'");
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
    }

    @Override
    public void unbind() {
        MainChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.normalContentView = null;
        target.otherChat = null;
        target.addSendView = null;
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

        // Runs after this class's fields are cleared; the parent then nulls its own fields and
        // removes the click listeners it attached.
        super.unbind();
    }
}
