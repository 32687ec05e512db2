/*
 * Fetches the billing breakdown of one service product by its dbProductId and turns each warehouse
 * entry of the reply into a BillingDetailsResultBean paired with that warehouse's money list. A
 * successful, non-empty reply refreshes the view with those rows. Anything else toasts the server
 * message and shows the empty view. getDataFinish is called after every reply and every error so
 * the view can end its refresh state.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.BillingDetailsResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductBillingDetailsResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Loads the billing of one service product: one row per warehouse with its fee lines.
 */
public class ServiceProductBillingDetailsPresenter extends BaseAppPresenter<ServiceProductContract.ServiceProductBillingDetailsView> {

    public void getBillingDetailData(String dbProductId) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("dbProductId", dbProductId);
        addSubscribe(getModel().getServiceProductsBillingDetailData(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ServiceProductBillingDetailsResponse>(mView) {
                    @Override
                    public void onNext(ServiceProductBillingDetailsResponse response) {
                        super.onNext(response);
                        // Success with an empty result counts as failure here, so the user sees
                        // the empty view plus whatever message the server sent.
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getResult())) {
                            List<BillingDetailsResultBean> rows = new ArrayList<>();
                            for (ServiceProductBillingDetailsResponse.ResultBean warehouse : response.getResult()) {
                                // Each row keeps the warehouse bean and its fee list side by side,
                                // so a reply with two warehouses yields two rows in reply order.
                                rows.add(new BillingDetailsResultBean(warehouse, warehouse.getMoneyList()));
                            }
                            mView.showRefreshData(rows);
                        } else {
                            toastErrorMsg(response.getMessage());
                            mView.showEmptyView();
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the empty view is not shown, and only the refresh state is
                        // ended.
                        mView.getDataFinish();
                    }
                }));
    }
}
