/*
 * Connects SourcingSearchResultActivity's query view and tab bar to its fields and wires two
 * clicks, back and re-search. unbind clears the fields and the listeners, and it throws if called
 * twice.
 */
package com.cj.dropshipping.general.activity.main.sourcing.search;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds SourcingSearchResultActivity's views by id into its fields and wires their clicks; unbind() undoes both.
 */
public class SourcingSearchResultActivity_ViewBinding implements Unbinder {
  private SourcingSearchResultActivity target;
  private final View[] clickViews;

  public SourcingSearchResultActivity_ViewBinding(final SourcingSearchResultActivity target, View source) {
    this.target = target;
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // searchInputView is bound both as a field and as a click target, so a tap on the shown query
    // calls onReSearch.
    clickViews = new View[2];
    clickViews[0] = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    clickViews[0].setOnClickListener(v -> target.onBack());
    clickViews[1] = Utils.findRequiredView(source, R.id.searchInputView, "method 'onReSearch'");
    clickViews[1].setOnClickListener(v -> target.onReSearch());
  }

  @Override
  public void unbind() {
    SourcingSearchResultActivity target = this.target;
    // One-shot: target doubles as the released flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.searchInputView = null;
    target.tabLayout = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
