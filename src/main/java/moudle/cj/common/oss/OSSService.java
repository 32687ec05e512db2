/*
 * Uploads local files to Alibaba OSS and downloads objects from it, reporting back through
 * listener callbacks. The upload entry points first make sure an OSS client exists, creating one
 * through the application's init Observable if needed. They hand off to startTask only in that
 * Observable's onComplete. startTask checks the key and the file, builds a CRC64-checked
 * PutObjectRequest, issues it on an io thread and reports the outcome on the main thread.
 * Downloads follow the same init-then-start pattern through startDownloadTask. All clients live on
 * the application object from CommonModule, so every static method here shares that state.
 */
package moudle.cj.common.oss;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import moudle.cj.common.app.CommonModule;
import moudle.cj.common.utils.MineLogUtils;

/**
 * Static helpers for OSS uploads and downloads. Each upload call hands its own bucket to
 * startTask, so uploads in flight do not share one.
 */
public class OSSService {
    /**
     * Uploads localFile under the key object. The empty bucket handed to startTask selects the
     * default bucket and getOssOld(). That client is created first if it does not exist yet.
     */
    public static void asyncPutImage(final String object, final String localFile, final OSSUploadListener listener) {
        // When no default client exists, initOss is subscribed and the upload waits for its
        // completion. Its onNext values are ignored, and only completion or error matters.
        if (CommonModule.getCommonApplication().getOssOld() == null) {
            CommonModule.getCommonApplication().initOss().subscribeWith(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {
                    // An init failure ends the call here, so no request is built and startTask
                    // never runs.
                    listener.failed();
                }

                @Override
                public void onComplete() {
                    startTask("", object, localFile, listener);
                }
            });
        } else {
            startTask("", object, localFile, listener);
        }
    }

    /**
     * Missing credentials (either the key id or the secret empty) fall back to the same path as
     * asyncPutImage. Full credentials build a client from the given key pair, security token and
     * endpoint, then upload into bucketName.
     */
    public static void asyncPutImageNew(String OSSAccessKeyID, String OSSAccessKeySecret, String endpoint, String bucketName, String securityToken, final String object, final String localFile, final OSSUploadListener listener) {
        if (TextUtils.isEmpty(OSSAccessKeyID) || TextUtils.isEmpty(OSSAccessKeySecret)) {
            if (CommonModule.getCommonApplication().getOssOld() == null) {
                CommonModule.getCommonApplication().initOss().subscribeWith(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.failed();
                    }

                    @Override
                    public void onComplete() {
                        startTask("", object, localFile, listener);
                    }
                });
            } else {
                startTask("", object, localFile, listener);
            }

        } else {
            // startTask targets this call's bucket through getOss(). This branch does not check
            // for an existing client, so initOssNew runs on every call.
            CommonModule.getCommonApplication().initOssNew(OSSAccessKeyID, OSSAccessKeySecret, securityToken, endpoint).subscribeWith(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {
                    listener.failed();
                }

                @Override
                public void onComplete() {
                    // If bucketName is empty here, startTask still treats the call as a
                    // default-bucket upload. It then uses getOssOld(), not the client initOssNew
                    // just set up.
                    startTask(bucketName, object, localFile, listener);
                }
            });
        }
    }

    /**
     * Both input checks below report failed synchronously on the caller's thread, before any
     * request or thread switch.
     */
    private static void startTask(final String bucketName, final String object, final String localFile, final OSSUploadListener listener) {
        if (TextUtils.isEmpty(object)) {
            listener.failed();
            return;
        }
        File file = new File(localFile);
        if (!file.exists()) {
            listener.failed();
            return;
        }
        //入参    bucketName String 桶名   objectKey String  オブジェクト名  uploadFilePath String ローカルパス
        OSSLog.logDebug("create PutObjectRequest ");
        // An empty bucket maps to the fixed default bucket, so startTask("", "img/a.jpg", path, l)
        // uploads img/a.jpg into "cc-west-usa".
        final PutObjectRequest put = new PutObjectRequest(TextUtils.isEmpty(bucketName) ? "cc-west-usa" : bucketName, object, localFile);

// 设置回调函数
        put.setCRC64(OSSRequest.CRC64Config.YES);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The multiplication happens in long before the cast. For example, 512000 of
                // 2048000 bytes gives 51200000 / 2048000 = 25. Integer division truncates, so the
                // listener only sees whole percents.
                int percent = (int) (currentSize * 100 / totalSize);
                listener.progress(percent);
            }
        });
        OSSLog.logDebug(" asyncPutObject ");
        // The SDK's async callback is wrapped in an Observable so that the outcome can be moved to
        // the main thread. subscribeOn(io) runs this subscribe body, and therefore the
        // asyncPutObject call, off the caller's thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {

                // The choice of client is tied to the same emptiness test as the bucket name. The
                // default bucket goes with getOssOld(), and a named bucket goes with getOss().
                if (TextUtils.isEmpty(bucketName)) {
                    CommonModule.getCommonApplication().getOssOld().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // Only clientException reaches the downstream onError, and
                            // serviceException is dropped. The preceding onNext is ignored by the
                            // subscriber below.
                            emitter.onNext(true);
                            emitter.onError(clientException);
                        }
                    });
                } else {
                    CommonModule.getCommonApplication().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            emitter.onNext(true);
                            emitter.onError(clientException);
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//最后回调在主线程中执行
                .subscribeWith(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread because of observeOn. It reports failed first,
                        // then logs the exception message.
                        listener.failed();
                        MineLogUtils.e("图上上传失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Success is signalled only from onComplete, which the emitter sends after
                        // asyncPutObject's onSuccess.
                        listener.succeed();
                    }
                });

    }

    /**
     * Downloads test getOss(), the client used for named-bucket uploads, yet create it through
     * initOss().
     */
    public static void downLoadFile(final String object, final OSSDownloadListener listener) {
        if (CommonModule.getCommonApplication().getOss() == null) {
            CommonModule.getCommonApplication().initOss().subscribeWith(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    startDownloadTask(object, listener);
                }
            });
        } else {
            startDownloadTask(object, listener);
        }
    }

    private static void startDownloadTask(final String object, final OSSDownloadListener listener) {
        // The bucket is always the fixed default here, whatever bucket an upload named.
        GetObjectRequest request = new GetObjectRequest("cc-west-usa", object);
        request.setCRC64(OSSRequest.CRC64Config.YES);
        request.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                // Same whole-percent calculation as for uploads. For example, 300 of 1200 bytes
                // gives 25.
                int percent = (int) (currentSize * 100 / totalSize);
                listener.progress(percent);
            }
        });
        // No scheduler switch happens on this path. The listener's methods run on whatever thread
        // the SDK uses for its callbacks, not necessarily the main thread.
        CommonModule.getCommonApplication().getOss().asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                listener.succeed(request, result);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    Log.e("error", clientExcepion.toString() + "=====");

                } else if (serviceException != null) {
                    // 服务异常
                    Log.e("error", serviceException.toString() + "=====");

                }
                // Whichever exception was present has already been logged. failed is called
                // whether either exception was null or not.
                listener.failed();
            }
        });
    }


    /**
     * The path is appended to a fixed base URL as given, without encoding or a check for a leading
     * slash.
     */
    public static String getImageUploadUrl(String fullImgPath) {
        return "https://media-bucket.oss.example/" + fullImgPath;
    }

    /**
     * Upload callbacks. progress receives 0–100. succeed and the transfer's failed arrive on the
     * main thread, but failed from startTask's input checks or from a client init error comes on
     * the thread that hit them.
     */
    public interface OSSUploadListener {
        void failed();

        void progress(int progress);

        void succeed();
    }

    public interface OSSDownloadListener {
        /**
         * 下载失败
         */
        void failed();

        /**
         * 下载进度
         *
         * @param progress
         */
        void progress(int progress);

        /**
         * 下载成功
         *
         * @param request
         * @param result
         */
        void succeed(GetObjectRequest request, GetObjectResult result);

    }


}
