/*
 * Binds the country selection screen. The country recycler view, content layout and enterView go
 * into the activity's fields, taps on enterView run onSave and taps on addView run onAdd. Any
 * missing id or wrong view class throws during construction. unbind clears the activity's fields
 * and then removes both listeners.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class SetTranslateCountrySelectCountryActivity_ViewBinding implements Unbinder {
  private SetTranslateCountrySelectCountryActivity target;

  /**
   * Kept so unbind can reach the clicked views after the activity fields are cleared. addView
   * exists only here.
   */
  private View enterView;

  private View addView;

  public SetTranslateCountrySelectCountryActivity_ViewBinding(
      SetTranslateCountrySelectCountryActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SetTranslateCountrySelectCountryActivity_ViewBinding(
      final SetTranslateCountrySelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.selectCountryRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectCountryRecyclerView, "field 'selectCountryRecyclerView'", RecyclerView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    // The untyped lookup comes first so one View serves as the field value, the kept reference and
    // the listener's host.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onSave'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterView = view;
    // Debounced: repeat taps are ignored until the main thread re-enables clicks, so onSave is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.addView, "method 'onAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    SetTranslateCountrySelectCountryActivity target = this.target;
    // Calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCountryRecyclerView = null;
    target.normalContentView = null;
    target.enterView = null;

    // Removing listeners releases the activity they captured.
    enterView.setOnClickListener(null);
    enterView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
