/*
 * Binds the title view and the base layout of EbayMultiSelectCategoryActivity into its fields and
 * routes taps on the back view to onBack(); unbind() clears the fields and detaches that listener.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

/**
 * The ButterKnife binding of EbayMultiSelectCategoryActivity (not in the sources): its title, the
 * layout the category levels are added to, and the back button calling onBack.
 */
public class EbayMultiSelectCategoryActivity_ViewBinding implements Unbinder {
  private EbayMultiSelectCategoryActivity target;

  private View backViewRef;

  public EbayMultiSelectCategoryActivity_ViewBinding(EbayMultiSelectCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EbayMultiSelectCategoryActivity_ViewBinding(final EbayMultiSelectCategoryActivity target, View source) {
    this.target = target;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", LinearLayout.class);
    // The back view is only a click target, not a field, so its reference is kept here and the
    // error text names just the method; the stored reference lets unbind() remove the listener.
    backViewRef = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backViewRef.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    EbayMultiSelectCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleView = null;
    target.baseLayout = null;
    // Removing the listener drops the anonymous class, which holds the activity, so the back view
    // cannot reach onBack() after unbinding.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
