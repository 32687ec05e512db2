/*
 * Connects WishlistManageFavoritesActivity to its layout. Three views go into activity fields.
 * Four views, tv_all among them, share one handler, onViewClick, which receives the clicked view;
 * that view is the only thing that distinguishes the four calls. Each clickable view is held here
 * so unbind can detach its listener, and unbind may run only once.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WishlistManageFavoritesActivity_ViewBinding implements Unbinder {
  private WishlistManageFavoritesActivity target;

  private View view7f0a0d00;

  private View view7f0a018b;

  private View view7f0a0172;

  private View view7f0a0d56;

  public WishlistManageFavoritesActivity_ViewBinding(WishlistManageFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WishlistManageFavoritesActivity_ViewBinding(
      final WishlistManageFavoritesActivity target, View source) {
    this.target = target;

    // tv_all is both stored as tvAll and clickable, so a single lookup supplies the field and the
    // listener target; castView throws if it is not a TextView.
    view7f0a0d00 = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClick'");
    target.tvAll = Utils.castView(view7f0a0d00, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f0a0d00.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClick must branch on it to tell this call from
        // the other three.
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // btn_modify, btn_delete and tv_create_collect have no activity field; this object's
    // references are the only way unbind reaches them.
    view7f0a018b = Utils.findRequiredView(source, R.id.btn_modify, "method 'onViewClick'");
    view7f0a018b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view7f0a0172 = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClick'");
    view7f0a0172.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view7f0a0d56 = Utils.findRequiredView(source, R.id.tv_create_collect, "method 'onViewClick'");
    view7f0a0d56.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishlistManageFavoritesActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.recyclerView = null;
    target.ll_empty = null;

    // Listeners are removed after the activity fields are nulled, using this object's own
    // references; each removal releases an anonymous listener that holds target.
    view7f0a0d00.setOnClickListener(null);
    view7f0a0d00 = null;
    view7f0a018b.setOnClickListener(null);
    view7f0a018b = null;
    view7f0a0172.setOnClickListener(null);
    view7f0a0172 = null;
    view7f0a0d56.setOnClickListener(null);
    view7f0a0d56 = null;
  }
}
