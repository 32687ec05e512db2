/*
 * Submits a product report with optional evidence images, checks whether a product can be
 * reported, and loads product info for the report form. insertConsultation collects the images
 * that have a local path, then either posts the report directly or runs getOss, uploadImage and
 * postSaveTicket in turn. getOss fetches upload credentials and server-chosen file keys into
 * fields, and uploadImage uploads the images one at a time, using needSucceedCount both as the
 * index and as the count of successes. When the last upload succeeds, the image URLs are built and
 * sent with the report. The credential fields and the counter are instance state, so overlapping
 * submissions would share them.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.report;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.ReportUploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductInfoResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.product.report.ProductAddReportContract;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductAddReportPresenter extends BaseAppPresenter<ProductAddReportContract.View> implements ProductAddReportContract.Presenter {

    /**
     * Upload credentials filled by getOss and read by uploadImage; domain is set only when both
     * the key id and the secret came back non-empty.
     */
    private String id, accessKeySecret, endpoint, bucket, securityToken, domain;
    /**
     * Index of the next image to upload and the number uploaded so far; reset to 0 before each
     * upload run.
     */
    private int needSucceedCount;
    @Override
    public void insertConsultation(final String content, final List<ReportUploadImageAdapter.TicketUploadImageBean> list, final String productId, final int type) {
        // Copies hold only the local path, so keys assigned later are set on these copies and not
        // on the caller's beans, and entries without a path are dropped.
        List<ReportUploadImageAdapter.TicketUploadImageBean> selectImagePath1 = new ArrayList<>();
        for (ReportUploadImageAdapter.TicketUploadImageBean bean : list) {
            if (!TextUtils.isEmpty(bean.getLocalPath())) {
                ReportUploadImageAdapter.TicketUploadImageBean bean1 = new ReportUploadImageAdapter.TicketUploadImageBean();
                bean1.setLocalPath(bean.getLocalPath());
                selectImagePath1.add(bean1);
            }
        }

        mView.showLoading();

        // With at least one image the credential request runs first; otherwise the report is
        // posted with an empty URL list.
        if (!CommonUtils.listIsEmpty(selectImagePath1)) {
            needSucceedCount = 0;
            getOss(content, productId, type, selectImagePath1);
        } else {
            postSaveTicket(content, productId, type, new ArrayList<String>());
        }
    }

    private void postSaveTicket(String content, String productId, int type, List<String> urlList) {
        // Returns without a request when no view is attached, which can happen when this runs from
        // an upload callback.
        if (mView == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // proveInformation carries the uploaded image URLs in the same order as the selected
        // images.
        map.put("proveInformation", urlList);
        map.put("productId", productId);
        map.put("reportDescribe", content);
        map.put("violationType", type);
        mView.showLoading();
        addSubscribe(getModel().addReport(new Gson().toJson(map)).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse resultResponse) {
                super.onNext(resultResponse);
                mView.hideLoading();
                if (resultResponse.bResponseSuccess()) {
                    ToastHelper.successWithicon(getString(R.string.label_submitted_successfully));
                    mView.showPostSucceedView();
                } else if (!TextUtils.isEmpty(resultResponse.getMessage())) {
                    TextUtils.isEmpty(resultResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    private void uploadImage(final String content, final String productId, final int type, final List<ReportUploadImageAdapter.TicketUploadImageBean> selectImagePath) {
        // Each call uploads exactly one image, the one at index needSucceedCount, and the chain
        // ends once the counter reaches the list size.
        if (needSucceedCount < selectImagePath.size()) {
            final ReportUploadImageAdapter.TicketUploadImageBean bean = selectImagePath.get(needSucceedCount);
            // With no server key (too few keys returned, or the policy request failed), a random
            // name keeping the extension is used; for example, photo.jpg becomes a UUID plus .jpg,
            // and a name without a dot gets no suffix.
            if (TextUtils.isEmpty(bean.getUuuid())) {
                String uuid = MathUtils.getUUID();
                int suffixIndex = new File(bean.getLocalPath()).getName().lastIndexOf(".");
                bean.setUuuid(uuid + (suffixIndex < 0 ? "" : new File(bean.getLocalPath()).getName().substring(suffixIndex)));
            }
            OSSService.asyncPutImageNew(id, accessKeySecret, endpoint, bucket, securityToken, bean.getUuuid(), bean.getLocalPath(), new OSSService.OSSUploadListener() {
                @Override
                public void succeed() {
                    if (mView == null) return;
                    // The counter advances only on success, so a failure stops the chain at that
                    // image.
                    needSucceedCount++;
                    // After the last success, URLs are built in list order as domain/key when a
                    // domain is known, and from OSSService otherwise.
                    if (needSucceedCount == selectImagePath.size()) {
                        List<String> urlList = new ArrayList<>(selectImagePath.size());
                        for (int i = 0; i < selectImagePath.size(); i++) {
                            if (TextUtils.isEmpty(domain)) {
                                urlList.add(OSSService.getImageUploadUrl(selectImagePath.get(i).getUuuid()));
                            } else {
                                urlList.add(domain + "/" + selectImagePath.get(i).getUuuid());
                            }
                        }
                        postSaveTicket(content, productId, type, urlList);
                    } else {
                        uploadImage(content, productId, type, selectImagePath);
                        // The progress text shows images done over total, for example 2/3 after
                        // the second of three.
                        mView.showLoading(getString(R.string.label_upload_images) + "\n" + needSucceedCount + "/" + selectImagePath.size());
                    }
                }

                @Override
                public void failed() {
                    if (mView == null) return;
                    // A failed upload hides loading and warns; no later images are uploaded and
                    // the report is not posted.
                    mView.hideLoading();
                    ToastHelper.warningWithicon(getString(R.string.toast_upload_request_error));
                }

                @Override
                public void progress(int percert) {

                }
            });
        }
    }

    @Override
    public void checkUserCanReport(String productId) {
        mView.showLoading();
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.addParam("pid",productId);
        addSubscribe(getModel().getReportStateById(param.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
            @Override
            public void onNext(BaseObjectResponse objectResponse) {

                if (!objectResponse.bResponseSuccess()
                        || !(objectResponse.getResult() instanceof Boolean)
                        || !((Boolean)objectResponse.getResult())){

                    mView.hideLoading();
                    mView.showReportStop();
                    ToastHelper.normal(getString(R.string.label_this_product_has_been_removed));

                }else {
                    // Loading is not hidden on this branch, so the view stays in its loading state
                    // when it is told to continue.
                    mView.showReportContinue();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getSkuBigImageById(String productId) {
        mView.showLoading();
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.addParam("id",productId);
        addSubscribe(getModel().getSkuBigImageById(param.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetProductInfoResponse>(mView) {
                    @Override
                    public void onNext(GetProductInfoResponse resultResponse) {
                        mView.hideLoading();
                        if (resultResponse.bResponseSuccess() && resultResponse.getData() != null) {

                            mView.showProductInfo(resultResponse.getData());

                        } else if (!TextUtils.isEmpty(resultResponse.getMessage())) {
                            ToastHelper.warningWithicon(resultResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));

    }

    public void getOss(final String content, final String productId, final int type, final List<ReportUploadImageAdapter.TicketUploadImageBean> selectImagePath1) {
        // Credentials are cleared first, so if this request fails the upload runs with empty
        // values rather than ones from an earlier submission.
        domain = "";
        id = "";
        accessKeySecret = "";
        endpoint = "";
        bucket = "";
        securityToken = "";

        HashMap<String, Object> map = new HashMap<>();
        // The appId depends on whether the stored environment type is 2.
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            map.put("appId", "oss-public-test");
        } else {
            map.put("appId", "android-upload-oss");
        }

        List<String> fileNames = new ArrayList<>();
        // Only files that exist on disk are named, so fewer names than images may be sent.
        for (ReportUploadImageAdapter.TicketUploadImageBean UploadImageBean : selectImagePath1) {
            File file = new File(UploadImageBean.getLocalPath());
            if (file.exists()) {
                fileNames.add(new File(UploadImageBean.getLocalPath()).getName());
            }
        }
        map.put("fileNames", fileNames);
        addSubscribe(getModel().ossPolicy(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
            @Override
            public void onNext(OssResponse ossResponse) {
                super.onNext(ossResponse);
                if (mView == null) return;
                if (ossResponse.bResponseSuccess() && ossResponse.getData() != null) {
                    List<String> keys = ossResponse.getData().getFilePaths();
                    // Returned keys are given in order to the images that still lack a key; with 3
                    // images and 2 keys, the third image gets a generated name in uploadImage, and
                    // keys beyond the image count are ignored.
                    if (!CommonUtils.listIsEmpty(keys)) {
                    for (String key : keys) {
                        for (ReportUploadImageAdapter.TicketUploadImageBean uploadImageBean : selectImagePath1) {
                            if (TextUtils.isEmpty(uploadImageBean.getUuuid())) {
                                uploadImageBean.setUuuid(key);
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
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessKeySecret)) {
                        domain = ossResponse.getData().getDomain();
                    }
                }
                // The upload starts whether or not the policy response succeeded; after a failed
                // response the credential fields stay empty.
                needSucceedCount = 0;
                uploadImage(content, productId, type, selectImagePath1);
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                // A network error also goes on to upload, with the credentials left empty.
                needSucceedCount = 0;
                uploadImage(content, productId, type, selectImagePath1);
            }
        }));
    }


}
