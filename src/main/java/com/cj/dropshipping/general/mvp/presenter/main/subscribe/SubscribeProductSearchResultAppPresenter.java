/*
 * Loads a paged product search result for one push and hands it to the view, 10 items per page.
 * Refresh resets the page counter to 1, and load-more moves it on by one. Both go through one
 * request method that keeps only the newest request tracked. The reply decides between an empty
 * view, a first page, an appended page or an end-of-list signal. A failed reply steps the counter
 * back so the same page is asked for again.
 */
package com.cj.dropshipping.general.mvp.presenter.main.subscribe;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeProduceBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeProductSearchResultContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class SubscribeProductSearchResultAppPresenter extends BaseAppPresenter<SubscribeProductSearchResultContract.View>
        implements SubscribeProductSearchResultContract.Presenter {

    /**
     * Read each time a request is built, so a value given to setPushId applies from the next page
     * request on.
     */
    private String pushId;

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /**
     * One-based page number of the latest request; it moves before the request is sent and is
     * stepped back if that request fails.
     */
    private int nowCurrent=1;


    private Disposable lastGetDataRequest;

    public void getReFreshData(String categoryId,String productName){
        nowCurrent = 1;
        getDataListPlus(categoryId,productName);
    }


    public void getLoadMoreData(String categoryId,String productName){
        nowCurrent++;
        getDataListPlus(categoryId,productName);
    }

    private void getDataListPlus(String categoryId,String productName){
        // Removes the previous page request before a new one starts, so a refresh right after a
        // load-more leaves only one request in lastGetDataRequest.
        if(lastGetDataRequest != null){
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.put("productName", productName);
        map.put("pageNum", String.valueOf(nowCurrent));
        map.put("pageSize", String.valueOf(10));
        map.put("categoryId", categoryId);
        map.put("pushId", pushId);
        addSubscribe(lastGetDataRequest = getModel().getProductListPlus(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SubscribeProduceBean>(mView) {
                    @Override
                    public void onNext(SubscribeProduceBean subscribeProduceBean) {
                        super.onNext(subscribeProduceBean);
                        if (subscribeProduceBean.bResponseSuccess()) {
                            if (subscribeProduceBean.getResult() == null) {
                                mView.showEmptyView();
                            } else {
                                List<SubscribeProduceBean.ResultBean.ProductManualBean> list = subscribeProduceBean.getResult().getDspProductScore();
                                if (list == null || list.size() == 0) {
                                    // An empty first page means there are no results at all, while
                                    // an empty later page only means the list has ended.
                                    if (nowCurrent == 1) {
                                        mView.showEmptyView();
                                    } else {
                                        mView.showNoMoreData();
                                    }
                                } else {
                                    //选品搜索结果列表
                                    if (nowCurrent == 1) {
                                        mView.showRefreshData(list);
                                    } else {
                                        mView.showLoadMoreData(list);
                                    }

                                    // A short page marks the end: with 10 per page, a page of 7
                                    // items is appended and then the end signal is shown.
                                    if (list.size() < 10) {
                                        mView.showNoMoreData();
                                    }
                                }
                            }
                        } else {
                            // Undoes the load-more increment: after page 3 fails the counter is
                            // back at 2, so the next load-more asks for page 3 again. Page 1 is
                            // never lowered.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(subscribeProduceBean.getMessage());
                        }
                        // Reached for every reply, success or not, so the view can end its refresh
                        // or load-more state.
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
                })
        );
    }


}
