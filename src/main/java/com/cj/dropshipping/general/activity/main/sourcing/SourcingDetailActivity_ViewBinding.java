/*
 * Binds the sourcing detail screen's views to the activity's fields: the status text and icon,
 * failure reason, comment rating, detail and similar-product lists, and the ticket and product
 * status blocks. It also makes the product detail block clickable so that it calls
 * goProductDetail. Only that one view gets a listener; the rest are plain field assignments.
 * unbind nulls every field, removes the listener and may be called only once.
 */
package com.cj.dropshipping.general.activity.main.sourcing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SourcingDetailActivity_ViewBinding implements Unbinder {

  private SourcingDetailActivity target;

  /**
   * Holds the clickable view apart from target so unbind can clear its listener after target's
   * field is already null.
   */
  private View productDetailLayoutClickView;

  public SourcingDetailActivity_ViewBinding(SourcingDetailActivity target) {
    // Uses the decor view as the root; call this only after the layout has been placed in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SourcingDetailActivity_ViewBinding(final SourcingDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view is of another class.
    target.sourcingStatusView = Utils.findRequiredViewAsType(source, R.id.sourcingStatusView, "field 'sourcingStatusView'", TextView.class);
    target.failedReasonView = Utils.findRequiredViewAsType(source, R.id.failedReasonView, "field 'failedReasonView'", TextView.class);
    target.statusIconView = Utils.findRequiredViewAsType(source, R.id.statusIconView, "field 'statusIconView'", ImageView.class);
    // The message names both the field and goProductDetail, so a missing id points at both
    // bindings.
    View view = Utils.findRequiredView(source, R.id.productDetailLayout, "field 'productDetailLayout' and method 'goProductDetail'");
    // Assigned without a cast, so the field accepts whatever view type the layout uses for this
    // id.
    target.productDetailLayout = view;
    productDetailLayoutClickView = view;
    // A second tap that arrives before the debouncing listener re-enables is dropped, so one
    // double tap does not call goProductDetail twice; the listener captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProductDetail();
      }
    });
    // commentLayout, failedReasonLayout, belowStatusLineView and btmView are bound as plain Views,
    // with no type check.
    target.commentLayout = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout'");
    target.commentRatingBarView = Utils.findRequiredViewAsType(source, R.id.commentRatingBarView, "field 'commentRatingBarView'", RatingBar.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
    target.failedReasonLayout = Utils.findRequiredView(source, R.id.failedReasonLayout, "field 'failedReasonLayout'");
    target.belowStatusLineView = Utils.findRequiredView(source, R.id.belowStatusLineView, "field 'belowStatusLineView'");
    target.detailContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailContentRecyclerView, "field 'detailContentRecyclerView'", RecyclerView.class);
    target.appendLabelView = Utils.findRequiredViewAsType(source, R.id.appendLabelView, "field 'appendLabelView'", TextView.class);
    target.detailImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailImagesRecyclerView, "field 'detailImagesRecyclerView'", RecyclerView.class);
    target.productStatusLayout = Utils.findRequiredViewAsType(source, R.id.productStatusLayout, "field 'productStatusLayout'", ConstraintLayout.class);
    target.productStatusView = Utils.findRequiredViewAsType(source, R.id.productStatusView, "field 'productStatusView'", TextView.class);
    target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.ticketLayout, "field 'ticketLayout'", LinearLayout.class);
    target.ticketStatusView = Utils.findRequiredViewAsType(source, R.id.ticketStatusView, "field 'ticketStatusView'", TextView.class);
    target.alikeLayout = Utils.findRequiredViewAsType(source, R.id.alikeLayout, "field 'alikeLayout'", LinearLayout.class);
    target.alikeProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.alikeProductsRecyclerView, "field 'alikeProductsRecyclerView'", RecyclerView.class);
    target.alikeImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.alikeImagesRecyclerView, "field 'alikeImagesRecyclerView'", RecyclerView.class);
    target.sourceName = Utils.findRequiredViewAsType(source, R.id.sourceName, "field 'sourceName'", TextView.class);
    target.btmView = Utils.findRequiredView(source, R.id.btmView, "field 'btmView'");
  }

  @Override
  public void unbind() {
    SourcingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into the exception above.
    this.target = null;

    target.sourcingStatusView = null;
    target.failedReasonView = null;
    target.statusIconView = null;
    target.productDetailLayout = null;
    target.commentLayout = null;
    target.commentRatingBarView = null;
    target.contentView = null;
    target.failedReasonLayout = null;
    target.belowStatusLineView = null;
    target.detailContentRecyclerView = null;
    target.appendLabelView = null;
    target.detailImagesRecyclerView = null;
    target.productStatusLayout = null;
    target.productStatusView = null;
    target.ticketLayout = null;
    target.ticketStatusView = null;
    target.alikeLayout = null;
    target.alikeProductsRecyclerView = null;
    target.alikeImagesRecyclerView = null;
    target.sourceName = null;
    target.btmView = null;

    // The listener captures the activity, so it is detached to stop the view keeping the activity
    // alive once the bindings are cleared.
    productDetailLayoutClickView.setOnClickListener(null);
    productDetailLayoutClickView = null;
  }
}
