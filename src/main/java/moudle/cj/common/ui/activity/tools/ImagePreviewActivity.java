/*
 * Previews an image given either as an http(s) URL or as a local path, with an optional save
 * action. Callers start it through startImagePreviewActivity, which packs the URL, file name and
 * save flag into extras that initEventAndData reads back. Remote images load through Glide with a
 * referer header, and bitmaps over a size cap are compressed first. When saving is allowed,
 * tapping the image opens a bottom dialog. From there remote images are downloaded by
 * DownloadImageTask into the media store, with a Glide-based fallback into the app's save folder,
 * and local files are copied to that folder.
 */
package moudle.cj.common.ui.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import moudle.cj.common.R;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.ui.dialog.ImagePreviewBottomDialog;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

public class ImagePreviewActivity extends BaseCenterActivity {
    public static final String START_ACTIVITY_INTENT_FILE_NAME = "START_ACTIVITY_INTENT_FILE_NAME";
    public static final String START_ACTIVITY_INTENT_CAN_SAVE = "START_ACTIVITY_INTENT_CAN_SAVE";
    /**
     * The cap is compared against Bitmap.getByteCount(), and 30 * 1024 * 1024 = 31457280 bytes.
     * For example, a 4000x3000 ARGB_8888 bitmap uses 4000*3000*4 = 48000000 bytes and takes the
     * compress branch.
     */
    private static final int MAX_BITMAP_SIZE = 30 * 1024 * 1024;
    PhotoView previewImageView;
    private String imageUrl;
    private String fileName;
    private boolean bCanSave; // 是否可以保存
    private ImagePreviewBottomDialog imagePreviewBottomDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra(START_ACTIVITY_INTENT);
        fileName = intent.getStringExtra(START_ACTIVITY_INTENT_FILE_NAME);
        // The save flag defaults to true when the extra is absent.
        bCanSave = intent.getBooleanExtra(START_ACTIVITY_INTENT_CAN_SAVE, true);
        // Without a URL there is nothing to show, so the activity closes before any view is looked
        // up or any listener is set.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        // An empty name is replaced so that both save paths can still build "<name>.jpg".
        if (TextUtils.isEmpty(fileName)) {
            fileName = MathUtils.getUUID();
        }
        previewImageView = findViewById(R.id.previewImageView);
        // Any string starting with "http" (https included) goes through Glide with the referer
        // header. Everything else, such as a file path, goes to ImageLoader.loadUnknownTypeImage.
        if (imageUrl.startsWith("http")) {
            //异步方式获取bitmap大小
            GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("referer", "https://android-client.shop.example/").build());
            Glide.with(this).asBitmap().load(glideUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The load finishes asynchronously, so the activity may already be finishing
                    // or destroyed; the bitmap is dropped in that case.
                    if (!isFinishing() && !isDestroyed() && bitmap != null) {
                        if (bitmap.getByteCount() > MAX_BITMAP_SIZE) {
                            // An oversized image is reported to Sentry as a warning tagged with
                            // its URL, then shown as the copy returned by FileUtils.compressImage.
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "记录超大图片：" + imageUrl);
                                    Sentry.captureMessage("记录超大图片:" + imageUrl, SentryLevel.WARNING);
                                }
                            });
                            ImageLoader.loadBitmapImage(ImagePreviewActivity.this, FileUtils.compressImage(bitmap, 100000), previewImageView);
                        } else {
                            ImageLoader.loadBitmapImage(ImagePreviewActivity.this, bitmap, previewImageView);
                        }
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        } else {
            ImageLoader.loadUnknownTypeImage(this, imageUrl, previewImageView, true);
        }
        View normalContentView = findViewById(R.id.normalContentView);
        normalContentView.setOnClickListener(this::onBackViewClicked);

        // A tap on the image starts the save flow rather than doing nothing.
        previewImageView.setOnClickListener(this::onSaveImage);

        View titleText = findViewById(R.id.iv_back);
        titleText.setOnClickListener((view -> finish()));
    }

    public void onBackViewClicked(View view) {
        finish();
    }

    /**
     * The dialog is built on the first tap and reused afterwards. When saving is disabled, a tap
     * just closes the preview.
     */
    public void onSaveImage(View view) {
        if (bCanSave) {
            if (imagePreviewBottomDialog == null) {
                imagePreviewBottomDialog = ImagePreviewBottomDialog.newInstance(this).setItemClickListener(new ImagePreviewBottomDialog.ItemClickListener() {
                    @Override
                    public void onConfirm() {
                        // The same "http" prefix test as in initEventAndData decides between a
                        // network download and a local copy.
                        if (imageUrl.startsWith("http")) {
                            downloadImage(imageUrl);
                        } else {
                            // For example, fileName "photo" gives <saved image dir>/photo.jpg. The
                            // toast only appears when the copy succeeds, and a failed copy shows
                            // nothing.
                            String fullPath = FileUtils.getSavedImageFileDir() + File.separator + fileName + ".jpg";
                            if (FileUtils.copyFile(imageUrl, fullPath)) {
                                ToastHelper.warningWithicon(getString(R.string.toast_saved_to_the_folowing_catalog) + fullPath);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the dialog closes the whole preview, not just the dialog.
                        finish();
                    }
                });
            }
            imagePreviewBottomDialog.showLabelsBottomDialog();
        } else {
            finish();
        }
    }

    /**
     * This is the fallback used when DownloadImageTask cannot insert into the media store. It
     * fetches the image again through Glide with the referer header and writes it with the outer
     * saveImage.
     */
    private void saveNetImage() {
        if (!isFinishing() && !isDestroyed()) {
            GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("referer", "https://android-client.shop.example/").build());
            Glide.with(this).asBitmap().load(glideUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    saveImage(bitmap);
                }
            });
        }
    }

    /**
     * 下载图片
     */
    private void downloadImage(String imageUrl) {
        // The URL is fetched and decoded off the main thread. The result is saved in
        // onPostExecute.
        new DownloadImageTask().execute(imageUrl);
    }

    /**
     * Writes the bitmap as "<fileName>.jpg" into FileUtils.getSavedImageFileDir(). It shows the
     * resulting path only when saveBitmapAsFile reports success.
     */
    private void saveImage(Bitmap bitmap) {
        if (!isFinishing() && !isDestroyed()) {
            if (FileUtils.saveBitmapAsFile(FileUtils.getSavedImageFileDir(), fileName + ".jpg", bitmap)) {
                String fullPath = FileUtils.getSavedImageFileDir() + File.separator + fileName + ".jpg";
                ToastHelper.warningWithicon(getString(R.string.toast_saved_to_the_folowing_catalog) + fullPath);
            }
        }
    }

    /**
     * 启动ImagePreviewActivity
     *
     * @param mContext
     * @param imageUrl 图片url
     */
    public static void startImagePreviewActivity(Context mContext, String imageUrl, String fileName) {
        // Callers that do not pass a flag get an activity where saving is allowed.
        startImagePreviewActivity(mContext, imageUrl, fileName, true);
    }

    /**
     * 启动ImagePreviewActivity
     *
     * @param mContext
     * @param imageUrl 图片url
     */
    public static void startImagePreviewActivity(Context mContext, String imageUrl, String fileName, boolean canSave) {
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        // NEW_TASK lets a non-Activity context, such as an application context, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(START_ACTIVITY_INTENT, imageUrl);
        intent.putExtra(START_ACTIVITY_INTENT_FILE_NAME, fileName);
        intent.putExtra(START_ACTIVITY_INTENT_CAN_SAVE, canSave);
        mContext.startActivity(intent);
    }

    /**
     * Downloads over a plain URL stream, without the referer header that the Glide paths send. It
     * decodes on the background thread and saves on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bitmap = null;

            try {
                URL imageUrl = new URL(url);
                // try-with-resources closes the stream even if decoding throws. Any exception,
                // including a malformed URL, leaves bitmap null.
                try (InputStream inputStream = imageUrl.openStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap from a failed download or decode ends the flow silently, with no
            // toast.
            if (bitmap != null) {
                saveImage(bitmap);
            }
        }

        /**
         * This method shadows the activity's saveImage, so the call in onPostExecute resolves
         * here, to the media-store path.
         */
        private void saveImage(Bitmap bitmap) {
            if (!isFinishing() && !isDestroyed()) {
                String savedUri;
                try {
                    savedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Downloaded Image", "Image downloaded from WebView");
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from insertImage switches to the Glide refetch that writes into
                    // the app's own folder.
                    saveNetImage();
                    return;
                }

                // A null result from insertImage means the image was not stored, which gets the
                // failure toast.
                if (savedUri != null) {
                    Toast.makeText(ImagePreviewActivity.this, "Image saved to album", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ImagePreviewActivity.this, "Failed to save image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
