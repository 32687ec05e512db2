/*
 * Downloads a music file for mixing and writes it to a given path, then reports to the view either
 * success with the saved file's absolute path or failure. downloadMusic fetches the body, and
 * saveFile writes it on an IO thread and delivers the result on the main thread. backView is
 * passed through unchanged so the view can tell which request finished. updateDraftPath separately
 * returns the VideoManager observable that records a new path for a draft.
 */
package com.cj.dropshipping.general.mvp.presenter.video;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;
import com.cj.dropshipping.dataCore.video.VideoManager;
import com.cj.dropshipping.general.mvp.contract.video.VideoAudioMixContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.RxUtils;

import okhttp3.ResponseBody;

public class VideoAudioMixAppPresenter extends BaseAppPresenter<VideoAudioMixContract.View> implements VideoAudioMixContract.Presenter {
    private RxPermissions permissions;

    /**
     * Created on first use in updateDraftPath.
     */
    VideoManager videoManager;

    @Override
    public void downloadMusic(String musicPath, String savePath, int backView) {
        // A failed download reports false with no path; the body is written only after it arrives.
        addSubscribe(getModel().downloadMusic(musicPath)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ResponseBody>(mView) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        saveFile(responseBody,savePath,backView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showDownloadMusicResultView(false, backView, null);
                    }
                }));
    }

    private void saveFile(ResponseBody responseBody, String savePath,int backView) {
        // Writing the body is moved off the main thread, and results are observed back on the main
        // thread before the view is touched.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File file = FileUtils.saveFile(savePath, responseBody);
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                // A null file reports failure without a path.
                if (file!=null){
                    mView.showDownloadMusicResultView(true, backView, file.getAbsolutePath());
                }else {
                    mView.showDownloadMusicResultView(false, backView, null);
                }

            }

            @Override
            public void onError(Throwable e) {
                // a failed save (or a null file, which RxJava rejects) ends up here
                mView.showDownloadMusicResultView(false, backView, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Returns the observable without subscribing to it, leaving subscription and threading to the
     * caller.
     */
    public Observable<VideoManagementBean> updateDraftPath(String  draftsId, String destPath) {

        if (videoManager == null) {
            videoManager = new VideoManager();
        }
        return videoManager.updateVideoPath(draftsId,destPath);
    }

}
