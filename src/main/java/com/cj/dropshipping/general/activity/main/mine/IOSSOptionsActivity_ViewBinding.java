/*
 * Connects the IOSS options screen's checkboxes, icons, list and row layouts to
 * IOSSOptionsActivity fields and routes clicks on eight views to its single onViewClick handler.
 * Each clickable view is looked up, cast into a field where one exists, kept in a private view
 * field, and given a debouncing listener that forwards the tapped view. onViewClick therefore has
 * to tell the sources apart by the view it receives. unbind nulls the activity's fields, then
 * detaches every listener and drops the stored views. It throws if called twice.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class IOSSOptionsActivity_ViewBinding implements Unbinder {
  private IOSSOptionsActivity target;

  /**
   * The private view fields hold each clickable view only so unbind can remove its listener; there
   * is one per listener set in the constructor.
   */
  private View view2131231254;

  private View view2131231256;

  private View view2131231251;

  private View view2131231209;

  private View view2131231203;

  private View view2131230986;

  private View view2131230960;

  private View view2131230958;

  public IOSSOptionsActivity_ViewBinding(IOSSOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it; they keep calling the activity
   * even after this object's target field is cleared, which is why unbind also removes the
   * listeners.
   */
  public IOSSOptionsActivity_ViewBinding(final IOSSOptionsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.cb_no_ioss = Utils.findRequiredViewAsType(source, R.id.cb_no_ioss, "field 'cb_no_ioss'", CheckBox.class);
    target.cb_own_ioss = Utils.findRequiredViewAsType(source, R.id.cb_own_ioss, "field 'cb_own_ioss'", CheckBox.class);
    target.cb_cj_ioss = Utils.findRequiredViewAsType(source, R.id.cb_cj_ioss, "field 'cb_cj_ioss'", CheckBox.class);
    // Splitting the lookup from the cast lets the same View be stored as a typed field and also
    // get a listener; the description names both the field and the method so a failure points to
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_no_ioss, "field 'iv_no_ioss' and method 'onViewClick'");
    target.iv_no_ioss = Utils.castView(view, R.id.iv_no_ioss, "field 'iv_no_ioss'", ImageView.class);
    view2131231254 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, then
    // calls doClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_own_ioss, "field 'iv_own_ioss' and method 'onViewClick'");
    target.iv_own_ioss = Utils.castView(view, R.id.iv_own_ioss, "field 'iv_own_ioss'", ImageView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cj_ioss, "field 'iv_cj_ioss' and method 'onViewClick'");
    target.iv_cj_ioss = Utils.castView(view, R.id.iv_cj_ioss, "field 'iv_cj_ioss'", ImageView.class);
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_country_tips_icon, "field 'iv_my_country_tips_icon' and method 'onViewClick'");
    target.iv_my_country_tips_icon = Utils.castView(view, R.id.iv_my_country_tips_icon, "field 'iv_my_country_tips_icon'", ImageView.class);
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The country tips text is bound as a field only and gets no listener.
    target.tv_my_ioss_country_tips = Utils.findRequiredViewAsType(source, R.id.tv_my_ioss_country_tips, "field 'tv_my_ioss_country_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_my_ioss, "field 'iv_add_my_ioss' and method 'onViewClick'");
    target.iv_add_my_ioss = Utils.castView(view, R.id.iv_add_my_ioss, "field 'iv_add_my_ioss'", ImageView.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    // The three row layouts are bound for clicks only, with no activity field, so tapping a row or
    // its icon reaches the same handler.
    view = Utils.findRequiredView(source, R.id.ll_no_ioss, "method 'onViewClick'");
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_own_ioss, "method 'onViewClick'");
    // ll_own_ioss is kept in view2131230958 and ll_cj_ioss in view2131230960; unbind clears both,
    // so the pairing does not affect cleanup.
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cj_ioss, "method 'onViewClick'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOSSOptionsActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_no_ioss = null;
    target.cb_own_ioss = null;
    target.cb_cj_ioss = null;
    target.iv_no_ioss = null;
    target.iv_own_ioss = null;
    target.iv_cj_ioss = null;
    target.iv_my_country_tips_icon = null;
    target.tv_my_ioss_country_tips = null;
    target.iv_add_my_ioss = null;
    target.recyclerView = null;
    target.normalContentView = null;

    // Removing each listener before nulling its view stops a later click from calling onViewClick
    // on an activity whose fields are now null.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
  }
}
