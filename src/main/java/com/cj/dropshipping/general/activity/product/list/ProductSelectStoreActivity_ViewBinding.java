/*
 * Looks up the store list and its empty-state view by id in the activity's window and assigns them
 * to the activity's fields; unbind nulls them again. No listeners are attached, so unbinding only
 * clears the two fields and the target reference, and calling it twice throws.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductSelectStoreActivity_ViewBinding implements Unbinder {
  private ProductSelectStoreActivity target;

  public ProductSelectStoreActivity_ViewBinding(ProductSelectStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSelectStoreActivity_ViewBinding(ProductSelectStoreActivity target, View source) {
    this.target = target;

    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    // Bound without a requested type, so any widget class may back this id.
    target.appendEmptyView = Utils.findRequiredView(source, R.id.appendEmptyView, "field 'appendEmptyView'");
  }

  @Override
  public void unbind() {
    ProductSelectStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeRecyclerView = null;
    target.appendEmptyView = null;
  }
}
