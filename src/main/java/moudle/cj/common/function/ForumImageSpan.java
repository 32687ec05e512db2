/*
 * An ImageSpan that shows a loading placeholder and swaps in a real picture from url, which is
 * either a file under external storage or an http(s) address. getDrawable picks the source. Files
 * are decoded, downsampled, JPEG-compressed and scaled at once, while web images come through
 * Glide and arrive later. Both paths end in doZoomBitmap, which writes the new drawable into the
 * span's private fields by reflection. They also set picShowed, so later calls return that
 * drawable without loading again. The target width in both paths is DpPxUtils.getWidth minus 12dp
 * on each side.
 */
package moudle.cj.common.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Selection;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import moudle.cj.common.R;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

public class ForumImageSpan extends ImageSpan {
    private Context mCtx;
    private String url;
    /**
     * Set once a bitmap has been installed; from then on getDrawable returns the installed
     * drawable.
     */
    private boolean picShowed;
    /**
     * True after the http(s) branch runs and false after the file branch; it stays false until
     * getDrawable has chosen one.
     */
    private boolean isNet;
    /**
     * Text view showing this span. It may be null, in which case the drawable is still swapped but
     * nothing is refreshed.
     */
    private TextView tv;

    public ForumImageSpan(Context ctx, String path, TextView tv) {
        super(ctx, R.mipmap.bg_image_loading, ALIGN_BASELINE);
        this.url = path;
        this.mCtx = ctx;
        this.tv = tv;
    }

    @Override
    public Drawable getDrawable() {
        // With an empty url or an already installed picture, the parent returns the placeholder or
        // the swapped drawable.
        if (CommonUtils.strIsEmpty(url))
            return super.getDrawable();
        if (picShowed)
            return super.getDrawable();

        if (url.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            isNet = false;

            Bitmap bitmap;
            int width = DpPxUtils.getWidth(mCtx) - DpPxUtils.dip2px(mCtx, 12) * 2;

            // 获取这个图片的宽和高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 设置为true,解析Bitmap对象，该对象不占内存
            // This bounds-only decode fills outWidth and outHeight without allocating pixels, and
            // the sample size calculation needs those values.
            BitmapFactory.decodeFile(url, options);
            options.inSampleSize = calculateInSampleSizeByWidth(options, width);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(url, options);
            if (bitmap == null)
                return super.getDrawable();

            //压缩
            Bitmap temp = compressImage(bitmap, 1024);
            // The uncompressed decode is released once the compressed copy exists.
            bitmap.recycle();
            bitmap = temp;

            bitmap = zoom(bitmap, width);

            picShowed = true;
            doZoomBitmap(bitmap, false);

        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            isNet = true;
            /**
             * 用Glide带referer请求头下载图片
             * */
            GlideUrl headGlideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("referer", "https://android-client.shop.example/").build());
            Glide.with(mCtx).asBitmap().load(headGlideUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Logger.d("ForumImageSpan loaded success: ");
                    // Runs after the download, possibly well after getDrawable has returned the
                    // placeholder, which is why this path asks doZoomBitmap to refresh the text.
                    resource = zoom(resource, DpPxUtils.getWidth(mCtx) - DpPxUtils.dip2px(mCtx, 12) * 2);
                    picShowed = true;
                    doZoomBitmap(resource, true);
                }
            });

        }
        return super.getDrawable();
    }

    private void doZoomBitmap(Bitmap bitmap, boolean needRefresh) {
        Drawable drawable = new BitmapDrawable(mCtx.getResources(), bitmap);
        // The span measures and draws the drawable using these bounds, set to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        try {
            Field field = ImageSpan.class.getDeclaredField("mDrawable");
            field.setAccessible(true);
            field.set(this, drawable);
            // Clearing the cached weak reference makes DynamicDrawableSpan fetch the drawable
            // again through getDrawable, which now returns the new mDrawable because picShowed is
            // true.
            field = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
            field.setAccessible(true);
            field.set(this, null);

            if (tv != null) {
                // Setting the same text again forces a new layout for the async case. The file
                // case runs inside getDrawable, so it skips this.
                if (needRefresh)
                    tv.setText(tv.getText());
                // Moves the cursor to the end of the editable text after the swap.
                Selection.setSelection(tv.getEditableText(), tv.getEditableText().length());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the larger side divided by targetWidth, truncated. A 3000x1200 image with target
     * 1000 gives 3, and 800x1200 gives max(0,1)=1. An image whose sides both fit within the target
     * keeps 1.
     */
    public static int calculateInSampleSizeByWidth(BitmapFactory.Options options,
                                                   int targetWidth) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > targetWidth || width > targetWidth) {

            final int widthRatio = width / targetWidth;
            final int heightRatio = height / targetWidth;
            // Choose the larger ratio as inSampleSize value
            inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;
        }

        return inSampleSize;
    }

    /**
     * 图片按比例缩小到 size * size 以内
     */
    public static Bitmap zoom(Bitmap bm, int size) {
        // The scale factor is the smaller of size/width and size/height, so both sides end at or
        // below size: 2000x500 with size 1000 gives min(0.5,2)=0.5, i.e. 1000x250. The bitmap
        // comes back unchanged only when both factors exceed 1.
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidht = ((float) size / width);
        float scaleHeight = ((float) size / height);
        if (scaleWidht > 1 && scaleHeight > 1)
            return bm;
        Matrix matrix = new Matrix();
        float scale = scaleWidht < scaleHeight ? scaleWidht : scaleHeight;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * @param image     bitmap圖像
     * @param maxLength 压缩后的最大大小(KB)
     */
    public static Bitmap compressImage(Bitmap image, int maxLength) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at JPEG quality 80 and drops by 10 while the output is over maxLength KB,
        // stopping at quality 0 at the latest, which allows eight retries. Size is compared in
        // whole KB by integer division, so 1024.9 KB passes a limit of 1024.
        int options = 80;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > maxLength && options != 0) { // 循环判断如果压缩后图片是否大于maxLength,大于继续压缩
            //重置baos即清空baos
            baos.reset();

            options -= 10;// 每次都减少10
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] bytes = baos.toByteArray();
        // An empty output yields null instead of a decode attempt.
        return bytes.length != 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }

    public String getUrl() {
        // A null url is reported as an empty string.
        return url != null ? url : "";
    }

    public boolean isNet() {
        return isNet;
    }
}
