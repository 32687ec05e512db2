/*
 * Connects SourcingAddByStoreActivity's layout to ten fields and six click handlers. Each id under
 * source is looked up as a required view, cast where a type is given, and stored on the target.
 * The clickable views are kept in clickViews so that unbind can remove their listeners. unbind is
 * one-shot, and a second call throws.
 */
package com.cj.dropshipping.general.activity.main.sourcing.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cj.dropshipping.R;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds SourcingAddByStoreActivity's views by id into its fields and wires their clicks; unbind() undoes both.
 */
public class SourcingAddByStoreActivity_ViewBinding implements Unbinder {
  private SourcingAddByStoreActivity target;
  private final View[] clickViews;

  public SourcingAddByStoreActivity_ViewBinding(final SourcingAddByStoreActivity target, View source) {
    this.target = target;
    // These two are stored as plain View, with no cast.
    target.normalContentView = Utils.findRequiredView(source, R.id.normalContentView, "field 'normalContentView'");
    target.categorySelectLayout = Utils.findRequiredView(source, R.id.categorySelectLayout, "field 'categorySelectLayout'");
    target.categoryPickRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryPickRecyclerView, "field 'categoryPickRecyclerView'", RecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.limitRemindLayout = Utils.findRequiredViewAsType(source, R.id.limitRemindLayout, "field 'limitRemindLayout'", LinearLayout.class);
    target.dayLimitAmountView = Utils.findRequiredViewAsType(source, R.id.dayLimitAmountView, "field 'dayLimitAmountView'", TextView.class);
    target.sourcingInfoBelowLayout = Utils.findRequiredViewAsType(source, R.id.sourcingInfoBelowLayout, "field 'sourcingInfoBelowLayout'", RelativeLayout.class);
    target.sourcingInfoBelowView = Utils.findRequiredViewAsType(source, R.id.sourcingInfoBelowView, "field 'sourcingInfoBelowView'", SourcingAddBelowView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // submitView and reSettingView both call onSubmit and pass the clicked view, so the activity
    // can tell the two apart from the view it receives.
    clickViews = new View[6];
    clickViews[0] = Utils.findRequiredView(source, R.id.submitView, "method 'onSubmit'");
    clickViews[0].setOnClickListener(v -> target.onSubmit(v));
    clickViews[1] = Utils.findRequiredView(source, R.id.reSettingView, "method 'onSubmit'");
    clickViews[1].setOnClickListener(v -> target.onSubmit(v));
    clickViews[2] = Utils.findRequiredView(source, R.id.hideLimitRemindLayout, "method 'onHideLimitRemindLayout'");
    clickViews[2].setOnClickListener(v -> target.onHideLimitRemindLayout());
    clickViews[3] = Utils.findRequiredView(source, R.id.cancelView, "method 'onCancel'");
    clickViews[3].setOnClickListener(v -> target.onCancel());
    clickViews[4] = Utils.findRequiredView(source, R.id.confirmView, "method 'onConfirm'");
    clickViews[4].setOnClickListener(v -> target.onConfirm());
    // Unlike the onSubmit pair, this handler and the other three take no argument.
    clickViews[5] = Utils.findRequiredView(source, R.id.syncView, "method 'doSync'");
    clickViews[5].setOnClickListener(v -> target.doSync());
  }

  @Override
  public void unbind() {
    SourcingAddByStoreActivity target = this.target;
    // The target field doubles as the released flag, so a second call throws rather than clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.normalContentView = null;
    target.categorySelectLayout = null;
    target.categoryPickRecyclerView = null;
    target.bottomLayout = null;
    target.limitRemindLayout = null;
    target.dayLimitAmountView = null;
    target.sourcingInfoBelowLayout = null;
    target.sourcingInfoBelowView = null;
    target.switchView = null;
    target.tabLayout = null;
    // Detaching the listeners releases the lambdas that captured the activity. The array still
    // holds the views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
