/*
 * Binds a reply dialog's text views and back button to the dialog object, and unbind clears them.
 * Only the two-argument constructor exists, so the caller must pass a root view that contains
 * enterView, edit_input and backView.
 */
package com.cj.dropshipping.general.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductConsultationReplyDialog_ViewBinding implements Unbinder {
  private ProductConsultationReplyDialog target;

  private View backView;

  public ProductConsultationReplyDialog_ViewBinding(final ProductConsultationReplyDialog target,
      View source) {
    this.target = target;

    View view;
    target.enterView = Utils.findRequiredViewAsType(source, R.id.enterView, "field 'enterView'", TextView.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    // backView is kept only in this binder and not on the dialog, so that unbind can still detach
    // its onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductConsultationReplyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.enterView = null;
    target.editInput = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
