/*
 * Binds five views of a SwitchCardPayTypeActivity to its fields with ButterKnife. The constructor
 * finds each view by id under a root view and writes it into the activity. unbind nulls the same
 * fields so the activity stops holding them. When no root is given, the window's decor view is
 * used.
 */
package com.cj.payment.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.payment.R;

public class SwitchCardPayTypeActivity_ViewBinding implements Unbinder {
    private SwitchCardPayTypeActivity target;

    public SwitchCardPayTypeActivity_ViewBinding(SwitchCardPayTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SwitchCardPayTypeActivity_ViewBinding(SwitchCardPayTypeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.privacyCheckBox = Utils.findRequiredViewAsType(source, R.id.privacyCheckBox, "field 'privacyCheckBox'", CheckBox.class);
        target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.privacyTextView, "field 'privacyTextView'", TextView.class);
        target.threeDs = Utils.findRequiredViewAsType(source, R.id.threeDs, "field 'threeDs'", TextView.class);
        target.changeTypeView = Utils.findRequiredViewAsType(source, R.id.changeTypeView, "field 'changeTypeView'", LinearLayout.class);
        target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);

    }

    @Override
    public void unbind() {
        SwitchCardPayTypeActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privacyCheckBox = null;
        target.privacyTextView = null;
        target.threeDs = null;
        target.changeTypeView = null;
        target.btn_pay = null;

    }
}
