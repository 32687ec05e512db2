/*
 * Gives the collection-selection activity its list, empty-state view and right icon, and calls
 * onRightIconClicked on the activity when the icon is tapped. Apart from the target type, it uses
 * the same ids and steps as the category-selection binding, so both screens' layouts share
 * storeRecyclerView, appendEmptyView and rightImageView. unbind nulls the fields, then detaches
 * the listener held in rightImageViewRef.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductSelectShopifyCollectionActivity_ViewBinding implements Unbinder {
  private ProductSelectShopifyCollectionActivity target;

  private View rightImageViewRef;

  public ProductSelectShopifyCollectionActivity_ViewBinding(ProductSelectShopifyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSelectShopifyCollectionActivity_ViewBinding(final ProductSelectShopifyCollectionActivity target, View source) {
    this.target = target;

    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    target.appendEmptyView = Utils.findRequiredView(source, R.id.appendEmptyView, "field 'appendEmptyView'");
    View view;
    view = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView' and method 'onRightIconClicked'");
    target.rightImageView = Utils.castView(view, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    rightImageViewRef = view;
    // The listener captures the final target, so it keeps a reference to the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductSelectShopifyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeRecyclerView = null;
    target.appendEmptyView = null;
    target.rightImageView = null;

    // rightImageViewRef must still be set here, so unbind depends on the constructor having
    // completed.
    rightImageViewRef.setOnClickListener(null);
    rightImageViewRef = null;
  }
}
