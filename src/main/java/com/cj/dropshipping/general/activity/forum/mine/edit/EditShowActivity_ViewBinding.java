/*
 * Binds EditShowActivity's input field and submit view and wires two debounced click handlers: the
 * enter view calls submitEdit() and the back view calls onViewClicked(). Each lookup is required,
 * so a missing id or wrong widget type fails at construction with the quoted description. unbind()
 * clears the fields and listeners and throws if run twice.
 */
package com.cj.dropshipping.general.activity.forum.mine.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class EditShowActivity_ViewBinding implements Unbinder {
  private EditShowActivity target;

  private View enterViewRef;
  /**
   * The back view has no matching field in the activity, so this reference is the only handle
   * unbind() has to remove its listener.
   */
  private View backViewRef;

  public EditShowActivity_ViewBinding(EditShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditShowActivity_ViewBinding(final EditShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'submitEdit'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitEdit();
      }
    });
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterView = null;
    target.inputView = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity, so the
    // views stop keeping it reachable.
    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
