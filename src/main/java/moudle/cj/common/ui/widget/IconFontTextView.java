/*
 * Loads the icon typeface once per process into a static field shared by all instances, and
 * applies it in each constructor.
 */
package moudle.cj.common.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws icon glyphs with the app's icon font (assets/iconfont.ttf) when the app
 * ships it.
 */
public class IconFontTextView extends AppCompatTextView {
    private static final String ICON_FONT = "iconfont.ttf";
    /**
     * Null until a load succeeds.
     */
    private static Typeface iconTypeface;

    public IconFontTextView(Context context) {
        super(context);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (iconTypeface == null) {
            try {
                iconTypeface = Typeface.createFromAsset(context.getAssets(), ICON_FONT);
            } catch (RuntimeException e) {
                // After a failed load the view keeps its default typeface and the field stays
                // null, so the next instance tries the load again.
                return;
            }
        }
        setTypeface(iconTypeface);
    }
}
