/*
 * Binds SubscribeProductSearchResultActivity to its layout. searchInputView is both a TextView
 * field on the activity and a debounced click target that calls onReSearch. backView only forwards
 * clicks to onBack. Both clicked views are also held privately, so unbind can remove their
 * listeners and drop every reference; unbind may run only once per binding.
 */
package com.cj.dropshipping.general.activity.main.subscribe.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SubscribeProductSearchResultActivity_ViewBinding implements Unbinder {
  private SubscribeProductSearchResultActivity target;

  private View searchInputView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set when this
   * runs.
   */
  public SubscribeProductSearchResultActivity_ViewBinding(
      SubscribeProductSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeProductSearchResultActivity_ViewBinding(
      final SubscribeProductSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener. castView throws IllegalStateException if
    // the found view is not a TextView, and the description string names the field in that
    // message.
    view = Utils.findRequiredView(source, R.id.searchInputView, "field 'searchInputView' and method 'onReSearch'");
    target.searchInputView = Utils.castView(view, R.id.searchInputView, "field 'searchInputView'", TextView.class);
    searchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSearch();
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
    SubscribeProductSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails fast on the check above.
    this.target = null;

    target.searchInputView = null;

    // Removing the listeners drops the anonymous classes' references to the activity that the
    // views would otherwise keep.
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
