/*
 * Binds the video home activity's views. Five views go into its fields, with the ViewPager found
 * under the id content, and two views forward taps to goAdd and OnBackClick. The private fields
 * hold the click views so that unbind, allowed once, can remove their listeners after nulling the
 * activity's fields.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

public class VideoMainActivity_ViewBinding implements Unbinder {
  private VideoMainActivity target;

  private View addViewClick;

  private View backViewClick;

  public VideoMainActivity_ViewBinding(VideoMainActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoMainActivity_ViewBinding(final VideoMainActivity target, View source) {
    this.target = target;

    View view;
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    // The viewPager field comes from R.id.content, not from an id named after it, and the lookup
    // fails if that view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.content, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.addView, "field 'addView' and method 'goAdd'");
    target.addView = view;
    addViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAdd();
      }
    });
    target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    // backView is only a tap source and is never stored on the activity.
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
    VideoMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.addView = null;
    target.rl_title = null;

    addViewClick.setOnClickListener(null);
    addViewClick = null;
    backViewClick.setOnClickListener(null);
    backViewClick = null;
  }
}
