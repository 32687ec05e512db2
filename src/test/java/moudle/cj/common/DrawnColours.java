package moudle.cj.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/**
 * The colours a window draws (tests with native graphics): a picture of a view tree on white, the
 * colour at a point of one of its views, and the contrast of two colours.
 */
public final class DrawnColours {
    private DrawnColours() {
    }

    /** The view and its children as the window draws them, on white. */
    public static Bitmap picture(View root) {
        ShadowLooper.idleMainLooper();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        return picture;
    }

    /** The colour drawn x, y pixels from the top left of part, in a picture of root. */
    public static int at(Bitmap picture, View root, View part, int x, int y) {
        int[] rootAt = new int[2];
        int[] partAt = new int[2];
        root.getLocationInWindow(rootAt);
        part.getLocationInWindow(partAt);
        return picture.getPixel(partAt[0] - rootAt[0] + x, partAt[1] - rootAt[1] + y);
    }

    /** The colour drawn at a fraction of part's width and height, in a picture of root. */
    public static int at(Bitmap picture, View root, View part, float fx, float fy) {
        return at(picture, root, part, Math.round(part.getWidth() * fx), Math.round(part.getHeight() * fy));
    }

    /** The contrast ratio of two opaque colours (1 to 21), as readability rules measure it. */
    public static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int colour) {
        return 0.2126 * linear(Color.red(colour)) + 0.7152 * linear(Color.green(colour)) + 0.0722 * linear(Color.blue(colour));
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
