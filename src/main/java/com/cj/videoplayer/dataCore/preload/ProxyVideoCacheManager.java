package com.cj.videoplayer.dataCore.preload;

import android.content.Context;

import java.io.File;

/**
 * The cache of played videos, a folder in the app's cache directory.
 */
public class ProxyVideoCacheManager {
    private static final String CACHE_DIR = "video-cache";

    /**
     * Deletes every cached video file.
     */
    public static void clearAllCache(Context context) {
        deleteFiles(new File(context.getCacheDir(), CACHE_DIR));
    }

    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }
}
