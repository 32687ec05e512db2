/*
 * Binds the category list, its empty-state view and a right-hand icon to the activity, and
 * forwards icon taps to onRightIconClicked through a debouncing listener. The icon view is also
 * kept in rightImageViewRef so unbind can remove that listener after nulling the activity's three
 * fields. unbind throws if the bindings were already cleared.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductSelectCategoryActivity_ViewBinding implements Unbinder {
  private ProductSelectCategoryActivity target;

  private View rightImageViewRef;

  public ProductSelectCategoryActivity_ViewBinding(ProductSelectCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSelectCategoryActivity_ViewBinding(final ProductSelectCategoryActivity target, View source) {
    this.target = target;

    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    // Bound without a type, so the activity's field receives whatever view class the layout uses.
    target.appendEmptyView = Utils.findRequiredView(source, R.id.appendEmptyView, "field 'appendEmptyView'");
    View view;
    // This lookup throws if the layout lacks the rightImageView id, so every layout used with this
    // activity needs the icon.
    view = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView' and method 'onRightIconClicked'");
    target.rightImageView = Utils.castView(view, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    rightImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductSelectCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeRecyclerView = null;
    target.appendEmptyView = null;
    target.rightImageView = null;

    rightImageViewRef.setOnClickListener(null);
    rightImageViewRef = null;
  }
}
