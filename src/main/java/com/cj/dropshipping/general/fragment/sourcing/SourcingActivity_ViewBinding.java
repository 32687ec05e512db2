/*
 * Both the constructor and unbind() follow one fixed set of eleven view fields and five clickable
 * views, with the same ids in both. The constructor looks up each view in the source tree and
 * stores it on the activity. It records each clickable view in clickViews before giving it a
 * listener. unbind() can run only once: it releases the activity, nulls every bound field and
 * removes each listener it set.
 */
package com.cj.dropshipping.general.fragment.sourcing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cj.dropshipping.R;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds SourcingActivity's views by id into its fields and wires their clicks; unbind() undoes both.
 */
public class SourcingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null; a null value makes any later
   * unbind() throw.
   */
  private SourcingActivity target;
  /**
   * Keeps the five views that got listeners, so unbind() can reach them again; each slot lines up
   * with the lambda set right after it.
   */
  private final View[] clickViews;

  /**
   * Every lookup is a required one, so a missing id fails during construction, and the error names
   * the field or method given in the quoted string.
   */
  public SourcingActivity_ViewBinding(final SourcingActivity target, View source) {
    this.target = target;
    target.sourcingSelectBelowLayout = Utils.findRequiredViewAsType(source, R.id.sourcingSelectBelowLayout, "field 'sourcingSelectBelowLayout'", RelativeLayout.class);
    target.sourcingAddBelowLayout = Utils.findRequiredViewAsType(source, R.id.sourcingAddBelowLayout, "field 'sourcingAddBelowLayout'", RelativeLayout.class);
    target.sourcingSelectView = Utils.findRequiredViewAsType(source, R.id.sourcingSelectView, "field 'sourcingSelectView'", ImageView.class);
    target.sourcingAddView = Utils.findRequiredViewAsType(source, R.id.sourcingAddView, "field 'sourcingAddView'", ImageView.class);
    target.emptyLabelView = Utils.findRequiredView(source, R.id.emptyLabelView, "field 'emptyLabelView'");
    target.emptyAddNowView = Utils.findRequiredView(source, R.id.emptyAddNowView, "field 'emptyAddNowView'");
    target.sourcingSelectLayout = Utils.findRequiredViewAsType(source, R.id.sourcingSelectLayout, "field 'sourcingSelectLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.sourcingAddBelowView = Utils.findRequiredViewAsType(source, R.id.sourcingAddBelowView, "field 'sourcingAddBelowView'", SourcingAddBelowView.class);
    target.sourcingSelectBelowView = Utils.findRequiredViewAsType(source, R.id.sourcingSelectBelowView, "field 'sourcingSelectBelowView'", SourcingAddBelowView.class);
    // Each lambda captures the activity passed in, so these listeners keep it reachable until
    // unbind() detaches them.
    clickViews = new View[5];
    clickViews[0] = Utils.findRequiredView(source, R.id.searchView, "method 'onSourcingSearch'");
    clickViews[0].setOnClickListener(v -> target.onSourcingSearch());
    clickViews[1] = Utils.findRequiredView(source, R.id.addByStoreView, "method 'addByStore'");
    clickViews[1].setOnClickListener(v -> target.addByStore());
    clickViews[2] = Utils.findRequiredView(source, R.id.addByIndividualView, "method 'addByIndividual'");
    clickViews[2].setOnClickListener(v -> target.addByIndividual());
    clickViews[3] = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    clickViews[3].setOnClickListener(v -> target.onBack());
    clickViews[4] = Utils.findRequiredView(source, R.id.sourcingTitleView, "method 'onSlideToTop'");
    clickViews[4].setOnClickListener(v -> target.onSlideToTop());
  }

  @Override
  public void unbind() {
    // Takes a local copy and then clears the field before any other step, so this binding stops
    // pointing at the activity and a repeat call reaches the exception.
    SourcingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.sourcingSelectBelowLayout = null;
    target.sourcingAddBelowLayout = null;
    target.sourcingSelectView = null;
    target.sourcingAddView = null;
    target.emptyLabelView = null;
    target.emptyAddNowView = null;
    target.sourcingSelectLayout = null;
    target.tabLayout = null;
    target.spaceView = null;
    target.sourcingAddBelowView = null;
    target.sourcingSelectBelowView = null;
    // Setting the listeners to null drops the lambdas and the activity they captured; the view
    // fields above only need to be nulled.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
