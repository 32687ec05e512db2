// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any registry): shows rows of a
// placeholder item layout in a RecyclerView until hide() puts its real adapter back.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final Builder builder;

    private RecyclerViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        builder.recyclerView.setAdapter(new PlaceholderAdapter(builder));
    }

    @Override
    public void hide() {
        builder.recyclerView.setAdapter(builder.actualAdapter);
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Builder builder;

        PlaceholderAdapter(Builder builder) {
            this.builder = builder;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = SkeletonScreen.inflate(parent.getContext(), parent, builder.itemLayout, builder.shimmer,
                    builder.colorRes, builder.angle, builder.duration);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return builder.count;
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter actualAdapter;
        private int itemLayout;
        /**
         * The count stays 10 and the fields below are fixed: the library's builder has setters for
         * count, shimmer, color, angle and duration. Its default color is its own shimmer color,
         * not ShimmerLayout's default, which colorRes 0 keeps here.
         */
        private int count = 10;
        private final boolean shimmer = true;
        private final int colorRes = 0;
        private final int angle = 20;
        private final int duration = 1000;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            actualAdapter = adapter;
            return this;
        }

        public Builder load(@LayoutRes int layoutRes) {
            itemLayout = layoutRes;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
