/*
 * Binds EditProfileActivity's two text inputs, their clear icons, an error label and several
 * layouts, and sends taps on enterView to onSave. The one clickable view is kept privately so
 * unbind can detach its listener after clearing the activity's fields. All lookups are required,
 * so the layout must contain every id with the expected widget type, and unbind may run only once.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
    private EditProfileActivity target;

    private View enterClickView;

    /**
     * The decor view is the lookup root, so setContentView must come first.
     */
    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        View view;
        // One lookup fills the enterView field and attaches the onSave handler. onSave takes no
        // view argument, since this is its only click source.
        view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onSave'");
        target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
        enterClickView = view;
        // The debounce flag is shared by all debounced listeners, which keeps a quick double tap
        // from calling onSave twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        target.firstInputView = Utils.findRequiredViewAsType(source, R.id.firstInputView, "field 'firstInputView'", EditText.class);
        target.secondInputView = Utils.findRequiredViewAsType(source, R.id.secondInputView, "field 'secondInputView'", EditText.class);
        target.clearFirstInputView = Utils.findRequiredViewAsType(source, R.id.clearFirstInputView, "field 'clearFirstInputView'", ImageView.class);
        target.clearSecondInputView = Utils.findRequiredViewAsType(source, R.id.clearSecondInputView, "field 'clearSecondInputView'", ImageView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
        target.secondInputLayout = Utils.findRequiredViewAsType(source, R.id.secondInputLayout, "field 'secondInputLayout'", LinearLayout.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
        target.companyLayout = Utils.findRequiredViewAsType(source, R.id.companyLayout, "field 'companyLayout'", LinearLayout.class);
        // secondInputLineView is bound as a plain View, so no cast is checked for it.
        target.secondInputLineView = Utils.findRequiredView(source, R.id.secondInputLineView, "field 'secondInputLineView'");
    }

    @Override
    public void unbind() {
        // Takes the target locally and clears the field first, so a repeated call throws at the
        // guard.
        EditProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enterView = null;
        target.firstInputView = null;
        target.secondInputView = null;
        target.clearFirstInputView = null;
        target.clearSecondInputView = null;
        target.errorView = null;
        target.secondInputLayout = null;
        target.editLayout = null;
        target.companyLayout = null;
        target.secondInputLineView = null;

        // The listener goes through enterClickView, because target.enterView was set to null just
        // above.
        enterClickView.setOnClickListener(null);
        enterClickView = null;
    }
}
