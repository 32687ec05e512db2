/*
 * Binds TickerReplyActivity. enterView is assigned to the activity as a TextView and also forwards
 * debounced clicks to onReply. messageInputView, inputMessageWarmView and uploadImageRecyclerView
 * are found and cast onto their fields. unbind, allowed once, nulls the four fields and then
 * removes the click listener through the private enterView reference.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class TickerReplyActivity_ViewBinding implements Unbinder {
  private TickerReplyActivity target;

  private View enterView;

  /**
   * The single-argument form searches the window's decor view, so the content layout must be set
   * first.
   */
  public TickerReplyActivity_ViewBinding(TickerReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TickerReplyActivity_ViewBinding(final TickerReplyActivity target, View source) {
    this.target = target;

    View view;
    // castView throws IllegalStateException if this view is not a TextView. The private field
    // keeps the same object, so unbind can clear its listener after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onReply'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
    target.inputMessageWarmView = Utils.findRequiredViewAsType(source, R.id.inputMessageWarmView, "field 'inputMessageWarmView'", TextView.class);
    target.uploadImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.uploadImageRecyclerView, "field 'uploadImageRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TickerReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.enterView = null;
    target.messageInputView = null;
    target.inputMessageWarmView = null;
    target.uploadImageRecyclerView = null;

    enterView.setOnClickListener(null);
    enterView = null;
  }
}
