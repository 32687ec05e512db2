/*
 * Finds the views of the add-comment screen in a root view, stores them in the activity's fields,
 * and sends clicks on the submit and back views to the activity's onSubmitComment and onBack
 * handlers. unbind() undoes all of this and may run only once. The one-argument constructor
 * searches the window's decor view, so it must run after the activity has set its content view.
 */
package com.cj.dropshipping.general.activity.product.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AddProductCommentActivity_ViewBinding implements Unbinder {
  private AddProductCommentActivity target;

  /**
   * Holds the clicked view so unbind() can detach its listener; the activity's own enterView field
   * refers to the same object.
   */
  private View enterClickView;

  private View backClickView;

  public AddProductCommentActivity_ViewBinding(AddProductCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddProductCommentActivity_ViewBinding(final AddProductCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // absent from the root or the view is not of the given type.
    target.commentInputView = Utils.findRequiredViewAsType(source, R.id.commentInputView, "field 'commentInputView'", EditText.class);
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.editImageView, "field 'editImageView'", ImageView.class);
    target.inputCountView = Utils.findRequiredViewAsType(source, R.id.inputCountView, "field 'inputCountView'", TextView.class);
    // enterView needs both a field and a listener, so it is found once as a plain View, then cast
    // for the field, and the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onSubmitComment'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitComment();
      }
    });
    target.commentRatingBarView = Utils.findRequiredViewAsType(source, R.id.commentRatingBarView, "field 'commentRatingBarView'", RatingBar.class);
    // The activity has no field for backView, so backClickView is the only reference this class
    // keeps to it.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    AddProductCommentActivity target = this.target;
    // A second unbind() throws here; target is cleared before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentInputView = null;
    target.editImageView = null;
    target.inputCountView = null;
    target.enterView = null;
    target.commentRatingBarView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    enterClickView.setOnClickListener(null);
    enterClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
