/*
 * Turns RecyclerView scroll callbacks into page-change events with the help of a SnapHelper. Each
 * scroll state change and each scroll delta is passed on to the listener. On a state change, the
 * view the SnapHelper would snap to is mapped to its adapter position. That position is reported
 * through onPagedChanged only when it differs from the last one reported.
 */
package moudle.cj.common.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * RecyclerView 页面滑动处理类
 */
public class RecyclerViewSnapPageHelper extends RecyclerView.OnScrollListener {

    private SnapHelper mSnapHelper;
    private OnPageChangedListener mListener;

    public RecyclerViewSnapPageHelper(SnapHelper snapHelper, OnPageChangedListener listener) {
        this.mSnapHelper = snapHelper;
        this.mListener = listener;
    }

    /**
     * Last reported page. It starts at 0, so settling on page 0 first produces no callback.
     */
    private int oldPosition = 0;

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        if (mListener != null && rv != null) {
            mListener.onScrollStateChanged(rv, newState);
        }
        if (mSnapHelper != null && rv != null && rv.getLayoutManager() != null) {
            // Checked on every state change, not just idle, so a page can be reported while the
            // list is still settling.
            View snapView = mSnapHelper.findSnapView(rv.getLayoutManager());
            if (snapView != null) {
                int position = rv.getLayoutManager().getPosition(snapView);
                if (mListener != null && oldPosition != position) {
                    mListener.onPagedChanged(rv, position);
                    oldPosition = position;
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        if (mListener != null) mListener.onScrolled(rv, dx, dy);
    }

    /**
     * The other two methods have empty defaults, so only onPagedChanged must be implemented.
     */
    public static interface OnPageChangedListener {
        public default void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        /**
         * 移动 当前能看见的 显示 View 的 Position 角标
         * */
        void onPagedChanged(RecyclerView recyclerView, int currentPageIndex);

        public default void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
