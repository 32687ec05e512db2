/*
 * Looks up the chat screen's views in the inflated layout, stores them in the fragment's fields,
 * and attaches click handlers for add-send, the operate panel, sending and taking photos. The
 * constructor does every lookup at once and fails on the first view that is missing or of the
 * wrong type. unbind reverses this: it clears the fragment's fields and removes every listener the
 * constructor set. CooperationSmartChatFragment_ViewBinding runs this constructor first and this
 * unbind last.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseChatFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; unbind nulls it and uses it as the flag that bindings
     * are cleared.
     */
    private BaseChatFragment target;

    /**
     * Views that carry a click listener, kept so unbind can clear the listener; sendMessageView,
     * takePhotoView and photographLayout get no fragment field, so these are the only references
     * to them.
     */
    private View addSendViewRef;
    private View operateBaseLayoutRef;
    private View sendMessageViewRef;
    private View takePhotoViewRef;
    private View photographLayoutRef;

    public BaseChatFragment_ViewBinding(final BaseChatFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view is not the given class, so a layout missing any of these views
        // fails here rather than later with a null.
        target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
        target.addSendLayout = Utils.findRequiredViewAsType(source, R.id.addSendLayout, "field 'addSendLayout'", LinearLayout.class);
        // One lookup serves both the field and the click handler; castView checks the ImageView
        // type for the field, while the listener goes on the same View.
        View view = Utils.findRequiredView(source, R.id.addSendView, "field 'addSendView' and method 'addSend'");
        target.addSendView = Utils.castView(view, R.id.addSendView, "field 'addSendView'", ImageView.class);
        addSendViewRef = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches addSend
        // once; the listener captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addSend();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.operateBaseLayout, "field 'operateBaseLayout' and method 'onOperateBaseLayoutClicked'");
        target.operateBaseLayout = view;
        operateBaseLayoutRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateBaseLayoutClicked();
            }
        });
        target.operateBenchView = Utils.findRequiredView(source, R.id.operateBenchView, "field 'operateBenchView'");
        target.operateContentLayout = Utils.findRequiredViewAsType(source, R.id.operateContentLayout, "field 'operateContentLayout'", LinearLayout.class);
        target.operateRecyclerView = Utils.findRequiredViewAsType(source, R.id.operateRecyclerView, "field 'operateRecyclerView'", RecyclerView.class);
        // Looked up only for its click handler; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.sendMessageView, "method 'sendMessage'");
        sendMessageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        // takePhotoView and photographLayout both call goTakePhoto; the clicked view passed in is
        // the only thing that differs between the two calls.
        view = Utils.findRequiredView(source, R.id.takePhotoView, "method 'goTakePhoto'");
        takePhotoViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTakePhoto(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photographLayout, "method 'goTakePhoto'");
        photographLayoutRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTakePhoto(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseChatFragment target = this.target;
        // A second unbind throws instead of silently passing; the local copy lets the fields be
        // nulled after the guard field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageInputView = null;
        target.addSendLayout = null;
        target.addSendView = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.operateBaseLayout = null;
        target.operateBenchView = null;
        target.operateContentLayout = null;
        target.operateRecyclerView = null;

        // Removing each listener drops its captured reference to the fragment, so views that
        // outlive the unbind no longer keep the fragment reachable.
        addSendViewRef.setOnClickListener(null);
        addSendViewRef = null;
        operateBaseLayoutRef.setOnClickListener(null);
        operateBaseLayoutRef = null;
        sendMessageViewRef.setOnClickListener(null);
        sendMessageViewRef = null;
        takePhotoViewRef.setOnClickListener(null);
        takePhotoViewRef = null;
        photographLayoutRef.setOnClickListener(null);
        photographLayoutRef = null;
    }
}
