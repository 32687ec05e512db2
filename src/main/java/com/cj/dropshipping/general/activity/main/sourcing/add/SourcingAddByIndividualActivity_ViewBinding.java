/*
 * Connects SourcingAddByIndividualActivity's layout to its fields and click handlers. The
 * constructor looks up each required view under source by id, casts it where a type is given, and
 * stores it on the target. It then keeps the five clickable views in clickViews so unbind can
 * later detach their listeners. unbind may run only once; afterwards the target's view fields are
 * null and the click views no longer call back into it.
 */
package com.cj.dropshipping.general.activity.main.sourcing.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cj.dropshipping.R;

/**
 * Binds SourcingAddByIndividualActivity's views by id into its fields and wires their clicks; unbind() undoes both.
 */
public class SourcingAddByIndividualActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already released.
   */
  private SourcingAddByIndividualActivity target;
  /**
   * Holds the five views that get click listeners, in wiring order, so unbind can remove each one.
   */
  private final View[] clickViews;

  public SourcingAddByIndividualActivity_ViewBinding(final SourcingAddByIndividualActivity target, View source) {
    this.target = target;
    // Every lookup is required: Butter Knife's Utils throws if the id is missing under source, and
    // the quoted text names the member in that error. So the layout must contain every id bound
    // below.
    target.limitRemindLayout = Utils.findRequiredViewAsType(source, R.id.limitRemindLayout, "field 'limitRemindLayout'", LinearLayout.class);
    target.dayLimitAmountView = Utils.findRequiredViewAsType(source, R.id.dayLimitAmountView, "field 'dayLimitAmountView'", TextView.class);
    target.imageUploadRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageUploadRecyclerView, "field 'imageUploadRecyclerView'", RecyclerView.class);
    // The field name differs from the layout id here and for the target price and sourcing URL
    // inputs, so a rename on either side must keep both in step.
    target.productNameView = Utils.findRequiredViewAsType(source, R.id.productNameInputView, "field 'productNameView'", EditText.class);
    target.purchasingSelectView = Utils.findRequiredViewAsType(source, R.id.purchasingSelectView, "field 'purchasingSelectView'", TextView.class);
    target.clearProductNameInputView = Utils.findRequiredViewAsType(source, R.id.clearProductNameInputView, "field 'clearProductNameInputView'", ImageView.class);
    target.targetPriceView = Utils.findRequiredViewAsType(source, R.id.targetPriceInputView, "field 'targetPriceView'", EditText.class);
    target.clearTargetPriceInputView = Utils.findRequiredViewAsType(source, R.id.clearTargetPriceInputView, "field 'clearTargetPriceInputView'", ImageView.class);
    target.categorySelectView = Utils.findRequiredViewAsType(source, R.id.categorySelectView, "field 'categorySelectView'", TextView.class);
    target.selectCountryView = Utils.findRequiredViewAsType(source, R.id.selectCountryView, "field 'selectCountryView'", TextView.class);
    target.sourcingUrlView = Utils.findRequiredViewAsType(source, R.id.sourcingUrlInputView, "field 'sourcingUrlView'", EditText.class);
    target.clearSourcingUrlInputViewView = Utils.findRequiredViewAsType(source, R.id.clearSourcingUrlInputView, "field 'clearSourcingUrlInputViewView'", ImageView.class);
    target.descriptionInputView = Utils.findRequiredViewAsType(source, R.id.descriptionInputView, "field 'descriptionInputView'", EditText.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submitView, "field 'submitView'", TextView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.estimatedQuantityLayout = Utils.findRequiredViewAsType(source, R.id.estimatedQuantityLayout, "field 'estimatedQuantityLayout'", LinearLayout.class);
    // No type is given, so this underline is stored as a plain View.
    target.estimatedQuantityUnderLine = Utils.findRequiredView(source, R.id.estimatedQuantityUnderLine, "field 'estimatedQuantityUnderLine'");
    target.estimatedQuantityInputView = Utils.findRequiredViewAsType(source, R.id.estimatedQuantityInputView, "field 'estimatedQuantityInputView'", EditText.class);
    target.clearEstimatedQuantityInputView = Utils.findRequiredViewAsType(source, R.id.clearEstimatedQuantityInputView, "field 'clearEstimatedQuantityInputView'", ImageView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    // Four of the five click ids (purchasingSelectView, categorySelectView, selectCountryView,
    // submitView) are also bound as fields above; the same view is looked up again to attach its
    // click.
    clickViews = new View[5];
    clickViews[0] = Utils.findRequiredView(source, R.id.hideLimitRemindLayout, "method 'onHideLimitRemindLayout'");
    // Each listener captures the final target parameter, not the field. Clearing this.target
    // therefore does not stop the calls, which is why unbind removes the listeners explicitly.
    clickViews[0].setOnClickListener(v -> target.onHideLimitRemindLayout());
    clickViews[1] = Utils.findRequiredView(source, R.id.purchasingSelectView, "method 'onPurchasingSelect'");
    clickViews[1].setOnClickListener(v -> target.onPurchasingSelect());
    clickViews[2] = Utils.findRequiredView(source, R.id.categorySelectView, "method 'onCategorySelect'");
    clickViews[2].setOnClickListener(v -> target.onCategorySelect());
    clickViews[3] = Utils.findRequiredView(source, R.id.selectCountryView, "method 'goCountrySelectActivity'");
    clickViews[3].setOnClickListener(v -> target.goCountrySelectActivity());
    clickViews[4] = Utils.findRequiredView(source, R.id.submitView, "method 'onSubmit'");
    clickViews[4].setOnClickListener(v -> target.onSubmit());
  }

  @Override
  public void unbind() {
    SourcingAddByIndividualActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target field doubles as the
    // released flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.limitRemindLayout = null;
    target.dayLimitAmountView = null;
    target.imageUploadRecyclerView = null;
    target.productNameView = null;
    target.purchasingSelectView = null;
    target.clearProductNameInputView = null;
    target.targetPriceView = null;
    target.clearTargetPriceInputView = null;
    target.categorySelectView = null;
    target.selectCountryView = null;
    target.sourcingUrlView = null;
    target.clearSourcingUrlInputViewView = null;
    target.descriptionInputView = null;
    target.submitView = null;
    target.normalContentView = null;
    target.estimatedQuantityLayout = null;
    target.estimatedQuantityUnderLine = null;
    target.estimatedQuantityInputView = null;
    target.clearEstimatedQuantityInputView = null;
    target.switchView = null;
    // Removing the listeners drops the lambdas that still reference the activity. The array itself
    // keeps the view references.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
