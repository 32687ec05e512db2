/*
 * Looks up four views of the inventory activity's layout by id and stores them in the activity's
 * fields; unbind clears them again. The constructor must run after the layout is set, and unbind
 * may run only once.
 */
package com.cj.dropshipping.general.activity.main.mine.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class MineInventoryActivity_ViewBinding implements Unbinder {

  private MineInventoryActivity target;

  /**
   * Searches from the window's decor view, so it finds the views only after the activity's content
   * view has been set.
   */
  public MineInventoryActivity_ViewBinding(MineInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineInventoryActivity_ViewBinding(MineInventoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type.
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'emptyImageView'", ImageView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    target.emptyContentView = Utils.findRequiredViewAsType(source, R.id.emptyContentView, "field 'emptyContentView'", TextView.class);
  }

  @Override
  public void unbind() {
    MineInventoryActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImageView = null;
    target.rightImageView = null;
    target.emptyLabelView = null;
    target.emptyContentView = null;
  }
}
