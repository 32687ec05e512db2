/*
 * Uploads a list of local image files to OSS one at a time and reports their resulting URLs
 * through a callback. updatePhotoList matches the requested paths against the records kept from an
 * earlier call on the same instance. It then asks the server for an upload policy holding
 * credentials and one remote path per file, and on success starts syncPutImageList. That method
 * uploads the record at index size minus remain, decrements remain on each success and calls
 * itself again until remain is zero, then hands the collected URLs to onUploadCompleted. Each
 * upload first compresses the image on an io thread, then puts the compressed file using the
 * credentials held in the fields.
 */
package com.cj.dropshipping.utils;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.usual.ActualUploadImageInfo;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * desc 上传图片到oss 的帮助类
 */
public class UploadImageUtils {
    /**
     * Records for the current paths, kept across calls on this instance so a path that was already
     * uploaded keeps its OSS URL, uuid and compressed file.
     */
    private List<ActualUploadImageInfo> mAllCertImgInfo;
    /**
     * Prefix for every returned URL; cleared before each policy request and set only when the
     * response carries both an access key id and a secret.
     */
    private String domain;
    private String id; //oss相关的access key Id
    private String accessKeySecret; //oss相关的access key secret
    private String endpoint; //oss上传的地址
    private String bucket; //bucket名字
    private String securityToken;
    /**
     * Count of records not yet uploaded; the next record to upload is at index size - remain, so
     * with 3 records and remain 1 it is index 2.
     */
    private int remain;

    /**
     * Upload passes the MD5 of the record's uuid as the name, so one uuid always maps to the same
     * cached .jpg path.
     */
    private static String getComPressImagePath(String fileName) {
        return FileUtils.getSDCacheFileDir() + File.separator + fileName + ".jpg";

    }

    /**
     * Returns a new object on each call, so kept records and credentials are shared only by
     * callers holding the same instance.
     */
    public static UploadImageUtils getInstance() {
        return new UploadImageUtils();
    }

    /**
     * The callback gets onUploadCompleted, or onUploadFailed if the policy request or any single
     * upload fails; a failure stops the chain.
     */
    public void updatePhotoList(List<String> uploadPaths, OnUploadedCallback callback) {
        if (mAllCertImgInfo == null) {
            mAllCertImgInfo = new ArrayList<>(uploadPaths.size());
        } else {
            // Drops kept records whose local path is no longer requested, e.g. kept [a, b] with
            // paths [b, c] leaves [b].
            Iterator<ActualUploadImageInfo> localListIterable = mAllCertImgInfo.iterator();
            while (localListIterable.hasNext()) {
                ActualUploadImageInfo image = localListIterable.next();
                boolean found = false;
                for (String path : uploadPaths) {
                    // The assignment inside the condition leaves found true only when the loop
                    // breaks on a match.
                    if (found = path.equals(image.getLocalPath()))
                        break;
                }
                if (!found) localListIterable.remove();
            }
        }

        // Appends a record for each requested path not yet kept, in the order of uploadPaths;
        // continuing the example, [b] becomes [b, c]. Kept records stay ahead of new ones, and a
        // path repeated in the input is added once.
        for (int i = 0; i < uploadPaths.size(); i++) {
            boolean found = false;
            for (ActualUploadImageInfo info : mAllCertImgInfo) {
                if (found = uploadPaths.get(i).equals(info.getLocalPath()))
                    break;
            }
            if (!found) {
                ActualUploadImageInfo info = new ActualUploadImageInfo();
                info.setLocalPath(uploadPaths.get(i));
                mAllCertImgInfo.add(info);
            }
        }

        // Every record counts, including ones already uploaded; upload reports their stored URL
        // straight away.
        remain = mAllCertImgInfo.size();

        // 上传前需要调用服务器获取uuid
        if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(mAllCertImgInfo)) {
            HashMap<String, Object> requestBody = new HashMap<>();
            // The appId sent depends on the environment type stored in SPHelper: one value for
            // type 2, another for every other type.
            if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
                requestBody.put("appId", "YOUR_OSS_TEST_APP_ID");
            } else {
                requestBody.put("appId", "YOUR_OSS_APP_ID");
            }
            // File names go in record order, which matters because the file paths in the response
            // are assigned back to records by index.
            List<String> fileNames = new ArrayList<>(mAllCertImgInfo.size());
            for (ActualUploadImageInfo info : mAllCertImgInfo) {
                fileNames.add(new File(info.getLocalPath()).getName());
            }
            requestBody.put("fileNames", fileNames);
            CompositeDisposable requestFilesDisposable = new CompositeDisposable();

