/*
 * Keeps the page counter for a paged shop list. A refresh resets cur_page to 1, a load-more
 * increments it, and both then hand off to getData.
 */
package com.cj.order.ui.mvp.presenter.order.impt;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportSelectShopContract;

import io.reactivex.disposables.Disposable;

public class OrderImportSelectShopAppPresenter extends BaseOrderPresenter<OrderImportSelectShopContract.View>
        implements OrderImportSelectShopContract.Presenter {
    int cur_page;
    private Disposable lastGetDataRequest;

    @Override
    public void getLoadMoreData() {
        cur_page++;
        getData();
    }

    @Override
    public void getRefreshData() {
        cur_page = 1;
        getData();
    }

    private void getData() {
    }
}
