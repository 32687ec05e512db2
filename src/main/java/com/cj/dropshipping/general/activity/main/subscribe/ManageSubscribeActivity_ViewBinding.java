/*
 * Binds the subscription-management activity's buttons and title into its fields and sends taps to
 * its handlers. cancelSubscribeView and confirmSubscribeView share a single handler, which gets
 * the tapped view as its argument. doneView and backView each have a handler of their own. unbind
 * nulls the four target fields, then detaches every listener through the references this object
 * keeps.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ManageSubscribeActivity_ViewBinding implements Unbinder {
  private ManageSubscribeActivity target;

  private View cancelSubscribeViewRef;
  private View confirmSubscribeViewRef;
  private View doneViewRef;
  private View backViewRef;

  public ManageSubscribeActivity_ViewBinding(ManageSubscribeActivity target) {
    // Looks up ids under the decor view, so the content view must be in place or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ManageSubscribeActivity_ViewBinding(final ManageSubscribeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelSubscribeView, "field 'cancelSubscribeView' and method 'onChangeSubscribeStatus'");
    target.cancelSubscribeView = Utils.castView(view, R.id.cancelSubscribeView, "field 'cancelSubscribeView'", TextView.class);
    cancelSubscribeViewRef = view;
    // Both subscribe buttons call onChangeSubscribeStatus(p0). p0 is whichever of the two views
    // was tapped, so that argument is how the handler receives the tapped button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSubscribeStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmSubscribeView, "field 'confirmSubscribeView' and method 'onChangeSubscribeStatus'");
    target.confirmSubscribeView = Utils.castView(view, R.id.confirmSubscribeView, "field 'confirmSubscribeView'", TextView.class);
    confirmSubscribeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSubscribeStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneView, "field 'doneView' and method 'onDone'");
    target.doneView = Utils.castView(view, R.id.doneView, "field 'doneView'", TextView.class);
    doneViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    // titleView is only assigned and gets no click handling.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // backView is held only in backViewRef, which unbind needs in order to remove its listener.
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
    ManageSubscribeActivity target = this.target;
    // target is cleared before the view fields are, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelSubscribeView = null;
    target.confirmSubscribeView = null;
    target.doneView = null;
    target.titleView = null;

    // Detaching the listeners drops their captured reference to the activity.
    cancelSubscribeViewRef.setOnClickListener(null);
    cancelSubscribeViewRef = null;
    confirmSubscribeViewRef.setOnClickListener(null);
    confirmSubscribeViewRef = null;
    doneViewRef.setOnClickListener(null);
    doneViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
