/*
 * Hooks the btn_no and btn_yes buttons of PaySuccWesternUnionActivity to its onViewClicked handler
 * and removes those hooks on unbind(). No view is stored on the activity; the two private fields
 * exist only so the listeners can be detached later.
 */
package com.cj.payment.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.payment.R;

public class PaySuccWesternUnionActivity_ViewBinding implements Unbinder {
  private PaySuccWesternUnionActivity target;

  private View btnNoView;

  private View btnYesView;

  public PaySuccWesternUnionActivity_ViewBinding(PaySuccWesternUnionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccWesternUnionActivity_ViewBinding(final PaySuccWesternUnionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler, which must distinguish them by the view p0 passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccWesternUnionActivity target = this.target;
    // With no activity fields to clear, this null check is what still makes a second unbind()
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
