/*
 * Lets a GestureDetector see each touch sent to this layout and its children while still passing
 * the touch on normally. With no detector set it behaves as a plain FrameLayout.
 */
package moudle.cj.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shows every touch to a GestureDetector before its children get it.
 */
public class GestureLayout extends FrameLayout {
    private GestureDetector gestureDetector;

    public GestureLayout(Context context) {
        super(context);
    }

    public GestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The return value is ignored, so the detector watches but never blocks the children.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
