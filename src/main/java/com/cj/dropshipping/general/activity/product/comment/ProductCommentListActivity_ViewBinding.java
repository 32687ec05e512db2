/*
 * Finds three views of the comment list screen in a root view and assigns them to the activity's
 * fields; no click listeners are attached. unbind() nulls those fields and throws if it is called
 * a second time. The one-argument form uses the window's decor view, so the content view must
 * already be set.
 */
package com.cj.dropshipping.general.activity.product.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductCommentListActivity_ViewBinding implements Unbinder {
  private ProductCommentListActivity target;

  public ProductCommentListActivity_ViewBinding(ProductCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCommentListActivity_ViewBinding(ProductCommentListActivity target, View source) {
    this.target = target;

    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    // Kept as a plain View with no cast, so the layout may declare any view type for this id.
    target.emptyCommentLayout = Utils.findRequiredView(source, R.id.emptyCommentLayout, "field 'emptyCommentLayout'");
    target.addFirstCommentView = Utils.findRequiredViewAsType(source, R.id.addFirstCommentView, "field 'addFirstCommentView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCommentListActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind() fails here and changes
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImageView = null;
    target.emptyCommentLayout = null;
    target.addFirstCommentView = null;
  }
}
