/*
 * Queues downloads of feed videos by address, each tagged with its feed position, and runs them
 * one at a time on a single background thread. Scrolling pauses the queue and cancels tasks behind
 * or far from the page; resumePreload resubmits near ones ahead. A download goes to a .part file
 * that is renamed to the cache name only at end of stream, so getPlayUrl hands out only whole
 * files. The task map is guarded by the manager's lock.
 */
package com.cj.videoplayer.dataCore.preload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches the videos near the one playing into the video cache (the folder ProxyVideoCacheManager
 * clears), so that they play from the file once fetched.
 */
public class PreloadManager {
    private static final String CACHE_DIR = "video-cache";
    /**
     * Only videos this many pages from the current one are fetched while scrolling.
     */
    private static final int PRELOAD_DISTANCE = 2;
    private static PreloadManager sInstance;

    private final File mCacheDir;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Guarded by the manager's lock; the Task's finally block takes the same lock before removing
     * itself.
     */
    private final Map<String, Task> mTasks = new LinkedHashMap<>();
    private boolean mPaused;

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(String rawUrl, int position) {
        // Skips empty, already queued, already cached and non-http addresses; the http prefix also
        // admits https.
        if (TextUtils.isEmpty(rawUrl) || mTasks.containsKey(rawUrl) || isCached(rawUrl)
                || !rawUrl.startsWith("http")) {
            return;
        }
        Task task = new Task(rawUrl, position);
        mTasks.put(rawUrl, task);
        if (!mPaused) {
            task.submit();
        }
    }

    public synchronized void removePreloadTask(String rawUrl) {
        Task task = mTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (Task task : mTasks.values()) {
            task.cancel();
        }
        mTasks.clear();
    }

    /**
     * Scrolling: tasks of pages the user scrolls away from stop.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        mPaused = true;
        for (Task task : mTasks.values()) {
            boolean behind = isReverseScroll ? task.position > position : task.position < position;
            // Example: forward at position 5, tasks at 4 (behind) and 8 (three away) are cancelled
            // and 6 keeps running. Cancelled tasks stay in the map for resumePreload.
            if (behind || Math.abs(task.position - position) > PRELOAD_DISTANCE) {
                task.cancel();
            }
        }
    }

    /**
     * The page settled: tasks near it and ahead of it run again.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        mPaused = false;
        for (Task task : mTasks.values()) {
            boolean ahead = isReverseScroll ? task.position <= position : task.position >= position;
            // Example: forward at position 5, tasks at 5, 6 and 7 are submitted; 4 and 8 stay
            // idle.
            if (ahead && Math.abs(task.position - position) <= PRELOAD_DISTANCE) {
                task.submit();
            }
        }
    }

    /**
     * The fetched file where there is one, else the address itself.
     */
    public String getPlayUrl(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }
        File file = cacheFile(rawUrl);
        return file.exists() ? file.getAbsolutePath() : rawUrl;
    }

    private boolean isCached(String rawUrl) {
        return cacheFile(rawUrl).exists();
    }

    private File cacheFile(String rawUrl) {
        // The name is the address's hash in hex plus its length, e.g. an address of 40 characters
        // gives a name ending in _40.
        return new File(mCacheDir, Integer.toHexString(rawUrl.hashCode()) + "_" + rawUrl.length());
    }

    private class Task implements Runnable {
        final String url;
        final int position;
        private Future<?> future;
        private volatile boolean cancelled;

        Task(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void submit() {
            // Submits only when no run is pending or running; a cancelled future counts as done,
            // so a task cancelled by pausePreload can be submitted again.
            if (future == null || future.isDone()) {
                cancelled = false;
                future = mExecutor.submit(this);
            }
        }

        void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(true);
            }
        }

        @Override
        public void run() {
            File target = cacheFile(url);
            File part = new File(target.getPath() + ".part");
            HttpURLConnection conn = null;
            try {
                mCacheDir.mkdirs();
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                boolean complete = false;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n = 0;
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // n is -1 only when the stream ended; a cancel before or during the copy
                    // leaves it at 0 or a byte count.
                    complete = n == -1;
                }
                if (complete) {
                    part.renameTo(target);
                }
            } catch (Exception ignored) {
                // A failed fetch leaves the video to be played from its address.
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // Drops any leftover partial data; after a successful rename the .part file no
                // longer exists and this does nothing.
                part.delete();
                synchronized (PreloadManager.this) {
                    // Cancelled tasks stay so resumePreload can run them again; others leave so a
                    // failed address can be queued later.
                    if (!cancelled) {
                        mTasks.remove(url);
                    }
                }
            }
        }
    }
}
