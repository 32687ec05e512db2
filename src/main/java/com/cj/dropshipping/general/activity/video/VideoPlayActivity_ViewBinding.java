/*
 * Wires the video player activity's back button to OnBackClick through a debounced click listener.
 * No view is stored on the activity, and unbind, allowed once, only removes that listener.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View backViewClick;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Looks under the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backView, "method 'OnBackClick'");
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listener drops the anonymous class that holds target.
    backViewClick.setOnClickListener(null);
    backViewClick = null;
  }
}
