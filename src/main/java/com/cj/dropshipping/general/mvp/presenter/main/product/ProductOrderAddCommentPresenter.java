/*
 * Drives the add-comment screen for an order. It loads the order's products or its existing
 * comments, saves a new comment, and uploads the images and videos attached to it. Images go one
 * at a time: the presenter first fetches an OSS policy, then chains each upload from the previous
 * one's success callback, counting with needSucceedCount. Videos upload concurrently through a VOD
 * upload client, each wrapped in a Single. Results are written back into the passed UploadImgBean
 * objects, and then showOssUrl hands the whole list to the view.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.request.GetOrderCommentResponse;
import com.cj.dropshipping.dataCore.bean.request.SaveOrderCommentRequest;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.product.ProductOrderAddCommentContract;
import com.cj.order.api.OrderModel;
import com.cj.order.dataCore.pojo.GetProductByOrderResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductOrderAddCommentPresenter extends BaseAppPresenter<ProductOrderAddCommentContract.View> implements ProductOrderAddCommentContract.Presenter {
    /**
     * Index of the next image to upload and the number already finished. getOss resets it to 0
     * before each chain, and uploadImage reads it to pick the next image.
     */
    private int needSucceedCount; // 上传成功的张数
    /**
     * Base URL for uploaded image keys. It is filled only when the policy response has both an
     * access key id and a secret. Left empty, URLs come from OSSService.getImageUploadUrl instead.
     */
    private String domain;
    /**
     * Shared by getProductInfoByOrder and getOrderComment. Each of them disposes the pending one
     * first, so starting either load cancels an unfinished load of either kind.
     */
    private Disposable lastGetDataRequest;
    /**
     * 文件上传临时凭证需要的参数
     **/
    private String id;
    /**
     * Credential fields filled from the ossPolicy response. If that request fails they stay empty
     * strings, and uploadImage still passes them on.
     */
    private String accessKeySecret;
    private String endpoint;
    private String bucket;
    private String securityToken;

    @Override
    public void getProductInfoByOrder(String orderCode,int orderType) {
        // Drops an in-flight load so a late response cannot overwrite newer data on the view.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }

        mView.showLoading();

        Map<String,Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("orderType", orderType);

        lastGetDataRequest = getModel().getProductInfoByOrder(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetProductByOrderResponse>(mView, true) {

                    @Override
                    public void onNext(GetProductByOrderResponse response) {
                        super.onNext(response);

                        if (null == mView)
                            return;

                        // An empty product list leaves the view's data unchanged but still hides
                        // the loading indicator.
                        if (!CommonUtils.listIsEmpty(response.getData())) {
                            mView.showDfData(response.getData());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null == mView)
                            return;

                        mView.hideLoading();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }

    @Override
    public void insertConsultation(SaveOrderCommentRequest body) {
        mView.showLoading();

        Disposable userRequest = getModel().saveOrderComment(new Gson().toJson(body))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {

                    @Override
                    public void onNext(BaseObjectResponse mPostResult) {
                        super.onNext(mPostResult);

                        if (null == mView)
                            return;

                        mView.hideLoading();
                        // Counts as success only when the response flag is set and the result is a
                        // Boolean true. A non-Boolean result, such as a string, falls through to
                        // the toast branch.
                        if (mPostResult.bResponseSuccess() && mPostResult.getResult() instanceof Boolean && (boolean) mPostResult.getResult()) {
                            mView.showPostSucceedView();
                        } else {
                            // Uses the generic error text when the server sends no message.
                            if (TextUtils.isEmpty(mPostResult.getMessage())){
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            }else{
                                ToastHelper.normal(mPostResult.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null == mView)
                            return;

                        mView.hideLoading();
                    }

                });
        addSubscribe(userRequest);
    }

    @Override
    public void saveImg(int position, List<UploadImgBean> files) {
        mView.showLoading();

        // Passes files as both the full list and the image list with an empty video list, so every
        // entry goes through the OSS image path.
        if (files != null && files.size() > 0) {
            // 获取阿里云key
            getOss(position, files,files,new ArrayList<>());
        }
    }
    @Override
    @Deprecated
    public void saveImgAndVideo(int position, List<UploadImgBean> files) {
        mView.showLoading();

        if (files != null && files.size() > 0) {
            List<UploadImgBean> img=new ArrayList<>();
            List<UploadImgBean> video=new ArrayList<>();

            // Null entries are skipped. A name like "clip.MOV" is lowercased before the suffix
            // check, so it goes to the video list.
            for (UploadImgBean fileName:files){
                if (fileName==null){
                    continue;
                }
                if (fileName.getFileName().toLowerCase().endsWith("mp4")||fileName.getFileName().toLowerCase().endsWith("mov")){
                    video.add(fileName);
                }else{
                    img.add(fileName);
                }
            }
            // Images go first; videos start only after every image succeeds, from uploadImage.
            // With no images, the videos upload directly.
            if (!CommonUtils.listIsEmpty(img)){
                // 获取阿里云key
                getOss(position, files,img,video);

            }else if (!CommonUtils.listIsEmpty(video)){
                uploadVideo(position, files,img,video);
            }
        }
    }

    private void uploadVideo(int position, List<UploadImgBean> files,List<UploadImgBean> img, List<UploadImgBean> video) {
        // flatMap runs the video uploads concurrently and toList waits for all of them. Any single
        // failure fails the whole batch and shows the toast. The emitted ids are not used here,
        // because each callback already stores its video id on its bean.
        addSubscribe(Observable.fromIterable(video)
                .flatMap(fileName -> {
                    return updateVideo(fileName).toObservable();
                }).toList().subscribe(list -> {
                    if (null == mView)
                        return;
                    mView.hideLoading();
                    mView.showOssUrl(position, files);

                }, e -> {
                    ToastHelper.normal("Upload Failed!");
                    if (null == mView)
                        return;
                    mView.hideLoading();
                }
        ));
    }
    @Override
    public Single<String> updateVideo(UploadImgBean videoPath) {

        VodInfo vodInfo=new VodInfo();

        File file=new File(videoPath.getLocalPath());
        vodInfo.setFileName(file.getName());
        vodInfo.setTitle(file.getName());
        vodInfo.setDesc("describe."+file.getName());
        vodInfo.setCateId(1);
        vodInfo.setIsProcess(true);
        vodInfo.setCateId(3);
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        // A new client per video keeps concurrent uploads from sharing client state.
        VODUploadClient uploader = new VODUploadClientImpl(OrderModel.getAppApplication());
        // set part size (1MB)
        uploader.setPartSize(1048576L);
        // The file is queued before any auth exists; the auth is applied in onUploadStarted once a
        // token has been fetched.
        uploader.addFile(videoPath.getLocalPath(), vodInfo);

        // Fetches an upload auth first and only then starts the upload. The returned Single emits
        // the video id from that auth.
        return getUploadVideoToken(file.getName(), file.getName())
                .flatMap(authCode -> initUploaderCallBack(uploader, authCode, file.getName(), file.getName(),videoPath));
    }
    @Override
    public Single<VideoUploadAuthBean.ResultBean> getUploadVideoToken(String fileName, String title) {
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        // Request parameters for the upload auth, with type fixed at "3" and the file name used as
        // both name and title.
        hashMap.addParam("type", "3")
                .addParam("fileName", fileName)
                .addParam("title", title);
        // Also called on each token refresh after expiry, so the loading view reappears during a
        // refresh.
        mView.showLoading();
        return getModel().getVideoUploadAuth(hashMap.getHashMap())
                .compose(RxUtils.rxSchedulerHelper())
                .map(request -> request.getResult())
                .singleOrError();
    }
    private Single<String> initUploaderCallBack(VODUploadClient uploader, VideoUploadAuthBean.ResultBean authCode, String fileName, String title , UploadImgBean videoPath) {
        // Bridges the uploader's callbacks into a Single: a finished upload emits the video id and
        // a failed one emits an error carrying the SDK message.
        return Single.create(e -> {

            uploader.init(new VODUploadCallback() {
                // Mutable so a refreshed auth replaces the initial one; success then reports the
                // video id from the latest auth.
                VideoUploadAuthBean.ResultBean resultBean = authCode;


                // Captured in onUploadStarted so the token-expiry handler can rebind new
                // credentials to the same file.
                UploadFileInfo uploadFileInfo;

                public void onUploadSucceed(UploadFileInfo info) {
                    LogHelper.e("VODUploadCallback", "onUploadSucceed");
                    super.onUploadSucceed(info);
                    // The id is stored on the bean before emitting, so showOssUrl later sees it on
                    // the files list.
                    videoPath.setVideoId(resultBean.getVideoId());
                    e.onSuccess(resultBean.getVideoId());
                }

                public void onUploadFailed(UploadFileInfo info, String code, String message) {
                    LogHelper.e("VODUploadCallback", "onUploadFailed:[" + code + "]:" + message);
                    e.onError(new Exception(message));
                }

                public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                    // Logs progress as a percentage, e.g. 512 of 2048 bytes logs 25. A zero total
                    // logs 0 instead of dividing by zero.
                    LogHelper.e("VODUploadCallback", String.format("update video %s:%d", info.getFilePath(), totalSize > 0 ? uploadedSize * 100 / totalSize : 0));


                }

                public void onUploadTokenExpired() {
                    LogHelper.e("VODUploadCallback", "onUploadTokenExpired");
                    // 令牌过期时重新获取上传凭证，设置后重新开始上传
                    addSubscribe(getUploadVideoToken(fileName, title)
                            .subscribe(resultBean -> {
                                // Replaces the auth first so later callbacks and the success id
                                // use the new token, then restarts the upload.
                                this.resultBean = resultBean;
                                uploader.setUploadAuthAndAddress(uploadFileInfo, resultBean.getUploadAuth(), resultBean.getUploadAddress());
                                uploader.start();
                            }, throwable -> e.tryOnError(throwable))
                    );
                }

                public void onUploadRetry(String code, String message) {
                    LogHelper.e("VODUploadCallback", "onUploadRetry");
                }

                public void onUploadRetryResume() {
                    LogHelper.e("VODUploadCallback", "onUploadRetryResume");
                }

                public void onUploadStarted(UploadFileInfo info) {
                    LogHelper.e("VODUploadCallback", "onUploadStarted");
                    uploadFileInfo = info;
                    // The uploader gets its auth and address here, at start, because addFile was
                    // called without them.
                    uploader.setUploadAuthAndAddress(info, resultBean.getUploadAuth(), resultBean.getUploadAddress());
                }
            });


            // Disposing the subscription, for example the one added in uploadVideo, stops this
            // uploader.
            e.setCancellable(uploader::stop);
            uploader.start();
            LogHelper.e("init", "inited call back");
        }).compose(RxUtils.rxSingleSchedulerHelper());
    }
    /**
     * 阿里云临时凭证获取
     */
    private void getOss(int position, List<UploadImgBean> files, List<UploadImgBean> img,List<UploadImgBean> video) {
        // Clears credentials from any earlier batch so a failed policy request cannot reuse them.
        domain = "";
        id = "";
        accessKeySecret = "";
        endpoint = "";
        bucket = "";
        securityToken = "";
        HashMap<String, Object> map = new HashMap<>();
        // Environment type 2 selects a different appId for the policy request.
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType()== 2) {
            // 环境类型为 2 时使用测试用的 appId
            map.put("appId", "oss-public-test");
        } else {
            map.put("appId", "android-upload-oss");
        }
        // Only the image file names are sent; the server returns one storage path per name.
        ArrayList<String> fileNames = new ArrayList<>();
        for (UploadImgBean imgBean : img) {
            fileNames.add(imgBean.getFileName());
        }
        map.put("fileNames", fileNames);

        addSubscribe(getModel().ossPolicy(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                    @Override
                    public void onNext(OssResponse response) {
                        super.onNext(response);
                        if (null == mView) {
                            return;
                        }

                        if (response.bResponseSuccess() && response.getData() != null && !CommonUtils.listIsEmpty(response.getData().getFilePaths())) {
                            // 按顺序把返回的路径分配给还没有 uuid 的文件
                            for (String filePath : response.getData().getFilePaths()) {
                                for (UploadImgBean value:img){
                                    if (TextUtils.isEmpty(value.getUuuid())){
                                        value.setUuuid(filePath);
                                        break;
                                    }
                                }
                            }
                            id = response.getData().getAccessKeyId();
                            accessKeySecret = response.getData().getAccessKeySecret();
                            endpoint = response.getData().getEndpoint();
                            bucket = response.getData().getBucket();
                            securityToken = response.getData().getSecurityToken();
                            // domain is taken only when both keys are present; otherwise it stays
                            // empty and the URL falls back to OSSService.
                            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessKeySecret)) {
                                domain = response.getData().getDomain();
                            }
                        }
                        // The upload starts whether or not the policy succeeded. Images without a
                        // server path then get random keys in uploadImage.
                        needSucceedCount = 0;
                        uploadImage(position, files, img, video);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        // A failed policy request still starts the upload chain, with the cleared
                        // credentials.
                        needSucceedCount = 0;
                        uploadImage(position, files, img, video);
                    }
                }));
    }


    /**
     * 上传图片
     */
    private void uploadImage(int position, List<UploadImgBean> files, List<UploadImgBean> img, List<UploadImgBean> video) {
        // Each call uploads one image, and succeed calls this method again, so uploads run
        // strictly one after another. Once the counter reaches the list size the chain stops.
        if (needSucceedCount < img.size()) {
            UploadImgBean view = img.get(needSucceedCount);
            // Without a server path the key is a random UUID plus the original extension, e.g.
            // "a.jpg" becomes uuid + ".jpg". A name with no dot gets the bare UUID.
            if (TextUtils.isEmpty(view.getUuuid())){
                String uuid = MathUtils.getUUID();
                int index = view.getFileName().lastIndexOf(".");
                view.setUuuid(index >= 0 ? uuid + view.getFileName().substring(index) : uuid);
            }

            OSSService.asyncPutImageNew(id, accessKeySecret, endpoint, bucket, securityToken,
                    view.getUuuid(), view.getLocalPath(), new OSSService.OSSUploadListener() {
                        @Override
                        public void progress(int pro) {
                        }

                        @Override
                        public void succeed() {
                            if (null == mView) {
                                return;
                            }
                            // Counted only after the current image succeeds; reaching img.size()
                            // means the whole batch is done.
                            needSucceedCount++;
                            if (needSucceedCount == img.size()) {
                                for (int i = 0; i < img.size(); i++) {
                                    String photoPath ;
                                    if (!TextUtils.isEmpty(domain)) {
                                        // Builds the URL as domain + "/" + key when a domain came
                                        // with the policy.
                                        photoPath = domain + "/" + img.get(i).getUuuid();
                                    } else {
                                        photoPath = OSSService.getImageUploadUrl(img.get(i).getUuuid());
                                    }
                                    // Keys ending in mp4 or mov are stored as video URLs,
                                    // everything else as image URLs.
                                    if (photoPath.toLowerCase().endsWith("mp4")||photoPath.toLowerCase().endsWith("mov")){
                                        img.get(i).setVideoUrl(photoPath);
                                    }else{
                                        img.get(i).setNetUrl(photoPath);
                                    }
                                }

                                // Videos from a mixed selection upload only now, after all images.
                                // showOssUrl receives the full files list, whose beans were
                                // updated in place.
                                if (!CommonUtils.listIsEmpty(video)){
                                    uploadVideo(position, files,img,video);
                                }else{
                                    mView.showOssUrl(position, files);
                                    mView.hideLoading();
                                }

                            } else {
                                // Starts the next upload, then updates the progress text. The
                                // label is chosen from the first image's key suffix; for example,
                                // after 2 of 5 the text ends "\n2/5".
                                uploadImage(position, files, img, video);

                                UploadImgBean uploadImgBean=img.get(0);

                                if (uploadImgBean.getUuuid().toLowerCase().endsWith("mp4")||uploadImgBean.getUuuid().toLowerCase().endsWith("mov")){
                                    mView.showLoading(getString(R.string.label_upload_videos)+"\n"+needSucceedCount+"/"+ img.size());

                                }else{
                                    mView.showLoading(getString(R.string.label_upload_images)+"\n"+needSucceedCount+"/"+ img.size());
                                }

                            }

                        }

                        @Override
                        public void failed() {
                            if (null == mView) {
                                return;
                            }
                            //OSS错误 提示
                            mView.hideLoading();
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                    });
        }
    }

    @Override
    public void getOrderComment(String orderId) {
        // Uses the same shared disposable as getProductInfoByOrder, so the two loads cancel each
        // other.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }

        mView.showLoading();

        Map<String,Object> map = new HashMap<>();
        map.put("orderId", orderId);

        lastGetDataRequest = getModel().getOrderComment(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetOrderCommentResponse>(mView, true) {

                    @Override
                    public void onNext(GetOrderCommentResponse response) {
                        super.onNext(response);

                        if (null == mView)
                            return;

                        // Comments are shown only on success with non-empty data. Otherwise the
                        // server message, or the generic error text if there is none, is toasted;
                        // this includes a successful response with an empty list.
                        if (response != null && response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            mView.showComments(response.getData());
                        }else if (response != null && TextUtils.isEmpty(response.getMessage())){
                            ToastHelper.normal(getString(R.string.toast_request_error));
                        }else if (response != null && !TextUtils.isEmpty(response.getMessage())){
                            ToastHelper.normal(response.getMessage());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null == mView)
                            return;
                        mView.hideLoading();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }
}
