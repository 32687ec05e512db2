/*
 * Pairs a view callback interface with a presenter typed to it through AbstractPresenter; the
 * presenter requests a version check and a China-IP check and reports flags and update details
 * back.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface AboutContract {
    interface View extends BaseView {
        void showNew(boolean isNew);
        void showBChina(boolean is);
        //是否需要更新，更新的版本名，更新介绍，更新包的下载地址
        void showNeedUpdateView(boolean isNeed,String versionName,String updateInfo,String updateUrl);
    }
    interface Presenter extends AbstractPresenter<View> {

        void getVersionJson(boolean isNew);

        void isChinaIP();
    }
}
