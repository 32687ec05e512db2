/*
 * Contract for a single report's page. The presenter looks the report up by id, and the view
 * receives the loaded DataBean through showDetail on top of its refresh behavior.
 */
package com.cj.dropshipping.general.mvp.contract.product.report;

import com.cj.dropshipping.dataCore.bean.pojo.product.GetReportDetailResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ReportDetailContract {
    public interface View extends BaseRefreshView{
        void showDetail(GetReportDetailResponse.DataBean dataBean);
    }

    public interface Presenter extends AbstractPresenter<View>{
        void queryReportById(String reportId);

    }
}
