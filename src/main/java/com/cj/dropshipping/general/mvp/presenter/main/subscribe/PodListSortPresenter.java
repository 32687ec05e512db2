/*
 * Loads personalised categories and a paged product feed for a chosen category, and stores chosen
 * categories in preferences. getIndividuationCategoryInfo drops categories without an English name
 * and hands the view the kept beans with a matching name array. Refresh resets nowCurrent to 1 and
 * load-more advances it. getDataListPlus then disposes the previous feed request and asks for 20
 * items of type "1" on that page. The feed callback reads nowCurrent to choose between the
 * refresh, append, empty and end-of-list views, and it steps the counter back when a load-more
 * fails.
 */
package com.cj.dropshipping.general.mvp.presenter.main.subscribe;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.PodCategoryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexNewRecommBean2;
import com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.PodListSortContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

/**
 * =================================================
 * des： 分类排序列表
 * =================================================
 */
public class PodListSortPresenter extends BaseAppPresenter<PodListSortContract.View> implements PodListSortContract.Presenter {


    /**
     * 1-based page number, read by the feed callback when the response arrives, so the callback
     * sees the value set by the latest refresh or load-more.
     */
    private int nowCurrent = 1;
    /**
     * Holds the in-flight feed subscription, so the next request can dispose it before starting
     * and an older page cannot reach the view later.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getReFreshData(String categoryId) {
        // Only refresh shows the loading state. getDataFinish in the callbacks closes both refresh
        // and load-more requests.
        mView.showLoading();
        nowCurrent = 1;

        getDataListPlus(categoryId);

    }

    @Override
    public void getLoadMoreData(String categoryId) {
        nowCurrent++;
        getDataListPlus(categoryId);
    }

    @Override
    public void getIndividuationCategoryInfo() {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();

        addSubscribe(getModel().getIndividuationCategoryInfo(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PodCategoryResponse>(mView) {
                    @Override
                    public void onNext(PodCategoryResponse podCategoryResponse) {
                        super.onNext(podCategoryResponse);
                        // When the call fails or the list is empty, nothing reaches the view.
                        if (podCategoryResponse.bResponseSuccess()) {
                            if (!CommonUtils.listIsEmpty(podCategoryResponse.getData())) {
                                List<PodCategoryResponse.DataBean> data = podCategoryResponse.getData();
                                //把en为空的过滤掉
                                List<PodCategoryResponse.DataBean> dataBeans = new ArrayList<>();
                                // Filled in step with dataBeans, so index i of the name array
                                // labels bean i.
                                List<String> names = new ArrayList<>();
                                for (PodCategoryResponse.DataBean dataBean : data) {
                                    if (!TextUtils.isEmpty(dataBean.getNAME_EN())) {
                                        dataBeans.add(dataBean);
                                        names.add(dataBean.getNAME_EN());
                                    }

                                }

                                // Sized from dataBeans, which always has as many entries as names,
                                // so toArray fills the array exactly.
                                String[] array = new String[dataBeans.size()];
                                names.toArray(array);
                                mView.showMineSubscribeList(dataBeans, array);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));

    }

    private void getDataListPlus(String categoryId) {


        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);

        }
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("type", "1");
        stringKeyValueHashMap.put("page", String.valueOf(nowCurrent));
        // The page size of 20 is matched by the size check in the callback, so the two must change
        // together.
        stringKeyValueHashMap.put("size", String.valueOf(20));
        // A null or empty categoryId leaves the key out, so the request is not narrowed to a
        // category.
        if (!TextUtils.isEmpty(categoryId)) {
            stringKeyValueHashMap.put("categoryId", categoryId);


        }
        addSubscribe(lastGetDataRequest = getModel().getIndividuationProductInfo(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexNewRecommBean2>(mView) {


                    @Override
                    public void onNext(IndexNewRecommBean2 newRecommBean) {
                        super.onNext(newRecommBean);
                        if (newRecommBean.bResponseSuccess()) {
                            // A missing body shows the empty view whatever the page number.
                            if (newRecommBean.getData() == null) {
                                // A null body shows the empty view even on a later page.
                                mView.showEmptyView();
                            } else {
                                List<IndexRecommProduct2> content = newRecommBean.getData().getContent();


                                if (content != null && content.size() != 0) {

                                    // Page 1 replaces the list and later pages append to it.
                                    if (nowCurrent == 1) {
                                        mView.showRefreshData(content);

                                    } else {
                                        mView.showLoadMoreData(content);
                                    }

                                    // The end of the list is signalled when any page returns fewer
                                    // than the 20 items asked for. For example, a second page of 15
                                    // items ends load-more.
                                    if (content.size() < 20) {
                                        mView.showNoMoreData();
                                    }
                                } else {
                                    //空数据
                                    if (nowCurrent == 1) {
                                        // An empty first page shows the empty view. An empty later
                                        // page only ends load-more, for example page 3 returning
                                        // nothing after two full pages.
                                        mView.showEmptyView();
                                    } else {
                                        mView.showNoMoreData();

                                    }
                                }
                            }

                        } else {
                            // Stepping back lets the next load-more ask for the same page again.
                            // For example, a failed request for page 3 returns nowCurrent to 2,
                            // and the next load-more requests page 3. Page 1 never drops below 1.
                            if (nowCurrent > 1) {
                                --nowCurrent;
                            }
                            toastErrorMsg(newRecommBean.getMessage());
                        }

                        // Runs after every response that reaches onNext, whether or not it
                        // succeeded.
                        mView.getDataFinish();

                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing error rolls back the page the same way as a failed
                        // response.
                        if (nowCurrent > 1) {
                            --nowCurrent;
                        }
                        mView.getDataFinish();

                    }


                })

        );

    }

    /**
     * 存分类到记录里面去
     *
     * @param productSource
     */
    @Override
    public void saveCategoryToPersonalRecommend(String productSource) {
        // Empty or null sources are skipped, and the save's subscription is registered with
        // addSubscribe.
        if (!TextUtils.isEmpty(productSource)) {
            addSubscribe(SPHelper.getSpHelper().saveCategoryToPersonalRecommend(productSource));
        }


    }

}
