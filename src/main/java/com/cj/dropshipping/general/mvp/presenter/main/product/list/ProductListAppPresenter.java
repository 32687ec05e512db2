/*
 * Lists a product's chosen variants to a user's store by building a platform-specific payload and
 * posting it, then turns the server status code into a success or failure message on the view. The
 * Lazada, Woo, Shopee and eBay submit methods each build their own Retrofit client with 90-second
 * timeouts and post JSON to an absolute endpoint, while onSubmitProductList goes through the
 * shared long-response model. eBay listing needs a set order of calls:
 * doEbayVariantSpecificsByMultiCategory first attaches an item-specifics list to each variant
 * bean, and onSubmitEbayProductList later reads it. Two maps keep per-area variant inventory and
 * per-store station lists for the presenter's lifetime. After a successful listing, kandenglv
 * reports the publish when a push id is present.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import android.text.TextUtils;
import android.util.Log;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.api.Apis;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayItemSpecificsBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayStoreLimitInfoBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListSubmitBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.dataCore.bean.request.LazadaListProductRequest;
import com.cj.dropshipping.dataCore.bean.request.list.ShopifyProductListRequest;
import com.cj.dropshipping.dataCore.manager.ProductCountryManager;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.logistic.BaseProductLogisticPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductListAppPresenter extends BaseProductLogisticPresenter<ProductListContract.View> implements ProductListContract.Presenter {

    /**
     * Inventory cache. The outer key is the area id and the inner map is keyed by each record's
     * entity id. It is filled only after a successful fetch in getVariantStoreInventory and is not
     * cleared here, so a later call for the same area returns the stored map at once.
     */
    private HashMap<String, HashMap<String, ProductStoreInventoryPojo.DataBean>> variantInventMap=new HashMap<>();
    /**
     * Station lists keyed by the selectStorCode passed to getEbayStationList. A list is stored
     * only when the response succeeded and a default station could be picked from it.
     */
    private HashMap<String, List<ProductReceiverCountryListBean.DataBean>> stationMap=new HashMap<>();


    /**
     * Empty start country falls back to "US", and the destination area comes from tempArea, which
     * must be non-null because getCountryCode is called on it. Pricing is handed to the base
     * class's getMultiLogisticPrice. The callback passes a result to the view only when it is a
     * Map, and a failure is dropped with no view update.
     */
    @Override
    public void getProductTranslateFree(ProductDetailBean.ResultBean detailBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, TranslateFreeBean translateFreeBean, String startCountry, String endCountry, String showMethod, String currentMoney, ProductStoreInventoryPojo.DataBean tempArea) {
        // Example: null or "" gives "US", while "CN" is passed on unchanged.
        String finalStartCountry = TextUtils.isEmpty(startCountry) ? "US" : startCountry;
        String areaCode = tempArea.getCountryCode();
        getMultiLogisticPrice(detailBean.getPRODUCTTYPE(), detailBean.getID(), areaCode, finalStartCountry, showMethod, beanList, translateFreeBean, currentMoney,detailBean.getPROPERTYKEY(), new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                // The instanceof check only proves a Map, because generic element types are erased
                // at runtime, so the cast to Map<String, TranslateFreeBean> relies on what
                // getMultiLogisticPrice delivers.
                if (data instanceof Map) {
                    Map<String, TranslateFreeBean> map = (Map<String, TranslateFreeBean>) data;
                    mView.showWeightFreeView(map);
                }
            }

            @Override
            public void onFailed() {
            }
        });

    }

    /**
     * Builds a string key/value map from the request and posts it through the model's
     * long-response client. The request must supply a store, a category and a variant list, since
     * each of them is dereferenced without a null check.
     */
    @Override
    public void onSubmitProductList(ShopifyProductListRequest request) {
            // Keyed by variant ID, so two beans with the same ID leave only the last one. The
            // whole map goes out as a single JSON string under "variants".
            Map<String, ProductListSubmitBean> variantHashMap=new HashMap<>();
            for(ProductDetailBean.ResultBean.StanProductsBean stanProductsBean:request.getStanProductsBeanList()){
                ProductListSubmitBean productListSubmitBean=new ProductListSubmitBean(stanProductsBean);
                variantHashMap.put(stanProductsBean.getID(),productListSubmitBean);
            }
            // A category type that begins with "<front" is reduced to the text between the first
            // '>' and the first "</front>". Example: "<front>Shoes</front>" splits to
            // "<front>Shoes", then to ["<front", "Shoes"], which gives "Shoes".
            String typeMain =request.getSelectCategory().getProduct_type();
            if (typeMain != null && typeMain.startsWith("<front")) {
                // If there is no '>' after "<front", index 1 does not exist and the exception is
                // swallowed. typeMain then keeps its raw value because the assignment never
                // happens.
                try {
                    typeMain = typeMain.split("</front>")[0].split(">")[1];
                } catch (Exception e) {
                }
            }
            // taxable is concatenated with "" so that a String goes into the map, for example true
            // becomes "true".
            StringKeyValueHashMap stringKeyValueHashMap=new StringKeyValueHashMap()
                    .addParam("shopId",request.getSelectStore().getID())
                    .addParam("product_type",typeMain)
                    .addParam("taxable",request.getTaxable()+"")
                    .addParam("pid",request.getPid());
            // collectionId is sent only when a collection was chosen. Otherwise the key is absent
            // rather than empty.
            if (request.getSelectShopifyCollection() != null) {
                stringKeyValueHashMap.addParam("collectionId", request.getSelectShopifyCollection().getId());
            }

            // logistics is always present and holds an empty string when no method was chosen.
            if (!TextUtils.isEmpty(request.getMethod())) {
                stringKeyValueHashMap.addParam("logistics", request.getMethod());
            } else {
                stringKeyValueHashMap.addParam("logistics", "");
            }
            // Both defaultArea and areaId carry the same area id, and both are skipped when the
            // view has no selected store.
            if(mView.getSelectStore()!=null){
                stringKeyValueHashMap.addParam("defaultArea",mView.getSelectStore().getAreaId());
                stringKeyValueHashMap.put("areaId",mView.getSelectStore().getAreaId());
            }
            stringKeyValueHashMap.put("variants",new Gson().toJson(variantHashMap));
            // The dialog opened here is closed in onNext and in onError, so each way the call can
            // end must close it.
            mView.showLoadingDialog();
            addSubscribe(getModel().getLongResponseAppModel().postProductList(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView){

                @Override
                public void onNext(BaseResponse baseResponse) {
                    super.onNext(baseResponse);
                    mView.hideLoadingDialog();
                    // 801 is the only success code on this path, and only success triggers
                    // kandenglv. 805 and 802 share the already-listed message, and every other
                    // code shows the generic failure text.
                    if(baseResponse.getStatusCode()==801){
                        mView.showListResultView(true,getString(R.string.toast_the_prouct_had_been_listed_to_your_store_successfully));
                        kandenglv(request.getPid(),request.getPushId());
                    }else if(baseResponse.getStatusCode()==805||baseResponse.getStatusCode()==802){
                        mView.showListResultView(false,getString(R.string.toast_the_store_already_existed_in_this_store));
                    }else {
                        mView.showListResultView(false,getString(R.string.toast_sorry_the_product_list_failed));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport error closes the dialog without calling showListResultView. Any
                    // message the user sees comes from the base observer's handling.
                    super.onError(e);
                    LogHelper.e(e.getMessage()+"<---");
                    mView.hideLoadingDialog();
                }
            }));
    }


    /**
     * Does nothing when pushId is empty. Otherwise it posts the product id, a publishedCount of
     * "1" and the push id. The observer overrides nothing, so the outcome is not shown to the
     * user.
     */
    private void kandenglv(String pId,String pushId) {
        if (!TextUtils.isEmpty(pushId)) {
            StringKeyValueHashMap stringKeyValueHashMap1=new StringKeyValueHashMap().addParam("productid",pId)
                    .addParam("publishedCount","1").addParam("push_id",pushId);
            addSubscribe(getModel().updatePushProductsKanDeng(stringKeyValueHashMap1).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
            }));
        }
    }

    /**
     * Builds a LazadaListProductRequest with a JSON object per variant (image, key, SKU, price,
     * dimensions and per-variant option values) plus a merged attribute list. It then posts the
     * request as JSON to BASE_URL_LAZAZDA + "lazada/product/createProduct". Country, currencies
     * and list type depend on bGsp and bUseReceiverUsCountry, as traced below.
     */
    @Override
    public void onSubmitLazadaProductList(String code, String pid, String country, ProductListMineStoreBean.ResultBean.ShoplistBean storeBean, MineShopCategoryBean.ResultBean resultBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, String pushId, List<LazadaInputOptionBean.ResultBean> optionResultBeans,String fromCode,boolean bGsp,boolean bUseReceiverUsCountry, List<ProductReceiverCountryListBean.DataBean> receiverList) {
        Map<String, JsonObject> variantHashMap=new HashMap<>();
        for(ProductDetailBean.ResultBean.StanProductsBean stanProductsBean:beanList){
            ProductListSubmitBean productListSubmitBean=new ProductListSubmitBean(stanProductsBean);

            // JsonObject.addProperty replaces existing keys. A per-variant option whose name
            // equals a fixed key such as "sku" or "weight" therefore overwrites that value in the
            // variant object.
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("img",stanProductsBean.getIMG());
            jsonObject.addProperty("variantKey",stanProductsBean.getVARIANTKEY());
            jsonObject.addProperty("sku",stanProductsBean.getSKU());
            jsonObject.addProperty("sellPrice",stanProductsBean.getMineInputTargetPrice());
            jsonObject.addProperty("weight",stanProductsBean.getLazadaWeight());
            jsonObject.addProperty("length",stanProductsBean.getLazadaLength());
            jsonObject.addProperty("width",stanProductsBean.getLazadaWigth());
            jsonObject.addProperty("height",stanProductsBean.getLazadaHeight());
            if (stanProductsBean.getLazadaVariantOptionLst() != null && stanProductsBean.getLazadaVariantOptionLst().size() > 0) {
                for (LazadaInputOptionBean.ResultBean optionBean : stanProductsBean.getLazadaVariantOptionLst()) {
                    jsonObject.addProperty(optionBean.getName(), optionBean.getMineInputValue());
                }
            }

            variantHashMap.put(stanProductsBean.getID(),jsonObject);
        }
        String typeMain =resultBean.getCategoryId();

        // Compared case-insensitively through Locale.ROOT upper-casing: "th" gives THB and any
        // other country gives USD. country must be non-null. toCode is fixed here, from the
        // country argument, before any later override of the request's country.
        String toCode=TextUtils.equals(country.toUpperCase(Locale.ROOT),"TH")?"THB":"USD";
        LazadaListProductRequest lazadaListBean = new LazadaListProductRequest();
        lazadaListBean.setLogistics(code);
        lazadaListBean.setFromCode(fromCode);
        lazadaListBean.setToCode(toCode);
        lazadaListBean.setShopId(storeBean.getID());
        lazadaListBean.setProduct_type(typeMain);
        lazadaListBean.setPid(pid);
        lazadaListBean.setCountry(country);
        // bGsp selects "GSP" and false selects "ASC".
        lazadaListBean.setListType(bGsp?"GSP":"ASC");
        // The request's country is replaced by the first receiver's code only when the flag is set
        // and the list is non-empty. toCode was already derived from the original argument and
        // does not follow this change.
        if(bUseReceiverUsCountry){
            if(receiverList!=null&&receiverList.size()>0){
                lazadaListBean.setCountry(receiverList.get(0).getCode());
            }
        }
        // GSP mode overrides fromCode, toCode and country, including any receiver-based country
        // set just above. This gives USD to MYR with country "my" regardless of the arguments.
        if(bGsp){
            lazadaListBean.setFromCode("USD");
            lazadaListBean.setToCode("MYR");
            lazadaListBean.setCountry("my");
            if(receiverList!=null){
                // Receiver codes are joined with commas. Example: SG then TH gives "SG,TH". While
                // the result is still empty, an empty code adds no comma, so ["", "TH"] gives
                // "TH".
                String ventures="";
                for (ProductReceiverCountryListBean.DataBean bean:receiverList){
                    if(TextUtils.isEmpty(ventures)){
                        ventures=bean.getCode();
                    }else {
                        ventures+=","+bean.getCode();
                    }
                }
                lazadaListBean.setVentures(ventures);
            }
        }

        // Variants are sent as a JSON string inside the JSON body, not as a nested object.
        lazadaListBean.setVariants(new Gson().toJson(variantHashMap));

        if (mView.getSelectStore() != null) {
            lazadaListBean.setDefaultArea(mView.getSelectStore().getAreaId());
        }
        if(mView.getSelectStore()!=null){
            lazadaListBean.setAreaId(mView.getSelectStore().getAreaId());
        }
        // The name set lets the second loop skip names already supplied by the user's options. The
        // first loop adds every user option, even if two of them share a name.
        Set<String> attributeNameSet=new HashSet<>();
        List<LazadaListProductRequest.AttributeBean> attributeLst = new ArrayList<LazadaListProductRequest.AttributeBean>();
        for (LazadaInputOptionBean.ResultBean optionResultBean : optionResultBeans) {
            LazadaListProductRequest.AttributeBean tempOption = new LazadaListProductRequest.AttributeBean();
            tempOption.setName(optionResultBean.getName());
            tempOption.setOptions(optionResultBean.getMineInputValue());
            tempOption.setVariationSpecifics(optionResultBean.isVariationSpecifics());
            attributeLst.add(tempOption);
            attributeNameSet.add(optionResultBean.getName());
        }
        // Only category options with null or empty value recommendations are considered, and each
        // is appended with an empty value when its name is not already present.
        // resultBean.getLazadaOptionLst() must be non-null.
        for(LazadaInputOptionBean.ResultBean optionResultBean:resultBean.getLazadaOptionLst()){
            if((optionResultBean.getValueRecommendations()==null)||
                    (optionResultBean.getValueRecommendations()!=null&&optionResultBean.getValueRecommendations().size()==0)){
                //no recommend values and add dynamic
                if(!attributeNameSet.contains(optionResultBean.getName())){
                    LazadaListProductRequest.AttributeBean tempOption = new LazadaListProductRequest.AttributeBean();
                    tempOption.setName(optionResultBean.getName());
                    tempOption.setOptions("");
                    attributeLst.add(tempOption);
                    attributeNameSet.add(optionResultBean.getName());
                }
            }
        }
        lazadaListBean.setAttribute(attributeLst);
        MineLogUtils.e("xxxxx",new Gson().toJson(lazadaListBean));
        MineLogUtils.e("xxxxx",Constants.defaultServiceAddress.BASE_URL_LAZAZDA+"lazada/product/createProduct");
        mView.showLoadingDialog();

        // A new client and Retrofit instance are built for each submit so that this call gets
        // 90-second read and connect timeouts. The client handed to Retrofit is the one from
        // okclientBuilder.build() in the chain below.
        OkHttpClient.Builder okclientBuilder = new OkHttpClient().newBuilder();
        okclientBuilder.readTimeout(90, TimeUnit.SECONDS);
        okclientBuilder.connectTimeout(90, TimeUnit.SECONDS).build();

        Retrofit retrofit_api = new Retrofit.Builder()
                .baseUrl(Constants.defaultServiceAddress.BASE_URL_APP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okclientBuilder.build())
                .build();
        Apis lazadaApis = retrofit_api.create(Apis.class);
         // The body is the Gson form of the whole request object, sent with a JSON UTF-8 media
         // type.
         RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(lazadaListBean));

        // The absolute endpoint and the token values from Constants are passed as call arguments.
        // The baseUrl set above is therefore only what Retrofit.Builder requires to build.
        addSubscribe(lazadaApis.postProductList("https://android-client.vendor.example/",Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_LAZAZDA+"lazada/product/createProduct",requestBody).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView){

            @Override
            public void onNext(BaseResponse baseResponse) {
                LogHelper.e(new Gson().toJson(baseResponse)+"<---");
                mView.hideLoadingDialog();
                // Besides the shared 801, 805 and 802 handling, 505 and 514 show the server's own
                // message text instead of the generic failure string.
                if (baseResponse.getStatusCode() == 801) {
                    mView.showListResultView(true,getString(R.string.toast_the_prouct_had_been_listed_to_your_store_successfully));
                    kandenglv(pid,pushId);
                } else if (baseResponse.getStatusCode() == 805 ||baseResponse.getStatusCode() == 802) {
                    mView.showListResultView(false,getString(R.string.toast_the_store_already_existed_in_this_store));
                }else if (baseResponse.getStatusCode() == 505||baseResponse.getStatusCode() == 514) {
                    mView.showListResultView(false,baseResponse.getMessage());
                } else {
                    mView.showListResultView(false,getString(R.string.toast_sorry_the_product_list_failed));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogHelper.e(e.getMessage()+"<---");
                mView.hideLoadingDialog();
            }
        }));
    }



    /**
     * Sends a string map as a JSON body to BASE_URL_WOO + "woo/listing". The user name is
     * Base64-encoded from the login name's bytes in the platform default charset, for example
     * "bob" becomes "Ym9i". The current user info and its login name must be non-null.
     */
    @Override
    public void onSubmitWooProductList(String pid, ProductListMineStoreBean.ResultBean.ShoplistBean storeBean, MineShopCategoryBean.ResultBean resultBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, String pushId, String selectMethod) {
        Map<String, ProductListSubmitBean> variantHashMap=new HashMap<>();
        for(ProductDetailBean.ResultBean.StanProductsBean stanProductsBean:beanList){
            ProductListSubmitBean productListSubmitBean=new ProductListSubmitBean(stanProductsBean);
            variantHashMap.put(stanProductsBean.getID(),productListSubmitBean);
        }
        String typeMain =resultBean.getName();
        // A null selectMethod is sent as an empty logistics value so that the key is always
        // present.
        StringKeyValueHashMap stringKeyValueHashMap=   new StringKeyValueHashMap(). addParam("logistics",null==selectMethod?"":selectMethod)
                .addParam("shopId",storeBean.getID())
                .addParam("userName",new String(Base64.encodeBase64(UserDataManager.instance().getUserInfo().getLoginName().getBytes())))
                .addParam("product_type",typeMain)
                .addParam("pid",pid);
        if(mView.getSelectStore()!=null){
            stringKeyValueHashMap.addParam("defaultArea",mView.getSelectStore().getAreaId());
            stringKeyValueHashMap.put("areaId",mView.getSelectStore().getAreaId());
        }
        // put is used instead of addParam for the serialized variants, the same way
        // onSubmitProductList does it.
        stringKeyValueHashMap.put("variants",new Gson().toJson(variantHashMap));
        mView.showLoadingDialog();
        OkHttpClient.Builder okclientBuilder = new OkHttpClient().newBuilder();
        okclientBuilder.readTimeout(90, TimeUnit.SECONDS);
        okclientBuilder.connectTimeout(90, TimeUnit.SECONDS).build();

        Retrofit retrofit_api = new Retrofit.Builder()
                .baseUrl(Constants.defaultServiceAddress.BASE_URL_APP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okclientBuilder.build())
                .build();
        Apis api = retrofit_api.create(Apis.class);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringKeyValueHashMap));

        addSubscribe(api.postProductList("https://android-client.vendor.example/",Constants.token, Constants.access_token,Constants.defaultServiceAddress.BASE_URL_WOO+"woo/listing",requestBody).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView){

            @Override
            public void onNext(BaseResponse baseResponse) {
                LogHelper.e(new Gson().toJson(baseResponse)+"<---");
                mView.hideLoadingDialog();
                // Both 801 and 200 count as success here. 803 shows the same already-listed
                // message as 805 and 802.
                if (baseResponse.getStatusCode() == 801||baseResponse.getStatusCode() == 200) {
                    mView.showListResultView(true,getString(R.string.toast_the_prouct_had_been_listed_to_your_store_successfully));
                    kandenglv(pid,pushId);
                }else if (baseResponse.getStatusCode() == 805 ||baseResponse.getStatusCode() == 802) {
                    mView.showListResultView(false,getString(R.string.toast_the_store_already_existed_in_this_store));
                }else if (baseResponse.getStatusCode() == 803) {
                    mView.showListResultView(false,getString(R.string.toast_the_store_already_existed_in_this_store));
                } else {
                    mView.showListResultView(false,getString(R.string.toast_sorry_the_product_list_failed));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogHelper.e(e.getMessage()+"<---");
                mView.hideLoadingDialog();
            }
        }));

    }

    /**
     * Asks the model to convert money from codeOne to codeTwo. Only a non-empty converted amount
     * reaches the view, together with the original amount and target code. Errors are swallowed
     * without calling super, so nothing is shown.
     */
    @Override
    public void onCountMoneyRate(String money, String codeOne, String codeTwo) {
        StringKeyValueHashMap stringKeyValueHashMap=new StringKeyValueHashMap()
                .addParam("fromCode",codeOne)
                .addParam("toCode",codeTwo)
                .addParam("money",money);
        addSubscribe(getModel().getLazadaMoneyRate(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<String>(mView,false){

            @Override
            public void onNext(String exchangeMoney) {
                if(!TextUtils.isEmpty(exchangeMoney)){
                    mView.showRateMoneyView(money,exchangeMoney,codeTwo);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Uses HashMap<String, Object> so Gson keeps numbers and booleans typed in the JSON, unlike
     * the string maps used elsewhere. resultBean.getShopeeOption() is dereferenced several times
     * and must be non-null. The request is posted to BASE_URL_SHOPEE +
     * "shopee/product/createProduct".
     */
    @Override
    public void onSubmitShopeeProductList(String pid, ProductListMineStoreBean.ResultBean.ShoplistBean storeBean, MineShopCategoryBean.ResultBean resultBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, String pushId, String selectMethod,String fromCode,String toCode,boolean bPreOrder) {
        Map<String, ProductListSubmitBean> variantHashMap=new HashMap<>();
        for(ProductDetailBean.ResultBean.StanProductsBean stanProductsBean:beanList){
            ProductListSubmitBean productListSubmitBean=new ProductListSubmitBean(stanProductsBean);
            variantHashMap.put(stanProductsBean.getID(),productListSubmitBean);
        }
        String typeMain =resultBean.getCategoryId();
        HashMap<String,Object> stringKeyValueHashMap=new HashMap<>();
        stringKeyValueHashMap.put("logistics",null==selectMethod?"":selectMethod);

        // Package weight and dimensions come from the category's option object, not from the
        // individual variants.
        stringKeyValueHashMap.put("weight",resultBean.getShopeeOption().getWeight());
        stringKeyValueHashMap.put("package_length",resultBean.getShopeeOption().getPackage_length());
        stringKeyValueHashMap.put("package_width",resultBean.getShopeeOption().getPackage_width());
        stringKeyValueHashMap.put("package_height",resultBean.getShopeeOption().getPackage_height());

        stringKeyValueHashMap.put("shopId",storeBean.getID());
        stringKeyValueHashMap.put("fromCode",fromCode);
        stringKeyValueHashMap.put("toCode",toCode);
        Log.e("xxxx"," ========= "+new Gson().toJson(mView.getSelectStore()));
        if(mView.getSelectStore()!=null){
            stringKeyValueHashMap.put("defaultArea",mView.getSelectStore().getAreaId());
            stringKeyValueHashMap.put("areaId",mView.getSelectStore().getAreaId());
        }
        // The category id is sent as a JSON number when it parses as an int and as a string
        // otherwise. Example: "100644" is sent as 100644 and "abc" as "abc".
        if(CommonUtils.canParseInt(typeMain)){
            stringKeyValueHashMap.put("product_type",Integer.parseInt(typeMain));
        }else {
            stringKeyValueHashMap.put("product_type",typeMain);
        }
        stringKeyValueHashMap.put("isPreOrder",bPreOrder);
        stringKeyValueHashMap.put("pid",pid);

        stringKeyValueHashMap.put("variants",new Gson().toJson(variantHashMap));

        // Added only when a logistic was picked. The result is a one-element array whose
        // logistic_id uses the same int-or-string rule and is marked enabled.
        if(resultBean.getShopeeOption().getMineSelectLogistic()!=null){
            JsonArray array=new JsonArray();
            JsonObject jsonObject=new JsonObject();
            if (CommonUtils.canParseInt( resultBean.getShopeeOption().getMineSelectLogistic().getLogistic_id())) {
                jsonObject.addProperty("logistic_id",Integer.parseInt(resultBean.getShopeeOption().getMineSelectLogistic().getLogistic_id()));
            }else {
                jsonObject.addProperty("logistic_id",resultBean.getShopeeOption().getMineSelectLogistic().getLogistic_id());
            }
            jsonObject.addProperty("enabled",true);
            array.add(jsonObject);
            stringKeyValueHashMap.put("shopeeLogistics", array);
        }

        // Only mandatory attributes are sent, under the key "attributes_id". A non-null attribute
        // list with no mandatory entries still sends an empty array.
        if(resultBean.getShopeeOption().getAttributes()!=null){
            JsonArray array=new JsonArray();
            for (ShopeeInputOptionBean.ShopeeOptionResultBean.AttributesBean bean:
            resultBean.getShopeeOption().getAttributes()){
                if(bean.isIs_mandatory()){
                    JsonObject jsonObject=new JsonObject();
                    if (CommonUtils.canParseInt(bean.getAttribute_id())) {
                        jsonObject.addProperty("attributes_id",Integer.parseInt(bean.getAttribute_id()));
                    } else {
                        jsonObject.addProperty("attributes_id",bean.getAttribute_id());
                    }
                    jsonObject.addProperty("value",bean.getMineInputValue());
                    array.add(jsonObject);
                }
            }
            stringKeyValueHashMap.put("attributes",array);
        }
        MineLogUtils.e("xxxxx",new Gson().toJson(stringKeyValueHashMap));
        mView.showLoadingDialog();
        OkHttpClient.Builder okclientBuilder = new OkHttpClient().newBuilder();
        okclientBuilder.readTimeout(90, TimeUnit.SECONDS);
        okclientBuilder.connectTimeout(90, TimeUnit.SECONDS).build();
        Retrofit retrofit_api = new Retrofit.Builder()
                .baseUrl(Constants.defaultServiceAddress.BASE_URL_APP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okclientBuilder.build())
                .build();
        Apis api = retrofit_api.create(Apis.class);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringKeyValueHashMap));
        addSubscribe(api.postProductList("https://android-client.vendor.example/",Constants.token, Constants.access_token,Constants.defaultServiceAddress.BASE_URL_SHOPEE+"shopee/product/createProduct",requestBody).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView){

            @Override
            public void onNext(BaseResponse baseResponse) {
                LogHelper.e("--->"+Constants.defaultServiceAddress.BASE_URL_SHOPEE+"shopee/product/createProduct");
                LogHelper.e(new Gson().toJson(baseResponse)+"<---");
                mView.hideLoadingDialog();
                // On codes other than 801, 200, 805, 802 and 803, the result string is parsed as a
                // JSON object. Its "msg" is preferred, then "message", because optString returns
                // "" for a missing key. An empty result or a parse failure falls back to the
                // generic text.
                if (baseResponse.getStatusCode() == 801||baseResponse.getStatusCode() == 200) {
                    mView.showListResultView(true,getString(R.string.toast_the_prouct_had_been_listed_to_your_store_successfully));
                    kandenglv(pid,pushId);
                }else if (baseResponse.getStatusCode() == 805 ||baseResponse.getStatusCode() == 802) {
                    mView.showListResultView(false,getString(R.string.toast_the_store_already_existed_in_this_store));
                }else if (baseResponse.getStatusCode() == 803) {
                    mView.showListResultView(false,getString(R.string.toast_the_store_already_existed_in_this_store));
                } else {
                    if(!TextUtils.isEmpty(baseResponse.getResult())){
                        try {
                            JSONObject jsonObject=new JSONObject(baseResponse.getResult());
                            String msg= jsonObject.optString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                mView.showListResultView(false,msg);
                            }else {
                                msg= jsonObject.optString("message");
                                if (!TextUtils.isEmpty(msg)) {
                                    mView.showListResultView(false,msg);
                                } else {
                                    mView.showListResultView(false,getString(R.string.toast_sorry_the_product_list_failed));
                                }
                            }
                        }catch (Exception exception){
                            mView.showListResultView(false,getString(R.string.toast_sorry_the_product_list_failed));
                        }
                    }else {
                        mView.showListResultView(false,getString(R.string.toast_sorry_the_product_list_failed));
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogHelper.e(e.getMessage()+"<---");
                mView.hideLoadingDialog();
            }
        }));

    }

    /**
     * A successful response shows the limit info. An unsuccessful response and a transport error
     * both call showEbayLimitInfoView(false, null), so the view gets one callback either way.
     */
    @Override
    public void getEbayStoreLimitInfo(String productId, String currentStoreName) {
        StringKeyValueHashMap stringKeyValueHashMap=new StringKeyValueHashMap()
                .addParam("id",productId)
                .addParam("name",currentStoreName);
        addSubscribe(getModel().getEbayStoreLimitInfo(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<EbayStoreLimitInfoBean>(mView,false){

            @Override
            public void onNext(EbayStoreLimitInfoBean ebayStoreLimitInfoBean) {
                if(ebayStoreLimitInfoBean.bResponseSuccess()){
                    mView.showEbayLimitInfoView(true,ebayStoreLimitInfoBean);
                }else {
                    mView.showEbayLimitInfoView(false,null);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showEbayLimitInfoView(false,null);
            }
        }));
    }

    /**
     * Pairs each variant's dash-separated VARIANTKEY with the dash-separated names in
     * chooseSequence by position, then builds that variant's eBay item-specifics list from the
     * category options. It runs off the main thread, changes the beans in place, and hands the
     * same list to showEbaySpecificsLists on the main thread. Example: sequence "Color-Size" with
     * key "Red" gives Color=Red and Size="".
     */
    @Override
    public void doEbayVariantSpecificsByMultiCategory(List<ProductDetailBean.ResultBean.StanProductsBean> beanList, MineShopCategoryBean.ResultBean categoryBean,String chooseSequence) {
        String[] variantNames = chooseSequence.split("-");
        if (variantNames.length <= 0) return;
        // Insertion order follows chooseSequence. That order decides which name wins the
        // containment match below and the order of the prepended name-only entries. The map is
        // created once and its entries are overwritten for each bean whose VARIANTKEY is
        // non-empty.
        LinkedHashMap<String, String> variantMap = new LinkedHashMap(variantNames.length);
        addSubscribe(Observable.create(new ObservableOnSubscribe<List<ProductDetailBean.ResultBean.StanProductsBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProductDetailBean.ResultBean.StanProductsBean>> emitter) throws Exception {
                // categoryBean.getEbaySpecificsList() may be null. In that case only the name-only
                // entries built below end up in each variant's list.
                List<EbaySpecialOptionListBean.EbayOptionBean> ebaySpecificeslist = categoryBean.getEbaySpecificsList();
                //初始化EbayItemSpecificsBeanList的值
                for (ProductDetailBean.ResultBean.StanProductsBean bean:beanList) {
                    //根据VARIANTKEY中的chooseSequence的处理，设置对应variantName和variantValue
                    if (!TextUtils.isEmpty(bean.getVARIANTKEY())) {
                        String[] values = bean.getVARIANTKEY().split("-");
                        for (int i = 0; i < variantNames.length; i++) {
                            String value = values.length > i ? values[i] : "";
                            variantMap.put(variantNames[i], value);
                        }
                    }
                    List<EbayItemSpecificsBean> list = new ArrayList<>(null != ebaySpecificeslist ? ebaySpecificeslist.size() : 0);

                    //遍历所有的ebaySpecificslist选项，在VariantSpecificsVOS中找到当前的stanProductsBean，就将s选项的值取出来。
                    if (null != ebaySpecificeslist) {
                        for (EbaySpecialOptionListBean.EbayOptionBean s : ebaySpecificeslist) {
                            // matched records whether any per-variant override has a vid equal to
                            // this bean's ID. The inner loop stops at the first such entry.
                            boolean matched = false;
                            if (!CommonUtils.listIsEmpty(s.getVariantSpecificsVOS())) {
                                for (EbaySpecialOptionListBean.EbayOptionBean.VariantSpecificsInfo info : s.getVariantSpecificsVOS()) {
                                    matched = TextUtils.equals(info.getVid(), bean.getID());
                                    if (matched) {
                                        ///这表示该variant在VariantSpecificsVOS中有对应的值
                                        if (TextUtils.isEmpty(info.getOptionName())) {
                                            info.setOptionName(s.getName());
                                        }
                                        EbayItemSpecificsBean itemBean = new EbayItemSpecificsBean();
                                        itemBean.setCustomStyleName(info.getOptionName());
                                        // Selection is true when the option has value
                                        // recommendations. An empty override value then defaults
                                        // to the first recommendation, or to "" without
                                        // recommendations. The input value is preset only for
                                        // selection items.
                                        itemBean.setSelection(!CommonUtils.listIsEmpty(s.getValueRecommendations()));
                                        if (TextUtils.isEmpty(info.getOptionValue())) {
                                            itemBean.setCustomStyleValue(itemBean.isSelection() ? s.getValueRecommendations().get(0) : "");
                                        } else {
                                            itemBean.setCustomStyleValue(info.getOptionValue());
                                        }
                                        if (itemBean.isSelection()) {
                                            itemBean.setMineInputValue(itemBean.getCustomStyleValue());
                                        }
                                        itemBean.setCjValueRecommends(s.getValueRecommendations());
                                        itemBean.setVariantSpecificsInfo(info);
                                        list.add(itemBean);
                                        break;
                                    }
                                }
                            }
                            // With no override for this variant, the item uses the option-level
                            // name and value.
                            if (!matched) {
                                EbayItemSpecificsBean itemBean = new EbayItemSpecificsBean();
                                itemBean.setCustomStyleName(s.getName());
                                itemBean.setSelection(!CommonUtils.listIsEmpty(s.getValueRecommendations()));
                                itemBean.setCustomStyleValue(s.getValue());
                                if (itemBean.isSelection()) {
                                    itemBean.setMineInputValue(itemBean.getCustomStyleValue());
                                }
                                itemBean.setCjValueRecommends(s.getValueRecommendations());
                                itemBean.setVariantSpecificsInfo(null);
                                list.add(itemBean);
                            }
                        }
                    }

                    //开始根据customStyleName名称与VARIANTKEY中的chooseSequence做对比，将对应的name、value填充到自定义属性中，若key值和value值一致时，就代表name和value都匹配
                    for (EbayItemSpecificsBean i : list
                    ) {
                        if (i != null) {
                            //开始对比赋值
                            String key = "", value = "";
                            // styleName must be non-null for contains to work. Name-only items
                            // never reach this loop for the current bean because they are added
                            // after it.
                            String styleName = i.getCustomStyleName();
                            for (Map.Entry<String, String> stringStringEntry : variantMap.entrySet()) {
                                // Containment, not equality: the style "Main Color" matches the
                                // variant name "Color". The first entry in sequence order wins.
                                // The item is marked matched even if its value then matches no
                                // recommendation.
                                if (styleName.contains(stringStringEntry.getKey()) && !TextUtils.isEmpty(stringStringEntry.getKey())) {
                                    //开始对比value值，若一致时，自定义属性Style不可修改，否则可以修改。
                                    i.setbStyleMatched(true);
                                    key = stringStringEntry.getKey();
                                    value = stringStringEntry.getValue();
                                    // Case-insensitive match against the recommendations that
                                    // stores the recommendation's own spelling. Example: value
                                    // "red" with ["Red", "Blue"] sets the input value to "Red".
                                    // getCjValueRecommends must be non-null here.
                                    for (String s : i.getCjValueRecommends()) {
                                        if (s != null&&value!=null) {
                                            if (TextUtils.equals(s.toLowerCase(Locale.ROOT), value.toLowerCase(Locale.ROOT))) {
                                                i.setMineInputValue(s);
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                            // When no variant name matched, both fields are set to "", which keeps
                            // them out of the name lookup below.
                            i.setCjStyleName(key);
                            i.setCjStyleValue(value);
                        }
                    }
                    // Variant names that no item claimed as its cjStyleName become standalone
                    // entries. These are inserted at the front of the list in sequence order.
                    // Example: if Color was claimed and Size was not, the list starts with a Size
                    // entry.
                    List<EbayItemSpecificsBean> onlyCjStyleList = new ArrayList<>(variantMap.size());
                    for (Map.Entry<String, String> stringStringEntry : variantMap.entrySet()) {
                        boolean matched = false;
                        for (EbayItemSpecificsBean ebayItemSpecificsBean : list) {
                            // The assignment inside the condition records each comparison, so
                            // matched stays true only when the loop left through the break.
                            if (matched = TextUtils.equals(stringStringEntry.getKey(), ebayItemSpecificsBean.getCjStyleName())) {
                                break;
                            }
                        }
                        if (!matched) {
                            EbayItemSpecificsBean itemBean = new EbayItemSpecificsBean();
                            itemBean.setCjStyleName(stringStringEntry.getKey());
                            itemBean.setCjStyleValue(stringStringEntry.getValue());
                            itemBean.setbStyleMatched(false);
                            itemBean.setVariantSpecificsInfo(null);
                            itemBean.setOnlyCjStyle(true);
                            onlyCjStyleList.add(itemBean);
                        }
                    }
                    if (!CommonUtils.listIsEmpty(onlyCjStyleList)) {
                        list.addAll(0, onlyCjStyleList);
                    }
                    bean.setEbayItemSpecificsBeanList(list);

                }
                // Emits the same list instance that the view already holds, now with every bean's
                // specifics list set.
                emitter.onNext(beanList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(rs -> {
            mView.showEbaySpecificsLists(rs);
            Logger.e("ProductListAppPresenter ebay listed --- doEbayVariantSpecificsByMultiCategory() list size:" + (null != rs ? rs.size() : 0));
        }, e -> Logger.e(e, "ProductListAppPresenter ebay listed --- doEbayVariantSpecificsByMultiCategory() is error"))
        );
    }

    /**
     * Every variant bean must already carry a non-null item-specifics list from
     * doEbayVariantSpecificsByMultiCategory. The payload is a typed map posted as JSON to
     * BASE_URL_EBAY + "ebay/addEbayProuct", and it mixes fixed keys, lower-cased extra-code option
     * names and a categorySpecifics list. receiverBean, siteBean and methodsBean are dereferenced
     * and must be non-null.
     */
    @Override
    public void onSubmitEbayProductList(String pid, ProductListMineStoreBean.ResultBean.ShoplistBean storeBean, MineShopCategoryBean.ResultBean resultBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, String pushId, String selectMethod, ProductReceiverCountryListBean.DataBean receiverBean, ProductCountryManager.ProductCountryBean siteBean, ProductListEbayMethodsPojo.DataBean methodsBean) {

        // Holds the custom style names joined with "-" from the first bean that has any. Once it
        // is non-empty, selectEnName stops later beans from appending. Example: names Color and
        // Size give "Color-Size".
        StringBuilder arrayList = new StringBuilder();
        boolean selectEnName = false;

        Map<String, JsonObject> variantHashMap = new HashMap<>();
        for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : beanList) {
            StringBuilder vidValk = new StringBuilder();
            for (EbayItemSpecificsBean specificsBean : stanProductsBean.getEbayItemSpecificsBeanList()) {
                if (!selectEnName) {
                    if (!TextUtils.isEmpty(specificsBean.getCustomStyleName())) {
                        if (arrayList.length() > 0) {
                            arrayList.append("-");
                        }
                        arrayList.append(specificsBean.getCustomStyleName());
                    }
                }
                // Each variant's key joins its non-empty input values with "-", for example
                // "Red-M". A blank value is skipped, so positions can shift against variantkeyen.
                if (!TextUtils.isEmpty(specificsBean.getMineInputValue())) {
                    if (vidValk.length() > 0) {
                        vidValk.append("-");
                    }
                    vidValk.append(specificsBean.getMineInputValue());
                }
            }
            if (!TextUtils.isEmpty(arrayList)) {
                selectEnName = true;
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("img", stanProductsBean.getIMG());
            jsonObject.addProperty("variantKey", vidValk.toString());
            jsonObject.addProperty("sku", stanProductsBean.getSKU());
            jsonObject.addProperty("sellPrice", stanProductsBean.getMineInputTargetPrice());
            // Quantity is sent as a string built from the entered inventory number.
            jsonObject.addProperty("quantity", stanProductsBean.getMineInputInven() + "");

            if (stanProductsBean.getLazadaVariantOptionLst() != null && stanProductsBean.getLazadaVariantOptionLst().size() > 0) {
                for (LazadaInputOptionBean.ResultBean optionBean : stanProductsBean.getLazadaVariantOptionLst()) {
                    jsonObject.addProperty(optionBean.getName(), optionBean.getMineInputValue());
                }
            }

            variantHashMap.put(stanProductsBean.getID(), jsonObject);
        }
        // Despite its name, this map is the eBay payload. The keys are written as they appear
        // here, including "categroyId" and "categroys", and product_type is always empty.
        HashMap<String, Object> lazadaListBean = new HashMap<>();
        lazadaListBean.put("logistics", null == selectMethod ? "" : selectMethod);
        lazadaListBean.put("shopId", storeBean.getID());
        lazadaListBean.put("product_type", "");
        lazadaListBean.put("pid", pid);
        lazadaListBean.put("categroyId", resultBean.getCategoryId());
        lazadaListBean.put("categroys", resultBean.getEbayCategorySelectSequence());
        lazadaListBean.put("variants", new Gson().toJson(variantHashMap));
        lazadaListBean.put("siteCode", receiverBean.getCode());
        lazadaListBean.put("currencyCode", siteBean.getMoneyTypeName());
        lazadaListBean.put("shippingService", methodsBean.getShippingService());
        lazadaListBean.put("shippingServiceType", methodsBean.getServiceType());
        lazadaListBean.put("email", storeBean.getEmail());
        lazadaListBean.put("variantkeyen", arrayList.toString());
        if (mView.getSelectStore() != null) {
            lazadaListBean.put("defaultArea", mView.getSelectStore().getAreaId());
            lazadaListBean.put("areaId", mView.getSelectStore().getAreaId());
        }
        List<EbaySpecialOptionListBean.EbayOptionBean> ebayOptionBeanList = new ArrayList<>();

        if (resultBean.getEbayOptionList() != null && resultBean.getEbayOptionList().size() > 0) {
            for (int i = 0; i < resultBean.getEbayOptionList().size(); i++) {
                EbaySpecialOptionListBean.EbayOptionBean optionResultBean = resultBean.getEbayOptionList().get(i);
                // Options of type EBAY_EXTRA_CODE_TYPE become top-level keys named by their
                // lower-cased name, for example "ConditionID" becomes "conditionid". They are put
                // after the fixed keys, so a name that lower-cases to a fixed key replaces that
                // key's value.
                if (TextUtils.equals(optionResultBean.getType(), "EBAY_EXTRA_CODE_TYPE")) {
                    lazadaListBean.put(optionResultBean.getName().toLowerCase(Locale.ROOT), optionResultBean.getMineInputValue());
                } else {
                    // Copies the user's input into the option's value field. This changes the
                    // category's option bean in place before it is serialized inside
                    // categorySpecifics.
                    optionResultBean.setValue(optionResultBean.getMineInputValue());
                    ebayOptionBeanList.add(optionResultBean);
                }
            }
        }
        lazadaListBean.put("categorySpecifics", ebayOptionBeanList);

        LogHelper.e("xxxxx", new Gson().toJson(lazadaListBean));
        mView.showLoadingDialog();
        OkHttpClient.Builder okclientBuilder = new OkHttpClient().newBuilder();
        okclientBuilder.readTimeout(90, TimeUnit.SECONDS);
        okclientBuilder.connectTimeout(90, TimeUnit.SECONDS).build();
        Retrofit retrofit_api = new Retrofit.Builder()
                .baseUrl(Constants.defaultServiceAddress.BASE_URL_APP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okclientBuilder.build())
                .build();
        Apis api = retrofit_api.create(Apis.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(lazadaListBean));
        addSubscribe(
                api.postEbayProductList("https://android-client.vendor.example/", Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_EBAY + "ebay/addEbayProuct", requestBody)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(
                                new BaseAppObserver<BaseObjectResponse>(mView) {
                                    @Override
                                    public void onNext(BaseObjectResponse baseResponse) {
                                        LogHelper.e(new Gson().toJson(baseResponse) + "<---");
                                        mView.hideLoadingDialog();
                                        // 801 and 200 mean success, and 805 and 802 mean already
                                        // listed. 209 asks the view to re-authorize the given
                                        // store and 812 reports the listing limit. Any other code
                                        // shows the server message when there is one, otherwise
                                        // the generic failure text.
                                        if (baseResponse.getStatusCode() == 801 || baseResponse.getStatusCode() == 200) {
                                            mView.showListResultView(true, getString(R.string.toast_the_prouct_had_been_listed_to_your_store_successfully));
                                            kandenglv(pid, pushId);
                                        } else if (baseResponse.getStatusCode() == 805 || baseResponse.getStatusCode() == 802) {
                                            mView.showListResultView(false, getString(R.string.toast_the_store_already_existed_in_this_store));
                                        } else if (baseResponse.getStatusCode() == 209) {
                                            mView.showEbayListNeedReAuth(storeBean);
                                        } else if (baseResponse.getStatusCode() == 812) {
                                            mView.showEbayListOutOfLimit();
                                        } else {
                                            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                                mView.showListResultView(false, baseResponse.getMessage());
                                            } else {
                                                mView.showListResultView(false, getString(R.string.toast_sorry_the_product_list_failed));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        LogHelper.e(e.getMessage() + "<---");
                                        mView.hideLoadingDialog();
                                    }
                                }));
 }

    /**
     * Returns the cached map right away on a hit. On a miss it starts a fetch and returns null,
     * and the result arrives later through showInventoryView, so callers must handle the null
     * return. A null areaBean or an empty area id returns null without a request.
     */
    @Override
    public HashMap<String, ProductStoreInventoryPojo.DataBean> getVariantStoreInventory(ProductStoreInventoryPojo.DataBean areaBean, String pid) {
        if(areaBean==null||TextUtils.isEmpty(areaBean.getAreaId()))return null;
        if(variantInventMap.get(areaBean.getAreaId())!=null){
            return variantInventMap.get(areaBean.getAreaId());
        }else {
            mView.showLoading();
            StringKeyValueHashMap stringKeyValueHashMap=new StringKeyValueHashMap();
            stringKeyValueHashMap.addParam("pid",pid).addParam("areaId",areaBean.getAreaId());
            addSubscribe(getModel().getProductVariantStoreInventory(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ProductStoreInventoryPojo>(mView){
                @Override
                public void onNext(ProductStoreInventoryPojo productStoreInventoryPojo) {
                    super.onNext(productStoreInventoryPojo);
                    mView.hideLoading();
                    // Only a successful, non-null response is cached, so a failed fetch is retried
                    // on the next call. Records sharing an entity id leave only the last one in
                    // the map.
                    if(productStoreInventoryPojo.bResponseSuccess()&&productStoreInventoryPojo.getData()!=null){
                        HashMap<String,ProductStoreInventoryPojo.DataBean> map=new HashMap<>();
                        for(ProductStoreInventoryPojo.DataBean dataBean:productStoreInventoryPojo.getData()){
                            map.put(dataBean.getEntityId(),dataBean);
                        }
                        variantInventMap.put(areaBean.getAreaId(),map);
                        mView.showInventoryView(map);
                    }else {
                        mView.showGetInventoryFailedView();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.hideLoading();
                    mView.showGetInventoryFailedView();
                }
            }));
        }
        return null;
    }

    @Override
    public void getEbayStationList(String selectStorCode, String currentStoreTypeName,boolean bNeedShowPickerView) {
        // On a cache miss the stations are fetched through getNativeStation. On a hit the stored
        // list is shown at once and its default station is worked out again.
        if(stationMap.get(selectStorCode)==null){
            mView.showLoading();
            getNativeStation(selectStorCode,currentStoreTypeName, new OnDataCallBack() {
                @Override
                public <T> void onDataBack(T data) {
                    mView.hideLoading();
                    if(data instanceof ProductReceiverCountryListBean){
                        ProductReceiverCountryListBean productReceiverCountryListBean=(ProductReceiverCountryListBean) data;
                        // An unsuccessful response, or one with no default station, only closes
                        // the loading view. Nothing is cached or shown in that case.
                        if(productReceiverCountryListBean.bResponseSuccess()&&productReceiverCountryListBean.getData()!=null){
                            if(getDefaultStation(productReceiverCountryListBean.getData(),currentStoreTypeName)!=null){
                                stationMap.put(selectStorCode,productReceiverCountryListBean.getData());
                                mView.showEbayStationList(productReceiverCountryListBean.getData(),getDefaultStation(productReceiverCountryListBean.getData(),currentStoreTypeName),bNeedShowPickerView);
                            }
                        }
                    }
                }

                @Override
                public void onFailed() {
                    mView.hideLoading();
                }
            });
        }else {
            mView.showEbayStationList(stationMap.get(selectStorCode),getDefaultStation(stationMap.get(selectStorCode),currentStoreTypeName),bNeedShowPickerView);
        }
    }

    /**
     * Picks the first station for store types where bLazada is true, and otherwise the first
     * station flagged as the registered country. Returns null for a null list, an empty list or no
     * flagged entry.
     */
    private ProductReceiverCountryListBean.DataBean getDefaultStation(List<ProductReceiverCountryListBean.DataBean> stationList,String currentStoreTypeName) {
        if (bLazada(currentStoreTypeName)) {
            if(stationList!=null&&stationList.size()>0){
                return stationList.get(0);
            }
        } else {
            if(stationList!=null){
                for (ProductReceiverCountryListBean.DataBean dataBean : stationList) {
                    if (dataBean.isRegisteredCountry()) {
                        return dataBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a click-tracking event and posts it as a JSON string through buryingPointCenter. No
     * result or error is handled. The event's list carries three name/value pairs, under the key
     * "filedName" as written, for the product id, the current user's id and the active id.
     */
    @Override
    public void doRecommendationId(String activeId,String productId) {

        // Despite the variable name, this pair carries the product id, and the active id goes in
        // activeParam below.
        StringKeyValueHashMap activeIdParam=new StringKeyValueHashMap();
        activeIdParam.addParam("filedName","productId").addParam("fieldValue",productId);

        StringKeyValueHashMap userIdParam=new StringKeyValueHashMap();
        userIdParam.addParam("filedName","userId").addParam("fieldValue",UserDataManager.instance().getUserInfo().getId() );

        StringKeyValueHashMap activeParam=new StringKeyValueHashMap();
        activeParam.addParam("filedName","activeId").addParam("fieldValue",activeId);

        List<Object> fileNameAndValueList=new ArrayList<>();
        fileNameAndValueList.add(activeIdParam);
        fileNameAndValueList.add(userIdParam);
        fileNameAndValueList.add(activeParam);


        // The inner map holds one event with a click count of 1 and a millisecond timestamp. It is
        // wrapped in a one-element list under the outer map next to a fixed applicationId.
        Map<String,Object> buryingMapMain=new HashMap();
        Map<String,Object> buryingMap=new HashMap();
        buryingMap.put("actionType","click");
        buryingMap.put("applicationVersion", "2.9.0");
        buryingMap.put("clickCount",1);
        buryingMap.put("elementId","list_click");
        buryingMap.put("pageId","ACJ006");
        buryingMap.put("eventId","ACJ006-001");
        buryingMap.put("list",fileNameAndValueList);
        buryingMap.put("timestamp",new Date().getTime());
        buryingMap.put("token",Constants.token);

        List<Object> list=new ArrayList<>();
        list.add(buryingMap);

        buryingMapMain.put("applicationId",1448589880820109312L);
        buryingMapMain.put("list",list);
        // addObservable receives the scheduled call without a subscriber passed here, so the view
        // gets no callback.
        addObservable(getModel().buryingPointCenter(new Gson().toJson(buryingMapMain)).compose(RxUtils.rxSchedulerHelper()));
    }

}
