// Stand-in for the Aliyun VOD upload SDK (vendor repository only): sends each added file with an
// HTTP PUT to its upload address, the upload auth in the Authorization header, on a background
// thread, reporting through the callback; the first file's start is reported on the thread that
// called start(). The address is a URL, or Base64 of a JSON object whose "url" is the URL. HTTP
// 401/403 pauses the client as an expired token until resumeWithAuth; other failures fail the file.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.common.VodUploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VODUploadClientImpl implements VODUploadClient {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<UploadFileInfo> files = new CopyOnWriteArrayList<>();
    private VODUploadCallback callback = new VODUploadCallback() {
    };
    /**
     * In the SDK this is the size of each uploaded part; here the file goes as one PUT and the
     * value only spaces the progress callbacks. For example, with the 1 MiB default and full 8 KiB
     * reads, a 2.5 MiB file reports at 1, 2 and 2.5 MiB.
     */
    private long partSize = 1024 * 1024;
    private volatile VodUploadStateType status = VodUploadStateType.INIT;
    private volatile HttpURLConnection connection;
    private volatile UploadFileInfo current;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        if (partSize > 0) this.partSize = partSize;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    /** info null: every file not yet sent. */
    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        for (UploadFileInfo f : files) {
            if (f == info || (info == null && !f.done)) {
                f.auth = uploadAuth;
                f.address = uploadAddress;
            }
        }
    }

    @Override
    public synchronized void start() {
        if (status == VodUploadStateType.STARTED) return;
        status = VodUploadStateType.STARTED;
        // the first file to send is reported started on the caller's thread, then sent in the background
        UploadFileInfo first = files.stream().filter(f -> !f.done).findFirst().orElse(null);
        if (first != null) {
            current = first;
            callback.onUploadStarted(first);
        }
        worker.execute(() -> run(first));
    }

    @Override
    public void stop() {
        status = VodUploadStateType.STOPPED;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        UploadFileInfo info = current;
        if (info != null) info.auth = uploadAuth;
        // only a paused upload resumes; a client not yet started stays as it is
        if (status == VodUploadStateType.PAUSED) {
            callback.onUploadRetryResume();
            start();
        }
    }

    @Override
    public VodUploadStateType getStatus() {
        return status;
    }

    private void run(UploadFileInfo started) {
        boolean failed = false;
        for (UploadFileInfo info : files) {
            if (info.done) continue;
            if (status != VodUploadStateType.STARTED) return;
            current = info;
            if (info != started) callback.onUploadStarted(info);
            int code;
            String message;
            try {
                code = put(info);
                message = "HTTP " + code;
            } catch (IOException | JSONException | IllegalArgumentException e) {
                if (status == VodUploadStateType.STOPPED) return;
                code = -1;
                message = e.toString();
            }
            if (status == VodUploadStateType.STOPPED) return;
            if (code >= 200 && code < 300) {
                info.done = true;
                callback.onUploadSucceed(info);
            } else if (code == 401 || code == 403) {
                status = VodUploadStateType.PAUSED;
                callback.onUploadTokenExpired();
                return;
            } else {
                info.done = true;
                failed = true;
                callback.onUploadFailed(info, code < 0 ? "UploadError" : String.valueOf(code), message);
            }
        }
        current = null;
        status = failed ? VodUploadStateType.FAIlURE : VodUploadStateType.FINISHED;
    }

    /**
     * The SDK reads the Base64 address as a JSON object naming an endpoint, bucket and file name;
     * this stub takes a plain http(s) URL as it is, or else the url field of the decoded JSON.
     */
    static String uploadUrl(String address) throws JSONException {
        if (TextUtils.isEmpty(address)) throw new IllegalArgumentException("no upload address");
        if (address.startsWith("http://") || address.startsWith("https://")) return address;
        String json = new String(Base64.decode(address, Base64.DEFAULT), StandardCharsets.UTF_8);
        return new JSONObject(json).getString("url");
    }

    private int put(UploadFileInfo info) throws IOException, JSONException {
        File file = new File(info.getFilePath());
        long total = file.length();
        HttpURLConnection c = (HttpURLConnection) new URL(uploadUrl(info.address)).openConnection();
        connection = c;
        try {
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(total);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            // The SDK decodes the upload auth into temporary credentials; here the string is sent
            // unchanged as the Authorization header.
            if (info.auth != null) c.setRequestProperty("Authorization", info.auth);
            String name = info.getVodInfo() != null ? info.getVodInfo().uploadName() : null;
            c.setRequestProperty("Content-Disposition", "attachment; filename=\""
                    + URLEncoder.encode(name != null ? name : file.getName(), "UTF-8") + "\"");
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                long reported = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (sent - reported >= partSize || sent == total) {
                        reported = sent;
                        callback.onUploadProgress(info, sent, total);
                    }
                }
            }
            return c.getResponseCode();
        } finally {
            connection = null;
            c.disconnect();
        }
    }
}
