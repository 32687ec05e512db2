/*
 * Binds the subscription sort activity's layout into its fields and attaches two debounced click
 * handlers, and unbind releases both. Untyped lookups fill the plain View fields. Typed lookups
 * check tabLayout, refreshLayout and subscribeProductSearchView against their declared classes.
 * subscribeProductSearchView and backView are also kept in this object's fields so that their
 * listeners can be removed later.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeSortActivity_ViewBinding implements Unbinder {
  private SubscribeSortActivity target;

  private View subscribeProductSearchViewRef;
  private View backViewRef;

  public SubscribeSortActivity_ViewBinding(SubscribeSortActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeSortActivity_ViewBinding(final SubscribeSortActivity target, View source) {
    this.target = target;

    View view;
    // These layouts are stored as plain View, and their class is not checked.
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.noSubscribeLayout = Utils.findRequiredView(source, R.id.noSubscribeLayout, "field 'noSubscribeLayout'");
    target.baseRefreshLayout = Utils.findRequiredView(source, R.id.baseRefreshLayout, "field 'baseRefreshLayout'");
    // findRequiredViewAsType throws if the view with this id is not a TabLayout. The same holds
    // for SmartRefreshLayout below.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.firstUserSetUpLayout = Utils.findRequiredView(source, R.id.firstUserSetUpLayout, "field 'firstUserSetUpLayout'");
    target.secondUserSetUpLayout = Utils.findRequiredView(source, R.id.secondUserSetUpLayout, "field 'secondUserSetUpLayout'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.subscribeProductSearchView, "field 'subscribeProductSearchView' and method 'onSubscribeProductSearch'");
    // The search view must be an ImageView, and a tap on it runs onSubscribeProductSearch.
    target.subscribeProductSearchView = Utils.castView(view, R.id.subscribeProductSearchView, "field 'subscribeProductSearchView'", ImageView.class);
    subscribeProductSearchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeProductSearch();
      }
    });
    // backView is never assigned to the target. It is kept only in backViewRef.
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
    SubscribeSortActivity target = this.target;
    // Nulling target first makes a repeat unbind throw instead of doing the work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
    target.noSubscribeLayout = null;
    target.baseRefreshLayout = null;
    target.tabLayout = null;
    target.firstUserSetUpLayout = null;
    target.secondUserSetUpLayout = null;
    target.refreshLayout = null;
    target.subscribeProductSearchView = null;

    // Clearing the listeners drops their captured reference to the activity.
    subscribeProductSearchViewRef.setOnClickListener(null);
    subscribeProductSearchViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
