/*
 * Drives the screen for editing an order's shipping details: it loads warehouse and country lists,
 * quotes shipping methods for a product list given as JSON, saves an edited cart-order address,
 * and fetches IOSS choices. Each method builds a parameter map, calls the model, applies
 * RxUtils.rxSchedulerHelper, registers the subscription with addSubscribe and hands the results to
 * the view. The two quote methods share the isLoad flag, so a quote request made while another is
 * pending is dropped instead of sent. Address saving copies fields from the request form into a
 * new payload. On success it writes the chosen route back into the caller's AddressInfo.
 */
package com.cj.order.ui.mvp.presenter.order.impt;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.GetCountryByAreaIdResponse;
import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.cj.order.dataCore.pojo.GetOrderIOSSResponse;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialNewResponse;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.UpdateCartOrderAddressResponse;
import com.cj.order.dataCore.request.GetOrderLogisticsTrialRequest;
import com.cj.order.dataCore.request.ManualCreateOrderRequest;
import com.cj.order.dataCore.request.UpdateOrderAddressCart;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportUpdateShippingInfoContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderImportUpdateShippingInfoAppPresenter extends BaseOrderPresenter<OrderImportUpdateShippingInfoContract.View> implements OrderImportUpdateShippingInfoContract.Presenter {

    @Override
    public void getPostWareList() {
        // The only parameter is useStorageType "1"; the response is shown as the warehouse list.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.put("useStorageType", "1");
        addSubscribe(
                getModel().getCountryByAreaId(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<GetCountryByAreaIdResponse>(mView, false) {
                            @Override
                            public void onNext(GetCountryByAreaIdResponse data) {
                                super.onNext(data);
                                if (data.bResponseSuccess()) {
                                    // A successful but empty list leaves the view untouched, so
                                    // whatever it showed before stays.
                                    if (!CommonUtils.listIsEmpty(data.getData()))
                                    mView.showWareList(data.getData());

                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Beyond the base observer's handling, only the loading indicator
                                // is cleared.
                                super.onError(t);
                                mView.hideLoading();
                            }
                        }));
    }

    @Override
    public void getPostCountryList() {
        // The map is sent empty, so the model gets no filter parameters.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        addSubscribe(
                getModel().getImportCountryList(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<GetCountryListResponse>(mView, false) {
                            @Override
                            public void onNext(GetCountryListResponse data) {
                                super.onNext(data);
                                if (data.bResponseSuccess()) {
                                    // Same rule as the warehouse list: empty results are not
                                    // passed to the view.
                                    if (!CommonUtils.listIsEmpty(data.getData()))
                                        mView.showCountryList(data.getData());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                mView.hideLoading();
                            }
                        }));
    }

    /**
     * Shared by both quote methods. It is set before a quote request is built and cleared when a
     * response or error reaches the observer, or when the product list turns out empty. While it
     * is true, new quote calls return at once, so rapid repeated calls send a single request.
     */
    private boolean isLoad;

    @Override
    public void getOrderLogisticsTrial(String srcAreaCode, String destAreaCode, String productInfoJson, int isShowSelect,
                                       String zipCode, String address, String houseNumber) {
        // A quote still pending from either quote method makes this call a no-op.
        if (isLoad) {
            return;
        }
        isLoad = true;
        // Starts as an empty list, so if Gson throws, the finally check below still sees an empty
        // list, clears isLoad and stops.
        List<GetOrderLogisticsTrialRequest.DateBean> dateBean = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<GetOrderLogisticsTrialRequest.DateBean>>() {
            }.getType();
            dateBean = gson.fromJson(productInfoJson, type);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            // The return inside finally runs for a parse failure and for a parsed but empty list
            // alike. For example, productInfoJson "[]" yields an empty list, so no request is sent
            // and the flag is released.
            if (CommonUtils.listIsEmpty(dateBean)) {
                isLoad = false;
                return;
            }
        }

        // zipCode, both area codes and the products are always sent; the address fields only when
        // non-empty.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("zipCode", zipCode);
        hashMap.put("srcAreaCode", srcAreaCode);
        hashMap.put("destAreaCode", destAreaCode);
        hashMap.put("productInfoList", dateBean);
        // The house number is sent under two keys, houseNumber and addressNew, with the same
        // value.
        if (!TextUtils.isEmpty(houseNumber)) {
            hashMap.put("houseNumber", houseNumber);
            hashMap.put("addressNew", houseNumber);
        }
        if (!TextUtils.isEmpty(address)) {
            hashMap.put("address", address);
        }
        mView.showLoading();
        addSubscribe(
                getModel().getOrderLogisticsTrial(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<GetOrderLogisticsTrialNewResponse>(mView, false) {
                            @Override
                            public void onNext(GetOrderLogisticsTrialNewResponse data) {
                                super.onNext(data);
                                // The flag is cleared before the view check, so a response
                                // arriving after the view is gone still unblocks later quotes.
                                isLoad = false;
                                if (mView == null) {
                                    return;
                                }
                                mView.hideLoading();
                                if (data.bResponseSuccess()) {
                                    // isShowSelect is handed to the view unchanged from the
                                    // caller, together with the method list.
                                    mView.showMethodList(data.getData(), isShowSelect);
                                } else {
                                    // A server message is shown when present; otherwise the
                                    // generic request-failed text is used.
                                    if (!TextUtils.isEmpty(data.getMessage())) {
                                        toastErrorMsg(data.getMessage());
                                    } else {
                                        toastErrorMsg(getString(R.string.toast_request_failed));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Returns early when no view is attached, since hideLoading needs
                                // one.
                                if (mView == null) {
                                    return;
                                }
                                mView.hideLoading();
                                isLoad = false;
                            }
                        }));
    }

    @Override
    public void getOrderLogisticsTrialByCart(String srcAreaCode, String destAreaCode, String phone, String zipCode, String uid, String address,
                                             String houseNumber, int isShowSelect, String productInfoJson) {

        // Here the product JSON is parsed before the isLoad check, and a failed or empty parse
        // does not stop the request; the list is then left out of the map.
        List<GetOrderLogisticsTrialRequest.DateBean> dateBean = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<GetOrderLogisticsTrialRequest.DateBean>>() {
            }.getType();
            dateBean = gson.fromJson(productInfoJson, type);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        // Shares isLoad with getOrderLogisticsTrial, so a quote pending from either method blocks
        // this call.
        if (isLoad) {
            return;
        }
        isLoad = true;

        // Only the area codes and uid are always put, uid even when null. Phone, zipCode, the
        // address fields and the products are added only when present.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("srcAreaCode", srcAreaCode);
        hashMap.put("destAreaCode", destAreaCode);
        if (!TextUtils.isEmpty(phone)) {
            hashMap.put("phone", phone);
        }
        if (!TextUtils.isEmpty(zipCode)) {
            hashMap.put("zipCode", zipCode);
        }
        // Same dual-key rule as the other quote method: houseNumber also goes out as addressNew.
        if (!TextUtils.isEmpty(houseNumber)) {
            hashMap.put("houseNumber", houseNumber);
            hashMap.put("addressNew", houseNumber);
        }
        if (!TextUtils.isEmpty(address)) {
            hashMap.put("address", address);
        }
        if (!CommonUtils.listIsEmpty(dateBean)) {
            hashMap.put("productInfoList", dateBean);
        }
        hashMap.put("uid", uid);
        mView.showLoading();
        // Uses the model's getOrderLogisticsTrial2 call. The response type and its handling match
        // getOrderLogisticsTrial.
        addSubscribe(
                getModel().getOrderLogisticsTrial2(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<GetOrderLogisticsTrialNewResponse>(mView, false) {
                            @Override
                            public void onNext(GetOrderLogisticsTrialNewResponse data) {
                                super.onNext(data);
                                if (mView == null) {
                                    return;
                                }
                                mView.hideLoading();
                                isLoad = false;
                                if (data.bResponseSuccess()) {
                                    mView.showMethodList(data.getData(), isShowSelect);
                                } else {
                                    if (!TextUtils.isEmpty(data.getMessage())) {
                                        toastErrorMsg(data.getMessage());
                                    } else {
                                        toastErrorMsg(getString(R.string.toast_request_failed));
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
                                isLoad = false;
                            }
                        }));
    }



    @Override
    public void updateAddressInfoFromCart(ManualCreateOrderRequest request, OrderDetailResponse.DataBean.AddressInfo addressInfo) {
        // Either argument missing ends the call before the loading indicator is shown, so nothing
        // needs hiding.
        if (null == request || addressInfo == null) {
            return;
        }

        mView.showLoading();
        // Most fields come from the edited request; only the record id and logistics id come from
        // the existing addressInfo. The order number is sent as orderCode, the shipping method as
        // logisticsName and the transfer area name as areaEnName.
        UpdateOrderAddressCart orderAddress = new UpdateOrderAddressCart();
        orderAddress.setId(addressInfo.getId());
        orderAddress.setShippingAddress2(request.getShippingAddress2());
        orderAddress.setShippingAddress(request.getShippingAddress());
        orderAddress.setCity(request.getCity());
        orderAddress.setCountry(request.getCountry());
        orderAddress.setCountryCode(request.getCountryCode());
        orderAddress.setCustomerName(request.getCustomerName());
        orderAddress.setOrderCode(request.getOrderNumber());
        orderAddress.setPhone(request.getPhone());
        orderAddress.setProvince(request.getProvince());
        orderAddress.setZipCode(request.getZipCode());
        orderAddress.setTaxid(request.getTaxid());
        orderAddress.setLogisticsName(request.getShippingMethod());
        // Transfer area id and source area code are turned into strings with String.valueOf for
        // this payload.
        orderAddress.setOrderAreaId(String.valueOf(request.getTransferAreaId()));
        orderAddress.setAreaEnName(request.getTransfer());
        orderAddress.setAreaCountryCode(String.valueOf(request.getSrcAreaCode()));
        orderAddress.setLogisticsId(addressInfo.getLogisticeId());
        orderAddress.setEmail(request.getEmail());
        // A null or empty county/town is normalised to "", so the field is sent as a string either
        // way.
        orderAddress.setCountyTown(TextUtils.isEmpty(request.getCountyTown()) ? "" : request.getCountyTown());
        // IOSS type 0 means neither IOSS field is set; any other type sends both type and number.
        if (request.getIossType() != 0) {
            orderAddress.setIossType(request.getIossType());
            orderAddress.setIossNumber(request.getIossNumber());
        }
        orderAddress.setConsigneeId(request.getConsigneeId());
        // The payload is serialized to a JSON string with Gson before being handed to the model.
        addSubscribe(getModel().updateCartOrderAddressInfo(new Gson().toJson(orderAddress))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UpdateCartOrderAddressResponse>(mView) {
                    @Override
                    public void onNext(UpdateCartOrderAddressResponse data) {
                        super.onNext(data);
                        mView.hideLoading();
                        // Counts as an error only when the response failed and carries no data. A
                        // failed response that still has data goes on to the rule-tip check below.
                        if (!data.bResponseSuccess() && CommonUtils.listIsEmpty(data.getData())) {
                            if (!TextUtils.isEmpty(data.getMessage())) {
                                toastErrorMsg(data.getMessage());
                            } else {
                                toastErrorMsg(getString(R.string.toast_request_failed));
                            }
                        } else if (CommonUtils.listIsEmpty(data.getData()) || data.getData().get(0) == null ||CommonUtils.listIsEmpty(data.getData().get(0).getRuleTips())){
                            // The caller's AddressInfo is updated in place with the new transfer
                            // area id, area name and shipping method before being passed to the
                            // view, so the caller's object reflects the change too.
                            addressInfo.setOrderAreaId(request.getTransferAreaId());
                            addressInfo.setAreaEnName(request.getTransfer());
                            addressInfo.setLogisticsName(request.getShippingMethod());
                            mView.showSuccUpdateCartOrderAddress(addressInfo);
                        }else{
                            // Only the first data item's rule tips are shown; any later items are
                            // not read.
                            mView.showRuleTypes(data.getData().get(0).getRuleTips());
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
    public void getOrderIOSSList(String countryCode, String orderCode, double postage, boolean checkResult) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // With checkResult false the request runs without a loading indicator, though hideLoading
        // is still called on the response.
        if (checkResult) {
            mView.showLoading();
        }
        hashMap.put("countryCode", countryCode);
        hashMap.put("orderCode", orderCode);
        // postage goes into the map as a boxed Double.
        hashMap.put("postage", postage);
        addSubscribe(
                getModel().getOrderIOSSList(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<GetOrderIOSSResponse>(mView, false) {
                            @Override
                            public void onNext(GetOrderIOSSResponse data) {
                                super.onNext(data);
                                mView.hideLoading();
                                // A failure, a missing data object or an empty list all reach the
                                // view as an empty list, so showIOSS is called on every response
                                // with checkResult passed back.
                                if (data.bResponseSuccess() && data.getData() != null &&
                                        !CommonUtils.listIsEmpty(data.getData().getList())) {
                                    mView.showIOSS(data.getData().getList(), checkResult);
                                } else {
                                    mView.showIOSS(new ArrayList<>(), checkResult);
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
    public void createManuallyIossList(String countryCode, String transferAreaId, String productJson, String channelId) {
        // Precondition: productJson must be valid JSON for a DateBean list. Otherwise Gson throws
        // a JsonSyntaxException out of this method before loading is shown or any request is sent.
        Gson gson = new Gson();
        Type type = new TypeToken<List<GetOrderLogisticsTrialRequest.DateBean>>() {
        }.getType();
        List<GetOrderLogisticsTrialRequest.DateBean> dateBean = gson.fromJson(productJson, type);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("countryCode", countryCode);
        hashMap.put("transferAreaId", transferAreaId);
        // The products go under orderProductList here, not productInfoList as in the quote calls.
        hashMap.put("orderProductList", dateBean);
        hashMap.put("channelId", channelId);
        mView.showLoading();
        addSubscribe(
                getModel().createManuallyIossList(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<GetOrderIOSSResponse>(mView) {
                            @Override
                            public void onNext(GetOrderIOSSResponse data) {
                                mView.hideLoading();
                                if (data.bResponseSuccess() && data.getData() != null &&
                                        !CommonUtils.listIsEmpty(data.getData().getList())) {
                                    // As in getOrderIOSSList, a failure or an empty result reaches
                                    // the view as an empty list.
                                    mView.showCreateIOSS(data.getData().getList());
                                } else {
                                    mView.showCreateIOSS(new ArrayList<>());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                mView.hideLoading();
                                // A transport error also puts the view into its error state,
                                // besides hiding the loading indicator.
                                mView.showError();
                            }
                        }));
    }
}
