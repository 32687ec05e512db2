/*
 * Creates a sourcing ticket and first uploads any attached images to object storage. Without
 * images, the ticket is posted at once with an empty attachment list. With images, an upload
 * policy is fetched that supplies storage credentials and possibly file paths. The images are then
 * uploaded one at a time in list order, each success starting the next. After the last one,
 * attachment links are built and the ticket is posted. The credential fields and needSucceedCount
 * hold the state of the submission in progress across these steps. A separate call loads the
 * question types for a ticket type.
 */
package com.cj.dropshipping.general.mvp.presenter.main.ticket;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.TicketAddImgAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketRequest;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketAttachBean;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketBusinessQuestionResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.main.ticket.AddSourcingTicketContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AddSourcingTicketAppPresenter extends BaseAppPresenter<AddSourcingTicketContract.View> implements AddSourcingTicketContract.Presenter{


    /**
     * Base URL for attachment links, taken from the policy reply; when it is empty, links come
     * from OSSService.getImageUploadUrl instead.
     */
    private String domain;

    /**
     * Storage credentials from the latest policy reply; getOss sets them to empty strings before
     * each request.
     */
    private String id;
    private String accessKeySecret;
    private String endpoint;
    private String bucket;
    private String securityToken;
    /**
     * Serves both as the index of the next image to upload and as the count of images already
     * uploaded, so it is set to 0 before a submission's uploads begin.
     */
    private int needSucceedCount;

    public void addTicket(AddSourcingTicketRequest request, List<TicketAddImgAdapt.Data> selectImagePath) {
        mView.showLoading();
        // A null or empty image list skips the storage steps entirely.
        if(selectImagePath!=null&&selectImagePath.size()>0){
            needSucceedCount=0;
            getOss(request,selectImagePath);
        }else {
            postSaveTicket(request,new ArrayList<>());
        }
    }

    /**
     * Maps request fields to the parameter names the create call expects; customerOrderNum is sent
     * only when an order number is present.
     */
    private void postSaveTicket(AddSourcingTicketRequest request, List<TicketAttachBean> list) {
        Map<String,Object> map=new HashMap<>();
        map.put("type",request.getType());
        map.put("businessNum",request.getBusinessNum());
        map.put("questionTypeId",request.getQuestionTypeId());
        map.put("questionDesc",request.getRemark());
        map.put("businessStatus",request.getBusinessStatus());
        map.put("attachmentList",list);
        map.put("sourceType",request.getSourceType());
        if(!TextUtils.isEmpty(request.getOrderNumber())){
            map.put("customerOrderNum",request.getOrderNumber());
        }
        mView.showLoading();
        addSubscribe(getModel().createSpecialIssue(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView,true) {
                    @Override
                    public void onNext(BaseObjectResponse baseObjectResponse) {
                        super.onNext(baseObjectResponse);
                        mView.hideLoading();
                        if (baseObjectResponse.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.label_submitted_successfully));
                            mView.showAddTicketSucceedView(baseObjectResponse.getResult());
                        }else {
                            // These two status codes get a fixed message about the issue type;
                            // other failures show the server message, or a generic error when that
                            // message is empty.
                            if(baseObjectResponse.getStatusCode()==5003||baseObjectResponse.getStatusCode()==5004){
                                ToastHelper.normal("The type of issue doesn’t exist. Please refresh and try again.");
                            }else {
                                if (!TextUtils.isEmpty(baseObjectResponse.getMessage())){
                                    ToastHelper.normal(baseObjectResponse.getMessage());
                                }
                                else{
                                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This handler does not call super.onError, so it handles the loading
                        // state and the toast itself.
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }


    /**
     * Uploads the image at index needSucceedCount and does nothing once the index reaches the list
     * size. Each success calls this method again for the next image, so uploads run strictly one
     * after another.
     */
    private void uploadImage(AddSourcingTicketRequest request, List<TicketAddImgAdapt.Data> selectImagePath) {
        if(needSucceedCount<selectImagePath.size()){
            TicketAddImgAdapt.Data imgAdapt = selectImagePath.get(needSucceedCount);
            // An image with no stored name gets a random one here, either because the policy reply
            // gave too few paths or because it failed. The name is kept on the image, so getOss
            // leaves it alone on a later submission.
            if(TextUtils.isEmpty(imgAdapt.uuid)){
                String uuid = MathUtils.getUUID();
                // Example: "photo.jpg" gives index 5 and the name uuid + ".jpg"; a file name with
                // no dot gives the uuid alone.
                int index=imgAdapt.file.getName().lastIndexOf(".");
                // keep the file extension, if there is one
                imgAdapt.uuid = uuid + (index >= 0 ? imgAdapt.file.getName().substring(index) : "");
            }
            OSSService.asyncPutImageNew(id, accessKeySecret, endpoint, bucket, securityToken,
                    imgAdapt.uuid, imgAdapt.file.getAbsolutePath(), new OSSService.OSSUploadListener() {
                        @Override
                        public void succeed() {
                            // The listener may fire after the view is detached, and then the
                            // result is ignored.
                            if(mView==null){
                                return;
                            }
                            needSucceedCount++;
                            List<TicketAttachBean> attachList=new ArrayList<>();
                            // Example with 3 images: the first success makes the count 1, which is
                            // below 3, so image 1 uploads next and the progress reads 1/3. After
                            // the third success the count equals 3 and all links are built.
                            if(needSucceedCount==selectImagePath.size()){

                                for (int i = 0; i < selectImagePath.size(); i++) {
                                    String url;
                                    // A supplied domain gives domain + "/" + stored name.
                                    if(!TextUtils.isEmpty(domain)){
                                        url = domain + "/" + selectImagePath.get(i).uuid;
                                    }else {
                                        url =  OSSService.getImageUploadUrl(selectImagePath.get(i).uuid);
                                    }
                                    TicketAttachBean attachBean=new TicketAttachBean();
                                    attachBean.setFileName(selectImagePath.get(i).file.getName());
                                    attachBean.setLink(url);
                                    attachList.add(attachBean);
                                }

                                postSaveTicket(request,attachList);

                            } else {
                                // The next upload starts before the progress text is updated.
                                uploadImage(request, selectImagePath);
                                mView.showLoading(getString(R.string.label_upload_images)
                                        +"\n"+needSucceedCount+"/"+selectImagePath.size());
                            }
                        }

                        @Override
                        public void failed() {
                            if(mView==null){
                                return;
                            }
                            // A failed upload ends the submission: images already uploaded are not
                            // posted, and the count keeps its value until the next addTicket
                            // resets it.
                            mView.hideLoading();
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }

                        @Override
                        public void progress(int pro) {

                        }
                    });
        }
    }

    public void businessQuestionType(String type) {
        StringKeyValueHashMap map=new StringKeyValueHashMap();
        map.addParam("type",type);
        mView.showLoading();
        addSubscribe(getModel().businessQuestionType(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketBusinessQuestionResponse>(mView,true) {
                    @Override
                    public void onNext(TicketBusinessQuestionResponse businessQuestionResponse) {
                        super.onNext(businessQuestionResponse);
                        mView.hideLoading();
                        // An unsuccessful reply and a successful reply with an empty list both
                        // lead to showError.
                        if(businessQuestionResponse.bResponseSuccess()&&!CommonUtils.listIsEmpty(businessQuestionResponse.getData())){
                            mView.showQuestions(businessQuestionResponse.getData());
                        }else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    public void getOss(AddSourcingTicketRequest request, List<TicketAddImgAdapt.Data> selectImagePath) {
        domain="";
        id="";
        accessKeySecret="";
        endpoint="";
        bucket="";
        securityToken="";
        Map<String,Object> map=new HashMap<>();
        // The appId sent depends on the stored app environment type; type 2 uses its own value.
        if(SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType()== 2){
            map.put("appId", "oss-public-test");
        }else {
            map.put("appId", "android-upload-oss");
        }
        // Every image's file name is sent so the policy reply can return storage paths for them.
        List<String> nameList=new ArrayList<>();
        for (TicketAddImgAdapt.Data data:selectImagePath) {
            nameList.add(data.file.getName());
        }
        map.put("fileNames",nameList);
        addSubscribe(getModel().ossPolicy(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                    @Override
                    public void onNext(OssResponse ossInfo) {
                        super.onNext(ossInfo);
                        if(mView==null){
                            return;
                        }
                        if (ossInfo.bResponseSuccess()){
                            if(ossInfo.getData() != null){
                                if(!moudle.cj.common.utils.CommonUtils.listIsEmpty(ossInfo.getData().getFilePaths())){
                                // Gives the returned paths, in order, to images that have no name
                                // yet, one path per image. With 3 unnamed images and 2 paths, the
                                // third keeps an empty name and gets one in uploadImage. Extra
                                // paths find no image and are dropped.
                                for (String path:ossInfo.getData().getFilePaths()) {
                                    for (TicketAddImgAdapt.Data data:selectImagePath) {
                                        if(TextUtils.isEmpty(data.uuid)){
                                            data.uuid=path;
                                            break;
                                        }
                                    }
                                }
                                }
                                id = ossInfo.getData().getAccessKeyId();
                                accessKeySecret = ossInfo.getData().getAccessKeySecret();
                                endpoint = ossInfo.getData().getEndpoint();
                                bucket = ossInfo.getData().getBucket();
                                securityToken = ossInfo.getData().getSecurityToken();

                                // The domain is taken only when both key id and secret are
                                // non-empty; otherwise it stays empty from the reset above.
                                if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessKeySecret)){
                                    domain = ossInfo.getData().getDomain();
                                }

                            }
                        }
                        // Uploads start from the first image whether or not the reply succeeded.
                        needSucceedCount=0;
                        uploadImage(request,selectImagePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed policy request still starts the uploads from the first image,
                        // with the fields as cleared above.
                        if(mView==null){
                            return;
                        }
                        needSucceedCount=0;
                        uploadImage(request,selectImagePath);
                    }

                }));
    }


}
