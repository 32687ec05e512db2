package moudle.cj.common.custom.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps of a grid list: horizontalSpan between the columns, verticalSpan between the rows (and
 * under the last row when showLastLine), filled with the color; paddingLeftRight on the outer
 * edges.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int horizontalSpan;
    private final int verticalSpan;
    private final int paddingLeftRight;
    private final boolean showLastLine;

    protected GridDividerDecoration(int color, int horizontalSpan, int verticalSpan, int paddingLeftRight, boolean showLastLine) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.paddingLeftRight = paddingLeftRight;
        this.showLastLine = showLastLine;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    private static int spanIndex(View view, int position, int spanCount) {
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        return position % spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = spanIndex(view, position, spanCount);
        // Each column gives up the same width: the inner gaps and both outer paddings are shared.
        int total = horizontalSpan * (spanCount - 1) + paddingLeftRight * 2;
        // Shares are taken from running totals so rounding never leaves a column a negative edge.
        int left = paddingLeftRight + column * horizontalSpan - column * total / spanCount;
        int right = (column + 1) * total / spanCount - column * horizontalSpan - paddingLeftRight;
        int itemCount = state.getItemCount();
        int lastRowStart = itemCount - ((itemCount - 1) % spanCount) - 1;
        boolean lastRow = position >= lastRowStart;
        outRect.set(left, 0, right, lastRow && !showLastLine ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, offsets);
            // The decorated bounds minus the child itself are the gaps around it.
            c.drawRect(offsets.left, offsets.top, child.getLeft(), offsets.bottom, paint);
            c.drawRect(child.getRight(), offsets.top, offsets.right, offsets.bottom, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), offsets.bottom, paint);
        }
    }

    /**
     * B is the builder's own type, so a subclass's builder keeps its own methods in a chain.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        protected final Context context;
        protected int color;
        protected int horizontalSpan;
        protected int verticalSpan;
        protected boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public B setColor(int color) {
            this.color = color;
            return (B) this;
        }

        /**
         * @param dimenRes the gap between columns, a dimen resource
         */
        public B setHorizontalSpan(int dimenRes) {
            this.horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return (B) this;
        }

        /**
         * @param dimenRes the gap between rows, a dimen resource
         */
        public B setVerticalSpan(int dimenRes) {
            this.verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return (B) this;
        }

        public B setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return (B) this;
        }

        public GridDividerDecoration build() {
            return new GridDividerDecoration(color, horizontalSpan, verticalSpan, 0, showLastLine);
        }
    }
}
