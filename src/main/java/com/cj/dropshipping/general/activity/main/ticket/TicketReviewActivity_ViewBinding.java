/*
 * Binds the ticket review screen, where enterView submits the review, three layouts pick a review
 * level, and messageInputView is bound as a field with no listener. The three level layouts share
 * onPickReviewLevel and pass it the clicked view, so that method tells the levels apart by which
 * view it receives. unbind may run once; it nulls the fields and detaches the four click
 * listeners.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class TicketReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; a null value makes a repeated unbind throw.
   */
  private TicketReviewActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View view2131362002;

  private View view2131362347;

  private View view2131362349;

  private View view2131362350;

  public TicketReviewActivity_ViewBinding(TicketReviewActivity target) {
    // Searches the activity's decor view, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TicketReviewActivity_ViewBinding(final TicketReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when enterView is missing, and the description
    // names both the field and the method for that message.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onSubmitReview'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    view2131362002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.onGoodLayout, "field 'onGoodLayout' and method 'onPickReviewLevel'");
    target.onGoodLayout = Utils.castView(view, R.id.onGoodLayout, "field 'onGoodLayout'", LinearLayout.class);
    view2131362347 = view;
    // Passes the clicked view p0 through, unlike the onSubmitReview handler, which takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickReviewLevel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onAverageLayout, "field 'onAverageLayout' and method 'onPickReviewLevel'");
    target.onAverageLayout = Utils.castView(view, R.id.onAverageLayout, "field 'onAverageLayout'", LinearLayout.class);
    view2131362349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickReviewLevel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onPoorLayout, "field 'onPoorLayout' and method 'onPickReviewLevel'");
    target.onPoorLayout = Utils.castView(view, R.id.onPoorLayout, "field 'onPoorLayout'", LinearLayout.class);
    view2131362350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickReviewLevel(p0);
      }
    });
    target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
  }

  @Override
  public void unbind() {
    TicketReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterView = null;
    target.onGoodLayout = null;
    target.onAverageLayout = null;
    target.onPoorLayout = null;
    target.messageInputView = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    view2131362002.setOnClickListener(null);
    view2131362002 = null;
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
    view2131362349.setOnClickListener(null);
    view2131362349 = null;
    view2131362350.setOnClickListener(null);
    view2131362350 = null;
  }
}
