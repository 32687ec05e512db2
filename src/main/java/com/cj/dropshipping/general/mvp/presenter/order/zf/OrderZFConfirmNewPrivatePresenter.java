/*
 * Drives the confirm screen for a private order. It loads the confirm data either from a cart
 * selection or by rechecking an existing order, fetches logistics costs, checks products, places
 * the order and removes products from the cart or from the order. Each request registers its
 * subscription with addSubscribe. When a response arrives, the request hides the loading
 * indicator, unless the view has gone, and then sends the result to a view callback or shows the
 * server message as a toast. The orderCode field, set through setOrderCode, decides where
 * batchCancelProducts removes products from, so it must be set first when an existing order is
 * being edited.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.request.ZFCreateOrderPrivateRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFGetConfirmInfoRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFPrivateGetLogisticsRequest;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFConfirmNewPrivateContract;
import com.cj.order.dataCore.pojo.OrderZFCheckRequest;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostResponse;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailRecheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderZFConfirmNewPrivatePresenter extends BaseAppPresenter<OrderZFConfirmNewPrivateContract.View>  implements OrderZFConfirmNewPrivateContract.Presenter {

    /**
     * An empty or null value makes batchCancelProducts remove products from the cart. A non-empty
     * value sends removal to removeOrderInvalidProductV2, which also sends this value as
     * "orderId".
     */
    private String orderCode;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Reloads one existing order for confirmation. The orderCode argument is used only for this
     * request and does not update the orderCode field, so cancel calls still need setOrderCode.
     */
    public void getRecheckOrderInfo(String orderCode) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        addSubscribe(getModel().getRecheckOrderInfoV2(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFConfirmDetailRecheckResponse>(mView) {
                    @Override
                    public void onNext(ZFConfirmDetailRecheckResponse response) {
                        super.onNext(response);
                        // The view may have been detached before the response arrives, so every
                        // handler returns early instead of dereferencing a null view.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (!response.bResponseSuccess() || response.getData() == null) {
                            // On failure, status 1500 also sends the user back. Any server message
                            // is still shown as a toast after that.
                            if (response.getStatusCode() == 1500) {
                                mView.showGoBack();
                            }
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
                            }
                        } else {
                            // Wrap the single rechecked order so it can be shown like a regular confirm result
                            ZFConfirmDetailResponse.DataDTO data = new ZFConfirmDetailResponse.DataDTO();
                            // Tax information is shown only when the extend-info object exists and
                            // has a non-empty tax id. Otherwise showCheckInfo is not called at
                            // all.
                            if (response.getData().getRecheckDirectOrderExtendInfoVO() !=null && !TextUtils.isEmpty(response.getData().getRecheckDirectOrderExtendInfoVO().getTaxId())) {
                                mView.showCheckInfo(response.getData().getRecheckDirectOrderExtendInfoVO());
                            }
                            // The recheck data is itself an OrdersDTO, so it becomes the single
                            // entry of the orders list. showConfirmData can then treat it the same
                            // way as a result with several orders.
                            List<ZFConfirmDetailResponse.DataDTO.OrdersDTO> orders = new ArrayList<>();
                            orders.add(response.getData());
                            // Only the total product price and the orders are filled in. Every
                            // other field of the wrapper DataDTO keeps its default value.
                            data.setTotalProductPrice(response.getData().getTotalProductPrice());
                            data.setOrders(orders);
                            mView.showConfirmData(data);
                            mView.showMineStoreListView(response.getData().getStorehouseInfoList());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Loads the confirm data for products coming from the cart, described by the request.
     */
    public void getCreateConfirmProductV2(ZFGetConfirmInfoRequest request) {
        mView.showLoading();
        addSubscribe(getModel().getCreateConfirmProductV2(request).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFConfirmDetailResponse>(mView) {
                    @Override
                    public void onNext(ZFConfirmDetailResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (!response.bResponseSuccess() || response.getData() == null) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
                            }
                        } else {
                            mView.showConfirmData(response.getData());
                            // The storehouse list is taken from the first order only. When the
                            // orders list is empty, showMineStoreListView is skipped.
                            if (!CommonUtils.listIsEmpty(response.getData().getOrders())) {
                                mView.showMineStoreListView(response.getData().getOrders().get(0).getStorehouseInfoList());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Places the order through createSyOrderV2. A failed response may still carry data, and the
     * checks below use that data to pick how to report the failure.
     */
    public void createZfOrderV3(ZFCreateOrderPrivateRequest request) {
        mView.showLoading();
        addSubscribe(getModel().createSyOrderV2(request).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFCartAddressCheckResponse>(mView) {
                    @Override
                    public void onNext(ZFCartAddressCheckResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (!response.bResponseSuccess() || response.getData() == null) {
                            // If the failure includes a product check with at least one product,
                            // the check result is shown with checkWarehouse set to false. The
                            // risk, 7019 and reload branches are not reached in that case.
                            if (response.getData() != null && response.getData().getCheckPlaceOrderInfo() != null && !CommonUtils.listIsEmpty(response.getData().getCheckPlaceOrderInfo().getProductInfoVOList())) {
                                mView.showCheckResult(response.getData().getCheckPlaceOrderInfo(), false);
                            } else {
                                if (response.getData() != null && !CommonUtils.listIsEmpty(response.getData().getRiskInterceptOrderList())
                                        && response.getStatusCode() == 7018) {
                                    mView.showRiskOrders(response.getData().getRiskInterceptOrderList());
                                } else if (response.getStatusCode() == 7019) {
                                    // Status 7019 hands the server message to showGoList instead
                                    // of showing it as a toast.
                                    mView.showGoList(response.getMessage());
                                } else {
                                    mView.reload();
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastHelper.normal(response.getMessage());
                                    }
                                }
                            }
                        } else {
                            mView.showResult(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Checks the selected products before the order is placed. This method does not show the
     * loading indicator itself, yet it hides it on every response. The checkWarehouse flag is
     * passed unchanged to showCheckResult.
     */
    public void checkPlaceOrderProductInfo(OrderZFCheckRequest request, boolean checkWarehouse) {
        addSubscribe(getModel().checkPlaceOrderProductInfoV2(request).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFCartProductCheckResponse>(mView) {
                    @Override
                    public void onNext(ZFCartProductCheckResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // Only the success flag is tested here, and the data goes to the view as
                        // it was returned.
                        if (response.bResponseSuccess()) {
                            mView.showCheckResult(response.getData(), checkWarehouse);
                        } else {
                            // Status 7013 sends the user back, and any other failure reloads the
                            // screen. In both cases a non-empty message is then shown as a toast.
                            if (response.getStatusCode() == 7013) {
                                mView.showGoBack();
                            } else {
                                mView.reload();
                            }
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Requests the private order's cost information through getPrivateOrderCostInfoV2 and passes
     * the data to showLogisticData.
     */
    public void getLogisticListV2(ZFPrivateGetLogisticsRequest request) {
        mView.showLoading();
        addSubscribe(getModel().getPrivateOrderCostInfoV2(request).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFPrivateCostResponse>(mView) {
                    @Override
                    public void onNext(OrderZFPrivateCostResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (!response.bResponseSuccess() || response.getData() == null) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
                            }
                        } else {
                            mView.showLogisticData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }


    public void batchCancelProducts(List<String> ids) {
        // With an existing order, the products are removed from that order instead of the cart
        if (!TextUtils.isEmpty(orderCode)) {
            removeOrderInvalidProductV2(ids);
            return;
        }
        // Cart removal sends a fixed cartType of 2 with the ids as cancelIds. Success reloads the
        // screen, and failure only hides the loading indicator, with no message.
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cartType", 2);
        params.put("cancelIds", ids);
        addSubscribe(getModel().batchCancelSelected(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.reload();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Removes products from the order named by the orderCode field. The field is sent as "orderId"
     * and the ids as "variantIds", so setOrderCode must be called first even when this method is
     * called directly.
     */
    public void removeOrderInvalidProductV2(List<String> ids) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderCode);
        params.put("variantIds", ids);
        addSubscribe(getModel().removeOrderInvalidProductV2(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // Only a successful response reloads the screen, and a failure shows
                        // nothing.
                        if (response.bResponseSuccess()) {
                            mView.reload();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }
}
