/*
 * Fills the fields of UndeliverOrderDetailActivity with views found by id in its layout. These are
 * mostly TextViews for order, tracking, contact and address text, plus untyped layout and line
 * views and a few typed containers. A single debounced click listener on
 * recipientInformationLayout calls the activity's onEditAddressInfo. unbind clears all the bound
 * fields, removes that listener, and throws if it runs a second time.
 */
package com.cj.order.ui.activity.order.deliver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;

public class UndeliverOrderDetailActivity_ViewBinding implements Unbinder {
  private UndeliverOrderDetailActivity target;

  /**
   * Holds the view that received the click listener, so unbind can detach it.
   */
  private View view7f090741;

  public UndeliverOrderDetailActivity_ViewBinding(UndeliverOrderDetailActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public UndeliverOrderDetailActivity_ViewBinding(final UndeliverOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or if the view found is not the requested
    // class. All of these run before the click listener is attached, so a failure leaves no
    // listener set.
    target.orderNumberView = Utils.findRequiredViewAsType(source, R.id.orderNumberView, "field 'orderNumberView'", TextView.class);
    target.deadlineView = Utils.findRequiredViewAsType(source, R.id.deadlineView, "field 'deadlineView'", TextView.class);
    target.freeView = Utils.findRequiredViewAsType(source, R.id.freeView, "field 'freeView'", TextView.class);
    target.storeOrderNumberView = Utils.findRequiredViewAsType(source, R.id.storeOrderNumberView, "field 'storeOrderNumberView'", TextView.class);
    target.storeLabelView = Utils.findRequiredViewAsType(source, R.id.storeLabelView, "field 'storeLabelView'", TextView.class);
    target.trackNumberView = Utils.findRequiredViewAsType(source, R.id.trackNumberView, "field 'trackNumberView'", TextView.class);
    target.trackNumber2View = Utils.findRequiredViewAsType(source, R.id.trackNumber2View, "field 'trackNumber2View'", TextView.class);
    target.method_name = Utils.findRequiredViewAsType(source, R.id.method_name, "field 'method_name'", TextView.class);
    target.localContactView = Utils.findRequiredViewAsType(source, R.id.localContactView, "field 'localContactView'", TextView.class);
    target.noteLabelView = Utils.findRequiredViewAsType(source, R.id.noteLabelView, "field 'noteLabelView'", TextView.class);
    target.addressDetailView = Utils.findRequiredViewAsType(source, R.id.addressDetailView, "field 'addressDetailView'", TextView.class);
    // These views are fetched without a type and stored as plain Views, so no cast check is
    // applied.
    target.enterAddressEditImageView = Utils.findRequiredView(source, R.id.enterAddressEditImageView, "field 'enterAddressEditImageView'");
    target.freeLayoutView = Utils.findRequiredView(source, R.id.freeLayoutView, "field 'freeLayoutView'");
    target.freeBelowLineView = Utils.findRequiredView(source, R.id.freeBelowLineView, "field 'freeBelowLineView'");
    // ll_fbi_content, iv_fbi_icon and tv_fbi_warning are bound by ids that match their field names
    // exactly.
    target.ll_fbi_content = Utils.findRequiredViewAsType(source, R.id.ll_fbi_content, "field 'll_fbi_content'", LinearLayout.class);
    target.iv_fbi_icon = Utils.findRequiredViewAsType(source, R.id.iv_fbi_icon, "field 'iv_fbi_icon'", ImageView.class);
    target.tv_fbi_warning = Utils.findRequiredViewAsType(source, R.id.tv_fbi_warning, "field 'tv_fbi_warning'", TextView.class);
    target.track2Layout = Utils.findRequiredView(source, R.id.track2Layout, "field 'track2Layout'");
    target.trackTitle = Utils.findRequiredViewAsType(source, R.id.trackTitle, "field 'trackTitle'", TextView.class);
    target.trackLine = Utils.findRequiredView(source, R.id.trackLine, "field 'trackLine'");
    target.pickLayout = Utils.findRequiredView(source, R.id.pickLayout, "field 'pickLayout'");
    target.pickView = Utils.findRequiredViewAsType(source, R.id.pickView, "field 'pickView'", TextView.class);
    target.pickLine = Utils.findRequiredView(source, R.id.pickLine, "field 'pickLine'");
    // recipientInformationLayout is not stored on the activity. It is looked up only to attach the
    // handler.
    view = Utils.findRequiredView(source, R.id.recipientInformationLayout, "method 'onEditAddressInfo'");
    view7f090741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onEditAddressInfo takes no arguments.
        target.onEditAddressInfo();
      }
    });
  }

  @Override
  public void unbind() {
    UndeliverOrderDetailActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity stops referencing the view tree.
    target.orderNumberView = null;
    target.deadlineView = null;
    target.freeView = null;
    target.storeOrderNumberView = null;
    target.storeLabelView = null;
    target.trackNumberView = null;
    target.trackNumber2View = null;
    target.method_name = null;
    target.localContactView = null;
    target.noteLabelView = null;
    target.addressDetailView = null;
    target.enterAddressEditImageView = null;
    target.freeLayoutView = null;
    target.freeBelowLineView = null;
    target.ll_fbi_content = null;
    target.iv_fbi_icon = null;
    target.tv_fbi_warning = null;
    target.track2Layout = null;
    target.trackTitle = null;
    target.trackLine = null;
    target.pickLayout = null;
    target.pickView = null;
    target.pickLine = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f090741.setOnClickListener(null);
    view7f090741 = null;
  }
}
