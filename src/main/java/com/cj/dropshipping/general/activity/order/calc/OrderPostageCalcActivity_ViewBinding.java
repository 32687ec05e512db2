/*
 * Looks up the views of an OrderPostageCalcActivity under a root view and writes them into the
 * activity's fields, then routes clicks on six of them to its handlers. Clicks on ll_shop,
 * ll_shiping_country, ll_destination_country, ll_shipping_method, tv_attribute and btn_count go to
 * onShopClick, onShippingCountryClick, onDestinationCountryClick, onShippingMethodClick,
 * onAttributeClick and onCountClick through debounced listeners. All lookups run in the
 * constructor, and the first missing or wrongly typed id aborts construction with an exception.
 * This binding keeps the clickable views so that unbind can detach their listeners after nulling
 * every activity field. unbind is allowed only once.
 */
package com.cj.dropshipping.general.activity.order.calc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderPostageCalcActivity_ViewBinding implements Unbinder {
  private OrderPostageCalcActivity target;

  private View llShopView;

  private View llShipingCountryView;

  private View llDestinationCountryView;

  private View llShippingMethodView;

  private View tvAttributeView;

  private View btnCountView;

  /**
   * Uses the decor view as the search root, so it only works after the activity's layout is set.
   */
  public OrderPostageCalcActivity_ViewBinding(OrderPostageCalcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous click listeners below capture it and call
   * its handlers.
   */
  public OrderPostageCalcActivity_ViewBinding(final OrderPostageCalcActivity target,
      View source) {
    this.target = target;

    View view;
    // Fields with no handler are found and cast in one call. The description string only names the
    // field in the exception that is thrown when the view is missing or of the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rv_attribute = Utils.findRequiredViewAsType(source, R.id.rv_attribute, "field 'rv_attribute'", RecyclerView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_shipping_country = Utils.findRequiredViewAsType(source, R.id.tv_shipping_country, "field 'tv_shipping_country'", TextView.class);
    target.tv_destination_country = Utils.findRequiredViewAsType(source, R.id.tv_destination_country, "field 'tv_destination_country'", TextView.class);
    target.tv_shipping_method = Utils.findRequiredViewAsType(source, R.id.tv_shipping_method, "field 'tv_shipping_method'", TextView.class);
    target.et_zip = Utils.findRequiredViewAsType(source, R.id.et_zip, "field 'et_zip'", EditText.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", ViewGroup.class);
    // A view that is both a field and a click source is found once as a plain View. It is then
    // cast for the field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onShopClick'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", ViewGroup.class);
    llShopView = view;
    // Debouncing suppresses a second tap that arrives before the main-thread reset, so the handler
    // is not entered twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    // The id and field keep the spelling 'shiping', while the handler is onShippingCountryClick.
    // Renaming either side means changing the layout id, the activity field and this line
    // together.
    view = Utils.findRequiredView(source, R.id.ll_shiping_country, "field 'll_shiping_country' and method 'onShippingCountryClick'");
    target.ll_shiping_country = Utils.castView(view, R.id.ll_shiping_country, "field 'll_shiping_country'", ViewGroup.class);
    llShipingCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShippingCountryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_destination_country, "field 'll_destination_country' and method 'onDestinationCountryClick'");
    target.ll_destination_country = Utils.castView(view, R.id.ll_destination_country, "field 'll_destination_country'", ViewGroup.class);
    llDestinationCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestinationCountryClick();
      }
    });
    target.ll_zip = Utils.findRequiredViewAsType(source, R.id.ll_zip, "field 'll_zip'", ViewGroup.class);
    target.ll_attribute = Utils.findRequiredViewAsType(source, R.id.ll_attribute, "field 'll_attribute'", ViewGroup.class);
    target.ll_attribute_item = Utils.findRequiredViewAsType(source, R.id.ll_attribute_item, "field 'll_attribute_item'", ViewGroup.class);
    target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", ViewGroup.class);
    target.ll_volume = Utils.findRequiredViewAsType(source, R.id.ll_volume, "field 'll_volume'", ViewGroup.class);
    target.ll_et_length = Utils.findRequiredViewAsType(source, R.id.ll_et_length, "field 'll_et_length'", ViewGroup.class);
    target.ll_et_width = Utils.findRequiredViewAsType(source, R.id.ll_et_width, "field 'll_et_width'", ViewGroup.class);
    target.ll_et_height = Utils.findRequiredViewAsType(source, R.id.ll_et_height, "field 'll_et_height'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_shipping_method, "field 'll_shipping_method' and method 'onShippingMethodClick'");
    target.ll_shipping_method = Utils.castView(view, R.id.ll_shipping_method, "field 'll_shipping_method'", ViewGroup.class);
    llShippingMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShippingMethodClick();
      }
    });
    target.ll_counter_weight = Utils.findRequiredViewAsType(source, R.id.ll_counter_weight, "field 'll_counter_weight'", ViewGroup.class);
    target.ll_counter_length = Utils.findRequiredViewAsType(source, R.id.ll_counter_length, "field 'll_counter_length'", ViewGroup.class);
    target.ll_counter_width = Utils.findRequiredViewAsType(source, R.id.ll_counter_width, "field 'll_counter_width'", ViewGroup.class);
    target.ll_counter_height = Utils.findRequiredViewAsType(source, R.id.ll_counter_height, "field 'll_counter_height'", ViewGroup.class);
    target.storeLocateView = Utils.findRequiredViewAsType(source, R.id.storeLocateView, "field 'storeLocateView'", TextView.class);
    // With no class argument the view is assigned as a plain View, so the activity field must
    // accept View or a supertype.
    target.storeLocateLayout = Utils.findRequiredView(source, R.id.storeLocateLayout, "field 'storeLocateLayout'");
    target.shippingCountryLabelView = Utils.findRequiredViewAsType(source, R.id.shippingCountryLabelView, "field 'shippingCountryLabelView'", TextView.class);
    target.shadeShippingLayoutView = Utils.findRequiredView(source, R.id.shadeShippingLayoutView, "field 'shadeShippingLayoutView'");
    target.nativeLocatedShipFromLayout = Utils.findRequiredView(source, R.id.nativeLocatedShipFromLayout, "field 'nativeLocatedShipFromLayout'");
    target.nativeLocatedShipFromView = Utils.findRequiredViewAsType(source, R.id.nativeLocatedShipFromView, "field 'nativeLocatedShipFromView'", TextView.class);
    target.shadeDestinationCountryView = Utils.findRequiredView(source, R.id.shadeDestinationCountryView, "field 'shadeDestinationCountryView'");
    target.noDestinationCountryLayout = Utils.findRequiredView(source, R.id.noDestinationCountryLayout, "field 'noDestinationCountryLayout'");
    target.weighInquiryLayout = Utils.findRequiredView(source, R.id.weighInquiryLayout, "field 'weighInquiryLayout'");
    // These three fields are bound to ids with an ll_ prefix that the field names lack. A rename
    // must follow the id in R, not the field name.
    target.et_height_icon = Utils.findRequiredViewAsType(source, R.id.ll_et_height_icon, "field 'et_height_icon'", TextView.class);
    target.et_width_icon = Utils.findRequiredViewAsType(source, R.id.ll_et_width_icon, "field 'et_width_icon'", TextView.class);
    target.et_length_icon = Utils.findRequiredViewAsType(source, R.id.ll_et_length_icon, "field 'et_length_icon'", TextView.class);
    // tv_attribute and btn_count get handlers but no activity fields, so the views kept here are
    // this binding's only references to them.
    view = Utils.findRequiredView(source, R.id.tv_attribute, "method 'onAttributeClick'");
    tvAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttributeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_count, "method 'onCountClick'");
    btnCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderPostageCalcActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the handler-backed ones, so the
    // activity holds no view after unbinding. A new field bound above needs a matching line here.
    target.scrollView = null;
    target.rv_attribute = null;
    target.tv_shop = null;
    target.tv_shipping_country = null;
    target.tv_destination_country = null;
    target.tv_shipping_method = null;
    target.et_zip = null;
    target.normalContentView = null;
    target.ll_shop = null;
    target.ll_shiping_country = null;
    target.ll_destination_country = null;
    target.ll_zip = null;
    target.ll_attribute = null;
    target.ll_attribute_item = null;
    target.ll_weight = null;
    target.ll_volume = null;
    target.ll_et_length = null;
    target.ll_et_width = null;
    target.ll_et_height = null;
    target.ll_shipping_method = null;
    target.ll_counter_weight = null;
    target.ll_counter_length = null;
    target.ll_counter_width = null;
    target.ll_counter_height = null;
    target.storeLocateView = null;
    target.storeLocateLayout = null;
    target.shippingCountryLabelView = null;
    target.shadeShippingLayoutView = null;
    target.nativeLocatedShipFromLayout = null;
    target.nativeLocatedShipFromView = null;
    target.shadeDestinationCountryView = null;
    target.noDestinationCountryLayout = null;
    target.weighInquiryLayout = null;
    target.et_height_icon = null;
    target.et_width_icon = null;
    target.et_length_icon = null;

    // Each detached listener had captured the activity, so removing them stops the views from
    // keeping it alive.
    llShopView.setOnClickListener(null);
    llShopView = null;
    llShipingCountryView.setOnClickListener(null);
    llShipingCountryView = null;
    llDestinationCountryView.setOnClickListener(null);
    llDestinationCountryView = null;
    llShippingMethodView.setOnClickListener(null);
    llShippingMethodView = null;
    tvAttributeView.setOnClickListener(null);
    tvAttributeView = null;
    btnCountView.setOnClickListener(null);
    btnCountView = null;
  }
}
