/*
 * Connects SubscribePushListSearchResultActivity to its layout. One view, searchInputView, is cast
 * to TextView for the activity and also forwards debounced clicks to onReSearch. backView forwards
 * clicks to onBack. The binding keeps both clicked views, so unbind can clear the activity field,
 * detach both listeners and null its own references. A second unbind throws.
 */
package com.cj.dropshipping.general.activity.main.subscribe.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SubscribePushListSearchResultActivity_ViewBinding implements Unbinder {
  private SubscribePushListSearchResultActivity target;

  private View searchInputView;

  private View backView;

  /**
   * Delegates with the decor view as root; every required id must exist under it or construction
   * throws IllegalStateException.
   */
  public SubscribePushListSearchResultActivity_ViewBinding(
      SubscribePushListSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribePushListSearchResultActivity_ViewBinding(
      final SubscribePushListSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // The same View object is assigned to the activity field and to the private field, so unbind
    // below reaches it even after the activity's reference is nulled.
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
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribePushListSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Taking target into a local and nulling the field first makes unbind single-use.
    this.target = null;

    target.searchInputView = null;

    searchInputView.setOnClickListener(null);
    searchInputView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
