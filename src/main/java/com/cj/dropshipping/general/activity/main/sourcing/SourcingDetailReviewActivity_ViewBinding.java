/*
 * Binds the review form's views to the activity's fields: product image and name, two rating bars,
 * reason picker, comment input and counters. Taps on the submit view go to onSubmit, and
 * submitView is the only view given a click handler. unbind clears every field and then that
 * handler, and throws if called twice.
 */
package com.cj.dropshipping.general.activity.main.sourcing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SourcingDetailReviewActivity_ViewBinding implements Unbinder {

  private SourcingDetailReviewActivity target;

  /**
   * Kept apart from target's submitView field so unbind can still detach the listener after the
   * activity's fields are nulled.
   */
  private View submitClickView;

  public SourcingDetailReviewActivity_ViewBinding(SourcingDetailReviewActivity target) {
    // The decor view is the lookup root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public SourcingDetailReviewActivity_ViewBinding(final SourcingDetailReviewActivity target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Several fields use ids with other names: nameView uses R.id.name, ratingBarView uses
    // R.id.commentRatingBarView, scoreView uses R.id.score and inputView uses
    // R.id.commentInputView. Keep these pairs in step when renaming.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.ratingBarView = Utils.findRequiredViewAsType(source, R.id.commentRatingBarView, "field 'ratingBarView'", RatingBar.class);
    // scoreView is typed as a RatingBar, so the view with id score must be one or the lookup
    // throws.
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreView'", RatingBar.class);
    target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.reasonTextView, "field 'reasonTextView'", TextView.class);
    target.reasonView = Utils.findRequiredViewAsType(source, R.id.reasonView, "field 'reasonView'", TextView.class);
    target.reasonSelectLayout = Utils.findRequiredViewAsType(source, R.id.reasonSelectLayout, "field 'reasonSelectLayout'", LinearLayout.class);
    // Cast to LinearLayout, so the layout element for this id must be one.
    target.messageCountView = Utils.findRequiredViewAsType(source, R.id.messageCountView, "field 'messageCountView'", LinearLayout.class);
    target.addCommentLayout = Utils.findRequiredViewAsType(source, R.id.addCommentLayout, "field 'addCommentLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.commentInputView, "field 'inputView'", EditText.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", RelativeLayout.class);
    target.inputCountView = Utils.findRequiredViewAsType(source, R.id.inputCountView, "field 'inputCountView'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.submitView, "field 'submitView' and method 'onSubmit'");
    target.submitView = Utils.castView(view, R.id.submitView, "field 'submitView'", TextView.class);
    submitClickView = view;
    // The debounced listener submits only once on a fast double tap; it captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SourcingDetailReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.iv = null;
    target.nameView = null;
    target.ratingBarView = null;
    target.scoreView = null;
    target.reasonTextView = null;
    target.reasonView = null;
    target.reasonSelectLayout = null;
    target.messageCountView = null;
    target.addCommentLayout = null;
    target.commentLayout = null;
    target.inputView = null;
    target.reasonLayout = null;
    target.inputCountView = null;
    target.countView = null;
    target.submitView = null;

    // The listener holds the activity, so it is removed to stop the submit view keeping the
    // activity reachable.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
