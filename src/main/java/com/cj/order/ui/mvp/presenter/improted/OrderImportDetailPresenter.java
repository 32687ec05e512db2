/*
 * Fetches one imported order's detail and fills in missing parts before the view shows it.
 * getDetailData records the order number and sends the order code and the from flag. On success it
 * makes sure the receive address object exists, copies area, country, logistics and postage fields
 * from the order onto it, and may fill a missing COGS threshold from stored preferences. On
 * failure it toasts the server's message, if there is one, and switches the view to its error
 * state.
 */
package com.cj.order.ui.mvp.presenter.improted;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.ui.mvp.contract.improted.OrderImportDetailContract;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderImportDetailPresenter extends BaseOrderPresenter<OrderImportDetailContract.View> implements OrderImportDetailContract.Presenter {
    /**
     * Last order number requested, replaced only when a different number comes in.
     */
    private String orderNo;
    private static final int KEY_UPDATE_INVALID = 214;//作废
    private static final int KEY_UPDATE_SKU = 183;//添加SKU
    private static final int KEY_UPDATE_ALL = 953;//全部更新

    @Override
    public void getDetailData(String orderNo, int index, int from) {
        mView.showLoading();
        if (!TextUtils.equals(this.orderNo, orderNo)) {
            // 新的请求
            this.orderNo = orderNo;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderNo);
        params.put("from", from);
        addSubscribe(getModel().getOrderDetail(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDetailResponse>(mView) {
                    @Override
                    public void onNext(OrderDetailResponse result) {
                        super.onNext(result);
                        // The view may have been detached while the request ran; returning here
                        // avoids calling into a null view.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (result.bResponseSuccess() && result.getData() != null) {
                            OrderDetailResponse.DataBean dataBean = result.getData();
                            // When the order has no address, an empty one is created and marked
                            // through setIsGetEmpty("1"), so the copies below always have an
                            // object to write into.
                            if (dataBean.getReceiveAddress() == null) {
                                dataBean.setReceiveAddress(new OrderDetailResponse.DataBean.AddressInfo());
                                dataBean.getReceiveAddress().setIsGetEmpty("1");
                            }
                            // Order-level area name, start country code, area id and logistics
                            // name are copied onto the address object, which the view then
                            // receives as part of the data.
                            dataBean.getReceiveAddress().setAreaEnName(dataBean.getAreaEnName());
                            dataBean.getReceiveAddress().setAreaCountryCode(dataBean.getStartCountryCode());
                            dataBean.getReceiveAddress().setOrderAreaId(dataBean.getOrderAreaId());
                            dataBean.getReceiveAddress().setLogisticsName(dataBean.getLogisticsName());
                            // Postage is copied only when present, so a null never replaces a
                            // postage the address already holds.
                            if (dataBean.getPostage() != null) {
                                dataBean.getReceiveAddress().setPostage(dataBean.getPostage());
                            }
                            // The stored threshold is used only when the order has a COGS block
                            // without its own threshold and the stored value is positive. For
                            // example, a stored 0 leaves the threshold null.
                            if (dataBean.getOrderCogsVo() != null && dataBean.getOrderCogsVo().getCogsThreshold() == null && SPHelper.getSpHelper().getShowOrderCogsHold() > 0) {
                                dataBean.getOrderCogsVo().setCogsThreshold(SPHelper.getSpHelper().getShowOrderCogsHold());
                            }
                            mView.showDetail(result.getData());
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                ToastHelper.normal(result.getMessage());
                            }
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        mView.showError();
                    }
                }));

    }
}
