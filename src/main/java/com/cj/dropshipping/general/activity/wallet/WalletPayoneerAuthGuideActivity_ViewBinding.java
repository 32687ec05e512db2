/*
 * Wires the link button of a WalletPayoneerAuthGuideActivity layout to the activity's no-argument
 * onViewClicked() through a debounced listener, and removes that listener on unbind.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WalletPayoneerAuthGuideActivity_ViewBinding implements Unbinder {
  private WalletPayoneerAuthGuideActivity target;

  private View btnLinkView;

  public WalletPayoneerAuthGuideActivity_ViewBinding(WalletPayoneerAuthGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletPayoneerAuthGuideActivity_ViewBinding(final WalletPayoneerAuthGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing btn_link makes construction throw rather than leave the button without a handler.
    view = Utils.findRequiredView(source, R.id.btn_link, "method 'onViewClicked'");
    btnLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields were assigned, so no local copy of target is needed; a second call still
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnLinkView.setOnClickListener(null);
    btnLinkView = null;
  }
}
