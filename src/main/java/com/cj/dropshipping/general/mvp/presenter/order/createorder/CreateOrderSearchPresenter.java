/*
 * Presenter for a paged product SKU search that asks for 10 rows per page. The field currPage is
 * shared between the refresh and load-more entry points and the response handler, which reads it
 * to decide whether to replace the list, append to it or report the end. Each new search cancels
 * the one still running. The history methods do nothing.
 */
package com.cj.dropshipping.general.mvp.presenter.order.createorder;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sql.RealmOperateHelper;
import com.cj.dropshipping.general.mvp.contract.order.createorder.CreateOrderSearchContract;
import com.cj.order.dataCore.pojo.CreatOrderSearchBean;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class CreateOrderSearchPresenter extends CreateOrderSearchContract.AbsCreateOrderSearchPresenter {

    /**
     * Pages count from 1. The counter moves before the request is sent and is moved back when the
     * request fails.
     */
    private int currPage = 1;
    private RealmOperateHelper realmOperateHelper;

    private Disposable lastGetDataRequest;//上次一个搜索任务, 方便取消

    public CreateOrderSearchPresenter() {
        this.realmOperateHelper = new RealmOperateHelper();
    }

    public void getRefreshData(String inputStr) {
        mView.showLoading();
        currPage = 1;
        searchProducts(inputStr);
    }

    /**
     * The page is raised before the request so the handler sees the page it asked for; no loading
     * state is shown for load-more.
     */
    public void getLoadMore(String inputStr) {
        currPage++;
        searchProducts(inputStr);
    }

    public void doSearch(String content) {
        getRefreshData(content);
    }

    @Override
    public void searchProducts(String params) {
        //取上次的搜索任务
        if(lastGetDataRequest != null) {
            // Disposing the earlier request keeps a slow older reply from overwriting newer
            // results while the user types.
            deleteSubscribe(lastGetDataRequest);
        }
        //文本搜索
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.put("inputStr", params);
        hashMap.put("pageNum", String.valueOf(currPage));
        hashMap.put("pageSize", String.valueOf(10));
        // The assignment happens inside addSubscribe so the next search can find this request and
        // cancel it.
        addSubscribe(lastGetDataRequest = getModel().getProductSku(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CreatOrderSearchBean>(mView) {
                    @Override
                    public void onNext(CreatOrderSearchBean bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        if(bean.bResponseSuccess()) {
                            List<ProductSkuListBean.ResultBean> beanList = bean.getResult().getList();
                            if(beanList == null || beanList.size() == 0) {
                                if(currPage == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if(currPage == 1) {
                                    mView.showRefreshData(beanList);
                                } else {
                                    mView.showLoadMoreData(beanList);
                                }

                                // A short page means the end: 7 rows on page 2 are appended and
                                // then no more data is shown. A full page of 10 needs one more
                                // request, which comes back empty.
                                if(beanList.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Moving back one page lets the next load-more retry the same page;
                            // page 1 stays at 1.
                            if(currPage > 1) {
                                currPage--;
                            }
                            toastErrorMsg(bean.getMessage());
                        }
                        // Called after every successful reply, whether or not the reply reports
                        // success.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(currPage > 0) {
                            currPage--;
                        }
                        mView.getDataFinish();
                        toastErrorMsg(R.string.toast_request_failed);
                    }


                }));
    }

    /**
     * The three history methods are empty, so calling them has no effect.
     */
    @Override
    public void getHistorySearch() {
    }

    @Override
    public void addHistoryData(String searchContent) {
    }

    @Override
    public void deleteHistoryData(String searchContent) {
    }
}
