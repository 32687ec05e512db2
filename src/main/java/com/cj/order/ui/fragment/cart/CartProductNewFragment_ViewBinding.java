/*
 * Binds CartProductNewFragment to sixteen views of its layout: a select-all checkbox, several text
 * labels, two buttons, layout containers, a tab strip, a list and a few plain views. Three of them
 * also get debounced click listeners. The checkbox calls onCheckBoxClick, while btn_manage_delete
 * and btn_purcharse both call onViewClick with the tapped view. The three clicked views are kept
 * so that unbind, which may run once, can remove their listeners after nulling the sixteen target
 * fields.
 */
package com.cj.order.ui.fragment.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;
import com.google.android.material.tabs.TabLayout;

public class CartProductNewFragment_ViewBinding implements Unbinder {
  private CartProductNewFragment target;

  private View view7f090285;

  private View view7f090102;

  private View view7f090127;

  public CartProductNewFragment_ViewBinding(final CartProductNewFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast to CheckBox for the field, and stored uncast in view7f090285 so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.checkbox_product_all, "field 'checkbox_product_all' and method 'onCheckBoxClick'");
    target.checkbox_product_all = Utils.castView(view, R.id.checkbox_product_all, "field 'checkbox_product_all'", CheckBox.class);
    view7f090285 = view;
    // Because this is an OnClickListener, the checkbox has already toggled when onCheckBoxClick
    // runs, and setChecked calls from code do not invoke it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClick();
      }
    });
    target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
    target.selectedSku = Utils.findRequiredViewAsType(source, R.id.selectedSku, "field 'selectedSku'", TextView.class);
    target.tv_tips_count = Utils.findRequiredViewAsType(source, R.id.tv_tips_count, "field 'tv_tips_count'", TextView.class);
    target.tv_tips_delete = Utils.findRequiredViewAsType(source, R.id.tv_tips_delete, "field 'tv_tips_delete'", TextView.class);
    // img_note_close and closeImgView are bound as fields only; no listener is installed on them
    // in this binding.
    target.img_note_close = Utils.findRequiredViewAsType(source, R.id.img_note_close, "field 'img_note_close'", ImageView.class);
    // btn_manage_delete and btn_purcharse share onViewClick, so the handler distinguishes delete
    // from purchase only through p0.
    view = Utils.findRequiredView(source, R.id.btn_manage_delete, "field 'btn_manage_delete' and method 'onViewClick'");
    target.btn_manage_delete = Utils.castView(view, R.id.btn_manage_delete, "field 'btn_manage_delete'", Button.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purcharse, "field 'btn_purcharse' and method 'onViewClick'");
    target.btn_purcharse = Utils.castView(view, R.id.btn_purcharse, "field 'btn_purcharse'", Button.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llay_product_amount = Utils.findRequiredViewAsType(source, R.id.llay_product_amount, "field 'llay_product_amount'", LinearLayout.class);
    // cst_lay_note is required to be a LinearLayout here. If the layout declares another type at
    // that id, the cast check throws during construction.
    target.cst_lay_note = Utils.findRequiredViewAsType(source, R.id.cst_lay_note, "field 'cst_lay_note'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // addResultLayout and noTabView are typed as plain View, so no cast check applies and only
    // their presence is required.
    target.addResultLayout = Utils.findRequiredView(source, R.id.addResultLayout, "field 'addResultLayout'");
    target.noTabView = Utils.findRequiredView(source, R.id.noTabView, "field 'noTabView'");
    target.closeImgView = Utils.findRequiredViewAsType(source, R.id.closeImgView, "field 'closeImgView'", ImageView.class);
    // tab_list is a RecyclerView; this binding only assigns it, and any adapter or layout manager
    // must be set elsewhere before it shows items.
    target.tab_list = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tab_list'", RecyclerView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
  }

  @Override
  public void unbind() {
    CartProductNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws at the check above instead of running this
    // clearing a second time.
    this.target = null;

    target.checkbox_product_all = null;
    target.tv_product_amount = null;
    target.selectedSku = null;
    target.tv_tips_count = null;
    target.tv_tips_delete = null;
    target.img_note_close = null;
    target.btn_manage_delete = null;
    target.btn_purcharse = null;
    target.llay_product_amount = null;
    target.cst_lay_note = null;
    target.tabLayout = null;
    target.addResultLayout = null;
    target.noTabView = null;
    target.closeImgView = null;
    target.tab_list = null;
    target.tv_create = null;

    // Each anonymous listener holds the final target captured in the constructor. Clearing all
    // three releases the fragment even if the views are still attached.
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
