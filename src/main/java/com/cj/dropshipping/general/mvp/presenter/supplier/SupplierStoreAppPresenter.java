/*
 * Drives a supplier store screen: it loads the store header (banner, shop name, logo) and a paged
 * product list, and pushes the results to the view. Call setShopId first, because both requests
 * send shopId. getRefreshData resets the page to 1 and getLoadMore advances it; both then call
 * getProductsData. On page 1 that method sends a header request and a product-list request in
 * parallel, and on later pages it sends only the list request. currPage is shared by all three
 * methods: load-more raises it before the request, and it is rolled back when a later page fails.
 */
package com.cj.dropshipping.general.mvp.presenter.supplier;

import com.cj.dropshipping.dataCore.bean.pojo.product.index.ThaiWareHourseProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierStoreInfoResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.supplier.SupplierStoreConstract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

@Deprecated
public class SupplierStoreAppPresenter extends SupplierStoreConstract.AbsSupplierStoreAppPresenter {

    /**
     * One-based page number shared by the refresh, load-more and response handlers; the page-1
     * checks in getProductsData and its callbacks decide whether results replace or append.
     */
    private int currPage = 1;

    private String shopId;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void getRefreshData(int sortType, int isAsc) {
        this.currPage = 1;
        getProductsData(sortType, isAsc);
    }

    /**
     * The page is raised before the request is sent, so a failure must undo it; for example 2
     * becomes 3, and if page 3 fails the callbacks set it back to 2 so the next load-more asks for
     * page 3 again.
     */
    public void getLoadMore(int sortType, int isAsc) {
        this.currPage++;

        getProductsData(sortType, isAsc);
    }

    @Override
    public void getProductsData(int sortType, int isAsc) {
        // Only the first page fetches the store header, so scrolling does not reload the banner
        // and supplier info.
        if (1 == currPage) {
            StringKeyValueHashMap map = new StringKeyValueHashMap();
            map.addParam("shopId", shopId);
            // This subscription runs alongside the list request below, and each one calls
            // getDataFinish on its own, so on page 1 the view receives that call twice.
            addSubscribe(getModel().getBrandProductList(map.toJsonString())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<ThaiWareHourseProductBean>(mView) {
                        @Override
                        public void onNext(ThaiWareHourseProductBean data) {
                            super.onNext(data);
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            // The banner is shown only when getBannerUrlApp is present, while the
                            // supplier block needs only getData, so a store without a banner still
                            // shows its name and logo.
                            if (data.bResponseSuccess()) {
                                if (data.getData() != null && data.getData().getBannerUrlApp() != null) {
                                    mView.showHeaderBannerData(data.getData().getBannerUrlApp().getBannerUrl());
                                }

                                //供应商dto
                                if (data != null && data.getData() != null) {
                                    // The header response is copied into the store-info bean type
                                    // that showSupplier expects, and only the shop name and logo
                                    // are carried over.
                                    SupplierStoreInfoResponse.ResultBean.ListBean bean = new SupplierStoreInfoResponse.ResultBean.ListBean();
                                    bean.setShopName(data.getData().getShopName());
                                    bean.setLogoUrl(data.getData().getLogoUrl());
                                    mView.showSupplier(bean);
                                }
                            } else {
                                // Server messages are toasted only when they are not empty; the
                                // view still gets getDataFinish after this.
                                if (!CommonUtils.strIsEmpty(data.getMessage()))
                                    toastErrorMsg(data.getMessage());
                            }
                            mView.getDataFinish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView == null) {
                                return;
                            }
                            Logger.d("getProductsData : %s", e.getMessage());
                            mView.hideLoading();
                            mView.getDataFinish();
                        }

                    })
            );
        }

        // The page size of 20 set here must match the short-page check further down, or the end of
        // the list would be detected wrongly.
        HashMap map = new HashMap();
        map.put("size", 20);
        map.put("page", currPage);
        map.put("shopId", shopId);

        // sortType and isAsc are passed through unchanged from the caller and sent as a nested
        // sortByParam object.
        JsonObject sort = new JsonObject();
        sort.addProperty("feildType", sortType);
        sort.addProperty("isAsc", isAsc);

        map.put("sortByParam", sort);

        addSubscribe(getModel().getSuppliercjListByShopId(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ThaiWareHourseProductBean>(mView) {
                    @Override
                    public void onNext(ThaiWareHourseProductBean data) {
                        super.onNext(data);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (data.bResponseSuccess()) {
                            if (data.getData() != null && (!CommonUtils.listIsEmpty(data.getData().getList()))) {
                                List<ThaiWareHourseProductBean.ListBean> datas = data.getData().getList();
                                // Page 1 replaces the list and any later page is appended to it.
                                if (currPage == 1) {
                                    mView.showRefreshData(datas);
                                } else {
                                    mView.showLoadMoreData(datas);
                                }
                                // A page shorter than 20 marks the end, so 13 items shows the
                                // items and then showNoMoreData; if the last page holds exactly
                                // 20, the next request comes back empty and reaches the else
                                // branch instead.
                                if (datas.size() < 20) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                // An empty result leaves currPage unchanged: on page 1 it means
                                // the store has no products, and on a later page it means the list
                                // is exhausted.
                                if (currPage == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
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
                        if (mView == null) {
                            return;
                        }
                        Logger.d("getProductsData : %s", e.getMessage());
                        mView.hideLoading();
                        mView.getDataFinish();
                        // Undoes the increment made by getLoadMore so a retry asks for the same
                        // page; page 1 is never decremented.
                        if (currPage > 1) {
                            currPage--;
                        }
                    }

                }));

    }

}
