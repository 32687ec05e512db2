/*
 * Fills the comment summary fields of a helper object: counts, average rating, an empty-state
 * layout and the fields of one shown user comment. There is no decor-view constructor, so the
 * caller must pass a root that contains every listed id. No click handlers are bound, so unbind()
 * only has to null the eleven fields, and calling it twice throws.
 */
package com.cj.dropshipping.general.activity.product.helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;

public class ProductCommentHelper_ViewBinding implements Unbinder {
  private ProductCommentHelper target;

  /**
   * The caller chooses the root, for example a page or an included section, and it must already be
   * inflated.
   */
  public ProductCommentHelper_ViewBinding(ProductCommentHelper target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view does not match the declared class. This includes the custom CommonAvatarView below.
    target.commentCountView = Utils.findRequiredViewAsType(source, R.id.commentCountView, "field 'commentCountView'", TextView.class);
    target.commentLabelCountView = Utils.findRequiredViewAsType(source, R.id.commentLabelCountView, "field 'commentLabelCountView'", TextView.class);
    target.commentRatingBarView = Utils.findRequiredViewAsType(source, R.id.commentRatingBarView, "field 'commentRatingBarView'", RatingBar.class);
    // This cast requires the view under this id to be a LinearLayout or a subclass of it.
    target.emptyCommentLayout = Utils.findRequiredViewAsType(source, R.id.emptyCommentLayout, "field 'emptyCommentLayout'", LinearLayout.class);
    target.userCommentLayout = Utils.findRequiredViewAsType(source, R.id.userCommentLayout, "field 'userCommentLayout'", LinearLayout.class);
    target.userCommentNameView = Utils.findRequiredViewAsType(source, R.id.userCommentNameView, "field 'userCommentNameView'", TextView.class);
    target.commentUserImageView = Utils.findRequiredViewAsType(source, R.id.commentUserImageView, "field 'commentUserImageView'", CommonAvatarView.class);
    target.userCommentContentView = Utils.findRequiredViewAsType(source, R.id.userCommentContentView, "field 'userCommentContentView'", TextView.class);
    target.userCommentDateView = Utils.findRequiredViewAsType(source, R.id.userCommentDateView, "field 'userCommentDateView'", TextView.class);
    target.userRatingBarView = Utils.findRequiredViewAsType(source, R.id.userRatingBarView, "field 'userRatingBarView'", RatingBar.class);
    target.checkAllCommentView = Utils.findRequiredViewAsType(source, R.id.checkAllCommentView, "field 'checkAllCommentView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCommentHelper target = this.target;
    // Clearing target first marks the binding as spent, so later calls fail fast here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentCountView = null;
    target.commentLabelCountView = null;
    target.commentRatingBarView = null;
    target.emptyCommentLayout = null;
    target.userCommentLayout = null;
    target.userCommentNameView = null;
    target.commentUserImageView = null;
    target.userCommentContentView = null;
    target.userCommentDateView = null;
    target.userRatingBarView = null;
    target.checkAllCommentView = null;
  }
}
