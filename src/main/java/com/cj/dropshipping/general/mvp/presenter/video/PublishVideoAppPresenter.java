/*
 * Drives publishing a video: it fetches an upload authorization, tells the server the upload
 * finished, and saves or deletes local drafts through a VideoManager. The authorization result
 * reaches the view through showUploadAuthCodeView. notifyServiceUploadVideoOK reports its outcome
 * through showUploadVideoResultView. When the published video came from a draft, that draft is
 * deleted once the server accepts the notification. saveAsDrafts works on its own and reports a
 * boolean through showSaveDrafts.
 */
package com.cj.dropshipping.general.mvp.presenter.video;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.video.VideoManager;
import com.cj.dropshipping.general.mvp.contract.video.PublishVideoContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.observers.ResourceObserver;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;
import moudle.cj.common.utils.RxUtils;

public class PublishVideoAppPresenter extends BaseAppPresenter<PublishVideoContract.View> implements PublishVideoContract.Presenter {
    @Override
    public void setVideoUploadIntercepted() {
    }

    /**
     * Created with the presenter and shared by draft deletion after publishing and by
     * saveAsDrafts.
     */
    private VideoManager videoManager = new VideoManager();
    @Override
    public void getUploadVideoToken(String videoTitle, String videoFileDescription) {
        // The request uses type 3, with the title sent as fileName and the description sent as
        // title.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params
                .addParam("type", "3")
                .addParam("fileName", videoTitle)
                .addParam("title",videoFileDescription );
        mView.showLoading();
        addSubscribe(getModel().getVideoUploadAuth(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoUploadAuthBean>(mView, true) {
                    @Override
                    public void onNext(VideoUploadAuthBean videoUploadAuthBean) {
                        super.onNext(videoUploadAuthBean);
                        mView.hideLoading();
                        // Loading is hidden before the result is checked; a success without a
                        // result shows the error view, and an unsuccessful response makes no
                        // further view call here.
                        if (videoUploadAuthBean.bResponseSuccess()) {
                            //刷新uploadAuthCode 信息
                            if (videoUploadAuthBean.getResult() == null) {
                                mView.showError();
                            } else {
                                mView.showUploadAuthCodeView(videoUploadAuthBean.getResult());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        super.onError(e);
                    }
                }));


    }

    private RxPermissions permissions;

    @Override
    public void notifyServiceUploadVideoOK(
            String videoTitle,
            String videoPic,
            String sourceVideoId,
            String description,
            String videoCategoryId,
            String cate_level_2,
            boolean bFromDrafts,
            String draftsIdForUpdateStatus) {


        // Maps the upload to server fields: title to productName, picture to productUrl, source
        // video id to sourceSupply, category id to videoId and second-level category to
        // categoryName, with type and status both 1.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params
                .addParam("productName", videoTitle)
                .addParam("productUrl", videoPic)
                .addParam("sourceSupply", sourceVideoId)
                .addParam("productDescription",description)
                .addParam("videoId", videoCategoryId )
                .addParam("categoryName", cate_level_2 )
                .addParam("type", "1")
                .addParam("status", "1");
        addSubscribe(getModel().notifyServiceUploadVideoOK(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        if (baseNoResultResponse.bResponseSuccess()) {
                            // The server has already accepted the video, so success is shown
                            // whether the draft deletion completes or fails; the result is only
                            // delayed until the deletion ends.
                            if (bFromDrafts){
                                videoManager.deleteDraft(draftsIdForUpdateStatus).subscribeWith(new ResourceObserver<VideoManagementBean>() {
                                    @Override
                                    public void onNext(VideoManagementBean videoManagementBean) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mView.showUploadVideoResultView(true);

                                    }

                                    @Override
                                    public void onComplete() {
                                        mView.showUploadVideoResultView(true);
                                    }
                                });
                            }else {
                                mView.showUploadVideoResultView(true);
                            }
                        } else {
                            // A rejected response and a request error both report failure, and in
                            // both cases deleteDraft is not called.
                            mView.showUploadVideoResultView(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showUploadVideoResultView(false);
                        super.onError(e);
                    }
                }));

    }

    @Override
    public void saveAsDrafts(VideoManagementBean newBean) {
          // The boolean from saveDraftsVideo is shown as is; an error is reported as false, and
          // completion needs no extra view call.
          addSubscribe(videoManager.saveDraftsVideo(newBean)
                  .compose(RxUtils.rxSchedulerHelper())
                  .subscribeWith(new ResourceObserver<Boolean>() {
                      @Override
                      public void onNext(Boolean result) {
                          mView.showSaveDrafts(result);
                      }

                      @Override
                      public void onError(Throwable e) {
                          mView.showSaveDrafts(false);

                      }

                      @Override
                      public void onComplete() {

                      }
                  }));
    }



}
