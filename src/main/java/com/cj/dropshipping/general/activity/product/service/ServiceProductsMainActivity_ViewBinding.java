/*
 * Binds ServiceProductsMainActivity to its layout: the constructor fills eleven view fields by id
 * and makes the right image view call onRightClicked, and unbind undoes both. The same view is
 * stored as the activity's rightImageView field and as the local rightImageClickView. unbind nulls
 * the field on the activity and removes the listener through the local reference.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

import moudle.cj.common.custom.view.ClearTextInputEditText;

public class ServiceProductsMainActivity_ViewBinding implements Unbinder {
  private ServiceProductsMainActivity target;

  private View rightImageClickView;

  public ServiceProductsMainActivity_ViewBinding(ServiceProductsMainActivity target) {
    // Searches the window's decor view, which holds these ids only once the activity's content is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceProductsMainActivity_ViewBinding(final ServiceProductsMainActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes its lookup throw with the quoted field name,
    // so a layout mismatch shows up at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", ClearTextInputEditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.productTypeView = Utils.findRequiredViewAsType(source, R.id.productTypeView, "field 'productTypeView'", TextView.class);
    target.shipmentTypeView = Utils.findRequiredViewAsType(source, R.id.shipmentTypeView, "field 'shipmentTypeView'", TextView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", LinearLayout.class);
    // The field is named viewpager but the lookup uses the viewpager2 id; only the id decides
    // which view is found.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager'", ViewPager2.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.selProductView = Utils.findRequiredViewAsType(source, R.id.selProductView, "field 'selProductView'", ImageView.class);
    target.selShipmentView = Utils.findRequiredViewAsType(source, R.id.selShipmentView, "field 'selShipmentView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView' and method 'onRightClicked'");
    target.rightImageView = Utils.castView(view, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    rightImageClickView = view;
    // The debouncing listener ignores a second tap that arrives before its posted re-enable, so a
    // fast double tap does not run onRightClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceProductsMainActivity target = this.target;
    // unbind works only once; the target nulled on the first call makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.searchEditText = null;
    target.tabLayout = null;
    target.productTypeView = null;
    target.shipmentTypeView = null;
    target.coverLayout = null;
    target.viewpager = null;
    target.titleLayout = null;
    target.selProductView = null;
    target.selShipmentView = null;
    target.rightImageView = null;

    // Dropping the listener removes the captured target from the view, so the activity is no
    // longer reachable through it.
    rightImageClickView.setOnClickListener(null);
    rightImageClickView = null;
  }
}
