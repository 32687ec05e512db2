/*
 * Builds timestamped image and video file paths and saves a still frame of a video as a JPEG
 * thumbnail. getTmpImageForVideo and getImageForVideo start AsyncTasks that read a frame from an
 * http(s) URL or a local path with MediaMetadataRetriever. Each task stretches the frame to
 * 480×480 through resizeBitmap, writes it as a JPEG, and hands the file to the listener on the
 * main thread. The temporary variant writes into the app's external cache at quality 50, the other
 * into the public Pictures "image" folder at quality 100. getOutputMediaFile also records each
 * file it builds in the static field file.
 */
package moudle.cj.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import moudle.cj.common.app.CommonModule;

public class RecordVideoUtils {
    /**
     * Last file built by getOutputMediaFile. It is shared by every caller and overwritten on each
     * successful call, including calls made from a background task.
     */
    public static File file;

    /**
     * Returns null when the cache folder cannot be created. Names carry a second-resolution
     * timestamp, so two calls within the same second return the same path; the file itself is not
     * created here.
     */
    public static File getTmpImgFile(){
        File dirs = new File(CommonModule.getCommonApplication().getExternalCacheDir(), "image");

        if (!dirs.exists() ) {
            if (!dirs.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(dirs.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

        return file;
    }


    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public static Uri getOutputMediaFileUri(Context context,int type) {
        // Null when getOutputMediaFile gives no file. The authority must match a FileProvider
        // declared as the package name plus ".provider".
        File mediaFile = getOutputMediaFile(type);
        if (mediaFile == null) {
            return null;
        }
        Uri fileUri = FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName() + ".provider",
                mediaFile);
        return fileUri;
    }

    /**
     * Accepts MEDIA_TYPE_IMAGE or MEDIA_TYPE_VIDEO. Any other type, or a folder that cannot be
     * created, gives null and leaves the static file unchanged.
     */
    public static File getOutputMediaFile(int type) {
        File dirs = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "image");

        if (!dirs.exists() ) {
            if (!dirs.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(dirs.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(dirs.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        file = mediaFile;
        return mediaFile;
    }

    public interface OnLoadVideoImageListener{
        void onLoadImage(File file);
    }

    public static void getTmpImageForVideo(String url, OnLoadVideoImageListener listener){
        new LoadVideoTmpImageTask(listener).execute(url);
    }

    public static void getImageForVideo(String url, OnLoadVideoImageListener listener){
        new LoadVideoImageTask(listener).execute(url);
    }

    public static class LoadVideoImageTask extends AsyncTask<String, Integer, File>{
        private OnLoadVideoImageListener listener;

        public LoadVideoImageTask(OnLoadVideoImageListener listener) {
            this.listener = listener;
        }

        @Override
        protected File doInBackground(String... strings) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            // A file already at this path, such as one from a call in the same second, is deleted
            // before writing. If no file could be built, the stream constructor below throws and
            // the catch returns null.
            File file = getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null && file.exists()) {
                file.delete();
            }
            FileOutputStream outputStream = null;

            try {
                String url = strings[0];
                // Any string starting with "http" is read as a remote source with an empty header
                // map; anything else is read as a local path.
                if (url.startsWith("http")) {
                    //根据url获取缩略图
                    retriever.setDataSource(url, new HashMap());
                } else {
                    //根据本地路径获取缩略图
                    retriever.setDataSource(url);
                }
                Bitmap bitmap = retriever.getFrameAtTime();

                // resizeBitmap ignores the aspect ratio, so every thumbnail is stretched to
                // 480×480.
                bitmap = resizeBitmap(480,480,bitmap);
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }finally {
                try {
                    // Release runs in every case, and an IOException from it is rethrown
                    // unchecked.
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // onPostExecute runs on the main thread; with a null listener the result is dropped.
            if (listener != null) {
                listener.onLoadImage(file);
            }
        }
    }
    public static class LoadVideoTmpImageTask extends AsyncTask<String, Integer, File>{
        private OnLoadVideoImageListener listener;

        public LoadVideoTmpImageTask(OnLoadVideoImageListener listener) {
            this.listener = listener;
        }

        @Override
        protected File doInBackground(String... strings) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            // Same steps as LoadVideoImageTask, but the file goes into the cache folder and is
            // written at JPEG quality 50.
            File file = getTmpImgFile();
            if (file != null && file.exists()) {
                file.delete();
            }
            FileOutputStream outputStream = null;

            try {
                String url = strings[0];
                if (url.startsWith("http")) {
                    //根据url获取缩略图
                    retriever.setDataSource(url, new HashMap());
                } else {
                    //根据本地路径获取缩略图
                    retriever.setDataSource(url);
                }
                Bitmap bitmap = retriever.getFrameAtTime();

                bitmap = resizeBitmap(480,480,bitmap);
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG,50,outputStream);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (listener != null) {
                listener.onLoadImage(file);
            }
        }
    }

    /**
     * Scales width and height separately; for example, 1920×1080 uses factors 0.25 and about
     * 0.444, giving roughly 480×480. The bitmap must not be null.
     */
    public static Bitmap resizeBitmap(float reWidth, float reHeight, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        float scaleWidth = reWidth / bitmap.getWidth();
        float scaleHeight = reHeight / bitmap.getHeight();

        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
