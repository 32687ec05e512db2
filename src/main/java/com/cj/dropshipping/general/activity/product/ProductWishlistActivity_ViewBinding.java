/*
 * Binds ProductWishlistActivity's views to its fields and wires their taps, mainly to one
 * onViewClicked(View) dispatcher. The constructor finds and casts each required view under a
 * source view. Views with listeners are kept in private reference fields. unbind nulls the
 * activity's fields and detaches the listeners, once only.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductWishlistActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, and that null makes a repeated unbind throw.
   */
  private ProductWishlistActivity target;

  /**
   * Views kept for detaching listeners in unbind. filterView and backView are held only here.
   */
  private View enterViewRef;
  private View selectAllRef;
  private View deleteRef;
  private View moveRef;
  private View filterRef;
  private View backRef;

  public ProductWishlistActivity_ViewBinding(ProductWishlistActivity target) {
    // Searches the decor view, which needs the activity's layout set beforehand. A missing id
    // throws IllegalStateException naming the field or method.
    this(target, target.getWindow().getDecorView());
  }

  public ProductWishlistActivity_ViewBinding(final ProductWishlistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onViewClicked'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the clicked view so onViewClicked can branch on its id. Five views share it:
        // enter, select all, delete, move and back.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selsectAll, "field 'tvSelsectAll' and method 'onViewClicked'");
    target.tvSelsectAll = Utils.castView(view, R.id.tv_selsectAll, "field 'tvSelsectAll'", TextView.class);
    selectAllRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    // castView throws IllegalStateException unless btn_delete is a Button in the layout.
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move, "field 'btnMove' and method 'onViewClicked'");
    target.btnMove = Utils.castView(view, R.id.btn_move, "field 'btnMove'", Button.class);
    moveRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here through clearTextImageView are plain field bindings with no listener, so
    // unbind only nulls them.
    target.llayBottom = Utils.findRequiredViewAsType(source, R.id.llay_bottom, "field 'llayBottom'", LinearLayout.class);
    target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.rl_tablayout = Utils.findRequiredViewAsType(source, R.id.rl_tablayout, "field 'rl_tablayout'", RelativeLayout.class);
    // Bound as EditText. A different view type under this id makes castView throw.
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
    // Only filterView calls goFilter. It takes no argument, so it cannot see which view fired it.
    view = Utils.findRequiredView(source, R.id.filterView, "method 'goFilter'");
    filterRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFilter();
      }
    });
    // backView shares the onViewClicked dispatcher, so that method has to recognise the back
    // view's id as well.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductWishlistActivity target = this.target;
    // A second unbind throws here, before it can dereference the reference fields that the first
    // call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterView = null;
    target.tvSelsectAll = null;
    target.btnDelete = null;
    target.btnMove = null;
    target.llayBottom = null;
    target.emptyLabelView = null;
    target.tabRecyclerView = null;
    target.rl_tablayout = null;
    target.searchInputView = null;
    target.clearTextImageView = null;

    // Each anonymous listener holds the final target, so clearing them lets the unbound activity
    // be released.
    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
    selectAllRef.setOnClickListener(null);
    selectAllRef = null;
    deleteRef.setOnClickListener(null);
    deleteRef = null;
    moveRef.setOnClickListener(null);
    moveRef = null;
    filterRef.setOnClickListener(null);
    filterRef = null;
    backRef.setOnClickListener(null);
    backRef = null;
  }
}
