/*
 * Loads the two banner lists independently and reports banner events. getNetBanner asks for the
 * current banners, drops any without an app image and always gives the view a list, empty if the
 * response failed. postIndexOutBannerList asks for page one of up to 50 past banners and also
 * falls back to an empty list. Both return early when mView is null and show the error view only
 * on a request error.
 */
package com.cj.dropshipping.general.mvp.presenter.main;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerBuryRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerListBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.IndexBannerHistoryContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * The "recommendations" screen: ongoing banners (the home banner list) and past banners (the
 * banner history, first 50), plus their exposure and click reports.
 */
public class IndexBannerHistoryPresenter extends BaseAppPresenter<IndexBannerHistoryContract.View> implements IndexBannerHistoryContract.Presenter {

    @Override
    public void getNetBanner() {
        StringKeyValueHashMap strKeyValueMap = new StringKeyValueHashMap().addParam("platformType", "2");
        addSubscribe(getModel().postIndexBannerList(strKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexBannerListBean>(mView, false) {
                    @Override
                    public void onNext(IndexBannerListBean result) {
                        // Nothing is done once the view is gone, since every later step calls into
                        // mView.
                        if (mView == null) {
                            return;
                        }
                        // Starts empty, so a failed response still gives the view a list, just an
                        // empty one.
                        List<IndexBannerBean> banners = new ArrayList<>();
                        if (result.bResponseSuccess() && result.getResult() != null) {
                            banners = result.getResult();
                            // As on the home tab, banners without an app image are not shown.
                            Iterator<IndexBannerBean> iterator = banners.iterator();
                            // Filtering through the iterator edits the returned list in place
                            // without a ConcurrentModificationException. Null entries are dropped
                            // too; e.g. [A, null, B without image, C] leaves [A, C].
                            while (iterator.hasNext()) {
                                IndexBannerBean bean = iterator.next();
                                if (bean == null || TextUtils.isEmpty(bean.getAppImg())) {
                                    iterator.remove();
                                }
                            }
                        }
                        mView.showNewBannerList(banners);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                }));
    }

    @Override
    public void postIndexOutBannerList() {
        StringKeyValueHashMap strKeyValueMap = new StringKeyValueHashMap()
                .addParam("pageNum", "1")
                .addParam("pageSize", "50")
                .addParam("status", "3")
                .addParam("platformType", "2");
        addSubscribe(getModel().postIndexOutBannerList(strKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexBannerHistoryBean>(mView, false) {
                    @Override
                    public void onNext(IndexBannerHistoryBean result) {
                        if (mView == null) {
                            return;
                        }
                        // Each level is checked, so a missing result or banner list gives an empty
                        // history instead of the error view.
                        if (result.bResponseSuccess() && result.getResult() != null && result.getResult().getBannerList() != null) {
                            mView.showBannerHistory(result.getResult().getBannerList());
                        } else {
                            mView.showBannerHistory(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                }));
    }

    /**
     * addObservable takes the scheduled request without an observer, so nothing here reacts to its
     * result or its failure.
     */
    @Override
    public void bannerBuriedPoint(IndexBannerBuryRequest request) {
        // Fire and forget, as on the home tab.
        addObservable(getModel().bannerBuriedPoint(request).compose(RxUtils.rxSchedulerHelper()));
    }
}
