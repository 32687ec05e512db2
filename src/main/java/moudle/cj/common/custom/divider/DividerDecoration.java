/*
 * Draws a drawable divider between list items in two steps that must agree. getItemOffsets
 * reserves the divider's thickness after each item, and before the first or after the last when
 * enabled; onDraw then paints the drawable into exactly that space through draw(). size() is the
 * one source of that thickness for both. Each divider spans the list's width, or its height, minus
 * its padding and the two margins.
 */
package moudle.cj.common.custom.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A drawable drawn between the items of a list: below each item of a vertical list (its
 * intrinsic height) or after each item of a horizontal list (its intrinsic width), inset by the
 * margins. Before the first item and after the last only when setDrawFirst / setDrawLast.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;

    /**
     * A null drawable makes size() 0, so no space is reserved and nothing is drawn.
     */
    private final Drawable divider;
    private final int orientation;
    private final int marginStart;
    private final int marginEnd;
    private boolean drawFirst;
    private boolean drawLast;

    private DividerDecoration(Context context, int orientation, int marginStart, int marginEnd, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    public static DividerDecoration newVerticalDivider(Context context, int drawableRes) {
        return new DividerDecoration(context, VERTICAL, 0, 0, drawableRes);
    }

    /**
     * margin on both ends of each divider (px).
     */
    public static DividerDecoration newVerticalDividerWithMargin(Context context, int margin, int drawableRes) {
        return new DividerDecoration(context, VERTICAL, margin, margin, drawableRes);
    }

    public static DividerDecoration newVerticalDividerWithMargin2(Context context, int marginLeft, int marginRight, int drawableRes) {
        return new DividerDecoration(context, VERTICAL, marginLeft, marginRight, drawableRes);
    }

    public static DividerDecoration newHorizontalDividerWithMargin(Context context, int margin, int drawableRes) {
        return new DividerDecoration(context, HORIZONTAL, margin, margin, drawableRes);
    }

    public void setDrawFirst(boolean drawFirst) {
        this.drawFirst = drawFirst;
    }

    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // Drawables without an intrinsic size report -1, which is clamped to 0, so a plain
        // ColorDrawable takes no space.
        return Math.max(0, orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int size = size();
        int before = position == 0 && drawFirst ? size : 0;
        // Example with 5 items, position 4 and drawLast false: 4 < 4 fails, so after is 0 and no
        // gap follows the last item, while positions 0 to 3 all get size.
        int after = position < count - 1 || drawLast ? size : 0;
        if (orientation == VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing to paint when no space was reserved.
        if (divider == null || size() == 0) {
            return;
        }
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && drawFirst) {
                draw(c, parent, child, true);
            }
            // Same conditions as in getItemOffsets, so a divider is painted only where space was
            // reserved.
            if (position < count - 1 || drawLast) {
                draw(c, parent, child, false);
            }
        }
    }

    private void draw(Canvas c, RecyclerView parent, View child, boolean before) {
        int size = size();
        if (orientation == VERTICAL) {
            int left = parent.getPaddingLeft() + marginStart;
            int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;
            // With before set, the divider sits just above the child, in the space reserved in
            // getItemOffsets; otherwise it starts at the child's bottom edge.
            int top = before ? child.getTop() - size : child.getBottom();
            divider.setBounds(left, top, right, top + size);
        } else {
            // In a horizontal list, marginStart applies at the top and marginEnd at the bottom.
            int top = parent.getPaddingTop() + marginStart;
            int bottom = parent.getHeight() - parent.getPaddingBottom() - marginEnd;
            int left = before ? child.getLeft() - size : child.getRight();
            divider.setBounds(left, top, left + size, bottom);
        }
        divider.draw(c);
    }
}
