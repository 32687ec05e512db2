/*
 * Builds the request parameters for the shipping calls on product screens and hands each result
 * back through OnDataCallBack. It covers the destination countries reachable from a start country,
 * freight trial prices for one SKU or a combination product, per-variant freight prices, warehouse
 * inventory, the warehouse list and shop stations. Each network request goes through getModel(),
 * is scheduled with RxUtils.rxSchedulerHelper() and registered with addSubscribe, then ends in
 * onDataBack or onFailed. getWHLVValue turns a dimension string into a map keyed by the PRODUCT_*
 * constants, and the freight methods read length, width, height and volume back from it. Supplier
 * type "5" selects the supplier-specific request shapes.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.logistic;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductCombineBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.MultiWeightGetLogisticPricePojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import moudle.cj.common.DefaultOnceConstants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

/**
 * T is the view type given to every BaseAppObserver as mView, so observer callbacks are tied to
 * the presenter's attached view.
 */
public class BaseProductLogisticPresenter<T extends BaseView> extends BaseAppPresenter<T> {

    /**
     * TextUtils.equals compares by content and accepts null, so a null or any value other than "4"
     * or "5" yields false.
     */
    public boolean bSupplier(String supplierType) { return TextUtils.equals(supplierType, "5") || TextUtils.equals(supplierType, "4"); }
    /**
     * Only "5" counts here. Type "4" passes bSupplier but still takes the normal country route and
     * the shared-sku branch in getMultiLogisticPrice.
     */
    public boolean bDirectSupplier(String supplierType) { return TextUtils.equals(supplierType, "5"); }


    /**
     * The direct-supplier route looks countries up by spu and start country and ignores platform.
     * The normal route uses start country and platform and ignores spu.
     */
    public void getLogisticCanArriveCountry(String supplierType, String spu, String startCountryCode, String platform, OnDataCallBack onDataCallBack) {
        if (bDirectSupplier(supplierType))
            getSupplierCanArriveCountry(spu, startCountryCode, onDataCallBack);
        else
            getNormalCanArriveCountry(startCountryCode, platform, onDataCallBack);
    }

