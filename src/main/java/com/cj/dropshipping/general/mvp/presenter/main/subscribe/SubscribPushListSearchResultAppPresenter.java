/*
 * Searches the products pushed to the user by name, 10 per page. Refresh resets nowCurrent to 1
 * and load-more advances it. getDataList disposes the previous request and sends the page, size
 * and search text. The callback routes the list to the refresh, append, empty or end-of-list view
 * depending on nowCurrent. A failed response or an error on load-more steps the counter back, so
 * that page is retried.
 */
package com.cj.dropshipping.general.mvp.presenter.main.subscribe;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSubscribePushLishBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribePushListSearchResultContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * =================================================
 * des： 搜索推送产品列表
 * =================================================
 */
public class SubscribPushListSearchResultAppPresenter extends BaseAppPresenter<SubscribePushListSearchResultContract.View> implements SubscribePushListSearchResultContract.Presenter {

    /**
     * 1-based page number, read by the callback when the response arrives.
     */
    private int nowCurrent = 1;

    /**
     * The newest list subscription, disposed before the next request so an older page cannot
     * overwrite a newer one.
     */
    private Disposable lastGetDataRequest;

    public void getReFreshData(String productName) {
        nowCurrent = 1;
        getDataList(productName);

    }

    public void getLoadMoreData(String productName) {
        nowCurrent++;
        getDataList(productName);
    }

    private void getDataList(String productName) {

        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }

        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("pageNum", String.valueOf(nowCurrent));
        // The page size of 10 is matched by the size check in the callback.
        stringKeyValueHashMap.put("pageSize", String.valueOf(10));
        stringKeyValueHashMap.put("search", productName);
        addSubscribe(lastGetDataRequest = getModel().newGetPushListByUserId(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineSubscribePushLishBean>(mView) {

                    @Override
                    public void onNext(MineSubscribePushLishBean listBean) {
                        super.onNext(listBean);
                        if (listBean.bResponseSuccess()) {
                            // A null body shows the empty view even during load-more.
                            if (listBean.getData() == null) {
                                mView.showEmptyView();
                            } else {
                                List<MineSubscribePushLishBean.ResultBean.ListBean> list = listBean.getData().getList();
                                if (list != null && list.size() != 0) {
                                    if (nowCurrent == 1) {
                                        mView.showRefreshData(list);
                                    } else {
                                        mView.showLoadMoreData(list);
                                    }
                                    // A short page ends paging. For example, 7 items trigger
                                    // showNoMoreData, while a full page of 10 keeps load-more open
                                    // until an empty page arrives.
                                    if (list.size() < 10) {
                                        mView.showNoMoreData();
                                    }
                                } else {
                                    //空数据
                                    if (nowCurrent == 1) {
                                        mView.showEmptyView();
                                    } else {
                                        mView.showNoMoreData();

                                    }
                                }
                            }

                        } else {
                            // Undoes the increment from load-more so the same page is asked for
                            // next time. Page 1 stays at 1.
                            if (nowCurrent > 1) {
                                --nowCurrent;
                            }
                            toastErrorMsg(listBean.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getDataFinish();
                        // Same rollback as for a failed response.
                        if (nowCurrent > 1) {
                            --nowCurrent;
                        }
                    }
                })

        );
    }


}
