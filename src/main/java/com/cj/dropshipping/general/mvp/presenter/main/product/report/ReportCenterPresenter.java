/*
 * Ties the report center view contract to BaseAppPresenter and adds no fields, methods or requests
 * of its own.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.report;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.product.report.ReportCenterContract;

public class ReportCenterPresenter extends BaseAppPresenter<ReportCenterContract.View> implements ReportCenterContract.Presenter {

}
