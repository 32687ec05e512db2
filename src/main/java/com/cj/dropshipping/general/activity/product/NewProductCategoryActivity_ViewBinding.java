/*
 * Binds the two recycler views of a new-product category screen into the activity's fields and
 * sets them to null in unbind; there are no click handlers.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class NewProductCategoryActivity_ViewBinding implements Unbinder {
  private NewProductCategoryActivity target;

  public NewProductCategoryActivity_ViewBinding(NewProductCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lists must exist in source with the RecyclerView type. Otherwise construction throws at
   * the first one that fails.
   */
  public NewProductCategoryActivity_ViewBinding(NewProductCategoryActivity target, View source) {
    this.target = target;

    target.categoryTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryTypeRecyclerView, "field 'categoryTypeRecyclerView'", RecyclerView.class);
    target.typeSortRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeSortRecyclerView, "field 'typeSortRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewProductCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the guard above.
    this.target = null;

    target.categoryTypeRecyclerView = null;
    target.typeSortRecyclerView = null;
  }
}
