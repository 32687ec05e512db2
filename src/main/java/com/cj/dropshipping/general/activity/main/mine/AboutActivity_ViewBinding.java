/*
 * Binds AboutActivity's two text views and attaches one debounced click handler, onOperate, to
 * seven tappable layouts. The constructor looks everything up in the given view tree. A missing id
 * or the wrong widget type throws an IllegalStateException at bind time. unbind clears the
 * activity's fields and detaches all seven listeners, and it may run only once.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Each of these holds a layout that only receives a click listener. None of them is stored in
     * the activity, so these private references are what unbind uses to detach the listeners.
     */
    private View ratingLayout;
    private View termOfUseLayout;
    private View privacyPolicyLayout;
    private View faqLayout;
    private View tutorialLayout;
    private View disputePolicyLayout;
    private View updateLayout;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must be set
     * before this runs.
     */
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Both text views are cast to TextView, so a different widget type under either id makes
        // the lookup throw.
        target.versionView = Utils.findRequiredViewAsType(source, R.id.versionView, "field 'versionView'", TextView.class);
        target.privacyNewView = Utils.findRequiredViewAsType(source, R.id.privacyNewView, "field 'privacyNewView'", TextView.class);

        // All seven layouts call the same onOperate(View). The handler receives the tapped layout
        // and has to branch on it, so adding a new entry means both binding it here and handling
        // it there.
        view = Utils.findRequiredView(source, R.id.ratingLayout, "method 'onOperate'");
        ratingLayout = view;
        // The debounce flag is shared by every DebouncingOnClickListener, so two quick taps on
        // different rows open at most one action before the flag resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperate(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.termOfUseLayout, "method 'onOperate'");
        termOfUseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperate(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.privacyPolicyLayout, "method 'onOperate'");
        privacyPolicyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperate(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.faqLayout, "method 'onOperate'");
        faqLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperate(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tutorialLayout, "method 'onOperate'");
        tutorialLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperate(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.disputePolicyLayout, "method 'onOperate'");
        disputePolicyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperate(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.updateLayout, "method 'onOperate'");
        updateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperate(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the target before detaching anything, so calling unbind twice throws instead of
        // failing partway through.
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionView = null;
        target.privacyNewView = null;

        // Only the layouts carry listeners. The two text views were cleared above and had nothing
        // to detach.
        ratingLayout.setOnClickListener(null);
        ratingLayout = null;
        termOfUseLayout.setOnClickListener(null);
        termOfUseLayout = null;
        privacyPolicyLayout.setOnClickListener(null);
        privacyPolicyLayout = null;
        faqLayout.setOnClickListener(null);
        faqLayout = null;
        tutorialLayout.setOnClickListener(null);
        tutorialLayout = null;
        disputePolicyLayout.setOnClickListener(null);
        disputePolicyLayout = null;
        updateLayout.setOnClickListener(null);
        updateLayout = null;
    }
}
