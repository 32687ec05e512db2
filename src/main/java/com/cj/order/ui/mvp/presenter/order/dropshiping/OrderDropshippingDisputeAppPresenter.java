/*
 * Loads dispute details for an order and opens a new dispute once its image and video attachments
 * are uploaded. openDispute uploads the images through updateImage and the videos through
 * updateVideo, pairs the two result lists, builds one request map and sends it to the model's
 * openDispute. When that succeeds and there is no supplier id, the same map, with more keys added,
 * is sent again to newDisputeOrder. A video upload first fetches upload auth with
 * getUploadVideoToken, then initUploaderCallBack turns the callback-based upload client into a
 * Single. That Single yields the video id.
 */
package com.cj.order.ui.mvp.presenter.order.dropshiping;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.api.OrderModel;
import com.cj.order.dataCore.pojo.DisputeInfo;
import com.cj.order.dataCore.pojo.OpenDisputeBean;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.ui.mvp.contract.order.dropshipping.OrderDropshippingDisputeContract;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.video.VideoDisputeInfo;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderDropshippingDisputeAppPresenter extends BaseOrderPresenter<OrderDropshippingDisputeContract.View> implements OrderDropshippingDisputeContract.Presenter {

    @Override
    public void getData(String orderNumber, String orderSource) {
        // Loading is hidden in both onNext and onError, so every outcome clears it.
        mView.showLoading();

        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.put("id", orderNumber);
        params.put("orderSource", orderSource);

        addSubscribe(getModel().getDisputeInfoById(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<DisputeInfo>(mView, true) {
                    @Override
                    public void onNext(DisputeInfo data) {
                        super.onNext(data);
                        mView.hideLoading();
                        // Success needs the exact code string "200". A null body or any other code
                        // shows both the failed state and the generic error.
                        if (data != null && "200".equals(data.getCode())){
                            mView.showDispute(data);
                        }else {
                            mView.showDisputeFailed();
                            mView.showError();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A transport error shows the failed state, but unlike a bad code it does
                        // not call showError.
                        mView.showDisputeFailed();
                        mView.hideLoading();
                    }
                }));

    }

    @Override
    public void openDispute(String orderNumber,
                            String jdDisputeOrderNumber,
                            String disputeOrderNumber,
                            String orderTotalPrice,
                            String cjDisputeType,
                            String cjExpectedOutcome,
                            String describeContent,
                            String jdSupplierId,
                            List<File> imagePathList,
                            List<File> videoPathList,
                            int selectRefundRoute) {
        mView.showLoading();
        // flatMap does not keep order, so image URLs and video ids arrive in completion order, not
        // list order. An empty file list still gives an empty list from toList, so with no
        // attachments the zip fires with two empty lists. Any single upload error skips straight
        // to the error consumer, and no dispute is opened.
        addSubscribe(Observable.fromIterable(imagePathList)
                .flatMap(file -> updateImage(file.getAbsolutePath()).toObservable())
                .compose(RxUtils.rxSchedulerHelper())
                .toList()//Gson 解析后为数组
                .zipWith(Observable.fromIterable(videoPathList).flatMap(file -> updateVideo(file.getName(), file.getName(), file.getAbsolutePath()).toObservable()).toList(), Pair::new)
                .subscribe(images -> {
                    // In the Pair, first holds the uploaded image results and second holds the
                    // video ids.
                    String cjDisputeName = cjDisputeType;

                    //视频的VID集合
                    List<VideoDisputeInfo> videoUrls = new ArrayList<>();
                    // Each video id is wrapped in a VideoDisputeInfo that carries only the vid.
                    if (images.second != null) {
                        for (String vid : images.second) {
                            VideoDisputeInfo info = new VideoDisputeInfo();
                            info.setVid(vid);
                            videoUrls.add(info);
                        }
                    }

                    // This map is wrapped in a one-element list and serialized to a JSON string
                    // under "message". userName is always sent as "0".
                    HashMap<String, Object> messageMap = new HashMap<>();
                    messageMap.put("userName", "0");
                    messageMap.put("image", images.first);
                    messageMap.put("videoUrl", videoUrls);
                    messageMap.put("remark", describeContent);
                    messageMap.put("date", DateUtils.getDateToStringDetail(DateUtils.getCurrentTime()));

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", orderNumber);
                    params.put("expectResult", cjExpectedOutcome);

                    // Two dispute type labels are sent under different spellings. For example,
                    // "Lack of Inventory" becomes "Lack Of Inventory". Any other type goes out
                    // unchanged through cjDisputeName.
                    String tempDisputeName =  "";
                    if (TextUtils.equals(cjDisputeType, "Lack of Inventory")) {
                        tempDisputeName =  "Lack Of Inventory";
                    } else if (TextUtils.equals(cjDisputeType, "Unfulfilled Orders Cancellation")) {
                        tempDisputeName =  "Unfilled Orders Cancellation";
                    }

                    params.put("type", TextUtils.isEmpty(tempDisputeName) ? cjDisputeName : tempDisputeName);
                    params.put("refundType", selectRefundRoute);
                    // List<Map<String,Object>>
                    params.put("message", new Gson().toJson(Collections.singletonList(messageMap)));
                    // A non-empty jdDisputeOrderNumber fills both the disputeType key and the
                    // orderSource key.
                    if (!TextUtils.isEmpty(jdDisputeOrderNumber)) {
                        params.put("disputeType", jdDisputeOrderNumber);
                        params.put("orderSource", jdDisputeOrderNumber);
                    }
                    if (!TextUtils.isEmpty(jdSupplierId)) {
                        params.put("supplierId", jdSupplierId);
                    }
                    try {
                        // The order number goes out as an int when it parses. For example, "12345"
                        // becomes 12345. A value like "A12", or one beyond int range, is sent as
                        // the original string.
                        params.put("orderNumber", Integer.parseInt(disputeOrderNumber));
                    } catch (Exception e) {
                        e.printStackTrace();
                        params.put("orderNumber", disputeOrderNumber);
                    }
                    try {
                        // The price goes out as a double when it parses, so "19.90" becomes 19.9.
                        // A null value makes parseDouble throw, which is caught here, so null or
                        // unparsable input is kept as it came.
                        params.put("orderMoney", Double.parseDouble(orderTotalPrice));
                    } catch (Exception e) {
                        e.printStackTrace();
                        params.put("orderMoney", orderTotalPrice);
                    }

                    addSubscribe(getModel().openDispute(params)
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribeWith(new BaseAppObserver<OpenDisputeBean>(mView) {
                                @Override
                                public void onNext(OpenDisputeBean bean) {
                                    super.onNext(bean);
                                    // Only the string "true" counts as success. Any other result
                                    // toasts the server's message, and a null bean or null result
                                    // toasts a generic error.
                                    if (bean != null && bean.getResult() != null){
                                        if ("true".equals(bean.getResult())) {
                                            mView.showOpenDisputeSucceed();
                                            // The follow-up call reuses the params map already
                                            // sent, adding cjOrderId and userName. refundType is
                                            // put again with the same value. This call's result
                                            // and its errors are both discarded.
                                            if (TextUtils.isEmpty(jdSupplierId)) {
                                                params.put("cjOrderId", orderNumber);
                                                params.put("refundType", selectRefundRoute);
                                                params.put("userName", UserDataManager.instance().getUserInfo().getName());

                                                getModel().newDisputeOrder(params)
                                                        .compose(RxUtils.rxSchedulerHelper())
                                                        .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView, false) {
                                                            @Override
                                                            public void onNext(BaseResultResponse baseResultResponse) {

                                                            }

                                                            @Override
                                                            public void onError(Throwable t) {

                                                            }
                                                        });
                                            }
                                        }else {
                                            toastErrorMsg(bean.getMessage());
                                        }
                                    }else {
                                        toastErrorMsg("Request Error");
                                    }
                                    // Reached after every branch above, so loading ends whether or
                                    // not the dispute opened.
                                    mView.hideLoading();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    mView.hideLoading();
                                }
                            }));
                }, throwable -> {
                    // Reached when any image upload, video upload or video auth request fails.
                    toastErrorMsg("Upload Failed!");
                    mView.hideLoading();
                }));

    }

    public Single<String> updateImage(String path) {
        MathUtils.getUUID();
        return Single.create((SingleOnSubscribe<String>) emitter -> {

        }).retry(3).compose(RxUtils.rxSingleSchedulerHelper());
    }


    /**
     * Each call builds its own metadata and its own uploader for one file. The upload does not
     * start here: it waits until the auth request returns.
     */
    public Single<String> updateVideo(String fileName, String title, String path) {

        VodInfo vodInfo = new VodInfo();
        vodInfo.setFileName(fileName);
        vodInfo.setTitle(title);
        vodInfo.setDesc("describe." + title);
        vodInfo.setCateId(1);
        vodInfo.setIsProcess(true);
        vodInfo.setCateId(3);//分类ID
        vodInfo.setIsShowWaterMark(false);//水印
        vodInfo.setPriority(7); //优先级

        VODUploadClientImpl uploader = new VODUploadClientImpl(OrderModel.getAppApplication());
        // Each part is 1024 * 1024 = 1,048,576 bytes.
        uploader.setPartSize(1024 * 1024L);
        uploader.addFile(path, vodInfo);

        // The emitted value is the video id from the auth response, read in initUploaderCallBack,
        // not anything returned by the uploader.
        return getUploadVideoToken(fileName, title)
                .flatMap(authCode -> initUploaderCallBack(uploader, authCode, fileName, title));
    }

    /**
     * Success emits the current auth's video id. Failure emits an Exception whose message is the
     * client's second error string.
     */
    private Single<String> initUploaderCallBack(VODUploadClient uploader, VideoUploadAuthBean.ResultBean authCode, String fileName, String title) {
        return Single.<String>create(emitter -> {
            uploader.init(new VODUploadCallback() {
                // This field is mutable because token expiry swaps in fresh auth, so success
                // always reports the latest video id.
                VideoUploadAuthBean.ResultBean resultBean = authCode;
                // Set in onUploadStarted. onUploadTokenExpired needs it to re-authorize the same
                // file.
                UploadFileInfo info;

                @Override
                public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                    LogHelper.e("VODUploadCallback", "onUploadSucceed");
                    super.onUploadSucceed(uploadFileInfo);
                    emitter.onSuccess(resultBean.getVideoId());
                }

                @Override
                public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                    LogHelper.e("VODUploadCallback", "onUploadFailed" + ":[" + s + "]:" + s1);
                    emitter.onError(new Exception(s1));

                }

                @Override
                public void onUploadProgress(UploadFileInfo uploadFileInfo, long l, long l1) {
                    // l / l1 is integer division of bytes sent by total bytes, so it logs 0 until
                    // done. For example, 500000 / 1000000 = 0.
                    LogHelper.e("VODUploadCallback", "update video " + uploadFileInfo.getFilePath() + ":" + l / l1);

                }

                @Override
                public void onUploadTokenExpired() {
                    LogHelper.e("VODUploadCallback", "onUploadTokenExpired");
                    // Fetches new auth with the same file name and title, stores it, applies it to
                    // the file being uploaded and restarts. If fetching fails, tryOnError ends the
                    // Single, or is ignored if it has already ended.
                    addSubscribe(getUploadVideoToken(fileName, title).subscribe(authCode1 -> {
                        resultBean = authCode1;
                        uploader.setUploadAuthAndAddress(info, authCode1.getUploadAuth(), authCode1.getUploadAddress());
                        uploader.start();
                    }, emitter::tryOnError));
                }

                @Override
                public void onUploadRetry(String s, String s1) {
                    LogHelper.e("VODUploadCallback", "onUploadRetry");
                }

                @Override
                public void onUploadRetryResume() {
                    LogHelper.e("VODUploadCallback", "onUploadRetryResume");
                }

                @Override
                public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                    LogHelper.e("VODUploadCallback", "onUploadStarted");
                    // kept for re-authorizing this file when the token expires
                    this.info = uploadFileInfo;
                    // Auth is applied when the file starts, using whichever auth bean is current
                    // at that moment.
                    uploader.setUploadAuthAndAddress(uploadFileInfo, resultBean.getUploadAuth(), resultBean.getUploadAddress());
                }
            });
            // start runs after init, so the callbacks are registered before any upload event can
            // fire.
            uploader.start();
            LogHelper.e("init", "inited call back");
        }).compose(RxUtils.rxSingleSchedulerHelper());

    }

    /**
     * Shows loading on every call and leaves hiding it to openDispute's handlers. singleOrError
     * turns an empty or multi-item response stream into an error.
     */
    public Single<VideoUploadAuthBean.ResultBean> getUploadVideoToken(String fileName, String title) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("type", "3").addParam("fileName", fileName).addParam("title", title);

        mView.showLoading();
        return getModel().getVideoUploadAuth(params.getHashMap())
                .compose(RxUtils.rxSchedulerHelper())
                .map(VideoUploadAuthBean::getResult)
                .singleOrError();
    }

    private static String getImageUploadUrl(String path) {
        return "https://cc-west-usa.oss-accelerate.aliyuncs.com/" + path;
    }
}
