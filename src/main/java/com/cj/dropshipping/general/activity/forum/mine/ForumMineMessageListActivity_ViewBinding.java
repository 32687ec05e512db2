/*
 * Connects ForumMineMessageListActivity to two TextViews in its layout and routes debounced taps
 * on the mark-all-read view to target.markAllMessageReadStatus(). The constructor looks the views
 * up and stores them in the activity's fields. unbind() reverses that work by nulling the fields
 * and detaching the listener, and it may be called only once.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumMineMessageListActivity_ViewBinding implements Unbinder {
  private ForumMineMessageListActivity target;

  /**
   * Held apart from the activity's field so unbind() can still reach the clicked view to detach
   * its listener after that field is nulled.
   */
  private View markAllMessageReadStatusViewRef;

  public ForumMineMessageListActivity_ViewBinding(ForumMineMessageListActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ForumMineMessageListActivity_ViewBinding(final ForumMineMessageListActivity target,
      View source) {
    this.target = target;

    View view;
    target.messageCountView = Utils.findRequiredViewAsType(source, R.id.messageCountView, "field 'messageCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.markAllMessageReadStatusView, "field 'markAllMessageReadStatusView' and method 'markAllMessageReadStatus'");
    target.markAllMessageReadStatusView = Utils.castView(view, R.id.markAllMessageReadStatusView, "field 'markAllMessageReadStatusView'", TextView.class);
    markAllMessageReadStatusViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markAllMessageReadStatus();
      }
    });
  }

  @Override
  public void unbind() {
    ForumMineMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageCountView = null;
    target.markAllMessageReadStatusView = null;

    markAllMessageReadStatusViewRef.setOnClickListener(null);
    markAllMessageReadStatusViewRef = null;
  }
}
