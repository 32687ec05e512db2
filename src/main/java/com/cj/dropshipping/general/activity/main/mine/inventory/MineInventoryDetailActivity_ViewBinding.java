/*
 * Binds the variant recycler view and the hint bar with its close icon to the inventory detail
 * activity's fields by id, and nulls them on unbind; no click handlers are attached here.
 */
package com.cj.dropshipping.general.activity.main.mine.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class MineInventoryDetailActivity_ViewBinding implements Unbinder {

  private MineInventoryDetailActivity target;

  public MineInventoryDetailActivity_ViewBinding(MineInventoryDetailActivity target) {
    // Uses the decor view as the lookup root, so it must follow setContentView or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineInventoryDetailActivity_ViewBinding(MineInventoryDetailActivity target, View source) {
    this.target = target;

    target.variantInventoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.variantInventoryRecyclerView, "field 'variantInventoryRecyclerView'", RecyclerView.class);
    target.hintCloseView = Utils.findRequiredViewAsType(source, R.id.hintCloseView, "field 'hintCloseView'", ImageView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hintView, "field 'hintView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy, then nulls the shared field before the views, so any later unbind fails
    // the check.
    MineInventoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.variantInventoryRecyclerView = null;
    target.hintCloseView = null;
    target.hintView = null;
  }
}
