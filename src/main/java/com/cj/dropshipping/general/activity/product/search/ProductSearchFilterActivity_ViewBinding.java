/*
 * Wires ProductSearchFilterActivity's layout to its fields and click handlers through ButterKnife.
 * The constructor looks up each required view under a root view, stores it in the activity, and
 * attaches debounced click listeners that forward to the activity's handler methods. The private
 * *Bound fields keep their own references to every clickable view, so unbind can detach listeners
 * after the activity's fields are cleared. Binding must happen before the activity uses any of
 * these fields, and unbind may run once; a second call throws IllegalStateException.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductSearchFilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ProductSearchFilterActivity target;

  /**
   * Holds each clickable view apart from the activity fields. resetView, confirmView and
   * childCategoryBackView have no activity field, so references like this are the only way unbind
   * can reach their listeners.
   */
  private View shipFromArrowViewBound;

  private View relatedCategoryArrowViewBound;

  private View productVideoTypeViewBound;

  private View supplierProductTypeViewBound;

  private View freeShippingTypeViewBound;

  private View resetViewBound;

  private View confirmViewBound;

  private View childCategoryBackViewBound;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public ProductSearchFilterActivity_ViewBinding(ProductSearchFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSearchFilterActivity_ViewBinding(final ProductSearchFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView or findRequiredViewAsType call throws IllegalStateException naming the
    // quoted description when the id is absent or, for the typed form, the view has another class.
    // A layout missing any of these ids therefore stops binding part way, leaving later fields
    // unset.
    target.bottomOperateLayout = Utils.findRequiredViewAsType(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'", LinearLayout.class);
    target.shipFromFilterLayout = Utils.findRequiredView(source, R.id.shipFromFilterLayout, "field 'shipFromFilterLayout'");
    // Kept as a plain View with no cast. Its handler receives the tapped view as p0.
    view = Utils.findRequiredView(source, R.id.shipFromArrowView, "field 'shipFromArrowView' and method 'onExpendOrCloseShipFromLayout'");
    target.shipFromArrowView = view;
    shipFromArrowViewBound = view;
    // DebouncingOnClickListener drops further clicks on any view using it until the main thread
    // re-enables it after this click, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpendOrCloseShipFromLayout(p0);
      }
    });
    target.shipFromRecyclerView = Utils.findRequiredViewAsType(source, R.id.shipFromRecyclerView, "field 'shipFromRecyclerView'", RecyclerView.class);
    target.minPriceInputView = Utils.findRequiredViewAsType(source, R.id.minPriceInputView, "field 'minPriceInputView'", EditText.class);
    target.maxPriceInputView = Utils.findRequiredViewAsType(source, R.id.maxPriceInputView, "field 'maxPriceInputView'", EditText.class);
    target.relatedCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.relatedCategoryRecyclerView, "field 'relatedCategoryRecyclerView'", RecyclerView.class);
    // This arrow routes to the same onExpendOrCloseShipFromLayout as shipFromArrowView. The two
    // are told apart only by the view argument p0.
    view = Utils.findRequiredView(source, R.id.relatedCategoryArrowView, "field 'relatedCategoryArrowView' and method 'onExpendOrCloseShipFromLayout'");
    target.relatedCategoryArrowView = view;
    relatedCategoryArrowViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpendOrCloseShipFromLayout(p0);
      }
    });
    target.relatedCategoryFilterLayout = Utils.findRequiredView(source, R.id.relatedCategoryFilterLayout, "field 'relatedCategoryFilterLayout'");
    target.categorySelectLabelView = Utils.findRequiredViewAsType(source, R.id.categorySelectLabelView, "field 'categorySelectLabelView'", TextView.class);
    target.childCategoryLayout = Utils.findRequiredView(source, R.id.childCategoryLayout, "field 'childCategoryLayout'");
    target.childCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.childCategoryRecyclerView, "field 'childCategoryRecyclerView'", RecyclerView.class);
    target.childCategoryTitleView = Utils.findRequiredViewAsType(source, R.id.childCategoryTitleView, "field 'childCategoryTitleView'", TextView.class);
    // The three type views share onProductMainPropertySelect. castView throws
    // IllegalStateException if the element is not a TextView.
    view = Utils.findRequiredView(source, R.id.productVideoTypeView, "field 'productVideoTypeView' and method 'onProductMainPropertySelect'");
    target.productVideoTypeView = Utils.castView(view, R.id.productVideoTypeView, "field 'productVideoTypeView'", TextView.class);
    productVideoTypeViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductMainPropertySelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supplierProductTypeView, "field 'supplierProductTypeView' and method 'onProductMainPropertySelect'");
    target.supplierProductTypeView = Utils.castView(view, R.id.supplierProductTypeView, "field 'supplierProductTypeView'", TextView.class);
    supplierProductTypeViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductMainPropertySelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeShippingTypeView, "field 'freeShippingTypeView' and method 'onProductMainPropertySelect'");
    target.freeShippingTypeView = Utils.castView(view, R.id.freeShippingTypeView, "field 'freeShippingTypeView'", TextView.class);
    freeShippingTypeViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductMainPropertySelect(p0);
      }
    });
    // The reset, confirm and back views have no activity field; only the *Bound reference holds
    // them, and their handlers take no argument.
    view = Utils.findRequiredView(source, R.id.resetView, "method 'onResetSelect'");
    resetViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmView, "method 'onConfirm'");
    confirmViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.childCategoryBackView, "method 'onHideChildCategoryView'");
    childCategoryBackViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideChildCategoryView();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target before nulling fields, so a second unbind sees null and throws
    // instead of touching the views twice.
    ProductSearchFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomOperateLayout = null;
    target.shipFromFilterLayout = null;
    target.shipFromArrowView = null;
    target.shipFromRecyclerView = null;
    target.minPriceInputView = null;
    target.maxPriceInputView = null;
    target.relatedCategoryRecyclerView = null;
    target.relatedCategoryArrowView = null;
    target.relatedCategoryFilterLayout = null;
    target.categorySelectLabelView = null;
    target.childCategoryLayout = null;
    target.childCategoryRecyclerView = null;
    target.childCategoryTitleView = null;
    target.productVideoTypeView = null;
    target.supplierProductTypeView = null;
    target.freeShippingTypeView = null;

    // Each *Bound field is non-null here because the constructor's required lookups would
    // otherwise have thrown. Clearing the listeners stops later clicks from calling into the
    // activity after unbind.
    shipFromArrowViewBound.setOnClickListener(null);
    shipFromArrowViewBound = null;
    relatedCategoryArrowViewBound.setOnClickListener(null);
    relatedCategoryArrowViewBound = null;
    productVideoTypeViewBound.setOnClickListener(null);
    productVideoTypeViewBound = null;
    supplierProductTypeViewBound.setOnClickListener(null);
    supplierProductTypeViewBound = null;
    freeShippingTypeViewBound.setOnClickListener(null);
    freeShippingTypeViewBound = null;
    resetViewBound.setOnClickListener(null);
    resetViewBound = null;
    confirmViewBound.setOnClickListener(null);
    confirmViewBound = null;
    childCategoryBackViewBound.setOnClickListener(null);
    childCategoryBackViewBound = null;
  }
}
