/*
 * Binds a BaseSupplierChatActivity to views in its layout and undoes that binding on request. The
 * constructor looks up each required view by resource id, stores it in the activity's fields and
 * attaches click listeners that forward to activity methods. The listeners are
 * DebouncingOnClickListener instances, so rapid repeat taps are filtered before they reach the
 * activity. unbind reverses every step: it nulls the activity's fields and detaches each listener,
 * and it may run only once, because a second call finds target null and throws.
 */
package com.cj.dropshipping.general.activity.chat;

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

public class BaseSupplierChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null here as the sign that the
   * bindings were already cleared.
   */
  private BaseSupplierChatActivity target;

  /**
   * Each ...Click field keeps the view that got a listener, so unbind can detach it even where the
   * activity has no field for that view, as with sendMessageView.
   */
  private View addSendViewClick;

  private View operateBaseLayoutClick;

  private View sendMessageViewClick;

  private View takePhotoViewClick;

  private View photographLayoutClick;

  /**
   * Searches the window's decor view, so any view in the activity's whole window can match; the
   * layout must already be set, or the first lookup throws because no view has the id.
   */
  public BaseSupplierChatActivity_ViewBinding(BaseSupplierChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseSupplierChatActivity_ViewBinding(final BaseSupplierChatActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field or method when
    // the id is absent, and the AsType and castView variants also throw when the view is not the
    // declared class; fields assigned before such a failure keep their views.
    target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
    target.addSendLayout = Utils.findRequiredViewAsType(source, R.id.addSendLayout, "field 'addSendLayout'", LinearLayout.class);
    // addSendView is both a field and a click source, so it is looked up once as a plain View,
    // cast for the field and kept in addSendViewClick for the listener.
    view = Utils.findRequiredView(source, R.id.addSendView, "field 'addSendView' and method 'addSend'");
    target.addSendView = Utils.castView(view, R.id.addSendView, "field 'addSendView'", ImageView.class);
    addSendViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSend();
      }
    });
    target.changeTypeView = Utils.findRequiredViewAsType(source, R.id.changeTypeView, "field 'changeTypeView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.operateBaseLayout, "field 'operateBaseLayout' and method 'onOperateBaseLayoutClicked'");
    target.operateBaseLayout = view;
    operateBaseLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBaseLayoutClicked();
      }
    });
    // operateBenchView stays a plain View, so no type check is made for it.
    target.operateBenchView = Utils.findRequiredView(source, R.id.operateBenchView, "field 'operateBenchView'");
    target.operateContentLayout = Utils.findRequiredViewAsType(source, R.id.operateContentLayout, "field 'operateContentLayout'", LinearLayout.class);
    target.operateRecyclerView = Utils.findRequiredViewAsType(source, R.id.operateRecyclerView, "field 'operateRecyclerView'", RecyclerView.class);
    target.replyingView = Utils.findRequiredViewAsType(source, R.id.replyingView, "field 'replyingView'", TextView.class);
    // sendMessageView is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.sendMessageView, "method 'sendMessage'");
    sendMessageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    // takePhotoView and photographLayout both call goTakePhoto and pass the clicked view, so the
    // activity can tell which one was tapped.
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
    // Copies target to a local before clearing the field, so the activity is still reachable for
    // the rest of the method.
    BaseSupplierChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageInputView = null;
    target.addSendLayout = null;
    target.addSendView = null;
    target.changeTypeView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.operateBaseLayout = null;
    target.operateBenchView = null;
    target.operateContentLayout = null;
    target.operateRecyclerView = null;
    target.replyingView = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds the activity.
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
