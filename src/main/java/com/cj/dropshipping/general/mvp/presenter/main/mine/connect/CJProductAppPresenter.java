/*
 * Drives a screen listing CJ products for connecting. It pages through a search result, loads a
 * product's variants, logistics modes and warehouse inventory, then posts the connection. When
 * isShopifyShop and isCjFulfillment are both true, it follows up with a fulfillment registration.
 * Every request goes through getModel(), is wrapped by RxUtils.rxSchedulerHelper() and is handed
 * to addSubscribe. The paging methods share nowCurrent and lastGetDataRequest: refresh resets the
 * page to 1, load-more advances it, and a failed load-more steps it back so the next attempt asks
 * for the same page. Results and errors go to mView, which many callbacks check for null first.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.connect;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetLogisticModeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.MineConnectCJProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import com.cj.dropshipping.dataCore.bean.request.ConnectTerraceVariantRequest;
import com.cj.dropshipping.dataCore.bean.request.ConnectionRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.CJProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.logistic.BaseProductLogisticPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class CJProductAppPresenter extends BaseProductLogisticPresenter<CJProductContract.View> implements CJProductContract.Presenter {

    //刷新、加载相关
    private int nowCurrent = 1;
    /**
     * Page length sent as "size"; a page with fewer rows than this tells the response handler that
     * nothing follows it.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Kept so getData can pass the pending list request to deleteSubscribe before the next one
     * takes its place.
     */
    private Disposable lastGetDataRequest;//请求去重
    /**
     * Resetting to page 1 makes the response handler replace the list, or show the empty view,
     * instead of appending to it.
     */
    @Override
    public void getReFreshData(String searchName){
        nowCurrent = 1;
        getData(searchName);
    }

    /**
     * Advances the page before requesting. If the request fails, getData's handlers step
     * nowCurrent back: from page 3, load-more asks for page 4, and a failure returns the counter
     * to 3.
     */
    @Override
    public void getLoadMoreData(String searchName){
        nowCurrent++;
        getData(searchName);
    }

    /**
     * Reads nowCurrent for the "page" parameter, so callers must set the counter before calling.
     */
    private void getData(String searchName){
        // Only one list request is tracked at a time; the earlier one is removed before a new
        // query is built.
        if(lastGetDataRequest != null)
            deleteSubscribe(lastGetDataRequest);

        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("search", searchName);
        stringKeyValueHashMap.put("page", String.valueOf(nowCurrent));
        stringKeyValueHashMap.put("size", String.valueOf(PAGE_SIZE));

        lastGetDataRequest = getModel().postConnectCJProduct(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineConnectCJProductBean>(mView){
                    @Override
                    public void onNext(MineConnectCJProductBean dataBean) {
                        super.onNext(dataBean);
                        // A response that is not successful, or whose data is null, falls to the
                        // failure branch below.
                        if(dataBean.bResponseSuccess() && dataBean.getData() != null){
                            List<MineConnectCJProductBean.ResultBean.RootBean> commonList = dataBean.getData().getRoot();
                            // An empty or null page means "no results" on page 1 but "end of list"
                            // on any later page.
                            if(commonList == null || commonList.size() == 0){
                                if(nowCurrent == 1) {
                                    mView.showEmptyView();
                                }else{
                                    mView.showNoMoreData();
                                }
                            }else{
                                // Page 1 replaces the shown list; later pages are appended to it.
                                if(nowCurrent == 1) {
                                    mView.showRefreshData(commonList);
                                }else{
                                    mView.showLoadMoreData(commonList);
                                }
                                // A short page is shown and also marks the end. For example, 7
                                // rows against a size of 10 are displayed and then further loading
                                // is turned off.
                                if(commonList.size() < PAGE_SIZE){
                                    mView.showNoMoreData();
                                }
                            }
                        }else {
                            // Rolls back the advance made by getLoadMoreData so a retry requests
                            // the same page. Page 1 is never decremented.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(dataBean.getMessage());
                        }
                        // Runs on every onNext path so the view can end its refresh or load-more
                        // state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rollback as a failed response, so a network error does not skip a
                        // page.
                        if(nowCurrent > 1){
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }

    /**
     * Fetches variant detail for pid in shopId, with productId sent as an empty string. The CJ
     * variant list goes back with the caller's position so the view can tie it to that row.
     */
    @Override
    public void getCJProductVariant(String shopId, String pid, int position) {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("productId", "");
        stringKeyValueHashMap.put("pid", pid);
        stringKeyValueHashMap.put("shopId", shopId);
        addSubscribe(getModel().postShopDisconnectProductDetail(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineStoreDisVariantBean>(mView){
                    @Override
                    public void onNext(MineStoreDisVariantBean variantBean) {
                        super.onNext(variantBean);
                        // The view may be detached before the response arrives, so nothing is
                        // touched then.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // A successful response with a null result or list shows nothing.
                        if (variantBean.bResponseSuccess() && variantBean.getResultBean() != null && variantBean.getResultBean().getCJList() != null) {
                            mView.showVariantListBean(variantBean.getResultBean().getCJList(),position);
                        }
                        // Failure with a message is toasted; failure without a message stays
                        // silent.
                        if(!variantBean.bResponseSuccess() && !TextUtils.isEmpty(variantBean.getMessage())) {
                            toastErrorMsg(variantBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                })
        );
    }

    @Override
    public void getLogisticsMode(MineConnectCJProductBean.ResultBean.RootBean rootBean, String countryCode) {
        // Builds the query for available shipping modes from the start country, the logged-in
        // user's id and the product SKU.
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // A product type of "5" marks a supplier product, sent as isSupplier "1"; every other type
        // sends "0".
        map.addParam("startCountryCode",countryCode)
                .addParam("customerId", UserDataManager.instance().getUserInfo().getId())
                .addParam("isSupplier", TextUtils.equals("5",rootBean.getPRODUCTTYPE())?"1":"0");
        mView.showLoading();

        // For type "5" the SKU is sent as a one-element JSON array under supplierSkuList.
        // Otherwise it is sent as a plain string under skuList.
        if (TextUtils.equals("5",rootBean.getPRODUCTTYPE())) {
            List<String> list = new ArrayList<>();
            list.add(rootBean.getSKU());
            map.addParam("supplierSkuList",new Gson().toJson(list));
        }else {
            map.addParam("skuList", rootBean.getSKU());
        }
        // The whole map is serialized with Gson and passed as one string. This observer is built
        // with a second argument of false, unlike the other requests here.
        addSubscribe(getModel().getLogisticsMode(new Gson().toJson(map)).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetLogisticModeResponse>(mView,false){
                    @Override
                    public void onNext(GetLogisticModeResponse getLogisticModeResponse) {
                        super.onNext(getLogisticModeResponse);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // Only a successful, non-empty mode list is shown.
                        if(getLogisticModeResponse!=null && getLogisticModeResponse.bResponseSuccess() && !CommonUtils.listIsEmpty(getLogisticModeResponse.getData())) {
                            mView.showLogisticMode(getLogisticModeResponse.getData());
                        }else {
                            mView.hideLoading();
                            // A failed response with a message toasts that message. Any other
                            // outcome, such as a null response or a success with no modes, toasts
                            // the generic request error.
                            if (getLogisticModeResponse != null && !getLogisticModeResponse.bResponseSuccess() && !TextUtils.isEmpty(getLogisticModeResponse.getMessage())) {
                                toastErrorMsg(getLogisticModeResponse.getMessage());
                            }else {
                                toastErrorMsg(getString(R.string.toast_request_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();

                    }
                }));
    }

    @Override
    public void getProductStoreInventory(MineConnectCJProductBean.ResultBean.RootBean root) {
        // Delegates to the inherited inventory lookup with the product's ID. It handles the result
        // in this callback, which casts the data to ProductStoreInventoryPojo.
        getProductStoreInventory(root.getID(), new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                if (mView == null) {
                    return;
                }
                ProductStoreInventoryPojo productStoreInventoryPojo = (ProductStoreInventoryPojo) data;
                // At least one warehouse opens the shipping-method picker. Otherwise loading is
                // hidden and a no-warehouse toast is shown.
                if (productStoreInventoryPojo != null && productStoreInventoryPojo.bResponseSuccess() && productStoreInventoryPojo.getData() != null && productStoreInventoryPojo.getData().size() > 0) {
                    //选择仓库和物流
                    mView.showShippingMethodListView(productStoreInventoryPojo.getData());
                }else {
                    mView.hideLoading();
                    toastErrorMsg(R.string.toast_there_is_no_shipping_warehouse_available);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Posts connectionRequest and, on success, either reports the connection or chains
     * addProductToFulfillment. terraceVariantBean is the object handed to the success view in both
     * cases.
     */
    @Override
    public void connectTerraceProduct(ConnectTerraceVariantRequest terraceVariantBean, ConnectionRequest connectionRequest, boolean isShopifyShop, String pid, String shopName, boolean isCjFulfillment, boolean isCjInventory, String shopId, String accPid) {
        List<ConnectTerraceVariantRequest> paramBeans = new ArrayList<>();
        paramBeans.add(terraceVariantBean);
        mView.showLoading();
        addSubscribe(getModel().postConnectTerraceProduct(connectionRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView){
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (mView == null) {
                            return;
                        }
                        if(baseResponse.bResponseSuccess()) {
                            // When both flags are true, loading stays visible and the success view
                            // waits for addProductToFulfillment, which hides loading once its own
                            // request ends.
                            if(isShopifyShop && isCjFulfillment){
                                addProductToFulfillment(terraceVariantBean,pid,shopName,isCjFulfillment,isCjInventory,shopId, accPid);
                            }else {
                                ToastHelper.successWithicon(getString(R.string.connect_successfully));
                                mView.showConnectSucceedView(terraceVariantBean);
                                mView.hideLoading();
                            }
                        }else {
                            // The server message is preferred; without one, a generic warning
                            // toast is shown.
                            if(!TextUtils.isEmpty(baseResponse.getMessage())){
                                toastErrorMsg(baseResponse.getMessage());
                            }else
                                ToastHelper.warningWithicon(getString(R.string.toast_request_error));

                            // Loading is hidden on failure here, but on success only in the
                            // non-chained branch.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Registers the product for fulfillment in shopId under shopName. The single accPid is wrapped
     * in a list, and the boolean flags are sent as 1 or 0.
     */
    private void addProductToFulfillment(ConnectTerraceVariantRequest variantBean,String pid,String shopName,boolean isCjFulfillment, boolean iscjInventory,String shopId, String accPid){
        ArrayList<Sku> skuList = new ArrayList<>();
        ArrayList<String> accPids = new ArrayList<>();
        accPids.add(accPid);
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("skus",skuList);
        map.put("cjFulfillmentManage",isCjFulfillment?1:0);
        // Inventory management is sent as 1 only when CJ fulfillment is also on. If
        // isCjFulfillment is false, 0 is sent whatever iscjInventory holds.
        map.put("cjInventoryManage",(isCjFulfillment?iscjInventory:false)?1:0);
        map.put("accPids",accPids);
        map.put("shopName",shopName);
        map.put("shopId",shopId);
        addSubscribe(getModel().postAddProductToFulfillment(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView){
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (mView == null) {
                            return;
                        }
                        if(baseResponse.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.toast_connect_successfully));
                            mView.showConnectSucceedView(variantBean);
                        }else {
                            if(!TextUtils.isEmpty(baseResponse.getMessage())){
                                toastErrorMsg(baseResponse.getMessage());
                            }else
                                ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                        // Ends the loading started in connectTerraceProduct, after either outcome.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void checkInquiryRecord(String productId, boolean isList) {
        // Asks whether an inquiry record exists for productId. The view gets the result string, or
        // an empty one, with isList and productId echoed back.
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("productId", productId);
        addSubscribe(getModel().checkInquiryRecord(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView){
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // On success, the view receives an empty string.
                        if(baseResponse.bResponseSuccess()){
                            mView.checkInquiryRecord("",isList,productId);
                        }else {
                            // Status 201 with a non-empty result passes that result to the view
                            // even though the response is not successful.
                            if(baseResponse.getStatusCode() == 201 && !TextUtils.isEmpty(baseResponse.getResult())) {
                                mView.checkInquiryRecord(baseResponse.getResult(),isList,productId);
                            }else {
                                // Other failures in list mode report an empty string without any
                                // message. Outside list mode, the server message is shown as an
                                // exception, or else a generic toast.
                                if(isList){
                                    mView.checkInquiryRecord("",isList,productId);
                                }else {
                                    if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                        mView.showNormalException(baseResponse.getMessage());
                                    } else
                                        toastErrorMsg(R.string.toast_request_error);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Element type for the "skus" list in the fulfillment request, pairing a sku with a vid.
     */
    private class Sku{
        private String sku;
        private String vid;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }
}
