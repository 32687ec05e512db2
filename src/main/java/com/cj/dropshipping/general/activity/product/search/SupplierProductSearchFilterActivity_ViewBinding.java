/*
 * Connects the two price inputs, the related-category list and three clickable views of
 * SupplierProductSearchFilterActivity. The arrow view is fetched twice, once as a field and once
 * as a click target, and the clickable views sit in an array that unbind() walks; a second
 * unbind() throws.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cj.dropshipping.R;

/**
 * Binds SupplierProductSearchFilterActivity's views by id into its fields and wires their clicks; unbind() undoes both.
 */
public class SupplierProductSearchFilterActivity_ViewBinding implements Unbinder {
  private SupplierProductSearchFilterActivity target;
  /**
   * Slots 0, 1 and 2 hold the arrow, reset and confirm views in the order the constructor fills
   * them; unbind() expects all three set.
   */
  private final View[] clickViews;

  public SupplierProductSearchFilterActivity_ViewBinding(final SupplierProductSearchFilterActivity target, View source) {
    this.target = target;
    target.minPriceInputView = Utils.findRequiredViewAsType(source, R.id.minPriceInputView, "field 'minPriceInputView'", EditText.class);
    target.maxPriceInputView = Utils.findRequiredViewAsType(source, R.id.maxPriceInputView, "field 'maxPriceInputView'", EditText.class);
    target.relatedCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.relatedCategoryRecyclerView, "field 'relatedCategoryRecyclerView'", RecyclerView.class);
    target.relatedCategoryArrowView = Utils.findRequiredView(source, R.id.relatedCategoryArrowView, "field 'relatedCategoryArrowView'");
    clickViews = new View[3];
    // Only this handler receives the tapped view; the reset and confirm lambdas ignore it.
    clickViews[0] = Utils.findRequiredView(source, R.id.relatedCategoryArrowView, "method 'onExpendOrCloseShipFromLayout'");
    clickViews[0].setOnClickListener(v -> target.onExpendOrCloseShipFromLayout(v));
    clickViews[1] = Utils.findRequiredView(source, R.id.btnResetSelect, "method 'onResetSelect'");
    clickViews[1].setOnClickListener(v -> target.onResetSelect());
    clickViews[2] = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onConfirm'");
    clickViews[2].setOnClickListener(v -> target.onConfirm());
  }

  @Override
  public void unbind() {
    SupplierProductSearchFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.minPriceInputView = null;
    target.maxPriceInputView = null;
    target.relatedCategoryRecyclerView = null;
    target.relatedCategoryArrowView = null;
    // Detaching each listener releases the lambdas, which capture target, so no tap reaches the
    // activity after unbinding.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
