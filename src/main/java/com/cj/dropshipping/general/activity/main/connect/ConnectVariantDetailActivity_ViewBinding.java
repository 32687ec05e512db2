/*
 * Binds the variant detail screen: the product image and two text views go into the activity's
 * fields, and taps on authorizeView run onAuth. unbind undoes both. A missing id or a wrong view
 * class throws from the constructor.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ConnectVariantDetailActivity_ViewBinding implements Unbinder {
  private ConnectVariantDetailActivity target;

  /**
   * Kept only so unbind can remove its listener, since the activity has no field for this view.
   */
  private View authorizeView;

  public ConnectVariantDetailActivity_ViewBinding(ConnectVariantDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectVariantDetailActivity_ViewBinding(final ConnectVariantDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.packedView = Utils.findRequiredViewAsType(source, R.id.packedView, "field 'packedView'", TextView.class);
    target.connectView = Utils.findRequiredViewAsType(source, R.id.connectView, "field 'connectView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authorizeView, "method 'onAuth'");
    authorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuth();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectVariantDetailActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImageView = null;
    target.packedView = null;
    target.connectView = null;

    // Removing the listener releases the activity that the click listener captured.
    authorizeView.setOnClickListener(null);
    authorizeView = null;
  }
}
