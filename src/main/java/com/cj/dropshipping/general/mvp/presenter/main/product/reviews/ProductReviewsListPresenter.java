/*
 * Fetches product reviews page by page and routes each page to the view. Both public entry points
 * only set the shared page counter, then call the private loader, which builds the request map,
 * registers the subscription with the presenter, and picks a view callback from the counter and
 * the list size. A failed request rolls the counter back, and every response ends with
 * getDataFinish.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.reviews;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.reviews.ProductReviewsPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.reviews.ProductReviewsListContract;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ProductReviewsListPresenter extends BaseAppPresenter<ProductReviewsListContract.View> implements ProductReviewsListContract.Presenter {

    /**
     * One-based number of the page being requested; the response handler reads it to tell a first
     * page from an appended one.
     */
    private int nowCurrent = 1;
    private final int PAGE_SIZE = 10;

    @Override
    public void getReFreshData(String productId) {
        // Resetting to 1 makes the handler replace the list or show the empty view.
        nowCurrent = 1;
        getDataList(productId);
    }

    @Override
    public void getLoadMoreData(String productId) {
        // Incremented before the request is sent; both failure paths undo it.
        nowCurrent++;
        getDataList(productId);
    }

    private void getDataList(String productId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("productId", productId)
                .addParam("pageNumber", nowCurrent + "")
                .addParam("pageSize", PAGE_SIZE + "")
                .addParam("score", "3");
        addSubscribe(getModel().commentPageV201(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductReviewsPojo>(mView) {
                    @Override
                    public void onNext(ProductReviewsPojo pojo) {
                        // An unsuccessful response takes the else branch and still reaches
                        // getDataFinish below.
                        if (pojo.bResponseSuccess() && pojo.getResult() != null) {
                            List<ProductReviewsPojo.ResultBean.ListBean> list = pojo.getResult().getList();
                            if (list == null || list.size() == 0) {
                                // No rows on page 1 means there are no reviews at all; on a later
                                // page it only marks the end.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                                //数据不到一页
                                if (list.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // If page 3 fails, the counter returns to 2, so the next load-more
                            // asks for page 3 again; page 1 is never decremented.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(pojo.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rollback as for an unsuccessful response.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }
}
