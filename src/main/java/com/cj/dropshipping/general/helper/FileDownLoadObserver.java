package com.cj.dropshipping.general.helper;

/**
 * Hears a file download: its progress, the saved file, or the failure.
 */
public abstract class FileDownLoadObserver<T> {

    public abstract void onDownLoadSuccess(T t);

    public abstract void onProgress(int progress, long total);

    public abstract void onDownLoadFail(Throwable e);
}
