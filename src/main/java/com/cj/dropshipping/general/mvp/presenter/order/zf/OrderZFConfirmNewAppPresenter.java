/*
 * Drives a checkout confirmation screen: most methods show the view's loading state, send one
 * request through getModel(), and in the observer hide loading and push the result or a toast back
 * to the view. Confirmation data comes from getCreateConfirmProductV2 for a new checkout, or from
 * getRecheckOrderInfo for an existing order looked up by its code. Both paths fill in a default
 * warehouse list and a selected warehouse position for items before calling showConfirmData. The
 * stored orderCode is the only shared state; when it is set, batchCancelProducts removes items
 * from that order instead of cancelling cart items. Every callback checks that the view is still
 * attached before touching it.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.request.ZFCheckAddressRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFCreateOrderRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFGetConfirmInfoRequest;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFConfirmNewContract;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailRecheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;
import com.cj.order.dataCore.pojo.ZFConfirmTemplateRecheckResponse;
import com.google.gson.Gson;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * zf新的结算页面
 *
 */
public class OrderZFConfirmNewAppPresenter extends BaseAppPresenter<OrderZFConfirmNewContract.View> implements OrderZFConfirmNewContract.Presenter {

    /**
     * 加单id
     */
    private String orderCode;

    /**
     * Once a non-empty code is set here, batchCancelProducts sends removals to
     * removeOrderInvalidProductV2 for this order instead of to the cart cancel endpoint.
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * 重新获取收货地址
     */
    @Override
    public void getAddress() {
        // The public entry point always shows the loading state; _getAddress(false) gives a silent
        // refresh.
        _getAddress(true);
    }

