/*
 * Sends taps on addPackageView to the activity's addConnection handler and detaches that listener
 * in unbind. No activity fields are set.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class PackMethodListActivity_ViewBinding implements Unbinder {
  private PackMethodListActivity target;

  private View addPackageView;

  public PackMethodListActivity_ViewBinding(PackMethodListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PackMethodListActivity_ViewBinding(final PackMethodListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addPackageView, "method 'addConnection'");
    addPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addConnection();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, because clearing target marks the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addPackageView.setOnClickListener(null);
    addPackageView = null;
  }
}
