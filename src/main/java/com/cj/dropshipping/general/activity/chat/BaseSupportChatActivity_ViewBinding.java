/*
 * Binds a BaseSupportChatActivity to its layout: the constructor finds each required view by id,
 * assigns it to the activity's fields and attaches debouncing click listeners that call the
 * activity's handlers. It binds the same message input, operate panel and photo controls as the
 * supplier chat binding, without changeTypeView or replyingView. unbind clears the fields and
 * detaches every listener, and it throws if called a second time.
 */
package com.cj.dropshipping.general.activity.chat;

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

public class BaseSupportChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value makes unbind throw IllegalStateException.
   */
  private BaseSupportChatActivity target;

  /**
   * These five fields hold the clickable views only so unbind can remove their listeners.
   */
  private View addSendViewClick;

  private View operateBaseLayoutClick;

  private View sendMessageViewClick;

  private View takePhotoViewClick;

  private View photographLayoutClick;

  /**
   * Uses the decor view as the search root, so the activity's content must already be inflated or
   * the first lookup throws.
   */
  public BaseSupportChatActivity_ViewBinding(BaseSupportChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseSupportChatActivity_ViewBinding(final BaseSupportChatActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException whose message includes the quoted description; a
    // view of the wrong class also throws.
    target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
    target.addSendLayout = Utils.findRequiredViewAsType(source, R.id.addSendLayout, "field 'addSendLayout'", LinearLayout.class);
    // Found once as a plain View, then cast for the field; the uncast reference is kept for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.addSendView, "field 'addSendView' and method 'addSend'");
    target.addSendView = Utils.castView(view, R.id.addSendView, "field 'addSendView'", ImageView.class);
    addSendViewClick = view;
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
    operateBaseLayoutClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // onOperateBaseLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBaseLayoutClicked();
      }
    });
    target.operateBenchView = Utils.findRequiredView(source, R.id.operateBenchView, "field 'operateBenchView'");
    target.operateContentLayout = Utils.findRequiredViewAsType(source, R.id.operateContentLayout, "field 'operateContentLayout'", LinearLayout.class);
    target.operateRecyclerView = Utils.findRequiredViewAsType(source, R.id.operateRecyclerView, "field 'operateRecyclerView'", RecyclerView.class);
    // Looked up only to attach sendMessage; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.sendMessageView, "method 'sendMessage'");
    sendMessageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    // Both photo controls call goTakePhoto with the tapped view as argument, letting one handler
    // serve two views.
    view = Utils.findRequiredView(source, R.id.takePhotoView, "method 'goTakePhoto'");
    takePhotoViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTakePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photographLayout, "method 'goTakePhoto'");
    photographLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTakePhoto(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target into a local first, then nulls the field, so a repeated call hits the check
    // above and throws.
    BaseSupportChatActivity target = this.target;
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

    // Detaching the listeners releases the activity from the views, since each anonymous listener
    // captures it.
    addSendViewClick.setOnClickListener(null);
    addSendViewClick = null;
    operateBaseLayoutClick.setOnClickListener(null);
    operateBaseLayoutClick = null;
    sendMessageViewClick.setOnClickListener(null);
    sendMessageViewClick = null;
    takePhotoViewClick.setOnClickListener(null);
    takePhotoViewClick = null;
    photographLayoutClick.setOnClickListener(null);
    photographLayoutClick = null;
  }
}
