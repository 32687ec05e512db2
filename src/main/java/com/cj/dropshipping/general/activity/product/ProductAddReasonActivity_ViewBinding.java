/*
 * Binds a product reason form's views into the activity and clears them in unbind. These are the
 * product image, the name, the comment input with two count texts, a rating bar and a submit text.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductAddReasonActivity_ViewBinding implements Unbinder {
  private ProductAddReasonActivity target;

  public ProductAddReasonActivity_ViewBinding(ProductAddReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductAddReasonActivity_ViewBinding(ProductAddReasonActivity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Some field names differ from their ids: nameView comes from R.id.name, inputView from
    // R.id.commentInputView and ratingBarView from R.id.commentRatingBarView. The quoted text uses
    // the field name.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.commentInputView, "field 'inputView'", EditText.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submitView, "field 'submitView'", TextView.class);
    target.inputCountView = Utils.findRequiredViewAsType(source, R.id.inputCountView, "field 'inputCountView'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    // The rating bar is checked by type, so a view of another class under that id makes
    // construction throw.
    target.ratingBarView = Utils.findRequiredViewAsType(source, R.id.commentRatingBarView, "field 'ratingBarView'", RatingBar.class);
  }

  @Override
  public void unbind() {
    ProductAddReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a second unbind throw at the guard.
    this.target = null;

    target.iv = null;
    target.nameView = null;
    target.inputView = null;
    target.submitView = null;
    target.inputCountView = null;
    target.countView = null;
    target.ratingBarView = null;
  }
}
