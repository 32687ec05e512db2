/*
 * Binds a comment reply screen into the activity: the input box, its count text, icons,
 * empty-state views and two layouts. Clicks on the send view go to onViewClicked, which receives
 * the clicked view as its argument. unbind sets those fields to null and detaches the listener.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductCommentReplyActivity_ViewBinding implements Unbinder {
  private ProductCommentReplyActivity target;

  /**
   * Send view, held only so that unbind can clear its listener.
   */
  private View view7f0a0e55;

  public ProductCommentReplyActivity_ViewBinding(ProductCommentReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCommentReplyActivity_ViewBinding(final ProductCommentReplyActivity target,
      View source) {
    this.target = target;

    View view;
    // inputEdit is read from R.id.edit_input; the field and id names differ, and the quoted text
    // names the field.
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'inputEdit'", EditText.class);
    target.inputCountView = Utils.findRequiredViewAsType(source, R.id.inputCountView, "field 'inputCountView'", TextView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'emptyImageView'", ImageView.class);
    target.emptyAddNowView = Utils.findRequiredViewAsType(source, R.id.emptyAddNowView, "field 'emptyAddNowView'", TextView.class);
    target.messageCountView = Utils.findRequiredViewAsType(source, R.id.messageCountView, "field 'messageCountView'", LinearLayout.class);
    target.layout_input = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layout_input'", LinearLayout.class);
    // The send view is bound by method only, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view7f0a0e55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which can only be tv_send, since no other view gets this
        // listener here.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductCommentReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEdit = null;
    target.inputCountView = null;
    target.rightImageView = null;
    target.emptyImageView = null;
    target.emptyAddNowView = null;
    target.messageCountView = null;
    target.layout_input = null;

    // Detaching the listener releases the anonymous class's reference to target.
    view7f0a0e55.setOnClickListener(null);
    view7f0a0e55 = null;
  }
}
