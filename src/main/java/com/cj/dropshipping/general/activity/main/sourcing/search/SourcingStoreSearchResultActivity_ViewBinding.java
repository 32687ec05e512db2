/*
 * Wires the store search-result activity's layout to its fields and click handlers. Only tabLayout
 * and searchInputView are stored on the target. Five clickable views are kept in this object's own
 * fields, and unbind uses them to detach each listener after it clears the target's fields. Every
 * handler call goes through a DebouncingOnClickListener, so a rapid second tap is dropped.
 */
package com.cj.dropshipping.general.activity.main.sourcing.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

public class SourcingStoreSearchResultActivity_ViewBinding implements Unbinder {
  private SourcingStoreSearchResultActivity target;

  private View searchInputViewRef;
  private View backViewRef;
  private View syncViewRef;
  private View reSettingViewRef;
  private View submitViewRef;

  public SourcingStoreSearchResultActivity_ViewBinding(
      SourcingStoreSearchResultActivity target) {
    // The root for every lookup is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SourcingStoreSearchResultActivity_ViewBinding(
      final SourcingStoreSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.searchInputView, "field 'searchInputView' and method 'onReSearch'");
    // searchInputView is cast to TextView here; castView throws if the view with this id is of an
    // incompatible type. A tap on it starts onReSearch.
    target.searchInputView = Utils.castView(view, R.id.searchInputView, "field 'searchInputView'", TextView.class);
    searchInputViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSearch();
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
    // syncView, reSettingView and submitView are bound only for clicks and never assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.syncView, "method 'doSync'");
    syncViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSync();
      }
    });
    view = Utils.findRequiredView(source, R.id.reSettingView, "method 'reSetting' and method 'onSubmit'");
    reSettingViewRef = view;
    // One tap runs reSetting and then onSubmit, in that order. onSubmit receives the tapped
    // reSettingView, not submitView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSetting();
        target.onSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitView, "method 'onSubmit'");
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SourcingStoreSearchResultActivity target = this.target;
    // A second unbind throws here, before any reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.searchInputView = null;

    // Each listener captured target, so it is cleared along with the reference.
    searchInputViewRef.setOnClickListener(null);
    searchInputViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    syncViewRef.setOnClickListener(null);
    syncViewRef = null;
    reSettingViewRef.setOnClickListener(null);
    reSettingViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}
