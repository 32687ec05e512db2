/*
 * Has no Presenter interface. The presenter side is an abstract class extending the app's base
 * presenter typed to this view, and the result arrives through showOurServiceData as a list.
 */
package com.cj.dropshipping.general.mvp.contract.main;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.usual.OurServiceBean;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseView;

public interface HomeServiceGuideContract {
    interface IHomeServiceGuideView extends BaseView {
        void showOurServiceData(List<OurServiceBean> data);
    }

    /**
     * An abstract class, so concrete presenters inherit BaseAppPresenter bound to
     * IHomeServiceGuideView.
     */
    abstract class AbsHomeServiceGuidePresenter extends BaseAppPresenter<IHomeServiceGuideView> {
        /**
         * Loads the service guide's tabs and hands them to showOurServiceData.
         */
        public abstract void getCategoryData();
    }
}
