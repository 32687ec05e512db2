/*
 * Connects AddOrEditIOSSActivity to its two inputs, its country picker, its rule text, its save
 * button and its arrow icon. The country text and the save button both send taps to onViewClick
 * with the tapped view. unbind clears the fields, removes both listeners, and throws if it is
 * called a second time.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AddOrEditIOSSActivity_ViewBinding implements Unbinder {
    private AddOrEditIOSSActivity target;

    private View countryClickView;
    private View saveClickView;

    /**
     * Looks views up under the window's decor view, which needs the content view to be set first.
     */
    public AddOrEditIOSSActivity_ViewBinding(AddOrEditIOSSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddOrEditIOSSActivity_ViewBinding(final AddOrEditIOSSActivity target, View source) {
        this.target = target;

        View view;
        target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
        target.edit_ioss_id = Utils.findRequiredViewAsType(source, R.id.edit_ioss_id, "field 'edit_ioss_id'", EditText.class);
        // The country text view is both a field and a click target, found once and cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'onViewClick'");
        target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
        countryClickView = view;
        // onViewClick receives p0 for both the country and save taps, so it must tell them apart
        // by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_ioss_rule = Utils.findRequiredViewAsType(source, R.id.tv_ioss_rule, "field 'tv_ioss_rule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClick'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The field countyArrow is filled from id iv_country_arrow. The id and the field name
        // differ, and only the id here decides which view is bound.
        target.countyArrow = Utils.findRequiredViewAsType(source, R.id.iv_country_arrow, "field 'countyArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clears the target before the fields, so a second call throws before touching any null
        // listener view.
        AddOrEditIOSSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_name = null;
        target.edit_ioss_id = null;
        target.tv_country = null;
        target.tv_ioss_rule = null;
        target.btn_save = null;
        target.countyArrow = null;

        // The listeners are removed through the saved click views because target.tv_country and
        // target.btn_save are already null at this point.
        countryClickView.setOnClickListener(null);
        countryClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;
    }
}
