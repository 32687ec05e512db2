/*
 * Drives the order-confirm screen: it loads the cart together with the warehouse list, then
 * fetches addresses, logistics options, IOSS entries, recheck data, product checks and private
 * cost info, and passes each result to the view. Placing an order always goes through createOrder,
 * then getTipsListByType. If tips come back, the pending request map and its type go to the view's
 * showTips and nothing is submitted here. If not, the map goes straight to _createOrder or
 * _createOrderPrivate. A successful create then chains getOrderDetailAndPay, which ends in
 * onCreateOrderSucceed. Two Disposable fields let a fresh getData or getLogistics call drop the
 * previous one, and the static getWareshouseData builds a warehouse list without a view.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import android.text.TextUtils;
import android.util.Pair;

import com.cj.dropshipping.R;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFConfirmContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.GetIossListResponse;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseCountryResponse;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseResponseNew;
import com.cj.order.dataCore.pojo.OrderZFCheckRequest;
import com.cj.order.dataCore.pojo.OrderZFCheckResponse;
import com.cj.order.dataCore.pojo.OrderZFCreateOrderMessageBean;
import com.cj.order.dataCore.pojo.OrderZFCreateResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostRequest;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostResponse;
import com.cj.order.dataCore.pojo.OrderZFRecheckResponse;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.dataCore.pojo.OrderZFTipsListResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderZFConfirmAppPresenter extends BaseAppPresenter<OrderZFConfirmContract.View> implements OrderZFConfirmContract.Presenter {
    /**
     * Only the latest data request and the latest logistics request are tracked; every other
     * request here is added without a handle, so repeated calls to them can overlap.
     */
    private Disposable lastGetDataRequest,lastGetLogisticRequest;
    @Override
    public void getData(boolean isRecheck) {
        // The previous tracked request is passed to deleteSubscribe before a new one starts, so
        // only one data request is registered through this field at a time.
        if(lastGetDataRequest!=null){
            deleteSubscribe(lastGetDataRequest);
        }
        mView.showLoading();
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.put("useStorageType","1");
        hashMap.put("placeServerProduct","1");
        // zip emits a single Pair only after both the cart and the warehouse calls have emitted.
        // If either call fails, onError runs and neither part reaches the view.
        addSubscribe(lastGetDataRequest=Observable.zip(
                getModel().getShoppingCart(),
                getModel().getStorehouseNew(hashMap),
                (shoppingCart,storage)->new Pair<>(shoppingCart,storage))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<Pair<OrderZFShoppingCartResponse, OrderZFCJWarehouseResponseNew>>(mView,true) {
                    @Override
                    public void onNext(Pair<OrderZFShoppingCartResponse, OrderZFCJWarehouseResponseNew> pair) {
                        super.onNext(pair);
                        mView.hideLoading();
                        OrderZFShoppingCartResponse shoppingCart = pair.first;
                        OrderZFShoppingCartResponse.ResultBean result = shoppingCart.getShoppingCart();
                        //请求成功
                        if(shoppingCart.bResponseSuccess()&&result!=null){
                            // On a recheck the cart response is fetched but not passed to
                            // showData; only the warehouse list below goes to the view.
                            if(!isRecheck){
                                mView.showData(shoppingCart);
                            }
                        }
                        OrderZFCJWarehouseResponseNew storage = pair.second;
                        // The warehouse part is handled whether or not the cart part succeeded. If
                        // this response failed or has no entries, showWarehouse is not called at
                        // all.
                        if(storage.bResponseSuccess()&& !CommonUtils.listIsEmpty(storage.getData())){
                            List<StorageItem> data = new ArrayList<>();
                            for (int i = 0; i < storage.getData().size(); i++) {
                                OrderZFCJWarehouseResponseNew.DataBean dataBean = storage.getData().get(i);
                                // An entry is kept only if its CJ storage name is non-empty and
                                // its storage name does not contain "Zhi Fa". For example,
                                // {cjStorageName "East", storageName "East 1"} is kept, while one
                                // with an empty cjStorageName is dropped.
                                if(!TextUtils.isEmpty(dataBean.getCjStorageName())&&!dataBean.getStorageName().contains("Zhi Fa")){
                                    data.add(new StorageItem(dataBean.getCjStorageName(), dataBean.getId(), dataBean.getAreaId(), dataBean.getCountryCode(),dataBean.getStorageNo2Name()));
                                }
                            }
                            // This can be an empty list when every entry was filtered out, which
                            // differs from the no-call case above.
                            mView.showWarehouse(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onNext hides loading as its first view step, and this does the same on
                        // failure, so the indicator is cleared on both outcomes.
                        mView.hideLoading();
                    }
                }));

    }

    @Override
    public void getAddressSilently() {
        // This is the same request as getAddress, without showing or hiding the loading indicator.
        _getAddress(false);
    }

    @Override
    public void getAddress() {
        _getAddress(true);
    }

    /**
     * showLoading controls both the initial showLoading and the later hideLoading calls.
     * hideLoading is called here only on the failure branch and in onError, never on success.
     */
    public void _getAddress(boolean showLoading){
        if(showLoading){
            mView.showLoading();
        }
        addSubscribe(getModel().getUseraddress()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFUserAddressResponse>(mView) {
                    @Override
                    public void onNext(OrderZFUserAddressResponse response) {
                        if(response.bResponseSuccess()){
                            List<OrderZFUserAddressResponse.ResultBean> data = response.getData();
                            // A successful response with null data shows nothing and does not
                            // toast.
                            if(data!=null){
                                mView.showAddress(data);
                            }
                        } else {
                            if(showLoading){
                                mView.hideLoading();
                            }
                            toastErrorMsg(R.string.toast_request_failed);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(showLoading){
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void getLogistics(String zipCode,String countryCode, List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> bean) {
        // As in getData, an earlier logistics request is dropped first, so a quick change of zip
        // or country does not leave two tracked requests.
        if(lastGetLogisticRequest!=null){
            deleteSubscribe(lastGetLogisticRequest);
        }
        mView.showLoading();
        // "cjpay" is sent as a fixed literal under the key of the same name.
        HashMap<String,Object> map=new HashMap<>();
        map.put("zip", zipCode);
        map.put("cjpay", "cjpay");
        map.put("countryCode", countryCode);
        List<HashMap<String,Object>> productList = new ArrayList<>();
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean dto : bean) {
            HashMap<String,Object> bean1=new HashMap<>();
            bean1.put("ID", dto.getID());
            bean1.put("itemcount", dto.getItemcount());
            productList.add(bean1);
        }
        // productList is sent as a JSON string, not as a nested list. For example, two products
        // give "[{\"ID\":\"a\",\"itemcount\":2},{\"ID\":\"b\",\"itemcount\":1}]".
        map.put("productList", new Gson().toJson(productList));
        addSubscribe(lastGetLogisticRequest=getModel().getLogisticList(map)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<OrderZFShippingMethodResponse>(mView,false) {
                            @Override
                            public void onNext(OrderZFShippingMethodResponse response) {
                                mView.hideLoading();
                                if (response.bResponseSuccess()){
                                    List<OrderZFShippingMethodResponse.LogisticListBean> lists = response.getLogisticList();
                                    // A successful response with a null list hides loading and
                                    // shows nothing.
                                    if(lists!=null){
                                        mView.showLogistics(lists);
                                    }
                                } else {
                                    // Loading was already hidden above, so only the toast remains
                                    // on failure.
                                    toastErrorMsg(R.string.toast_request_failed);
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
    public void createOrder(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> bean, String addressId, double totalPrice, double serviceFee, String logistics, String id) {
        HashMap hashMap = new HashMap<>();
        List<HashMap<String,Object>> productList = new ArrayList<>();
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean dto : bean) {
            HashMap<String,Object> bean1=new HashMap<>();
            // The map is added to the list before it is filled; it is the same reference, so the
            // entries put afterwards are still serialized.
            productList.add(bean1);
            bean1.put("ID", dto.getID());
            bean1.put("SKU", dto.getSKU());
            bean1.put("itemcount", dto.getItemcount());
            bean1.put("isUnsalable", dto.getIsUnsalable());
        }
        hashMap.put("productList", new Gson().toJson(productList));
        // The total is sent as String.valueOf(double), so 12.5 becomes "12.5". The other overload
        // sends a formatted string instead.
        hashMap.put("totalPrice", String.valueOf(totalPrice));
        hashMap.put("storageId",addressId);
        hashMap.put("submitType", 1);//默认1
        hashMap.put("serviceFee", serviceFee);
        hashMap.put("logisticName", logistics);
        // "id" is sent only when non-empty; otherwise the key is absent rather than blank.
        if(!TextUtils.isEmpty(id)){
            hashMap.put("id", id);
        }
        hashMap.put("orderType", "ZF");


        getTipsListByType(hashMap,1);

    }

    @Override
    public void createOrder(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> bean,
                            String storageId, String logistics, String ioss, int bHaveIOSS, String email, String SSN, String id, String countyTown, String addressId) {
        HashMap hashMap = new HashMap<>();
        List<HashMap<String,Object>> productList = new ArrayList<>();
        double totalPrice = 0;
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean dto : bean) {
            HashMap<String,Object> bean1 = new HashMap<>();
            productList.add(bean1);
            bean1.put("ID", dto.getID());
            bean1.put("SKU", dto.getSKU());
            bean1.put("itemcount", dto.getItemcount());
            bean1.put("isUnsalable", dto.getIsUnsalable());
            // Each line contributes trueSellPrice × itemcount when that price parses and
            // bUpdatePrice is false. It contributes updatePrice × itemcount when the line is
            // checked and bUpdatePrice is true. Any other line adds nothing but is still sent in
            // productList. Example: 3 × "4.10" = 12.3, plus a checked updated line at 5.0 × 2 =
            // 10.0, gives a total of 22.3.
            if(moudle.cj.common.utils.CommonUtils.canParseDouble(dto.getTrueSellPrice())&&!dto.isbUpdatePrice()){
                totalPrice= MathUtils.add(totalPrice,MathUtils.multiply(Double.parseDouble(dto.getTrueSellPrice()), dto.getItemcount()));
            }else if(dto.isChecked()&&dto.isbUpdatePrice()){
                totalPrice= MathUtils.add(totalPrice,MathUtils.multiply(dto.getUpdatePrice(), dto.getItemcount()));
            }
        }
        hashMap.put("productList", new Gson().toJson(productList));
        // The summed double goes through MathUtils' floor-mode money formatter before sending, not
        // String.valueOf.
        hashMap.put("totalPrice", MathUtils.formatString2DotMoneyByFloorMode(totalPrice));
        hashMap.put("logisticName", logistics);
        hashMap.put("addressId",storageId);
        // Both IOSS keys are sent together and only when bHaveIOSS is non-zero; in that case ioss
        // is sent even if it is empty.
        if(bHaveIOSS!=0){
            hashMap.put("iossNumber", ioss);
            hashMap.put("iossType", bHaveIOSS);
        }
        if(!TextUtils.isEmpty(email)){
            hashMap.put("email", email);
        }
        // The SSN argument is sent under the key "dutyNo".
        if(!TextUtils.isEmpty(SSN)){
            hashMap.put("dutyNo", SSN);
        }
        hashMap.put("orderType", "ZF");
        if(!TextUtils.isEmpty(id)) {
            hashMap.put("id", id);
        }
        if(!TextUtils.isEmpty(countyTown)){
            hashMap.put("countyTown", countyTown);
        }
        if(!TextUtils.isEmpty(addressId)){
            hashMap.put("consigneeId", addressId);
        }
        getTipsListByType(hashMap,0);
    }

    /**
     * On success the loading indicator stays up while getOrderDetailAndPay runs, and that call
     * shows and hides it again. On failure, loading is hidden, a warning is sent to Sentry with
     * the raw message as JSON, and the message is then turned into view feedback.
     */
    public void _createOrder(HashMap hashMap){
        mView.showLoading();
        addSubscribe(getModel().createOrderZF(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFCreateResponse>(mView) {
                    @Override
                    public void onNext(OrderZFCreateResponse response) {
                        if(response.bResponseSuccess()){
                            getOrderDetailAndPay(response);
                        } else {
                            mView.hideLoading();
                            Sentry.withScope(new ScopeCallback(){
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError","False");
                                    scope.setTag("location","直发单下单失败");
                                    scope.setTag("ua", Constants.USER_AGENT);
                                    Sentry.captureMessage("直发单下单onError:"+new Gson().toJson(response.getMessage()), SentryLevel.WARNING);
                                }
                            });
                            // Gson turns a null message into the text "null", which is not empty,
                            // so this branch is taken even then. Parsing "null" yields a null
                            // list, which reaches the listIsEmpty branch.
                            if(!TextUtils.isEmpty(new Gson().toJson(response.getMessage()))){
                                try {
                                    // The message is re-serialized and parsed as a list of message
                                    // beans. If the server sent a plain string such as "Out of
                                    // stock", parsing it as a list throws. The catch below then
                                    // toasts the JSON text, quotes included: "\"Out of stock\"".
                                    List<OrderZFCreateOrderMessageBean> messageList = new Gson().fromJson(new Gson().toJson(response.getMessage()), new TypeToken<List<OrderZFCreateOrderMessageBean>>(){}.getType());
                                    if(!CommonUtils.listIsEmpty(messageList)){
                                        mView.showExceptionMessage(messageList);
                                    } else {
                                        toastErrorMsg(R.string.toast_request_failed);
                                    }
                                } catch (Exception e){
                                    if(response.getMessage()!=null){
                                        toastErrorMsg(new Gson().toJson(response.getMessage()));
                                    } else {
                                        toastErrorMsg(R.string.toast_request_failed);
                                    }

                                }
                            } else{
                                toastErrorMsg(R.string.toast_request_failed);
                            }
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
     * This follows the same flow as _createOrder, but posts to createSyOrder and uses a different
     * Sentry location tag and message prefix.
     */
    public void _createOrderPrivate(HashMap hashMap){
        mView.showLoading();
        addSubscribe(getModel().createSyOrder(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFCreateResponse>(mView) {
                    @Override
                    public void onNext(OrderZFCreateResponse response) {
                        if(response.bResponseSuccess()){
                            getOrderDetailAndPay(response);
                        } else {
                            mView.hideLoading();
                            Sentry.withScope(new ScopeCallback(){
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError","False");
                                    scope.setTag("location","私有商品下单失败");
                                    scope.setTag("ua", Constants.USER_AGENT);
                                    Sentry.captureMessage("私有商品下单onError:"+new Gson().toJson(response.getMessage()), SentryLevel.WARNING);
                                }
                            });
                            if(!TextUtils.isEmpty(new Gson().toJson(response.getMessage()))){
                                try {
                                    List<OrderZFCreateOrderMessageBean> messageList = new Gson().fromJson(new Gson().toJson(response.getMessage()), new TypeToken<List<OrderZFCreateOrderMessageBean>>(){}.getType());
                                    if(!CommonUtils.listIsEmpty(messageList)){
                                        mView.showExceptionMessage(messageList);
                                    } else {
                                        toastErrorMsg(R.string.toast_request_failed);
                                    }
                                } catch (Exception e){
                                    if(response.getMessage()!=null){
                                        toastErrorMsg(new Gson().toJson(response.getMessage()));
                                    } else {
                                        toastErrorMsg(R.string.toast_request_failed);
                                    }

                                }
                            } else{
                                toastErrorMsg(R.string.toast_request_failed);
                            }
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
     * When both result levels are present, the tip content, title, the unsent order map and the
     * type go to showTips, and loading is hidden. The order is not submitted from here in that
     * case. Otherwise the map is submitted at once, and loading stays up because the submit
     * methods show it again.
     */
    private void getTipsListByType(HashMap hashMap, int type){
        mView.showLoading();
        addSubscribe(getModel().getTipsListByType()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFTipsListResponse>(mView) {
                    @Override
                    public void onNext(OrderZFTipsListResponse response) {
                        if(response.bResponseSuccess()){
                            // Both getResult and getRealResult must be non-null; a successful
                            // response with either one null counts as "no tips".
                            if(response.getResult()!=null&&response.getRealResult()!=null){
                                mView.showTips(response.getRealResult().getContent(), response.getRealResult().getTitle(), hashMap, type);
                                mView.hideLoading();
                            } else {
                                // 1 comes only from the caller-priced createOrder overload; any
                                // other value, including 0 from the other overload, uses the
                                // regular create endpoint.
                                if (type==1){
                                    _createOrderPrivate(hashMap);
                                } else {
                                    _createOrder(hashMap);
                                }
                            }
                        } else {
                            // A failed tips response stops the flow: no order is submitted.
                            toastErrorMsg(R.string.toast_request_failed);
                            mView.hideLoading();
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
    public void getOrderDetailAndPay(OrderZFCreateResponse response){
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderCode", response.getOrderId());
        mView.showLoading();
        addSubscribe(getModel().getOrderZFView(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFDetailNewResponse>(mView) {
                    @Override
                    public void onNext(OrderZFDetailNewResponse orderDetailResponse) {
                        super.onNext(orderDetailResponse);
                        mView.hideLoading();
                        // Both a non-null data payload and a success flag are required; otherwise
                        // only a toast is shown.
                        if(orderDetailResponse.getData()!=null&&orderDetailResponse.bResponseSuccess()){
                            mView.onCreateOrderSucceed(response, orderDetailResponse);
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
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
    public void getIossList(String id, List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list) {
        HashMap<String,Object> params=new HashMap<>();
        List<HashMap<String,Object>> subMap=new ArrayList<>();
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean bean : list) {
            HashMap<String,Object> hashMap =new HashMap<>();
            hashMap.put("id",bean.getID());
            hashMap.put("quantity",bean.getItemcount());
            subMap.add(hashMap);
        }
        params.put("products",subMap);
        params.put("id",id);
        addSubscribe(getModel().getIossList(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetIossListResponse>(mView) {
                    @Override
                    public void onNext(GetIossListResponse response) {
                        super.onNext(response);
                        // Every outcome (success, failure and error) calls showIOSS; the two
                        // failure paths pass an empty list. On success the response data is passed
                        // as is.
                        if(response.bResponseSuccess()){
                            mView.showIOSS(response.getData());
                        } else {
                            mView.showIOSS(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showIOSS(new ArrayList<>());
                    }
                }));
    }

    /**
     * For each country, in the order returned, this collects warehouses with the same areaId and
     * an empty storageStatus. A single match is named by the country's English name alone. Several
     * matches each get "storageNo2Name countryName", and a country with no match adds nothing.
     * Example: France with one warehouse gives "France"; Germany with "A1" and "B2" gives "A1
     * Germany" and "B2 Germany".
     */
    public static Observable<List<StorageItem>> getWareshouseData(AppModel appModel){
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.put("useStorageType","1");
       return Observable.zip(appModel.getStorehouseNew(hashMap),
                appModel.getCountryByAreaId(new HashMap<>()),
                (storeHouse,country)->new Pair<>(storeHouse,country))
               .map(pair->{
                   List<StorageItem> data = new ArrayList<>();
                   OrderZFCJWarehouseCountryResponse countryResponse = pair.second;
                   for (OrderZFCJWarehouseCountryResponse.DataBean countryBean : countryResponse.getData()) {
                       List<OrderZFCJWarehouseResponseNew.DataBean>dataBeans=new ArrayList<>();
                       for (OrderZFCJWarehouseResponseNew.DataBean bean : pair.first.getData()) {
                           if(bean.getAreaId()==countryBean.getAreaId()&&TextUtils.isEmpty(bean.getStorageStatus())){
                               dataBeans.add(bean);
                           }
                       }
                       // A size of zero falls into the else loop, which then has nothing to add.
                       if(dataBeans.size()==1){
                           data.add(new StorageItem(countryBean.getNameEn(),dataBeans.get(0).getId(),countryBean.getAreaId(),countryBean.getCountryCode(),dataBeans.get(0).getStorageNo2Name()));
                       } else {
                           for (OrderZFCJWarehouseResponseNew.DataBean dataBean : dataBeans) {
                               data.add(new StorageItem(dataBean.getStorageNo2Name()+" "+countryBean.getNameEn(),dataBean.getId(),countryBean.getAreaId(),countryBean.getCountryCode(),dataBean.getStorageNo2Name()));
                           }
                       }
                   }
                   return data;
               })
               .flatMap(Observable::fromIterable)
               .filter(data->!TextUtils.isEmpty(data.getStorageName())&&!data.getStorageName().contains("Zhi Fa"))
               .toList().toObservable();
    }

    @Override
    public void getRecheckOrderInfo(String id) {
        mView.showLoading();
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderId", id);
        addSubscribe(getModel().getRecheckOrderInfo(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFRecheckResponse>(mView) {
                    @Override
                    public void onNext(OrderZFRecheckResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // The order info must be non-null as well as the response successful;
                        // otherwise a toast is shown.
                        if(response.bResponseSuccess()&&response.getOrderInfo()!=null){
                            mView.showRecheckData(response.getOrderInfo());
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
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
    public void checkPlaceOrderProductInfo(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list, int type, String address) {

        // An empty list returns before showLoading, so no request is made and the view gets no
        // callback.
        if (list.size() == 0) {
            return;
        }
        mView.showLoading();
        OrderZFCheckRequest request = new OrderZFCheckRequest();
        request.setStorageId(address);
        ArrayList<OrderZFCheckRequest.CheckBean> checkBeans = new ArrayList<>();
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean bean : list) {
            // Null entries are skipped, so the variants list can be shorter than the input list.
            if(bean==null)continue;
            OrderZFCheckRequest.CheckBean dto = new OrderZFCheckRequest.CheckBean();
            dto.setId(bean.getID());
            dto.setIsUnsalable(bean.getIsUnsalable());
            dto.setQuantity(bean.getItemcount());
            checkBeans.add(dto);
        }
        request.setVariants(checkBeans);

        addSubscribe(getModel().checkPlaceOrderProductInfo(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFCheckResponse>(mView){

                    @Override
                    public void onNext(OrderZFCheckResponse response) {
                        super.onNext(response);
                        // If mView is null when the response arrives, the view calls are skipped
                        // entirely.
                        if (mView == null) return;
                        mView.hideLoading();
                        // A response without the success flag only hides loading: there is no
                        // toast and no result callback.
                        if (response.bResponseSuccess()) {
                            mView.showCheckResult(response.getData(), type);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getPrivateOrderCostInfo(OrderZFPrivateCostRequest shippingRequest) {
        mView.showLoading();
        addSubscribe(getModel().getPrivateOrderCostInfo(shippingRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFPrivateCostResponse>(mView) {
                    @Override
                    public void onNext(OrderZFPrivateCostResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Failure or null data only hides loading, with no toast.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showPrivateMethod(response.getData());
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
     * Holds one warehouse choice: a display name, an id, an areaId, a country code, a storageName
     * used for filtering, and an optional list of rule tips.
     */
    public static class StorageItem{
        String name, id;
        int areaId;
        String storageName;
        /**
         * Set only through the six-argument constructor or its setter; the five-argument
         * constructor leaves it null.
         */
        private List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> allRuleTipList;

        public List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getAllRuleTipList() {
            return allRuleTipList;
        }

        public void setAllRuleTipList(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> allRuleTipList) {
            this.allRuleTipList = allRuleTipList;
        }

        String countryCode;
        /**
         * Returns the same areaId as getAreaId.
         */
        public int getStoreType() {
            return areaId;
        }

        public StorageItem(String name, String id, int areaId,String countryCode,String storageName) {
            this.name = name;
            this.id = id;
            this.areaId=areaId;
            this.storageName=storageName;
            this.countryCode=countryCode;
        }
        /**
         * Identical to the five-argument constructor except that it also stores the rule-tip list.
         */
        public StorageItem(String name, String id, int areaId,String countryCode,String storageName,List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean>allRuleTipList) {
            this.name = name;
            this.id = id;
            this.areaId=areaId;
            this.storageName=storageName;
            this.countryCode=countryCode;
            this.allRuleTipList=allRuleTipList;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getStorageName() {
            return storageName;
        }

        public void setStorageName(String storageName) {
            this.storageName = storageName;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        /**
         * Only the name getter maps null to ""; the other getters return their fields unchanged,
         * null included.
         */
        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
