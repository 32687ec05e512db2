// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any registry): puts a placeholder
// layout in the place of a view (same parent, index and layout params) until hide().
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final Builder builder;
    private View skeleton;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        View actual = builder.view;
        if (skeleton != null || !(actual.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) actual.getParent();
        skeleton = SkeletonScreen.inflate(actual.getContext(), parent, builder.layoutRes, builder.shimmer,
                builder.colorRes, builder.angle, builder.duration);
        int index = parent.indexOfChild(actual);
        parent.removeView(actual);
        parent.addView(skeleton, index, actual.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeleton == null || !(skeleton.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        int index = parent.indexOfChild(skeleton);
        parent.removeView(skeleton);
        parent.addView(builder.view, index, builder.view.getLayoutParams());
        skeleton = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private boolean shimmer = true;
        /**
         * Stays 0 unless color() is called, which keeps ShimmerLayout's own default color; the
         * library's builder starts from its own shimmer color resource.
         */
        private int colorRes;
        private int angle = 20;
        private int duration = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder color(@ColorRes int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
