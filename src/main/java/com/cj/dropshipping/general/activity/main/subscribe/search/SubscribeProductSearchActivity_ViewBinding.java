/*
 * Wires SubscribeProductSearchActivity to its layout. The constructor stores normalSearchLayout on
 * the activity and attaches debounced click listeners: taps on searchView call onExecute and taps
 * on backView call onBack. The two clicked views are kept in private fields so that unbind can
 * detach their listeners and then drop every reference. unbind may run only once per binding.
 */
package com.cj.dropshipping.general.activity.main.subscribe.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SubscribeProductSearchActivity_ViewBinding implements Unbinder {
  private SubscribeProductSearchActivity target;

  private View searchView;

  private View backView;

  /**
   * Searches from the window's decor view, so this only works once the activity's content layout
   * has been set; before that, the first required lookup throws IllegalStateException.
   */
  public SubscribeProductSearchActivity_ViewBinding(SubscribeProductSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeProductSearchActivity_ViewBinding(final SubscribeProductSearchActivity target,
      View source) {
    this.target = target;

    target.normalSearchLayout = Utils.findRequiredView(source, R.id.normalSearchLayout, "field 'normalSearchLayout'");
    View view;
    // Only a click handler is bound to searchView, so the view is kept in this binding rather than
    // on the activity.
    view = Utils.findRequiredView(source, R.id.searchView, "method 'onExecute'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExecute();
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeProductSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes a second unbind fail on the null check above
    // instead of touching views that were already released.
    this.target = null;

    target.normalSearchLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
