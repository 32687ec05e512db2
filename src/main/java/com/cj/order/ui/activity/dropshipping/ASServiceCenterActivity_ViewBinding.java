/*
 * Finds the views of an ASServiceCenterActivity layout by id and stores them in the activity's
 * fields, using ButterKnife's Utils lookups. It also attaches DebouncingOnClickListener handlers
 * to four views, and all four forward to the activity's single onViewClicked method. The views
 * that receive listeners are kept in this object so that unbind can detach those listeners later.
 * Each required lookup throws if its id is absent from the source view. unbind works only once.
 */
package com.cj.order.ui.activity.dropshipping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;

public class ASServiceCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets this to null, so it also marks the
   * binding as already cleared.
   */
  private ASServiceCenterActivity target;

  /**
   * This and the three view fields below are kept only so that unbind can remove the click
   * listeners set on those views.
   */
  private View view7f090709;

  private View view7f090479;

  private View view7f090721;

  private View view7f090722;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public ASServiceCenterActivity_ViewBinding(ASServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ASServiceCenterActivity_ViewBinding(final ASServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing, and it names
    // both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.titleView, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titleView, "field 'titleView'", TextView.class);
    view7f090709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers call the same method, so onViewClicked must tell the views apart
        // through the View it receives as p0.
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.asServiceIV = Utils.findRequiredViewAsType(source, R.id.asServiceIV, "field 'asServiceIV'", ImageView.class);
    target.undeliverIV = Utils.findRequiredViewAsType(source, R.id.undeliverIV, "field 'undeliverIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coverGreyView, "field 'coverGreyView' and method 'onViewClicked'");
    target.coverGreyView = view;
    view7f090479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", LinearLayout.class);
    // asServiceLayout and undeliverLayout have no field on the activity. They are looked up only
    // so a click handler can be attached to them.
    view = Utils.findRequiredView(source, R.id.asServiceLayout, "method 'onViewClicked'");
    view7f090721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.undeliverLayout, "method 'onViewClicked'");
    view7f090722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ASServiceCenterActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentLayout = null;
    target.asServiceIV = null;
    target.undeliverIV = null;
    target.coverGreyView = null;
    target.coverLayout = null;

    // Clearing each listener stops these views from keeping the anonymous listeners, which hold a
    // reference to the activity.
    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f090479.setOnClickListener(null);
    view7f090479 = null;
    view7f090721.setOnClickListener(null);
    view7f090721 = null;
    view7f090722.setOnClickListener(null);
    view7f090722 = null;
  }
}
