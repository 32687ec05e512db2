/*
 * Loads logistics data for a product's shipping-method screen: the supported shop types, the
 * shipping methods for a chosen variant, and the countries the product can reach. Shop types are
 * cached in the ProductCountryManager singleton after the first successful fetch. Method and
 * country queries go through getLogisticList and getLogisticCanArriveCountry, inherited from
 * BaseProductLogisticPresenter. Each query takes an OnDataCallBack that turns the result into view
 * calls and hides the loading state. The two-argument getShippingMethods derives weight, SKU and
 * spec from the selected variant, then delegates to the five-argument form.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightStepOneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.bean.request.product.GetShippingMethodRequest;
import com.cj.dropshipping.dataCore.manager.ProductCountryManager;
import com.cj.dropshipping.dataCore.manager.ProductInfoManager;
import com.cj.dropshipping.general.mvp.contract.product.ShippingMethodContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.logistic.BaseProductLogisticPresenter;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ShippingMethodAppPresenter extends BaseProductLogisticPresenter<ShippingMethodContract.View> implements ShippingMethodContract.Presenter {
    public void getSupportShopTypeList() {
        // A cached list is shown at once, with no request and no loading state. Only a non-empty
        // cache counts, so an empty list triggers a fetch.
        if (ProductCountryManager.instance().getAllShopTypeList()!= null && ProductCountryManager.instance().getAllShopTypeList().size() > 0) {
            mView.showSupportShopTypeListView(ProductCountryManager.instance().getAllShopTypeList());
            return;
        }
        mView.showLoading();
        // The step-one freight call is sent with an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        addSubscribe(getModel().getFreightStepOne(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetFreightStepOneResponse>(mView) {
                    @Override
                    public void onNext(GetFreightStepOneResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Only a successful response with a platform list is cached and shown;
                        // otherwise the view just has its loading state hidden.
                        if (response.bResponseSuccess() && response.getData().getPlatFormList() != null) {
                            List<String> shopTypeList = response.getData().getPlatFormList();
                            ProductCountryManager.instance().setAllShopTypeList(shopTypeList);
                            mView.showSupportShopTypeListView(shopTypeList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
    public void getShippingMethods(GetShippingMethodRequest getShippingMethodRequest,String country) {
        String packWeight=null;
        if(getShippingMethodRequest.productDetail.getPACKWEIGHT()!=null){
            packWeight=getShippingMethodRequest.productDetail.getPACKWEIGHT();
            // A weight given as a range keeps its first value, so "120--300" becomes "120".
            if(packWeight.contains("--")){
                packWeight=packWeight.split("--")[0];
            }
        }
        String sku=getShippingMethodRequest.productDetail.getSKU();
        String standard="";
        // When selectPosition indexes an existing variant, that variant's SKU replaces the product
        // SKU. A negative or too large position keeps the product values.
        if(getShippingMethodRequest.productDetail.getStanProducts() != null && getShippingMethodRequest.selectPosition >= 0 && getShippingMethodRequest.productDetail.getStanProducts().size() > getShippingMethodRequest.selectPosition) {

            sku=getShippingMethodRequest.productDetail.getStanProducts().get(getShippingMethodRequest.selectPosition).getSKU();
        }
        // The same bounds check then takes the spec and the weight from the variant. The variant
        // weight overrides the product weight without the range split above.
        if(getShippingMethodRequest.productDetail.getStanProducts()!=null&&getShippingMethodRequest.selectPosition>=0&&getShippingMethodRequest.selectPosition<getShippingMethodRequest.productDetail.getStanProducts().size()){
            packWeight=getShippingMethodRequest.productDetail.getStanProducts().get(getShippingMethodRequest.selectPosition).getPACKWEIGHT()+"";
            standard=getShippingMethodRequest.productDetail.getStanProducts().get(getShippingMethodRequest.selectPosition).getSTANDARD();
        }
        int packWeightDouble=0;
        // Parses the weight and truncates it toward zero, so "150.7" becomes 150. A null or
        // unparsable weight throws, the exception is caught, and the value stays 0.
        try{
           packWeightDouble=(int)Double.parseDouble(packWeight);
        }catch (Exception e){
            e.printStackTrace();

        }

        // A weight of 0 or less is passed on as null rather than "0".
        getShippingMethods(getShippingMethodRequest,packWeightDouble>0?String.valueOf(packWeightDouble):null,standard,country,sku);
    }
    public void getShippingMethods(GetShippingMethodRequest getShippingMethodRequest,String packWeight,String standard,String country,String sku) {
            mView.showLoading();
        OnDataCallBack dataCallBack = new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                // Status codes 401 to 404 each map to their own toast, and then a false status
                // shows the server message; in all these cases an empty list still reaches
                // showResult. Only a successful response with data is narrowed by
                // ProductInfoManager.getAvaliableMethos, using the request's countryHouse.
                if (data instanceof GetFreightResponse) {
                    GetFreightResponse shippingMethodResponse = (GetFreightResponse) data;
                    List<TranslateFreeBean> shipping=new ArrayList<>();
                    if (shippingMethodResponse.getStatusCode() == 401){
                        ToastHelper.normalRectBg(getString(R.string.toast_no_available_shipping_mothods));
                    }else if (shippingMethodResponse.getStatusCode() == 402){
                        ToastHelper.normalRectBg(getString(R.string.toast_the_shipping_place_is_required));
                    }else if (shippingMethodResponse.getStatusCode() == 403){
                        ToastHelper.normalRectBg(getString(R.string.toast_the_delivery_place_is_required));
                    }else if (shippingMethodResponse.getStatusCode() == 404){
                        ToastHelper.normalRectBg(getString(R.string.toast_the_shiping_and_delivery_place_are_required));
                    }else if (!shippingMethodResponse.isStatus()){
                        ToastHelper.normalRectBg(shippingMethodResponse.getMessage());
                    }else{
                        if (shippingMethodResponse.getData()!=null&&shippingMethodResponse.getData().size()>0) {
                            shipping.addAll(ProductInfoManager.getAvaliableMethos(shippingMethodResponse.getData(), getShippingMethodRequest.countryHouse));
                        }
                    }
                    mView.showResult(shipping);
                }
                // Loading is hidden for any callback data, including types other than
                // GetFreightResponse, which produce no result call.
                mView.hideLoading();

            }

            @Override
            public void onFailed() {
                mView.hideLoading();
            }
        };

        String productType = getShippingMethodRequest.productDetail.getPRODUCTTYPE();
        String property = getShippingMethodRequest.productDetail.getPROPERTYKEY();
        List combineProductsBeans = new ArrayList<>();
        String purchasePrice = "";
        String pId = "";
        int isCombine = 0;
        // Combination flag, combined products, variant id and true sell price come from the
        // selected variant. Without a valid selection they stay 0, an empty list and empty
        // strings.
        if (getShippingMethodRequest.productDetail.getStanProducts() != null && getShippingMethodRequest.selectPosition >= 0 && getShippingMethodRequest.productDetail.getStanProducts().size() > getShippingMethodRequest.selectPosition) {
            ProductDetailBean.ResultBean.StanProductsBean item = getShippingMethodRequest.productDetail.getStanProducts().get(getShippingMethodRequest.selectPosition);
            isCombine = item.getIsCombine();
            combineProductsBeans = item.getCombineProduct();
            pId = item.getID();
            purchasePrice = item.getTrueSellPrice();
        }

        String supplierId = getShippingMethodRequest.productDetail.getSupplier_id();
        String shopType = getShippingMethodRequest.shopType;
        String productId = getShippingMethodRequest.productDetail.getID();
        // The shipping origin comes first, then the request's own country field, then the country
        // argument.
        getLogisticList(getShippingMethodRequest.shippingFrom, getShippingMethodRequest.country,country, packWeight,sku, productType, property,
                shopType, productId,isCombine,combineProductsBeans,purchasePrice,pId,supplierId,standard,dataCallBack);

    }
    public void getCanArriveCountry(String shippingFrom, String shopType,ProductDetailBean.ResultBean productDetail) {
        mView.showLoading();
        OnDataCallBack dataCallBack = new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                // The result is cast without a type check, and a null result is handled the same
                // way as a failed one.
                ProductReceiverCountryListBean shippingMethodResponse = (ProductReceiverCountryListBean) data;
                if (shippingMethodResponse != null && shippingMethodResponse.bResponseSuccess()) {
                    if (shippingMethodResponse.getData() != null) {
                        // Only countries with an English name are offered
                        List<ProductReceiverCountryListBean.DataBean> canReceiverCountries = new ArrayList<>();
                        for (ProductReceiverCountryListBean.DataBean receiverCountryItem : shippingMethodResponse.getData()) {
                            if (!TextUtils.isEmpty(receiverCountryItem.getNameEn())) {
                                canReceiverCountries.add(receiverCountryItem);
                            }
                        }
                        // An empty filtered list, missing data and a failed response all lead to
                        // showNoReceiveCountryOrMethod.
                        if (CommonUtils.listIsEmpty(canReceiverCountries)) {
                            mView.showNoReceiveCountryOrMethod();
                        } else {
                            mView.showCanReceiverCountryView(canReceiverCountries);
                        }
                    } else {
                        mView.showNoReceiveCountryOrMethod();
                    }
                } else {
                    mView.showNoReceiveCountryOrMethod();
                }
                mView.hideLoading();
            }

            @Override
            public void onFailed() {
                mView.hideLoading();
            }
        };

        String productType = productDetail.getPRODUCTTYPE();
        String sku=productDetail.getSKU();
        // Only product type, SKU, shop type and origin are sent; the selected variant plays no
        // part in this query.
        getLogisticCanArriveCountry(productType,sku, shopType,shippingFrom, dataCallBack);
    }
}
