// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a layout that holds its
// content, starts a refresh on a pull down (or autoRefresh) and a load-more on a pull up or on
// scrolling a RecyclerView to its end, fires the listeners and keeps the state until
// finishRefresh/finishLoadMore. No header/footer is drawn: the content follows the finger.
// Written from the calls the app makes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The state field drives the layout. Touch moves it from None through the pull and release states,
 * and an UP past the 60dp trigger calls autoRefresh or autoLoadMore, which post the listener call
 * to the main thread. Refreshing ends only through finishRefresh, and Loading only through
 * finishLoadMore or setNoMoreData(true); while the state is not None, no new pull is intercepted.
 * Pull-up and auto load-more also need a footer height above 0 and no noMoreData, and the scroll
 * hook covers a RecyclerView only.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByHand;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private float footerHeightDp = 60;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView hookedList;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    // ---- settings ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByHand = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData && state == RefreshState.Loading) {
            state = RefreshState.None;
        }
        return this;
    }

    /** Kept for the callers; no footer is drawn, a height of 0 turns the pull-up off. */
    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeightDp = dp;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** A load-more listener turns load-more on unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByHand) {
            // A null listener turns load-more off here when setEnableLoadMore was never called,
            // unlike SmartRefreshLayout, where a listener can only turn it on.
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    // ---- state ----

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        state = RefreshState.Refreshing;
        handler.post(() -> {
            if (state == RefreshState.Refreshing && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /** Starts a load-more; false when the layout is busy, load-more is off or there is no more data. */
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !canLoadMore()) {
            return false;
        }
        state = RefreshState.Loading;
        handler.post(() -> {
            if (state == RefreshState.Loading && loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && footerHeightDp > 0;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh) {
            // finishRefresh and finishLoadMore snap the content back at once here, with none of
            // the delay or closing animation SmartRefreshLayout gives them.
            state = RefreshState.None;
            moveContent(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad) {
            state = RefreshState.None;
            moveContent(0);
        }
        return this;
    }

    // ---- gestures ----

    private View scrollTarget() {
        View found = findScrollable(this);
        return found != null ? found : getChildCount() > 0 ? getChildAt(0) : null;
    }

    private static View findScrollable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            if (child instanceof RecyclerView || child instanceof AbsListView || child instanceof ScrollView
                    || child instanceof NestedScrollView || child instanceof WebView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View inner = findScrollable((ViewGroup) child);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = findScrollable(this);
        if (target instanceof RecyclerView && target != hookedList) {
            hookedList = (RecyclerView) target;
            hookedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    /**
     * This stub takes no part in nested scrolling, so a pull starts only from touches it
     * intercepts; SmartRefreshLayout also acts as a nested-scrolling parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != RefreshState.None) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View target = scrollTarget();
                if (dy > touchSlop && enableRefresh && (target == null || !target.canScrollVertically(-1))) {
                    state = RefreshState.PullDownToRefresh;
                    return true;
                }
                if (dy < -touchSlop && canLoadMore() && (target == null || !target.canScrollVertically(1))) {
                    state = RefreshState.PullUpToLoad;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None) {
                    if (dy > touchSlop && enableRefresh) state = RefreshState.PullDownToRefresh;
                    else if (dy < -touchSlop && canLoadMore()) state = RefreshState.PullUpToLoad;
                }
                float offset = dy / 2;
                if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                    offset = Math.max(0, offset);
                    state = offset >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                    moveContent(offset);
                } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                    offset = Math.min(0, offset);
                    state = -offset >= triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
                    moveContent(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RefreshState released = state;
                moveContent(0);
                if (released == RefreshState.ReleaseToRefresh || released == RefreshState.ReleaseToLoad
                        || released == RefreshState.PullDownToRefresh || released == RefreshState.PullUpToLoad) {
                    state = RefreshState.None;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (released == RefreshState.ReleaseToRefresh) autoRefresh();
                    else if (released == RefreshState.ReleaseToLoad) autoLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
