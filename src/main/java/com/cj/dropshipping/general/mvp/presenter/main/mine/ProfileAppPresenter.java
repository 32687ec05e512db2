/*
 * Presenter for the profile screen that loads the user's profile, agent info, bound accounts and
 * country list from the model, pushes results to the view, and saves profile edits. Every network
 * call goes through RxUtils.rxSchedulerHelper and is registered with addSubscribe. A header photo
 * change runs as a chain: updateHeaderPhoto checks that the file exists, getOss requests upload
 * credentials and a target path into the instance fields, and uploadImg uploads with those fields
 * and reports progress and the final URL. The credential fields are shared state, so uploadImg
 * depends on getOss having run first. getOss calls uploadImg on both success and error, so an
 * upload is always attempted. updateProfileHeader separately saves an image URL to the profile and
 * the local user cache.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.AgentInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.request.EditMineInfoRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.ProfileContract;
import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProfileAppPresenter extends BaseAppPresenter<ProfileContract.View> implements ProfileContract.Presenter {
    /**
     * Upload credentials and target for the header photo. getOss resets them to "" on each call
     * and fills them from the policy response, and uploadImg reads them. domain and filePath are
     * only set when both the key id and the secret are non-empty.
     */
    private String domain;
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;
    private String bucket;
    private String securityToken;
    private String filePath;

    @Override
    public void getMineInfo() {
        // Loading is shown here and hidden in both onNext and onError, so the indicator clears on
        // any outcome.
        mView.showLoading();
        addSubscribe(getModel().postMineInfo()  //这个接口获取个人的信息，方式是post请求，请求体里面什么参数都不用传。
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UserInfoBean>(mView, true) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // Only the first element of the result list feeds the glasses flag. A null
                        // or empty list leaves the view unchanged and skips the WhatsApp check.
                        if (bean.bResponseSuccess() && bean.getResultBean() != null &&  bean.getResultBean().size() > 0) {
                            mView.showMineInfo(bean.getResultBean());
                            SPHelper.getSpHelper().saveBShowGlasses(bean.getResultBean().get(0).bShowGlasses());
                            // The WhatsApp binding status is fetched only after a successful
                            // profile load, so the binding indicator follows the profile data.
                            getBindWhatsApp();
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
    public void getAgentInfo() {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // Dereferences the cached user info directly, so the user info must already be loaded
        // before this is called.
        map.addParam("loginName", UserDataManager.instance().getUserInfo().getLoginName());
        addSubscribe(getModel().getAgentInfo(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AgentInfoResponse>(mView, false) {
                    @Override
                    public void onNext(AgentInfoResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A failed status and null data both go to showAgentFailed. Network errors
                        // only hide loading, because onError here does not call super.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showAgent(response.getData());
                        }else {
                            mView.showAgentFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void updateHeaderPhoto(String path) {
        // A path that does not exist is ignored silently: no loading is shown and the view gets no
        // callback.
        File file = new File(path);
        if (file.exists()) {
             getOss(path);
        }
    }

    /**
     * Sends only the img field. The cached user info is updated only after the server accepts the
     * change, so the local state never shows an image the server rejected.
     */
    public void updateProfileHeader(String imgUrl) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("img", imgUrl);
        addSubscribe(getModel().postEditPersonInfo(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, true) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            UserDataManager.instance().getUserInfo().setUserHeadImg(imgUrl);
                            // Both cached user objects are updated so that readers of either one
                            // see the new head image without a reload.
                            UserDataManager.instance().getUserInfoFull().setImg(imgUrl);
                            mView.showUpdateHeaderSucc(imgUrl);
                        }else {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Fallback URL used when the policy returned no file path. The object name is appended to a
     * fixed base.
     */
    private static String getImageUploadUrl(String fileName) {
        //这个url的拼接是由OSS的命名规则规定的
        return "https://upload-bucket.example/" + fileName;
    }

    @Override
    public void getBindWhatsApp() {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // The request carries an empty parameter map.
        addSubscribe(getModel().getBindWhatsApp(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WhatsAppResponse>(mView, false) {
                    @Override
                    public void onNext(WhatsAppResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // The view gets a boolean that is true when the response data lists at
                            // least one bound account.
                            mView.showBindWhatsApp(!CommonUtils.listIsEmpty(response.getData()));
                        }else {
                            toastErrorMsg(response.getMessage());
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
    public void getOss(String path) {
        // Clearing every field keeps values from a previous upload from leaking into this one. If
        // the policy call fails, uploadImg sees empty strings, names the object with a random
        // UUID, and builds the URL from the fixed base.
        domain = "";
        accessKeyId = "";
        accessKeySecret = "";
        endpoint = "";
        bucket = "";
        securityToken = "";
        filePath = "";
        //向阿里服务器请求一个OSS存储
        HashMap<String, Object> hashMap = new HashMap<>();
        // Environment type 2 selects the test app id. Any other value selects the production id.
        if (com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            hashMap.put("appId", "YOUR_OSS_TEST_APP_ID");//阿里应用id
        } else {
            hashMap.put("appId", "YOUR_OSS_APP_ID");//阿里应用id
        }

        List<String> filePaths = new ArrayList<>();
        // Only the base name is sent, e.g. "/sdcard/DCIM/a.jpg" becomes "a.jpg". The server
        // answers with its own target path in getFilePaths.
        filePaths.add(new File(path).getName());
        hashMap.put("fileNames", filePaths);//文件名

        addSubscribe(getModel().ossPolicy(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                    @Override
                    public void onNext(OssResponse ossResponse) {
                        super.onNext(ossResponse);
                        // The view may have detached before the response arrives, so the upload is
                        // not started at all in that case.
                        if (mView == null) {
                            return;
                        }
                        // Credentials are stored only when the status is success, data is present
                        // and at least one path came back. Otherwise the fields stay "".
                        if (ossResponse.bResponseSuccess() && ossResponse.getData() != null && !CommonUtils.listIsEmpty(ossResponse.getData().getFilePaths())) {
                            accessKeyId = ossResponse.getData().getAccessKeyId();
                            accessKeySecret = ossResponse.getData().getAccessKeySecret();
                            endpoint = ossResponse.getData().getEndpoint();
                            bucket = ossResponse.getData().getBucket();
                            securityToken = ossResponse.getData().getSecurityToken();
                            //凭证非空时才使用返回的域名和文件路径
                            if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret)) {
                                domain  = ossResponse.getData().getDomain();
                                filePath = ossResponse.getData().getFilePaths().get(0);
                            }
                        }
                        // The upload proceeds whatever the policy outcome, using whatever the
                        // fields hold at this point.
                        uploadImg(path);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView == null) {
                            return;
                        }
                        // A failed policy request still leads to an upload attempt, with all
                        // fields left empty.
                        uploadImg(path);
                    }
                }));
    }

    @Override
    public void uploadImg(String path) {
        mView.showUploadPhotoProgress("0%");

        // The object name is the server's path if one was given, else a random UUID. filePath and
        // domain are copied into finals so that the success callback builds the URL from the
        // values at upload start, even if getOss runs again and overwrites the fields.
        final String uuid = TextUtils.isEmpty(filePath) ? MathUtils.getUUID() : filePath;
        final String uploadFilePath = filePath;
        final String uploadDomain = domain;
        // A one-element array lets the anonymous observer keep its own subscription and dispose it
        // from inside its callbacks.
        final Disposable[] disposable = new Disposable[1];
        // Emits the path once on the io scheduler and delivers it on the main thread, so the file
        // check and the upload start run on the main thread.
        Observable.create((ObservableEmitter<String> emitter) -> {
            emitter.onNext(path);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable[0] = d;
                    }

                    @Override
                    public void onNext(String imagePath) {
                        File compressFile = new File(imagePath);
                        if (compressFile.exists()) {
                            OSSService.asyncPutImageNew(accessKeyId, accessKeySecret, endpoint, bucket, securityToken, uuid, imagePath, new OSSService.OSSUploadListener() {
                                @Override
                                public void succeed() {
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.hideUploadPhotoProgress();
                                    String url;
                                    if (TextUtils.isEmpty(uploadFilePath)) {
                                        url = getImageUploadUrl(uuid);
                                        mView.showUploadPhotoSucc(url);
                                    } else {
                                        //oss上传
                                        url = uploadDomain + "/" + uuid;
                                        mView.showUploadPhotoSucc(url);
                                    }
                                }

                                @Override
                                public void failed() {
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.hideUploadPhotoProgress();
                                    mView.showUploadPhotoFailed("Upload Failed");
                                }

                                @Override
                                public void progress(int progress) {
                                    // Progress is logged before the view check, so logging
                                    // continues even after the view detaches.
                                    Logger.d("=====Upload Profile Header====== progress: %d", progress);
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.showUploadPhotoProgress(progress + "%");
                                }
                            });

                        } else {
                            // A missing file produces only a warning toast. The view gets no
                            // upload-failed callback here.
                            ToastHelper.warningWithicon(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                        }
                        // The source emits exactly one item, so the subscription is disposed right
                        // after handling it.
                        disposable[0].dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable[0].dispose();
                        mView.hideUploadPhotoProgress();
                        // The error path reuses the picture-not-found string resource as the
                        // failure message.
                        mView.showUploadPhotoFailed(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                    }

                    @Override
                    public void onComplete() {
                        disposable[0].dispose();
                    }
                });
    }
    @Override
    public void getBindingAccount() {
        // Sends an empty parameter map.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        addSubscribe(getModel().getBindingAccount(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetBindingResponse>(mView, false) {
                    @Override
                    public void onNext(GetBindingResponse response) {
                        super.onNext(response);
                        // A failed status is ignored silently. Network errors are left to the base
                        // observer.
                        if (response.bResponseSuccess()) {
                            mView.showBinding(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Shows the country list and also persists it through SPHelper so it can be reused later.
     * onNext does not call super.
     */
    public void getAllCountry() {
        mView.showLoading();
        addSubscribe(getModel().getCountryJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetCountryListResponse>(mView, false) {
                    @Override
                    public void onNext(GetCountryListResponse response) {
                        mView.hideLoading();
                        // The empty check uses the app's own CommonUtils rather than the
                        // common-module one imported above.
                        if (response.bResponseSuccess() && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(response.getData())) {
                            mView.showCountryList(response.getData());
                            SPHelper.getSpHelper().saveCountryList(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Builds the full request from the edited bean, sends a new empty survey and the given contact
     * bean. Success is silent; failures show the server message, and a network error the generic
     * request error.
     */
    public void editMineInfo(UserInfoBean.ResultBean resultBean, EditMineInfoRequest.ContactIDBean localIMBean) {
        mView.showLoading();
        EditMineInfoRequest requst = new EditMineInfoRequest();
        requst.setId(resultBean.getID());
        requst.setFirstName(resultBean.getFirstName());
        requst.setLastName(resultBean.getLastName());
        requst.setEmail(resultBean.getEMAIL());
        // A null phone is sent as an empty string. The other fields are copied as-is and may be
        // null.
        requst.setPhone(resultBean.getPHONE() == null ? "" : resultBean.getPHONE());
        requst.setCountry(resultBean.getCOUNTRY());
        requst.setAddress(resultBean.getADDRESS());
        requst.setCompanyName(resultBean.getCompanyName());
        requst.setStoreLink(resultBean.getSTORE_LINK());
        // The survey is always replaced with a fresh empty bean, whatever the user had before.
        requst.setSurvey(new EditMineInfoRequest.SurveyBean());
        requst.setContactID(localIMBean);

        addSubscribe(getModel().postEditProfile(requst)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // On success the view gets no callback beyond hiding loading.
                        if (!response.bResponseSuccess()) {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }
}
