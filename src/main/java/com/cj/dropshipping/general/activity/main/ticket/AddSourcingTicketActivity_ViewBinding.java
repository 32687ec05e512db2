/*
 * Looks up ten views in AddSourcingTicketActivity's layout and assigns each, cast to its declared
 * widget type, to the activity's fields. unbind nulls the same ten fields. No click listeners are
 * attached, so the binding holds no views of its own, only the target reference that unbind
 * clears. Calling unbind a second time throws IllegalStateException.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AddSourcingTicketActivity_ViewBinding implements Unbinder {
  private AddSourcingTicketActivity target;

  /**
   * Uses the decor view of the activity's window as the search root, which only finds these ids
   * after the content layout has been set.
   */
  public AddSourcingTicketActivity_ViewBinding(AddSourcingTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSourcingTicketActivity_ViewBinding(AddSourcingTicketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or its view has
    // another type. The fields are filled in this order, so a failure partway leaves the later
    // fields unassigned.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TextView.class);
    target.productIdView = Utils.findRequiredViewAsType(source, R.id.productIdView, "field 'productIdView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.remarkInputView = Utils.findRequiredViewAsType(source, R.id.remarkInputView, "field 'remarkInputView'", EditText.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remarkLayout, "field 'remarkLayout'", LinearLayout.class);
    target.confirmView = Utils.findRequiredViewAsType(source, R.id.confirmView, "field 'confirmView'", TextView.class);
    target.ticketLabelView = Utils.findRequiredViewAsType(source, R.id.ticketLabelView, "field 'ticketLabelView'", TextView.class);
    target.uploadImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.uploadImageRecyclerView, "field 'uploadImageRecyclerView'", RecyclerView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddSourcingTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call hits the check above.
    this.target = null;

    // The fields reset here mirror those set in the constructor; a new binding needs its matching
    // reset added here.
    target.timeView = null;
    target.productIdView = null;
    target.statusView = null;
    target.recyclerView = null;
    target.remarkInputView = null;
    target.remarkLayout = null;
    target.confirmView = null;
    target.ticketLabelView = null;
    target.uploadImageRecyclerView = null;
    target.normalContentView = null;
  }
}
