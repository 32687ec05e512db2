/*
 * Binds the translate settings screen. The recycler view, content layout and enterView go into the
 * activity's fields. Taps on enterView run onSaveLogistic, and taps on addView run
 * onAddConnectTranslate. unbind clears the fields first and then detaches both listeners through
 * the binding's own view references.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

import moudle.cj.common.custom.view.MaxHeightRecyclerView;

public class SetTranslateActivity_ViewBinding implements Unbinder {
  private SetTranslateActivity target;

  /**
   * Binding-side copies of the clickable views, kept so unbind can detach listeners after the
   * activity fields are cleared. addView has no activity field at all.
   */
  private View enterView;

  private View addView;

  public SetTranslateActivity_ViewBinding(SetTranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetTranslateActivity_ViewBinding(final SetTranslateActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException unless the id resolves to a MaxHeightRecyclerView or a subclass
    // of it.
    target.translateMethodRecyclerView = Utils.findRequiredViewAsType(source, R.id.translateMethodRecyclerView, "field 'translateMethodRecyclerView'", MaxHeightRecyclerView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onSaveLogistic'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterView = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped, so one double
    // tap runs onSaveLogistic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveLogistic();
      }
    });
    view = Utils.findRequiredView(source, R.id.addView, "method 'onAddConnectTranslate'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddConnectTranslate();
      }
    });
  }

  @Override
  public void unbind() {
    SetTranslateActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.translateMethodRecyclerView = null;
    target.normalContentView = null;
    target.enterView = null;

    // Detaching the listeners drops the activity reference they captured.
    enterView.setOnClickListener(null);
    enterView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
