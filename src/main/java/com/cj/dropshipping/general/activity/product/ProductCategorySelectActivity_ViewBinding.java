/*
 * Wires a category selection screen with a title, search icon, search layout, clear icon and
 * search input. It adds three click handlers: the search icon calls onSearch, searchView calls
 * goSearch and backView calls onBack. The search icon is stored on the activity and also kept
 * here, while the other two clickable views exist only in this binding. unbind sets the activity's
 * fields to null and then removes all three listeners.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductCategorySelectActivity_ViewBinding implements Unbinder {
  private ProductCategorySelectActivity target;

  /**
   * Same view as searchImageView, held here so its listener can be removed after the activity's
   * field has been set to null.
   */
  private View view7f0a0a72;

  private View view7f0a0a7f;

  private View view7f0a0106;

  public ProductCategorySelectActivity_ViewBinding(ProductCategorySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCategorySelectActivity_ViewBinding(final ProductCategorySelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.searchImageView, "field 'searchImageView' and method 'onSearch'");
    target.searchImageView = Utils.castView(view, R.id.searchImageView, "field 'searchImageView'", ImageView.class);
    view7f0a0a72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    // searchView and backView are found without a type check, because only their click handler is
    // bound.
    view = Utils.findRequiredView(source, R.id.searchView, "method 'goSearch'");
    view7f0a0a7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    view7f0a0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ProductCategorySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.searchImageView = null;
    target.searchLayout = null;
    target.clearTextImageView = null;
    target.searchInputView = null;

    // Listeners are removed after the fields are cleared. This works because the views are read
    // from this binding, not from the activity.
    view7f0a0a72.setOnClickListener(null);
    view7f0a0a72 = null;
    view7f0a0a7f.setOnClickListener(null);
    view7f0a0a7f = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
  }
}
