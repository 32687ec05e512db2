/*
 * Binds the service guide screen's tab layout, pager and floating button into its activity and
 * routes taps on the button to onFBAClick. The one-argument constructor searches the window's
 * decor view, so it needs the content view already set. unbind clears the three fields and the
 * listener, and a second call throws.
 */
package com.cj.dropshipping.general.activity.main;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class OurServiceGuideActivity_ViewBinding implements Unbinder {
  private OurServiceGuideActivity target;

  private View fbaClick;

  public OurServiceGuideActivity_ViewBinding(OurServiceGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OurServiceGuideActivity_ViewBinding(final OurServiceGuideActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager2'", ViewPager2.class);
    // The same view instance is cast for the field and saved in fbaClick, so unbind can detach its
    // listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.fbaButton, "field 'fbaButton' and method 'onFBAClick'");
    target.fbaButton = Utils.castView(view, R.id.fbaButton, "field 'fbaButton'", FloatingActionButton.class);
    fbaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBAClick();
      }
    });
  }

  @Override
  public void unbind() {
    OurServiceGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager2 = null;
    target.fbaButton = null;

    // Removing the listener cuts the link from the button to the anonymous listener, which holds
    // the activity through its captured target.
    fbaClick.setOnClickListener(null);
    fbaClick = null;
  }
}
