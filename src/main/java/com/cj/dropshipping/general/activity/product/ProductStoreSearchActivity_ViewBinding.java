/*
 * Binds ProductStoreSearchActivity's search input, search button, clear button and back button,
 * and routes taps to onExecute, clearInputText and onBack. unbind nulls the three stored fields
 * and detaches the three listeners, and it may run only once.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductStoreSearchActivity_ViewBinding implements Unbinder {
  private ProductStoreSearchActivity target;

  private View searchViewRef;
  private View clearTextRef;
  /**
   * backView is held only here, for unbind, and is never stored on the activity.
   */
  private View backRef;

  public ProductStoreSearchActivity_ViewBinding(ProductStoreSearchActivity target) {
    // Uses the decor view, so the activity's layout must be set first, or the lookup throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public ProductStoreSearchActivity_ViewBinding(final ProductStoreSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Cast to EditText, so castView throws if the layout uses another type for this id. This view
    // has no listener.
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onExecute'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", TextView.class);
    searchViewRef = view;
    // Debounced: further clicks are ignored until a posted main-thread task re-enables them, so a
    // double tap runs onExecute once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExecute();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearTextImageView, "field 'clearTextImageView' and method 'clearInputText'");
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.clearTextImageView = view;
    clearTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInputText();
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ProductStoreSearchActivity target = this.target;
    // Throws on a second call, before the reference fields, which are already null, are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInputView = null;
    target.searchView = null;
    target.clearTextImageView = null;

    searchViewRef.setOnClickListener(null);
    searchViewRef = null;
    clearTextRef.setOnClickListener(null);
    clearTextRef = null;
    backRef.setOnClickListener(null);
    backRef = null;
  }
}
