/*
 * Looks up the newer chat screen's views in the layout, stores them in the fragment's fields, and
 * wires debounced click handlers for add-send, the operate panel, sending and taking photos.
 * Besides the views shared with the older chat binding, it also binds arrow images and a set of
 * quote and reply views, all as fields only. The constructor fails on the first missing or wrongly
 * typed view. unbind clears every field and detaches all five click listeners, throwing if
 * bindings were already cleared. MainChatFragment_ViewBinding calls this constructor first and
 * this unbind last.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseChatNewFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; nulled by unbind, and its null state marks the bindings as
     * cleared.
     */
    private BaseChatNewFragment target;

    /**
     * Each view that received a listener, kept so unbind can still reach it after the fragment's
     * fields are nulled.
     */
    private View addSendViewRef;
    private View operateBaseLayoutRef;
    private View sendMessageViewRef;
    private View takePhotoViewRef;
    private View photographLayoutRef;

    public BaseChatNewFragment_ViewBinding(final BaseChatNewFragment target, View source) {
        this.target = target;

        // A missing id or wrong view class throws IllegalStateException whose message names the
        // quoted field, so layout mismatches surface when the binding is built.
        target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
        target.addSendLayout = Utils.findRequiredViewAsType(source, R.id.addSendLayout, "field 'addSendLayout'", LinearLayout.class);
        // A single lookup feeds both the ImageView field and the click listener; castView enforces
        // the type only for the field.
        View view = Utils.findRequiredView(source, R.id.addSendView, "field 'addSendView' and method 'addSend'");
        target.addSendView = Utils.castView(view, R.id.addSendView, "field 'addSendView'", ImageView.class);
        addSendViewRef = view;
        // Debouncing filters rapid repeat taps so addSend runs once per burst; the anonymous
        // listener holds target until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addSend();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The field is a plain View, so the looked-up view is stored without a cast.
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
        // The arrow, quote and reply views are bound as fields only and get no listener, so unbind
        // just nulls them and has nothing to detach.
        target.iv_arrow_operate = Utils.findRequiredViewAsType(source, R.id.iv_arrow_operate, "field 'iv_arrow_operate'", ImageView.class);
        target.iv_arrow_operate_right = Utils.findRequiredViewAsType(source, R.id.iv_arrow_operate_right, "field 'iv_arrow_operate_right'", ImageView.class);
        target.quoteLayout = Utils.findRequiredViewAsType(source, R.id.quoteLayout, "field 'quoteLayout'", LinearLayout.class);
        target.quoteLine = Utils.findRequiredView(source, R.id.quoteLine, "field 'quoteLine'");
        target.quoteName = Utils.findRequiredViewAsType(source, R.id.quoteName, "field 'quoteName'", TextView.class);
        target.quoteContent = Utils.findRequiredViewAsType(source, R.id.quoteContent, "field 'quoteContent'", TextView.class);
        target.iv_quote = Utils.findRequiredViewAsType(source, R.id.iv_quote, "field 'iv_quote'", ImageView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.ic_video_quote = Utils.findRequiredViewAsType(source, R.id.ic_video_quote, "field 'ic_video_quote'", ImageView.class);
        target.replyingView = Utils.findRequiredViewAsType(source, R.id.replyingView, "field 'replyingView'", TextView.class);
        // Bound only for its click; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.sendMessageView, "method 'sendMessage'");
        sendMessageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        // Two views route to goTakePhoto and each passes itself as the argument, the only way the
        // handler can see which was tapped.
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
        BaseChatNewFragment target = this.target;
        // Calling unbind twice throws; the guard runs before any field is touched.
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
        // Each field set in the constructor is nulled here; a field added to the constructor needs
        // a matching line here, or the fragment keeps the view after unbind.
        target.iv_arrow_operate = null;
        target.iv_arrow_operate_right = null;
        target.quoteLayout = null;
        target.quoteLine = null;
        target.quoteName = null;
        target.quoteContent = null;
        target.iv_quote = null;
        target.iv_close = null;
        target.ic_video_quote = null;
        target.replyingView = null;

        // Clearing listeners breaks the path from these views back to the fragment through the
        // captured target.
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
