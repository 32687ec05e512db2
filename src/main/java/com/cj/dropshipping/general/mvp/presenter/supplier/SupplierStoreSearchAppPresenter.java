/*
 * Searches products inside one supplier store and manages the saved supplier-store search history.
 * The setters supply the shop id, an optional price and category filter, and an optional sort
 * helper; if the filter or helper is null, those fields are left out of the request. doSearch
 * refreshes the results and then records the keyword, getRefreshData resets to page 1 and
 * getLoadMore advances it, and all of these go through searchProducts. Results are paged ten at a
 * time, and currPage is rolled back when a later page fails. History is read, added and cleared
 * through SPHelper.
 */
package com.cj.dropshipping.general.mvp.presenter.supplier;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.SupplierViewMoreResponse;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.helper.search.ProductSearchHelper;
import com.cj.dropshipping.general.mvp.contract.supplier.SupplierStoreConstract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class SupplierStoreSearchAppPresenter extends SupplierStoreConstract.AbsSupplierStoreSearchAppPresenter {

    /**
     * Page counter with the same rules as a refresh/load-more pair: 1 after a refresh, raised
     * before a load-more, and lowered again if that load-more fails.
     */
    private int currPage = 1;
    private String shopId;
    private SearchFilterRequest searchFilterRequest;
    private ProductSearchHelper productSearchHelper;

    public void setSearchFilterRequest(SearchFilterRequest filterRequest) {
        this.searchFilterRequest = filterRequest;
    }

    public void setProductSearchHelper(ProductSearchHelper productSearchHelper) {
        this.productSearchHelper = productSearchHelper;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Only a refresh shows the loading indicator, but both callbacks hide it, so a load-more only
     * calls hideLoading.
     */
    public void getRefreshData(String keyWord) {
        mView.showLoading();
        this.currPage = 1;
        searchProducts(keyWord);
    }

    public void getLoadMore(String keyWord) {
        this.currPage++;
        searchProducts(keyWord);

    }

    /**
     * The keyword is recorded as soon as the search is sent, whatever the result, and
     * addHistoryData skips keywords that strIsEmpty rejects.
     */
    public void doSearch(String keyWord) {
        getRefreshData(keyWord);
        addHistoryData(keyWord);
    }

    @Override
    public void searchProducts(String keyWord) {

        HashMap map = new HashMap();
        // size and page are sent as strings, while the price bounds below go as numbers; the size
        // of 10 must match the short-page check in onNext.
        map.put("size", String.valueOf(10));
        map.put("page", String.valueOf(currPage));
        map.put("shopId", shopId);
        map.put("keyWord", keyWord);

        if (searchFilterRequest != null) {
            // A negative bound means the bound is not set, and zero is still sent, so a minPrice
            // of -1 omits startSellPrice while 0 sends it.
            if (searchFilterRequest.getMinPrice() >= 0)
                map.put("startSellPrice", searchFilterRequest.getMinPrice());
            if (searchFilterRequest.getMaxPrice() >= 0)
                map.put("endSellPrice", searchFilterRequest.getMaxPrice());
            if (searchFilterRequest.getSelectCategory() != null)
                map.put("categoryId", searchFilterRequest.getSelectCategory().getId());
        }

        if (productSearchHelper != null) {
            JsonObject sortByParam = new JsonObject();
            sortByParam.addProperty("feildType", productSearchHelper.getSortTypePosition());
            sortByParam.addProperty("isAsc", productSearchHelper.getSortPositionAsc() ? 0 : 1); //0：升序 1：降序
            map.put("sortByParam", sortByParam);
        }
        addSubscribe(getModel().supplierViewMore(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupplierViewMoreResponse>(mView) {
                    @Override
                    public void onNext(SupplierViewMoreResponse data) {
                        super.onNext(data);
                        mView.hideLoading();
                        if (data.bResponseSuccess()) {
                            // Only the first element of content is read, and its productList must
                            // be non-empty, or the response counts as no results.
                            if (data.getData() != null && (!CommonUtils.listIsEmpty(data.getData().getContent())) && (!CommonUtils.listIsEmpty(data.getData().getContent().get(0).getProductList()))) {
                                List<NormalCJProductInfoPojo> datas = data.getData().getContent().get(0).getProductList();
                                if (currPage == 1) {
                                    mView.showRefreshData(datas);
                                } else {
                                    mView.showLoadMoreData(datas);
                                }
                                // Fewer than 10 products marks the last page, so 7 items are shown
                                // followed by showNoMoreData.
                                if (datas.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (currPage == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // On a server failure the load-more increment is undone so the same
                            // page can be requested again.
                            if (currPage > 1) {
                                currPage--;
                            }
                            if (!CommonUtils.strIsEmpty(data.getMessage()))
                                toastErrorMsg(data.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network or parse error the page increment is undone in the same way
                        // as for a server failure.
                        if (currPage > 1) {
                            currPage--;
                        }
                        mView.hideLoading();
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void addHistoryData(String data) {
        if (!CommonUtils.strIsEmpty(data)) {
            SPHelper.getSpHelper().addSupplierSearchRecord(data);
        }
    }

    @Override
    public void getHistorySearch() {
        mView.showLoading();
        mView.showHistoryData(SPHelper.getSpHelper().getSupplierStoreSearchHistory2());
        mView.hideLoading();
    }

    @Override
    public void clearHistoryData() {
        mView.showLoading();
        // Clearing runs as an Rx stream, and its boolean result is passed to showClearHistory; on
        // error the view only hides loading and gets no result.
        addSubscribe(SPHelper.getSpHelper().clearSupplierStoreHistory()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(b -> {
                    mView.hideLoading();
                    mView.showClearHistory(b);
                }, e -> mView.hideLoading()));
    }
}
