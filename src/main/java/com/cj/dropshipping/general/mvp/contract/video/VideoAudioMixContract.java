/*
 * Pairs a mixing screen with a download call that takes an int backView beside the two paths; the
 * View gets a success flag, a position and the music directory path.
 */
package com.cj.dropshipping.general.mvp.contract.video;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface VideoAudioMixContract {
    interface View extends BaseView {
        void showDownloadMusicResultView(boolean bSuccess, int position, String dirMusicPath);
    }

    interface Presenter extends AbstractPresenter<View> {
        void downloadMusic(String musicPath, String savePath, int backView);
    }
}
