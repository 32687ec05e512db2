/*
 * Binds the add-category screen's input field, clear icon and confirm button to the activity, and
 * routes taps on the confirm button to onSave through a debouncing listener. unbind reverses this:
 * it nulls the three fields and removes the listener through enterViewRef, which still holds the
 * clicked view after the activity's field is cleared. A second unbind throws
 * IllegalStateException.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AddNewCategoryActivity_ViewBinding implements Unbinder {
  private AddNewCategoryActivity target;

  private View enterViewRef;

  public AddNewCategoryActivity_ViewBinding(AddNewCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewCategoryActivity_ViewBinding(final AddNewCategoryActivity target, View source) {
    this.target = target;

    target.categoryInputView = Utils.findRequiredViewAsType(source, R.id.categoryInputView, "field 'categoryInputView'", EditText.class);
    target.clearInputView = Utils.findRequiredViewAsType(source, R.id.clearInputView, "field 'clearInputView'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then fails if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onSave'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryInputView = null;
    target.clearInputView = null;
    target.enterView = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
  }
}
