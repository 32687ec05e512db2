/*
 * Drives a subscription product list with a subject filter. It loads the user's subscribed
 * subjects for a push, pages the product list 20 items at a time, and saves a chosen category
 * locally for personal recommendations. The page counter works like a cursor: refresh sets it to
 * 1, load-more moves it on, and a failed reply steps it back. The first page gets two placeholder
 * entries at its front before it reaches the view, so the page-size checks on that page allow for
 * them.
 */
package com.cj.dropshipping.general.mvp.presenter.main.subscribe;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.GetSubjectListRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeProduceBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeSortContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class SubscribeSortAppPresenter extends BaseAppPresenter<SubscribeSortContract.View>
        implements SubscribeSortContract.Presenter {

    /**
     * One-based page number, shared by refresh, load-more and the reply handler that picks between
     * first-page and appended results.
     */
    private int nowCurrent=1;

    public void getReFreshData(String categoryId,String productName,String pushId){
        nowCurrent = 1;

        getDataListPlus(categoryId,productName,pushId);
    }


    public void getLoadMoreData(String categoryId,String productName,String pushId){
        nowCurrent++;
        getDataListPlus(categoryId,productName,pushId);
    }

    /**
     * Builds the subject picker data: it keeps only subjects with a non-empty English name and
     * puts an "All" entry first in both the bean list and the label array.
     */
    public void getSubscribeList(String pushId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.put("pushId", pushId);
        map.put("userId", UserDataManager.instance().getUserInfo().getId());
        addSubscribe(getModel().getSubscribeList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetSubjectListRequest>(mView) {
                    @Override
                    public void onNext(GetSubjectListRequest response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            List<GetSubjectListRequest.ResultBean> dataList = new ArrayList<>();
                            List<String> dataStr = new ArrayList<>();
                            for (GetSubjectListRequest.ResultBean bean : response.getResult()) {
                                if (!TextUtils.isEmpty(bean.getNameEn())) {
                                    dataList.add(bean);
                                    dataStr.add(bean.getNameEn());
                                }
                            }
                            // The "All" bean carries only a name. Example: 4 subjects come back
                            // and one has no name, so 3 are kept plus "All", and the view gets 4
                            // beans and 4 labels in the same order.
                            GetSubjectListRequest.ResultBean resultBean = new GetSubjectListRequest.ResultBean();
                            resultBean.setNameEn("All");
                            dataStr.add(0, "All");
                            dataList.add(0, resultBean);

                            // dataList and dataStr always grow together, so an array sized from
                            // dataList holds every label.
                            String[] l = new String[dataList.size()];
                            dataStr.toArray(l);

                            mView.showMineSubscribeList(dataList, l);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }


    private Disposable lastGetDataRequest;

    private void getDataListPlus(String categoryId,String productName,String pushId){
        // Removes the previous page request so that lastGetDataRequest tracks only the newest one.
        if(lastGetDataRequest != null){
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.put("productName", productName);
        map.put("pageNum", String.valueOf(nowCurrent));
        map.put("pageSize", String.valueOf(20));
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
                                    if (nowCurrent == 1) {
                                        mView.showEmptyView();
                                    } else {
                                        mView.showNoMoreData();
                                    }

                                } else {
                                    //选品搜索结果列表
                                    if (nowCurrent == 1) {
                                        // On the first page, two entries of type 1 are put in
                                        // front of the products; the same bean object is inserted
                                        // both times.
                                        SubscribeProduceBean.ResultBean.ProductManualBean bean1 = new SubscribeProduceBean.ResultBean.ProductManualBean();
                                        bean1.setType(1);
                                        list.add(0, bean1);
                                        list.add(0, bean1);

                                        mView.showRefreshData(list);
                                    } else {
                                        mView.showLoadMoreData(list);
                                    }

                                    //分页每页20，当itemSize小于20的时候，展示已加载全部
                                    if (nowCurrent == 1) {
                                        // Leaves out the two placeholders so the first page is
                                        // judged by its real items: 15 products make a list of 17,
                                        // and 17 - 2 = 15 is under 20, so the end is shown.
                                        if (list.size() - 2 < 20) {
                                            mView.showNoMoreData();
                                        }
                                    }

                                    // Runs on every page; on the first page it counts the
                                    // placeholders too, so 19 products (size 21) pass this check
                                    // but are caught by the one above.
                                    if (list.size() < 20) {
                                        mView.showNoMoreData();
                                    }

                                }
                            }


                        } else {
                            // Steps back the load-more increment so the failed page is asked for
                            // again next time; page 1 stays at 1.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(subscribeProduceBean.getMessage());
                        }
                        // Reached for every reply, success or not, so the view can end its loading
                        // state.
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

    public void saveCategoryToPersonalRecommend(String categoryId) {
        // Null or empty ids are not stored; a non-empty id is saved through SPHelper, and the
        // returned work is tracked with the presenter's other subscriptions.
        if (!TextUtils.isEmpty(categoryId)) {
            //保存推荐分类到本地
            addSubscribe(SPHelper.getSpHelper().saveCategoryToPersonalRecommend(categoryId));
        }

    }
}
