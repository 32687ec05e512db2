/*
 * Pages through the shipments of the selected shipment tab, ten per page, with page numbers
 * starting at 1. getRefreshData resets to page 1 and picks the tab's status enum, while
 * getLoadMore moves to the next page within that same tab. Both go through getShipments, which
 * builds the query from nowCurrent, the page size, the tab's status and the search text. Replies
 * replace or append rows and mark the end of data, and on failure the page is rolled back so the
 * same page is asked for again next time.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductTypeEnum;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ShipmentServiceProductResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Pages through the shipments of one shipment tab (1-based pages). Each row is shown in the
 * layout of the tab it was loaded for.
 */
public class ShipmentServiceProductPresenter extends BaseAppPresenter<ServiceProductContract.ServiceProductFragmentView> {
    private static final int PAGE_SIZE = 10;
    /**
     * Page last requested, shared by the refresh and load-more paths and read again when the reply
     * arrives.
     */
    private int nowCurrent = 1;
    /**
     * Tab chosen by the last refresh, which stays at awaiting-delivery until a refresh matches
     * another tab.
     */
    private ServiceProductTypeEnum tabEnum = ServiceProductTypeEnum.SHIPMENT_AWAITING_DELIVERY;

    public void getRefreshData(String searchKey, int tabPos) {
        nowCurrent = 1;
        // The last enum whose tabPos equals the argument wins, and if none matches the previous
        // tab is kept.
        for (ServiceProductTypeEnum item : ServiceProductTypeEnum.getShipmentServiceProductsEnums()) {
            if (item.getTabPos() == tabPos) {
                tabEnum = item;
            }
        }
        getShipments(searchKey);
    }

    public void getLoadMore(String searchKey, int tabPos) {
        // Loads the next page of the tab set by the last refresh.
        nowCurrent += 1;
        getShipments(searchKey);
    }

    private void getShipments(String searchKey) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("page", String.valueOf(nowCurrent))
                .addParam("pageSize", String.valueOf(PAGE_SIZE))
                .addParam("status", tabEnum.getStatus())
                .addParam("inputStr", searchKey);
        // Captured now so rows get the layout of the tab that was asked for, even if a refresh
        // changes tabEnum before this reply arrives.
        final int tabPos = tabEnum.getTabPos();
        addSubscribe(getModel().getShipmentServiceProducts(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ShipmentServiceProductResponse>(mView) {
                    @Override
                    public void onNext(ShipmentServiceProductResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            List<ShipmentServiceProductResponse.ResultBean.DPPointListBean> rows = response.getResult().getDPPointList();
                            if (CommonUtils.listIsEmpty(rows)) {
                                // An empty first page means there are no shipments at all, while
                                // an empty later page only means the list has ended.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                for (ShipmentServiceProductResponse.ResultBean.DPPointListBean row : rows) {
                                    row.setItemType(tabPos);
                                }
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(rows);
                                } else {
                                    mView.showLoadMoreData(rows);
                                }
                                // A short page is the last one: page 3 returning 4 rows appends
                                // them and, since 4 < 10, also marks no more data.
                                if (rows.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // This undoes the increment from getLoadMore so a retry requests the
                            // same page, and page 1 is never decremented.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(response.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }
}
