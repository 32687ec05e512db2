/*
 * Fetches IOSS data for an order and passes it to the view. getData parses a JSON product list
 * with Gson and posts it with the order id. getIossListV3 posts a ready-made request and shows the
 * IOSS info list of the first returned entry. targetCountryIoss sends a country code with the
 * current account id and shows the returned config. All three register their request with
 * addSubscribe and run it through RxUtils.rxSchedulerHelper. Only getData keeps its Disposable, so
 * each new getData call first hands the previous request to deleteSubscribe.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.request.ZFGetIOSSRequest;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFIossContract;
import com.cj.order.dataCore.pojo.GetIossListResponse;
import com.cj.order.dataCore.pojo.GetZFIossListResponse;
import com.cj.order.dataCore.pojo.OrderZFGetIOSSBean;
import com.cj.order.dataCore.pojo.TargetCountryIossResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * @Description 项目增值代缴
 */
public class OrderZFIossPresenter extends BaseAppPresenter<OrderZFIossContract.View> implements OrderZFIossContract.Presenter {
    /**
     * Disposable of the latest getData request; each call replaces it.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getData(String id, String strProducts) {

        // The earlier getData request goes to deleteSubscribe before a new one starts, so this
        // field only ever tracks one request.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        // strProducts must be a JSON array of OrderZFGetIOSSBean; Gson throws on malformed JSON
        // and yields null for an empty string.
        List<OrderZFGetIOSSBean> productsDTOList = new Gson().fromJson(strProducts, new TypeToken<List<OrderZFGetIOSSBean>>() {
        }.getType());
        // The getIossList body holds the order id and the parsed product list.
        Map<String, Object> nMap = new HashMap<>();
        nMap.put("id", id);
        nMap.put("products", productsDTOList);
        lastGetDataRequest = getModel()
                .getIossList(nMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetIossListResponse>(mView) {
                    @Override
                    public void onNext(GetIossListResponse getIossListResponse) {
                        super.onNext(getIossListResponse);
                        // getDataFinish runs before the success check, so the view's loading state
                        // ends on both outcomes.
                        mView.getDataFinish();
                        if (getIossListResponse.bResponseSuccess()) {
                            mView.showIOSS(getIossListResponse.getData());
                        } else {
                            // A failed reply shows the generic request-failed text, not the server
                            // message.
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Besides super.onError, a transport error also ends the view's loading
                        // state.
                        mView.getDataFinish();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }

    /**
     * 发现国家是否有IOSS说明
     *
     * @param countryCode 国家简称
     */
    public void targetCountryIoss(String countryCode) {
        // The account id is read from UserDataManager's current user info, so this needs user info
        // to be present.
        Map<String, Object> nMap = new HashMap<>();
        nMap.put("countryCode", countryCode);
        nMap.put("accountId", UserDataManager.instance().getUserInfo().getId());
        addSubscribe(getModel()
                .targetCountryIoss(nMap)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<TargetCountryIossResponse>(mView) {
                    @Override
                    public void onNext(TargetCountryIossResponse targetCountryIossResponse) {
                        super.onNext(targetCountryIossResponse);
                        mView.hideLoading();
                        // Only a successful reply reaches showConfig; a failed one just hides
                        // loading and shows no toast.
                        if (targetCountryIossResponse.isSuccess()) {
                            mView.showConfig(targetCountryIossResponse.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the view gets an empty IOSS list instead of a config.
                        mView.showIOSS(new ArrayList<>());
                    }
                }));
    }

    @Override
    public void getIossListV3(ZFGetIOSSRequest body) {
        // This request is not stored in lastGetDataRequest, so overlapping calls each deliver to
        // showIOSS.
        addSubscribe(getModel()
                .getIossListV3(body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetZFIossListResponse>(mView) {

                    @Override
                    public void onNext(GetZFIossListResponse iossListResponse) {
                        super.onNext(iossListResponse);
                        mView.getDataFinish();

                        // Only entry 0's orderIossInfoList is shown; with two entries, the second
                        // is ignored. A null or empty data list falls through to the message
                        // branches.
                        if (iossListResponse.bResponseSuccess() && iossListResponse.getData() != null && iossListResponse.getData().size() > 0) {
                            mView.showIOSS(iossListResponse.getData().get(0).getOrderIossInfoList());
                        } else if (!TextUtils.isEmpty(iossListResponse.getMessage())) {
                            ToastHelper.normal(iossListResponse.getMessage());
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getDataFinish();
                    }
                }));
    }
}
