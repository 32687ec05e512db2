/*
 * Loads an order's detail by order code, normalises it, and pushes parts of it to the view
 * according to an update flag. Normalising fills the receive address from top-level fields and the
 * matching logistics entry, copies cost settings onto each product, and appends packet products to
 * the product list. SKU edits run checkSku, then updateSku, then a full reload. Deleting an
 * invalid product reloads with the invalid flag. Later reloads reuse the orderNo stored by
 * getDetailData, so a detail load must run before updateSku or deleteInvalidProduct.
 */
package com.cj.order.ui.mvp.presenter.cart;

import android.text.TextUtils;

import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderModifySkuResponse;
import com.cj.order.dataCore.request.OrderModifySkuRequest;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class CartOrderDetailPresenter extends OrderCartContract.AbsCartOrderDetaulPresenter {

    /**
     * The update flags only need to differ from one another, since getDetailData compares them for
     * equality. This one pushes both the detail and the product list.
     */
    private static final int KEY_UPDATE_ALL = 953;

    /**
     * Pushes only the detail, without the product list.
     */
    private static final int KEY_UPDATE_ADDRESS = 378;

    /**
     * Used after deleting an invalid product; pushes only the detail.
     */
    private static final int KEY_UPDATE_INVALID = 214;

    /**
     * Pushes the detail plus the product list together with the position passed in.
     */
    private static final int KEY_UPDATE_SKU = 183;

    /**
     * Order code of the latest detail request; the reloads after SKU changes and deletes use it.
     */
    private String orderNo;


    @Override
    public void getDetailData(String orderNo) {
        // -1 here stands for no particular item.
        getDetailData(orderNo, KEY_UPDATE_ALL, -1);
    }

    public void getDetailByAddress(String orderNo) {
        getDetailData(orderNo, KEY_UPDATE_ADDRESS, -1);
    }

    /**
     * position is read only by the SKU flag branch; every other flag ignores it.
     */
    public void getDetailData(String orderNo, int flag, int position) {
        mView.showLoading();
        // Stores the code so that follow-up reloads target the same order.
        if (!TextUtils.equals(this.orderNo, orderNo)) {
            this.orderNo = orderNo;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderNo);
        params.put("from", "4");
        Disposable subscribeWith = getModel().getOrderDetail(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDetailResponse>(mView) {

                    @Override
                    public void onNext(OrderDetailResponse response) {
                        super.onNext(response);
                        // The view may have detached while the request was running.
                        if (mView == null) return;
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            if (response.getData() != null) {
                                OrderDetailResponse.DataBean detail = response.getData();

                                // Makes sure an address object exists before top-level fields are
                                // copied onto it.
                                if (response.getData().getReceiveAddress() == null) {
                                    response.getData().setReceiveAddress(new OrderDetailResponse.DataBean.AddressInfo());
                                }
                                response.getData().getReceiveAddress().setAreaEnName(detail.getAreaEnName());
                                response.getData().getReceiveAddress().setAreaCountryCode(detail.getStartCountryCode());
                                response.getData().getReceiveAddress().setOrderAreaId(detail.getOrderAreaId());
                                response.getData().getReceiveAddress().setLogisticsName(detail.getLogisticsName());

                                // The first logistics entry whose name equals the order's
                                // logistics name supplies the id and start country; if none
                                // matches, both stay unset.
                                for (OrderDetailResponse.DataBean.LogisticsInfo logisticsInfo : detail.getLogisticsInfoList()) {
                                    if (TextUtils.equals(logisticsInfo.getLogisticsName(), detail.getLogisticsName())) {
                                        response.getData().getReceiveAddress().setLogisticeId(logisticsInfo.getId());
                                        response.getData().getReceiveAddress().setStartCountry(logisticsInfo.getStartCountry());
                                        break;
                                    }
                                }


                                List<OrderDetailResponse.DataBean.ProductInfo> list = detail.getProductList();
                                // Cost settings are copied only when the order-level cost object
                                // exists and the product list is not empty.
                                if (detail.getOrderCogsVo() != null && !CommonUtils.listIsEmpty(list)) {
                                    // A stored preference fills the threshold only when the server
                                    // sent none and the stored value is above 0.
                                    if (detail.getOrderCogsVo().getCogsThreshold() == null && SPHelper.getSpHelper().getShowOrderCogsHold() > 0) {
                                        detail.getOrderCogsVo().setCogsThreshold(SPHelper.getSpHelper().getShowOrderCogsHold());
                                    }
                                    // Each product's cost object takes the order-level count flag
                                    // and threshold; null products and products without a cost
                                    // object are skipped.
                                    for (OrderDetailResponse.DataBean.ProductInfo productInfo : list) {
                                        if (productInfo != null && productInfo.getProductCogs() != null) {
                                            productInfo.getProductCogs().setIsCountCogs(detail.getOrderCogsVo().getIsCountCogs());
                                            productInfo.getProductCogs().setCogsThreshold(detail.getOrderCogsVo().getCogsThreshold());
                                        }
                                    }
                                }
                                // Packet products go after the regular ones and each one refers to
                                // itself. A non-empty product list is the detail's own list, so it
                                // grows too: 2 products and 1 packet give 3 items in both.
                                for (OrderDetailResponse.DataBean.ProductInfo itemOrderPacket : detail.getPacketProductList()) {

                                    itemOrderPacket.setItem_order_packet(itemOrderPacket);
                                    if (list == null || list.size() <= 0) {
                                        list = new ArrayList<>();
                                    }
                                    list.add(itemOrderPacket);

                                }

                                // An unknown flag pushes nothing, though loading has already been
                                // hidden.
                                if (flag == KEY_UPDATE_ALL) {
                                    mView.showDetailData(detail);
                                    mView.showDetailProductList(list);
                                } else if (flag == KEY_UPDATE_INVALID) {
                                    mView.showDetailData(detail);
                                } else if (flag == KEY_UPDATE_SKU) {
                                    mView.showDetailData(detail);
                                    mView.showUpdateItemBySku(list, position);
                                } else if (flag == KEY_UPDATE_ADDRESS) {
                                    mView.showDetailData(detail);
                                }

                            } else {
                                // A successful response with no data only toasts its message, if
                                // there is one.
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    ToastHelper.normal(response.getMessage());
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Loading is hidden on error too, so the view is never left waiting.
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
        addSubscribe(subscribeWith);
    }


    /**
     * Joins the street lines, city, zip code and province, each followed by ", " only when
     * non-empty, ends with the country, and appends the tax id when present. Street "1 Main St",
     * empty second line, city "Paris", zip "75001", empty province and country "France" give "1
     * Main St, Paris, 75001, France"; a null address gives "".
     */
    public String doAddress(OrderDetailResponse.DataBean.AddressInfo addressInfo) {
        String str = "";
        if (addressInfo != null) {
            StringBuilder stringBuilder = new StringBuilder(addressInfo.getShippingAddress())
                    .append(TextUtils.isEmpty(addressInfo.getShippingAddress()) ? "" : ", ")
                    .append(addressInfo.getShippingAddress2())
                    .append(TextUtils.isEmpty(addressInfo.getShippingAddress2()) ? "" : ", ")
                    .append(addressInfo.getCity())
                    .append(TextUtils.isEmpty(addressInfo.getCity()) ? "" : ", ")
                    .append(addressInfo.getZipCode())
                    .append(TextUtils.isEmpty(addressInfo.getZipCode()) ? "" : ", ")
                    .append(addressInfo.getProvince())
                    .append(TextUtils.isEmpty(addressInfo.getProvince()) ? "" : ", ")
                    .append(addressInfo.getCountry());
            if (!TextUtils.isEmpty(addressInfo.getTaxid())) {
                stringBuilder.append(", ")
                        .append(addressInfo.getTaxid());
            }
            str = stringBuilder.toString();
        }
        return str;
    }


    /**
     * Reloads the whole detail whether the change succeeds or fails, so the list always shows the
     * server's state. That reload shows and hides loading itself, and a null request does nothing.
     */
    public void updateSku(OrderModifySkuRequest request, int position) {
        if (request != null) {
            mView.showLoading();
            Disposable subscribeWith = getModel().modifyOrderSku(request)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<OrderModifySkuResponse>(mView) {
                        @Override
                        public void onNext(OrderModifySkuResponse response) {
                            super.onNext(response);
                            if (response.bResponseSuccess()) {
                                getDetailData(orderNo, KEY_UPDATE_ALL, position);
                            } else {
                                getDetailData(orderNo, KEY_UPDATE_ALL, position);

                                // Error text priority is the first data entry's message, then the
                                // response message, then a generic string.
                                if (!CommonUtils.listIsEmpty(response.getDataList()) && response.getDataList().get(0) != null &&
                                        !TextUtils.isEmpty(response.getDataList().get(0).getMsg())) {
                                    toastErrorMsg(response.getDataList().get(0).getMsg());
                                } else if (!TextUtils.isEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                } else {
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A request error only hides loading and does not reload.
                            super.onError(e);
                            mView.hideLoading();
                        }
                    });
            addSubscribe(subscribeWith);
        }
    }

    /**
     * Validates the sku on its own first and only calls updateSku once the check succeeds. Loading
     * stays shown across the chain, because updateSku shows it again before its own request.
     */
    public void checkSku(OrderModifySkuRequest request, int position, String sku) {
        if (request != null) {
            mView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("sku", sku);
            Disposable subscribeWith = getModel().checkSku(params)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<OrderModifySkuResponse>(mView) {

                        @Override
                        public void onNext(OrderModifySkuResponse response) {
                            super.onNext(response);
                            if (response.bResponseSuccess()) {
                                updateSku(request, position);
                            } else {
                                // On a failed check the chain stops here, so loading must be
                                // hidden before the error is shown.
                                mView.hideLoading();

                                if (!CommonUtils.listIsEmpty(response.getDataList()) && response.getDataList().get(0) != null &&
                                        !TextUtils.isEmpty(response.getDataList().get(0).getMsg())) {
                                    toastErrorMsg(response.getDataList().get(0).getMsg());
                                } else if (!TextUtils.isEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                } else {
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.hideLoading();
                        }
                    });
            addSubscribe(subscribeWith);
        }
    }

    /**
     * On success tells the view which position was removed, then reloads with the invalid flag,
     * which refreshes only the detail and leaves the list to the view. On failure only a non-empty
     * message is shown.
     */
    public void deleteInvalidProduct(String productCode, int position) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("productCode", productCode);
        Disposable subscribeWith = getModel().deleteInvalidProductCart(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showSuccDeleteInvalidProduct(position);
                            getDetailData(orderNo, KEY_UPDATE_INVALID, position);
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                });
        addSubscribe(subscribeWith);
    }
}
