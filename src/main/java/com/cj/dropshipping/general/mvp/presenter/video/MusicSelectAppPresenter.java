/*
 * Streams a downloaded body to a file and reports the outcome through the caller's observer.
 * downloadMusic chains the model's download, maps the body through save, and routes the returned
 * file or any thrown error to onDownLoadSuccess or onDownLoadFail.
 */
package com.cj.dropshipping.general.mvp.presenter.video;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.helper.FileDownLoadObserver;
import com.cj.dropshipping.general.mvp.contract.video.MusicSelectContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads a music track to a file, telling the observer the progress in percent (on the
 * download thread).
 */
public class MusicSelectAppPresenter extends BaseAppPresenter<MusicSelectContract.View> implements MusicSelectContract.Presenter {

    @Override
    public void downloadMusic(String musicUrl, String savePath, FileDownLoadObserver<File> observer) {
        // Both subscribing and observing use the io scheduler, so the blocking writes and every
        // observer callback, success and failure alike, run off the main thread; a caller that
        // updates views must switch threads itself.
        addSubscribe(getModel().downloadMusic(musicUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> save(body, new File(savePath), observer))
                .subscribe(observer::onDownLoadSuccess, observer::onDownLoadFail));
    }

    /**
     * Creates missing parent directories, then copies the body in 8 KB chunks and reports progress
     * after each one as done*100/total: with 3,000,000 bytes in total and 1,500,000 written it
     * reports 50. When contentLength is -1 (unknown) or 0, nothing is reported but the copy still
     * runs to the end. try-with-resources closes both streams even when a read or write throws,
     * and that exception reaches onDownLoadFail.
     */
    private static File save(ResponseBody body, File file, FileDownLoadObserver<File> observer) throws Exception {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    observer.onProgress((int) (done * 100 / total), total);
                }
            }
        }
        return file;
    }
}