    public void getSupplierCanArriveCountry(String spu, String startCountryCode, OnDataCallBack onDataCallBack) {
        // The parameters go as a plain string map, unlike the JSON-array body used by the normal
        // route.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("spu", spu);
        map.addParam("startCountryCode", startCountryCode);
        addSubscribe(getModel().selectSupplierCountryBySpu(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductReceiverCountryListBean>(mView) {
                    @Override
                    public void onNext(ProductReceiverCountryListBean productReceiverCountryListBean) {
                        // super.onNext runs before the caller's callback, so the base observer's
                        // handling of the response happens first.
                        super.onNext(productReceiverCountryListBean);
                        onDataCallBack.onDataBack(productReceiverCountryListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is called here, so the base observer's error handling runs
                        // before onFailed.
                        super.onError(e);
                        onDataCallBack.onFailed();
                    }
                })
        );
    }

    /**
     * The start code is sent as a one-element JSON array, and "CH" is rewritten first. For
     * example, "CH" is sent as ["CN"] and "US" as ["US"]. The reassignment only changes the local
     * parameter.
     */
    public void getNormalCanArriveCountry(String startCountryCode, String platform, final OnDataCallBack onDataCallBack) {
        JsonArray startCountry = new JsonArray();
        if ("CH".equals(startCountryCode)) startCountryCode = "CN";
        startCountry.add(startCountryCode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("startCountryCodes", startCountry);
        params.put("platForm", platform);
        addSubscribe(getModel().getProductReceiverCountry(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductReceiverCountryListBean>(mView) {
                    @Override
                    public void onNext(ProductReceiverCountryListBean productReceiverCountryListBean) {
                        super.onNext(productReceiverCountryListBean);
                        onDataCallBack.onDataBack(productReceiverCountryListBean);
                    }
                    @Override
                    public void onError(Throwable ex) {
                        // Unlike the supplier route, super.onError is not called, so only the
                        // caller's onFailed runs on error.
                        onDataCallBack.onFailed();
                    }
                })
        );
    }

    /**
     * These are the keys of the map that getWHLVValue returns. Every freight method reads
     * dimensions back with these exact constants.
     */
    protected final String PRODUCT_LENGTH = "PRODUCT_LENGTH";
    protected final String PRODUCT_WIDTH = "PRODUCT_WIDTH";
    protected final String PRODUCT_HEIGHT = "PRODUCT_HEIGHT";
    protected final String PRODUCT_VOLUME = "PRODUCT_VOLUME";

    /**
     * Sends a freight trial with one entry for the SKU itself, plus one entry per matching
     * component variant when combinationType is 1 and combineBeans is non-empty. It delivers the
     * first TranslateFreeBean of the response, stamped with weightKg, or null.
     */
    public void getSupplierDirectLogisticPrice(String productType, String srcAreaCode, String destAreaCode, String station, double weightKg,
                                               String sku, TranslateFreeBean logisticBean, String productProp, String platForm, String whlvSize,
                                               int quantity, String pid, final String supplierId, int combinationType, List<ProductCombineBean> combineBeans, String sellPrice,
                                               String vid, final OnDataCallBack onDataCallBack) {
        // The price is passed through unchanged; no currency conversion happens here.
        String sellPriceRMB = sellPrice;
        // getWHLVValue never reads its quantity argument, so these dimensions are per-unit
        // whatever quantity is. Quantity only reaches the request as skuQuantity.
        final HashMap<String, Double> whlvHashMap = getWHLVValue(whlvSize, quantity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("srcAreaCode", srcAreaCode);
        params.put("destAreaCode", destAreaCode);
        params.put("platform", platForm);
        params.put("pid", pid);
        // A null logisticBean is allowed; logisticsName and logisticsId are then sent as null
        // values.
        params.put("logisticsName", logisticBean == null ? null : logisticBean.getLogisticName());
        params.put("logisticsId", logisticBean == null ? null : logisticBean.getLogisticsId());
        // Station and supplierId are sent only when non-empty, so empty strings are omitted rather
        // than sent blank.
        if (!TextUtils.isEmpty(station))
            params.put("station", station);
        if (!TextUtils.isEmpty(supplierId))
            params.put("supplierId", supplierId);
        params.put("customerCode", UserDataManager.instance().getUserInfo().getId());
        List<Map<String, Object>> freightTrialSkuList = new ArrayList<>();
        Map<String, Object> skuMap = new HashMap<>();
        skuMap.put("sku", sku);
        skuMap.put("vid", vid);
        // The main entry is its own parent. Each component entry added below carries this same vid
        // as parentVid, which ties the components to this SKU.
        skuMap.put("parentVid", vid);
        skuMap.put("skuQuantity", quantity);
        skuMap.put("combinationType", combinationType);

        // A comma-separated value becomes a list: "A,B" gives ["A","B"]. Spaces are kept here, so
        // "A, B" gives ["A"," B"], unlike getLogisticList. Without a comma the whole value,
        // including null, is wrapped as a single element.
        if (productProp != null && productProp.contains(",")) {
            skuMap.put("productPropList", Arrays.asList(productProp.split(",")));
        } else {
            List<String> propList = new ArrayList<>();
            propList.add(productProp);
            skuMap.put("productPropList", propList);
        }

        List<String> typeList = new ArrayList<>();
        typeList.add(productType);
        skuMap.put("productTypeList", typeList);
        // unitPrice is sent as a number when CommonUtils.canParseDouble accepts the string.
        // Otherwise the raw string, possibly null, is sent.
        if (CommonUtils.canParseDouble(sellPriceRMB))
            skuMap.put("unitPrice", Double.parseDouble(sellPriceRMB));
        else
            skuMap.put("unitPrice", sellPriceRMB);

        // For a combination product with components, the main entry's size and weight are sent as
        // zero. The component entries added below carry the real dimensions and weights.
        if (combinationType == 1 && !CommonUtils.listIsEmpty(combineBeans)) {
            skuMap.put("length", 0);
            skuMap.put("width", 0);
            skuMap.put("height", 0);
            skuMap.put("skuVolume", 0);
            skuMap.put("skuWeight", 0);
        } else {
            skuMap.put("productTypeList", typeList);
            skuMap.put("length", whlvHashMap.get(PRODUCT_LENGTH));
            skuMap.put("width", whlvHashMap.get(PRODUCT_WIDTH));
            skuMap.put("height", whlvHashMap.get(PRODUCT_HEIGHT));
            skuMap.put("skuVolume", whlvHashMap.get(PRODUCT_VOLUME));
            // weightKg is sent unrounded, while component weights below are rounded to whole
            // numbers.
            skuMap.put("skuWeight", weightKg);
        }

        freightTrialSkuList.add(skuMap);

        //添加组合产品试算
        if (combinationType == 1 && !CommonUtils.listIsEmpty(combineBeans)) {
            // Beans with a null result or no standard variants are skipped. Within a bean, only
            // variants whose ID equals the bean's vid become entries; if none match, that
            // component adds nothing.
            for (ProductCombineBean combineBean : combineBeans) {
                final ProductDetailBean.ResultBean resultBean = combineBean.getResult();
                if (null != resultBean && !CommonUtils.listIsEmpty(resultBean.getStanProducts())) {
                    for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : resultBean.getStanProducts()) {
                        if (TextUtils.equals(stanProductsBean.getID(), combineBean.getVid())) {
                            Map<String, Object> combineMap = new HashMap<>();
                            combineMap.put("sku", stanProductsBean.getSKU());
                            combineMap.put("vid", stanProductsBean.getID());
                            combineMap.put("parentVid", vid);
                            combineMap.put("skuQuantity", combineBean.getQty());
                            // Component dimensions come from the variant's STANDARD string. Its
                            // count goes separately into skuQuantity from combineBean.getQty().
                            final HashMap<String, Double> combineWhlvHashMap = getWHLVValue(stanProductsBean.getSTANDARD(), 1);
                            combineMap.put("length", combineWhlvHashMap.get(PRODUCT_LENGTH));
                            combineMap.put("width", combineWhlvHashMap.get(PRODUCT_WIDTH));
                            combineMap.put("height", combineWhlvHashMap.get(PRODUCT_HEIGHT));
                            combineMap.put("skuVolume", combineWhlvHashMap.get(PRODUCT_VOLUME));
                            // Component weight blends 70% pack weight with 30% net weight, then
                            // rounds to the nearest whole number. For example, pack weight 105 and
                            // weight 82 give 73.5 + 24.6 = 98.1, sent as 98.
                            long combineWeight = Math.round(MathUtils.multiply(
                                    stanProductsBean.getPACKWEIGHT(), 0.7) + MathUtils.multiply(stanProductsBean.getWEIGHT(), 0.3));
                            combineMap.put("skuWeight", combineWeight);
                            List<String> combineTypeList = new ArrayList<>();
                            combineTypeList.add(resultBean.getPRODUCTTYPE());
                            combineMap.put("productTypeList", combineTypeList);
                            // The component's properties come from its product result as a list
                            // already, so no comma splitting is done. combinationType is fixed to
                            // 1 for every component.
                            combineMap.put("productPropList", resultBean.getProductPropList());
                            combineMap.put("combinationType", 1);
                            if (CommonUtils.canParseDouble(stanProductsBean.getTrueSellPrice()))
                                combineMap.put("unitPrice", Double.parseDouble(stanProductsBean.getTrueSellPrice()));
                            else
                                combineMap.put("unitPrice", stanProductsBean.getTrueSellPrice());
                            freightTrialSkuList.add(combineMap);
                        }
                    }
                }
            }
        }

        // The list order is the main SKU first, then components in the order of combineBeans and
        // their variants.
        params.put("freightTrialSkuList", freightTrialSkuList);
        addSubscribe(getModel().getProbablyNormalProductLogistic(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetFreightResponse>(mView, false) {
                    @Override
                    public void onNext(GetFreightResponse getFreightResponse) {
                        // bean stays null unless the response reports success with at least one
                        // entry. Only the first entry is used.
                        TranslateFreeBean bean = null;
                        if (getFreightResponse.bResponseSuccess() && getFreightResponse.getData() != null && getFreightResponse.getData().size() > 0) {
                            bean = getFreightResponse.getData().get(0);
                            bean.setmWeight(weightKg);
                        }
                        // A failed or empty response is still delivered through onDataBack as
                        // null, not through onFailed, so callers must handle null.
                        onDataCallBack.onDataBack(bean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        onDataCallBack.onFailed();
                    }
                }));
    }

    /**
     * Prices every given variant in one request and delivers a map from SKU to a TranslateFreeBean
     * that holds only the price.
     */
    public void getMultiLogisticPrice(String supplierType, String sku, String startCountry, String destCountry, String station, List<ProductDetailBean.ResultBean.StanProductsBean> stanProductsBeans,
                                      TranslateFreeBean logisticsBean, String platForm, String property, final OnDataCallBack callBack) {
        List<JsonObject> reqList = new ArrayList<>();

        // One request item per variant. An empty list sends an empty request list.
        for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : stanProductsBeans) {
            JsonObject bean = new JsonObject();
            bean.addProperty("sku", stanProductsBean.getSKU());

            JsonObject logistic = new JsonObject();
            logistic.addProperty("startCountryCode", startCountry);
            logistic.addProperty("countryCode", destCountry);
            // Weight here is the variant's pack weight as is, not the 70/30 blend used for
            // combination components.
            logistic.addProperty("weight", stanProductsBean.getPACKWEIGHT());
            // Direct suppliers price each variant's own SKU. Other types put the shared sku
            // parameter inside the freight request, while the outer "sku" always names the
            // variant.
            if (bDirectSupplier(supplierType)) {
                logistic.addProperty("sku", stanProductsBean.getSKU());
            } else {
                logistic.addProperty("sku", sku);
            }

            // logisticsBean must be non-null here, since its name and id are read for every
            // variant.
            logistic.addProperty("logisticsName", logisticsBean.getLogisticName());
            logistic.addProperty("logisticsId", logisticsBean.getLogisticsId());
            final HashMap<String, Double> whlvHashMap = getWHLVValue(stanProductsBean.getSTANDARD(), 1);
            logistic.addProperty("length", whlvHashMap.get(PRODUCT_LENGTH));
            logistic.addProperty("width", whlvHashMap.get(PRODUCT_WIDTH));
            logistic.addProperty("height", whlvHashMap.get(PRODUCT_HEIGHT));
            logistic.addProperty("volume", whlvHashMap.get(PRODUCT_VOLUME));
            logistic.addProperty("customerCode", UserDataManager.instance().getUserInfo().getId());
            logistic.addProperty("property", property);
            logistic.addProperty("platform", platForm);

            bean.add("logisticsFreightRequest", logistic);
            // Station goes on the outer item, beside logisticsFreightRequest, not inside it.
            if (!TextUtils.isEmpty(station))
                bean.addProperty("station", station);
            reqList.add(bean);
        }

        BaseAppObserver<MultiWeightGetLogisticPricePojo> observer = new BaseAppObserver<MultiWeightGetLogisticPricePojo>(mView) {
            @Override
            public void onNext(final MultiWeightGetLogisticPricePojo pojo) {
                super.onNext(pojo);
                // A non-success status or null data goes to onFailed. Otherwise entries are keyed
                // by SKU, and a repeated SKU keeps the last price received.
                if (pojo.bResponseSuccess() && pojo.getData() != null) {
                    Map<String, TranslateFreeBean> logisticMap = new HashMap<>();
                    for (MultiWeightGetLogisticPricePojo.DataBean bean : pojo.getData()) {
                        TranslateFreeBean logistic = new TranslateFreeBean();
                        logistic.setPrice(bean.getPrice());
                        logisticMap.put(bean.getSku(), logistic);
                    }
                    callBack.onDataBack(logisticMap);
                } else {
                    callBack.onFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.onFailed();
            }
        };
        addSubscribe(getModel().getProductNormalLogisticPrice(reqList).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(observer)
        );
    }

    /**
     * Builds the same freight trial shape as getSupplierDirectLogisticPrice, but with skuQuantity
     * fixed at 1 and weight taken from sPackSize. It delivers the whole GetFreightResponse.
     */
    public void getLogisticList(String startCountryCode, String destCountryCode, String station, String sPackSize, String sku, String productType, String productProp,
                                final String platForm, String pid, int combinationType, List<ProductCombineBean> combineBeans, String sellPrice,
                                String vid, final String supplierId, String whlvSize, final OnDataCallBack onDataCallBack) {
        HashMap<String, String> getLogisticParamHashMap = new HashMap<>();
        getLogisticParamHashMap.put("shopType", platForm);
        getLogisticParamHashMap.put("country", destCountryCode);
        getLogisticParamHashMap.put("weight", "" + sPackSize);
        getLogisticParamHashMap.put("character", productProp);
        getLogisticParamHashMap.put("pid", pid);
        getLogisticParamHashMap.put("sku", sku);
        getLogisticParamHashMap.put("productType", productType);
        getLogisticParamHashMap.put("area", startCountryCode);
        if (!TextUtils.isEmpty(supplierId))
            getLogisticParamHashMap.put("supplierId", supplierId);
        // quantity 1 is passed, and skuQuantity below is also fixed at 1.
        final HashMap<String, Double> whlvHashMap = getWHLVValue(whlvSize, 1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("srcAreaCode", startCountryCode);
        params.put("destAreaCode", destCountryCode);
        params.put("platform", platForm);
        if (!TextUtils.isEmpty(station))
            params.put("station", station);
        params.put("pid", pid);
        if (!TextUtils.isEmpty(supplierId))
            params.put("supplierId", supplierId);
        params.put("customerCode", UserDataManager.instance().getUserInfo().getId());
        List<Map<String, Object>> freightTrialSkuList = new ArrayList<>();
        Map<String, Object> skuMap = new HashMap<>();
        skuMap.put("sku", sku);
        skuMap.put("vid", vid);
        skuMap.put("parentVid", vid);
        skuMap.put("skuQuantity", 1);
        // As in getSupplierDirectLogisticPrice, the main entry of a combination product with
        // components is sent with zero size and weight.
        if (combinationType == 1 && !CommonUtils.listIsEmpty(combineBeans)) {
            skuMap.put("length", 0);
            skuMap.put("width", 0);
            skuMap.put("height", 0);
            skuMap.put("skuVolume", 0);
            skuMap.put("skuWeight", 0);
        } else {
            skuMap.put("length", whlvHashMap.get(PRODUCT_LENGTH));
            skuMap.put("width", whlvHashMap.get(PRODUCT_WIDTH));
            skuMap.put("height", whlvHashMap.get(PRODUCT_HEIGHT));
            skuMap.put("skuVolume", whlvHashMap.get(PRODUCT_VOLUME));
            // sPackSize is sent as a number when parseable. Otherwise the raw string, possibly
            // null, is sent as skuWeight.
            if (CommonUtils.canParseDouble(sPackSize))
                skuMap.put("skuWeight", Double.parseDouble(sPackSize));
            else
                skuMap.put("skuWeight", sPackSize);
        }

        // Spaces are stripped before splitting, so "A, B" gives ["A","B"]. A value without a comma
        // keeps its spaces and is wrapped as one element.
        if (productProp != null && productProp.contains(",")) {
            String afterStrProp = productProp.replaceAll(" ", "");
            skuMap.put("productPropList", Arrays.asList(afterStrProp.split(",")));
        } else {
            List<String> propList = new ArrayList<>();
            propList.add(productProp);
            skuMap.put("productPropList", propList);
        }
        List<String> typeList = new ArrayList<>();
        typeList.add(productType);
        skuMap.put("productTypeList", typeList);
        // combinationType is set on the main entry after the dimensions, so it is present in both
        // the combination and plain cases.
        skuMap.put("combinationType", combinationType);
        if (CommonUtils.canParseDouble(sellPrice))
            skuMap.put("unitPrice", Double.parseDouble(sellPrice));
        else
            skuMap.put("unitPrice", sellPrice);

        freightTrialSkuList.add(skuMap);

        //组合产品试算
        if (combinationType == 1 && !CommonUtils.listIsEmpty(combineBeans)) {
            // Components are added exactly as in getSupplierDirectLogisticPrice: only variants
            // whose ID matches the bean's vid, with 70/30 rounded weight and parentVid set to this
            // vid.
            for (ProductCombineBean combineBean : combineBeans) {
                final ProductDetailBean.ResultBean resultBean = combineBean.getResult();
                if (null != resultBean && !CommonUtils.listIsEmpty(resultBean.getStanProducts())) {
                    for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : resultBean.getStanProducts()) {
                        if (TextUtils.equals(stanProductsBean.getID(), combineBean.getVid())) {
                            Map<String, Object> combineMap = new HashMap<>();
                            combineMap.put("sku", stanProductsBean.getSKU());
                            combineMap.put("vid", stanProductsBean.getID());
                            combineMap.put("parentVid", vid);
                            combineMap.put("skuQuantity", combineBean.getQty());
                            final HashMap<String, Double> combineWhlvHashMap = getWHLVValue(stanProductsBean.getSTANDARD(), 1);
                            combineMap.put("length", combineWhlvHashMap.get(PRODUCT_LENGTH));
                            combineMap.put("width", combineWhlvHashMap.get(PRODUCT_WIDTH));
                            combineMap.put("height", combineWhlvHashMap.get(PRODUCT_HEIGHT));
                            combineMap.put("skuVolume", combineWhlvHashMap.get(PRODUCT_VOLUME));
                            long combineWeight = Math.round(MathUtils.multiply(
                                    stanProductsBean.getPACKWEIGHT(), 0.7) + MathUtils.multiply(stanProductsBean.getWEIGHT(), 0.3));
                            combineMap.put("skuWeight", combineWeight);
                            List<String> combineTypeList = new ArrayList<>();
                            combineTypeList.add(resultBean.getPRODUCTTYPE());
                            combineMap.put("productTypeList", combineTypeList);
                            combineMap.put("productPropList", resultBean.getProductPropList());
                            combineMap.put("combinationType", 1);
                            if (CommonUtils.canParseDouble(stanProductsBean.getTrueSellPrice()))
                                combineMap.put("unitPrice", Double.parseDouble(stanProductsBean.getTrueSellPrice()));
                            else
                                combineMap.put("unitPrice", stanProductsBean.getTrueSellPrice());
                            freightTrialSkuList.add(combineMap);
                        }
                    }
                }
            }
        }

        params.put("freightTrialSkuList", freightTrialSkuList);
        addSubscribe(getModel().getProbablyNormalProductLogistic(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetFreightResponse>(mView, false) {
                    @Override
                    public void onNext(GetFreightResponse getFreightResponse) {
                        // The status is set to true on every received response, and the whole
                        // response is passed on without inspecting its data. Callers must check
                        // the contents themselves.
                        getFreightResponse.setStatus(true);
                        onDataCallBack.onDataBack(getFreightResponse);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // No super.onError here, so only onFailed runs on error.
                        onDataCallBack.onFailed();
                    }
                }));
    }

    /**
     * Parses a string like "long=10,width=5,height=2" into length 10, width 5, height 2 and volume
     * 100. Each part is matched by substring and the key text is removed before parsing. A part
     * that fails to parse leaves that dimension at 0, and a later part with the same key
     * overwrites an earlier one.
     */
    public HashMap<String, Double> getWHLVValue(String whlvSize, int quantity) {
        double lengthL = 0;
        double widthW = 0;
        double heightH = 0;//长宽高

        // Without a comma nothing is parsed, so a lone "long=10" or a null string yields all
        // zeros.
        if (whlvSize != null && whlvSize.contains(",")) {
            String[] whlvArray = whlvSize.split(",");
            for (String s : whlvArray) {
                if (s.contains("long=")) {
                    String spl = s.replace("long=", "");
                    if (CommonUtils.canParseDouble(spl))
                        lengthL = Double.parseDouble(spl);
                }
                if (s.contains("width=")) {
                    String spl = s.replace("width=", "");
                    if (CommonUtils.canParseDouble(spl))
                        widthW = Double.parseDouble(spl);
                }
                if (s.contains("height=")) {
                    String spl = s.replace("height=", "");
                    if (CommonUtils.canParseDouble(spl))
                        heightH = Double.parseDouble(spl);
                }
            }
        }
        // Volume is length × width × height; the final × 1.0 leaves it unchanged. If any dimension
        // is missing, the volume is 0.
        double whlv = MathUtils.multiply(MathUtils.multiply(MathUtils.multiply(lengthL, widthW), heightH), 1.0);

        // A new map is returned on each call, so callers may keep it without it being changed by
        // later calls.
        HashMap<String, Double> map = new HashMap<>();
        map.put(PRODUCT_LENGTH, lengthL);
        map.put(PRODUCT_WIDTH, widthW);
        map.put(PRODUCT_HEIGHT, heightH);
        map.put(PRODUCT_VOLUME, whlv);
        return map;
    }


    //获取当前的仓库信息
    public void getProductStoreInventory(String sku, OnDataCallBack onDataCallBack) {
        // The SKU is sent under the key "id".
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("id", sku);
        addSubscribe(getModel().getAreaInventoryInfo(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductStoreInventoryPojo>(mView, true) {
                    @Override
                    public void onNext(ProductStoreInventoryPojo productStoreInventoryPojo) {
                        onDataCallBack.onDataBack(productStoreInventoryPojo);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Errors skip super.onError and go straight to onFailed.
                        onDataCallBack.onFailed();
                    }
                }));
    }

    /**
     * When DefaultOnceConstants already holds a non-empty warehouse list, it is wrapped in a new
     * pojo with status code 200. onDataBack then runs synchronously and no request is made.
     */
    public void getAllWareHorseList(OnDataCallBack onDataCallBack) {
        if (null != DefaultOnceConstants.getAllWarehouseList() && DefaultOnceConstants.getAllWarehouseList().size() > 0) {
            ProductStoreInventoryPojo productStoreInventoryPojo = new ProductStoreInventoryPojo();
            productStoreInventoryPojo.setData(DefaultOnceConstants.getAllWarehouseList());
            productStoreInventoryPojo.setStatusCode(200);
            onDataCallBack.onDataBack(productStoreInventoryPojo);
        } else {
            StringKeyValueHashMap map = new StringKeyValueHashMap();
            map.addParam("pageNum", "1");
            // A single page of 1000 is requested to fetch the whole list at once. This method does
            // not store the fetched list in DefaultOnceConstants.
            map.addParam("pageSize", "1000");   //不分页
            addSubscribe(getModel().getAllWareHouseList(map).compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<ProductStoreInventoryPojo>(mView) {
                        @Override
                        public void onNext(ProductStoreInventoryPojo productStoreInventoryPojo) {
                            onDataCallBack.onDataBack(productStoreInventoryPojo);
                        }

                        @Override
                        public void onError(Throwable ex) {
                            onDataCallBack.onFailed();
                        }
                    }));
        }
    }

    public void getNativeStation(String shopId, String platform, final OnDataCallBack callBack) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // platform must be non-null because it is upper-cased with Locale.ROOT, which keeps the
        // result independent of the device locale.
        map.addParam("shopId", shopId).addParam("platform", platform.toUpperCase(Locale.ROOT));
        addSubscribe(getModel().getProductListEbayStation(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductReceiverCountryListBean>(mView) {
                    @Override
                    public void onNext(final ProductReceiverCountryListBean pojo) {
                        callBack.onDataBack(pojo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go straight to onFailed without super.onError.
                        callBack.onFailed();
                    }
                })
        );
    }

    /**
     * Compares case-insensitively with "lazada" using Locale.ROOT. A null platform returns false
     * before any case conversion.
     */
    protected boolean bLazada(String platForm) {
        if (null == platForm) return false;
        return TextUtils.equals("lazada".toLowerCase(Locale.ROOT), platForm.toLowerCase(Locale.ROOT));
    }

    /**
     * The result type depends on the method that calls back: ProductReceiverCountryListBean,
     * TranslateFreeBean or null, Map of SKU to TranslateFreeBean, GetFreightResponse, or
     * ProductStoreInventoryPojo.
     */
    public interface OnDataCallBack {
        /**
         * This method-level T shadows the presenter's T and is inferred per call, so the receiver
         * must know which type each request delivers.
         */
        public <T> void onDataBack(T object);

        public void onFailed();
    }
}
