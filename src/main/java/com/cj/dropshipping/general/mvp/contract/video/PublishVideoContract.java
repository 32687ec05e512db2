/*
 * Contract for publishing a video. The presenter fetches an upload token for a title and
 * description, reports a finished upload, saves a VideoManagementBean as a draft, and can mark the
 * upload as intercepted. The view gets the auth bean, the upload result and the draft result.
 */
package com.cj.dropshipping.general.mvp.contract.video;

import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;

public interface PublishVideoContract {
    public interface View extends BaseView{
        /**
         * Takes a boxed Boolean, unlike the primitive in showUploadVideoResultView, so null can be
         * passed here.
         */
        void showSaveDrafts(Boolean isSucceed);

        void showUploadAuthCodeView(VideoUploadAuthBean.ResultBean authBean);

        void showUploadVideoResultView(boolean isSucceed);
    }

    public interface Presenter extends AbstractPresenter<View>{
        void setVideoUploadIntercepted();

        void getUploadVideoToken(String videoTitle, String videoFileDescription);

        /**
         * bFromDrafts and draftsIdForUpdateStatus travel with the video fields, so one call covers
         * uploads that start from a draft.
         */
        void notifyServiceUploadVideoOK(String videoTitle, String videoPic, String sourceVideoId, String description,
                                        String videoCategoryId, String cate_level_2, boolean bFromDrafts, String draftsIdForUpdateStatus);

        void saveAsDrafts(VideoManagementBean videoManagementBean);
    }
}
