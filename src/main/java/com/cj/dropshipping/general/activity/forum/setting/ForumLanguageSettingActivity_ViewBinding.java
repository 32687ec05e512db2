/*
 * Binds ForumLanguageSettingActivity's two language labels and its content container, and forwards
 * debounced taps on the system-language row to onViewClicked. The row itself has no field on the
 * activity and is held only in llaySysLanguageRef for unbind().
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumLanguageSettingActivity_ViewBinding implements Unbinder {
  private ForumLanguageSettingActivity target;

  private View llaySysLanguageRef;

  public ForumLanguageSettingActivity_ViewBinding(ForumLanguageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumLanguageSettingActivity_ViewBinding(final ForumLanguageSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLanguageSys = Utils.findRequiredViewAsType(source, R.id.tv_language_sys, "field 'tvLanguageSys'", TextView.class);
    target.tvLanguageChange = Utils.findRequiredViewAsType(source, R.id.tv_language_change, "field 'tvLanguageChange'", TextView.class);
    // Resolved as LinearLayout; a different widget type under this id makes the lookup throw
    // rather than return a mismatched view.
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llay_sys_language, "method 'onViewClicked'");
    llaySysLanguageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the no-argument handlers in the other bindings, the tapped view is passed through
        // as the argument.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForumLanguageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguageSys = null;
    target.tvLanguageChange = null;
    target.normalContentView = null;

    llaySysLanguageRef.setOnClickListener(null);
    llaySysLanguageRef = null;
  }
}
