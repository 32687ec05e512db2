package moudle.cj.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import moudle.cj.common.app.CommonModule;

import okhttp3.ResponseBody;

/**
 * The app's folders (under the app's external files folder, or its cache folder when there is no
 * external storage) and the file work on them: compressing and converting images, saving
 * downloads, sizes and clean-up.
 */
public class FileUtils extends CommonFileUtils {
    private static final String APP_DIR = "cujia";
    /**
     * Longest side of a compressed upload image, and of a search image.
     */
    private static final int MAX_IMAGE_SIDE = 1920;
    private static final int MAX_SEARCH_IMAGE_SIDE = 800;

    private static Context app() {
        return CommonModule.getCommonApplication();
    }

    private static String dir(String sub) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? app().getExternalFilesDir(null) : null;
        if (base == null) {
            base = app().getCacheDir();
        }
        File dir = new File(base, APP_DIR + File.separator + sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getSDCacheFileDir() {
        if (getContext() == null) {
            setContext(app());
        }
        return CommonFileUtils.getSDCacheFileDir();
    }

    public static String getSavedImageFileDir() {
        return getSavedImageFileDir(app());
    }

    public static String getSDCacheImageFileDir() {
        return dir("cache/images");
    }

    public static String getSDChatImageFileDir() {
        return dir("cache/chat");
    }

    public static String getPublicSDCacheFileDir() {
        return dir("cache/public");
    }

    public static String getSavedDocumentFileDir() {
        return dir("saved/documents");
    }

    public static String getVideoMusicSavedFileDir() {
        return dir("video/music");
    }

    public static String getVideoOutputFileDir() {
        return dir("video/output");
    }

    public static String getVideoRecordFileDir() {
        return dir("video/record");
    }

    public static String getDownLoadVedioFileDir() {
        return dir("video/download");
    }

    /**
     * A content Uri for a camera photo named fileName in getSDCacheImageFileDir(), through the
     * app's FileProvider (authority: package name + ".provider").
     */
    public static Uri getCameraPhotoFileUri(Activity activity, String fileName) {
        File file = new File(getSDCacheImageFileDir(), fileName);
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    public static boolean bFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteAimFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Bytes of all files below the path.
     */
    public static long getCacheSize(String path) {
        return size(new File(path));
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Deletes everything below the folder; the folder itself stays.
     */
    public static void deleteCacheFile(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteCacheFile(child.getAbsolutePath());
                }
                child.delete();
            }
        }
    }

    /**
     * Writes the downloaded body to the path and returns the file; a failed write throws.
     */
    public static File saveFile(String path, ResponseBody body) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("saving " + path + " failed", e);
        }
        return file;
    }

    /**
     * The bitmap as a JPEG of at most maxSizeKb kilobytes (quality lowered in steps of 10).
     */
    public static Bitmap compressImage(Bitmap image, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * The image scaled down to at most MAX_IMAGE_SIDE on its longer side, as a JPEG at destPath.
     */
    public static boolean compressImageFile(String srcPath, String destPath) {
        return writeScaledJpeg(srcPath, destPath, MAX_IMAGE_SIDE, 80);
    }

    /**
     * The image for a picture search: at most MAX_SEARCH_IMAGE_SIDE on its longer side.
     */
    public static boolean compressSearchImageFile(String srcPath, String destPath) {
        return writeScaledJpeg(srcPath, destPath, MAX_SEARCH_IMAGE_SIDE, 80);
    }

    /**
     * Re-encodes an image the platform can decode (HEIC included) as a JPEG at destPath.
     */
    public static boolean heicToJpg(String srcPath, String destPath) {
        return writeScaledJpeg(srcPath, destPath, Integer.MAX_VALUE, 90);
    }

    private static boolean writeScaledJpeg(String srcPath, String destPath, int maxSide, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        options.inSampleSize = 1;
        while ((longer + options.inSampleSize - 1) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
