/*
 * Presenter for the subscription-management screen. It loads the user's subscribe status, sends a
 * status change, and posts which categories are selected. Each request goes through getModel(),
 * RxUtils.rxSchedulerHelper() and addSubscribe, with showLoading before the call and hideLoading
 * in both onNext and onError, so the indicator is cleared whether the server answers or the stream
 * fails. getMineSubscribeStatus stores the loaded status in mineSubscribeStatus, and that value
 * later sets the "type" parameter of the category post, so the category post should run after a
 * status load has finished. postMineSubscribeTypeListWithAll marks every category as selected and
 * then hands the list to postMineSubscribeTypeList.
 */
package com.cj.dropshipping.general.mvp.presenter.main.subscribe;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeMineTypeBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSubscribeStatusBean;
import com.cj.dropshipping.dataCore.bean.request.SubscribeMineCategoryRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeManagerContract;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SubscribeManagerAppPresenter extends BaseAppPresenter<SubscribeManagerContract.View> implements SubscribeManagerContract.Presenter {

    /**
     * Last isSubscribe value received from the server. It stays 0 until getMineSubscribeStatus
     * succeeds and is read only by postMineSubscribeTypeList to choose the request type.
     */
    private int mineSubscribeStatus;

    public void getMineSubscribeStatus() {
        mView.showLoading();
        addSubscribe(getModel().getMineSubscribeStatus().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<MineSubscribeStatusBean>(mView, true) {
            @Override
            public void onNext(MineSubscribeStatusBean mineSubscribeStatusBean) {
                super.onNext(mineSubscribeStatusBean);
                // Loading is hidden before the success check, so both branches leave the indicator
                // off.
                mView.hideLoading();
                if (mineSubscribeStatusBean.bResponseSuccess()) {
                    mView.showMineSubscribeStatus(mineSubscribeStatusBean.getResult().getIsSubscribe());
                    // The view and the cached field get the same getIsSubscribe() value, so later
                    // category posts match what the screen shows.
                    mineSubscribeStatus = mineSubscribeStatusBean.getResult().getIsSubscribe();
                } else {
                    // A response that arrives but reports failure shows the error view and leaves
                    // the cached status unchanged.
                    mView.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    public void cancelSubscribe() {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // The body carries only is_subscribe, set to the fixed value "1"; the current cached
        // status is not consulted.
        map.addParam("is_subscribe", "1");
        addSubscribe(getModel().changeMineSubscribeStatus(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse baseNoResultResponse) {
                mView.hideLoading();
                // On success the view is told the change went through; it does not update
                // mineSubscribeStatus, so the field keeps the last loaded value until the status
                // is fetched again.
                if (baseNoResultResponse.bResponseSuccess()) {
                    mView.showCancelSubscribeSucceed();
                } else {
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    public void postMineSubscribeTypeList(List<SubscribeMineTypeBean.ResultBean> list) {
        // Collapses the cached status to two request types. For example, a cached 2 gives type
        // "2", while 0 (never loaded), 1 or any other value gives "1".
        int status = mineSubscribeStatus == 2 ? 2 : 1;
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("type", String.valueOf(status));
        List<SubscribeMineCategoryRequest> selectList = new ArrayList<>();
        for (SubscribeMineTypeBean.ResultBean bean : list) {
            // The "All" pseudo-entry is skipped, so it never reaches the posted JSON. The match is
            // exact and case-sensitive, and a null name is not skipped.
            if ("All".equals(bean.getCategory_name())) continue;
            SubscribeMineCategoryRequest request = new SubscribeMineCategoryRequest();
            request.setCategory(bean.getCategory_name());
            request.setId(bean.getId());
            // The UI selection flag becomes the request status: selected gives 1, unselected gives
            // 0.
            request.setStatus(bean.isbSelect() ? 1 : 0);
            selectList.add(request);
        }
        // The whole list is serialised into one JSON string and sent as the categoryName form
        // value; an empty or all-"All" input yields "[]".
        String requestJson = new Gson().toJson(selectList);
        map.addParam("categoryName", requestJson);
        mView.showLoading();
        addSubscribe(getModel().postMineSelectSubscribe(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse baseNoResultResponse) {
                super.onNext(baseNoResultResponse);
                if (baseNoResultResponse.bResponseSuccess()) {
                    mView.showChangeMineSubscribeCategorySucceedView();
                } else {
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                }
                // hideLoading runs after the branch, so it covers both the success view and the
                // failure toast.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    /**
     * Marks every category as selected (using the default list when none is given) and posts it.
     */
    public void postMineSubscribeTypeListWithAll(List<SubscribeMineTypeBean.ResultBean> list) {
        // A non-null list is used as given, so its beans are the ones modified below.
        List<SubscribeMineTypeBean.ResultBean> tragets = list;
        if (tragets == null) {
            // With no list supplied, the built-in JSON is parsed into a bean whose result holds 13
            // categories, ids 863 to 875, each with status 0.
            SubscribeMineTypeBean statusBean = new Gson().fromJson("{\"statusCode\":\"200\",\"message\":\"成功\",\"result\":[{\"category_name\":\"Computer & Office\",\"id\":863,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Bag & Shoes\",\"id\":864,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Jewelry & Watches\",\"id\":865,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Health, Beauty & Hair\",\"id\":866,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Women's Clothing\",\"id\":867,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Sports & Outdoors\",\"id\":868,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Home, Garden & Furniture\",\"id\":869,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Home Improvement\",\"id\":870,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Automobiles & Motorcycles\",\"id\":871,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Toys, Kids & Baby\",\"id\":872,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Men's Clothing\",\"id\":873,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Consumer Electronics\",\"id\":874,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Phones & Accessories\",\"id\":875,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0}]}", SubscribeMineTypeBean.class);
            tragets = statusBean.getResult();
        }
        // Every entry is marked selected in place, so the caller's bean objects remain selected
        // after this call returns.
        for (int i = 0; i < tragets.size(); i++) {
            tragets.get(i).setbSelect(true);
        }
        // The posted type still depends on mineSubscribeStatus, so this post is affected by
        // whether getMineSubscribeStatus has run.
        postMineSubscribeTypeList(tragets);
    }
}
