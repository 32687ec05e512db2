/*
 * Pages through listing-history products for the view and also supports a separate one-shot
 * listing query. Refresh and load-more share nowCurrent, which getDataList sends as the page
 * number. On a failed request the page counter steps back so that the next load-more asks for the
 * same page again. Each request, whatever its outcome, ends with getDataFinish, which lets the
 * view stop its refresh or load-more indicator.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListingHistoryBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListHistoryContract;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

/**
 * 当前listing的 presenter
 */
public class ProductListHistoryAppPresenter extends BaseAppPresenter<ProductListHistoryContract.View> implements ProductListHistoryContract.Presenter {

    /**
     * One-based page number of the last page requested; reset by refresh and advanced by load-more
     * before each request.
     */
    private int nowCurrent=1;
    /**
     * Used to spot the last page; it needs to match the pageSize value sent in getDataList.
     */
    private final int PAGE_SIZE=10;
    @Override
    public void getReFreshData() {
        nowCurrent = 1;
        getDataList();
    }

    @Override
    public void getLoadMoreData() {
        // The counter moves ahead before the request, and the observers move it back if the
        // request fails.
        nowCurrent += 1;
        getDataList();
    }


    private void getDataList() {

        // Empty shopId and inputStr mean no filter is applied; pageNum is read from nowCurrent
        // when this is called.
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("pageSize",10+"")
                                                                .addParam("pageNum",nowCurrent+"")
                                                                .addParam("shopId","")//为空或不传数据全部
                                                                .addParam("inputStr","");//为空或不传数据全部
        addSubscribe(getModel().postProductListHistory(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ProductListHistoryBean>(mView){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView==null){
                    return;
                }

                // Rolling back keeps the counter on the last page loaded, e.g. a failed request
                // for page 3 leaves it at 2, so the next load-more asks for 3 again.
                if (nowCurrent>1){
                    --nowCurrent;
                }
                mView.getDataFinish();
            }

            @Override
            public void onNext(ProductListHistoryBean result) {
                super.onNext(result);
                if (mView==null){
                    return;
                }

                // Any of a null response, a failure flag or missing data falls to the else branch,
                // which rolls back the page and shows a request-error toast.
                if (null!=result&&result.bResponseSuccess()&&null!=result.getData()){
                    List<ProductListHistoryBean.ResultBean.ProductsBean> lists=result.getData().getProducts();
                    if (null!=lists&&lists.size()!=0){
                        // Only the first page replaces the list and updates the total count; later
                        // pages are appended.
                        if (1==nowCurrent){
                            mView.showRefreshData(lists);
                            mView.showListCount(result.getData().getTotle());
                        }else {
                            mView.showLoadMoreData(lists);
                        }

                        // A short page marks the end, e.g. 7 items with a page size of 10 means no
                        // further load-more is offered; a full page of 10 still allows one more
                        // request.
                        if (lists.size()<PAGE_SIZE){
                            mView.showNoMoreData();
                        }
                    }else {
                        // No items on page 1 means the list is empty; no items on a later page
                        // only means the end was reached.
                        if (1==nowCurrent){
                            mView.showEmptyView();
                            mView.showListCount(0);
                        }else {
                            mView.showNoMoreData();
                        }
                    }
                }else {
                    //折返操作
                    if (nowCurrent>1){
                        --nowCurrent;
                    }
                    toastErrorMsg(getString(R.string.toast_request_error));
                }
                mView.getDataFinish();
            }
        }));


    }

    /**
     * Single request for up to 100 listing-history records with status 1; it ignores nowCurrent
     * and reuses the refresh and empty views.
     */
    @Override
    public void getListingHistory() {

        StringKeyValueHashMap map=new StringKeyValueHashMap();

        map.addParam("listProductId","");
        map.addParam("pageNum",1+"");
        map.addParam("pageSize",100+"");
        map.addParam("shopId","");
        map.addParam("status",1+"");

        addSubscribe(getModel().postProductListingHistory(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ProductListingHistoryBean>(mView){
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (mView==null){
                    return;
                }
                mView.getDataFinish();
            }

            @Override
            public void onNext(ProductListingHistoryBean result) {
                super.onNext(result);
                if (mView==null){
                    return;
                }

                // On a failure response nothing is shown except the finish callback, so the view
                // keeps its current content.
                if (result.bResponseSuccess()&&null!=result.getResultBean()){
                    List<ProductListHistoryBean.ResultBean.ProductsBean> lists=result.getResultBean().getProducts();
                    if (CommonUtils.listIsEmpty(lists)){
                        mView.showEmptyView();
                        mView.showListCount(0);
                    }else {
                        mView.showRefreshData(lists);
                        mView.showListCount(result.getResultBean().getTotle());
                    }
                }
                mView.getDataFinish();
            }
        }));
    }
}
