/*
 * Binds ProductUSFilterActivity's price, inventory and list-count inputs, inventory shortcut
 * labels, category list, and supplier and video labels to the activity's fields through
 * ButterKnife. It also hooks the reset and confirm views to debounced handlers. Fields are filled
 * in the constructor, and unbind clears them and detaches both listeners; it can run once, and a
 * second call throws IllegalStateException.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductUSFilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ProductUSFilterActivity target;

  /**
   * Reset and confirm have no activity field, so these references are the only way unbind can
   * remove their listeners.
   */
  private View resetViewBound;

  private View confirmViewBound;

  /**
   * Looks up views under the window's decor view, which requires the activity's content view to be
   * in place first.
   */
  public ProductUSFilterActivity_ViewBinding(ProductUSFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductUSFilterActivity_ViewBinding(final ProductUSFilterActivity target, View source) {
    this.target = target;

    View view;
    // Any absent id or wrong widget class makes findRequiredViewAsType throw IllegalStateException
    // with the quoted description, leaving the remaining fields unset.
    target.allCategoriesRecycler = Utils.findRequiredViewAsType(source, R.id.allCategoriesRecycler, "field 'allCategoriesRecycler'", RecyclerView.class);
    target.allCategoriesArrow = Utils.findRequiredViewAsType(source, R.id.allCategoriesArrow, "field 'allCategoriesArrow'", ImageView.class);
    target.bottomOperateLayout = Utils.findRequiredViewAsType(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'", LinearLayout.class);
    target.minPrice = Utils.findRequiredViewAsType(source, R.id.minPrice, "field 'minPrice'", EditText.class);
    target.maxPrice = Utils.findRequiredViewAsType(source, R.id.maxPrice, "field 'maxPrice'", EditText.class);
    target.minInventory = Utils.findRequiredViewAsType(source, R.id.minInventory, "field 'minInventory'", EditText.class);
    target.maxInventory = Utils.findRequiredViewAsType(source, R.id.maxInventory, "field 'maxInventory'", EditText.class);
    target.minLists = Utils.findRequiredViewAsType(source, R.id.minLists, "field 'minLists'", EditText.class);
    target.maxLists = Utils.findRequiredViewAsType(source, R.id.maxLists, "field 'maxLists'", EditText.class);
    target.inventory10 = Utils.findRequiredViewAsType(source, R.id.inventory10, "field 'inventory10'", TextView.class);
    target.inventory30 = Utils.findRequiredViewAsType(source, R.id.inventory30, "field 'inventory30'", TextView.class);
    target.inventory50 = Utils.findRequiredViewAsType(source, R.id.inventory50, "field 'inventory50'", TextView.class);
    target.inventory100 = Utils.findRequiredViewAsType(source, R.id.inventory100, "field 'inventory100'", TextView.class);
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.supplierName, "field 'supplierName'", TextView.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TextView.class);
    // Both handlers take no arguments. The debounced listener ignores repeat clicks until the main
    // thread re-enables it.
    view = Utils.findRequiredView(source, R.id.resetView, "method 'onResetSelect'");
    resetViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmView, "method 'onConfirm'");
    confirmViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling this.target first makes unbind single-use.
    ProductUSFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCategoriesRecycler = null;
    target.allCategoriesArrow = null;
    target.bottomOperateLayout = null;
    target.minPrice = null;
    target.maxPrice = null;
    target.minInventory = null;
    target.maxInventory = null;
    target.minLists = null;
    target.maxLists = null;
    target.inventory10 = null;
    target.inventory30 = null;
    target.inventory50 = null;
    target.inventory100 = null;
    target.supplierName = null;
    target.video_view = null;

    // The constructor always sets these references, so neither is null here. Removing the
    // listeners keeps clicks after unbind from reaching the activity.
    resetViewBound.setOnClickListener(null);
    resetViewBound = null;
    confirmViewBound.setOnClickListener(null);
    confirmViewBound = null;
  }
}
