/*
 * Keeps a view sized to the visible window when adjustResize does not shrink it, for example when
 * the soft keyboard opens. A global layout listener compares the bottom of the visible display
 * frame with the last applied height and writes any new value into the view's layout height. It
 * then requests a layout.
 */
package com.cj.dropshipping.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 当 adjustResize 失效时使用
 */
public class AdjustResizeInvalidAssitant {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible bottom always applies a
     * height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        // The new instance is not returned. It stays alive through the listener registered on the
        // view's tree observer, and a null view registers nothing.
        new AdjustResizeInvalidAssitant(content);
    }

    private AdjustResizeInvalidAssitant(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            possiblyResizeChildOfContent();
                        }
                    });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        //计算出可用高度
        int usableHeightNow = computeUsableHeight();
        // Only a changed height causes a relayout. This stops the layout that requestLayout itself
        // triggers from looping.
        if (usableHeightNow != usableHeightPrevious) {
            //将当前的底部可用高度设置为视图的可用高度
            frameLayoutParams.height = usableHeightNow;
            //重新布局
            mChildOfContent.requestLayout();
            //将之前的高度调整为当前可见高度
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Traced: with a 2400 px tall window frame and a keyboard covering its lower 900 px, the
     * visible frame's bottom is 1500, so the view's height becomes 1500.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // 全屏模式下：直接返回r.bottom，r.top其实是状态栏的高度
        return (r.bottom);
    }
}
