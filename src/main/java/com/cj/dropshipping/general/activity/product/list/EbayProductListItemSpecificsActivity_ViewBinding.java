/*
 * Looks up three views of EbayProductListItemSpecificsActivity by id into its fields and makes a
 * tap on the save view call onSaveClick; unbind() reverses this. The one-argument constructor
 * searches the activity's whole window and the two-argument one any given root, and unbind() may
 * run only once.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

/**
 * The ButterKnife binding of EbayProductListItemSpecificsActivity (not in the sources): the picker's
 * parent, the specifics list and the save button calling onSaveClick.
 */
public class EbayProductListItemSpecificsActivity_ViewBinding implements Unbinder {
  private EbayProductListItemSpecificsActivity target;

  private View enterViewRef;

  public EbayProductListItemSpecificsActivity_ViewBinding(EbayProductListItemSpecificsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EbayProductListItemSpecificsActivity_ViewBinding(final EbayProductListItemSpecificsActivity target, View source) {
    this.target = target;
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // enterView is both a field and a click target, so it is found untyped first, kept in
    // enterViewRef for unbind(), and then cast; the description names both uses in the error
    // ButterKnife raises when the id is absent.
    enterViewRef = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onSaveClick'");
    target.enterView = Utils.castView(enterViewRef, R.id.enterView, "field 'enterView'", TextView.class);
    // Taps that land before the main thread re-enables clicks are dropped, so a fast double tap
    // calls onSaveClick once.
    enterViewRef.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    EbayProductListItemSpecificsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.normalContentView = null;
    target.recyclerView = null;
    target.enterView = null;
    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
  }
}
