/*
 * Ties the add-collection screen's views to the activity: an EditText, an ImageView, and a
 * TextView that calls onSave when tapped, with repeat taps debounced. The ids match those used by
 * the add-category binding, so both layouts must define categoryInputView, clearInputView and
 * enterView. unbind clears the fields, then the listener, and refuses to run a second time.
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

public class AddNewCollectionActivity_ViewBinding implements Unbinder {
  private AddNewCollectionActivity target;

  private View enterViewRef;

  public AddNewCollectionActivity_ViewBinding(AddNewCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewCollectionActivity_ViewBinding(final AddNewCollectionActivity target, View source) {
    this.target = target;

    // The field is named categoryInputView here as well; a missing id or a view that is not an
    // EditText throws and stops the binding.
    target.categoryInputView = Utils.findRequiredViewAsType(source, R.id.categoryInputView, "field 'categoryInputView'", EditText.class);
    target.clearInputView = Utils.findRequiredViewAsType(source, R.id.clearInputView, "field 'clearInputView'", ImageView.class);
    View view;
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
    AddNewCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryInputView = null;
    target.clearInputView = null;
    target.enterView = null;

    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
  }
}
