/*
 * Keeps a view's height equal to the bottom edge of the window's visible display frame. On each
 * global layout pass it recomputes that edge and, when it differs from the last applied value,
 * writes it into the view's layout params and requests a layout; that last value is the only state
 * carried between passes.
 */
package moudle.cj.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AdjustResizeInvalidAssitant {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View contentView) {
        new AdjustResizeInvalidAssitant(contentView);
    }

    private AdjustResizeInvalidAssitant(View contentView) {
        if (contentView != null) {
            mChildOfContent = contentView;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    /**
     * 动态调整布局视图的高度
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass applies the height.
        if (usableHeightNow != usableHeightPrevious) {
            //如果两次高度不一致
            //将当前的view的可视高度设置成布局的可视高度
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();//请求重新布局
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * The result is r.bottom, a coordinate, not r.height(), so it counts from the frame's origin
     * rather than from r.top.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        //获取当前界面可视部分
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //计算视图可视高度
        return (r.bottom);
    }
}
