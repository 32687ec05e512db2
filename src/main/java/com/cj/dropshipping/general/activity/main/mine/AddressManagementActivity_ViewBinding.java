/*
 * Fills four AddressManagementActivity fields from the view tree and wires no click listeners, so
 * unbind only clears the fields. A missing id or wrong type throws when the binding is built. A
 * second unbind throws.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AddressManagementActivity_ViewBinding implements Unbinder {
    private AddressManagementActivity target;

    public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressManagementActivity_ViewBinding(AddressManagementActivity target, View source) {
        this.target = target;

        // spaceView is kept as a plain View, so any widget type is accepted under this id.
        target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
        target.ib_add = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ib_add'", ImageButton.class);
        // Field iv_nodata is filled from id emptyImageView. The id, not the field name, picks the
        // view.
        target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'iv_nodata'", ImageView.class);
        target.emptyLabelView = Utils.findRequiredViewAsType(source, R.id.emptyLabelView, "field 'emptyLabelView'", TextView.class);
    }

    @Override
    public void unbind() {
        // With no listeners to detach, unbind only guards against a repeated call and nulls the
        // four fields.
        AddressManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spaceView = null;
        target.ib_add = null;
        target.iv_nodata = null;
        target.emptyLabelView = null;
    }
}
