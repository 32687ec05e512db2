/*
 * Drives a ticket detail screen: it loads one ticket, closes or reminds on it, pages through the
 * ticket's message list, and posts a reply that may carry image attachments. Each request goes
 * through getModel(), is scheduled with RxUtils.rxSchedulerHelper and registered with
 * addSubscribe, and its result reaches the view through loading calls and view callbacks. A reply
 * with images runs as a chain: postReply calls getOss for upload credentials, uploadImage sends
 * the images one at a time using those credential fields, and postReplyTicket sends the message
 * only after the last upload succeeds. Refresh and load-more share the page counter and
 * last-request fields.
 */
package com.cj.dropshipping.general.mvp.presenter.main.ticket;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.TicketUploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketDetailContract;

import io.reactivex.disposables.Disposable;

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

public class TicketDetailAppPresenter extends BaseAppPresenter<TicketDetailContract.View> implements TicketDetailContract.Presenter {
    /**
     * One-based page number sent as pageNum. Refresh resets it to 1 and load-more adds 1. A failed
     * load steps it back so the next load-more asks for the same page.
     */
    private int nowCurrent = 1;
    /**
     * A page holding fewer than this many records is treated as the last page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Holds the latest message-list request so getDataList can pass it to deleteSubscribe before
     * starting another.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getTicketDetail(String id) {
        // Loading is hidden on every path, and in onError it is hidden before super.onError runs.
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("id", id);
        addSubscribe(getModel().cjIssueDetail(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketDetailResponse>(mView, true) {

                    @Override
                    public void onNext(TicketDetailResponse baseEntry) {
                        super.onNext(baseEntry);
                        mView.hideLoading();
                        // Needs both the success flag and non-null data, so a successful response
                        // with no data still shows the error state.
                        if (baseEntry.bResponseSuccess() && baseEntry.getData() != null) {
                            mView.showTicketDetailView(baseEntry.getData());
                        } else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideLoading();
                        super.onError(t);
                    }
                }));
    }

    /**
     * Uses the same id-only request and the same showTicketCloseView callback as finishTicket, but
     * calls the model's closeTicket. The onError here only hides loading and does not call super.
     */
    @Override
    @Deprecated
    public void closeTicket(String id) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("id", id);
        addSubscribe(getModel().closeTicket(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseEntry) {
                        super.onNext(baseEntry);
                        // A response that is not successful gives the user no message; the loading
                        // view is simply dismissed.
                        if (baseEntry.bResponseSuccess()) {
                            mView.showTicketCloseView();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 关闭工单
     */
    @Override
    public void finishTicket(String id) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("id", id);
        // Calls the model's finishTicket. On success the view gets the same showTicketCloseView
        // callback that closeTicket uses.
        addSubscribe(getModel().finishTicket(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseEntry) {
                        super.onNext(baseEntry);
                        if (baseEntry.bResponseSuccess()) {
                            mView.showTicketCloseView();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void remindTicketPush(String id) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("id", id);
        addSubscribe(getModel().remindTicketPush(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseEntry) {
                        super.onNext(baseEntry);
                        if (baseEntry.bResponseSuccess()) {
                            // On success the view is asked to reload rather than being updated
                            // locally. On failure the server message is toasted, or a generic
                            // error string if the message is blank.
                            mView.reload();
                        } else {
                            if (!TextUtils.isEmpty(baseEntry.getMessage())) {
                                ToastHelper.normal(baseEntry.getMessage());
                            } else {
                                ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                            }
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Upload credentials that getOss fills and uploadImage reads. The field named id is shadowed
     * by the id parameters of the reply methods, so code that means the field writes this.id or
     * TicketDetailAppPresenter.this.id.
     */
    private String domain, id, accessKeySecret, endpoint, bucket, securityToken;
    /**
     * Counts the images uploaded so far in the current reply, and is also the index of the next
     * image to upload.
     */
    private int needSucceedCount;

    /**
     * Starts a reply. With images it goes getOss, then uploadImage, then postReplyTicket; without
     * images it posts at once with an empty attachment list. Loading shown here is hidden by
     * whichever step ends the chain.
     */
    public void postReply(String message, List<TicketUploadImageAdapter.TicketUploadImageBean> selectImagePath, String id) {
        mView.showLoading();
        if (selectImagePath != null && selectImagePath.size() > 0) {
            // Restarting at zero makes a new reply begin with the first image, even if an earlier
            // attempt stopped partway.
            needSucceedCount = 0;
            getOss(message, selectImagePath, id);
        } else {
            postReplyTicket(message, new ArrayList<>(), id);
        }
    }

    private void uploadImage(String message, List<TicketUploadImageAdapter.TicketUploadImageBean> selectImagePath, String id) {
        // Uploads only the image at index needSucceedCount, and the success callback calls this
        // method again for the next one, so uploads run one after another. With 3 images: 0
        // uploads, the count becomes 1; 1 uploads, it becomes 2; 2 uploads, it becomes 3, which
        // equals the size, so the reply is posted.
        if (needSucceedCount < selectImagePath.size()) {
            TicketUploadImageAdapter.TicketUploadImageBean ticketUploadImageBean = selectImagePath.get(needSucceedCount);
            // A name is made only when getOss gave this image no server path. It is a random UUID
            // plus the text from the last dot of the file name, so "a.b.png" gives the UUID plus
            // ".png" and a name with no dot gives the bare UUID.
            if (TextUtils.isEmpty(ticketUploadImageBean.getUuuid())) {
                String uuuid = MathUtils.getUUID();
                int indexOf = ticketUploadImageBean.getFileName().lastIndexOf(".");
                String suffix = indexOf >= 0 ? ticketUploadImageBean.getFileName().substring(indexOf) : "";
                uuuid = uuuid + suffix;

                ticketUploadImageBean.setUuuid(uuuid);
            }
            // Uses the credential fields set by getOss. These stay empty strings when the policy
            // response was not successful.
            OSSService.asyncPutImageNew(this.id, this.accessKeySecret, this.endpoint, this.bucket, this.securityToken, ticketUploadImageBean.getUuuid(), ticketUploadImageBean.getLocalPath(), new OSSService.OSSUploadListener() {
                @Override
                public void succeed() {
                    // The view may be gone by the time the callback runs. Returning here ends the
                    // chain without posting the reply.
                    if (mView == null) {
                        return;
                    }
                    needSucceedCount++;
                    // When every image is uploaded, the attachment list is built in the same order
                    // as selectImagePath, pairing each original file name with its link.
                    if (needSucceedCount == selectImagePath.size()) {
                        List<TicketDetailResponse.DataDTO.AttachmentBean> uploadImageEntries = new ArrayList<>();
                        for (int i = 0; i < selectImagePath.size(); i++) {
                            String imageUrl = "";
                            // The link is domain + "/" + object name when getOss kept a domain,
                            // which it does only if the key id and secret are both non-empty.
                            // Otherwise OSSService.getImageUploadUrl builds the link.
                            if (!TextUtils.isEmpty(domain)) {
                                imageUrl = domain + "/" + selectImagePath.get(i).getUuuid();
                            } else {
                                imageUrl = OSSService.getImageUploadUrl(selectImagePath.get(i).getUuuid());
                            }

                            TicketDetailResponse.DataDTO.AttachmentBean uploadImageEntry = new TicketDetailResponse.DataDTO.AttachmentBean();
                            uploadImageEntry.setFileName(selectImagePath.get(i).getFileName());
                            uploadImageEntry.setLink(imageUrl);
                            uploadImageEntries.add(uploadImageEntry);
                        }
                        postReplyTicket(message, uploadImageEntries, id);
                    } else {
                        // The next upload starts before the progress text changes. The text shows
                        // finished over total, for example "1/3" after the first image.
                        uploadImage(message, selectImagePath, id);
                        mView.showLoading(getString(R.string.label_upload_images) + "\n" + needSucceedCount + "/" + selectImagePath.size());
                    }
                }

                @Override
                public void failed() {
                    if (mView == null) {
                        return;
                    }
                    // A failed image stops the chain with a toast and no retry. needSucceedCount
                    // is left at the failed index until postReply resets it.
                    mView.hideLoading();
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                }

                @Override
                public void progress(int progress) {

                }
            });
        }
    }

    /**
     * Sends the attachment list (it may be empty), the ticket id and the message text as one map.
     * On success it toasts and tells the view. A failed response toasts the server message or a
     * generic error, and onError shows the usual network-failure toast.
     */
    private void postReplyTicket(String message, List<TicketDetailResponse.DataDTO.AttachmentBean> uploadImageEntries, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("attachmentList", uploadImageEntries);
        map.put("id", id);
        map.put("message", message);
        addSubscribe(getModel().postReplyTicket(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseEntry) {
                        super.onNext(baseEntry);
                        mView.hideLoading();
                        if (baseEntry.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.label_submitted_successfully));
                            mView.showReplySucceedView();
                        } else {
                            if (!TextUtils.isEmpty(baseEntry.getMessage())) {
                                ToastHelper.normal(baseEntry.getMessage());
                            } else {
                                ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }

    @Override
    public String getStatus(int status) {
        // Maps status codes to labels. Codes 2, 8 and 9 share the waiting-for-customer label, and
        // 1 and 10 share the other waiting label. Code 7 and any other unlisted value give an
        // empty string.
        switch (status) {
            case 0:
                return getString(R.string.label_close);
            case 1:
                return getString(R.string.label_wait_cj_reply);
            case 2:
                return getString(R.string.label_waiting_custom_reply);
            case 3:
                return getString(R.string.label_completed);
            case 4:
                return getString(R.string.label_on_hold);
            case 5:
                return getString(R.string.label_expired);
            case 6:
                return getString(R.string.label_reviewed);
            case 8:
                return getString(R.string.label_waiting_custom_reply);
            case 9:
                return getString(R.string.label_waiting_custom_reply);
            case 10:
                return getString(R.string.label_wait_cj_reply);
            default:
                return "";
        }
    }

    @Override
    public void getReFreshData(String id) {
        nowCurrent = 1;
        getDataList(id);
    }

    @Override
    public void getLoadMoreData(String id) {
        // The page advances before the request is sent, and getDataList rolls it back if the
        // request fails.
        nowCurrent += 1;
        getDataList(id);
    }

    private void getDataList(String id) {
        // Any earlier list request is handed to deleteSubscribe before the new one is made.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("pageNum", nowCurrent);
        params.addParam("pageSize", PAGE_SIZE);
        params.addParam("issueId", id);
        lastGetDataRequest = getModel().issueMessageList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketDetailResponse>(mView) {

                    @Override
                    public void onNext(TicketDetailResponse baseEntry) {
                        super.onNext(baseEntry);
                        if (baseEntry.bResponseSuccess() && baseEntry.getData() != null) {
                            List<TicketDetailResponse.DataDTO.IssueMessageListDTO> list = baseEntry.getData().getRecords();
                            if (list != null && list.size() != 0) {
                                // nowCurrent is read when the response arrives: page 1 replaces
                                // the list and later pages are appended.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                                // A short page ends paging. For example, 7 records with a page
                                // size of 10 are shown, then showNoMoreData follows.
                                if (list.size() < PAGE_SIZE) mView.showNoMoreData();
                            } else {//没数据啦!
                                // An empty first page clears the list by passing an empty list. An
                                // empty page at any number signals that there is no more data.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(new ArrayList<>());
                                }
                                mView.showNoMoreData();
                            }
                        } else {
                            // A failed response steps the page back so a retry asks for the same
                            // page, and the guard keeps the page from dropping below 1.
                            if (nowCurrent > 1) nowCurrent--;
                            toastErrorMsg(baseEntry.getMessage());
                        }
                        // getDataFinish runs on every onNext path and in onError, so the view's
                        // refresh or load state always ends.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (nowCurrent > 1) nowCurrent--;
                        mView.getDataFinish();
                    }
                });
        // The stored request is also registered through addSubscribe like the other requests.
        addSubscribe(lastGetDataRequest);
    }


    /**
     * Clears the credential fields first, so values from an earlier reply do not carry over when
     * this response lacks them. uploadImage runs even when the response is not successful, using
     * empty credentials and locally made names.
     */
    private void getOss(String message, List<TicketUploadImageAdapter.TicketUploadImageBean> selectImagePath, String id) {
        domain = "";
        this.id = "";
        accessKeySecret = "";
        endpoint = "";
        bucket = "";
        securityToken = "";
        HashMap<String, Object> map = new HashMap<>();
        // The appId sent depends on the environment type read from SPHelper, and the value 2
        // selects the first id.
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            map.put("appId", "oss-public-test");
        } else {
            map.put("appId", "android-upload-oss");
        }
        List<String> fileNames = new ArrayList<>();
        for (TicketUploadImageAdapter.TicketUploadImageBean ticketUploadImageBean : selectImagePath) {
            fileNames.add(ticketUploadImageBean.getFileName());
        }
        map.put("fileNames", fileNames);
        addSubscribe(getModel().ossPolicy(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                    @Override
                    public void onNext(OssResponse baseEntry) {
                        super.onNext(baseEntry);
                        if (mView == null) {
                            return;
                        }
                        if (baseEntry.bResponseSuccess() && baseEntry.getData() != null) {
                            if (!CommonUtils.listIsEmpty(baseEntry.getData().getFilePaths())) {
                                // assign the server-provided paths to the images that have none yet
                                for (String filePaths : baseEntry.getData().getFilePaths()) {
                                    for (TicketUploadImageAdapter.TicketUploadImageBean ticketUploadImageBean : selectImagePath) {
                                        // Each server path goes to the first image that still has
                                        // no name, and break keeps a path from naming more than
                                        // one image. Paths beyond the image count are ignored. If
                                        // there are fewer paths than images, the rest are named in
                                        // uploadImage, and images named in an earlier attempt keep
                                        // their names.
                                        if (TextUtils.isEmpty(ticketUploadImageBean.getUuuid())) {
                                            ticketUploadImageBean.setUuuid(filePaths);
                                            break;
                                        }
                                    }
                                }
                            }
                            TicketDetailAppPresenter.this.id = baseEntry.getData().getAccessKeyId();
                            TicketDetailAppPresenter.this.accessKeySecret = baseEntry.getData().getAccessKeySecret();
                            TicketDetailAppPresenter.this.endpoint = baseEntry.getData().getEndpoint();
                            TicketDetailAppPresenter.this.bucket = baseEntry.getData().getBucket();
                            TicketDetailAppPresenter.this.securityToken = baseEntry.getData().getSecurityToken();
                            // The domain is kept only when both the key id and the secret are
                            // non-empty. Otherwise it stays empty and links are built by
                            // OSSService.getImageUploadUrl.
                            if (!(TextUtils.isEmpty(TicketDetailAppPresenter.this.id) || TextUtils.isEmpty(TicketDetailAppPresenter.this.accessKeySecret))) {
                                domain = baseEntry.getData().getDomain();
                            }
                        }
                        // The counter is reset just before the first upload so the chain starts at
                        // index 0.
                        needSucceedCount = 0;
                        uploadImage(message, selectImagePath, id);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView == null) {
                            return;
                        }
                        // On a network error the chain stops here: the counter is reset and
                        // loading is hidden, and this callback shows no toast.
                        needSucceedCount = 0;
                        mView.hideLoading();
                    }
                }));
    }

}
