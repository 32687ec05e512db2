/*
 * Presenter for the after-sales dispute screen. It loads a dispute and its detail, and once the
 * detail arrives it also fetches the pay status of the linked order. It sends the refund, resend,
 * cancel and refuse actions; on a "true" result each of these posts an OrderASServiceStateEvent
 * and then closes the view. It also sends a reply: images go up through OSSService and videos
 * through a VOD upload client, and the history plus the new message is posted as JSON. Each
 * request built here is handed to addSubscribe; the loading indicator is shown before a request
 * and hidden in its onNext or onError.
 */
package com.cj.order.ui.mvp.presenter.order.as;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.cj.accountmoudle.R;
import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.api.OrderModel;
import com.cj.order.dataCore.events.OrderASServiceStateEvent;
import com.cj.order.dataCore.pojo.ASServiceOrderPayStatusResponse;
import com.cj.order.dataCore.pojo.GetOrderAddressResponse;
import com.cj.order.dataCore.pojo.ToDoDispute;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.ui.mvp.contract.order.as.OrderASServiceViewContract;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.GetDisputeDetailResponse;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderASServiceViewAppPresenter extends BaseOrderPresenter<OrderASServiceViewContract.View>
        implements OrderASServiceViewContract.Presenter {

    /**
     * Holds the subscription of the latest getData call, so a repeated call can drop the pending
     * one before it reaches showData.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getData(int showType, String orderId) {
        // The previous request is handed to deleteSubscribe first, so an older, slower response
        // cannot call showData after a newer one has started.
        if(lastGetDataRequest!=null) deleteSubscribe(lastGetDataRequest);
        Map<String, Object> params = new HashMap<>();
        // showType 0, 1 and 2 each pick a fixed comma-separated status filter; any other value
        // leaves "status" out of params entirely.
        switch(showType){
            case 0:
                params.put("status","1,2,4,6,7");
                break;
            case 1:
                params.put("status","3,8");
                break;
            case 2:
                params.put("status", "5");
                break;
        }
        params.put("orderNumber",orderId);
        params.put("responseType","");
        params.put("beginDate","");
        params.put("endDate","");
        params.put("code","cj");
        // Only page 1 with at most 10 entries is requested, so the loop in onNext searches just
        // those entries for the order.
        params.put("page", 1);
        params.put("limit",10);
        mView.showLoading();
        // The assignment inside addSubscribe stores the new Disposable in lastGetDataRequest for
        // the next call to cancel.
        addSubscribe(lastGetDataRequest = getModel().getDispute(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ToDoDisputeResponse.DataBean>(mView,true) {
                    @Override
                    public void onNext(ToDoDisputeResponse.DataBean response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if(response!=null){
                            List<ToDoDisputeResponse.DataBean.ListBean> objs = response.getList();
                            if(objs!=null && objs.size()>0){
                                for (ToDoDisputeResponse.DataBean.ListBean obj : objs) {
                                    // TextUtils.equals also accepts nulls on either side. The
                                    // break means only the first entry whose orderId matches is
                                    // shown; if none matches, showData is never called and the
                                    // view just stops loading.
                                    if(TextUtils.equals(obj.getOrderId(),orderId)){
                                        mView.showData(obj);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
    //订单详情
    public void getDisputeDetail(String orderNum){
        mView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id",orderNum);
        addSubscribe(getModel().getDisputeDetail(params).compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new BaseAppObserver<GetDisputeDetailResponse>(mView,true) {
            @Override
            public void onNext(GetDisputeDetailResponse response) {
                super.onNext(response);
                mView.hideLoading();
                // Detail is shown only when the response reports success and carries data.
                if(response.bResponseSuccess()){
                    if(response.getData()!=null){
                        mView.showData(response.getData());
                        //获取订单状态
                        if(!TextUtils.isEmpty(response.getData().getDisputeOrder())){
                            getASServiceOrderPayStatus(response.getData().getDisputeOrder());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }
    //同意退款
    public void refund(String orderNum){
        mView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id",orderNum);
        addSubscribe(getModel().OrderASServiceOrderRefund(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                    @Override
                    public void onNext(BaseResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // The result is compared as a string. On "true" the event is posted before
                        // doFinish, so listeners refresh while this view closes; on "false" a
                        // toast explains the action is unsupported; any other value only hides the
                        // loading indicator.
                        if("true".equals(response.getResult())){
                            EventBus.getDefault().post(new OrderASServiceStateEvent());
                            mView.doFinish();
                        }else if("false".equals(response.getResult())){
                            toastErrorMsg(getString(R.string.toast_this_operation_is_not_supported_please_contact_your_agent_for_help));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    //同意重新发件
    public void agreeResend(String orderNum){
        mView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id",orderNum);
        addSubscribe(getModel().orderASServiceaAreeReissueOrder(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                    @Override
                    public void onNext(BaseResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Same result handling as refund: "true" broadcasts the state change and
                        // closes the view, and "false" shows the unsupported-operation toast.
                        if("true".equals(response.getResult())){
                            EventBus.getDefault().post(new OrderASServiceStateEvent());
                            mView.doFinish();
                        }else if("false".equals(response.getResult())){
                            toastErrorMsg(getString(R.string.toast_this_operation_is_not_supported_please_contact_your_agent_for_help));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    //取消抗议
    public void cancelDispute(String orderNum){
        mView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id",orderNum);
        addSubscribe(getModel().OrderASServiceCancelDispute(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                    @Override
                    public void onNext(BaseResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Unlike refund and agreeResend, there is no "false" branch here: any
                        // result other than "true" leaves the screen open with no message.
                        if("true".equals(response.getResult())){
                            EventBus.getDefault().post(new OrderASServiceStateEvent());
                            mView.doFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
    //拒绝重新发件提案
    public void resendRefuse(String orderNum,String remark, List<ToDoDisputeResponse.DataBean.ListBean.MessageBean> msg){
        // Delegates with a null money, so the refusal message sent for a resend proposal carries
        // no refuse amount.
        refundRefuse(orderNum,remark,null,msg);
    }
    //拒绝退款提案
    public void refundRefuse(String orderNum,String remark,String money, List<ToDoDisputeResponse.DataBean.ListBean.MessageBean> msgs){
        mView.showLoading();
        // The caller's list is copied so it stays unchanged while the request is pending. The
        // request sends the whole history plus the new refusal as one JSON array under "message".
        List<ToDoDisputeResponse.DataBean.ListBean.MessageBean> newmsg = new ArrayList<>(msgs);
        Map<String,Object> params = new HashMap<>();
        ToDoDisputeResponse.DataBean.ListBean.MessageBean bean = new ToDoDisputeResponse.DataBean.ListBean.MessageBean();
        bean.setUserName("0");
        // The message is stamped with the current time. The remark is stored both as remark and as
        // refuseCause.
        bean.setDate(DateUtils.getDateToStringDetail(DateUtils.getCurrentTime()));
        bean.setRemark(remark);
        bean.setRefuseCause(remark);
        bean.setRefuseMoney(money);
        newmsg.add(bean);
        params.put("id",orderNum);
        params.put("message",new Gson().toJson(newmsg));
        addSubscribe(getModel().OrderASServiceRefuseProposal(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                    @Override
                    public void onNext(BaseResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if("true".equals(response.getResult())){
                            // Only after the server answers "true" is the same bean appended to
                            // the caller's list, so the caller's history gains the refusal only on
                            // success.
                            msgs.add(bean);
                            EventBus.getDefault().post(new OrderASServiceStateEvent());
                            mView.doFinish();
                        }else if("false".equals(response.getResult())){
                            toastErrorMsg(getString(R.string.toast_this_operation_is_not_supported_please_contact_your_agent_for_help));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
    //获取收件人地址
    public void getResendOrderDetail(String orderNum){
        mView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id",orderNum);
        // Asks for the receiver address of the order; the view is updated only for a non-null
        // response.
        params.put("type","cj");
        addSubscribe(getModel().OrderASServiceGetOrderAddress(params).compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new BaseAppObserver<GetOrderAddressResponse>(mView) {
            @Override
            public void onNext(GetOrderAddressResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if(response!=null){
                    mView.showResendOrderDetail(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }
    //申诉回复
    public void replayDispute(String orderNum, String remark, List<File> images, List<File> videos,List<ToDoDispute.ListBean.MessageBean> msgs,ToDoDispute.ListBean item){

        mView.showLoading();
        // Working copy of the history. In this method the new reply is added only to this copy,
        // which is passed to showReplySucceed, and the caller's msgs list is left as it was.
        List<ToDoDispute.ListBean.MessageBean> newmsg = new ArrayList<>(msgs);
        // Images upload concurrently through flatMap, and toList gathers their URLs in the order
        // the uploads finish, which may differ from the input order. An empty images list yields
        // an empty URL list at once.
        Single<List<String>> imageObservable = Observable.fromIterable(images)
                .flatMap(file -> updateImage(file.getAbsolutePath())
                        .toObservable())
                .compose(RxUtils.rxSchedulerHelper())
                .toList();
        // zipWith waits for both the image URL list and the video id list. If any upload still
        // fails after its own retries, the whole zip fails and the error consumer below shows
        // "Upload Failed!" without sending the reply.
        addSubscribe(imageObservable.zipWith(Observable.fromIterable(videos)
                .flatMap(file->updateVideo(file.getName(),file.getName(),file.getAbsolutePath())
                        .toObservable())
                .toList(),(o,o2)->new Pair<>(o,o2))
                .subscribe(pair->{
                    // The String video ids are copied into a List<Object> so they can be passed to
                    // setVideoUrl.
                    List<Object> videoNames = new ArrayList<>();
                    for (String videoName : pair.second) {
                        videoNames.add(videoName);
                    }
                    ToDoDispute.ListBean.MessageBean msg = new ToDoDispute.ListBean.MessageBean();
                    msg.setUserName("0");
                    msg.setImage(pair.first);
                    msg.setVideoUrl(videoNames);
                    msg.setRemark(remark);
                    msg.setDate(DateUtils.getDateToStringDetail(DateUtils.getCurrentTime()));
                    newmsg.add(msg);
                    Map<String,Object> params = new HashMap<>();
                    params.put("id",orderNum);
                    // The reply is addressed to "supplier" when the dispute item has a non-empty
                    // supplier id, and to "ERP" otherwise.
                    params.put("responseType",!TextUtils.isEmpty(item.getSupplierId())?"supplier":"ERP");
                    params.put("message",new Gson().toJson(newmsg));
                    addSubscribe(getModel().OrderASServiceReplyDispute(params).compose(RxUtils.rxSchedulerHelper())
                            .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                                @Override
                                public void onNext(BaseResultResponse response) {
                                    super.onNext(response);
                                    if(response!=null){
                                        // Success for this endpoint is a result of "200", not the
                                        // "true" the other actions check. A null response or any
                                        // other result gives "Request Error", and loading is
                                        // hidden in every case.
                                        if("200".equals(response.getResult())){
                                            mView.showReplySucceed(newmsg);
                                        }else{
                                            toastErrorMsg("Request Error");
                                        }
                                    }else{
                                        toastErrorMsg("Request Error");
                                    }
                                    mView.hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    mView.hideLoading();
                                }
                            }));
                },e->{
            toastErrorMsg("Upload Failed!");
            mView.hideLoading();
        }));
    }
    /**
     * Uploads one image file to OSS and emits its public URL. The key comes from MathUtils.getUUID
     * and is created once, outside Single.create, so the three resubscriptions from retry(3) reuse
     * the same key: up to four attempts in all. Every failed attempt shows its own toast.
     * tryOnError is used so a failure arriving after disposal does not raise an
     * undeliverable-error exception.
     */
    public Single<String> updateImage(String path){
        String objecrKey = MathUtils.getUUID();
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> e) throws Exception {
                OSSService.asyncPutImage(objecrKey,path, new OSSService.OSSUploadListener() {
                    @Override
                    public void progress(int percent) {

                    }

                    @Override
                    public void succeed() {
                        String url = getImageUploadUrl(objecrKey);
                        e.onSuccess(url);
                    }

                    @Override
                    public void failed() {
                        toastErrorMsg("Upload Failed!");
                        e.tryOnError(new Exception("Upload Failed!"));
                    }
                });
            }
        }).retry(3).compose(RxUtils.rxSingleSchedulerHelper());
    }
    public Single<String> updateVideo(String fileName, String title, String videoPath){
        // Each video gets its own VodInfo and a new upload client. The description is "describe."
        // followed by the title, so a title of "clip" gives "describe.clip".
        VodInfo info = new VodInfo();
        info.setFileName(fileName);
        info.setTitle(title);
        info.setDesc("describe."+title);
        info.setCateId(1);
        info.setIsProcess(true);
        info.setCateId(3);
        info.setIsShowWaterMark(false);
        info.setPriority(7);

        VODUploadClient uploader = new VODUploadClientImpl(OrderModel.getAppApplication());
        // The upload is split into parts of 1024 * 1024 = 1,048,576 bytes.
        uploader.setPartSize(1024 * 1024 );
        // The file is queued before any auth is fetched. Upload only starts once
        // getUploadVideoToken emits and initUploaderCallBack is subscribed.
        uploader.addFile(videoPath,info);
        return getUploadVideoToken(fileName,title)
                .flatMap(code->initUploaderCallBack(uploader,code,fileName,title));
    }
    /**
     * On subscription it installs the callback and then calls start. onUploadStarted supplies the
     * auth and address for the file being sent. Success emits the videoId of the auth bean held at
     * that moment, which may be a refreshed one if the token expired mid-upload. A failure toasts
     * and errors the Single.
     */
    private Single<String> initUploaderCallBack(VODUploadClient uploader, VideoUploadAuthBean.ResultBean authCode, String fileName, String title){
        return Single.create(e->{
            uploader.init(new VODUploadCallback() {
                // Remembers the file passed to onUploadStarted, so onUploadTokenExpired can attach
                // new credentials to that same file.
                UploadFileInfo uploadFileInfo;
                VideoUploadAuthBean.ResultBean resultBean = authCode;
                @Override
                public void onUploadSucceed(UploadFileInfo info) {
                    LogHelper.e("VODUploadCallback","onUploadSucceed");
                    super.onUploadSucceed(info);
                    e.onSuccess(resultBean.getVideoId());
                }

                @Override
                public void onUploadFailed(UploadFileInfo info, String code, String message) {
                    LogHelper.e("VODUploadCallback","onUploadFailed:["+code+"]:"+message);
                    toastErrorMsg("Upload Failed!");
                    e.tryOnError(new Exception("onUploadFailed:["+code+"]:"+message));
                }

                @Override
                public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                    // Logs the integer quotient uploadedSize/totalSize, so e.g. 500000 of 1048576
                    // bytes logs 0 until the upload is complete.
                    LogHelper.e("VODUploadCallback", String.format("update video %s:%d",info.getFilePath(),uploadedSize/totalSize));
                }

                @Override
                public void onUploadTokenExpired() {
                    LogHelper.e("VODUploadCallback","onUploadTokenExpired");
                    // Fetches a fresh auth with the same fileName and title. It then replaces
                    // resultBean, so a later success reports this bean's videoId, re-applies the
                    // credentials to the stored file and restarts the uploader. If the fetch
                    // fails, the upload Single errors.
                    addSubscribe(getUploadVideoToken(fileName,title)
                    .subscribe(code-> {
                        resultBean = code;
                        uploader.setUploadAuthAndAddress(uploadFileInfo, code.getUploadAuth(), code.getUploadAddress());
                        uploader.start();
                    }, err -> e.tryOnError(err)));
                }

                @Override
                public void onUploadRetry(String code, String message) {
                    LogHelper.e("VODUploadCallback","onUploadRetry");
                }

                @Override
                public void onUploadRetryResume() {
                    LogHelper.e("VODUploadCallback","onUploadRetryResume");
                }

                @Override
                public void onUploadStarted(UploadFileInfo info) {
                    LogHelper.e("VODUploadCallback","onUploadStarted");
                    // Stores the file for later token refreshes before applying the current auth
                    // to it.
                    uploadFileInfo = info;
                    uploader.setUploadAuthAndAddress(info, resultBean.getUploadAuth(), resultBean.getUploadAddress());
                }
            });
            uploader.start();
            LogHelper.e("init","inited call back");
        }).compose(RxUtils.rxSingleSchedulerHelper());
    }
    /**
     * Requests upload credentials with type "3", the file name and the title. It shows the loading
     * indicator, unwraps the result bean, and through singleOrError fails if the source completes
     * without emitting.
     */
    public Single<VideoUploadAuthBean.ResultBean> getUploadVideoToken(String fileName, String title){
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("type","3")
                .addParam("fileName",fileName)
                .addParam("title",title);
        mView.showLoading();
        return getModel().getVideoUploadAuth(map.getHashMap())
                .compose(RxUtils.rxSchedulerHelper())
                .map(bean -> bean.getResult())
                .singleOrError();
    }
    /**
     * The public image URL is a fixed prefix followed by the object key used for the OSS upload.
     */
    private static String getImageUploadUrl(String key){
        return "https://oss.upload.example/"+key;
    }

    @Override
    public void getVideoPath(int id, String videoId) {
        // Looks up the playable URL for a video id. The caller's id is passed back unchanged so
        // the view can tell which item the URL belongs to.
        addSubscribe(getModel().getVideoPlayUrl(videoId).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoPlayInfoResponse>(mView,true) {

                    @Override
                    public void onNext(VideoPlayInfoResponse videoPlayInfoResponse) {
                        // Neither override calls super. The path is shown only when data exists
                        // and its file URL is non-empty; otherwise nothing happens. Any error goes
                        // straight to showError.
                        if(videoPlayInfoResponse.getData()!=null && !TextUtils.isEmpty(videoPlayInfoResponse.getData().getFileURL()))
                            mView.showVideoPath(id,videoId,videoPlayInfoResponse.getData().getFileURL());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                }));
    }
    //获取售后订单支付状态
    public void getASServiceOrderPayStatus(String orderNumber){
        Map<String,Object> params = new HashMap<>();
        params.put("orderNumber",orderNumber);
        // Requested after a detail load with a non-empty disputeOrder. The status is shown only on
        // a successful response with data; errors go only through the base observer's handling.
        addSubscribe(getModel().getASServiceOrderPayStatus(params).compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new BaseAppObserver<ASServiceOrderPayStatusResponse>(mView) {
            @Override
            public void onNext(ASServiceOrderPayStatusResponse response) {
                super.onNext(response);
                if(response.bResponseSuccess()){
                    if(response.getData()!=null){
                        mView.showOrderPayStatus(response.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }
}
