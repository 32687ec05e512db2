/*
 * Connects WishlistCategoryActivity to its layout. Two views are stored in the activity's fields,
 * and two buttons get debounced listeners that call onResetClick and onConfirmClick. unbind may be
 * called once; it nulls those fields and removes both listeners.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WishlistCategoryActivity_ViewBinding implements Unbinder {
  private WishlistCategoryActivity target;

  private View view7f0a019f;

  private View view7f0a016d;

  public WishlistCategoryActivity_ViewBinding(WishlistCategoryActivity target) {
    // This constructor relies on the content view already being in the window's decor view, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WishlistCategoryActivity_ViewBinding(final WishlistCategoryActivity target, View source) {
    this.target = target;

    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.bottomOperateLayout = Utils.findRequiredViewAsType(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'", LinearLayout.class);
    // The button is not stored on the activity; only this object keeps it so unbind can clear its
    // listener. If btn_reset is missing, the lookup throws with a message naming onResetClick.
    view7f0a019f = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
    view7f0a019f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view7f0a016d = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    view7f0a016d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    WishlistCategoryActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.bottomOperateLayout = null;

    // Removing the listener lets go of the anonymous class holding the activity.
    view7f0a019f.setOnClickListener(null);
    view7f0a019f = null;
    view7f0a016d.setOnClickListener(null);
    view7f0a016d = null;
  }
}
