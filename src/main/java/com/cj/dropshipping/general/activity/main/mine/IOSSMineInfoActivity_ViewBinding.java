/*
 * Fills IOSSMineInfoActivity's view fields (content area, country label, confirm button, list and
 * empty-state views) from the layout and clears them on unbind. As with the other bindings, the
 * one-argument constructor searches the window's decor view and must run after the content view is
 * set. No click listeners are attached here.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class IOSSMineInfoActivity_ViewBinding implements Unbinder {
  private IOSSMineInfoActivity target;

  public IOSSMineInfoActivity_ViewBinding(IOSSMineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IOSSMineInfoActivity_ViewBinding(IOSSMineInfoActivity target, View source) {
    this.target = target;

    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.countryNameView = Utils.findRequiredViewAsType(source, R.id.countryNameView, "field 'countryNameView'", TextView.class);
    target.iv_my_country_tips_icon = Utils.findRequiredViewAsType(source, R.id.iv_my_country_tips_icon, "field 'iv_my_country_tips_icon'", ImageView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    // The field iv_nodata is filled from the emptyImageView id, so renaming the field or the id
    // does not change the other.
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'iv_nodata'", ImageView.class);
    // The untyped lookup leaves appendEmptyView as a plain View, so no class check is done for it.
    target.appendEmptyView = Utils.findRequiredView(source, R.id.appendEmptyView, "field 'appendEmptyView'");
  }

  @Override
  public void unbind() {
    IOSSMineInfoActivity target = this.target;
    // Throwing here means a doubled unbind is caught instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalContentView = null;
    target.countryNameView = null;
    target.iv_my_country_tips_icon = null;
    target.btn_confirm = null;
    target.recyclerView = null;
    target.emptyLabelView = null;
    target.iv_nodata = null;
    target.appendEmptyView = null;
  }
}
