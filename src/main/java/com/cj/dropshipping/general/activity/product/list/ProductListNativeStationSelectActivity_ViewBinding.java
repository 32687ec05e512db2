/*
 * Fills three fields of ProductListNativeStationSelectActivity from its view tree by id and clears
 * them in unbind(); no click listeners are wired here, so no extra view references are kept.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The ButterKnife binding of ProductListNativeStationSelectActivity (not in the sources): its
 * refresh layout, the station list and the enter button (its click is set by the screen).
 */
public class ProductListNativeStationSelectActivity_ViewBinding implements Unbinder {
  private ProductListNativeStationSelectActivity target;

  /**
   * The decor view is the search root, so this must run after the activity's content view is set,
   * or the required lookups throw.
   */
  public ProductListNativeStationSelectActivity_ViewBinding(ProductListNativeStationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductListNativeStationSelectActivity_ViewBinding(ProductListNativeStationSelectActivity target, View source) {
    this.target = target;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.enterView = Utils.findRequiredViewAsType(source, R.id.enterView, "field 'enterView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListNativeStationSelectActivity target = this.target;
    // A second unbind() throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.enterView = null;
  }
}
