/*
 * Loads the option data for the imported-order advanced search screen: the bound stores, the
 * shipping methods and the COGS settings. Each method builds a request through getModel(), applies
 * RxUtils.rxSchedulerHelper(), and registers the subscription with addSubscribe. Successful
 * responses go to view callbacks. queryCogs also writes its settings into SPHelper before it hands
 * the data to the view. The three methods share no state, so they can be called in any order.
 */
package com.cj.order.ui.mvp.presenter.improted;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.GetOrderThirdListResponse;
import com.cj.order.dataCore.pojo.GetShippingMethodListResponse;
import com.cj.order.ui.mvp.contract.improted.ImportHighSearchContract;

import java.util.HashMap;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.RxUtils;

public class ImportHighSearchPresenter extends BaseOrderPresenter<ImportHighSearchContract.View> implements ImportHighSearchContract.Presenter{


    //拉取已绑定的店铺信息
    @Override
    public void getOrderThirdList() {
        // The request is sent with an empty parameter map.
        Map<String, Object> requestParamsMap = new HashMap<>();

        // Loading is shown before subscribing, and both terminal callbacks hide it, so the
        // indicator is cleared however the stream ends. A response whose bResponseSuccess() is
        // false still completes, so loading is hidden but the view gets no store list.
        mView.showLoading();
        addSubscribe(getModel().getOrderThirdList(requestParamsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetOrderThirdListResponse>(mView){
            @Override
            public void onNext(GetOrderThirdListResponse response) {

                //设置用于渲染店铺搜索弹窗的数据
                if(response.bResponseSuccess()){
                    mView.showStoreList(response.getData());
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();

            }
        }));
    }

    @Override
    public void getShippingMethodList() {
        Map<String, Object> requestParamsMap = new HashMap<>();
        addSubscribe(getModel().getShippingMethodList(requestParamsMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetShippingMethodListResponse>(mView){
            @Override
            public void onNext(GetShippingMethodListResponse response) {

                if(response.bResponseSuccess()){
                    mView.showMethodList(response.getData());
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();

            }
        }));
    }

    @Override
    public void queryCogs() {
        // No loading indicator is shown, and there are no onComplete or onError overrides, so
        // failures get only BaseAppObserver's default handling.
        addSubscribe(getModel().queryCogs().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<QueryCogsResponse>(mView){
            @Override
            public void onNext(QueryCogsResponse response) {

                // The null check on getData() protects the getters below; without it, a success
                // response with no data would throw inside onNext.
                if(response.bResponseSuccess() && response.getData() != null){
                    // Only an isOpen value of exactly 1 saves true. Any other value, such as 0 or
                    // 2, saves false.
                    SPHelper.getSpHelper().saveShowOrderCogs(response.getData().getIsOpen() == 1);//是否展示COGS
                    SPHelper.getSpHelper().saveShowOrderCogsType(response.getData().getProcessType());//COGS类型
                    // A missing threshold is saved as an empty string rather than skipped, so an
                    // older threshold in preferences is always overwritten.
                    if (response.getData().getCogsThreshold() != null) {
                        SPHelper.getSpHelper().saveShowOrderCogsHold(response.getData().getCogsThreshold().toString());//浮动区间
                    }else {
                        SPHelper.getSpHelper().saveShowOrderCogsHold("");//浮动区间
                    }
                    // This runs after all three saves, so the preferences already hold the new
                    // values when the view receives the data.
                    mView.showCogs(response.getData());
                }

            }

        }));
    }

}
