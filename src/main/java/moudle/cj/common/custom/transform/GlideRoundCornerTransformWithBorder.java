/*
 * Glide transformation that center-crops the image to the target size, then hands the result to
 * GlideRoundTransform.roundCrop with a pixel radius and a border. A key string built from all
 * three settings backs equals, hashCode and the disk cache key, so each distinct setting gets its
 * own cache entries.
 */
package moudle.cj.common.custom.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the image to fill the view, rounds its corners by radius px and draws a border of
 * borderWidth px in borderColor.
 */
public class GlideRoundCornerTransformWithBorder extends BitmapTransformation {
    private final int radius;
    private final float borderWidth;
    private final int borderColor;

    public GlideRoundCornerTransformWithBorder(int radius, float borderWidth, int borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // radius is passed as pixels unchanged, unlike GlideRoundTransform, which converts its dp
        // value.
        return GlideRoundTransform.roundCrop(pool, source, radius, borderWidth, borderColor);
    }

    private String key() {
        // Example: radius 8, borderWidth 2.0 and color -1 give the class name followed by
        // 8-2.0--1.
        return getClass().getName() + radius + "-" + borderWidth + "-" + borderColor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundCornerTransformWithBorder && ((GlideRoundCornerTransformWithBorder) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
