package com.cj.order.view.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import moudle.cj.common.base.activity.BaseCenterActivity;

/**
 * Keeps the floating order-sync progress view. While a sync runs (setSyncStatus(true)) the view
 * sits at the bottom end of the screen that attached itself last; detach takes it off that
 * screen. Screens whose getIsShowFlowingOrderSyncView() is false are not attached.
 */
public class FloatingViewManager {
    private static final FloatingViewManager INSTANCE = new FloatingViewManager();

    private boolean syncing;
    private WeakReference<FrameLayout> container;
    private PFloatingView floatingView;

    public static FloatingViewManager get() {
        return INSTANCE;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /**
     * Starting a sync shows the view on the attached screen; ending it takes the view away.
     */
    public void setSyncStatus(boolean syncing) {
        this.syncing = syncing;
        if (syncing) {
            show();
        } else {
            remove();
        }
    }

    public void attach(Activity activity) {
        if (activity instanceof BaseCenterActivity && !((BaseCenterActivity) activity).getIsShowFlowingOrderSyncView()) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (getContainer() != content) {
            remove();
            container = new WeakReference<>(content);
        }
        if (syncing) {
            show();
        }
    }

    public void detach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content != null && getContainer() == content) {
            remove();
            container = null;
        }
    }

    public PFloatingView getView() {
        return floatingView;
    }

    private FrameLayout getContainer() {
        return container == null ? null : container.get();
    }

    private void show() {
        FrameLayout content = getContainer();
        if (content == null || (floatingView != null && floatingView.getParent() == content)) {
            return;
        }
        remove();
        floatingView = new PFloatingView(content.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        content.addView(floatingView, params);
    }

    private void remove() {
        if (floatingView != null && floatingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
        }
        floatingView = null;
    }
}
