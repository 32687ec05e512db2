/*
 * Binds ApplyServiceProductActivity to its layout: the constructor fills four view fields from
 * source and sends back-view clicks to onBackClick. unbind, called once afterwards, nulls those
 * fields and detaches the listener.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.textfield.TextInputEditText;

import moudle.cj.common.custom.view.NoNestedRecyclerView;

public class ApplyServiceProductActivity_ViewBinding implements Unbinder {
  private ApplyServiceProductActivity target;

  private View backView;

  public ApplyServiceProductActivity_ViewBinding(ApplyServiceProductActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyServiceProductActivity_ViewBinding(final ApplyServiceProductActivity target,
      View source) {
    this.target = target;

    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", NoNestedRecyclerView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.inputEdit, "field 'inputEdit'", TextInputEditText.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    View view;
    // onBackClick takes no arguments, so the clicked view is not passed on; backView is kept only
    // so unbind can remove this listener.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyServiceProductActivity target = this.target;
    // Because this.target is cleared right after this check, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotoList = null;
    target.confirmBtn = null;
    target.inputEdit = null;
    target.normalContentView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
