/*
 * Pages through the products marked hasVideo, 20 at a time, keeping the page number in nowCurrent.
 * A refresh resets it to 1 and a load-more advances it before the shared request runs. A failed
 * request rolls an advanced page back, so the next load-more asks for the same page again. Each
 * response becomes a refresh, append, empty or no-more-data call on the view, and every outcome,
 * error included, ends with getDataFinish.
 */
package com.cj.dropshipping.general.mvp.presenter.video;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.video.VideoProductContract;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Pages of the products that have videos.
 */
public class VideoProductAppPresenter extends BaseAppPresenter<VideoProductContract.View> implements VideoProductContract.Presenter {
    private static final int PAGE_SIZE = 20;
    /**
     * Page of the latest request, starting at 1. The observer reads it again when the response
     * arrives, so a second call before the first response changes how that first response is
     * handled.
     */
    private int nowCurrent = 1;

    @Override
    public void getReFreshData() {
        nowCurrent = 1;
        getData();
    }

    @Override
    public void getLoadMoreData() {
        nowCurrent++;
        getData();
    }

    private void getData() {
        addSubscribe(getModel().getProductListByIds(new StringKeyValueHashMap()
                        .addParam("hasVideo", "1")
                        .addParam("pageNum", String.valueOf(nowCurrent))
                        .addParam("pageSize", String.valueOf(PAGE_SIZE)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetProductListResponse>(mView, nowCurrent == 1) {
                    @Override
                    public void onNext(GetProductListResponse response) {
                        super.onNext(response);
                        List<NormalCJProductInfoPojo> list = response.getData();
                        // A failed page 1 stays at 1, while a later page steps back one: a failed
                        // page 3 leaves nowCurrent at 2.
                        if (!response.bResponseSuccess()) {
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                        } else if (list.isEmpty()) {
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
                            // A short page is the last one: with 20 per page, a page of 13 items
                            // is shown and the view is also told there is no more data.
                            if (list.size() < PAGE_SIZE) {
                                mView.showNoMoreData();
                            }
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
