/*
 * Presenter for setting shipping options on a connected product. getTranslateMethodInfo loads the
 * current shipping info for a SKU, using the signed-in user's id. saveLogistic serializes the
 * edited list with Gson and posts it with platForm fixed to "connect". getLogisticsMode asks for
 * the available logistic modes and caches a successful non-empty reply in data; a later call shows
 * that cached list at once and still refreshes it from the server.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.connect;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetLogisticModeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ShippingMethodBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectMethodResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.SetTranslateContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

public class SetTranslateAppPresenter extends BaseAppPresenter<SetTranslateContract.View> implements SetTranslateContract.Presenter {
    /**
     * The last non-empty list of logistic modes. It is replaced only by a successful non-empty
     * reply and shown immediately on the next getLogisticsMode call.
     */
    private List<GetLogisticModeResponse.DataBean> data;
    private List<ShippingMethodBean> shippingMethodBeanList;

    @Override
    public void getTranslateMethodInfo(String skuId, String weight, String accpId, String platForm, String shopId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // userId comes from UserDataManager's current user info, so a signed-in user is needed
        // before this call.
        map.addParam("id", skuId)
                .addParam("weight", weight)
                .addParam("accpid", accpId)
                .addParam("platForm", platForm)
                .addParam("shopId", shopId)
                .addParam("userId", UserDataManager.instance().getUserInfo().getId());
        mView.showLoading();
        addSubscribe(getModel().postTranslateInfo(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ConnectMethodResponse>(mView, false) {
                    @Override
                    public void onNext(ConnectMethodResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A null response shows the error view; otherwise the response data is
                        // passed to the view as is.
                        if (response != null) {
                            mView.showTranslateView(response.getData());
                        } else {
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

    @Override
    public void saveLogistic(List<ConnectTranslateSetBean> list, String accpId, String shopId, String platForm, String productId) {
        // A null list returns before loading is shown and sends nothing. An empty list is still
        // sent, as "[]".
        if (list == null) return;
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("accpid", accpId)
                .addParam("platForm", "connect")
                .addParam("shopId", shopId)
                .addParam("productId", productId)
                .addParam("logisticsInfo", new Gson().toJson(list));
        addSubscribe(getModel()
                .modifyTranslateLogistic(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.hideLoading();
                        // The success check sits inside try, so a null response or null result
                        // lands in the catch and shows the same failure toast as a non-"true"
                        // result.
                        try {
                            super.onNext(response);
                            // Only a result equal to the string "true" counts as saved; any other
                            // value is treated as a failure.
                            if (response.getResult().equals("true")) {
                                mView.showSaveLogisticSucceedView();
                            } else {
                                showNormalNetRequestFailedToast();
                            }
                        } catch (Exception e) {
                            showNormalNetRequestFailedToast();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getLogisticsMode(TerraceStoreProductBean.ResultBean.ConListBean bean) {
        // The cached modes are shown before the request is sent, so the view can have content
        // while the fresh list loads.
        if (!CommonUtils.listIsEmpty(data)) {
            mView.showLogisticMode(data);
        }
        mView.showLoading();
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("startCountryCode", bean.getAreaCountryCode())
                .addParam("customerId", UserDataManager.instance().getUserInfo().getId())
                .addParam("isSupplier", TextUtils.equals("5", bean.getProductType()) ? "1" : "0");
        mView.showLoading();
        // Supplier products send their SKU as a JSON list under a separate key
        if (TextUtils.equals("5", bean.getProductType())) {
            List<String> skuList = new ArrayList<>();
            skuList.add(bean.getSKU());

            // For that type, the single SKU is wrapped in a JSON array. For example, SKU "A1" is
            // sent as ["A1"] under supplierSkuList. Other types send the bare SKU under skuList.
            hashMap.addParam("supplierSkuList", new Gson().toJson(skuList));

        } else {
            hashMap.addParam("skuList", bean.getSKU());
        }
        addSubscribe(getModel()
                .getLogisticsMode(new Gson().toJson(hashMap)).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetLogisticModeResponse>(mView, false) {
                    @Override
                    public void onNext(GetLogisticModeResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Anything other than a successful non-empty list leaves the cached data
                        // unchanged and shows the generic request-error toast.
                        if (response != null && response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            data = response.getData();
                            mView.showLogisticMode(data);
                        } else {
                            mView.hideLoading();
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
