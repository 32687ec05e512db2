/*
 * Presenter for a paged product list screen that also handles product sourcing requests and
 * category loading. The four refresh and load-more entry points store the latest filter, reset or
 * advance the shared page counter, and dispatch on the list type to one of two fetchers. Each
 * fetch records the page it asked for, drops replies for pages above the current counter, steps
 * the counter back on failure, and drives the view to a refresh, append, empty or end state before
 * calling getDataFinish. Categories are shown from the local store first, then refreshed from the
 * network, filtered and saved back.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.util.Log;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexNewRecommedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.MoreCheapProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDayLimitBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildX;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildrenBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryRealmBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ProductMoreContract;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.Iterator;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductMoreAppPresenter extends BaseSourcingAppPresenter<ProductMoreContract.View> implements ProductMoreContract.Presenter {
    /**
     * One-based page counter shared by both fetchers and both filter kinds; refresh sets it to 1,
     * load-more raises it before the request, and failures lower it again.
     */
    private int nowCurrent = 1;
    /**
     * Page size sent with every list request; a page returning fewer items than this is taken as
     * the last page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Must be set through setType before any refresh or load-more call, because switching on a
     * null String in doGetData throws NullPointerException.
     */
    private String type;
    /**
     * Holds the most recent search filter; only its selected category is read, by the recommend
     * fetcher.
     */
    private SearchFilterRequest searchFilterRequest = new SearchFilterRequest();
    /**
     * Holds the most recent view-more filter; getCheapDataList writes page and size into this same
     * object before sending it.
     */
    private ViewMoreFilterRequest viewMoreFilterRequest = new ViewMoreFilterRequest();


    public void setType(String type) {
        this.type = type;
    }

    /**
     * Starts the list over at page 1 with a new search filter.
     */
    public void getReFreshData(SearchFilterRequest searchFilterRequest) {
        this.searchFilterRequest = searchFilterRequest;
        nowCurrent = 1;
        doGetData();
    }

    public void getViewMoreReFreshData(ViewMoreFilterRequest viewMoreFilterRequest) {
        this.viewMoreFilterRequest = viewMoreFilterRequest;
        nowCurrent = 1;
        doGetData();
    }

    /**
     * Asks for the next page, e.g. counter 2 becomes 3 before the request; if that request fails,
     * the fetcher lowers it back to 2 so the next load-more asks for page 3 again.
     */
    public void getViewMoreLoadMoreData(ViewMoreFilterRequest viewMoreFilterRequest) {
        this.viewMoreFilterRequest = viewMoreFilterRequest;
        nowCurrent++;
        doGetData();
    }

    public void getLoadMoreData(SearchFilterRequest searchFilterRequest) {
        this.searchFilterRequest = searchFilterRequest;
        nowCurrent++;
        doGetData();
    }

    /**
     * Only the recommend type uses the recommend endpoint; each other listed type goes to
     * getCheapDataList, and an unlisted type sends no request.
     */
    private void doGetData(){
        switch (type){
            case "PRODUCT_TYPE_RECOMMEND":
                getRecommendDataList();
                break;
            case "PRODUCT_TYPE_TRENDING":
            case "PRODUCT_TYPE_NEW_PRODUCT":
                getCheapDataList();
                break;
            case "PRODUCT_TYPE_VIDEO":
            case "PRODUCT_TYPE_CHEAP":
                getCheapDataList();
                break;
        }
    }

   /**
    * Fetches one page of recommended products; the page number goes out under both pageNo and
    * pageNum, together with pageSize.
    */
   public void getRecommendDataList(){
       StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap().addParam("pageNo",nowCurrent+"").addParam("pageNum",nowCurrent+"").addParam(
               "pageSize",PAGE_SIZE+"");
       // The category filter is added only when a category is selected, so without one the list is
       // unfiltered.
       if(searchFilterRequest.getSelectCategory()!=null) {
           stringKeyValueHashMap.addParam("categoryId", searchFilterRequest.getSelectCategory().getId());
       }
       // Snapshot of the page this request is for, since the shared counter may change before the
       // reply arrives.
       final int requestPage = nowCurrent;
       addSubscribe(getModel().postNewRecommendProductList(stringKeyValueHashMap)
               .compose(RxUtils.rxSchedulerHelper())
               .subscribeWith(new BaseAppObserver<IndexNewRecommedProductBean>(mView){
                   @Override
                   public void onNext(IndexNewRecommedProductBean popularProductsBean) {
                       super.onNext(popularProductsBean);
                       // A reply for a page above the current counter is stale, e.g. a page-3
                       // load-more answered after a refresh reset the counter to 1; it is dropped
                       // without touching the view.
                       if (requestPage > nowCurrent) {
                           return;
                       }
                       if (popularProductsBean.bResponseSuccess() && popularProductsBean.getData() != null) {
                           List<IndexProductBean> list =popularProductsBean.getData().getContent();
                           if (list != null && list.size() != 0) {
                               // Page 1 replaces the list and later pages append, e.g. page 2 with
                               // 10 items is appended and more loading stays possible.
                               if(requestPage==1) {
                                   mView.showRefreshData(list);
                               }else{
                                   mView.showLoadMoreData(list);
                               }
                               // Example: page 2 returning 7 items is appended, then the
                               // end-of-list state is shown because 7 is below 10.
                               if(list.size()<PAGE_SIZE){
                                   mView.showNoMoreData();
                               }
                           } else {
                               // An empty successful reply shows the empty view on the first page
                               // and the end-of-list state on later pages.
                               if(nowCurrent==1) {
                                   mView.showEmptyView();
                               }else{
                                   mView.showNoMoreData();
                               }
                           }
                       } else {
                           // A failed reply gives the page back so the next load-more retries it;
                           // the counter never drops below 1.
                           if(nowCurrent>1){
                               nowCurrent--;
                           }
                           toastErrorMsg(popularProductsBean.getMessage());
                       }
                       // Called on every non-stale path, so the view can end its refresh or
                       // load-more indicator.
                       mView.getDataFinish();
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       // Same stale-reply guard as onNext; otherwise the page is rolled back as
                       // for a failed reply.
                       if (requestPage > nowCurrent) {
                           return;
                       }
                       if(nowCurrent>1){
                           nowCurrent--;
                       }
                       mView.getDataFinish();
                   }
               }
                       ));
   }

    /**
     * Fetches one page for each non-recommend type through the view-more filter, with page and
     * size sent as strings.
     */
    public void getCheapDataList(){
        viewMoreFilterRequest.setPage(nowCurrent+"");
        viewMoreFilterRequest.setSize(PAGE_SIZE+"");
        final int requestPage = nowCurrent;
        addSubscribe(getModel().postCheapProductList(viewMoreFilterRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MoreCheapProductBean>(mView){
                    @Override
                    public void onNext(MoreCheapProductBean cheapProductBean) {
                        super.onNext(cheapProductBean);
                        if (requestPage > nowCurrent) {
                            return;
                        }
                        // First branch: a successful reply whose result has a non-empty product
                        // list, handled like a recommend page.
                        if (cheapProductBean.bResponseSuccess() && cheapProductBean.getResult() != null && cheapProductBean.getResult()
                                .getProductList() != null && cheapProductBean.getResult().getProductList().size() > 0) {
                            List<NormalCJProductInfoPojo> list =cheapProductBean.getResult().getProductList();
                            if(requestPage==1) {
                                mView.showRefreshData(list);
                            }else{
                                mView.showLoadMoreData(list);
                            }
                            if(list.size()<PAGE_SIZE){
                                mView.showNoMoreData();
                            }
                        }else if(cheapProductBean.bResponseSuccess() && cheapProductBean.getResult() != null){
                            if(cheapProductBean.getResult().getProductList()==null||cheapProductBean.getResult().getProductList().size()==0){
                                if(nowCurrent==1) {
                                    mView.showEmptyView();
                                }else{
                                    mView.showNoMoreData();
                                }
                            }
                        }else{
                            if(nowCurrent>1){
                                nowCurrent--;
                            }
                            toastErrorMsg(cheapProductBean.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (requestPage > nowCurrent) {
                            return;
                        }
                        if(nowCurrent>1){
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void getMineDaySourcingLimit(NormalCJProductInfoPojo item) {
        mView.showLoading();
        addSubscribe(getModel().getMineDaySourcingLimit()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SourcingDayLimitBean>(mView) {
                    @Override
                    public void onNext(SourcingDayLimitBean mineDaySourcingLimitBean) {
                        super.onNext(mineDaySourcingLimitBean);
                        // With a null result only the loading indicator is hidden and no limit
                        // view appears.
                        if (mineDaySourcingLimitBean != null) {
                            mView.showLimitView(mineDaySourcingLimitBean.getCount(), mineDaySourcingLimitBean.getDayNum(), item);
                        }
                        mView.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    protected void onShowLimit(long count, long dayNum, NormalCJProductInfoPojo normalCJProductInfoPojo) {
        mView.showLimitView(count, dayNum, normalCJProductInfoPojo);
    }

    @Override
    public void sourcingProduct(String pid){
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("pid",pid)
                .addParam("searchSource", "cj_app");
        addSubscribe(getModel().postSourcingProduct(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView){
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                       mView.hideLoading();
                        // Success and status 807 both show a toast with a success icon, 807 using
                        // the request-already-exists text; any other status shows the server
                        // message.
                        if(baseNoResultResponse.bResponseSuccess()){
                            ToastHelper.successWithicon(ProductMoreAppPresenter.this.getString(R.string.toast_source_success));
                        }else if(baseNoResultResponse.getStatusCode()==807){
                            ToastHelper.successWithicon(ProductMoreAppPresenter.this.getString(R.string.toast_the_sourcing_request_already_existed));
                        }else{
                            toastErrorMsg(baseNoResultResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Requests the top-level category list with an empty JSON object as body.
     */
    public void queryOneLeverCategoryList() {
        addSubscribe(getModel().queryOneLeverCategoryList("{}")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CategoryListBean>(mView) {
                    @Override
                    public void onNext(CategoryListBean categoryListBean) {
                        super.onNext(categoryListBean);
                        // A failed reply or one with no data passes null to the view; a network
                        // error goes only to the base observer and the view is not called.
                        if (categoryListBean.bResponseSuccess() && categoryListBean.getData() != null) {
                            mView.initRequestCategory(categoryListBean);
                        } else {
                            mView.initRequestCategory(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Cache first: a non-empty stored list is shown at once and then refreshed silently, without
     * the loading indicator; an empty store leads to a visible network load.
     */
    public void getProductCategory() {
        List<CategoryResultRealmBean> list = getSQLCategory();
        if(list!=null&&list.size()>0){
            mView.showAllCategoryView(list);
            getAllCategoryFromNet(false);
        }else{
            getAllCategoryFromNet(true);
        }
    }

    /**
     * The flag controls the loading indicator and whether the fetched tree is shown; it is also
     * handed to the observer base class.
     */
    private void getAllCategoryFromNet(boolean isNotSilentRequest){
        if(isNotSilentRequest) {
            mView.showLoading();
        }
        addSubscribe(getModel().getProductCategory().compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CategoryRealmBean>(mView,isNotSilentRequest) {
                    @Override
                    public void onNext(CategoryRealmBean categoryRealmBean) {
                        super.onNext(categoryRealmBean);
                        if (categoryRealmBean.bResponseSuccess() && categoryRealmBean.getResultBean() != null) {
                            List<CategoryResultRealmBean> data = categoryRealmBean.getResultBean();
                            // When the glasses setting is off, third-level entries whose id is in
                            // the glasses id list are removed from every second-level node.
                            if(!SPHelper.getSpHelper().getBShowGlasses()) {
                                for (CategoryResultRealmBean categoryResultBean : data) {
                                    if (!CommonUtils.listIsEmpty(categoryResultBean.getChildren())) {
                                        for (CategoryChildX categoryChildX : categoryResultBean.getChildren()) {
                                            if (!CommonUtils.listIsEmpty(categoryChildX.getChildren())) {
                                                // Removal goes through Iterator.remove, which is how
                                                // an entry is removed from a list while iterating it
                                                // without ConcurrentModificationException.
                                                Iterator<CategoryChildrenBean> iterator = categoryChildX.getChildren().iterator();
                                                while (iterator.hasNext()) {
                                                    CategoryChildrenBean value = iterator.next();
                                                    if (value != null) {
                                                        if (LocalDataUtils.getGlassesCategoryId().contains(value.getId())) {
                                                            iterator.remove();
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }

                            // Entries whose id is in the banned id list are removed in every case,
                            // whatever the glasses setting.
                            for (CategoryResultRealmBean categoryResultBean : data) {
                                if (!CommonUtils.listIsEmpty(categoryResultBean.getChildren())) {
                                    for (CategoryChildX categoryChildX : categoryResultBean.getChildren()) {
                                        if (!CommonUtils.listIsEmpty(categoryChildX.getChildren())) {
                                            Iterator<CategoryChildrenBean> iterator = categoryChildX.getChildren().iterator();
                                            while (iterator.hasNext()) {
                                                CategoryChildrenBean value = iterator.next();
                                                if (value != null) {
                                                    if (LocalDataUtils.getBanCategoryId().contains(value.getId())) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            // The filtered tree is stored even for silent requests, so the next
                            // getProductCategory call shows it from the store.
                            saveProductCategory(data);
                            // A silent refresh does not show the new tree, since the cached one is
                            // already on screen.
                            if(isNotSilentRequest) {
                                mView.showAllCategoryView(data);
                            }else{
                                Log.e("xxxxx","静默赋值");
                            }
                        }
                        // Loading is hidden only for a visible request, matching where it was
                        // shown; a failed reply still reaches this step.
                        if(isNotSilentRequest) {
                            mView.hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(isNotSilentRequest) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Saves the category tree through the app-level SPHelper rather than the common-module one
     * imported above.
     */
    public void saveProductCategory(List<CategoryResultRealmBean> list) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveProductCategory(list);
    }

    /**
     * Reads the stored tree and clears the selected flag on every top-level item, so a stored tree
     * never opens with an item already selected.
     */
    public List<CategoryResultRealmBean> getSQLCategory() {
        List<CategoryResultRealmBean> list =com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getProductCategory();
        for(CategoryResultRealmBean categoryResultRealmBean:list){
            categoryResultRealmBean.setbSelect(false);
        }
        return list;
    }

}
