/*
 * Hooks two views in a fragment's layout to goLogin and onTest with debounced click listeners, and
 * unbind removes both listeners. The fragment gets no view fields.
 */
package com.cj.dropshipping.general.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class DemoFragment_ViewBinding implements Unbinder {
  private DemoFragment target;

  private View goLoginView;

  private View testView;

  /**
   * The caller supplies the fragment's root view. A missing goLoginView or testView id throws
   * during construction.
   */
  public DemoFragment_ViewBinding(final DemoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goLoginView, "method 'goLogin'");
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.testView, "method 'onTest'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTest();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goLoginView.setOnClickListener(null);
    goLoginView = null;
    testView.setOnClickListener(null);
    testView = null;
  }
}
