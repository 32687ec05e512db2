/*
 * Shared base for product-list presenters that offer sourcing: it fetches the user's daily
 * sourcing quota and posts sourcing requests, each wrapped in a loading state. The quota call
 * carries the product it was asked for through the observer's closure. The subclass's onShowLimit
 * therefore receives count, dayNum and that same item together and can decide what to show.
 * Subclasses supply only onShowLimit, and the request handling stays here.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDayLimitBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Product lists from which a product can be sent to sourcing: the day's sourcing limit (handed to
 * onShowLimit with the product it was asked for) and the sourcing request itself.
 */
public abstract class BaseSourcingAppPresenter<T extends BaseView> extends BaseAppPresenter<T> {

    public void getMineDaySourcingLimit(NormalCJProductInfoPojo item) {
        mView.showLoading();
        addSubscribe(getModel().getMineDaySourcingLimit()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SourcingDayLimitBean>(mView) {
                    @Override
                    public void onNext(SourcingDayLimitBean bean) {
                        super.onNext(bean);
                        // A null view means the screen is gone, so the reply is dropped without
                        // touching loading or calling the subclass.
                        if (mView == null) {
                            return;
                        }
                        // A null bean skips onShowLimit but still clears loading, and onShowLimit
                        // runs while loading is still showing.
                        if (bean != null) {
                            onShowLimit(bean.getCount(), bean.getDayNum(), item);
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * count sourcing requests of dayNum allowed today are used; item is the product asked about.
     */
    protected abstract void onShowLimit(long count, long dayNum, NormalCJProductInfoPojo item);

    public void sourcingProduct(String pid) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // searchSource is the fixed value cj_app for every request sent from here.
        params.addParam("pid", pid).addParam("searchSource", "cj_app");
        addSubscribe(getModel().postSourcingProduct(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // There are three outcomes: success toasts the sourcing confirmation,
                        // status 807 gets the same success-styled toast with the already-existed
                        // text, and any other failure toasts the server's message.
                        if (response.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.toast_source_success));
                        } else if (response.getStatusCode() == 807) {
                            ToastHelper.successWithicon(getString(R.string.toast_the_sourcing_request_already_existed));
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only loading is cleared here, and any further error reporting comes from
                        // BaseAppObserver's own onError.
                        super.onError(e);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }
}
