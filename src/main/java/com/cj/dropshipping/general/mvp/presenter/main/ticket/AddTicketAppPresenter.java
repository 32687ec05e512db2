/*
 * Submits a new support ticket, first uploading any attached images to object storage. saveTicket
 * posts a ticket without images straight away; otherwise getOss fetches upload credentials and
 * server-assigned object names into the presenter's fields and starts uploadImage. uploadImage
 * sends one image at a time, using needSucceedCount as both the success count and the index of the
 * next image. Once every image has succeeded, it fills the request's attachment list with their
 * links and calls postSaveTicket. getNormalTicketQuestion separately loads the list of question
 * types for the view.
 */
package com.cj.dropshipping.general.mvp.presenter.main.ticket;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.TicketUploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketNormalQuestionResponse;
import com.cj.dropshipping.dataCore.bean.request.AddNormalTicketRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.main.ticket.AddTicketContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AddTicketAppPresenter extends BaseAppPresenter<AddTicketContract.View> implements AddTicketContract.Presenter {

    /**
     * Base address for attachment links, set only when the policy response carries both a key id
     * and a secret; when it stays empty, links come from OSSService.getImageUploadUrl instead.
     */
    private String domain;//域名
    private String id;
    private String accessKeySecret;
    private String endpoint;
    private String bucket;
    private String securityToken;

    /**
     * Counts the images uploaded so far in the current run and doubles as the index of the next
     * image to send; getOss resets it to 0 before each run.
     */
    private int needSucceedCount;//已上传成功的个数

    @Override
    public void saveTicket(AddNormalTicketRequest saveCommodityRequest, List<TicketUploadImageAdapter.TicketUploadImageBean> selectImagePath) {
        // The loading indicator stays up through the credential request and every upload; it is
        // hidden by postSaveTicket's callbacks or by the upload failure path.
        mView.showLoading();
        if (selectImagePath != null && selectImagePath.size() > 0) {
            getOss(saveCommodityRequest, selectImagePath);
        } else {
            postSaveTicket(saveCommodityRequest);
        }
    }

    /**
     * Uploads the image at index needSucceedCount and does nothing once the index reaches the list
     * size; each success callback starts the next call, so images go up strictly in list order,
     * one at a time.
     */
    private void uploadImage(AddNormalTicketRequest request, List<TicketUploadImageAdapter.TicketUploadImageBean> selectImagePath) {
        if (needSucceedCount < selectImagePath.size()) {
            TicketUploadImageAdapter.TicketUploadImageBean mImages = selectImagePath.get(needSucceedCount);
            // Images that got no server-assigned name in getOss get a random UUID plus the
            // original extension, e.g. "photo.jpg" becomes "<uuid>.jpg" and a name without a dot
            // gets no extension. Names already set are kept, so a repeated submission reuses the
            // same object names.
            if (TextUtils.isEmpty(mImages.getUuuid())) {
                String changeName = MathUtils.getUUID();
                int lastPointPosition = mImages.getFileName().lastIndexOf(".");
                String imgType = lastPointPosition >= 0 ? mImages.getFileName().substring(lastPointPosition) : "";//图片类型
                String uuid = changeName + imgType;
                mImages.setUuuid(uuid);
            }
            OSSService.asyncPutImageNew(id, accessKeySecret, endpoint, bucket, securityToken, mImages.getUuuid(),
                    mImages.getLocalPath(), new OSSService.OSSUploadListener() {
                        @Override
                        public void progress(int progress) {

                        }

                        @Override
                        public void succeed() {
                            // Callbacks arrive after the upload ends; if the view has been
                            // detached, the chain stops there and no ticket is saved.
                            if (mView == null) return;
                            needSucceedCount++;

                            // Only after the last image succeeds is the attachment list built,
                            // with one entry per image in list order, each pairing the original
                            // file name with its link.
                            if (needSucceedCount == selectImagePath.size()) {
                                List<TicketDetailResponse.DataDTO.AttachmentBean> attachment = new ArrayList<>();
                                for (int k = 0; k < selectImagePath.size(); k++) {
                                    String url = "";
                                    // The link joins the domain and the object name with a slash,
                                    // e.g. domain "D" and name "a.jpg" give "D/a.jpg".
                                    if (!TextUtils.isEmpty(domain)) {
                                        url = domain + "/" + selectImagePath.get(k).getUuuid();
                                    } else {
                                        url = OSSService.getImageUploadUrl(selectImagePath.get(k).getUuuid());
                                    }
                                    TicketDetailResponse.DataDTO.AttachmentBean bean = new TicketDetailResponse.DataDTO.AttachmentBean();
                                    bean.setFileName(selectImagePath.get(k).getFileName());
                                    bean.setLink(url);
                                    attachment.add(bean);
                                }
                                request.setAttachmentList(attachment);
                                postSaveTicket(request);
                            } else {
                                uploadImage(request, selectImagePath);
                                // The progress text shows finished images over the total, e.g.
                                // "1/3" after the first of three succeeds.
                                mView.showLoading(getString(R.string.label_upload_images) + "\n" + needSucceedCount + "/" + selectImagePath.size());

                            }
                        }

                        @Override
                        public void failed() {
                            // One failed image stops the whole run without posting the ticket; the
                            // count stays where it was until getOss resets it on the next
                            // submission.
                            if (mView == null) return;
                            mView.hideLoading();
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                    });
        }
    }

    //保存工单
    private void postSaveTicket(AddNormalTicketRequest saveCommodityRequest) {
        // Reached either directly from saveTicket or after all uploads succeed, in which case the
        // request already carries the attachment list.
        if (mView == null) return;
        mView.showLoading();
        addSubscribe(getModel().createNormalTicket(saveCommodityRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (mView == null) return;
                        mView.hideLoading();
                        if (baseResponse.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.label_submitted_successfully));
                            mView.showAddTicketSucceedView(baseResponse.getResult());
                        } else if (baseResponse.getStatusCode() == 5003 || baseResponse.getStatusCode() == 5004) {
                            ToastHelper.normal("The type of issue doesn’t exist. Please refresh and try again.");
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                ToastHelper.normal(baseResponse.getMessage());
                            } else {
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }

    @Override
    public void getNormalTicketQuestion() {
        mView.showLoading();
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        addSubscribe(getModel().getNormalTicketQuestion(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketNormalQuestionResponse>(mView, true) {
                    @Override
                    public void onNext(TicketNormalQuestionResponse response) {
                        super.onNext(response);
                        // The question list request carries no parameters; an unsuccessful
                        // response or an empty list both make the view show its error state.
                        if (response.bResponseSuccess()
                                && !CommonUtils.listIsEmpty(response.getData())) {
                            mView.showQuestionList(response.getData());
                        } else {
                            mView.showError();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 获取oss
     *
     * @param list
     */
    public void getOss(AddNormalTicketRequest saveCommodityRequest, List<TicketUploadImageAdapter.TicketUploadImageBean> list) {
        // Clearing every credential field first stops values from an earlier submission being
        // reused; if the policy request fails or returns no data, the uploads run with these empty
        // values.
        domain = "";
        id = "";
        accessKeySecret = "";
        endpoint = "";
        bucket = "";
        securityToken = "";
        Map<String, Object> request = new HashMap<>();
        // Environment type 2 selects the test appId for the policy request; every other type uses
        // the other appId.
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            request.put("appId", "oss-public-test");
        } else {
            request.put("appId", "android-upload-oss");
        }
        List<String> filePaths = new ArrayList<>();
        for (TicketUploadImageAdapter.TicketUploadImageBean bean : list) {
            filePaths.add(bean.getFileName());
        }
        request.put("fileNames", filePaths);
        addSubscribe(getModel().ossPolicy(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                    @Override
                    public void onNext(OssResponse ossResponse) {
                        super.onNext(ossResponse);
                        if (mView == null) return;
                        if (ossResponse.bResponseSuccess()
                                && ossResponse.getData() != null) {
                            if (!CommonUtils.listIsEmpty(ossResponse.getData().getFilePaths())) {
                            // Returned paths are handed out in order, each to the first image
                            // still without a name. With three unnamed images and two paths, the
                            // third image keeps an empty name, and uploadImage generates one for
                            // it.
                            for (String filePaths : ossResponse.getData().getFilePaths()) {
                                for (TicketUploadImageAdapter.TicketUploadImageBean aa : list) {
                                    if (TextUtils.isEmpty(aa.getUuuid())) {
                                        aa.setUuuid(filePaths);
                                        break;
                                    }
                                }
                            }
                            }
                            id = ossResponse.getData().getAccessKeyId();
                            accessKeySecret = ossResponse.getData().getAccessKeySecret();
                            endpoint = ossResponse.getData().getEndpoint();
                            bucket = ossResponse.getData().getBucket();
                            securityToken = ossResponse.getData().getSecurityToken();
                            if (!TextUtils.isEmpty(id)
                                    && !TextUtils.isEmpty(accessKeySecret)) {
                                domain = ossResponse.getData().getDomain();
                            }
                        }
                        // The upload run starts from the first image whether or not the policy
                        // response succeeded.
                        needSucceedCount = 0;
                        uploadImage(saveCommodityRequest, list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        needSucceedCount = 0;
                        uploadImage(saveCommodityRequest, list);

                    }
                }));
    }

}
