/*
 * Pairs a music picker with a presenter that downloads from a URL to a save path. The outcome goes
 * to the caller's FileDownLoadObserver<File>, not to a View method.
 */
package com.cj.dropshipping.general.mvp.contract.video;

import com.cj.dropshipping.general.helper.FileDownLoadObserver;

import java.io.File;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface MusicSelectContract {
    interface View extends BaseView {
    }

    interface Presenter extends AbstractPresenter<View> {
        void downloadMusic(String musicUrl, String savePath, FileDownLoadObserver<File> observer);
    }
}
