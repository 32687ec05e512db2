/*
 * Binds AddTicketActivity. Eight views are found and cast onto its fields, and
 * selectTicketTypeLayout gets a debounced click listener that calls selectTicketType. That layout
 * is held only in this binding, not on the activity, so unbind can detach the listener after
 * nulling the eight fields. unbind works once: target is cleared first, so a second call throws.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AddTicketActivity_ViewBinding implements Unbinder {
  private AddTicketActivity target;

  private View selectTicketTypeLayout;

  /**
   * Resolves views from the window's decor view; call it only after the layout is set.
   */
  public AddTicketActivity_ViewBinding(AddTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTicketActivity_ViewBinding(final AddTicketActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view is not the stated
    // type. The description string identifies the field in that message.
    target.enterView = Utils.findRequiredViewAsType(source, R.id.enterView, "field 'enterView'", TextView.class);
    target.selectTypeLabelView = Utils.findRequiredViewAsType(source, R.id.selectTypeLabelView, "field 'selectTypeLabelView'", TextView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.messageInputView = Utils.findRequiredViewAsType(source, R.id.messageInputView, "field 'messageInputView'", EditText.class);
    target.expectInputView = Utils.findRequiredViewAsType(source, R.id.expectInputView, "field 'expectInputView'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.uploadImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.uploadImageRecyclerView, "field 'uploadImageRecyclerView'", RecyclerView.class);
    target.formRecycler = Utils.findRequiredViewAsType(source, R.id.formRecycler, "field 'formRecycler'", RecyclerView.class);
    View view;
    // Looked up without a cast, because only setOnClickListener, which every View has, is needed.
    view = Utils.findRequiredView(source, R.id.selectTicketTypeLayout, "method 'selectTicketType'");
    selectTicketTypeLayout = view;
    // Clicks arriving before the debouncing listener re-enables itself on the main thread are
    // dropped, so a rapid double tap runs selectTicketType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTicketType();
      }
    });
  }

  @Override
  public void unbind() {
    AddTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterView = null;
    target.selectTypeLabelView = null;
    target.normalContentView = null;
    target.messageInputView = null;
    target.expectInputView = null;
    target.recyclerView = null;
    target.uploadImageRecyclerView = null;
    target.formRecycler = null;

    // Detaching the listener removes the view's path back to the activity through the anonymous
    // class.
    selectTicketTypeLayout.setOnClickListener(null);
    selectTicketTypeLayout = null;
  }
}
