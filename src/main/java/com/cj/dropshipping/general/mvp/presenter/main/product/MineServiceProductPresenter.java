package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.services.MineServiceProductResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductTypeEnum;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Describe:我的服务
 */
public class MineServiceProductPresenter extends ServiceProductContract.AbsMineServiceProductPresenter {
    private static final int PAGE_SIZE = 10;
    /**
     * The page number is 1-based.
     */
    private int nowCurrent = 1;
    private ServiceProductTypeEnum tabEnum = ServiceProductTypeEnum.MINE;

    /**
     * Resets to page 1, and looks up the tab only when its position changed.
     */
    public void getRefreshData(String searchKey, int tabPos) {
        nowCurrent = 1;
        if (tabPos != tabEnum.getTabPos()) {
            tabEnum = getTabEnumByTabPos(tabPos);
        }
        getServiceProducts(searchKey, tabEnum.getStatus());
    }

    /**
     * Uses the tab chosen at the last refresh; the tabPos passed here is not read.
     */
    public void getLoadMore(String searchKey, int tabPos) {
        nowCurrent += 1;
        getServiceProducts(searchKey, tabEnum.getStatus());
    }

    @Override
    public void getServiceProducts(String searchKey, String status) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("page", String.valueOf(nowCurrent))
                .addParam("pageSize", String.valueOf(PAGE_SIZE))
                .addParam("status", status)
                .addParam("inputStr", searchKey);
        final int tabPos = tabEnum.getTabPos();
        addSubscribe(getModel().getMineServiceProducts(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineServiceProductResponse>(mView) {
                    @Override
                    public void onNext(MineServiceProductResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            List<MineServiceProductResponse.ResultBean.DPPointListBean> rows = response.getResult().getDPPointList();
                            if (CommonUtils.listIsEmpty(rows)) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                for (MineServiceProductResponse.ResultBean.DPPointListBean row : rows) {
                                    row.setItemType(tabPos);
                                }
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(rows);
                                } else {
                                    mView.showLoadMoreData(rows);
                                }
                                if (rows.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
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

    /**
     * An unknown position falls back to MINE.
     */
    private ServiceProductTypeEnum getTabEnumByTabPos(int tabPos) {
        ServiceProductTypeEnum tabEnum = ServiceProductTypeEnum.MINE;

        for (ServiceProductTypeEnum enum1 : ServiceProductTypeEnum.getMineServiceProductsEnums()) {
            if (tabPos == enum1.getTabPos()) {
                tabEnum = enum1;
                break;
            }
        }

        return tabEnum;
    }
}
