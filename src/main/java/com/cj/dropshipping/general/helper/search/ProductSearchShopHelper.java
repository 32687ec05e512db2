/*
 * Tracks which of four sort titles is selected and repaints them to match, with two-way titles at
 * indexes 1 and 2. setSortTypePosition stores the tapped index and flips the single direction flag
 * when either of those is tapped again. It then resets every title to gray and marks the selected
 * one orange with its icon. The getters report that state back, and the five arrow drawables are
 * loaded once per instance and reused across titles.
 */
package com.cj.dropshipping.general.helper.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.dropshipping.R;

import java.util.List;

public class ProductSearchShopHelper {
    public static ProductSearchShopHelper getProductSearchHelperInstance(Context context) {
        return new ProductSearchShopHelper(context);
    }

    public int sortTypePosition = 0;
    /**
     * One flag serves both two-way titles and is never reset on switching, so a direction set on
     * index 2 carries over to index 1 and the reverse.
     */
    private boolean sortPriceDec = true;
    private final int PRICE_SORT_POSITION = 2;

    private Drawable rightDrawableGrayDown;

    private Drawable rightDrawableOrangeDown;

    private Drawable rightDrawableBothDown;

    private Drawable rightDrawableBothUp;
    private Drawable rightDrawableBothGray;

    public ProductSearchShopHelper(Context context) {
        // setCompoundDrawables draws within the drawable's current bounds, so each icon gets its
        // minimum size here or it would not appear.
        rightDrawableGrayDown = context.getDrawable(R.mipmap.product_ic_search_arrow_down_gray);
        rightDrawableGrayDown.setBounds(0, 0, rightDrawableGrayDown.getMinimumWidth(), rightDrawableGrayDown.getMinimumHeight());

        rightDrawableOrangeDown = context.getDrawable(R.mipmap.product_ic_search_arrow_down_orange);
        rightDrawableOrangeDown.setBounds(0, 0, rightDrawableOrangeDown.getMinimumWidth(), rightDrawableOrangeDown.getMinimumHeight());

        rightDrawableBothDown = context.getDrawable(R.mipmap.product_ic_search_arrow_both_down);
        rightDrawableBothDown.setBounds(0, 0, rightDrawableBothDown.getMinimumWidth(), rightDrawableBothDown.getMinimumHeight());

        rightDrawableBothUp = context.getDrawable(R.mipmap.product_ic_search_arrow_both_up);
        rightDrawableBothUp.setBounds(0, 0, rightDrawableBothUp.getMinimumWidth(), rightDrawableBothUp.getMinimumHeight());

        rightDrawableBothGray = context.getDrawable(R.mipmap.product_ic_search_arrow_both_gray);
        rightDrawableBothGray.setBounds(0, 0, rightDrawableBothGray.getMinimumWidth(), rightDrawableBothGray.getMinimumHeight());
    }

    public void setSortTypePosition(int newSortPosition, List<TextView> sortTitleList) {
        // Selecting an already active two-way column again flips its sort direction
        if (newSortPosition == sortTypePosition && (sortTypePosition == PRICE_SORT_POSITION || sortTypePosition == 1)) {
            sortPriceDec = !sortPriceDec;
        }
        // For example, at 2 with the flag true, tapping 2 sets it false. Tapping 1 then only
        // selects index 1 without a toggle, so it shows the up arrow and reports false at once.
        sortTypePosition = newSortPosition;

        // The state is saved before the repaint, so a rejected title list keeps the new state
        // anyway.
        setSortTypeStatusView(sortTitleList);
    }

    private void setSortTypeStatusView(List<TextView> sortTitleList) {
        // Anything but exactly four non-null titles skips the repaint.
        if (sortTitleList == null || sortTitleList.size() != 4 || sortTitleList.get(0) == null
                || sortTitleList.get(1) == null || sortTitleList.get(2) == null || sortTitleList.get(3) == null) {
            return;
        }

        // All titles are reset first. Index 0 has no icon, 1 and 2 get the gray two-way arrow, and
        // 3 gets the gray down arrow.
        sortTitleList.get(0).setCompoundDrawables(null, null, null, null);
        sortTitleList.get(1).setCompoundDrawables(null, null, rightDrawableBothGray, null);
        sortTitleList.get(2).setCompoundDrawables(null, null, rightDrawableBothGray, null);
        sortTitleList.get(3).setCompoundDrawables(null, null, rightDrawableGrayDown, null);

        sortTitleList.get(0).setTextColor(ContextCompat.getColor(sortTitleList.get(0).getContext(), R.color.text_label_gray2));
        sortTitleList.get(1).setTextColor(ContextCompat.getColor(sortTitleList.get(1).getContext(), R.color.text_label_gray2));
        sortTitleList.get(2).setTextColor(ContextCompat.getColor(sortTitleList.get(2).getContext(), R.color.text_label_gray2));
        sortTitleList.get(3).setTextColor(ContextCompat.getColor(sortTitleList.get(3).getContext(), R.color.text_label_gray2));

        // An index of 4 or more highlights nothing and leaves every title gray.
        if (sortTypePosition < sortTitleList.size()) {
            sortTitleList.get(sortTypePosition).setTextColor(ContextCompat.getColor(sortTitleList.get(sortTypePosition).getContext(),
                    R.color.text_label_orange));

            if (sortTypePosition == PRICE_SORT_POSITION || sortTypePosition == 1) {
                // A true flag shows the down two-way arrow, and false shows the up one.
                sortTitleList.get(sortTypePosition).setCompoundDrawables(null, null,
                        sortPriceDec ? rightDrawableBothDown : rightDrawableBothUp, null);
            } else if (sortTypePosition == 3) {
                sortTitleList.get(sortTypePosition).setCompoundDrawables(null, null, rightDrawableOrangeDown, null);
            }
        }
    }

    public int getSortTypePosition() {
        return sortTypePosition;
    }

    public boolean getSortPositionAsc() {
        // Indexes 1 and 2 report the shared flag; every other index reports true.
        if (sortTypePosition == PRICE_SORT_POSITION || sortTypePosition == 1)
            return sortPriceDec;
        else
            return true;
    }

}
