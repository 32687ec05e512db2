/*
 * Binds six views of a browsing-history screen into the activity: an empty-state image and two
 * texts, a clear row and button, and a warning icon. No click handlers are attached here, so
 * unbind only sets the same six fields back to null.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class BrowseHistoryActivity_ViewBinding implements Unbinder {
  private BrowseHistoryActivity target;

  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is missing from source or if the view found is
   * not of the given class. The quoted text names the field in that error message.
   */
  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target, View source) {
    this.target = target;

    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'emptyImageView'", ImageView.class);
    target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    target.emptyContentView = Utils.findRequiredViewAsType(source, R.id.emptyContentView, "field 'emptyContentView'", TextView.class);
    target.clearLayout = Utils.findRequiredViewAsType(source, R.id.clearLayout, "field 'clearLayout'", LinearLayout.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clearView, "field 'clearView'", TextView.class);
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningView, "field 'warningView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrowseHistoryActivity target = this.target;
    // Setting target to null makes unbind single-use, so a repeated call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImageView = null;
    target.emptyLabelView = null;
    target.emptyContentView = null;
    target.clearLayout = null;
    target.clearView = null;
    target.warningView = null;
  }
}
