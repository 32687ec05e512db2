/*
 * Glide transformation that center-crops the image to the requested size and redraws it through a
 * rounded-rectangle shader; roundCrop also serves the bordered variant. equals, hashCode and
 * updateDiskCacheKey depend only on the radius, so Glide's caches reuse results for equal radii.
 */
package moudle.cj.common.custom.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import moudle.cj.common.utils.DpPxUtils;

/**
 * Crops the image to fill the view and rounds its corners by radius dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radiusDp;

    public GlideRoundTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The dp radius is turned into pixels here, and a border width of zero skips the border.
        return roundCrop(pool, source, DpPxUtils.dip2px(radiusDp), 0, 0);
    }

    /**
     * The bitmap with rounded corners, and a border of borderWidth px in borderColor when wider
     * than 0.
     */
    static Bitmap roundCrop(BitmapPool pool, Bitmap source, float radius, float borderWidth, int borderColor) {
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's pixels only inside the rounded shape; the corners outside
        // it are not drawn on.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centered on its path, so insetting by half the width keeps the whole
            // border inside the bitmap; for example, width 4 is inset by 2 and covers 0 to 4.
            rect.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius are equal, matching hashCode, so Glide treats them as
        // one transformation.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + radiusDp).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radiusDp).getBytes(StandardCharsets.UTF_8));
    }
}
