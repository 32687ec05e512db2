/*
 * Connects an EditNetServiceAddressActivity to its layout. Three views become activity fields, and
 * three clickable views get debouncing listeners that call saveMineTestAddress, onResetConstants
 * and onChangeAddress; none of these handlers receives the clicked view. Each clickable view is
 * kept in a viewSource field so unbind can remove its listener. unbind also nulls the three
 * activity fields and throws if it is called twice.
 */
package com.cj.dropshipping.general.activity.tool;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class EditNetServiceAddressActivity_ViewBinding implements Unbinder {
  private EditNetServiceAddressActivity target;

  /**
   * Held only for unbind; resetConstantsView and changeTotalView have no activity field, so
   * viewSource2 and viewSource3 are their only references.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  /**
   * The root is the decor view, so the content view must be in place first.
   */
  public EditNetServiceAddressActivity_ViewBinding(EditNetServiceAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNetServiceAddressActivity_ViewBinding(final EditNetServiceAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // enterView is both a field and a click target; the lookup fails with the quoted description
    // if the view is absent.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'saveMineTestAddress'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    viewSource = view;
    // Debounced so that a quick double tap triggers saveMineTestAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveMineTestAddress();
      }
    });
    target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.serviceRecyclerView, "field 'serviceRecyclerView'", RecyclerView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);

    // Bound only for its click; the activity never sees this view as a field.
    viewSource2 = Utils.findRequiredView(source, R.id.resetConstantsView, "method 'onResetConstants'");
    viewSource2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetConstants();
      }
    });

    viewSource3 = Utils.findRequiredView(source, R.id.changeTotalView, "method 'onChangeAddress'");
    viewSource3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAddress();
      }
    });
  }

  @Override
  public void unbind() {
    EditNetServiceAddressActivity target = this.target;
    // A repeated unbind throws here instead of failing on the nulled viewSource fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterView = null;
    target.serviceRecyclerView = null;
    target.normalContentView = null;

    // Detaching each listener drops the view's reference to a listener that captures the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
