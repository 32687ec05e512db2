/*
 * Assigns the views of an OrderTrackActivity layout to its fields. These are two RecyclerViews,
 * three HorizontalScrollViews, one RelativeLayout and two views fetched without a type. It
 * registers no click handling. unbind sets every one of those fields back to null and throws if it
 * is called a second time.
 */
package com.cj.order.ui.activity.order;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.order.R;

public class OrderTrackActivity_ViewBinding implements Unbinder {
  private OrderTrackActivity target;

  public OrderTrackActivity_ViewBinding(OrderTrackActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTrackActivity_ViewBinding(OrderTrackActivity target, View source) {
    this.target = target;

    // Every typed lookup throws if the id is missing or if the view found has a different class,
    // so a layout change can fail when the binding is built.
    target.trackRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.trackRightRecyclerView, "field 'trackRightRecyclerView'", RecyclerView.class);
    target.trackLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.trackLeftRecyclerView, "field 'trackLeftRecyclerView'", RecyclerView.class);
    target.pScrollView = Utils.findRequiredViewAsType(source, R.id.pScrollView, "field 'pScrollView'", HorizontalScrollView.class);
    target.totalScrollView = Utils.findRequiredViewAsType(source, R.id.totalScrollView, "field 'totalScrollView'", HorizontalScrollView.class);
    target.headScrollView = Utils.findRequiredViewAsType(source, R.id.headScrollView, "field 'headScrollView'", HorizontalScrollView.class);
    // benchView and arrowImageView are fetched as plain Views. Whatever the layout holds under
    // these ids is accepted without a cast check here.
    target.benchView = Utils.findRequiredView(source, R.id.benchView, "field 'benchView'");
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'totalLayout'", RelativeLayout.class);
    target.arrowImageView = Utils.findRequiredView(source, R.id.arrowImageView, "field 'arrowImageView'");
  }

  @Override
  public void unbind() {
    OrderTrackActivity target = this.target;
    // Throws on a repeated unbind instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackRightRecyclerView = null;
    target.trackLeftRecyclerView = null;
    target.pScrollView = null;
    target.totalScrollView = null;
    target.headScrollView = null;
    target.benchView = null;
    target.totalLayout = null;
    target.arrowImageView = null;
  }
}
