/*
 * Binds TicketActivity's layout. Eight views are assigned to the activity's fields: six are cast
 * to EditText, ImageView, RecyclerView or TextView, and two, selectLayout and outOfWeightView,
 * stay plain View. searchView forwards debounced clicks to goSearch. Only searchView is kept
 * privately, so unbind can remove its listener after nulling the eight fields. unbind throws on a
 * second call.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  private View searchView;

  /**
   * The lookups below need the content layout already set on the window, since they search from
   * its decor view.
   */
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketActivity_ViewBinding(final TicketActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes these calls throw IllegalStateException,
    // naming the field from the description string.
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
    // findRequiredView does no cast, so the activity field must accept a plain View here.
    target.selectLayout = Utils.findRequiredView(source, R.id.selectLayout, "field 'selectLayout'");
    target.filters = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filters'", RecyclerView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.outOfWeightView = Utils.findRequiredView(source, R.id.outOfWeightView, "field 'outOfWeightView'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    View view;
    // searchView has no field on the activity; it is stored only here so its listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.searchView, "method 'goSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
  }

  @Override
  public void unbind() {
    TicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException from the check
    // above.
    this.target = null;

    target.searchInputView = null;
    target.clearTextImageView = null;
    target.iv_change = null;
    target.selectLayout = null;
    target.filters = null;
    target.iv_type = null;
    target.outOfWeightView = null;
    target.titleView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
