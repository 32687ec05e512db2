/*
 * Tracks the page number and active tab for the user's service products, and turns a tab position
 * into the status used for the query. Refresh resets the page to 1 and re-resolves the tab only
 * when the position changed. Load-more increments the page and reuses the stored tab.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductTypeEnum;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;

/**
 * Describe:我的服务
 */
public class MineServiceProductPresenter extends ServiceProductContract.AbsMineServiceProductPresenter {
    private int nowCurrent = 1;
    /**
     * Starts on MINE, which is also the fallback for an unknown tab.
     */
    private ServiceProductTypeEnum tabEnum = ServiceProductTypeEnum.MINE;

    public void getRefreshData(String searchKey, int tabPos) {
        nowCurrent = 1;
        if (tabPos != tabEnum.getTabPos()) {
            tabEnum = getTabEnumByTabPos(tabPos);
        }
        getServiceProducts(searchKey, tabEnum.getStatus());
    }

    public void getLoadMore(String searchKey, int tabPos) {
        nowCurrent += 1;
        getServiceProducts(searchKey, tabEnum.getStatus());
    }

    @Override
    public void getServiceProducts(String searchKey, String status) {
    }

    /**
     * Returns the first enum from getMineServiceProductsEnums whose tab position matches. It falls
     * back to MINE when none matches.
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
