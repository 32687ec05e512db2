/*
 * Presenter that fetches the countries a logistics method can deliver a store variant to, and
 * hands that list to the view. The first response with a non-empty list is kept in a field and
 * replayed on later calls without a new request. A failed, null or empty response shows a warning
 * toast and leaves the field null, so the next call asks the server again. Loading is shown before
 * a request and hidden on both the success and the error path.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.connect;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectSetTranslateCountryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.GetReachableCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.SetTranslateSelectCountryContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SetTranslateSelectCountryAppPresenter extends BaseAppPresenter<SetTranslateSelectCountryContract.View> implements SetTranslateSelectCountryContract.Presenter {

    /**
     * Cached country list: null until a response with a non-empty data list arrives, and never
     * reset in this class. Once it is set, later calls reuse it whatever platform or variant they
     * pass.
     */
    private List<ConnectSetTranslateCountryBean> connectSetTranslateCountryBeanList;

    @Override
    public void getReachableCountry(String platform, TerraceStoreProductBean.ResultBean.ConListBean variant) {
        // A cached list short-circuits the call, so no loading indicator is shown and no request
        // is made.
        if (this.connectSetTranslateCountryBeanList != null) {
            mView.showLogicCountryListView(connectSetTranslateCountryBeanList);
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(variant.getSKU());
        Map<String, Object> map = new HashMap<>();
        map.put("logisticsName", platform);
        map.put("skuList", skuList);
        map.put("startCountryCode", variant.getAreaCountryCode());
        // Product type "5" sends isSupplier "1"; any other value, including null (TextUtils.equals
        // accepts null), sends "0".
        map.put("isSupplier", TextUtils.equals("5", variant.getProductType()) ? "1" : "0");
        mView.showLoading();
        addSubscribe(getModel().getReachableCountry(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetReachableCountryResponse>(mView, false) {
                    @Override
                    public void onNext(GetReachableCountryResponse getReachableCountry) {
                        super.onNext(getReachableCountry);
                        // Null, unsuccessful or empty responses all get the same toast and leave
                        // the cache unset.
                        if (getReachableCountry == null || !getReachableCountry.bResponseSuccess() || CommonUtils.listIsEmpty(getReachableCountry.getData())) {
                            ToastHelper.warningWithicon(getString(R.string.toast_cant_find_logistic_support_country));
                        } else {
                            SetTranslateSelectCountryAppPresenter.this.connectSetTranslateCountryBeanList = getReachableCountry.getData();
                            mView.showLogicCountryListView(connectSetTranslateCountryBeanList);
                        }
                        // Runs after either branch, so the indicator shown before the request is
                        // cleared whether or not a list was found.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }
}
