/*
 * Attaches debounced click listeners to the activity's btn_no and btn_yes views, both calling
 * onViewClicked with the clicked view, and removes them on unbind. No activity fields are
 * assigned, so the two private View fields are the only references kept for detaching the
 * listeners.
 */
package com.cj.dropshipping.general.activity.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class PaySuccWesternUnionActivity_ViewBinding implements Unbinder {
  private PaySuccWesternUnionActivity target;

  private View btnNoView;

  private View btnYesView;

  /**
   * Searches the decor view, so the layout must already be set or the lookups throw
   * IllegalStateException.
   */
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
        target.onViewClicked(p0);
      }
    });
    // Shares onViewClicked with btn_no; the activity tells the buttons apart by the View passed
    // in.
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
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
