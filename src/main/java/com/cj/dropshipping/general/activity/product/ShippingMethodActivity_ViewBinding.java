/*
 * Connects ShippingMethodActivity to its layout. The constructor looks up eleven views by resource
 * id and stores them in the activity's fields. It then attaches debounced click listeners to three
 * more views, which forward to onSelectWareHouse, onSelectShopType and onSelectAimCountry. Those
 * three clickable views are kept in fields of this object so that unbind can detach their
 * listeners later. unbind must run at most once, after construction, and it clears both the
 * activity's view fields and the listeners.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ShippingMethodActivity_ViewBinding implements Unbinder {
  private ShippingMethodActivity target;

  /**
   * The activity holds no field for this view; this object keeps it only so unbind can remove the
   * listener set on it.
   */
  private View view7f0a0b05;

  private View view7f0a0b19;

  private View view7f0a00b8;

  public ShippingMethodActivity_ViewBinding(ShippingMethodActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShippingMethodActivity_ViewBinding(final ShippingMethodActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // absent from source. The AsType variants also throw when the view is not of the given class.
    // A layout change that drops or retypes a view therefore fails here at bind time rather than
    // later as a null.
    target.translateFreeRecyclerView = Utils.findRequiredViewAsType(source, R.id.translateFreeRecyclerView, "field 'translateFreeRecyclerView'", RecyclerView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.shippingFromArrowView = Utils.findRequiredViewAsType(source, R.id.shippingFromArrowView, "field 'shippingFromArrowView'", ImageView.class);
    target.shopTypeArrowView = Utils.findRequiredViewAsType(source, R.id.shopTypeArrowView, "field 'shopTypeArrowView'", ImageView.class);
    target.shopTypeView = Utils.findRequiredViewAsType(source, R.id.shopTypeView, "field 'shopTypeView'", TextView.class);
    target.storeLocateLayout = Utils.findRequiredView(source, R.id.storeLocateLayout, "field 'storeLocateLayout'");
    target.storeLocateView = Utils.findRequiredViewAsType(source, R.id.storeLocateView, "field 'storeLocateView'", TextView.class);
    target.storeLocateArrowView = Utils.findRequiredViewAsType(source, R.id.storeLocateArrowView, "field 'storeLocateArrowView'", ImageView.class);
    target.shippingFromLabelView = Utils.findRequiredViewAsType(source, R.id.shippingFromLabelView, "field 'shippingFromLabelView'", TextView.class);
    target.shadeShippingLayoutView = Utils.findRequiredView(source, R.id.shadeShippingLayoutView, "field 'shadeShippingLayoutView'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    view7f0a0b05 = Utils.findRequiredView(source, R.id.shippingLayoutView, "method 'onSelectWareHouse'");
    // DebouncingOnClickListener ignores further clicks until the previous debounced click has been
    // handled, so a quick double tap reaches onSelectWareHouse once.
    view7f0a0b05.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, so the activity stays reachable from
        // this view until unbind removes the listener.
        target.onSelectWareHouse();
      }
    });
    view7f0a0b19 = Utils.findRequiredView(source, R.id.shopTypeLayout, "method 'onSelectShopType'");
    view7f0a0b19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectShopType();
      }
    });
    view7f0a00b8 = Utils.findRequiredView(source, R.id.aimCountryLayout, "method 'onSelectAimCountry'");
    view7f0a00b8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAimCountry();
      }
    });
  }

  @Override
  public void unbind() {
    ShippingMethodActivity target = this.target;
    // A second unbind fails fast here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind hits the check above; the rest of this
    // method works on the local copy.
    this.target = null;

    target.translateFreeRecyclerView = null;
    target.normalContentView = null;
    target.shippingFromArrowView = null;
    target.shopTypeArrowView = null;
    target.shopTypeView = null;
    target.storeLocateLayout = null;
    target.storeLocateView = null;
    target.storeLocateArrowView = null;
    target.shippingFromLabelView = null;
    target.shadeShippingLayoutView = null;
    target.emptyLayout = null;

    // The listener is removed before the field is nulled because this field is the only reference
    // this object has to that view.
    view7f0a0b05.setOnClickListener(null);
    view7f0a0b05 = null;
    view7f0a0b19.setOnClickListener(null);
    view7f0a0b19 = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
  }
}
