/*
 * Drives the dropshipping payment screen: an inventory check before payment, clearing orders that
 * are out of stock, removing low-stock packs, and deducting the shipment price. Every method shows
 * loading, sends one model request through the shared scheduler helper, and hides loading in both
 * onNext and onError. getData routes the check result to one of four views. The other methods
 * report success or failure and let the view reload or move on.
 */
package com.cj.order.ui.mvp.presenter.order.dropshiping;

import android.text.TextUtils;

import com.cj.order.R;
import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderDropshippingPayCheckResponse;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.dataCore.request.OrderDropshippingPayRemovePackRequest;
import com.cj.order.ui.mvp.contract.order.dropshipping.OrderDropshippingPayContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.app.CommonModule;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class OrderDropshippingPayAppPresenter extends BaseOrderPresenter<OrderDropshippingPayContract.View> implements OrderDropshippingPayContract.Presenter {

    @Override
    public void getData(double price, String shipOrderNumber) {
        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("money", price);
        params.put("shipOrderId", shipOrderNumber);
        params.put("type", "1");

        addSubscribe(getModel().cjOrderInventoryCheck(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDropshippingPayCheckResponse>(mView, true) {
                    @Override
                    public void onNext(OrderDropshippingPayCheckResponse response) {
                        super.onNext(response);
                        // A usable result needs a non-null response and result bean, a success
                        // flag, and no 500 flag. Branch order matters: error info first, then
                        // success info with non-empty stockout ids, then non-empty low-stock
                        // packs, and showData otherwise. For example, a result with both stockout
                        // ids and low-stock packs shows only the delete prompt.
                        if (response != null && response.getResultBean() != null && response.bResponseSuccess() && !response.isRESULT_500()) {
                            if (response.getResultBean().getErrorLogInfo() != null) {
                                mView.showErrorInfo(response.getResultBean());
                            } else if (response.getResultBean().getSuccessLogInfo() != null && response.getResultBean().getStockoutOrderId() != null &&
                                    response.getResultBean().getStockoutOrderId().size() > 0) {
                                // 删除无库存订单，无需进行库存包判断
                                mView.showDeleteTopInfo(response.getResultBean());
                            } else if (response.getResultBean().getLowStocksPackList() != null && response.getResultBean().getLowStocksPackList().size() > 0) {
                                // 库存包不足
                                mView.showPackageInfo(response.getResultBean());
                            } else {
                                mView.showData(response.getResultBean());
                            }
                        } else {
                            // A 500 flag gets its own view. Otherwise the server message is
                            // toasted, or a formatted fallback that includes the status code, and
                            // then getDataFailed is called. A null response shows nothing beyond
                            // hiding loading.
                            if (response != null && response.isRESULT_500()) {
                                mView.showCode500Failed();
                            } else if (response != null) {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                } else {
                                    toastErrorMsg(CommonModule.getCommonApplication().getString(R.string.suggestion_order_dropshipping_pay_activity_load_failed, "" + response.getStatusCode()));
                                }
                                mView.getDataFailed();
                            }
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void cleanOrder(String shipId, String ids) {
        mView.showLoading();

        // All order ids go in a single string value under "ids".
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("shipId", shipId);

        addSubscribe(getModel().dropshippingCleanOrder(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                    @Override
                    public void onNext(BaseResultResponse baseResultResponse) {
                        super.onNext(baseResultResponse);
                        mView.hideLoading();
                        // Only the string "true" triggers a reload of the screen. Any other value
                        // shows the clear-failed state.
                        if ("true".equals(baseResultResponse.getResult())) {
                            mView.reload();
                        } else {
                            mView.showClearOrderFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));

    }

    @Override
    public void removePack(List<OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean> selectedList) {
        // Only the order id and product id of each selected pack are sent. An empty selection
        // still sends the request, with an empty list.
        List<OrderDropshippingPayRemovePackRequest> selectPacks = new ArrayList<>();

        for (OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean item : selectedList) {
            OrderDropshippingPayRemovePackRequest thisPack = new OrderDropshippingPayRemovePackRequest();
            thisPack.setCjOrderId(item.getCjOrderId());
            thisPack.setCjProductId(item.getCjProductId());
            selectPacks.add(thisPack);
        }

        mView.showLoading();
        addSubscribe(getModel().dropshippingRemovePack(selectPacks)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse stringBaseResultResponse) {
                        super.onNext(stringBaseResultResponse);
                        mView.hideLoading();

                        if (stringBaseResultResponse.bResponseSuccess()) {
                            mView.showRemoveSucceed();
                        } else {
                            mView.showRemovePackFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void deduct(String shipOrderId, double shipOrderPrice) {
        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("shipOrderId", shipOrderId);
        // A fixed value is sent with every deduct request.
        params.put("siyoucangku", "init");
        params.put("money", shipOrderPrice);

        addSubscribe(getModel().orderOutGoodsInfoOpt(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                    @Override
                    public void onNext(BaseResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Both outcomes use toastErrorMsg. On success, the shipment id and price
                        // are passed back to the view.
                        if ("true".equals(response.getResult())) {
                            toastErrorMsg("Deduct success");
                            mView.showDeductSucceed(shipOrderId, shipOrderPrice);
                        } else {
                            toastErrorMsg("Deduct error");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));

    }
}