            // Clears credentials from any earlier call, so nothing from a previous policy survives
            // into this one.
            domain = "";
            id = "";
            accessKeySecret = "";
            endpoint = "";
            bucket = "";
            securityToken = "";

            requestFilesDisposable.add(AppModel.getInstance().ossPolicy(requestBody)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new ResourceObserver<OssResponse>() {
                        @Override
                        public void onNext(OssResponse ossResponse) {
                            // Uploading starts only on a successful response that lists at least
                            // one file path. Otherwise the upload fails.
                            if (ossResponse.bResponseSuccess() && ossResponse.getData() != null && !moudle.cj.common.utils.CommonUtils.listIsEmpty(ossResponse.getData().getFilePaths())) {
                                // Credentials go into fields because upload reads them later for
                                // every file in the chain.
                                id = ossResponse.getData().getAccessKeyId();
                                accessKeySecret = ossResponse.getData().getAccessKeySecret();
                                endpoint = ossResponse.getData().getEndpoint();
                                bucket = ossResponse.getData().getBucket();
                                securityToken = ossResponse.getData().getSecurityToken();
                                // Without both key id and secret, domain stays empty and URLs come
                                // out as "/" followed by the uuid.
                                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessKeySecret)) {
                                    domain = ossResponse.getData().getDomain();
                                }
                                // Path i becomes the uuid of record i; extra paths are ignored,
                                // and records beyond the list keep their old uuid or get a random
                                // one in upload.
                                for (int i = 0; i < ossResponse.getData().getFilePaths().size(); i++) {
                                    if (i < mAllCertImgInfo.size()) {
                                        mAllCertImgInfo.get(i).setUuid(ossResponse.getData().getFilePaths().get(i));
                                    }
                                }

                                syncPutImageList(callback);
                            } else {
                                callback.onUploadFailed();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error from the policy request ends the whole upload with
                            // onUploadFailed.
                            callback.onUploadFailed();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));

        } else {
            // no photos: nothing to upload, the caller goes on at once
            syncPutImageList(callback);
        }
    }


    // 同步上传oss服务器
    private void syncPutImageList(OnUploadedCallback callback) {
        // Each step runs from the previous upload's success callback, so files go strictly one
        // after another; records that already have a URL succeed synchronously and the chain moves
        // straight on.
        if (remain > 0) {
            ActualUploadImageInfo info = mAllCertImgInfo.get(mAllCertImgInfo.size() - remain);
            this.upload(info, new UploadListener() {
                @Override
                public void onSuccess(String ossUrl) {
                    // Storing the URL on the record lets a later call with the same path skip this
                    // file.
                    info.setOssUrl(ossUrl);
                    remain--;
                    syncPutImageList(callback);
                }

                @Override
                public void onProgress(int count, int total, int progress) {
                    callback.onProgress(count, total, progress);
                }

                @Override
                public void onFailed() {
                    // remain is not decremented and the chain does not continue, so no completion
                    // is reported after a failure.
                    callback.onUploadFailed();
                }
            });
        } else {
            // remain 为零表示已上传完成
            callback.onUploadCompleted(getUplodedOssUrlLists());
        }
    }


    // 获取已上传图片列表（oss图片url）
    private List<String> getUplodedOssUrlLists() {
        // Returns null only if updatePhotoList has never built the list.
        if (mAllCertImgInfo == null) return null;
        List<String> imgUrls = new ArrayList<>(mAllCertImgInfo.size());
        for (int i = 0; mAllCertImgInfo != null && i < mAllCertImgInfo.size(); i++) {
            // Records without a URL are left out, so the result can be shorter than the record
            // list.
            if (!CommonUtils.strIsEmpty(mAllCertImgInfo.get(i).getOssUrl()))
                imgUrls.add(mAllCertImgInfo.get(i).getOssUrl());
        }
        return imgUrls;
    }

    //获取已上传好了的图片的oss地址。
    private String getUploadedOssImageListsString() {
        // Joins the stored URLs with commas, skipping records that have none.
        StringBuilder imgUrls = new StringBuilder();
        for (int i = 0; mAllCertImgInfo != null && i < mAllCertImgInfo.size(); i++) {
            if (!CommonUtils.strIsEmpty(mAllCertImgInfo.get(i).getOssUrl())) {
                imgUrls.append(mAllCertImgInfo.get(i).getOssUrl());
                if (i < mAllCertImgInfo.size() - 1) imgUrls.append(",");
            }
        }
        return imgUrls.toString();
    }

    private void upload(ActualUploadImageInfo info, UploadListener listener) {
        // A record that already has a URL is reported at once, without compressing or sending it
        // again.
        if (CommonUtils.strIsEmpty(info.getOssUrl())) {
            // A one-slot array lets the anonymous observer keep the subscription it receives in
            // onSubscribe and dispose it later.
            Disposable[] disposable = new Disposable[1];
            Observable
                    .just(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(localPublishImageInfo -> {
                        // A record without a server path gets a random uuid, used both as the
                        // object key and to name the compressed file.
                        if (CommonUtils.strIsEmpty(localPublishImageInfo.getUuid())) {
                            localPublishImageInfo.setUuid(MathUtils.getUUID());
                        }
                        // Compression runs once per record; the isCompress flag keeps a later call
                        // on the same instance from compressing the file again.
                        if (!CommonUtils.strIsEmpty(info.getLocalPath()) && !localPublishImageInfo.isCompress()) {
                            String compressPath = getComPressImagePath(MathUtils.getStringMD5(localPublishImageInfo.getUuid()));
                            FileUtils.compressImageFile(localPublishImageInfo.getLocalPath(), compressPath);
                            localPublishImageInfo.setCompressPath(compressPath);
                            localPublishImageInfo.setCompress(true);
                        }
                        return localPublishImageInfo;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ActualUploadImageInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable[0] = d;
                        }

                        @Override
                        public void onNext(ActualUploadImageInfo publishImageInfo) {
                            // Only the compressed copy is uploaded; if that file is missing the
                            // step fails and a warning toast is shown.
                            if (new File(publishImageInfo.getCompressPath()).exists())
                                OSSService.asyncPutImageNew(
                                        id,
                                        accessKeySecret,
                                        endpoint,
                                        bucket,
                                        securityToken,
                                        publishImageInfo.getUuid(),
                                        publishImageInfo.getCompressPath(), new OSSService.OSSUploadListener() {
                                            @Override
                                            public void succeed() {
                                                Logger.d("upload image success : " + (mAllCertImgInfo.size() - (remain - 1)) + "/" + mAllCertImgInfo.size());
                                                // The URL is the domain, a slash and the uuid used
                                                // as object key, e.g. domain d and uuid u give d/u.
                                                String ossUrl = domain + "/" + info.getUuid();
                                                listener.onSuccess(ossUrl);
                                            }

                                            @Override
                                            public void failed() {
                                                Logger.d("upload image failed : " + (mAllCertImgInfo.size() - (remain - 1)) + "/" + mAllCertImgInfo.size());
                                                listener.onFailed();
                                            }

                                            @Override
                                            public void progress(int progress) {
                                                Logger.d(" upload image " + (mAllCertImgInfo.size() - (remain)) + "/" + mAllCertImgInfo.size() + " progress : " + progress);
                                                // count is the 1-based position of the current file:
                                                // with 4 records and remain 3 the record at index 1
                                                // is being sent, reported as 2 of 4.
                                                listener.onProgress(mAllCertImgInfo.size() - (remain - 1), mAllCertImgInfo.size(), progress);
                                            }
                                        }
                                );
                            else {
                                listener.onFailed();
                                ToastHelper.warningWithicon(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                            }
                            // The map emits a single item, so the subscription is disposed once
                            // that item has been handled.
                            disposable[0].dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure in the compression step lands here and fails the step with
                            // the same missing-picture warning.
                            disposable[0].dispose();
                            listener.onFailed();
                            ToastHelper.warningWithicon(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                        }

                        @Override
                        public void onComplete() {
                            disposable[0].dispose();
                        }
                    });
        } else {
            listener.onSuccess(info.getOssUrl());
        }
    }

    /**
     * Per-file listener linking upload to syncPutImageList, which forwards progress and failure to
     * the caller's callback.
     */
    public interface UploadListener {
        void onSuccess(String ossUrl);

        /**
         * @param count    当前上传图片个数
         * @param total    总图片数
         * @param progress 当前图片进度
         */
        void onProgress(int count, int total, int progress);

        void onFailed();
    }

    /**
     * Only onUploadCompleted must be implemented; progress and failure default to doing nothing.
     */
    public static abstract class OnUploadedCallback {
        // 图片上传完毕
        public abstract void onUploadCompleted(List<String> ossUrls);

        // 图片上传过程进度回调
        public void onProgress(int count, int total, int progress) {
        }

        // 图片上传失败
        public void onUploadFailed() {
        }
    }
}
