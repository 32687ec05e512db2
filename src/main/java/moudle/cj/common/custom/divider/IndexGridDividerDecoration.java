/*
 * Grid divider whose builder adds an outer left and right padding, given as a dimen resource, to
 * the gaps and color of the parent builder.
 */
package moudle.cj.common.custom.divider;

import android.content.Context;

/**
 * The grid gaps of the home-style product grids, which also keep paddingLeftRight on the outer
 * edges.
 */
public class IndexGridDividerDecoration extends GridDividerDecoration {

    private IndexGridDividerDecoration(int color, int horizontalSpan, int verticalSpan, int paddingLeftRight, boolean showLastLine) {
        super(color, horizontalSpan, verticalSpan, paddingLeftRight, showLastLine);
    }

    public static class Builder extends GridDividerDecoration.Builder<Builder> {
        private int paddingLeftRight;

        public Builder(Context context) {
            super(context);
        }

        public Builder setPaddingLeftRight(int dimenRes) {
            this.paddingLeftRight = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * Only build1 passes paddingLeftRight; the inherited build() still returns a plain grid
         * divider with padding 0.
         */
        public IndexGridDividerDecoration build1() {
            return new IndexGridDividerDecoration(color, horizontalSpan, verticalSpan, paddingLeftRight, showLastLine);
        }
    }
}
