/*
 * Base presenter for video-player screens. It plugs in the shared VideoPlayerModel singleton as
 * the model and resolves string ids through the model's application context. Every error toast
 * shown here, whether from text, a string id or the fixed request-failed message, goes through
 * ToastHelper.warningWithicon.
 */
package com.cj.videoplayer.api;

import moudle.cj.common.R;
import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.utils.ToastHelper;

public class BaseVideoPlayerPresenter<T extends BaseView> extends BasePresenter<T> {
    @Override
    public VideoPlayerModel getModel() {
        return VideoPlayerModel.getInstance();
    }

    @Override
    protected String getString(int stringId) {
        return VideoPlayerModel.getAppApplication().getString(stringId);
    }

    @Override
    protected void toastErrorMsg(String msg) {
        ToastHelper.warningWithicon(msg);
    }

    protected void toastErrorMsg(int stringId) {
        ToastHelper.warningWithicon(getString(stringId));
    }

    /**
     * 显示正常的网络请求错误提示
     */
    protected void showNormalNetRequestFailedToast() {
        ToastHelper.warningWithicon(getString(R.string.toast_request_error));
    }
}
