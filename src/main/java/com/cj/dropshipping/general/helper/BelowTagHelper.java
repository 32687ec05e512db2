/*
 * Makes a tag view toggle an overlay layout that holds an arrow pointing at the tag. Tapping the
 * overlay hides it again. The arrow's left or right margin is measured lazily from the tag's
 * on-screen position. A margin of 0 counts as "not measured yet", so the measurement runs on the
 * first show and again whenever the margin is still 0.
 */
package com.cj.dropshipping.general.helper;

import android.view.View;

import com.cj.dropshipping.view.SourcingAddBelowView;

import moudle.cj.common.utils.DpPxUtils;

public class BelowTagHelper {
    private View tagParentView;
    private boolean bLeft;
    private View tabBaseLayout;
    private SourcingAddBelowView arrowView;

    /**
     * bLeft chooses which margin is measured: left when true, right when false. posoffset is in dp
     * and only affects the right margin.
     */
    public static BelowTagHelper getInstance(View tagParentView, SourcingAddBelowView arrowView, View tabBaseLayout, boolean bLeft,int posoffset) {
        return new BelowTagHelper(tagParentView, arrowView, tabBaseLayout, bLeft,posoffset);
    }

    private BelowTagHelper(View tagParentView, SourcingAddBelowView arrowView, View tabBaseLayout, boolean bLeft,int posoffset) {
        this.tabBaseLayout = tabBaseLayout;
        this.tagParentView = tagParentView;
        this.arrowView = arrowView;
        this.bLeft = bLeft;

        // The tag click always shows the overlay, and it measures the arrow only while the
        // relevant margin is still 0.
        tagParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabBaseLayout.setVisibility(View.VISIBLE);
                int iLength=bLeft?arrowView.getMarginLeftLength():arrowView.getMarginRightLength();
                if (iLength==0) {
                    initSourcingBelowView(tagParentView, arrowView, bLeft,posoffset);
                }
            }
        });

        //底部一个全是区域，点击后隐藏
        tabBaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabBaseLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initSourcingBelowView(View parentView, SourcingAddBelowView arrowView, boolean bleft,int posoffset) {
        // Posting the measurement defers it until after the current message, which is when the
        // view has been laid out and has a valid position and width.
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                parentView.getLocationOnScreen(location);
                if (bleft) {
                    // Centres the arrow on the tag. For example, a tag at x=100 with width 80
                    // gives a left margin of 140.
                    arrowView.setMarginLeftLength(location[0] + parentView.getWidth() / 2);
                } else {
                    // Measures from the screen's right edge to the tag's centre, then adds the dp
                    // offset. With a 1080px screen, x=900 and width 100, this gives
                    // 1080-900-50=130, plus dip2px(posoffset).
                    arrowView.setMarginRightLength(DpPxUtils.getWidth(parentView.getContext()) - location[0] - parentView.getWidth() / 2+ DpPxUtils.dip2px(posoffset));
                }
            }
        }, 0);
    }

    /**
     * Does nothing if no overlay was supplied, and returns this so calls can be chained.
     */
    public BelowTagHelper hide(){
        if(tabBaseLayout!=null){
            tabBaseLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Same as the tag click path, except it measures with an offset of 0 instead of the posoffset
     * given to the constructor.
     */
    public BelowTagHelper show(){
        if(tabBaseLayout!=null&&arrowView!=null&&tagParentView!=null){
            tabBaseLayout.setVisibility(View.VISIBLE);
            int iLength=bLeft?arrowView.getMarginLeftLength():arrowView.getMarginRightLength();
            if (iLength==0) {
                initSourcingBelowView(tagParentView, arrowView, bLeft,0);
            }
        }
        return this;
    }

}
