/*
 * Binds a ListMainChatActivity by first running the MainChatActivity binding through super and
 * then binding the views that only the list chat layout adds: the bottom spacer, message input,
 * quote preview, operate panel arrows and photo controls. Clickable views get debouncing listeners
 * that forward to addSend, onOperateBaseLayoutClicked, sendMessage and goTakePhoto. unbind clears
 * this class's fields and listeners first and then calls super.unbind to clear the inherited ones,
 * so one call releases both layers.
 */
package com.cj.dropshipping.general.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ListMainChatActivity_ViewBinding extends MainChatActivity_ViewBinding {
  /**
   * Separate from the superclass's private target field; each class nulls its own copy during
   * unbind.
   */
  private ListMainChatActivity target;

  /**
   * Each ...Click field holds a view that got a listener here, so unbind can remove it.
   */
  private View addSendViewClick;

  private View operateBaseLayoutClick;

  private View sendMessageViewClick;

  private View takePhotoViewClick;

  private View photographLayoutClick;

  /**
   * Uses the decor view as the search root for both this class and the superclass.
   */
  public ListMainChatActivity_ViewBinding(ListMainChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListMainChatActivity_ViewBinding(final ListMainChatActivity target, View source) {
    // Must run first: the superclass constructor binds recyclerView, refreshLayout, titleView and
    // the rating views, and it throws if any of them is missing before this class looks up its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // bottomSpaceView stays an untyped View; the typed lookups below throw if a view is missing or
    // of another class.
    target.bottomSpaceView = Utils.findRequiredView(source, R.id.bottomSpaceView, "field 'bottomSpaceView'");
    target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
    target.addSendLayout = Utils.findRequiredViewAsType(source, R.id.addSendLayout, "field 'addSendLayout'", LinearLayout.class);
    // Looked up once as a plain View so the same reference serves the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.addSendView, "field 'addSendView' and method 'addSend'");
    target.addSendView = Utils.castView(view, R.id.addSendView, "field 'addSendView'", ImageView.class);
    addSendViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSend();
      }
    });
    // The quote views are bound as fields only; no listener is attached to them here, not even to
    // iv_close.
    target.quoteLayout = Utils.findRequiredViewAsType(source, R.id.quoteLayout, "field 'quoteLayout'", LinearLayout.class);
    target.quoteLine = Utils.findRequiredView(source, R.id.quoteLine, "field 'quoteLine'");
    target.quoteName = Utils.findRequiredViewAsType(source, R.id.quoteName, "field 'quoteName'", TextView.class);
    target.quoteContent = Utils.findRequiredViewAsType(source, R.id.quoteContent, "field 'quoteContent'", TextView.class);
    target.iv_quote = Utils.findRequiredViewAsType(source, R.id.iv_quote, "field 'iv_quote'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ic_video_quote = Utils.findRequiredViewAsType(source, R.id.ic_video_quote, "field 'ic_video_quote'", ImageView.class);
    target.iv_arrow_operate = Utils.findRequiredViewAsType(source, R.id.iv_arrow_operate, "field 'iv_arrow_operate'", ImageView.class);
    target.iv_arrow_operate_right = Utils.findRequiredViewAsType(source, R.id.iv_arrow_operate_right, "field 'iv_arrow_operate_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.operateBaseLayout, "field 'operateBaseLayout' and method 'onOperateBaseLayoutClicked'");
    target.operateBaseLayout = view;
    operateBaseLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBaseLayoutClicked();
      }
    });
    target.operateBenchView = Utils.findRequiredView(source, R.id.operateBenchView, "field 'operateBenchView'");
    target.operateContentLayout = Utils.findRequiredViewAsType(source, R.id.operateContentLayout, "field 'operateContentLayout'", LinearLayout.class);
    target.operateRecyclerView = Utils.findRequiredViewAsType(source, R.id.operateRecyclerView, "field 'operateRecyclerView'", RecyclerView.class);
    // sendMessageView has no field; the reference is kept only for detaching its listener.
    view = Utils.findRequiredView(source, R.id.sendMessageView, "method 'sendMessage'");
    sendMessageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    // Both photo controls forward the clicked view to goTakePhoto, so the activity can tell them
    // apart.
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
    // A second call throws here, before super.unbind is reached.
    ListMainChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSpaceView = null;
    target.messageInputView = null;
    target.addSendLayout = null;
    target.addSendView = null;
    target.quoteLayout = null;
    target.quoteLine = null;
    target.quoteName = null;
    target.quoteContent = null;
    target.iv_quote = null;
    target.iv_close = null;
    target.ic_video_quote = null;
    target.iv_arrow_operate = null;
    target.iv_arrow_operate_right = null;
    target.operateBaseLayout = null;
    target.operateBenchView = null;
    target.operateContentLayout = null;
    target.operateRecyclerView = null;

    // Detaching the listeners lets the views drop the listeners that capture the activity.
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

    // Runs after this class's cleanup, so the inherited fields and the five listeners set by the
    // superclass are cleared last.
    super.unbind();
  }
}
