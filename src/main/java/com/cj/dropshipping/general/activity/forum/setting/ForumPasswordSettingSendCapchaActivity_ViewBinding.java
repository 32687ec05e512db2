/*
 * Binds ForumPasswordSettingSendCapchaActivity's verification-code screen: two container views, a
 * PhoneCode input, several status labels, a countdown label and a next button. Debounced taps on
 * btn_next call onNextClick(), and taps on btn_send_capcha call onSendCapchaClick(). The send
 * button has no activity field, so only btnSendCapchaRef holds it for unbind().
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.view.phonecode.PhoneCode;

public class ForumPasswordSettingSendCapchaActivity_ViewBinding implements Unbinder {
  private ForumPasswordSettingSendCapchaActivity target;

  private View btnNextRef;
  private View btnSendCapchaRef;

  public ForumPasswordSettingSendCapchaActivity_ViewBinding(
      ForumPasswordSettingSendCapchaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumPasswordSettingSendCapchaActivity_ViewBinding(
      final ForumPasswordSettingSendCapchaActivity target, View source) {
    this.target = target;

    View view;
    // The two layout containers are fetched as plain View, so no type check is made on them.
    target.layout_send_capcha = Utils.findRequiredView(source, R.id.layout_send_capcha, "field 'layout_send_capcha'");
    target.layout_input_capcha = Utils.findRequiredView(source, R.id.layout_input_capcha, "field 'layout_input_capcha'");
    // PhoneCode comes from the app's own view package; castView fails if the layout puts a
    // different class under pc_capcha.
    target.pc_capcha = Utils.findRequiredViewAsType(source, R.id.pc_capcha, "field 'pc_capcha'", PhoneCode.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_verify_fail_hint = Utils.findRequiredViewAsType(source, R.id.tv_verify_fail_hint, "field 'tv_verify_fail_hint'", TextView.class);
    target.tv_capcha_sended_hint = Utils.findRequiredViewAsType(source, R.id.tv_capcha_sended_hint, "field 'tv_capcha_sended_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onNextClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The countdown label is bound after the next button, but lookup order does not matter because
    // each call searches source on its own.
    target.tv_capcha_count_down = Utils.findRequiredViewAsType(source, R.id.tv_capcha_count_down, "field 'tv_capcha_count_down'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_capcha, "method 'onSendCapchaClick'");
    btnSendCapchaRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCapchaClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForumPasswordSettingSendCapchaActivity target = this.target;
    // Calling unbind() a second time fails here instead of dereferencing the already-nulled
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_send_capcha = null;
    target.layout_input_capcha = null;
    target.pc_capcha = null;
    target.tv_username = null;
    target.tv_verify_fail_hint = null;
    target.tv_capcha_sended_hint = null;
    target.btn_next = null;
    target.tv_capcha_count_down = null;

    // Detaching the listeners also releases the anonymous handlers that hold the final target
    // reference.
    btnNextRef.setOnClickListener(null);
    btnNextRef = null;
    btnSendCapchaRef.setOnClickListener(null);
    btnSendCapchaRef = null;
  }
}
