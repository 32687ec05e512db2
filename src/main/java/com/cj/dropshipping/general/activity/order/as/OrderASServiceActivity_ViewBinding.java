/*
 * Looks up the views of an OrderASServiceActivity from a root view, stores them in the activity's
 * fields and connects three handlers. Editor actions on et_search call onSearch, and clicks on
 * btn_day_select and backView call onBtnDaySelectChanged and onbackp through ButterKnife's
 * debounced click listener. The constructor does every lookup immediately and fails with an
 * exception naming the field or method if an id is missing or has the wrong type. unbind undoes
 * the work by nulling the activity's fields and detaching the listeners, and it may run only once
 * per binding.
 */
package com.cj.dropshipping.general.activity.order.as;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

public class OrderASServiceActivity_ViewBinding implements Unbinder {
  private OrderASServiceActivity target;

  private View etSearchView;

  private View btnDaySelectView;

  private View backView;

  /**
   * Searches from the window's decor view, so setContentView must already have run, or the
   * required lookups fail.
   */
  public OrderASServiceActivity_ViewBinding(OrderASServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderASServiceActivity_ViewBinding(final OrderASServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onSearch'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Every editor action goes to onSearch whatever its action id, and the returned boolean
        // tells the TextView whether the action was consumed.
        return target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_day_select, "field 'btn_day_select' and method 'onBtnDaySelectChanged'");
    target.btn_day_select = Utils.castView(view, R.id.btn_day_select, "field 'btn_day_select'", Button.class);
    btnDaySelectView = view;
    // The debounced listener drops a click that follows another debounced click before the main
    // thread has reset it, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDaySelectChanged();
      }
    });
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // backView gets no activity field, only a handler, so this binding keeps the only reference it
    // needs for unbinding.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onbackp'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbackp();
      }
    });
  }

  @Override
  public void unbind() {
    OrderASServiceActivity target = this.target;
    // Clearing target first means a second call finds null and throws, so each binding can be
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.btn_day_select = null;
    target.normalContentView = null;
    target.tabLayout = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    // The anonymous listeners capture the activity, so leaving them on the views would keep the
    // activity reachable after it is gone.
    etSearchView = null;
    btnDaySelectView.setOnClickListener(null);
    btnDaySelectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
