package com.cj.dropshipping.general.mvp.contract.video;

import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;

public interface PublishVideoContract {
    public interface View extends BaseView{
        /**
         * Boxed Boolean, unlike showUploadVideoResultView, so it can be null, and unboxing null
         * throws NullPointerException.
         */
        void showSaveDrafts(Boolean isSucceed);

        void showUploadAuthCodeView(VideoUploadAuthBean.ResultBean authBean);

        void showUploadVideoResultView(boolean isSucceed);
    }

    public interface Presenter extends AbstractPresenter<View>{
        /**
         * The only presenter method in this contract.
         */
        void saveAsDrafts(VideoManagementBean videoManagementBean);
    }
}
