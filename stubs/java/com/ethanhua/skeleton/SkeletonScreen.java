// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any registry): a placeholder that
// is shown until hide().
package com.ethanhua.skeleton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Unlike the library's SkeletonScreen, which declares only show and hide, this one adds a static
 * inflate helper that can wrap the layout in a ShimmerLayout.
 */
public interface SkeletonScreen {
    void show();

    void hide();

    /** The placeholder layout, inside a running ShimmerLayout when shimmer is on. */
    static View inflate(Context context, ViewGroup parent, int layoutRes, boolean shimmer, int colorRes,
                        int angle, int duration) {
        if (!shimmer) {
            return LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        ShimmerLayout layout = new ShimmerLayout(context);
        if (colorRes != 0) layout.setShimmerColor(ContextCompat.getColor(context, colorRes));
        layout.setShimmerAngle(angle);
        layout.setShimmerAnimationDuration(duration);
        View inner = LayoutInflater.from(context).inflate(layoutRes, layout, false);
        ViewGroup.LayoutParams lp = inner.getLayoutParams();
        if (lp != null) layout.setLayoutParams(lp);
        layout.addView(inner);
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                layout.startShimmerAnimation();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                layout.stopShimmerAnimation();
            }
        });
        return layout;
    }
}
