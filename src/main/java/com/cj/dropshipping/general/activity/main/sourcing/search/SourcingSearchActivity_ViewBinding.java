/*
 * Binds views from the search activity's layout into its fields and routes their taps to its
 * handlers, and unbind later undoes both. The constructor looks up each id under one root view and
 * stores the views the activity needs on the target. It also keeps its own reference to every
 * clickable view, because backView is never stored on the target but its listener must still be
 * removed.
 */
package com.cj.dropshipping.general.activity.main.sourcing.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SourcingSearchActivity_ViewBinding implements Unbinder {
  private SourcingSearchActivity target;

  private View searchViewRef;
  private View clearTextImageViewRef;
  private View backViewRef;

  public SourcingSearchActivity_ViewBinding(SourcingSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set;
    // findRequiredView throws IllegalStateException when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public SourcingSearchActivity_ViewBinding(final SourcingSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onBack'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", TextView.class);
    searchViewRef = view;
    // A tap on searchView runs onBack, the same handler that backView uses. The debouncing
    // listener ignores a repeat tap that arrives before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearTextImageView, "field 'clearTextImageView' and method 'clearInputText'");
    target.clearTextImageView = view;
    clearTextImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInputText();
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SourcingSearchActivity target = this.target;
    // Nulling this.target first makes a second call fail here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInputView = null;
    target.searchView = null;
    target.clearTextImageView = null;

    // The anonymous listeners capture target, so detaching them lets the activity be released even
    // if a view outlives it.
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;
    clearTextImageViewRef.setOnClickListener(null);
    clearTextImageViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
