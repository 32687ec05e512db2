/*
 * Binds ProductMyActivity's views to its fields and wires their taps, mostly to one
 * onViewClicked(View) dispatcher. The constructor finds each required view under a source view and
 * casts it to the field type. Views with listeners are kept in private reference fields. unbind
 * later nulls the activity's fields and removes those listeners, and it can run only once.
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

public class ProductMyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which makes a repeated unbind throw
   * IllegalStateException.
   */
  private ProductMyActivity target;

  /**
   * Views that have listeners, kept for unbind. filterView and backView are held only here, while
   * the others are also stored on the activity.
   */
  private View enterViewRef;
  private View selectAllRef;
  private View deleteRef;
  private View moveRef;
  private View addToRef;
  private View filterRef;
  private View backRef;

  public ProductMyActivity_ViewBinding(ProductMyActivity target) {
    // Looks views up from the decor view, so the layout must be set before this call, or
    // findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public ProductMyActivity_ViewBinding(final ProductMyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onViewClicked'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell callers apart by id. Six views share
        // this handler: enter, select all, delete, move, add to and back.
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
    // btn_delete must be a Button in the layout, otherwise castView throws IllegalStateException
    // quoting the field name.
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
    view = Utils.findRequiredView(source, R.id.btn_add_to, "field 'btn_add_to' and method 'onViewClicked'");
    target.btn_add_to = Utils.castView(view, R.id.btn_add_to, "field 'btn_add_to'", Button.class);
    addToRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here through clearTextImageView are bound as fields only and get no listener, so
    // unbind just nulls them.
    target.llayBottom = Utils.findRequiredViewAsType(source, R.id.llay_bottom, "field 'llayBottom'", LinearLayout.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.rl_tablayout = Utils.findRequiredViewAsType(source, R.id.rl_tablayout, "field 'rl_tablayout'", RelativeLayout.class);
    // Bound as EditText, so castView throws if the layout holds a different view type under this
    // id.
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
    // filterView is the only view here routed to goFilter, which takes no argument.
    view = Utils.findRequiredView(source, R.id.filterView, "method 'goFilter'");
    filterRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFilter();
      }
    });
    // backView reaches the same onViewClicked dispatcher, so that method must also handle the back
    // view's id.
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
    ProductMyActivity target = this.target;
    // Checking for null first makes a second call fail before it can dereference the
    // already-nulled reference fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterView = null;
    target.tvSelsectAll = null;
    target.btnDelete = null;
    target.btnMove = null;
    target.btn_add_to = null;
    target.llayBottom = null;
    target.tabRecyclerView = null;
    target.rl_tablayout = null;
    target.searchInputView = null;
    target.clearTextImageView = null;

    // Listeners capture the final target, so they are removed to keep these views from holding the
    // unbound activity.
    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
    selectAllRef.setOnClickListener(null);
    selectAllRef = null;
    deleteRef.setOnClickListener(null);
    deleteRef = null;
    moveRef.setOnClickListener(null);
    moveRef = null;
    addToRef.setOnClickListener(null);
    addToRef = null;
    filterRef.setOnClickListener(null);
    filterRef = null;
    backRef.setOnClickListener(null);
    backRef = null;
  }
}
