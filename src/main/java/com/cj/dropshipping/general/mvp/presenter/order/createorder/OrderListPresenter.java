/*
 * Presenter for a product SKU list with refresh, load-more and add-to-cart. The field nowCurrent
 * is set to 1 on refresh and raised on load-more, and the response handler reads it to choose
 * between replacing and appending rows. A new fetch cancels the one still running. addToCart
 * remembers the JSON of the last list it submitted so the same list is not sent twice.
 */
package com.cj.dropshipping.general.mvp.presenter.order.createorder;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.order.createorder.OrderListContract;
import com.cj.order.dataCore.pojo.ProductSkuListBean;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class OrderListPresenter extends BaseAppPresenter<OrderListContract.View>
        implements OrderListContract.Presenter{

    private Disposable lastGetDataRequest;
    /**
     * Read only by the response handler to choose between showRefreshData and showLoadMoreData.
     */
    int nowCurrent;
    /**
     * Holds the JSON of the last submitted list and is reset to empty when that add fails.
     */
    private String lastAdd = "";

    public void getLoadMoreData() {
        nowCurrent++;
        getProductSku();
    }

    public void getRefreshData() {
        nowCurrent = 1;
        getProductSku();
    }

    private void getProductSku() {
        //取上次的取数据任务
        if(lastGetDataRequest != null) {
            // Disposing the earlier fetch keeps a late reply from mixing into the newer result.
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        addSubscribe(lastGetDataRequest = getModel().pageList(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductSkuListBean>(mView) {

                    @Override
                    public void onNext(ProductSkuListBean bean) {
                        super.onNext(bean);
                        if(bean.bResponseSuccess()) {
                            List<ProductSkuListBean.ResultBean> beanList = bean.getResult();
                            // An empty result shows the empty view even on load-more pages.
                            if(beanList == null || beanList.size() == 0) {
                                mView.showEmptyView();
                            } else {
                                // showNoMoreData is called for every non-empty result before the
                                // rows are shown, so each page is treated as the last one.
                                mView.showNoMoreData();
                                if(nowCurrent == 1) {
                                    mView.showRefreshData(beanList);
                                } else {
                                    mView.showLoadMoreData(beanList);
                                }
                            }
                        } else {
                            toastErrorMsg(bean.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getDataFinish();
                        toastErrorMsg(R.string.toast_request_failed);
                    }
                }));
    }

    public void addToCart(List<ProductSkuListBean.ResultBean> productSkuList) {
        // A list whose JSON matches the last submitted one is skipped, so repeated taps do not add
        // it twice. lastAdd is set before the request and cleared again if that add fails, so the
        // same list can be retried.
        if(lastAdd.equals(new Gson().toJson(productSkuList))) {
            return;
        }

        // The list is serialized here and the same JSON is used both as the request parameter and
        // as the value compared on the next call.
        lastAdd = new Gson().toJson(productSkuList);
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.put("parameter", lastAdd);
        addSubscribe(getModel().createOrderAdd(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {

                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        // After a success lastAdd keeps the JSON, so submitting the same list
                        // again is skipped until a different list is added.
                        if(response.bResponseSuccess()) {
                            mView.onAddToCartOk();
                        } else {
                            lastAdd = "";
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lastAdd = "";
                        mView.hideLoading();
                    }
                }));
    }
}
