/*
 * Runs the network calls behind the order payment screen. Each public method builds a parameter
 * map, sends it through getModel() on the schedulers from RxUtils.rxSchedulerHelper(), and
 * registers the subscription with addSubscribe, or addRxBindingSubscribe in checkPhone. The
 * response then becomes calls on mView, usually between showLoading and hideLoading. The picture
 * payment is the one multi-step flow: submitPictureToPay fetches upload credentials with ossPolicy
 * into the instance fields, uploadCertificateImg compresses the image and puts it through
 * OSSService, and the resulting URL reaches submitToPay as the attachment id. certImgInfo persists
 * between calls, so resubmitting the same image path reuses the earlier uploaded URL.
 */
package com.cj.payment.ui.mvp.presenter;

import android.text.TextUtils;

import com.cj.order.R;
import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.cj.payment.api.PaymentModel;
import com.cj.payment.dataCore.BankInfoResponse;
import com.cj.payment.dataCore.BillResponse;
import com.cj.payment.dataCore.CardBindInfoResponse;
import com.cj.payment.dataCore.LastPayTypeResponse;
import com.cj.payment.dataCore.PayRelatedInfoResponse;
import com.cj.payment.dataCore.PayResultConfirmResponse;
import com.cj.payment.dataCore.PayoneerWalletResponse;
import com.cj.payment.dataCore.SubmitPayResponse;
import com.cj.payment.dataCore.pojo.ActualUploadImageInfo;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.LocalDataUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

@SuppressWarnings(value = {"unted", "ResultOfMethodCallIgnored"})
public class OrderPayMainAppPresenter extends OrderPayConstract.AbsPayMainAppPresenter {
    // Prefix that the uploaded object key is appended to. It is set only when the ossPolicy
    // response carries both an access key id and a secret, so otherwise it stays empty after
    // submitPictureToPay clears it.
    private String domain;
    // Credentials from the latest ossPolicy response. submitPictureToPay empties them at the start
    // of each new upload, and uploadCertificateImg passes them unchanged to
    // OSSService.asyncPutImageNew.
    private String id;
    private String accessKeySecret;
    private String endpoint;
    private String bucket;
    private String securityToken;
    // Keeps the certificate image across submitPictureToPay calls: its local path, object key
    // (uuid), compression state and uploaded URL. The stored URL is what lets a repeat submission
    // of the same path skip the upload.
    private ActualUploadImageInfo certImgInfo;

    // Builds the cache path for a compressed image. The caller passes the MD5 of the uuid, so a
    // given uuid always maps to the same file name under the SD cache directory.
    private static String getComPressImagePath(String uuid) {
        String path = FileUtils.getSDCacheFileDir() + File.separator + uuid + ".jpg";
        return path;
    }

