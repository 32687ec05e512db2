/*
 * Binds the unpacking product screen. Twenty-five views go into the activity's fields, and taps on
 * six views go to its handlers: choosing a country, adding a package, two warning toasts and two
 * disconnect actions. All lookups happen in the constructor, so a layout lacking any listed id, or
 * holding a view of the wrong class, throws there. unbind reverses this: it nulls the activity
 * fields first, then detaches each listener from the binding's own copy of its view.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class UnPackingProductActivity_ViewBinding implements Unbinder {
  private UnPackingProductActivity target;

  /**
   * Copies of the six clickable views, kept so unbind can remove their listeners. The last four
   * have no activity field.
   */
  private View selectCountryView;

  private View addPackageView;

  private View fulfillmentWarmingView;

  private View syncWarmingView;

  private View connectedLayout;

  private View connectedPacketLayout;

  public UnPackingProductActivity_ViewBinding(UnPackingProductActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnPackingProductActivity_ViewBinding(final UnPackingProductActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException naming the quoted field if the id is missing
    // or the view is not of the given class.
    target.productPriceView = Utils.findRequiredViewAsType(source, R.id.productPriceView, "field 'productPriceView'", TextView.class);
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tv_currency'", TextView.class);
    target.storeNameView = Utils.findRequiredViewAsType(source, R.id.storeNameView, "field 'storeNameView'", TextView.class);
    target.packedView = Utils.findRequiredViewAsType(source, R.id.packedView, "field 'packedView'", TextView.class);
    target.connectView = Utils.findRequiredViewAsType(source, R.id.connectView, "field 'connectView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weightView, "field 'weightView'", TextView.class);
    target.shippingMethodView = Utils.findRequiredViewAsType(source, R.id.shippingMethodView, "field 'shippingMethodView'", TextView.class);
    // cjVariantLayout through lastCostLayout are plain View lookups. The id must exist, but any
    // view class is accepted.
    target.cjVariantLayout = Utils.findRequiredView(source, R.id.cjVariantLayout, "field 'cjVariantLayout'");
    target.cnPriceLayout = Utils.findRequiredView(source, R.id.cnPriceLayout, "field 'cnPriceLayout'");
    target.firstCostLayout = Utils.findRequiredView(source, R.id.firstCostLayout, "field 'firstCostLayout'");
    target.lastCostLayout = Utils.findRequiredView(source, R.id.lastCostLayout, "field 'lastCostLayout'");
    target.fulfullmentLayout = Utils.findRequiredViewAsType(source, R.id.fulfullmentLayout, "field 'fulfullmentLayout'", LinearLayout.class);
    target.syncLabelLayout = Utils.findRequiredViewAsType(source, R.id.syncLabelLayout, "field 'syncLabelLayout'", LinearLayout.class);
    // The untyped lookup comes first so the same View is cast for the field, kept for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.selectCountryView, "field 'selectCountryView' and method 'onSelectAimCountry'");
    target.selectCountryView = Utils.castView(view, R.id.selectCountryView, "field 'selectCountryView'", TextView.class);
    selectCountryView = view;
    // Debounced: further taps on any debounced view are dropped until the main thread re-enables
    // clicks. The listener captures target, so unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAimCountry();
      }
    });
    target.freeView = Utils.findRequiredViewAsType(source, R.id.freeView, "field 'freeView'", TextView.class);
    target.shippingCostServeLabelView = Utils.findRequiredViewAsType(source, R.id.shippingCostServeLabelView, "field 'shippingCostServeLabelView'", TextView.class);
    target.lastCostServeLabelView = Utils.findRequiredViewAsType(source, R.id.lastCostServeLabelView, "field 'lastCostServeLabelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addPackageView, "field 'addPackageView' and method 'addPackage'");
    target.addPackageView = Utils.castView(view, R.id.addPackageView, "field 'addPackageView'", TextView.class);
    addPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPackage();
      }
    });
    target.baseMethodLayout = Utils.findRequiredViewAsType(source, R.id.baseMethodLayout, "field 'baseMethodLayout'", LinearLayout.class);
    // appendEmptyView is a plain View lookup with no class check.
    target.appendEmptyView = Utils.findRequiredView(source, R.id.appendEmptyView, "field 'appendEmptyView'");
    target.packageRecycleView = Utils.findRequiredViewAsType(source, R.id.packageRecycleView, "field 'packageRecycleView'", RecyclerView.class);
    target.inventorySyncLabelView = Utils.findRequiredViewAsType(source, R.id.inventorySyncLabelView, "field 'inventorySyncLabelView'", TextView.class);
    target.fulfillmentSwitchView = Utils.findRequiredViewAsType(source, R.id.fulfillmentSwitchView, "field 'fulfillmentSwitchView'", Switch.class);
    target.syncSwitchView = Utils.findRequiredViewAsType(source, R.id.syncSwitchView, "field 'syncSwitchView'", Switch.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fulfillmentWarmingView, "method 'showFulfillmentWarmingToast'");
    fulfillmentWarmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFulfillmentWarmingToast();
      }
    });
    view = Utils.findRequiredView(source, R.id.syncWarmingView, "method 'showSyncWarmingToast'");
    syncWarmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSyncWarmingToast();
      }
    });
    // connectedLayout runs onDisconnect and connectedPacketLayout runs onDisconnectPack.
    // Debouncing keeps a double tap from running either handler twice.
    view = Utils.findRequiredView(source, R.id.connectedLayout, "method 'onDisconnect'");
    connectedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.connectedPacketLayout, "method 'onDisconnectPack'");
    connectedPacketLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectPack();
      }
    });
  }

  @Override
  public void unbind() {
    UnPackingProductActivity target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 25 activity view fields so the activity holds no views after unbinding.
    target.productPriceView = null;
    target.tv_currency = null;
    target.storeNameView = null;
    target.packedView = null;
    target.connectView = null;
    target.weightView = null;
    target.shippingMethodView = null;
    target.cjVariantLayout = null;
    target.cnPriceLayout = null;
    target.firstCostLayout = null;
    target.lastCostLayout = null;
    target.fulfullmentLayout = null;
    target.syncLabelLayout = null;
    target.selectCountryView = null;
    target.freeView = null;
    target.shippingCostServeLabelView = null;
    target.lastCostServeLabelView = null;
    target.addPackageView = null;
    target.baseMethodLayout = null;
    target.appendEmptyView = null;
    target.packageRecycleView = null;
    target.inventorySyncLabelView = null;
    target.fulfillmentSwitchView = null;
    target.syncSwitchView = null;
    target.normalContentView = null;

    // Clearing each listener drops the view's reference to the captured activity. The binding's
    // copy is then cleared too.
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
    addPackageView.setOnClickListener(null);
    addPackageView = null;
    fulfillmentWarmingView.setOnClickListener(null);
    fulfillmentWarmingView = null;
    syncWarmingView.setOnClickListener(null);
    syncWarmingView = null;
    connectedLayout.setOnClickListener(null);
    connectedLayout = null;
    connectedPacketLayout.setOnClickListener(null);
    connectedPacketLayout = null;
  }
}
