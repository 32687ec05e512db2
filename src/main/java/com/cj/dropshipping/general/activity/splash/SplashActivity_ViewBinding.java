/*
 * Binds SplashActivity to its layout: the advertisement image and the skip text both send clicks
 * to onViewClicked with the tapped view, and baseLayout is bound as a plain field. unbind, allowed
 * once, clears all three fields and both listeners.
 */
package com.cj.dropshipping.general.activity.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivAdvView;

  private View tvSkipView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Needs the content view set beforehand, since the lookups start from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_adv, "field 'ivAdv' and method 'onViewClicked'");
    target.ivAdv = Utils.castView(view, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    ivAdvView = view;
    // Both listeners share onViewClicked, so the activity must branch on the passed view to tell
    // an ad tap from a skip tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Throws on a second call because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdv = null;
    target.tvSkip = null;
    target.baseLayout = null;

    ivAdvView.setOnClickListener(null);
    ivAdvView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