    // Compresses the image on an io thread, then uploads the compressed file from the main thread
    // and reports domain + "/" + uuid to listener. It reads the credential fields, so it has to
    // run after submitPictureToPay's ossPolicy callback has filled them.
    private void uploadCertificateImg(final ActualUploadImageInfo info, final UploadListener listener) {
        // One-element array so the anonymous observer can store its own subscription and dispose
        // it later. This subscription is not registered through addSubscribe.
        final Disposable[] disposable = new Disposable[1];
        mView.showLoading();
        Observable.just(info).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(info1 -> {
            // A missing uuid gets a fresh random one. In the submitPictureToPay flow the uuid is
            // already set from the first file path of the policy.
            if (CommonUtils.strIsEmpty(info1.getUuid())) {
                info1.setUuid(MathUtils.getUUID());
            }
            // Remote http or https paths and images already marked compressed skip compression, so
            // an earlier compressPath is reused as is.
            if (!info1.getLocalPath().startsWith("http://") && !info1.getLocalPath().startsWith("https://") && !info1.isCompress()) {
                String imagePath = getComPressImagePath(MathUtils.getStringMD5(info1.getUuid()));
                FileUtils.compressImageFile(info1.getLocalPath(), imagePath);
                // Writing to info instead of info1 reaches the same object, because
                // Observable.just emits the instance it was given.
                info.setCompressPath(imagePath);
                info.setCompress(true);
            }
            return info1;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ActualUploadImageInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable[0] = d;
            }

            @Override
            public void onNext(final ActualUploadImageInfo info) {
                // The upload goes ahead only if the compressed file is really on disk.
                File file = new File(info.getCompressPath());
                if (file.exists()) {
                    // The uuid serves as the object key, so it has to match the key that succeed()
                    // appends to domain when it builds the URL.
                    OSSService.asyncPutImageNew(id, accessKeySecret, endpoint, bucket, securityToken, info.getUuid(), info.getCompressPath(), new OSSService.OSSUploadListener() {
                        @Override
                        public void progress(int progress) {
                        }

                        @Override
                        public void succeed() {
                            // When mView is null, the callback returns without touching the view
                            // or the listener.
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            // For example, domain "D" and uuid "K" give "D/K". If domain stayed
                            // empty, the result is "/K".
                            String path = domain + "/" + info.getUuid();
                            listener.onSuccess(path);
                        }

                        @Override
                        public void failed() {
                            if (mView == null) {
                                return;
                            }
                            // Loading is not hidden here. submitPictureToPay's onFailed hides it
                            // and shows the pay failure.
                            listener.onFailed();
                        }
                    });
                } else {
                    // The compression state is reset so the next attempt compresses from the local
                    // path again. The failure is reported to the listener and toasted.
                    listener.onFailed();
                    info.setCompressPath("");
                    info.setCompress(false);
                    toastErrorMsg(PaymentModel.getAppApplication().getString(R.string.forum_compress_not_found_picture));
                }
                // Disposed right after handing off to OSSService. The upload outcome arrives
                // through the OSSUploadListener callbacks, not through this stream.
                disposable[0].dispose();
            }

            @Override
            public void onError(Throwable e) {
                // A failure in the compression step hides loading and toasts, but it does not call
                // listener.onFailed.
                disposable[0].dispose();
                mView.hideLoading();
                toastErrorMsg(PaymentModel.getAppApplication().getString(R.string.forum_compress_not_found_picture));
            }

            @Override
            public void onComplete() {
                disposable[0].dispose();
            }
        });
    }

    // Checks the wallet balance endpoint with an empty map. Success shows the wallet path, and
    // failure toasts any server message. Status 600 also starts the authorization link flow
    // through getAuthLink.
    @Override
    public void getUserBalanceInfo() {
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        addSubscribe(getModel().getUserBalanceInfo(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<PayoneerWalletResponse>(mView) {
            @Override
            public void onNext(PayoneerWalletResponse result) {
                super.onNext(result);
                // Success here is judged with bResultSuccess, where most other methods in this
                // class use bResponseSuccess.
                if (result.bResultSuccess()) {
                    mView.showGotoPayoneer();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())){
                        ToastHelper.normal(result.getMessage());
                    }
                    if (result.getStatusCode() == 600) {
                        //Payoneer登录授权
                        getAuthLink();
                    }
                }
                // Runs on both branches. On status 600 it comes after getAuthLink has already
                // called showLoading.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    // Fetches what the payment page needs for payId. payEnvironment is always "1", the same value
    // submitToPay sends.
    @Override
    public void getPayRelateInfo(String payId) {
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        dataMap.addParam("payId", payId);
        dataMap.addParam("payEnvironment", "1");
        addSubscribe(getModel().getPayRelateInfo(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<PayRelatedInfoResponse>(mView) {
            @Override
            public void onNext(PayRelatedInfoResponse payRelatedInfoResponse) {
                super.onNext(payRelatedInfoResponse);
                mView.hideLoading();
                // Status 5809 with a non-empty intercepted sub-order list shows those orders. 5809
                // is also excluded from the error branch below, so such a response is never
                // toasted.
                if (payRelatedInfoResponse.getStatusCode() == 5809 && payRelatedInfoResponse.getData() != null && !CommonUtils.listIsEmpty(payRelatedInfoResponse.getData().getInterceptSubOrderList())) {
                    mView.showAbnormalOrders(payRelatedInfoResponse.getData().getInterceptSubOrderList());
                }
                // Any other failure passes through processLoginStatus before the server message,
                // or the generic request-failed text, is toasted.
                if (payRelatedInfoResponse.bResponseSuccess() && payRelatedInfoResponse.getData() != null) {
                    mView.showPayRelateInfo(payRelatedInfoResponse.getData());
                } else if (payRelatedInfoResponse.getStatusCode() != 5809) {
                    CommonUtils.processLoginStatus(payRelatedInfoResponse);
                    if (!CommonUtils.strIsEmpty(payRelatedInfoResponse.getMessage())) {
                        toastErrorMsg(payRelatedInfoResponse.getMessage());
                    } else {
                        toastErrorMsg(moudle.cj.common.R.string.toast_request_failed);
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

    // Decides whether to pay directly, and shows no loading indicator. A null response, null data
    // or any request error goes straight to mView.doPay. Otherwise the view gets the previous
    // payment record in the repeat-payment dialog.
    @Override
    public void getLastPayType(String payId) {
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        dataMap.addParam("payId", payId);
        addSubscribe(getModel().getLastPayType(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<LastPayTypeResponse>(mView) {
            @Override
            public void onNext(LastPayTypeResponse response) {
                super.onNext(response);
                if (response == null || response.getData() == null) {
                    mView.doPay();
                } else {
                    mView.showPayRepeatDialog(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.doPay();
            }
        }));
    }

    /**
     * 支付方式名称
     */
    public String getPayMethod(int type) {
        // Unlisted types, such as 3, return this empty string. The Sentry tag and message built in
        // submitToPay then begin directly with the failure text.
        String payMethod = "";
        switch (type) {
            case 8:
                payMethod = "Wechat Pay";
                break;
            case 6:
                payMethod = "PayPal";
                break;
            case 7:
                payMethod = "Payoneer";
                break;
            case 4:
                payMethod = "Payssion";
                break;
            case 20:
                payMethod = "LianLianPay";
                break;
            // Types 2 and 11 share one name, and submitToPay also sends 11 whenever 2 is passed.
            case 2:
            case 11:
                payMethod = "Stripe";
                break;
            case 17:
                payMethod = "Western Union";
                break;
            case 13:
                payMethod = "Ideal";
                break;
            case 15:
                payMethod = "Boleto";
                break;
            case 14:
                payMethod = "Sofort";
                break;
            case 12:
                payMethod = "Checkout";
                break;
            case 23:
                payMethod = "Worldpay";
                break;
            case 22:
                payMethod = "UseePay";
                break;
            case 32:
                payMethod = "CITCON";
                break;
            case 18:
                payMethod = "Wire Transfer";
                break;
            case 27:
                payMethod = "Airwallex";
                break;
            case 28:
                payMethod = "Oceanpayment";
                break;
            case 16:
                payMethod = "CJWallet";
                break;
            case 26:
                payMethod = "Checkout US";
                break;
            case 29:
                payMethod = "Klarna";
                break;
            case 30:
                payMethod = "Billie";
                break;
        }
        return payMethod;
    }

    /**
     * 进行网络请求，通知后台将要支付
     *
     * @param payId     支付订单ID
     * @param payType   支付方式
     * @param payNumber 凭证附件ID
     * @param address   备注、CVV 或公司名称
     */
    @Override
    public void submitToPay(final String payId, final int payType, String payNumber, String address, final String payReserved, boolean isDuct, String cardId) {
        mView.showLoading();
        HashMap<String, Object> param = new HashMap<>();

        // Only types 17, 18, 28 and 30 add an extendParam map. For 17 and 18, address is an
        // optional remark beside the attachment id. For 28 it is the CVV, and for 30 the
        // organization name. Every other type ignores address.
        switch (payType) {
            case 17:
            case 18:
                HashMap<String, String> westernData = new HashMap<>();
                westernData.put("attachId", payNumber);
                // attachId is always put for 17 and 18, while remark is added only when address is
                // non-empty.
                if (!TextUtils.isEmpty(address)){
                    westernData.put("remark", address);
                }
                param.put("extendParam", westernData);
                break;
            case 28:
                // With an empty address, types 28 and 30 send no extendParam at all.
                if (!TextUtils.isEmpty(address)){
                    HashMap<String, String> opayData = new HashMap<>();
                    opayData.put("cvv", address);
                    param.put("extendParam", opayData);
                }
                break;
            case 30:
                if (!TextUtils.isEmpty(address)){
                    HashMap<String, String> billieData = new HashMap<>();
                    billieData.put("organizationName", address);
                    param.put("extendParam", billieData);
                }
                break;
        }

        // cardId is sent only when non-empty, so the server never receives an empty card id.
        if (!TextUtils.isEmpty(cardId)) {
            param.put("cardId", cardId);
        }

        param.put("payId", payId);
        param.put("isBalanceDeduct", isDuct);
        // Type 2 goes out as 11, so payType 2 becomes payType 11 in the request, and other values
        // pass through. The checks in onNext still compare against the caller's original payType.
        param.put("payType", payType == 2 ? 11 : payType);
        param.put("payEnvironment", "1");
        addSubscribe(getModel().submitToPay(param).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<SubmitPayResponse>(mView) {
            @Override
            public void onNext(final SubmitPayResponse payRepeatResponse) {
                super.onNext(payRepeatResponse);
                mView.hideLoading();
                // The branches are checked in a fixed order: 5809 with orders, then 5813, then
                // type 28 with payStatus 4, and only then the success and error chain. A 5809
                // whose order list is empty falls through to the later branches.
                if (payRepeatResponse.getStatusCode() == 5809 && payRepeatResponse.getData() != null && !CommonUtils.listIsEmpty(payRepeatResponse.getData().getInterceptSubOrderList())) {
                    //显示异常订单
                    mView.showAbnormalOrders(payRepeatResponse.getData().getInterceptSubOrderList());
                } else if (payRepeatResponse.getStatusCode() == 5813) {
                    //提示并跳转修改国家
                    ToastHelper.normal("Unsupported country/region. Please change the address.");
                    // After the toast, the view is asked to switch country.
                    mView.showChangeCountry();
                } else if (payType == 28 && payRepeatResponse.getData() != null && payRepeatResponse.getData().getPayStatus() == 4) {
                    //Oceanpayment 支付失败，展示解决方案
                    mView.showOpFail(payRepeatResponse.getData().getPaymentSolution());
                } else {
                    // Non-empty cancel and result page URLs are stored in the LocalDataUtils
                    // statics before any view call. An empty value leaves the previously stored
                    // URL in place.
                    if (payRepeatResponse.bResponseSuccess() && payRepeatResponse.getData() != null) {
                        if(!TextUtils.isEmpty(payRepeatResponse.getData().getPayCancelPageUrl())){
                            LocalDataUtils.NewPayMentPayCancelJumpUr = payRepeatResponse.getData().getPayCancelPageUrl();
                        }
                        if(!TextUtils.isEmpty(payRepeatResponse.getData().getPayResultPageUrl())){
                            LocalDataUtils.NewPayMentPaySuccessJumpUrl = payRepeatResponse.getData().getPayResultPageUrl();
                        }
                        // A pay URL hands the payment to showPayUrl and returns. Without one, the
                        // result page for the returned payId is shown directly.
                        if (!TextUtils.isEmpty(payRepeatResponse.getData().getPayUrl())) {
                            mView.showPayUrl(payRepeatResponse.getData().getPayUrl(), payRepeatResponse.getData().getPayId());
                            return;
                        }
                        mView.showPayResult(payRepeatResponse.getData().getPayId());
                    } else if (payRepeatResponse.getStatusCode() == 578) {
                        // Status 578 reuses the repeat-payment dialog with a locally built record
                        // whose payStatus is 3, rather than one fetched from getLastPayType.
                        LastPayTypeResponse.DataBean dataBean = new LastPayTypeResponse.DataBean();
                        dataBean.setPayStatus(3);
                        mView.showPayRepeatDialog(dataBean);
                    } else if (payRepeatResponse.getStatusCode() == 574) {
                        // Status 574 passes a returned new payId to the view when one is present,
                        // toasts any message, and then reloads the page.
                        if (payRepeatResponse.getData() != null && !TextUtils.isEmpty(payRepeatResponse.getData().getPayId())) {
                            mView.showNewPayId(payRepeatResponse.getData().getPayId());
                        }
                        if (!CommonUtils.strIsEmpty(payRepeatResponse.getMessage())) {
                            toastErrorMsg(payRepeatResponse.getMessage());
                        }
                        mView.reload();
                    } else if (payRepeatResponse.getStatusCode() == 5810) {
                        if (!CommonUtils.strIsEmpty(payRepeatResponse.getMessage())) {
                            toastErrorMsg(payRepeatResponse.getMessage());
                        } else {
                            toastErrorMsg("Unavailable payment method. Please refresh the page and select another one.");
                        }
                        mView.reload();
                    } else {
                        // Every remaining failure is logged to Sentry as a WARNING tagged with the
                        // getPayMethod name. For an unlisted type such as 3, the location tag is
                        // just "支付失败".
                        Sentry.withScope(scope -> {
                            scope.setTag("apiError","False");
                            scope.setTag("location",getPayMethod(payType)+"支付失败");
                            //记录事件
                            Sentry.captureMessage(getPayMethod(payType)+"支付失败："+payRepeatResponse.getMessage(),SentryLevel.WARNING);
                        });
                        if (!CommonUtils.strIsEmpty(payRepeatResponse.getMessage())) {
                            toastErrorMsg(payRepeatResponse.getMessage());
                        } else {
                            toastErrorMsg(moudle.cj.common.R.string.toast_request_failed);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the loading indicator is handled here. Any other error reaction comes from
                // BaseAppObserver.onError.
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void submitPictureToPay(final String payId, final int payType, final String imagepath, final String address, final boolean isDuct, final String cardId) {
        // A path rejected by strIsEmptyOrNullCharacter makes the whole call a no-op: no loading,
        // no request and no view callback.
        if (!CommonUtils.strIsEmptyOrNullCharacter(imagepath)) {
            if (certImgInfo == null) {
                certImgInfo = new ActualUploadImageInfo();
                certImgInfo.setLocalPath(imagepath);
            } else {
                // The same path with a stored ossUrl skips both the policy request and the upload,
                // and pays with the earlier URL. A new path keeps the same certImgInfo object but
                // goes through a fresh policy and upload.
                if (TextUtils.equals(imagepath, certImgInfo.getLocalPath()) && !TextUtils.isEmpty(certImgInfo.getOssUrl())) {
                    //path未改变 且有上传后的oss地址
                    submitToPay(payId, payType, certImgInfo.getOssUrl(), address, null, isDuct, cardId);
                    return;
                }
                certImgInfo.setLocalPath(imagepath);
            }
            // Credentials are emptied before the policy request, so values from an earlier policy
            // never mix with the new one. domain stays empty unless the new response has both an
            // id and a secret.
            domain = "";
            id = "";
            accessKeySecret = "";
            endpoint = "";
            bucket = "";
            securityToken = "";
            HashMap<String, Object> uploadImgParam = new HashMap<>();
            // When getAPPEnvironmentalUrlAddressType() returns 2, the request uses the test appId.
            // Every other value uses the upload appId.
            if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
                uploadImgParam.put("appId", "oss-public-test");
            } else {
                uploadImgParam.put("appId", "android-upload-oss");
            }
            ArrayList<String> fileNames = new ArrayList<>();
            // Only the file name is sent, not its directory.
            fileNames.add(new File(imagepath).getName());
            uploadImgParam.put("fileNames", fileNames);

            addSubscribe(getModel().ossPolicy(uploadImgParam).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                @Override
                public void onNext(OssResponse result) {
                    super.onNext(result);
                    if (mView == null) {
                        return;
                    }
                    // An unsuccessful policy or an empty file path list adds no view call here, so
                    // the flow stops after whatever super.onNext does.
                    if (result.bResponseSuccess() && result.getData() != null && !CommonUtils.listIsEmpty(result.getData().getFilePaths())) {
                        id = result.getData().getAccessKeyId();
                        accessKeySecret = result.getData().getAccessKeySecret();
                        endpoint = result.getData().getEndpoint();
                        bucket = result.getData().getBucket();
                        securityToken = result.getData().getSecurityToken();
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessKeySecret)) {
                            domain = result.getData().getDomain();
                        }
                        // The first returned file path becomes the object key, and that key also
                        // forms the final URL.
                        certImgInfo.setUuid(result.getData().getFilePaths().get(0));
                        uploadCertificateImg(certImgInfo, new UploadListener() {
                            @Override
                            public void onSuccess(String url) {
                                // The URL is stored before paying, so a later submission with the
                                // same path can reuse it through the shortcut above.
                                certImgInfo.setOssUrl(url);
                                submitToPay(payId, payType, certImgInfo.getOssUrl(), address, null, isDuct, cardId);
                            }

                            @Override
                            public void onFailed() {
                                mView.hideLoading();
                                mView.showPayFailed();
                                // Clearing ossUrl makes the next attempt with the same path upload
                                // again instead of paying with a stale URL.
                                certImgInfo.setOssUrl(null);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView == null) {
                        return;
                    }
                    // A policy request error shows the pay failure. Loading was never shown in
                    // this step.
                    mView.showPayFailed();
                }
            }));
        }
    }

    // Result callback for uploadCertificateImg. onSuccess receives the uploaded URL, and onFailed
    // carries no reason.
    public interface UploadListener {
        void onSuccess(String url);

        void onFailed();
    }

    @Override
    public void getAuthLink() {
        mView.showLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("redirectUrl", Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX);
        param.put("returnId", MathUtils.getUUID());
        addSubscribe(getModel().getAuthLink(param).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
            @Override
            public void onNext(BaseObjectResponse payRepeatResponse) {
                super.onNext(payRepeatResponse);
                mView.hideLoading();
                if (payRepeatResponse.bResponseSuccess()) {
                    mView.showPayoneerAuth(payRepeatResponse.getResult().toString());
                } else {
                    if (!CommonUtils.strIsEmpty(payRepeatResponse.getMessage())) {
                        toastErrorMsg(payRepeatResponse.getMessage());
                    } else {
                        toastErrorMsg(moudle.cj.common.R.string.toast_request_failed);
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

    //====================================付款后台关闭后的特殊操作===========================================================

    @Override
    public void payCancel(String payId) {
        // Cancels the pending payment for payId. On success it calls doPay without hiding loading,
        // which leaves the indicator showing for the next pay attempt.
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        dataMap.addParam("payId", payId);
        addSubscribe(getModel().payCancel(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse checkTokenResponse) {
                super.onNext(checkTokenResponse);
                if (checkTokenResponse.bResponseSuccess()) {
                    //付款页关闭支付成功重新调用接口，弹出新的付款页
                    mView.doPay();
                } else {
                    mView.hideLoading();
                    if (!CommonUtils.strIsEmpty(checkTokenResponse.getMessage())) {
                        toastErrorMsg(checkTokenResponse.getMessage());
                    } else {
                        toastErrorMsg(moudle.cj.common.R.string.toast_request_failed);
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

    @Override
    public void paypalCapture(String payId, String token) {
        // Captures the payment for payId and token. The result page follows whether the call
        // succeeds, fails or errors, so the server alone decides the final status.
        mView.showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("payId", payId);
        dataMap.put("token", token);
        addSubscribe(getModel().paypalCapture(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse checkTokenResponse) {
                super.onNext(checkTokenResponse);
                //成功&&失败也要跳转
                mView.showToPayResult();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //成功&&失败也要跳转
                mView.showToPayResult();
            }
        }));
    }

    @Override
    public void bankTransferAccountInfo(int type) {
        // Fetches the transfer account details for the given type. The view gets them only when
        // the detail list is non-empty, and an empty list is toasted as a failure.
        mView.showLoading();
        HashMap<String, Integer> dataMap = new HashMap<>();
        dataMap.put("type", type);
        addSubscribe(getModel().bankTransferAccountInfo(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BankInfoResponse>(mView) {
            @Override
            public void onNext(BankInfoResponse bankInfoResponse) {
                super.onNext(bankInfoResponse);
                mView.hideLoading();
                if (bankInfoResponse.bResponseSuccess() && bankInfoResponse.getData() != null && !CommonUtils.listIsEmpty(bankInfoResponse.getData().getDetails())) {
                    mView.showBankInfo(bankInfoResponse.getData().getDetails());
                } else {
                    if (!CommonUtils.strIsEmpty(bankInfoResponse.getMessage())) {
                        toastErrorMsg(bankInfoResponse.getMessage());
                    } else {
                        toastErrorMsg(moudle.cj.common.R.string.toast_request_failed);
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

    @Override
    public void checkoutResultConfirm(String payId, String sessionId) {
        // Confirms the payment with payId and sessionId. A network error still moves on to the
        // result page, but a failure the server reports only toasts and keeps the user here.
        mView.showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("payId", payId);
        dataMap.put("sessionId", sessionId);
        addSubscribe(getModel().payStatusConfirm(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<PayResultConfirmResponse>(mView) {
            @Override
            public void onNext(PayResultConfirmResponse payResultConfirmResponse) {
                super.onNext(payResultConfirmResponse);
                mView.hideLoading();
                if (payResultConfirmResponse.bResponseSuccess()) {
                    mView.showPayResult(payId);
                } else {
                    if (!CommonUtils.strIsEmpty(payResultConfirmResponse.getMessage())) {
                        toastErrorMsg(payResultConfirmResponse.getMessage());
                    } else {
                        toastErrorMsg(moudle.cj.common.R.string.toast_request_failed);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mView.showPayResult(payId);
            }
        }));
    }

    @Override
    public void getUserBindCardInfo(String payId) {
        // Loads the saved cards for payId. An empty list counts as the else branch, so no list is
        // shown and only a non-empty message is toasted.
        mView.showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("payId", payId);
        addSubscribe(getModel().getUserBindCardInfo(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<CardBindInfoResponse>(mView) {
            @Override
            public void onNext(CardBindInfoResponse checkTokenResponse) {
                super.onNext(checkTokenResponse);
                mView.hideLoading();
                if (checkTokenResponse.bResponseSuccess() && !CommonUtils.listIsEmpty(checkTokenResponse.getData())) {
                    mView.showCardList(checkTokenResponse.getData());
                } else {
                    if (!TextUtils.isEmpty(checkTokenResponse.getMessage())) {
                        ToastHelper.normal(checkTokenResponse.getMessage());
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

    @Override
    public void addBillAddress(HashMap map) {
        // Saves a new bill address. On success, getBillAddressList runs next and hides the loading
        // when it answers, so the indicator covers the refresh too.
        mView.showLoading();
        addSubscribe(getModel().addBillAddress(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse result) {
                super.onNext(result);
                if (mView == null) {
                    return;
                }
                if (result.bResponseSuccess()) {
                    mView.showAddOk();
                    getBillAddressList();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())){
                        ToastHelper.normal(result.getMessage());
                    }
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getBillAddressList() {
        // Shows no loading itself and relies on the caller, though it always hides it.
        // showBillData(null) on failure or error lets the view clear its list.
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        addSubscribe(getModel().getBillAddressList(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BillResponse>(mView, false) {
            @Override
            public void onNext(BillResponse result) {
                super.onNext(result);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (result.bResponseSuccess()) {
                    mView.showBillData(result.getData());
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())){
                        ToastHelper.normal(result.getMessage());
                    }
                    mView.showBillData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.showBillData(null);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void updateBillAddress(HashMap map) {
        // Same flow as addBillAddress: loading stays up through the list refresh on success and is
        // hidden right away on failure.
        mView.showLoading();
        addSubscribe(getModel().updateBillAddress(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse result) {
                super.onNext(result);
                if (mView == null) {
                    return;
                }
                if (result.bResponseSuccess()) {
                    mView.showAddOk();
                    getBillAddressList();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())){
                        ToastHelper.normal(result.getMessage());
                    }
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void payResultConfirm(String payId, String token, String sessionId) {
        // Sends the authorization token and session id for payId. The result page is shown after
        // success, failure or error alike.
        mView.showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("payId", payId);
        dataMap.put("sessionId", sessionId);
        dataMap.put("authorizationToken", token);
        addSubscribe(getModel().klarnaResultConfirm(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<PayResultConfirmResponse>(mView) {
            @Override
            public void onNext(PayResultConfirmResponse payResultConfirmResponse) {
                super.onNext(payResultConfirmResponse);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showPayResult(payId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showPayResult(payId);
            }
        }));
    }

    @Override
    public void checkPhone(String phone, String code, StringKeyValueHashMap data) {
        // Validates phone and countryCode before passing data through to showPhoneNext unchanged.
        // Unlike the other observers, this onNext does not call super.onNext. Status 815 opens
        // phone editing and still toasts any message.
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        dataMap.put("phone", phone);
        dataMap.put("countryCode", code);
        addRxBindingSubscribe(getModel().checkPhone(dataMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse basicsInfoResponse) {
                if (basicsInfoResponse.bResultSuccess()){
                    mView.showPhoneNext(data);
                }else{
                    if(basicsInfoResponse.getStatusCode() == 815){
                        mView.showPhoneEdit();
                    }
                    if (!TextUtils.isEmpty(basicsInfoResponse.getMessage())) {
                        ToastHelper.normalRectBg(basicsInfoResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void getAllCountry() {
        // Loads the country list without a loading indicator. A failure or an empty list leaves
        // the view untouched, and errors are left entirely to BaseAppObserver.
        addSubscribe(getModel().getCountryJson().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetCountryListResponse>(mView, false) {
            @Override
            public void onNext(GetCountryListResponse basicsInfo) {
                if (basicsInfo.bResponseSuccess() && !CommonUtils.listIsEmpty(basicsInfo.getData())) {
                    mView.showAllCountry(basicsInfo.getData());
                }
            }
        }));
    }
}
