/*
 * Declares a refreshable view and a presenter for the report center; neither adds methods beyond
 * its base type.
 */
package com.cj.dropshipping.general.mvp.contract.product.report;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ReportCenterContract {
    public interface View extends BaseRefreshView{

    }

    public interface Presenter extends AbstractPresenter<View>{

    }
}
