/*
 * Once a ClickableMovementMethod is set, every touch goes through it and its return value decides
 * whether this view consumes the event; without one, normal TextView handling runs.
 */
package moudle.cj.common.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import moudle.cj.common.function.ClickableMovementMethod;

/**
 * A TextView whose clickable spans take their clicks while a touch anywhere else goes on to the
 * views underneath (the list row).
 */
public class ClickableSpanTextView extends AppCompatTextView {
    private ClickableMovementMethod clickableMovementMethod;

    public ClickableSpanTextView(Context context) {
        super(context);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickableMovementMethod(ClickableMovementMethod method) {
        this.clickableMovementMethod = method;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getLayout is null before the first layout pass, when span positions cannot be found, so
        // the plain path takes the touch.
        if (clickableMovementMethod != null && getLayout() != null) {
            CharSequence text = getText();
            // Text that is not Spannable is copied into a new Spannable for each event, so changes
            // made to the copy never reach the shown text.
            Spannable spannable = text instanceof Spannable ? (Spannable) text : Spannable.Factory.getInstance().newSpannable(text);
            return clickableMovementMethod.onTouchEvent(this, spannable, event);
        }
        return super.onTouchEvent(event);
    }
}
