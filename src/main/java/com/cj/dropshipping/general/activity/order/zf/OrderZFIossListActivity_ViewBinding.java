/*
 * Binds four required views of the IOSS list screen into the activity's fields, and nulls them
 * again on unbind; no click listeners are attached here.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderZFIossListActivity_ViewBinding implements Unbinder {
    private OrderZFIossListActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must be set before this
     * runs.
     */
    public OrderZFIossListActivity_ViewBinding(OrderZFIossListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderZFIossListActivity_ViewBinding(OrderZFIossListActivity target, View source) {
        this.target = target;

        target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
        // iv_nodata is filled from R.id.emptyImageView, so that id must exist and hold an
        // ImageView, or binding throws.
        target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'iv_nodata'", ImageView.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw "Bindings already cleared."
        OrderZFIossListActivity _target = this.target;
        if (_target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        _target.spaceView = null;
        _target.iv_nodata = null;
        _target.btn_confirm = null;
        _target.emptyLabelView = null;
    }
}
