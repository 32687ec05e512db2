/*
 * Looks up the chat login screen's views inside a root view and stores five of them in the
 * activity's fields. It attaches click listeners to three views, and each listener calls a method
 * of the activity. If a view is missing or has the wrong type, the constructor throws. unbind
 * undoes this work by clearing the fields and the listeners, and it may only be called once.
 */
package com.cj.dropshipping.general.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.textfield.TextInputLayout;

import moudle.cj.common.custom.view.ClearTextInputEditText;

public class ChatLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  private ChatLoginActivity target;

  /**
   * Each click field keeps a view only so unbind can detach its listener; the login and register
   * views have no activity field, so these are the only references to them.
   */
  private View chatLoginClick;

  private View loginClick;

  private View registerClick;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set, or
   * every required lookup fails and throws.
   */
  public ChatLoginActivity_ViewBinding(final ChatLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatLoginActivity_ViewBinding(final ChatLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string is used only in that error
    // message.
    view = Utils.findRequiredView(source, R.id.chatLoginView, "field 'chatLoginView' and method 'onChatLogin'");
    target.chatLoginView = Utils.castView(view, R.id.chatLoginView, "field 'chatLoginView'", TextView.class);
    chatLoginClick = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatLogin();
      }
    });
    target.til_email = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'til_email'", TextInputLayout.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", ClearTextInputEditText.class);
    target.til_username = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'til_username'", TextInputLayout.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", ClearTextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.loginView, "method 'onLogin'");
    loginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerView, "method 'onRegister'");
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  public void unbind() {
    ChatLoginActivity target = this.target;
    // A second call throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLoginView = null;
    target.til_email = null;
    target.et_email = null;
    target.til_username = null;
    target.et_username = null;

    chatLoginClick.setOnClickListener(null);
    chatLoginClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
  }
}
