package com.cj.dropshipping.utils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import moudle.cj.common.utils.DpPxUtils;

/**
 * Helpers for TabLayout's own tab views.
 */
public class TabLayoutTools {

    /**
     * Sets the start and end padding (in dp) of every tab view of the layout; run it after the
     * tabs have been added.
     */
    public static void setTabPadding(TabLayout tabLayout, int startDp, int endDp) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            tabView.setPadding(DpPxUtils.dip2px(tabView.getContext(), startDp), tabView.getPaddingTop(),
                    DpPxUtils.dip2px(tabView.getContext(), endDp), tabView.getPaddingBottom());
        }
    }
}
