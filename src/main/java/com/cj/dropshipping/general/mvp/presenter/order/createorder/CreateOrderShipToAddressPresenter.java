/*
 * Presenter that turns the selected SKU variants into Variants entries and sends them to the
 * insertOrder endpoint in two modes. update sends the order number, logistics type and shipping
 * address with countLogistics false and reports success or failure. getLogistics sends the
 * destination and the chosen warehouse's area with countLogistics true and reads the reply as a
 * logistics list. getWareHorseList keeps the first non-empty warehouse list it receives in a field
 * and reuses it afterwards.
 */
package com.cj.dropshipping.general.mvp.presenter.order.createorder;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LogisticsListBean;
import com.cj.dropshipping.general.mvp.contract.order.createorder.CreateOrderShipToAddressContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.logistic.BaseProductLogisticPresenter;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.utils.RxUtils;

public class CreateOrderShipToAddressPresenter extends BaseProductLogisticPresenter<CreateOrderShipToAddressContract.View>
implements CreateOrderShipToAddressContract.Presenter{

    /**
     * Holds the id, SKU and quantity copied from one selected variant, one entry per variant in
     * the variantsList parameter.
     */
    class Variants {
        String  id, sku, quantity;

        public void setId(String id) {
            this.id = id;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }


    public void update(List<ProductSkuListBean.ResultBean.VariantsBean> list, String shopOrderID, String logisticsType,
                       String shippingAddress1, String shippingAddress2, String shippingZip,
                       String customerName, String city, String state, String countryCode, String phone) {
        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        List<Variants> variantsList = new ArrayList<>();
        // Builds one entry per bean, in list order. An empty list sends an empty variantsList, and
        // a null list throws.
        for (ProductSkuListBean.ResultBean.VariantsBean bean : list) {
            Variants variants = new Variants();
            variants.setId(bean.getID());
            variants.setQuantity(bean.getCount());
            variants.setSku(bean.getSKU());
            variantsList.add(variants);
        }
        params.put("variantsList", variantsList);
        params.put("merchantnNumber", UserDataManager.instance().getAccountSPHelper().getUserInfo().getId());
        params.put("orderNumber", shopOrderID);
        params.put("logisticsType", logisticsType);
        // This flag is false here and true in getLogistics; it is one of the differences between
        // the two calls to the same insertOrder endpoint.
        params.put("countLogistics", false);
        params.put("shippingAddress", shippingAddress1);
        params.put("shippingAddress2", shippingAddress2);
        params.put("zip",shippingZip);
        params.put("customerName",customerName);
        params.put("city",city);
        // The state argument is sent under the key "province".
        params.put("province",state);
        params.put("countryCode", countryCode);
        params.put("phone",phone);

        addSubscribe(getModel().insertOrder(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A failed reply and a network error are handled the same way: a generic
                        // failure toast followed by updateFailed.
                        if(response.bResponseSuccess()) {
                            mView.updateSucceed();
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
                            mView.updateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        toastErrorMsg(R.string.toast_request_failed);
                        mView.updateFailed();
                    }
                }));
    }

    public void getLogistics(List<ProductSkuListBean.ResultBean.VariantsBean> variantsBeanList,
                             String countryCode, String shippingZip,
                             ProductStoreInventoryPojo.DataBean warehouse) {
        // Unlike update, no loading state is shown for this request.
        HashMap<String, Object> params = new HashMap<>();
        List<Variants> variantsList = new ArrayList<>();
        for (ProductSkuListBean.ResultBean.VariantsBean bean : variantsBeanList) {
            Variants variants = new Variants();
            variants.setId(bean.getID());
            variants.setQuantity(bean.getCount());
            variants.setSku(bean.getSKU());
            variantsList.add(variants);
        }
        params.put("zip", shippingZip);
        params.put("variantsList", variantsList);
        params.put("countLogistics", true);
        // warehouse must not be null; its area id is sent as transferAreaId.
        params.put("transferAreaId", warehouse.getAreaId());
        params.put("countryCode", countryCode);
        params.put("merchantnNumber", UserDataManager.instance().getAccountSPHelper().getUserInfo().getId());
        // Same endpoint as update, but here the reply is read as a LogisticsListBean.
        addSubscribe(getModel().insertOrder(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LogisticsListBean>(mView) {
                    @Override
                    public void onNext(LogisticsListBean bean) {
                        super.onNext(bean);
                        if(bean.bResponseSuccess()) {
                            mView.getLogisticsSucceed(bean);
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Filled on the first successful fetch and never cleared in this class, so later calls reuse
     * it without a request.
     */
    private List<ProductStoreInventoryPojo.DataBean> warehouseList;

    public void getWareHorseList() {
        // When the list is cached it is shown at once, without a loading state.
        if(warehouseList != null && warehouseList.size() > 0) {
            mView.showWareHouseList(warehouseList);
            return;
        }
        mView.showLoading();
        getAllWareHorseList(new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                // The cast requires the callback to deliver a ProductStoreInventoryPojo; any other
                // type throws ClassCastException.
                ProductStoreInventoryPojo bean = (ProductStoreInventoryPojo)data;
                // A failed or empty result leaves the cache null, so the next call fetches again.
                if(bean.bResponseSuccess() && bean.getData() != null && bean.getData().size() > 0) {
                    warehouseList = bean.getData();
                    mView.showWareHouseList(warehouseList);
                } else {
                    toastErrorMsg(R.string.toast_there_is_no_shipping_warehouse_available);
                }
                mView.hideLoading();
            }

            @Override
            public void onFailed() {
                mView.hideLoading();
            }
        });

    }



}
