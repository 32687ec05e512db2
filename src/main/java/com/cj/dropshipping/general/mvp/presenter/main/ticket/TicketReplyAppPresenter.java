/*
 * Submits a reply to a ticket, first uploading any attached images to OSS storage one at a time.
 * postReply either posts straight away with an empty attachment list or calls getOss, which
 * fetches upload credentials and object names, stores them in the presenter's fields and starts
 * uploadImage. uploadImage chains itself through the upload callbacks, using needSucceedCount both
 * as the index of the next image and as the number already finished. When that count reaches the
 * list size, it builds attachment links and calls postReplyTicket. The loading indicator shown at
 * the start is hidden on a failed upload or when the reply request returns.
 */
package com.cj.dropshipping.general.mvp.presenter.main.ticket;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.TicketUploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketReplyContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class TicketReplyAppPresenter extends BaseAppPresenter<TicketReplyContract.View> implements TicketReplyContract.Presenter {
    /**
     * Upload credentials filled in by getOss. The field id holds the access key id, while the id
     * parameters of the methods are the ticket id sent with the reply. getOss resets all of them
     * to empty before each policy request, so values from an earlier reply do not carry over.
     */
    private String id, accessKeySecret, endpoint, bucket, domain, securityToken;

    /**
     * Index of the next image to upload and, equally, the count of images already uploaded; reset
     * to 0 before each run so the chain starts from the first image.
     */
    private int needSucceedCount;

    public void postReply(final String message, final List<TicketUploadImageAdapter.TicketUploadImageBean> list, final String id) {
        mView.showLoading();

        // A null or empty list skips OSS entirely and sends an empty attachment list rather than
        // null, so the request always carries attachmentList.
        if (list != null && list.size() > 0) {
            needSucceedCount = 0;
            getOss(message, list, id);
        } else {
            postReplyTicket(message, new ArrayList<TicketDetailResponse.DataDTO.AttachmentBean>(), id);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(final String message, final List<TicketUploadImageAdapter.TicketUploadImageBean> selectImagePath, final String id) {
        // Guard so a call with the count already at the list size does nothing; the success
        // callback stops recursing before that point anyway.
        if (needSucceedCount < selectImagePath.size()) {
            TicketUploadImageAdapter.TicketUploadImageBean bean = selectImagePath.get(needSucceedCount);
            // An image keeps a name it already has (set by getOss from the server's file paths, or
            // by an earlier attempt), so a retry reuses the same object name. Otherwise a UUID
            // gets the original extension: "photo.jpg" gives UUID + ".jpg", and a name without a
            // dot gets the bare UUID.
            if (TextUtils.isEmpty(bean.getUuuid())) {
                String fileName = MathUtils.getUUID();
                int index = bean.getFileName().lastIndexOf(".");
                if (index >= 0) {
                    fileName += bean.getFileName().substring(index);
                }
                bean.setUuuid(fileName);
            }

            // Uploads with the access key id from the field, not the ticket id parameter.
            OSSService.asyncPutImageNew(this.id, accessKeySecret, endpoint, bucket, securityToken, bean.getUuuid(), bean.getLocalPath(), new OSSService.OSSUploadListener() {
                @Override
                public void succeed() {
                    // Callbacks arriving after the view is detached are dropped, which also ends
                    // the chain.
                    if (mView == null) return;

                    needSucceedCount++;
                    // Example with three images: after the third success the count is 3, equal to
                    // the size, so the reply is posted; after the first or second the next image
                    // starts and the dialog reads "1/3" or "2/3".
                    if (needSucceedCount == selectImagePath.size()) {
                        List<TicketDetailResponse.DataDTO.AttachmentBean> attachmentBeans = new ArrayList<>();
                        for (int j = 0; j < selectImagePath.size(); j++) {
                            // A domain is used only when getOss stored one, which happens only
                            // when both key id and secret came back non-empty; otherwise
                            // OSSService builds the URL from the object name alone.
                            String imageUrl = !TextUtils.isEmpty(domain) ? domain + "/" + selectImagePath.get(j).getUuuid() : OSSService.getImageUploadUrl(selectImagePath.get(j).getUuuid());
                            TicketDetailResponse.DataDTO.AttachmentBean hasImageRequestBean = new TicketDetailResponse.DataDTO.AttachmentBean();
                            hasImageRequestBean.setFileName(selectImagePath.get(j).getFileName());
                            hasImageRequestBean.setLink(imageUrl);
                            attachmentBeans.add(hasImageRequestBean);
                        }
                        postReplyTicket(message, attachmentBeans, id);
                    } else {
                        uploadImage(message, selectImagePath, id);
                        mView.showLoading(getString(R.string.label_upload_images) + "\n" + needSucceedCount + "/" + selectImagePath.size());
                    }
                }

                @Override
                public void failed() {
                    if (mView == null) return;

                    // One failed image aborts the whole reply: no further uploads start and
                    // nothing is posted, but names already given to the beans stay on them.
                    mView.hideLoading();
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                }

                @Override
                public void progress(int transferred) {

                }
            });
        }
    }

    /**
     * 提交回复
     */
    private void postReplyTicket(final String message, final List<TicketDetailResponse.DataDTO.AttachmentBean> attachmentBeans, final String id) {
        // The server receives the attachment list, the ticket id and the message text as one map.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("attachmentList", attachmentBeans);
        hashMap.put("id", id);
        hashMap.put("message", message);

        addSubscribe(getModel().postReplyTicket(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);

                        mView.hideLoading();
                        // A reply that arrives but reports failure shows the server's message when
                        // it has one, else a generic error toast.
                        if (response.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.label_submitted_successfully));
                            mView.showReplySucceedView();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here; loading is hidden and the standard
                        // request-failed toast is shown instead.
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }

    /**
     * 获取OSS
     */
    private void getOss(final String message, final List<TicketUploadImageAdapter.TicketUploadImageBean> selectImagePath, final String id) {
        // Clearing first means a failed or partial policy reply leaves empty credentials rather
        // than stale ones.
        domain = this.id = accessKeySecret = endpoint = bucket = securityToken = "";

        HashMap<String, Object> params = new HashMap<>();
        // Environment type 2 selects the test app id; every other value uses the production one.
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            //注册测试环境
            params.put("appId", "oss-public-test");
        } else {
            //android-upload-oss 注册生产环境
            params.put("appId", "android-upload-oss");
        }

        List<String> fileNames = new ArrayList<>();
        for (TicketUploadImageAdapter.TicketUploadImageBean seleteImageBean : selectImagePath) {
            fileNames.add(seleteImageBean.getFileName());
        }
        params.put("fileNames", fileNames);

        addSubscribe(getModel()
                .ossPolicy(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                    @Override
                    public void onNext(OssResponse ossResponse) {
                        super.onNext(ossResponse);

                        if (mView == null) return;

                        if (ossResponse.bResponseSuccess() && ossResponse.getData() != null) {
                            // Server file paths are handed out in order to beans that have no name
                            // yet: each path goes to the first unnamed bean, so with two paths and
                            // three images the third stays unnamed and uploadImage later generates
                            // a UUID for it.
                            if (!CommonUtils.listIsEmpty(ossResponse.getData().getFilePaths())) {
                            for (String imageUrl : ossResponse.getData().getFilePaths()) {
                                for (TicketUploadImageAdapter.TicketUploadImageBean seleteImageBean : selectImagePath) {
                                    if (TextUtils.isEmpty(seleteImageBean.getUuuid())) {
                                        seleteImageBean.setUuuid(imageUrl);
                                        break;
                                    }
                                }
                            }
                            }

                            TicketReplyAppPresenter.this.id = ossResponse.getData().getAccessKeyId();
                            accessKeySecret = ossResponse.getData().getAccessKeySecret();
                            endpoint = ossResponse.getData().getEndpoint();
                            bucket = ossResponse.getData().getBucket();
                            securityToken = ossResponse.getData().getSecurityToken();

                            if (!TextUtils.isEmpty(TicketReplyAppPresenter.this.id) &&
                                    !TextUtils.isEmpty(accessKeySecret)) {
                                // The domain is kept only alongside a usable key pair; otherwise
                                // it stays empty from the reset above.
                                domain = ossResponse.getData().getDomain();
                            }
                        }
                        // Uploading starts from the first image whether or not the policy reply
                        // succeeded; on failure the fields stay empty as cleared above.
                        needSucceedCount = 0;
                        uploadImage(message, selectImagePath, id);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView == null) return;

                        // An error response is handled the same way: the upload chain still
                        // starts, using the emptied fields.
                        needSucceedCount = 0;
                        uploadImage(message, selectImagePath, id);
                    }
                }));
    }
}
