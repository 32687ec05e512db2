/*
 * Fetches a temporary playback URL for one video id and hands it to the view. The request map
 * holds only the videoId entry. Loading is shown first and hidden on every outcome, and both a
 * missing URL and a failed request end in showError.
 */
package com.cj.videoplayer.ui.mvp.presenter;

import android.text.TextUtils;

import com.cj.videoplayer.api.BaseVideoPlayerPresenter;
import com.cj.videoplayer.ui.mvp.contract.CommonAliVideoPlayContract;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.pojo.video.VideoUrlResponse;
import moudle.cj.common.utils.RxUtils;

public class CommonAliVideoPlayAppPresenter extends BaseVideoPlayerPresenter<CommonAliVideoPlayContract.View>
        implements CommonAliVideoPlayContract.Presenter {

    public CommonAliVideoPlayAppPresenter() {
    }


    public void getVideoPath(String id) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("videoId", id);
        // This observer is built with true, unlike the false used in AddCustomAppPresenter, and
        // its onError does not call super, so only showError and hideLoading run on failure.
        addSubscribe(getModel().getTempUrlByVideoId(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<VideoUrlResponse>(mView, true) {

            @Override
            public void onNext(VideoUrlResponse response) {
                ((CommonAliVideoPlayContract.View) mView).hideLoading();
                // A null data object and a null or empty URL both count as failure, since
                // TextUtils.isEmpty returns true for null.
                if (response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl()))
                    ((CommonAliVideoPlayContract.View) mView).showVideoPath(response.getData().getUrl());
                else {
                    ((CommonAliVideoPlayContract.View) mView).showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                ((CommonAliVideoPlayContract.View) mView).showError();
                ((CommonAliVideoPlayContract.View) mView).hideLoading();
            }
        }));
    }
}
