/*
 * Binds the cart screen: eleven views are stored on the activity, and five views get debounced
 * click listeners that forward to the activity's manage, check-all, note-close, move-to-wishlist
 * and delete handlers. The three clicked views that the activity also uses are cast and stored as
 * fields. All five are kept in private fields here so that unbind can remove their listeners after
 * nulling the activity's fields. Unbind may run once; a second call throws.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderZFCartActivity_ViewBinding implements Unbinder {
  private OrderZFCartActivity target;

  /**
   * Holds the same view as act_manage, so that unbind can detach its listener.
   */
  private View manageButton;

  private View checkAllButton;

  private View noteCloseButton;

  private View moveToWishListButton;

  private View deleteButton;

  public OrderZFCartActivity_ViewBinding(OrderZFCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderZFCartActivity_ViewBinding(final OrderZFCartActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.act_manage, "field 'act_manage' and method 'onManagementClick'");
    target.act_manage = Utils.castView(view, R.id.act_manage, "field 'act_manage'", TextView.class);
    manageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagementClick();
      }
    });
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.layout_manage = Utils.findRequiredView(source, R.id.layout_manage, "field 'layout_manage'");
    target.layout_checkout = Utils.findRequiredView(source, R.id.layout_checkout, "field 'layout_checkout'");
    // Although the handler is named for a check change, it is attached as a click listener, so it
    // runs on user taps only; a call to setChecked in code does not invoke it.
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cb_check_all' and method 'onCheckAllCheckChanged'");
    target.cb_check_all = Utils.castView(view, R.id.cb_check_all, "field 'cb_check_all'", CheckBox.class);
    checkAllButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAllCheckChanged();
      }
    });
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    view = Utils.findRequiredView(source, R.id.img_note_close, "field 'img_note_close' and method 'onNoteCloseClick'");
    target.img_note_close = Utils.castView(view, R.id.img_note_close, "field 'img_note_close'", ImageView.class);
    noteCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that receives the clicked view as an argument.
        target.onNoteCloseClick(p0);
      }
    });
    // These buttons and note layouts are bound as fields only; no listener is attached to them
    // here.
    target.btn_inventory = Utils.findRequiredViewAsType(source, R.id.btn_inventory, "field 'btn_inventory'", Button.class);
    target.btn_purcharse = Utils.findRequiredViewAsType(source, R.id.btn_purcharse, "field 'btn_purcharse'", Button.class);
    target.cst_lay_note = Utils.findRequiredViewAsType(source, R.id.cst_lay_note, "field 'cst_lay_note'", ConstraintLayout.class);
    target.cst_lay_zf_inventory = Utils.findRequiredViewAsType(source, R.id.cst_lay_zf_inventory, "field 'cst_lay_zf_inventory'", ConstraintLayout.class);
    // This button and the next are bound for their click handlers only and get no activity field,
    // so the private references are their only handles for unbind.
    view = Utils.findRequiredView(source, R.id.btn_manage_move_to_wishlist, "method 'onMoveToWishListClick'");
    moveToWishListButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveToWishListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_delete, "method 'onManagementDeleteClick'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagementDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderZFCartActivity target = this.target;
    // The target is nulled before its fields are cleared, so a repeated call throws at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_manage = null;
    target.tv_amount = null;
    target.layout_manage = null;
    target.layout_checkout = null;
    target.cb_check_all = null;
    target.spaceView = null;
    target.img_note_close = null;
    target.btn_inventory = null;
    target.btn_purcharse = null;
    target.cst_lay_note = null;
    target.cst_lay_zf_inventory = null;

    // Each of the five button fields was set in the constructor, which would have thrown
    // otherwise, so none is null here.
    manageButton.setOnClickListener(null);
    manageButton = null;
    checkAllButton.setOnClickListener(null);
    checkAllButton = null;
    noteCloseButton.setOnClickListener(null);
    noteCloseButton = null;
    moveToWishListButton.setOnClickListener(null);
    moveToWishListButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
