/*
 * Overrides only drawing: the drawable is shifted so its middle matches the middle of the text's
 * ascent and descent.
 */
package moudle.cj.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the text line rather than on its baseline.
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline: ascent -28 and descent 8 put the text centre at y-10, and a 40 px
        // drawable is raised a further 20, so its top sits at y-30.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save and restore keep the translate from moving anything drawn after this span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
