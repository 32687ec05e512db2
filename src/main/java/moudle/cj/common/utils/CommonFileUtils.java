/*
 * Builds app-specific directory paths under a fixed subfolder and writes files into them. Each
 * directory getter prefers external app storage when it is mounted and otherwise falls back to the
 * internal cache path from getCacheFileDir, creating directories on the way. getSDCacheFileDir
 * reads the static context, which must be set through setContext first, while the other getters
 * take a Context argument or use the common application. saveBitmapAsFile and copyFile report
 * success as a boolean and print exceptions instead of throwing.
 */
package moudle.cj.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import moudle.cj.common.app.CommonModule;

public class CommonFileUtils {
    private static final String APP_DIR = "cujia";
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        CommonFileUtils.context = context;
    }

    private static String getCacheFileDir(Context context) {
        File cacheFileDir = new File(context.getCacheDir() + File.separator + APP_DIR, "/cache/");
        if (!cacheFileDir.exists()) {
            if (!cacheFileDir.mkdirs()) {

                // When mkdirs fails the path is still returned, ending with a separator, though
                // the directory does not exist; the success path returns the absolute path without
                // a trailing separator.
                return context.getCacheDir() + File.separator + APP_DIR + "/cache/";
            }

        }
        return cacheFileDir.getAbsolutePath();
    }

    public static String getSDHeadImageFileDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + APP_DIR, "/cache/headimage");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
        // Falls back to the general cache directory, not a head-image subfolder.
        return getCacheFileDir(context);
    }

    public static String getSDCacheFileDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + APP_DIR, "/cache/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
        return getCacheFileDir(CommonModule.getCommonApplication());
    }

    /**
     * The directory must already exist: a missing one makes the stream constructor throw
     * FileNotFoundException and the method returns false.
     */
    public static boolean saveBitmapAsFile(String dir, String name, Bitmap bmp) {
        File file = new File(dir, name);
        try {
            Log.d("FileCache", "Saving File To Cache " + file.getPath());
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getSavedImageFileDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + APP_DIR, "/saved/images/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
        // The fallback subdirectory is created if missing; the mkdirs result is not checked.
        String savedPath = getCacheFileDir(context) + "/saved/images/";
        new File(savedPath).mkdirs();
        return savedPath;
    }


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // A missing source counts as success and nothing is written.
            if (!oldfile.exists()) { //文件不存在时
                return true;
            } else {
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                try {
                    // An existing destination is truncated and overwritten; if a read or write
                    // fails midway, false is returned and the partly written destination stays on
                    // disk.
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            // bytesum is a running total printed after each chunk of up to 1444
                            // bytes; it plays no part in the result.
                            bytesum += byteread; //字节数 文件大小
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
