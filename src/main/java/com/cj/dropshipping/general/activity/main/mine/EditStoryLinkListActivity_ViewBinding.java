/*
 * Binds EditStoryLinkListActivity's save label, its add-link row and the container for the link
 * list. Taps go to onSave and onAddLink. Both clickable views are also kept privately so unbind
 * can detach their listeners after nulling the activity's fields. A missing id or the wrong widget
 * type throws at bind time, and a second unbind throws.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class EditStoryLinkListActivity_ViewBinding implements Unbinder {
    private EditStoryLinkListActivity target;

    private View enterClickView;
    private View addLinkClickView;

    /**
     * Lookups run under the window's decor view, which must already hold the content view.
     */
    public EditStoryLinkListActivity_ViewBinding(EditStoryLinkListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditStoryLinkListActivity_ViewBinding(final EditStoryLinkListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onSave'");
        target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
        enterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        // addLinkLayout is cast to LinearLayout for the field and also wired to onAddLink. A
        // layout using another ViewGroup type under this id makes castView throw.
        view = Utils.findRequiredView(source, R.id.addLinkLayout, "field 'addLinkLayout' and method 'onAddLink'");
        target.addLinkLayout = Utils.castView(view, R.id.addLinkLayout, "field 'addLinkLayout'", LinearLayout.class);
        addLinkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddLink();
            }
        });
        // storeLinkListLayout is stored only as a field, with no listener, so unbind just nulls
        // it.
        target.storeLinkListLayout = Utils.findRequiredViewAsType(source, R.id.storeLinkListLayout, "field 'storeLinkListLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, and the second call throws.
        EditStoryLinkListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enterView = null;
        target.addLinkLayout = null;
        target.storeLinkListLayout = null;

        // Detaching through the private handles works even though the matching activity fields
        // were cleared above.
        enterClickView.setOnClickListener(null);
        enterClickView = null;
        addLinkClickView.setOnClickListener(null);
        addLinkClickView = null;
    }
}
