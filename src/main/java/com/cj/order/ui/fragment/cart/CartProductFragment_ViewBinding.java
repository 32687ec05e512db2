/*
 * Connects CartProductFragment to a select-all checkbox, amount and layout containers, a note
 * close icon and four action buttons in its layout. The checkbox routes to onCheckBoxClick, the
 * note icon to onNoteCloseClick, and all four buttons to onViewClick with the tapped view. Six
 * clicked views are kept in fields only for teardown. unbind may be called once; it nulls the six
 * target fields and then detaches all six listeners.
 */
package com.cj.order.ui.fragment.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;

public class CartProductFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. The null check there depends on this to reject repeated calls.
   */
  private CartProductFragment target;

  private View view7f090285;

  private View view7f0902c5;

  private View view7f0900fd;

  private View view7f090127;

  private View view7f090104;

  private View view7f090102;

  public CartProductFragment_ViewBinding(final CartProductFragment target, View source) {
    this.target = target;

    View view;
    // This is a click listener rather than a checked-change listener. It therefore fires only on
    // taps, and CheckBox toggles its state before the listener runs, so onCheckBoxClick already
    // sees the new checked value. A setChecked call from code does not reach it.
    view = Utils.findRequiredView(source, R.id.checkbox_product_all, "field 'checkbox_product_all' and method 'onCheckBoxClick'");
    target.checkbox_product_all = Utils.castView(view, R.id.checkbox_product_all, "field 'checkbox_product_all'", CheckBox.class);
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClick();
      }
    });
    target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
    target.llay_product_move_delete = Utils.findRequiredViewAsType(source, R.id.llay_product_move_delete, "field 'llay_product_move_delete'", LinearLayout.class);
    target.llay_product_amount = Utils.findRequiredViewAsType(source, R.id.llay_product_amount, "field 'llay_product_amount'", LinearLayout.class);
    // cst_lay_zf_inventory and cst_lay_note must be ConstraintLayout instances at these ids, or
    // the type check throws during construction.
    target.cst_lay_zf_inventory = Utils.findRequiredViewAsType(source, R.id.cst_lay_zf_inventory, "field 'cst_lay_zf_inventory'", ConstraintLayout.class);
    target.cst_lay_note = Utils.findRequiredViewAsType(source, R.id.cst_lay_note, "field 'cst_lay_note'", ConstraintLayout.class);
    // img_note_close gets no field here; onNoteCloseClick receives the icon itself as p0.
    view = Utils.findRequiredView(source, R.id.img_note_close, "method 'onNoteCloseClick'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteCloseClick(p0);
      }
    });
    // btn_inventory, btn_purcharse, btn_manage_move_to_wishlist and btn_manage_delete all call
    // onViewClick. The tapped view in p0 is the only thing that separates the four actions.
    view = Utils.findRequiredView(source, R.id.btn_inventory, "method 'onViewClick'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purcharse, "method 'onViewClick'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_move_to_wishlist, "method 'onViewClick'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_delete, "method 'onViewClick'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is read into a local before the field is cleared, so its view fields can still
    // be nulled below while the binding already counts as spent.
    this.target = null;

    target.checkbox_product_all = null;
    target.tv_product_amount = null;
    target.llay_product_move_delete = null;
    target.llay_product_amount = null;
    target.cst_lay_zf_inventory = null;
    target.cst_lay_note = null;

    // Each listener captures target, so any listener left attached would keep the fragment
    // reachable through its view.
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
