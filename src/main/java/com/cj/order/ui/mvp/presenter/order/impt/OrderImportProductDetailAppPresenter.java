/*
 * Drives the screen that shows an imported order's detail and edits its products, turning view
 * actions into model requests and feeding the results back to the view. getDetailData fetches the
 * order and reshapes it before handing the view the order and then its product list: it fills in
 * the receive address, copies the cogs settings onto each product, and appends packet items.
 * checkSku and updateSku form a chain: a sku is checked first, and only a passing check sends the
 * modify request, with loading kept on across both. Each request shows loading first and hides it
 * once a response or error arrives, and every subscription is registered through addSubscribe.
 */
package com.cj.order.ui.mvp.presenter.order.impt;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderModifySkuResponse;
import com.cj.order.dataCore.pojo.PodDetailResponse;
import com.cj.order.dataCore.request.OrderModifySkuRequest;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportProductDetailContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderImportProductDetailAppPresenter extends BaseOrderPresenter<OrderImportProductDetailContract.View>
        implements OrderImportProductDetailContract.Presenter {


    /**
     * Sends the order code and the from type as the query. On success it edits the returned bean
     * in place, then calls showDetail before showDetailProductList, so the view has the order
     * before its rows.
     */
    @Override
    public void getDetailData(String orderCode, int fromType) {
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("from", fromType);
        addSubscribe(getModel().getOrderDetail(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDetailResponse>(mView) {
                    @Override
                    public void onNext(OrderDetailResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null) {
                            OrderDetailResponse.DataBean bean = response.getData();
                            // A missing receive address is replaced with an empty one, so the
                            // setters below always have a target and the view never gets a null
                            // address after a successful load.
                            if (bean.getReceiveAddress() == null)
                                bean.setReceiveAddress(new OrderDetailResponse.DataBean.AddressInfo());
                            // Order-level values are copied onto the address object: area name,
                            // the start country code as the area country code, area id and
                            // logistics name.
                            bean.getReceiveAddress().setAreaEnName(bean.getAreaEnName());
                            bean.getReceiveAddress().setAreaCountryCode(bean.getStartCountryCode());
                            bean.getReceiveAddress().setOrderAreaId(bean.getOrderAreaId());
                            bean.getReceiveAddress().setLogisticsName(bean.getLogisticsName());

                            // The first logistics entry whose name equals the order's logistics
                            // name supplies the logistics id and start country. If nothing
                            // matches, those fields keep whatever they came with. TextUtils.equals
                            // counts two nulls as equal, so an order with no logistics name
                            // matches the first entry that also has none.
                            List<OrderDetailResponse.DataBean.LogisticsInfo> logisticsInfos = bean.getLogisticsInfoList();
                            for (OrderDetailResponse.DataBean.LogisticsInfo info : logisticsInfos
                            ) {
                                if (TextUtils.equals(info.getLogisticsName(), bean.getLogisticsName())) {
                                    bean.getReceiveAddress().setLogisticeId(info.getId());
                                    bean.getReceiveAddress().setStartCountry(info.getStartCountry());
                                    break;
                                }
                            }

                            List<OrderDetailResponse.DataBean.ProductInfo> list = bean.getProductList();
                            // Cogs values are pushed down only when the order has a cogs object
                            // and at least one product.
                            if (bean.getOrderCogsVo() != null && !CommonUtils.listIsEmpty(list)) {
                                // This is the threshold fallback. If the server sent no threshold
                                // and the stored value is above 0, the stored value is used. With
                                // a stored 0 the threshold stays null.
                                if (bean.getOrderCogsVo().getCogsThreshold() == null && SPHelper.getSpHelper().getShowOrderCogsHold()>0d)
                                    bean.getOrderCogsVo().setCogsThreshold( SPHelper.getSpHelper().getShowOrderCogsHold());
                                for (OrderDetailResponse.DataBean.ProductInfo info : list
                                ) {
                                    // Null products, and products without their own cogs object,
                                    // are skipped.
                                    if (info == null || info.getProductCogs() == null) continue;
                                    // Every product that has a cogs object gets the order's
                                    // isCountCogs flag and threshold, so each row can be judged
                                    // against the same order-wide setting.
                                    info.getProductCogs().setIsCountCogs(bean.getOrderCogsVo().getIsCountCogs());
                                    info.getProductCogs().setCogsThreshold(bean.getOrderCogsVo().getCogsThreshold());
                                }
                            }

                            // Packet products are appended to the product list as wrapper items
                            for (OrderDetailResponse.DataBean.ProductInfo info : bean.getPacketProductList()
                            ) {
                                // Each packet product is wrapped in a fresh ProductInfo whose only
                                // set field is item_order_packet, and it is appended after the
                                // regular products. For example, 2 products and 1 packet give 3
                                // rows, with the packet last.
                                OrderDetailResponse.DataBean.ProductInfo i = new OrderDetailResponse.DataBean.ProductInfo();
                                i.setItem_order_packet(info);
                                // When the product list is null or empty, a new list is started,
                                // so packet rows can still be shown for an order with no regular
                                // products.
                                if (list == null || list.size() <= 0) {
                                    list = new ArrayList<>();
                                }
                                list.add(i);
                            }
                            mView.showDetail(bean);
                            mView.showDetailProductList(list);

                        } else {
                            // On failure the server message is shown only if there is one; there
                            // is no generic fallback text here.
                            if (!TextUtils.isEmpty(response.getMessage()))
                                ToastHelper.normal(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the spinner is cleared
                        // so the screen is not left blocked.
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));

    }

    /**
     * A null request does nothing, not even show loading. On success the view gets the sku of the
     * request's first product and the row position, so the request's product list must have at
     * least one entry.
     */
    @Override
    public void updateSku(OrderModifySkuRequest request, int position) {
        if (request != null) {
            mView.showLoading();
            addSubscribe(getModel().modifyOrderSku(request)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<OrderModifySkuResponse>(mView) {
                        @Override
                        public void onNext(OrderModifySkuResponse response) {
                            super.onNext(response);
                            mView.hideLoading();
                            if (response.bResponseSuccess()) {
                                mView.showSuccModifySku(request.getProductList().get(0).getSku(), position);
                            } else {
                                // Error text is picked in order: the first data entry's msg, then
                                // the response message, then the generic request-failed string.
                                if (!CommonUtils.listIsEmpty(response.getDataList()) && response.getDataList().get(0) != null &&
                                        !TextUtils.isEmpty(response.getDataList().get(0).getMsg())) {
                                    toastErrorMsg(response.getDataList().get(0).getMsg());
                                } else {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        toastErrorMsg(response.getMessage());
                                    } else {
                                        toastErrorMsg(R.string.toast_request_failed);
                                    }
                                }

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

    /**
     * Only the sku goes into the check; the modify request is held until the check passes. A null
     * request skips both calls.
     */
    @Override
    public void checkSku(OrderModifySkuRequest request, int position, String sku) {
        if (request != null) {
            mView.showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("sku", sku);
            addSubscribe(getModel().checkSku(map)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<OrderModifySkuResponse>(mView) {
                        @Override
                        public void onNext(OrderModifySkuResponse response) {
                            super.onNext(response);
                            // Loading is not hidden on success, because updateSku shows it again
                            // and hides it when the modify response or error arrives. The spinner
                            // therefore stays up across both requests.
                            if (response.bResponseSuccess()) {
                                updateSku(request, position);
                            } else {
                                // A failed check hides loading itself and reports an error using
                                // the same message priority as updateSku.
                                mView.hideLoading();
                                if (!CommonUtils.listIsEmpty(response.getDataList()) && response.getDataList().get(0) != null &&
                                        !TextUtils.isEmpty(response.getDataList().get(0).getMsg())) {
                                    toastErrorMsg(response.getDataList().get(0).getMsg());
                                } else {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        toastErrorMsg(response.getMessage());
                                    } else {
                                        toastErrorMsg(R.string.toast_request_failed);
                                    }
                                }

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

    /**
     * The row position is echoed back to the view on success, so the view knows which row to drop.
     * A failure is silent unless the server sends a message.
     */
    @Override
    public void deleteInvalidProduct(String productCode, int position) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>(1);
        map.put("productCode", productCode);
        addSubscribe(getModel().deleteInvalidProductCart(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showSuccDeleteInvalidProduct(position);
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            }
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Sends the id and passes the inner pod list to the view only when both nested data levels are
     * present. A successful but empty response still hides loading, yet shows nothing.
     */
    @Override
    public void getPodDetail(String id) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>(1);
        map.put("id", id);
        addSubscribe(getModel().getPodDetail(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PodDetailResponse>(mView) {
                    @Override
                    public void onNext(PodDetailResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            if (response.getData() != null && response.getData().getData() != null)
                                mView.showPodDetail(response.getData().getData().getPodList());
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());

                            } else {
                                // The generic request-failed string is used when the server gives
                                // no message.
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }


    /**
     * Returns false for null; otherwise it checks the runtime class. For example, an int[] gives
     * true and an ArrayList gives false.
     */
    public boolean isArray(Object object) {
        if (object == null) {
            return false;
        }
        return object.getClass().isArray();
    }
}
