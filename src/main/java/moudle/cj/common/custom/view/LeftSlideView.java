/*
 * Turns a horizontal scroll row into a swipe-to-open menu. onLayout widens the content to the row
 * so the menu sits off-screen to the right, and onTouchEvent snaps to open or closed when the
 * finger lifts. menuOpen records the last snapped state; setMenuOpen reports only changes to the
 * listener, and onLayout uses the flag to keep the scroll position after a relayout.
 * enableSlide(false) closes the row and lets all touches pass through.
 */
package moudle.cj.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to show the menu laid out after its content (a delete button):
 * its one child holds the content, as wide as the row, and then the menu. Let go past half the
 * menu and it opens, else it closes.
 */
public class LeftSlideView extends HorizontalScrollView {
    private IonSlidingListener slidingListener;
    private boolean menuOpen;
    private boolean slideEnable = true;

    public interface IonSlidingListener {
        void onMenuStatusChanged(boolean isOpen);

        void onDownOrMove(LeftSlideView slideView);
    }

    public LeftSlideView(Context context) {
        super(context);
        init();
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingListener(IonSlidingListener listener) {
        this.slidingListener = listener;
    }

    /**
     * Called for each down and move event, before the scroll view handles them.
     */
    protected void onDownOrMove() {
        if (slidingListener != null) {
            slidingListener.onDownOrMove(this);
        }
    }

    protected void onMenuStatusChanged(boolean open) {
        if (slidingListener != null) {
            slidingListener.onMenuStatusChanged(open);
        }
    }

    /**
     * Width of the menu: whatever the row's child holds beyond the row's own width.
     */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        // A 1000 px child in an 800 px row gives 200. A child no wider than the row gives 0, which
        // keeps the menu from opening.
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    public void enableSlide(boolean enable) {
        this.slideEnable = enable;
        if (!enable) {
            closeMenu();
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        setMenuOpen(false);
    }

    private void openMenu() {
        smoothScrollTo(getMenuWidth(), 0);
        setMenuOpen(true);
    }

    /**
     * Repeated opens or closes do not notify the listener again.
     */
    private void setMenuOpen(boolean open) {
        if (menuOpen != open) {
            menuOpen = open;
            onMenuStatusChanged(open);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            // The content fills the row; the menu comes after it.
            ViewGroup row = (ViewGroup) getChildAt(0);
            if (row.getChildCount() > 0) {
                View content = row.getChildAt(0);
                // Resizes only when needed, since requestLayout starts another layout pass.
                if (content.getLayoutParams().width != getWidth()) {
                    content.getLayoutParams().width = getWidth();
                    content.requestLayout();
                }
            }
            // Jumps without animation to the stored state, because the new size can move the open
            // position.
            scrollTo(menuOpen ? getMenuWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When sliding is off, touches are never taken from the children.
        return slideEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onDownOrMove();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Half the menu width rounds down: a 200 px menu opens from scrollX 100, and a 0
                // px menu always closes.
                if (getScrollX() >= getMenuWidth() / 2 && getMenuWidth() > 0) {
                    openMenu();
                } else {
                    closeMenu();
                }
                // The event is consumed here, so the scroll view's own fling handling does not
                // move the row after the snap.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
