/*
 * Connects the subscription list activity's layout to its fields and to three click handlers. Most
 * views are stored as plain View through findRequiredView with no cast, so their layout type is
 * not checked. subscribeManageView, secondUserSetUpOKView and subscribeProductSearchView take
 * taps, and this object keeps a reference to each. unbind nulls the ten target fields and then
 * uses those references to remove the listeners.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  private View subscribeManageViewRef;
  private View secondUserSetUpOKViewRef;
  private View subscribeProductSearchViewRef;

  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    // Every lookup starts at the window's decor view, and a missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    // Stored as plain View, so any view class that carries this id is accepted.
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.noSubscribeLayout = Utils.findRequiredView(source, R.id.noSubscribeLayout, "field 'noSubscribeLayout'");
    target.noSubscribeDataLayout = Utils.findRequiredView(source, R.id.noSubscribeDataLayout, "field 'noSubscribeDataLayout'");
    target.baseRefreshLayout = Utils.findRequiredView(source, R.id.baseRefreshLayout, "field 'baseRefreshLayout'");
    // subscribeManageView is both stored on the target and given a listener that calls
    // goSubscribeManageActivity.
    view = Utils.findRequiredView(source, R.id.subscribeManageView, "field 'subscribeManageView' and method 'goSubscribeManageActivity'");
    target.subscribeManageView = view;
    subscribeManageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubscribeManageActivity();
      }
    });
    target.secondUserSetUpLayout = Utils.findRequiredView(source, R.id.secondUserSetUpLayout, "field 'secondUserSetUpLayout'");
    target.goView = Utils.findRequiredView(source, R.id.goView, "field 'goView'");
    target.goView2 = Utils.findRequiredView(source, R.id.goView2, "field 'goView2'");
    target.goView3 = Utils.findRequiredView(source, R.id.goView3, "field 'goView3'");
    target.bottomDoneLayout = Utils.findRequiredView(source, R.id.bottomDoneLayout, "field 'bottomDoneLayout'");
    // secondUserSetUpOKView gets a listener only; onFirstGuideNext receives the tapped view.
    view = Utils.findRequiredView(source, R.id.secondUserSetUpOKView, "method 'onFirstGuideNext'");
    secondUserSetUpOKViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstGuideNext(p0);
      }
    });
    // subscribeProductSearchView calls onSubscribeProductSearch with no argument.
    view = Utils.findRequiredView(source, R.id.subscribeProductSearchView, "method 'onSubscribeProductSearch'");
    subscribeProductSearchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeProductSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
    target.noSubscribeLayout = null;
    target.noSubscribeDataLayout = null;
    target.baseRefreshLayout = null;
    target.subscribeManageView = null;
    target.secondUserSetUpLayout = null;
    target.goView = null;
    target.goView2 = null;
    target.goView3 = null;
    target.bottomDoneLayout = null;

    // Only the three clickable views have listeners to detach. The other target fields are simply
    // nulled above.
    subscribeManageViewRef.setOnClickListener(null);
    subscribeManageViewRef = null;
    secondUserSetUpOKViewRef.setOnClickListener(null);
    secondUserSetUpOKViewRef = null;
    subscribeProductSearchViewRef.setOnClickListener(null);
    subscribeProductSearchViewRef = null;
  }
}
