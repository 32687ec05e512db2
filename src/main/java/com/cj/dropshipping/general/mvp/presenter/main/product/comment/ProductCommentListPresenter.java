/*
 * Pages through the comments of one product, with page numbers starting at 1 and PAGE_SIZE
 * comments per page. getReFreshData resets to page 1 and getLoadMoreData advances nowCurrent, and
 * both go through getDataList. Its reply handler uses nowCurrent to decide between replacing and
 * appending. Only a first-page reply reports whether the user has commented, and a failed or
 * errored load-more rolls nowCurrent back so the next attempt asks for the same page again.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.comment;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.comment.ProductCommentListContract;
import com.cj.videoplayer.bean.pojo.comment.ProductCommentPojo;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Pages through a product's comments (1-based pages). The first page also tells whether the user
 * has commented already (the server returns the user's own comment apart).
 */
public class ProductCommentListPresenter extends BaseAppPresenter<ProductCommentListContract.View> implements ProductCommentListContract.Presenter {
    /**
     * Page last requested, which the reply handler reads again to tell a first page from a later
     * one.
     */
    private int nowCurrent = 1;

    @Override
    public void getReFreshData(String productId) {
        nowCurrent = 1;
        getDataList(productId);
    }

    @Override
    public void getLoadMoreData(String productId) {
        nowCurrent++;
        getDataList(productId);
    }

    private void getDataList(String productId) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("productId", productId)
                .addParam("pageNumber", String.valueOf(nowCurrent))
                .addParam("pageSize", String.valueOf(PAGE_SIZE));
        addSubscribe(getModel().getProductComments(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductCommentPojo>(mView) {
                    @Override
                    public void onNext(ProductCommentPojo pojo) {
                        super.onNext(pojo);
                        if (pojo.bResponseSuccess() && pojo.getResult() != null) {
                            List<ProductCommentPojo.ResultBean.ListBean> list = pojo.getResult().getList();
                            if (nowCurrent == 1) {
                                // This is decided once per refresh: any non-null own comment on
                                // page 1 counts as having commented, and later pages skip the
                                // check.
                                mView.showUserHaveComment(pojo.getResult().getDbLocproductComment() != null);
                            }
                            if (list == null || list.isEmpty()) {
                                if (nowCurrent == 1) {
                                    // An empty first page invites the user to add a comment
                                    // instead of showing an empty list.
                                    mView.showAddComment();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                                // A page with fewer than PAGE_SIZE comments is still shown or
                                // appended, and it also ends the list so no further load-more is
                                // expected.
                                if (list.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Page 1 is never decremented, so a failed refresh stays on page 1
                            // while a failed load-more returns to the previous page.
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
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }
}
