/*
 * Tracks one ClickableSpan through a touch gesture, so a tap fires a link only if the finger stays
 * on the span it went down on. A down event records the span under the finger and selects its
 * text. A move onto other text drops that span. Any other action passes the event to
 * LinkMovementMethod only while a span is still held, then clears the span and the selection.
 */
package moudle.cj.common.function;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 支持ClickableSpan点击的MovementMethod。
 *
 * 本类的工作方式：在onTouch阻塞事件。然后自己负责链接点击的实现工作
 */
public class ClickableMovementMethod extends LinkMovementMethod {
    /**
     * Span found at ACTION_DOWN. It is null when the gesture started off a link or has since left
     * it, and isTouchedSpan reads it.
     */
    private ClickableSpan mTouchSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchSpan = getTouchedSpan(widget, buffer, event);

                if (mTouchSpan != null) {
                    Selection.setSelection(buffer, buffer.getSpanStart(mTouchSpan), buffer
                            .getSpanEnd(mTouchSpan));
                }
                break;

            case MotionEvent.ACTION_MOVE:
                ClickableSpan touchedSpan = getTouchedSpan(widget, buffer, event);

                if (mTouchSpan != null && touchedSpan != mTouchSpan) {
                    mTouchSpan = null;
                    Selection.removeSelection(buffer);
                }
                break;

            default:
                if (mTouchSpan != null) {
                    // Up and cancel events reach LinkMovementMethod only here, so its click
                    // handling runs just for a span held from the down event until now.
                    super.onTouchEvent(widget, buffer, event);
                }

                mTouchSpan = null;
                Selection.removeSelection(buffer);
                break;
        }

        // True while a span is held. The default branch has just cleared it, so up and cancel
        // events return false.
        return mTouchSpan != null;
    }

    /**
     * 监测到是否有按到指定位置
     */
    private ClickableSpan getTouchedSpan(TextView widget, Spannable buffer,
                                         MotionEvent event) {
        // Maps the touch point into layout coordinates: x=100 with 20px total left padding and
        // scrollX 30 gives 100-20+30=110.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-length range returns the spans covering that offset; when several overlap, only
        // the first is used.
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    /**
     * 是否被点击
     * */
    public boolean isTouchedSpan(){
        if (mTouchSpan == null){
            return false;
        }else {
            return true;
        }
    }
}
