/*
 * Wires the back control of a VideoPlayNewActivity layout to the activity's OnBackClick handler
 * through a debounced listener, and undoes that wiring on unbind so the view no longer calls into
 * the activity.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class VideoPlayNewActivity_ViewBinding implements Unbinder {
  private VideoPlayNewActivity target;

  private View backView;

  /**
   * Looks up views under the window's decor view, so the activity's layout must already be set;
   * otherwise the required lookup of backView throws.
   */
  public VideoPlayNewActivity_ViewBinding(VideoPlayNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayNewActivity_ViewBinding(final VideoPlayNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backView, "method 'OnBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
