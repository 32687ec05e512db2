/*
 * Binds ForumFeedbackActivity's feedback EditText and routes debounced taps on the commit button
 * to onCommitClick(). The button is bound for its click only, so btnCommitRef is what unbind()
 * uses to detach it.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumFeedbackActivity_ViewBinding implements Unbinder {
  private ForumFeedbackActivity target;

  private View btnCommitRef;

  public ForumFeedbackActivity_ViewBinding(ForumFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumFeedbackActivity_ViewBinding(final ForumFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    // findRequiredView throws IllegalStateException naming the method in this description if the
    // layout lacks btn_commit.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitClick'");
    btnCommitRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForumFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the EditText has a field on the activity to clear; the button is released through its
    // saved reference below.
    target.et_feedback = null;

    btnCommitRef.setOnClickListener(null);
    btnCommitRef = null;
  }
}
