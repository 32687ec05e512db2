/*
 * Extends Android's LinkMovementMethod so that a tap on a URLSpan is first offered to an optional
 * LinkClickListener, which may consume it. Other clickable spans keep the framework behaviour.
 * onTouchEvent maps the touch point to a character offset and looks up spans there. On finger-up
 * it fires the first span found, and it consumes both down and up events over a span.
 */
package com.cj.dropshipping.general.helper.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementMethodEx extends LinkMovementMethod {

    /**
     * May be null; in that case every URLSpan opens through its own onClick.
     */
    private LinkClickListener listener;

    public LinkMovementMethodEx(LinkClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll. For example, a touch at x=50 with 10 px left padding and 20 px horizontal
            // scroll maps to x=60.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The zero-width query at off returns every clickable span covering that character,
            // and only the first one is used below.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                // A down event over a span does nothing here except get consumed, so the click
                // happens only on up.
                if (action == MotionEvent.ACTION_UP) {
                    //URLSpan就是直接关联URL,那么直接跳转
                    if (link[0] instanceof URLSpan) {
                        URLSpan urlLink = (URLSpan) link[0];
                        // If the listener returns true, the span's default URL action is skipped.
                        if (listener == null || !listener.onLinkClick(urlLink.getURL())) {
                            link[0].onClick(widget);
                        }
                    } else {
                        link[0].onClick(widget);
                    }
                }

                // Returning true keeps the framework from handling down or up events that land on
                // a link.
                return true;
            } else {
                // A touch outside any link clears the text selection before the default handling
                // runs.
                Selection.removeSelection(buffer);
            }
        }

        // Move, cancel and other actions always fall through to LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface LinkClickListener {
        boolean onLinkClick(String item);//这里返回true 则不执行默认操作
    }

}
