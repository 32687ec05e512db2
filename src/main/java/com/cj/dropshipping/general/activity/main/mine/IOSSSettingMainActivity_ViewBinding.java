/*
 * Attaches click handling to three rows of the IOSS settings menu without storing any of them in
 * IOSSSettingMainActivity. Each row gets a debouncing listener that passes the tapped view to the
 * activity's onViewClick, which must tell the rows apart by that view. Each row is also kept in a
 * private field so unbind can detach its listener later.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class IOSSSettingMainActivity_ViewBinding implements Unbinder {
  private IOSSSettingMainActivity target;

  private View view2131230977;

  private View view2131230980;

  private View view2131230976;

  public IOSSSettingMainActivity_ViewBinding(IOSSSettingMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listeners can capture it; they reach the activity directly, not through
   * this object's target field.
   */
  public IOSSSettingMainActivity_ViewBinding(final IOSSSettingMainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with the description naming onViewClick as the binding
    // that failed.
    view = Utils.findRequiredView(source, R.id.ll_declaration_amount, "method 'onViewClick'");
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_options_third, "method 'onViewClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_ioss, "method 'onViewClick'");
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOSSSettingMainActivity target = this.target;
    // The check makes a second unbind throw, so the listener removal below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // With no activity fields bound, unbind only removes the three listeners and drops the stored
    // rows.
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
  }
}