    /**
     * showLoading decides both whether loading is shown now and whether this call may hide it
     * later, so a silent refresh never hides a loading state that another request started.
     */
    public void _getAddress(boolean showLoading) {
        if (showLoading) {
            mView.showLoading();
        }
        // The subscription is handed to addSubscribe from the base presenter, and the scheduler
        // transformer from RxUtils is applied before the observer is attached.
        addSubscribe(getModel().getUseraddress()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFUserAddressResponse>(mView) {
                    @Override
                    public void onNext(OrderZFUserAddressResponse response) {
                        // The response can arrive after the view has been detached; returning here
                        // keeps the callback from calling a null view.
                        if (mView == null) {
                            return;
                        }
                        // On success the address list goes to the view as is, and this method does
                        // not call hideLoading. On a failed response, loading is hidden only if
                        // this call showed it.
                        if (response.bResponseSuccess()) {
                            List<OrderZFUserAddressResponse.ResultBean> data = response.getData();
                            mView.showAddress(data);
                        } else if (showLoading) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs before the null check, so the base observer still
                        // handles the error even when the view is gone.
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        if (showLoading) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * 获取加单订单信息
     *
     * @param orderId 加单Id
     */
    public void getRecheckOrderInfo(String orderId) {
        // Loading is shown unconditionally here and hidden in both onNext and onError, so each
        // path of the request ends it.
        mView.showLoading();
        HashMap<String, Object> params = new HashMap();
        // The backend expects the key orderCode, even though the caller passes it in as orderId.
        params.put("orderCode", orderId);
        addSubscribe(getModel().getRecheckOrderInfoV2(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFConfirmDetailRecheckResponse>(mView) {
                    @Override
                    public void onNext(ZFConfirmDetailRecheckResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        // Loading is hidden before the success check, so a failed response also
                        // clears it.
                        mView.hideLoading();
                        ZFConfirmDetailResponse.DataDTO.OrdersDTO data = response.getData();
                        if (response.bResponseSuccess() && data != null) {
                            //大货询价
                            if (data.getOrderType() == 3) {
                                // The weight query runs in parallel and reports through
                                // showBigWeight; it does not block building the confirmation data
                                // below.
                                getWholesaleOrderLogisticsEnquiryWeight();
                            }
                            // The single order from the recheck response is wrapped in a new
                            // DataDTO with a one-item order list, so the view receives the same
                            // shape as the multi-order result of getCreateConfirmProductV2.
                            ZFConfirmDetailResponse.DataDTO dataDTO = new ZFConfirmDetailResponse.DataDTO();
                            //获取上次地址
                            if (!TextUtils.isEmpty(data.getAddressId())) {
                                // The view is only told of a previous address when the order
                                // carries a non-empty address id; otherwise it keeps its current
                                // choice.
                                mView.showLastAddressId(data.getAddressId());
                            }
                            List<ZFConfirmDetailResponse.DataDTO.OrdersDTO> ordersDTOList = new ArrayList<>();
                            // The IOSS tax, handling fee and type are zeroed on the reloaded order
                            // before display, so values carried in the response are not shown for
                            // it.
                            data.setIossTaxes(0.0);
                            data.setIossTaxHandlingFee(0.0);
                            data.setIossType(0);
                            ordersDTOList.add(data);
                            // The wrapper's total and the order's product price are both set from
                            // the order's total product price, so both show the same figure.
                            dataDTO.setTotalProductPrice(data.getTotalProductPrice());
                            //刷新的时候把商品总价更新
                            data.setProductPrice(data.getTotalProductPrice());
                            dataDTO.setOrders(ordersDTOList);
                            // Only CJ products or orders using CJ logistics get warehouse
                            // handling; other orders pass to the view with their warehouse fields
                            // untouched.
                            if (data.bCJProduct() || data.isCjLogistics()) {
                                //使用默认的shipfrom
                                if (CommonUtils.listIsEmpty(data.getWarehouseList())) {
                                    // When the server sends no warehouse list, a single entry with
                                    // area id 1 and a China start country is created so there is
                                    // always a ship-from choice to select.
                                    ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO warehouseListDTO = new ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO();
                                    warehouseListDTO.setAreaId(1);
                                    warehouseListDTO.setAreaNameEn("China Warehouse");
                                    warehouseListDTO.setStartCountryCode("CN");
                                    List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO> warehouseListDTOList = new ArrayList<>();
                                    warehouseListDTOList.add(warehouseListDTO);
                                    data.setWarehouseName("China Warehouse");
                                    data.setWarehouseList(warehouseListDTOList);
                                }
                                List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO> warehouseList = data.getWarehouseList();

                                // The selection rule: with originAreaId 5 and warehouse areas [1,
                                // 5], the loop stops at index 1 and takes that entry's name. If no
                                // entry matches, or originAreaId is 0 or below, index 0 is chosen
                                // instead.
                                if (data.getOriginAreaId() > 0 && !CommonUtils.listIsEmpty(warehouseList)) {
                                    boolean bCheck = false;
                                    for (int k = 0; k < warehouseList.size(); k++) {
                                        // Null entries in the list are skipped rather than
                                        // compared, and the break keeps the first matching area.
                                        if (warehouseList.get(k) != null && warehouseList.get(k).getAreaId() == data.getOriginAreaId()) {
                                            data.setSetWarehousePosition(k);
                                            data.setWarehouseName(warehouseList.get(k).getAreaNameEn());
                                            bCheck = true;
                                            break;
                                        }
                                    }
                                    if (!bCheck) {
                                        //如果校验失败直接默认第一个
                                        if (!CommonUtils.listIsEmpty(warehouseList)) {
                                            data.setSetWarehousePosition(0);
                                            data.setWarehouseName(warehouseList.get(0).getAreaNameEn());
                                        }
                                    }
                                } else if (!CommonUtils.listIsEmpty(warehouseList)) {
                                    //没有动态的直接调第一个
                                    data.setSetWarehousePosition(0);
                                    data.setWarehouseName(warehouseList.get(0).getAreaNameEn());
                                }
                            }
                            // The view receives the wrapper built above. Warehouse defaults were
                            // written into the order object it contains.
                            mView.showConfirmData(dataDTO);
                        } else {
                            // Status code 1500 sends the view back; the server message, if any, is
                            // shown as a toast either way.
                            if (response.getStatusCode() == 1500) {
                                mView.showGoBack();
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
     * 获取结算页信息
     *
     * @param request
     */
    @Override
    public void getCreateConfirmProductV2(ZFGetConfirmInfoRequest request) {
        // Loads the confirmation data for a new checkout. The request's type is stamped onto each
        // CJ product order, and the same three warehouse passes as the recheck path run before
        // display.
        mView.showLoading();
        addSubscribe(getModel().getCreateConfirmProductV2(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFConfirmDetailResponse>(mView) {
                    @Override
                    public void onNext(ZFConfirmDetailResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // A success with null data falls through to the toast branch below. A
                        // success with an empty order list goes to the go-back branch.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            ZFConfirmDetailResponse.DataDTO data = response.getData();
                            if (!CommonUtils.listIsEmpty(data.getOrders())) {
                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO orderItem : data.getOrders()) {
                                    if (orderItem != null && orderItem.bCJProduct()) {
                                        // Only orders that are CJ products take the request's
                                        // type. For type 3 the weight query fires once for each
                                        // such order, so two CJ orders start two queries.
                                        orderItem.setOrderType(request.getType());
                                        //如果是大货询价
                                        if (request.getType() == 3) {
                                            getWholesaleOrderLogisticsEnquiryWeight();
                                        }
                                    }
                                    //加入warehouse相关
                                    if (orderItem != null && (orderItem.bCJProduct() || orderItem.isCjLogistics())) {
                                        //使用默认的shipFrom
                                        if (CommonUtils.listIsEmpty(orderItem.getWarehouseList())) {
                                            // This is the same default warehouse as the recheck
                                            // path: area id 1 with a China start country, so the
                                            // position lookup below always has an entry to select.
                                            ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO warehouseListDTO = new ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO();
                                            warehouseListDTO.setAreaId(1);
                                            warehouseListDTO.setAreaNameEn("China Warehouse");
                                            warehouseListDTO.setStartCountryCode("CN");
                                            List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO> warehouseListDTOList = new ArrayList<>();
                                            warehouseListDTOList.add(warehouseListDTO);
                                            orderItem.setWarehouseName("China Warehouse");
                                            orderItem.setWarehouseList(warehouseListDTOList);
                                        }
                                    }
                                }

                                // The second pass runs after all defaults are filled in, so every
                                // CJ order that received a default list is also matched here.
                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO orderItem : data.getOrders()) {
                                    if (orderItem != null && !TextUtils.isEmpty(orderItem.getWarehouseName()) && !CommonUtils.listIsEmpty(orderItem.getWarehouseList())) {
                                        for (int j = 0; j < orderItem.getWarehouseList().size(); j++) {
                                            //找到当前shipfrom
                                            if (orderItem.getWarehouseList().get(j) != null && orderItem.getWarehouseName().equalsIgnoreCase(orderItem.getWarehouseList().get(j).getAreaNameEn())) {
                                                orderItem.setSetWarehousePosition(j);
                                            }
                                        }
                                    }
                                    //非CJ商品默认使用物流模板的第一个区域id
                                    if (orderItem != null && !orderItem.bCJProduct() && !orderItem.isCjLogistics() && !CommonUtils.listIsEmpty(orderItem.getLogisticsTemplateInfo())) {
                                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO confirmGroupOrderVOList : orderItem.getConfirmGroupOrderVOList()) {
                                            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(confirmGroupOrderVOList.getProducts())) {
                                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productItem : confirmGroupOrderVOList.getProducts()) {
                                                    if (productItem != null) {
                                                        // The template area id is a string: "12" becomes 12,
                                                        // while a value that cannot be parsed as an int
                                                        // becomes 0 rather than throwing.
                                                        productItem.setSelectAreaId(com.cj.dropshipping.utils.CommonUtils.canParseInt(orderItem.getLogisticsTemplateInfo().get(0).getAreaId()) ? Integer.parseInt(orderItem.getLogisticsTemplateInfo().get(0).getAreaId()) : 0);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO orderItem : data.getOrders()) {
                                    //默认ship from 名字
                                    if (orderItem != null && (orderItem.bCJProduct() || orderItem.isCjLogistics()) && !CommonUtils.listIsEmpty(orderItem.getWarehouseList())) {
                                        // The third pass rewrites the warehouse name from the
                                        // entry at the stored position, so the displayed ship-from
                                        // name always agrees with the selected index.
                                        orderItem.setWarehouseName(orderItem.getWarehouseList().get(orderItem.getSetWarehousePosition()).getAreaNameEn());
                                    }
                                }
                                mView.showConfirmData(data);
                            } else {
                                // An empty order list means every product was removed. The toast
                                // is shown only to a logged-in user, but the view is sent back in
                                // both cases.
                                if (UserDataManager.instance().bUserLogin()) {
                                    ToastHelper.normal(getString(R.string.order_hint_all_products_removed_select_again));
                                }
                                mView.showGoBack();
                            }
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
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
     * 获取物流信息
     *
     * @param request
     * @param position
     */
    @Override
    public void getLogisticListV2(ZFCheckAddressRequest request, int position) {
        // position is not used in the request; it is handed back unchanged to showLogisticData so
        // the view knows which row the logistics list belongs to.
        mView.showLoading();
        addSubscribe(getModel().getLogisticListV2(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFCartAddressCheckResponse>(mView) {
                    @Override
                    public void onNext(ZFCartAddressCheckResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showLogisticData(response.getData(), position);
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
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
     * 提交订单
     *
     * @param request
     */
    @Override
    public void createZfOrderV3(ZFCreateOrderRequest request) {
        // Submits the order. A success shows the result. A failure is classified in this order: a
        // product check failure, then go-back or reload, a toast, and a Sentry warning; the risk
        // and redirect status codes are then handled.
        mView.showLoading();
        addSubscribe(getModel().createZfOrderV3(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFCartAddressCheckResponse>(mView) {
                    @Override
                    public void onNext(ZFCartAddressCheckResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showResult(response.getData());
                        } else {
                            //先看下是不是检查失败
                            if (response.getData() != null && response.getData().getCheckPlaceOrderInfo() != null
                                    && !CommonUtils.listIsEmpty(response.getData().getCheckPlaceOrderInfo().getProductInfoVOList())) {
                                mView.showCheckResult(response.getData().getCheckPlaceOrderInfo());
                                return;
                            }

                            //7013-直接返回上一页   其余情况刷新页面
                            if (response.getStatusCode() == 7013) {
                                mView.showGoBack();
                            } else {
                                mView.reload();
                            }
                            // When rule tips exist, only the first one is shown, as its type
                            // passed through getFirstUpperCase, a colon, then its English message.
                            // The plain server message is used only when there are no tips.
                            if (response.getData() != null && !CommonUtils.listIsEmpty(response.getData().getRuleTipList())) {
                                ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO allRuleTipListDTO = response.getData().getRuleTipList().get(0);
                                if (!TextUtils.isEmpty(allRuleTipListDTO.getMsgEn())) {
                                    ToastHelper.normal(CommonUtils.getFirstUpperCase(allRuleTipListDTO.getType()) + ": " + allRuleTipListDTO.getMsgEn());
                                }
                            } else if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(response.getMessage());
                            }
                            // The failure is reported to Sentry as a warning. Tags hold the
                            // submitted product groups as JSON, the user agent and a fixed
                            // location label, and the message embeds the whole response serialized
                            // with Gson.
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("product", new Gson().toJson(request.getProductGroupList()));
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "直发单下单失败");
                                    scope.setTag("ua", Constants.USER_AGENT);
                                    Sentry.captureMessage("直发单下单onError:" + new Gson().toJson(response), SentryLevel.WARNING);
                                }
                            });
                        }
                        // This check sits outside the success/failure branch, so it also runs
                        // after a successful result. Risk orders are shown only for status code
                        // 7018 with a non-empty list. Status code 7019 sends the message to
                        // showGoList.
                        if (response.getData() != null && !CommonUtils.listIsEmpty(response.getData().getRiskInterceptOrderList()) && response.getStatusCode() == 7018) {
                            //风控
                            mView.showRiskOrders(response.getData().getRiskInterceptOrderList());
                        } else if (response.getStatusCode() == 7019) {
                            mView.showGoList(response.getMessage());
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


    @Override
    public void batchCancelProducts(List<String> ids, int type, boolean bRefreshCar) {
        // With an order code set, the ids are treated as variant ids of that order, and type is
        // not used on this path.
        if (!TextUtils.isEmpty(orderCode)) {
            removeOrderInvalidProductV2(ids, bRefreshCar);
            return;
        }
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Builds the cart cancel request: cartType is the type argument and cancelIds the list of
        // ids.
        params.put("cartType", type);
        params.put("cancelIds", ids);
        addSubscribe(getModel().batchCancelSelected(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // The page reloads only when the cancel succeeded and the caller asked for
                        // a refresh; otherwise loading is just hidden.
                        if (response.bResponseSuccess() && bRefreshCar) {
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
     * 移除无效商品
     *
     * @param ids
     * @param bRefreshCar
     */
    public void removeOrderInvalidProductV2(List<String> ids, boolean bRefreshCar) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // orderCode must be set before this is called, because it is sent as orderId.
        // batchCancelProducts only routes here when it is non-empty.
        params.put("orderId", orderCode);
        params.put("variantIds", ids);
        addSubscribe(getModel().removeOrderInvalidProductV2(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // As with the cart cancel, a reload happens only on success with
                        // bRefreshCar true.
                        if (response.bResponseSuccess() && bRefreshCar) {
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
     * 捆绑销售物流
     *
     * @param addressId
     * @param orderId
     */
    @Override
    public void getLogisticsTemplateInfoByAddress(String addressId, String orderId, int selectPosition) {
        // Fetches logistics templates for one order at the given address; selectPosition is passed
        // back unchanged to showTemplate.
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("orderCode", orderId);
        addSubscribe(getModel().getLogisticsTemplateInfoByAddress(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFConfirmTemplateRecheckResponse>(mView) {
                    @Override
                    public void onNext(ZFConfirmTemplateRecheckResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // This does not check a success flag. Any non-empty template list is
                        // shown, and an empty or missing list leaves the view unchanged apart from
                        // hiding loading.
                        if (!CommonUtils.listIsEmpty(response.getData())) {
                            mView.showTemplate(response.getData(), selectPosition);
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
     * 大货询价
     */
    @Override
    public void getWholesaleOrderLogisticsEnquiryWeight() {
        //不显示loading
        addSubscribe(getModel().getWholesaleOrderLogisticsEnquiryWeight()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    // The weight query shows no loading state itself, since it is started from
                    // inside the confirmation callbacks after their own loading was hidden.
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        // Only a successful response reaches the view, through showBigWeight with
                        // the response's raw result; a failed one is ignored.
                        if (response.bResponseSuccess()) {
                            mView.showBigWeight(response.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        // The error path still calls hideLoading, even though this query never
                        // showed a loading state.
                        mView.hideLoading();

                    }
                }));
    }
}
