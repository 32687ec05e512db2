/*
 * Drives the subscription screen: it checks whether the user has subscribed categories and pages
 * through products pushed to the user. getUserSubscribeList removes blank category names and picks
 * the has-subscription or no-subscription view. The deprecated getMineSubscribeTypes keeps types
 * with status 1, puts an "All" entry first and also ends in one of those two views. Refresh and
 * load-more set nowCurrent before getDataList. getDataList disposes the prior request, fetches 10
 * items by category and product name, clears the unread count on success and picks the list view.
 * Failures roll the page back.
 */
package com.cj.dropshipping.general.mvp.presenter.main.subscribe;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeMineTypeBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.UserSubscribeNewResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSubscribePushLishBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

/**
 * =================================================
 * des： 订阅列表
 * =================================================
 */
public class SubscribeAppPresenter extends BaseAppPresenter<SubscribeContract.View> implements SubscribeContract.Presenter {


    /**
     * 1-based page number, set by refresh and load-more and read by the list callback when the
     * response arrives.
     */
    private int nowCurrent = 1;
    /**
     * The newest list subscription, disposed before each new request.
     */
    private Disposable lastGetDataRequest;

    @Override
    @Deprecated
    public void getMineSubscribeTypes() {
        addSubscribe(
                getModel().getMineSubscribeTypes().compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<SubscribeMineTypeBean>(mView) {

                            @Override
                            public void onNext(SubscribeMineTypeBean subscribeMineTypeBean) {
                                super.onNext(subscribeMineTypeBean);
                                if (subscribeMineTypeBean.bResponseSuccess()) {

                                    List<SubscribeMineTypeBean.ResultBean> result = subscribeMineTypeBean.getResult();
                                    List<SubscribeMineTypeBean.ResultBean> filterResult = new ArrayList<>();
                                    List<String> mTabTextArr = new ArrayList<>();
                                    for (SubscribeMineTypeBean.ResultBean resultBean : result) {
                                        // Only entries with status 1 are kept, and their names are
                                        // collected in the same order.
                                        if (resultBean.getStatus() == 1) {
                                            filterResult.add(resultBean);
                                            mTabTextArr.add(resultBean.getCategory_name());
                                        }
                                    }


                                    // When no entry has status 1, the no-subscription view is
                                    // shown.
                                    if (filterResult.size() == 0) {
                                        mView.showNoSubscribeTypeView();
                                    } else {
                                        // Placeholder bean with only its name set, inserted at
                                        // index 0 of both lists so they stay aligned. For example,
                                        // two kept types become three entries with "All" first.
                                        SubscribeMineTypeBean.ResultBean resultBean = new SubscribeMineTypeBean.ResultBean();
                                        resultBean.setCategory_name("All");
                                        mTabTextArr.add(0, "All");
                                        filterResult.add(0, resultBean);

                                        String[] realMtextArray = new String[filterResult.size()];
                                        mTabTextArr.toArray(realMtextArray);
                                        mView.showHasSubscribeTypeView();

                                    }
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }
                        })


        );
    }

    /**
     * 获取用户订阅的分类，去掉空项后显示有订阅或无订阅的界面
     */
    @Override
    public void getUserSubscribeList() {
        // Loading is hidden again in onNext before the result is checked, and in onError.
        mView.showLoading();
        addSubscribe(
                getModel().getUserSubscribeList().compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<UserSubscribeNewResponse>(mView, true) {

                            @Override
                            public void onNext(UserSubscribeNewResponse userSubscribeNewResponse) {
                                super.onNext(userSubscribeNewResponse);
                                // Hidden before the success check, so an unsuccessful response
                                // clears loading but leaves the rest of the view unchanged.
                                mView.hideLoading();
                                if (userSubscribeNewResponse.bResponseSuccess()) {
                                    List<String> categoryNameBeans = userSubscribeNewResponse.getResult();
                                    if (!CommonUtils.listIsEmpty(categoryNameBeans)) {
                                        // Removes null or empty names in place through the
                                        // iterator, because removing inside a for-each loop would
                                        // throw ConcurrentModificationException. For example,
                                        // ["Bags", "", "Shoes"] becomes ["Bags", "Shoes"] and
                                        // shows the has-subscription view, while ["", null]
                                        // becomes empty and shows the no-subscription view.
                                        Iterator<String> iterator = categoryNameBeans.iterator();
                                        while (iterator.hasNext()) {
                                            if (TextUtils.isEmpty(iterator.next())) {
                                                iterator.remove();
                                            }
                                        }
                                        if (!CommonUtils.listIsEmpty(categoryNameBeans)) {
                                            mView.showHasSubscribeTypeView();
                                        } else {
                                            mView.showNoSubscribeTypeView();
                                        }


                                    } else {
                                        mView.showNoSubscribeTypeView();

                                    }


                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();

                            }
                        })


        );
    }

    public void getReFreshData(String categoryId, String productName) {
        nowCurrent = 1;
        getDataList(categoryId, productName);

    }

    public void getLoadMoreData(String categoryId, String productName) {
        // Advanced before the request. The callbacks undo this if the request fails.
        nowCurrent++;
        getDataList(categoryId, productName);
    }


    /**
     * The first argument is sent under the categoryName key, whatever value the caller passes in.
     */
    private void getDataList(String categoryName, String productName) {

        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("productName", productName);
        stringKeyValueHashMap.put("pageNum", String.valueOf(nowCurrent));
        stringKeyValueHashMap.put("pageSize", String.valueOf(10));
        stringKeyValueHashMap.put("categoryName", categoryName);
        stringKeyValueHashMap.put("search", "");
        addSubscribe(lastGetDataRequest = getModel().newGetPushListByUserId(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineSubscribePushLishBean>(mView) {

                    @Override
                    public void onNext(MineSubscribePushLishBean listBean) {
                        super.onNext(listBean);
                        if (listBean.bResponseSuccess()) {
                            // Runs on every successful response before the list is examined, so
                            // even an empty page clears the unread count.
                            mView.clearUnReadCount();
                            if (listBean.getData() == null) {
                                mView.showEmptyView();
                            } else {
                                List<MineSubscribePushLishBean.ResultBean.ListBean> list = listBean.getData().getList();
                                if (list != null && list.size() != 0) {
                                    // Page 1 replaces the list and later pages append.
                                    if (nowCurrent == 1) {
                                        mView.showRefreshData(list);
                                    } else {
                                        mView.showLoadMoreData(list);
                                    }
                                    // A page of fewer than 10 items ends load-more. For example, 4
                                    // items on page 2 show showNoMoreData.
                                    if (list.size() < 10) {
                                        mView.showNoMoreData();
                                    }
                                } else {
                                    //空数据
                                    if (nowCurrent == 1) {
                                        // An empty first page shows the empty view, and an empty
                                        // later page only ends load-more.
                                        mView.showEmptyView();
                                    } else {
                                        mView.showNoMoreData();

                                    }
                                }
                            }

                        } else {
                            // Steps back so the next load-more repeats the failed page. Page 1 is
                            // never decremented.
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
                        // An error rolls back the page just like a failed response, and it still
                        // ends the request through getDataFinish.
                        if (nowCurrent > 1) {
                            --nowCurrent;
                        }
                        mView.getDataFinish();

                    }
                })

        );
    }
}
