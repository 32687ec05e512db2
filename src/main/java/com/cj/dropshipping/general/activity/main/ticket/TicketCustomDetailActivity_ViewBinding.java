/*
 * Binds the views of TicketCustomDetailActivity. The constructor resolves twenty-two ids under the
 * source view and writes each result to an activity field. Three results are cast to RecyclerView,
 * ten to TextView, two to CommonAvatarView, three to ImageView and one to EditText. Three layouts
 * stay plain View. No click listeners are set, so the binding holds only the target reference.
 * unbind nulls that reference and then all twenty-two fields, and it throws if called again.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;

public class TicketCustomDetailActivity_ViewBinding implements Unbinder {
  private TicketCustomDetailActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity has set its content
   * layout; until then, the first required lookup throws IllegalStateException.
   */
  public TicketCustomDetailActivity_ViewBinding(TicketCustomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketCustomDetailActivity_ViewBinding(TicketCustomDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails with IllegalStateException if its id is absent or the
    // found view cannot be cast to the given class. Lookups run top to bottom, so an exception
    // leaves every later field unassigned.
    target.systemLayout = Utils.findRequiredViewAsType(source, R.id.systemLayout, "field 'systemLayout'", RecyclerView.class);
    target.customList = Utils.findRequiredViewAsType(source, R.id.customList, "field 'customList'", RecyclerView.class);
    target.uploadImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.uploadImageRecyclerView, "field 'uploadImageRecyclerView'", RecyclerView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", TextView.class);
    target.ticketTypeView = Utils.findRequiredViewAsType(source, R.id.ticketTypeView, "field 'ticketTypeView'", TextView.class);
    target.ticketSubjectView = Utils.findRequiredViewAsType(source, R.id.ticketSubjectView, "field 'ticketSubjectView'", TextView.class);
    target.messageContentView = Utils.findRequiredViewAsType(source, R.id.messageContentView, "field 'messageContentView'", TextView.class);
    // rightUserHeadImageView and leftUserHeadImageView must be CommonAvatarView instances in the
    // layout, or the cast check throws.
    target.rightUserHeadImageView = Utils.findRequiredViewAsType(source, R.id.rightUserHeadImageView, "field 'rightUserHeadImageView'", CommonAvatarView.class);
    target.subjectIcon = Utils.findRequiredViewAsType(source, R.id.subjectIcon, "field 'subjectIcon'", ImageView.class);
    target.ticketTypeIcon = Utils.findRequiredViewAsType(source, R.id.ticketTypeIcon, "field 'ticketTypeIcon'", ImageView.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.messageIcon, "field 'messageIcon'", ImageView.class);
    // customLayout, replyLayout and yourOrderLayout are fetched without a cast, so their fields
    // must accept a plain View.
    target.customLayout = Utils.findRequiredView(source, R.id.customLayout, "field 'customLayout'");
    target.replyLayout = Utils.findRequiredView(source, R.id.replyLayout, "field 'replyLayout'");
    target.leftUserHeadImageView = Utils.findRequiredViewAsType(source, R.id.leftUserHeadImageView, "field 'leftUserHeadImageView'", CommonAvatarView.class);
    target.dateView2 = Utils.findRequiredViewAsType(source, R.id.dateView2, "field 'dateView2'", TextView.class);
    target.nameLabelView2 = Utils.findRequiredViewAsType(source, R.id.nameLabelView2, "field 'nameLabelView2'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    target.inputCountView = Utils.findRequiredViewAsType(source, R.id.inputCountView, "field 'inputCountView'", TextView.class);
    target.confirmView = Utils.findRequiredViewAsType(source, R.id.confirmView, "field 'confirmView'", TextView.class);
    target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
    target.yourOrderLayout = Utils.findRequiredView(source, R.id.yourOrderLayout, "field 'yourOrderLayout'");
    target.yourOrderView = Utils.findRequiredViewAsType(source, R.id.yourOrderView, "field 'yourOrderView'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketCustomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind fails on the check above instead of
    // repeating the resets.
    this.target = null;

    // These resets mirror the constructor one for one; a field bound above but missed here would
    // keep its view referenced after unbind.
    target.systemLayout = null;
    target.customList = null;
    target.uploadImageRecyclerView = null;
    target.dateView = null;
    target.ticketTypeView = null;
    target.ticketSubjectView = null;
    target.messageContentView = null;
    target.rightUserHeadImageView = null;
    target.subjectIcon = null;
    target.ticketTypeIcon = null;
    target.messageIcon = null;
    target.customLayout = null;
    target.replyLayout = null;
    target.leftUserHeadImageView = null;
    target.dateView2 = null;
    target.nameLabelView2 = null;
    target.messageView = null;
    target.inputCountView = null;
    target.confirmView = null;
    target.messageInputView = null;
    target.yourOrderLayout = null;
    target.yourOrderView = null;
  }
}
