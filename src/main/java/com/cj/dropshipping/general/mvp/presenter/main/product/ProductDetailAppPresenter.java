/*
 * Drives the product detail screen as an MVP presenter: it loads a cached copy of the product,
 * then the live detail, merges the two (decrypting cached fields when required), can re-price for
 * the current user, then loads warehouse stock and hands the assembled result to the view. From
 * the chosen warehouse it chains reachable destination countries, a default country, available
 * shipping methods and a last-used or cheapest default method, with freight quotes on request.
 * Fields cache per-warehouse variant stock, reachable-country lists, related products, history and
 * platform data across calls, so several methods depend on earlier ones having filled them. Combo
 * variants load every sub-product behind a countdown latch before freight or methods are queried.
 * The remaining methods are single requests for cart, wishlist, videos, sharing, supplier, stores
 * and process time, each reporting back through the view.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightStepOneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetUserProductPriceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProcessTimeJson;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductCombineBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDefaultCountryAndMethod;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductShareBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ShopInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.SupplierInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.WholeSalePriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.NewRelatedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.RelatedProductListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPlatformResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.dataCore.manager.ProductCountryManager;
import com.cj.dropshipping.dataCore.manager.ProductInfoManager;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.forum.ArticleFunctionPresenterUtil;
import com.cj.dropshipping.general.mvp.presenter.main.product.logistic.BaseProductLogisticPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.WishlistFavResponse;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.cj.order.dataCore.request.SaveShopCartRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.pojo.video.VideoUrlResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 商品详情的presenter
 *
 */
public class ProductDetailAppPresenter extends BaseProductLogisticPresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter {
    /**
     * Id of the product on screen; every request that sends "id", "pid" or "productId" from this
     * field reads it, so setProductId must run before any load.
     */
    private String productId;
    /**
     * Variant stock lists keyed by warehouse area id, filled by getVariantStoreInventory and
     * returned from it on later calls without a new request.
     */
    private HashMap<String, List<ProductStoreInventoryPojo.DataBean>> variantInventMap = new HashMap<>();
    /**
     * Reachable destination countries keyed by warehouse country code; written by
     * getCanArriveCountry and getDefaultCountry, and read by getMethodCanArrivedCountry to pick
     * the pricing country.
     */
    private HashMap<String, List<ProductReceiverCountryListBean.DataBean>> storeCanArriveCountryMap = new HashMap<>();
    /**
     * Related products from the old endpoint; once non-empty, getRelatedProductList shows this
     * list instead of requesting again.
     */
    List<NormalCJProductInfoPojo> relatedProductList;
    /**
     * Browse history read lazily by getViewProductHistoryBeanList and capped there at 18 entries.
     */
    List<ViewProductHistoryBean> viewProductHistoryBeanList;
    private String shareUrl;
    /**
     * Stores returned by queryAllShop, filtered by parseShopList before reaching the view.
     */
    private List<ProductListMineStoreBean.ResultBean.ShoplistBean> shopList;
    /**
     * Platform entries from queryPlatformAuthor with hidden ones removed; getSupportShopTypeList
     * narrows its platform names with it and skips narrowing while it is empty.
     */
    private List<QueryPlatformResponse.DataDTO> data;
    /**
     * Checked first by dealDefaultCountry; a reachable match on lastSaveCountry replaces the match
     * found here.
     */
    private String lastCountry;// 上次选择的国家
    /**
     * Checked after lastCountry in dealDefaultCountry, so when both codes are reachable this one
     * wins.
     */
    private String lastSaveCountry;// 上次选择的国家
    /**
     * Matched by logistic name in dealDefaultMethod; when no method carries this name the cheapest
     * parseable one is picked instead.
     */
    private String lastMethod;// 上次选择的物流方式
    /**
     * When true, each successful detail response, cached and live, saves its category id for
     * personal recommendations.
     */
    private boolean bRecord;
    /**
     * Warehouse sort weights matched by country code; read from preferences while empty, replaced
     * by getWareHouseJson, and used in getStoreInventory to order the warehouses.
     */
    private List<ProductStoreInventoryPojo.DataBean> sortWarehouseData = new ArrayList<>();
    /**
     * English area name of the warehouse to preselect; set from the supplier area for type "5"
     * products, cleared otherwise, and searched for after sorting in getStoreInventory.
     */
    private String keyWarehouse;
    /**
     * Area ids whose variant stock request is in flight, so repeat calls while waiting return null
     * instead of sending duplicate requests.
     */
    private Set<String> requestProductIDs = new HashSet<>();
    /**
     * Related products from the new endpoint, capped at 18 and reused once non-empty.
     */
    List<NewRelatedProductBean.DataBean.ContentBean> newRelatedProductList;
    public void setbRecord(boolean bRecord) {
        this.bRecord = bRecord;
    }

    public String getLastCountry() {
        return lastCountry;
    }

    public void setLastCountry(String lastCountry) {
        this.lastCountry = lastCountry;
    }

    public String getLastSaveCountry() {
        return lastSaveCountry;
    }

    public void setLastSaveCountry(String lastSaveCountry) {
        this.lastSaveCountry = lastSaveCountry;
    }

    public String getLastMethod() {
        return lastMethod;
    }

    public void setLastMethod(String lastMethod) {
        this.lastMethod = lastMethod;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Loads the live detail and reconciles it with result, which is the cached copy from
     * getProductDetailOss or null when that failed. With a cached copy, live values are overlaid
     * onto it and the cached object is what gets shown; without one the live result is used as is.
     * The success path then fetches the cart count, the supplier area or warehouse stock, and
     * related products, unless getUserProductInfo takes over that tail because the live result
     * asks for a discount lookup.
     */
    public void getProductDetail(ProductDetailBean.ResultBean result) {
        addSubscribe(getModel().getProductDetail(productId)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext(productDetailBean -> {
                    if(bRecord && productDetailBean.bResponseSuccess() && productDetailBean.getResult()!=null){
                        saveCategoryToPersonalRecommend(productDetailBean.getResult().getCATEGORYID());
                    }
                })
                .subscribeWith(new BaseAppObserver<ProductDetailBean>(mView, true) {
                    @Override
                    public void onNext(ProductDetailBean response) {
                        super.onNext(response);
                        // temp ends as the object passed on to stock loading: the merged cached
                        // copy, or the live result when there is no cached copy or the merge
                        // throws.
                        ProductDetailBean.ResultBean temp = null;
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            if (result != null) {
                                // Two steps decide decryption: the first marks products whose
                                // label text contains the fixed id; the second makes decryption
                                // run unless such a product also has an authority status other
                                // than "0" and no hadEncrypt flag. Example: an unlabeled product
                                // decrypts, while a labeled one with status "1" and hadEncrypt
                                // false does not.
                                boolean bSecretKey = !TextUtils.isEmpty(response.getResult().getLabelJson()) && response.getResult().getLabelJson().contains("1779746964482039808");
                                bSecretKey = !bSecretKey || TextUtils.equals(response.getResult().getAUTHORITYSTATUS(), "0")||response.getResult().hadEncrypt();
                                try {
                                    // 合并参加套装的商品
                                    if (!CommonUtils.listIsEmpty(result.getStanProducts())) {
                                        // Copies each cached combo variant's sub-product list onto
                                        // the live variant with the same ID, because
                                        // processCopyValue later replaces the cached variant list
                                        // with the live one, which would otherwise lose those
                                        // sub-products.
                                        for (ProductDetailBean.ResultBean.StanProductsBean resultStanProductsBean : result.getStanProducts()) {
                                            if (resultStanProductsBean != null && resultStanProductsBean.getIsCombine() == 1) {
                                                if (!CommonUtils.listIsEmpty(resultStanProductsBean.getCombineProduct())) {
                                                    if (!CommonUtils.listIsEmpty(response.getResult().getStanProducts())) {
                                                        for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : response.getResult().getStanProducts()) {
                                                            if (TextUtils.equals(resultStanProductsBean.getID(), stanProductsBean.getID())) {
                                                                stanProductsBean.setCombineProduct(resultStanProductsBean.getCombineProduct());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // 开始解密
                                    if (bSecretKey) {
                                        // The decrypt key is a shared static on MathUtils, so it
                                        // must be set from this product's ovk before any decrypt
                                        // call below; when ovk is empty a fixed fallback key is
                                        // set instead.
                                        String ovk = response.getResult().getOvk();
                                        if (!TextUtils.isEmpty(ovk)) {
                                            MathUtils.DECRYPT_KEY = ovk;
                                        } else {
                                            MathUtils.DECRYPT_KEY = "YOUR_DECRYPT_KEY";
                                        }
                                        // Decrypts the cached copy's fields, not the live ones;
                                        // processCopyValue later overwrites any of these with
                                        // non-empty live values, so a decrypted value survives
                                        // only where the live field is empty.
                                        String decrypt_desc = MathUtils.decrypt(result.getDESCRIPTION());
                                        String decrypt_bigimg = MathUtils.decrypt(result.getBIGIMG());
                                        String decrypt_img = MathUtils.decrypt(result.getIMG());
                                        String decrypt_nameen = MathUtils.decrypt(result.getNAMEEN());
                                        result.setDESCRIPTION(decrypt_desc);
                                        result.setBIGIMG(decrypt_bigimg);
                                        result.setIMG(decrypt_img);
                                        result.setNAMEEN(decrypt_nameen);
                                        if (!CommonUtils.listIsEmpty(result.getNewImgList())) {
                                            for (String imgUrl : result.getNewImgList()) {
                                                // Each image entry is decrypted and written back at
                                                // the position indexOf finds for the encrypted text;
                                                // a result shaped like a JSON array is parsed with
                                                // Gson and only its first URL kept, and an empty
                                                // result or empty array leaves the entry as it was.
                                                // A malformed array makes Gson throw, which sends
                                                // the whole merge to the catch block below.
                                                String decrypt_imgUrl = MathUtils.decrypt(imgUrl);
                                                if (!TextUtils.isEmpty(decrypt_imgUrl)) {
                                                    if (decrypt_imgUrl.startsWith("[") && decrypt_imgUrl.endsWith("]")){
                                                        Gson gson = new Gson();
                                                        List<String> imgUrlList = gson.fromJson(decrypt_imgUrl, new TypeToken<List<String>>(){}.getType());
                                                        if (!CommonUtils.listIsEmpty(imgUrlList)){
                                                            result.getNewImgList().set(result.getNewImgList().indexOf(imgUrl), imgUrlList.get(0));
                                                        }
                                                    }else{
                                                        result.getNewImgList().set(result.getNewImgList().indexOf(imgUrl), decrypt_imgUrl);
                                                    }
                                                }
                                            }
                                        }
                                        // Variant names and images are decrypted as well, skipping
                                        // null variants.
                                        if (!CommonUtils.listIsEmpty(result.getStanProducts())) {
                                            for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : result.getStanProducts()) {
                                                if (stanProductsBean != null) {
                                                    String decrypt_stan_nameen = MathUtils.decrypt(stanProductsBean.getNAMEEN());
                                                    String decrypt_stan_img = MathUtils.decrypt(stanProductsBean.getIMG());
                                                    stanProductsBean.setNAMEEN(decrypt_stan_nameen);
                                                    stanProductsBean.setIMG(decrypt_stan_img);
                                                }
                                            }
                                        }
                                    }
                                    // From here the cached object is the one shown; live values
                                    // are laid over it field by field.
                                    temp = result;
                                    processCopyValue(temp, response.getResult());
                                    // When the live result flags a discount lookup,
                                    // getUserProductInfo continues the chain (cart, stock, related
                                    // products) from both its success and error paths, so onNext
                                    // returns here to keep that tail from running twice.
                                    if (response.getResult().isNeedRequestDiscount()) {
                                        getUserProductInfo(result);
                                        return;
                                    }
                                }catch (Exception err){
                                    // Any failure while merging or decrypting falls back to the
                                    // raw live result and reports a warning to Sentry tagged with
                                    // the product id; the load carries on with that result.
                                    Logger.e(err.getMessage());
                                    temp = response.getResult();
                                    Sentry.withScope(new ScopeCallback() {
                                        @Override
                                        public void run(IScope scope) {
                                            scope.setTag("apiError", "False");
                                            scope.setTag("productId", productId);
                                            scope.setTag("location", "商品详情解密异常");
                                            String message = "商品详情解密异常";
                                            Sentry.captureMessage(message, SentryLevel.WARNING);
                                        }
                                    });
                                }
                            }else{
                                temp = response.getResult();
                            }
                            // 商品详情拉下来, 获得购物车商品数量
                            if (APPController.getInstance().showZFOrderFunction()) {
                                // The cart count is fetched only when the order feature is enabled
                                // and a user is signed in.
                                if (UserDataManager.instance().bUserLogin()) {
                                    getCart();
                                }
                            }
                            //拉到商品详情 查证供应商地区 拉取库存数据
                            if("5".equals(response.getResult().getPRODUCTTYPE()) && !TextUtils.isEmpty(response.getResult().getSupplier_id())){
                                // Type "5" products with a supplier id first look up the
                                // supplier's area so its warehouse can be preselected;
                                // getSupplierArea then calls getStoreInventory itself whether or
                                // not that lookup succeeds.
                                getSupplierArea(temp);
                            }else{
                                // Clearing keyWarehouse makes getStoreInventory select the top
                                // warehouse after sorting.
                                keyWarehouse = "";
                                getStoreInventory(temp);
                            }
                            // Related products load only when category ids exist and the
                            // preference read by getBSafeUser is set.
                            if (!TextUtils.isEmpty(response.getResult().getCategoryIds())) {
                                if(SPHelper.getSpHelper().getBSafeUser()){
                                    getRelatedProductListData();
                                }
                            }
                        } else {
                            // On a failed response the error view and message are shown, status
                            // 40300 also triggers the web fallback, and the product is removed
                            // from browse history.
                            mView.showError();
                            mView.showErrorMsg(response.getMessage());
                            if (response.getStatusCode() == 40300) {
                                mView.showWebSkip();
                            }
                            com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().removeBrowseHistoryProduct(productId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * @param target 要覆盖的对象
     * @param source 被用来覆盖的对象
     */
    private void processCopyValue(ProductDetailBean.ResultBean target, ProductDetailBean.ResultBean source) {
        // Overlays only meaningful source values: strings when non-empty, lists when non-empty,
        // boxed values when non-null, and comment count, discount and mark status only when
        // greater than zero, so a zero or blank live field never clears a cached one. Null
        // arguments make it a no-op.
        if (target == null || source == null) return;
        if (!TextUtils.isEmpty(source.getSELLPRICE()))
            target.setSELLPRICE(source.getSELLPRICE());
        if (!TextUtils.isEmpty(source.getSellPrice()))
            target.setSellPrice(source.getSellPrice());
        if (!TextUtils.isEmpty(source.getSellprice()))
            target.setSellprice(source.getSellprice());
        if (source.getSellDiscount() > 0)
            target.setSellDiscount(source.getSellDiscount());
        if (!TextUtils.isEmpty(source.getPrice()))
            target.setPrice(source.getPrice());
        if (!TextUtils.isEmpty(source.getNowPrice()))
            target.setNowPrice(source.getNowPrice());
        if (!TextUtils.isEmpty(source.getDiscountPrice()))
            target.setDiscountPrice(source.getDiscountPrice());
        if (source.getAddMarkStatus() > 0)
            target.setAddMarkStatus(source.getAddMarkStatus());
        // Image lists and, further down, the variant list are replaced whole, not merged, when the
        // source has any entries.
        if (!CommonUtils.listIsEmpty(source.getNewImgList()))
            target.setNewImgList(source.getNewImgList());
        if (!CommonUtils.listIsEmpty(source.getFilmImages()))
            target.setFilmImages(source.getFilmImages());
        if (!TextUtils.isEmpty(source.getBIGIMG()))
            target.setBIGIMG(source.getBIGIMG());
        if (!TextUtils.isEmpty(source.getPACKWEIGHT()))
            target.setPACKWEIGHT(source.getPACKWEIGHT());
        if (!TextUtils.isEmpty(source.getPROPERTYEN()))
            target.setPROPERTYEN(source.getPROPERTYEN());
        if (!TextUtils.isEmpty(source.getVARIANTKEYEN()))
            target.setVARIANTKEYEN(source.getVARIANTKEYEN());
        if (!TextUtils.isEmpty(source.getDESCRIPTION()))
            target.setDESCRIPTION(source.getDESCRIPTION());
        if (!TextUtils.isEmpty(source.getID()))
            target.setID(source.getID());
        if (!TextUtils.isEmpty(source.getWEIGHT()))
            target.setWEIGHT(source.getWEIGHT());
        if (!TextUtils.isEmpty(source.getIMG()))
            target.setIMG(source.getIMG());
        if (!TextUtils.isEmpty(source.getNAMEEN()))
            target.setNAMEEN(source.getNAMEEN());
        if (!TextUtils.isEmpty(source.getCATEGORYID()))
            target.setCATEGORYID(source.getCATEGORYID());
        if (!TextUtils.isEmpty(source.getMATERIALEN()))
            target.setMATERIALEN(source.getMATERIALEN());
        if (source.getMyProduct() != null)
            target.setMyProduct(source.getMyProduct());
        if (!TextUtils.isEmpty(source.getCategoryIds()))
            target.setCategoryIds(source.getCategoryIds());
        if (!TextUtils.isEmpty(source.getIsHaveVideo()))
            target.setIsHaveVideo(source.getIsHaveVideo());
        if (!TextUtils.isEmpty(source.getAUTHORITYSTATUS()))
            target.setAUTHORITYSTATUS(source.getAUTHORITYSTATUS());
        if (!TextUtils.isEmpty(source.getNAME()))
            target.setNAME(source.getNAME());
        if (!TextUtils.isEmpty(source.getListed()))
            target.setListed(source.getListed());
        if (!TextUtils.isEmpty(source.getPROPERTYKEY()))
            target.setPROPERTYKEY(source.getPROPERTYKEY());
        if (!TextUtils.isEmpty(source.getSKU()))
            target.setSKU(source.getSKU());
        if (source.getIsSetWhole() != null)
            target.setIsSetWhole(source.getIsSetWhole());
        if (source.getWholesaleOff() != null)
            target.setWholesaleOff(source.getWholesaleOff());
        if (!CommonUtils.listIsEmpty(source.getStanProducts()))
            target.setStanProducts(source.getStanProducts());
        if (source.isbCollect() != null)
            target.setbCollect(source.isbCollect());
        if (!TextUtils.isEmpty(source.getShop_id()))
            target.setShop_id(source.getShop_id());
        if (!TextUtils.isEmpty(source.getShop_name()))
            target.setShop_name(source.getShop_name());
        if (!TextUtils.isEmpty(source.getShop_logo()))
            target.setShop_logo(source.getShop_logo());
        if (!TextUtils.isEmpty(source.getSupplier_id()))
            target.setSupplier_id(source.getSupplier_id());
        if (!TextUtils.isEmpty(source.getPRODUCTTYPE()))
            target.setPRODUCTTYPE(source.getPRODUCTTYPE());
        // Must stay after the PRODUCTTYPE copy: a non-empty custom message forces the type to "7"
        // even when the source supplied another type.
        if (!TextUtils.isEmpty(source.getCustomMessage())) {
            target.setCustomMessage(source.getCustomMessage());
            target.setPRODUCTTYPE("7");
        }
        if (!TextUtils.isEmpty(source.getUpdatePriceDate()))
            target.setUpdatePriceDate(source.getUpdatePriceDate());
        if (source.getCommentCount() > 0)
            target.setCommentCount(source.getCommentCount());
        if (!TextUtils.isEmpty(source.getIsAut()))
            target.setIsAut(source.getIsAut());
        if (!TextUtils.isEmpty(source.getIsUnsold()))
            target.setIsUnsold(source.getIsUnsold());
        if (!TextUtils.isEmpty(source.getSupplierNameEn()))
            target.setSupplierNameEn(source.getSupplierNameEn());
        if (!TextUtils.isEmpty(source.getSupplierName()))
            target.setSupplierName(source.getSupplierName());
        if(source.isShowInquiry() != null)
            target.setShowInquiry(source.isShowInquiry());
        if(source.getSupplierVersion() != null)
            target.setSupplierVersion(source.getSupplierVersion());
        if(source.getScore() != null )
            target.setScore(source.getScore());
        if(!TextUtils.isEmpty(source.getEstablishmentAt()))
            target.setEstablishmentAt(source.getEstablishmentAt());
        if (!TextUtils.isEmpty(source.getCountry())){
            target.setCountry(source.getCountry());
        }
        if (!TextUtils.isEmpty(source.getProvince())){
            target.setProvince(source.getProvince());
        }
        if (source.getNumberEmployees() != null){
            target.setNumberEmployees(source.getNumberEmployees());
        }
    }

    /**
     * Entry point for a detail load: fetches the cached detail first and passes it to
     * getProductDetail as the merge base. A product that passes the decryption test from
     * getProductDetail stops here with a login prompt when nobody is signed in.
     */
    public void getProductDetailOss() {
        addSubscribe(getModel().getProductDetailOss(productId)
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext(productDetailBean -> {
                            // Records the category for recommendations when bRecord is set, as the
                            // live load does.
                            if(bRecord && productDetailBean.bResponseSuccess() && productDetailBean.getResult()!=null){
                                saveCategoryToPersonalRecommend(productDetailBean.getResult().getCATEGORYID());
                            }
                        })
                .subscribeWith(new BaseAppObserver<ProductDetailBean>(mView, true) {
                    @Override
                    public void onNext(ProductDetailBean response) {
                        super.onNext(response);
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            boolean bSecretKey = !TextUtils.isEmpty(response.getResult().getLabelJson()) && response.getResult().getLabelJson().contains("1779746964482039808");
                            bSecretKey = !bSecretKey || TextUtils.equals(response.getResult().getAUTHORITYSTATUS(), "0") || response.getResult().hadEncrypt();
                            if (bSecretKey && !UserDataManager.instance().bUserLogin()) {
                                mView.showGoLogin();
                                return;
                            }
                            getProductDetail(response.getResult());
                        } else {
                            // A failed cached response still proceeds with a live-only load by
                            // passing null as the merge base.
                            getProductDetail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error whose message contains "404" is treated like a missing cached
                        // copy and continues with a live-only load; other errors go to the base
                        // observer's handling.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("404")) {
                            getProductDetail(null);
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    /**
     * 取商品的最新下单价 ...用户 VIP会员等可能不同
     */
    public void getUserProductInfo(ProductDetailBean.ResultBean result) {
        // Requests user-specific pricing for this one product with trade and wholesale discounts
        // included, then overlays the answer on result. Both response handlers also carry on the
        // chain getProductDetail left to this method, so the cart count, warehouse stock and
        // related products load even when pricing fails.
        mView.showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        hashMap.put("ids", ids);
        hashMap.put("handleTradeDiscount", true);
        hashMap.put("handleWholeDiscount", true);
        addSubscribe(getModel().getUserProductInfo(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetUserProductPriceResponse>(mView,false) {
                    @Override
                    public void onNext(GetUserProductPriceResponse response) {
                        super.onNext(response);
                        // The view may have detached by the time the response arrives, in which
                        // case nothing else runs.
                        if (mView == null) return;
                        mView.hideLoading();
                        // Applied only when the first returned entry is this product; otherwise
                        // result keeps its merged prices. Boolean unsold flags become "1" or "0",
                        // and the discount price is stored as nowPrice.
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())
                                && response.getData().get(0) != null && TextUtils.equals(productId, response.getData().get(0).getId())) {
                            GetUserProductPriceResponse.DataDTO resultData = response.getData().get(0);
                            if (resultData.getMyProduct()!=null)
                                result.setMyProduct(resultData.getMyProduct());
                            if (resultData.getUnsold()!=null){
                                result.setIsUnsold(resultData.getUnsold()?"1":"0");
                            }
                            if(!TextUtils.isEmpty(resultData.getDiscountPrice())){
                                result.setNowPrice(resultData.getDiscountPrice());
                            }
                            if(!TextUtils.isEmpty(resultData.getSellPrice())){
                                result.setSellPrice(resultData.getSellPrice());
                            }
                            // Variant prices are matched by variant ID against vid; a wholesale
                            // price bean is created for a variant that has none so the wholesale
                            // discount list has somewhere to go.
                            if (!CommonUtils.listIsEmpty(result.getStanProducts()) && !CommonUtils.listIsEmpty(resultData.getVariantDiscountList())){
                                for (ProductDetailBean.ResultBean.StanProductsBean stanProduct : result.getStanProducts()) {
                                    if (stanProduct != null){
                                        for (GetUserProductPriceResponse.DataDTO.VariantDiscountListDTO variantDiscountListBean : resultData.getVariantDiscountList()) {
                                            if (variantDiscountListBean != null && TextUtils.equals(stanProduct.getID(), variantDiscountListBean.getVid())){
                                                if (variantDiscountListBean.isUnsoldVariant()!=null){
                                                    stanProduct.setIsUnsold(variantDiscountListBean.isUnsoldVariant()?"1":"0");
                                                }
                                                if (!CommonUtils.listIsEmpty(variantDiscountListBean.getTradeDiscountList())){
                                                    stanProduct.setTradePrice(variantDiscountListBean.getTradeDiscountList());
                                                }
                                                if (!TextUtils.isEmpty(variantDiscountListBean.getSellPrice())){
                                                    stanProduct.setSellPrice(variantDiscountListBean.getSellPrice());
                                                }
                                                if (!TextUtils.isEmpty(variantDiscountListBean.getDiscountPrice())){
                                                    stanProduct.setNowPrice(variantDiscountListBean.getDiscountPrice());
                                                }
                                                if (!CommonUtils.listIsEmpty(variantDiscountListBean.getWholeDiscountList())){
                                                    WholeSalePriceBean wholesalePrice = stanProduct.getWholesalePrice();
                                                    if (wholesalePrice != null){
                                                        wholesalePrice.setCjWholesalePrice(variantDiscountListBean.getWholeDiscountList());
                                                    }else{
                                                        wholesalePrice = new WholeSalePriceBean();
                                                        wholesalePrice.setCjWholesalePrice(variantDiscountListBean.getWholeDiscountList());
                                                        stanProduct.setWholesalePrice(wholesalePrice);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // 商品详情拉下来, 获得购物车商品数量
                        if (APPController.getInstance().showZFOrderFunction()) {
                            if (UserDataManager.instance().bUserLogin()) {
                                getCart();
                            }
                        }
                        //拉到商品详情 查证供应商地区 拉取库存数据
                        if("5".equals(result.getPRODUCTTYPE()) && !TextUtils.isEmpty(result.getSupplier_id())){
                            // Same follow-up as in getProductDetail, now based on result, which
                            // holds the user-specific prices.
                            getSupplierArea(result);
                        }else{
                            keyWarehouse = "";
                            getStoreInventory(result);
                        }
                        if (!TextUtils.isEmpty(result.getCategoryIds())) {
                            if(SPHelper.getSpHelper().getBSafeUser()){
                                getRelatedProductListData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path repeats the follow-up after hiding loading, so the page
                        // still gets its warehouses when pricing fails.
                        if (mView == null) return;
                        mView.hideLoading();
                        // 商品详情拉下来, 获得购物车商品数量
                        if (APPController.getInstance().showZFOrderFunction()) {
                            if (UserDataManager.instance().bUserLogin()) {
                                getCart();
                            }
                        }
                        //拉到商品详情 查证供应商地区 拉取库存数据
                        if("5".equals(result.getPRODUCTTYPE()) && !TextUtils.isEmpty(result.getSupplier_id())){
                            getSupplierArea(result);
                        }else{
                            keyWarehouse = "";
                            getStoreInventory(result);
                        }
                        if (!TextUtils.isEmpty(result.getCategoryIds())) {
                            if(SPHelper.getSpHelper().getBSafeUser()){
                                getRelatedProductListData();
                            }
                        }
                    }
                }));
    }

    /**
     * Finds the supplier's area and stores the first entry's English area name in keyWarehouse, so
     * getStoreInventory can preselect that warehouse. Stock is loaded after success and after
     * error alike; an empty area list leaves keyWarehouse empty and the top warehouse selected.
     */
    private void getSupplierArea(ProductDetailBean.ResultBean result) {
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("supplierId", result.getSupplier_id());
        // Cleared before the request so an earlier value can't carry over if this lookup fails.
        keyWarehouse = "";
        addSubscribe(getModel().getSupplierArea(hashMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductStoreInventoryPojo>(mView) {
                    @Override
                    public void onNext(ProductStoreInventoryPojo productStoreInventoryPojo) {
                        super.onNext(productStoreInventoryPojo);
                        if(productStoreInventoryPojo !=null && !CommonUtils.listIsEmpty(productStoreInventoryPojo.getData())){
                            keyWarehouse = productStoreInventoryPojo.getData().get(0).getAreaEn();
                        }
                        getStoreInventory(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getStoreInventory(result);
                    }
                }));
    }

    /**
     * Empty ids are ignored; the save is a subscription returned by the preferences helper and
     * tracked like the network calls.
     */
    public void saveCategoryToPersonalRecommend(String categoryId) {
        if (!TextUtils.isEmpty(categoryId)) {
            addSubscribe(com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveCategoryToPersonalRecommend(categoryId));
        }
    }

    /**
     * showOldRelatedProductList always returns false, so this always takes the new
     * related-products endpoint.
     */
    public void getRelatedProductListData() {
        if (showOldRelatedProductList()) {
            getRelatedProductList();
        } else {
            getNewRelatedProductList();
        }
    }

    /**
     * 拉取仓库库存
     */
    private void getStoreInventory(ProductDetailBean.ResultBean result) {
        // Loads every warehouse's stock for the product, orders the warehouses, picks the default
        // one and then shows the detail; showProductDetailView is called only from here, so each
        // detail load path has to reach this method for the page to appear.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("id", productId);
        addSubscribe(getModel().getAreaInventoryInfo(hashMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductStoreInventoryPojo>(mView, true) {
                    @Override
                    public void onNext(ProductStoreInventoryPojo productStoreInventoryPojo) {
                        super.onNext(productStoreInventoryPojo);
                        // A failed response, or one without data, shows the error view and stops,
                        // so the detail is not shown.
                        if (!productStoreInventoryPojo.bResponseSuccess() || productStoreInventoryPojo.getData() == null) {
                            mView.hideLoading();
                            mView.showError();
                            return;
                        }
                        List<ProductStoreInventoryPojo.DataBean> productInventoryResult = productStoreInventoryPojo.getData();
                        // Sort weights come from preferences only while nothing is held in memory;
                        // getWareHouseJson replaces them once it answers.
                        if (CommonUtils.listIsEmpty(sortWarehouseData)) {
                            List<ProductStoreInventoryPojo.DataBean> sortWarehouse = com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getSortWarehouse();
                            if (!CommonUtils.listIsEmpty(sortWarehouse)) {
                                sortWarehouseData = sortWarehouse;
                            }
                        }
                        // Sorting needs weights and at least two warehouses. For each configured
                        // entry, the first warehouse with the same country code takes its weight;
                        // unmatched warehouses keep the weight they arrived with. Example: weights
                        // US 3, CN 2, TH 1 order the warehouses US, CN, TH.
                        if (!CommonUtils.listIsEmpty(sortWarehouseData) && productInventoryResult != null && productInventoryResult.size()>1) {
                            for (ProductStoreInventoryPojo.DataBean dataBean : sortWarehouseData) {
                                for (ProductStoreInventoryPojo.DataBean sourceBean : productInventoryResult) {
                                    if (TextUtils.equals(dataBean.getCountryCode(), sourceBean.getCountryCode())) {
                                        sourceBean.setSortWeight(dataBean.getSortWeight());
                                        break;
                                    }
                                }
                            }
                            // Higher weight sorts first; a null on either side compares as equal,
                            // and Collections.sort is stable, so ties keep their server order.
                            Collections.sort(productInventoryResult, (o1, o2) -> {
                                if (o1 != null && o2 != null) {
                                    if (o2.getSortWeight() > o1.getSortWeight()) {
                                        return 1;
                                    } else if (o2.getSortWeight() < o1.getSortWeight()) {
                                        return -1;
                                    }
                                }
                                return 0;
                            });
                        }
                        // The default position is the warehouse whose English area name equals
                        // keyWarehouse, searched after sorting; with no key or no match it stays
                        // 0, the top of the sorted list.
                        int storePosition = 0;
                        if (!TextUtils.isEmpty(keyWarehouse)) {
                            for (int i = 0; i < productInventoryResult.size(); i++) {
                                if (TextUtils.equals(keyWarehouse, productInventoryResult.get(i).getAreaEn())) {
                                    storePosition = i;
                                    break;
                                }
                            }
                        }
                        // Position and list are stored on result before the view is shown, so they
                        // travel with the detail to showProductDetailView.
                        result.setDefaultWarehousePosition(storePosition);
                        result.setProductInventoryResult(productInventoryResult);
                        mView.showProductDetailView(result);
                        parseProductDetail(result);
                        parseProductDetailToInformation(result);
                        // With at least one warehouse, the default warehouse's variant stock is
                        // requested, plus its reachable countries when it has a country code,
                        // using a fixed shop type string.
                        if (productInventoryResult.size() > 0) {
                            getVariantStoreInventory(productInventoryResult.get(storePosition), false);
                            if(!TextUtils.isEmpty(productInventoryResult.get(storePosition).getCountryCode())){
                                getCanArriveCountry(result, productInventoryResult.get(storePosition), "shopify");
                            }
                        } else {
                            // An empty warehouse list still shows the detail but only warns with a
                            // toast.
                            ToastHelper.warningWithicon("No available warehouses.");
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Builds the material line and the size lines for the important-information block and passes
     * both to the view in one call. Materials are split on ASCII or full-width commas, empty parts
     * dropped, each part run through the first-letter upper-casing helper, and the parts joined
     * with ", ".
     */
    private void parseProductDetailToInformation(ProductDetailBean.ResultBean result) {
        String materialen = result.getMATERIALEN();
        if (!TextUtils.isEmpty(materialen)) {
            String[] split = materialen.split(",|，");
            StringBuilder sBuilder = new StringBuilder();
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    sBuilder.append(ArticleFunctionPresenterUtil.setFirstLetterToUpperCase(new SpannableStringBuilder(s), null).toString()).append(", ");
                }
            }
            // Only the final ", " is cut off; if every part was empty the builder holds nothing
            // and materialen becomes empty.
            if (sBuilder.lastIndexOf(", ") >= 0) {
                materialen = sBuilder.replace(sBuilder.lastIndexOf(", "), sBuilder.length(), "").toString();
            } else {
                materialen = sBuilder.toString();
            }
        }
        List<String> pSizeStrings = new ArrayList<>();
        if (result.getStanProducts() != null)
        for (ProductDetailBean.ResultBean.StanProductsBean stanProducts : result.getStanProducts()) {
            if (TextUtils.isEmpty(stanProducts.getSTANDARD()))
                continue;
            // Sizes are read from each variant's STANDARD text, a comma-separated key=value list.
            // Example: "long=20,width=10,height=5" yields length 20, width 10 and height 5.
            int[] product_size = new int[3];
            // Length follows "long=" or "length=" and must be followed by an ASCII or full-width
            // comma, so a length that ends the text isn't matched; width below has the same rule.
            Pattern patternLong = Pattern.compile("((?<=long=)|(?<=length=))([^=,，]+)((?=,)|(?=，))");//长度
            Matcher matcherLong = patternLong.matcher(stanProducts.getSTANDARD());
            if (matcherLong.find()) {
                String listNumLong = matcherLong.group();
                if (CommonUtils.canParseInt(listNumLong))
                    product_size[0] = Integer.parseInt(listNumLong);
            }
            Pattern patternWidth = Pattern.compile("(?<=width=)([^=,，]+)((?=,)|(?=，))");//宽度
            Matcher matcherWidth = patternWidth.matcher(stanProducts.getSTANDARD());
            if (matcherWidth.find()) {
                String listNumWidth = matcherWidth.group();
                if (CommonUtils.canParseInt(listNumWidth))
                    product_size[1] = Integer.parseInt(listNumWidth);
            }
            // Height needs no trailing comma, so it also matches at the end of the text, while the
            // character class still stops it at the first comma.
            Pattern patternHeight = Pattern.compile("(?<=height=)([^=,，]+)");//高度
            Matcher matcherHeight = patternHeight.matcher(stanProducts.getSTANDARD());
            if (matcherHeight.find()) {
                //如果有匹配的字符，则执行 .group()获取匹配的字符串
                String listNumHeight = matcherHeight.group();
                //判断是不是数字
                if (CommonUtils.canParseInt(listNumHeight))
                    product_size[2] = Integer.parseInt(listNumHeight);
            }
            // A dimension of 0 (missing or not an integer, such as "20.5") or 1 leaves the variant
            // out; identical size strings from several variants are listed once.
            if (product_size[0] != 1 && product_size[1] != 1 && product_size[2] != 1 && product_size[0] != 0 && product_size[1] != 0 && product_size[2] != 0) {
                String pSizeString = DropShippingApplication.getInstance().getString(R.string.label_product_size_l_w_h_mm, product_size[0], product_size[1], product_size[2]);
                if (!pSizeStrings.contains(pSizeString))
                    pSizeStrings.add(pSizeString);
            }
        }
        mView.showImportantInformation(materialen, pSizeStrings);
    }


    /**
     * Returns the cached stock list for the warehouse's area id, or null while it still has to
     * arrive. The first uncached call starts a request and returns null; a successful answer is
     * cached and the view is told to refresh, passing bResetMethod through. The in-flight mark is
     * cleared on every answer, so a failed response is retried on the next call. A null warehouse
     * or empty area id returns null with no request.
     */
    public List<ProductStoreInventoryPojo.DataBean>  getVariantStoreInventory(ProductStoreInventoryPojo.DataBean dataBean, boolean bResetMethod) {
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getAreaId())) {
            if (variantInventMap.get(dataBean.getAreaId()) != null) return variantInventMap.get(dataBean.getAreaId());
            if(requestProductIDs.contains(dataBean.getAreaId())) return null;
            requestProductIDs.add(dataBean.getAreaId());
            StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
            hashMap.addParam("pid", productId).addParam("type",1).addParam("areaId", dataBean.getAreaId());
            addSubscribe(getModel().getProductVariantStoreInventoryNew(hashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<ProductStoreInventoryPojo>(mView) {
                        @Override
                        public void onNext(ProductStoreInventoryPojo data) {
                            super.onNext(data);
                            if (data.bResponseSuccess() && data.getData()!=null) {
                                variantInventMap.put(dataBean.getAreaId(), data.getData());
                                mView.onVariantInventoryChangedNotifyView(bResetMethod);
                            }
                            requestProductIDs.remove(dataBean.getAreaId());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            requestProductIDs.remove(dataBean.getAreaId());
                        }
                    }));
        }
        return null;
    }

    /**
     * 获取某个仓库可到达的国家列表
     */
    public void getCanArriveCountry(ProductDetailBean.ResultBean productDetail, ProductStoreInventoryPojo.DataBean dataBean, String shopType) {
        storeCanArriveCountryMap.get(dataBean.getCountryCode());
        // Caches the reachable-country list under the warehouse's country code once the base
        // presenter's lookup answers; a failure leaves the cache as it was.
        OnDataCallBack onDataCallBack = new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                ProductReceiverCountryListBean productReceiverCountryListBean = (ProductReceiverCountryListBean) data;
                storeCanArriveCountryMap.put(dataBean.getCountryCode(), productReceiverCountryListBean.getData());
            }

            @Override
            public void onFailed() {
            }
        };

        // The lookup is keyed by the product's type and SKU plus the warehouse country code and
        // the shop type.
        getLogisticCanArriveCountry(productDetail.getPRODUCTTYPE(), productDetail.getSKU(), dataBean.getCountryCode(),shopType, onDataCallBack);
    }

    /**
     * Chooses the country code used to price freight from a warehouse. A preferred code comes from
     * the English warehouse name (US by default and for US and China warehouses, TH for Thailand,
     * AT for Germany) and is kept only if it appears in the cached reachable list for the
     * warehouse's country code; otherwise the list's first code is used. Example: a Thailand
     * warehouse whose cached list is [VN, MY] yields VN. With no cached list, or an empty one, the
     * result is null.
     */
    private String getMethodCanArrivedCountry(ProductStoreInventoryPojo.DataBean bean) {
        String method = "US";
        if (TextUtils.equals(bean.getAreaEn(), "US Warehouse")) {
            method = "US";
        } else if (TextUtils.equals(bean.getAreaEn(), "China Warehouse")) {
            method = "US";
        } else if (TextUtils.equals(bean.getAreaEn(), "Thailand Warehouse")) {
            method = "TH";
        } else if (TextUtils.equals(bean.getAreaEn(), "Germany Warehouse")){
            method = "AT";
        }
        String countryCode = bean.getCountryCode();
        List<ProductReceiverCountryListBean.DataBean> country = storeCanArriveCountryMap.get(countryCode);
        if (country != null && country.size() > 0) {
            boolean bFind = false;
            for (ProductReceiverCountryListBean.DataBean dataBean : country) {
                if (TextUtils.equals(dataBean.getCode(), method)) {
                    bFind = true;
                    break;
                }
            }
            if (!bFind) {
                method = country.get(0).getCode();
            }
            return method;
        }
        return null;
    }

    /**
     * 获取咨询数
     */
    public void getConsultationTotal(boolean bFromCountFailed) {
        // Loads consultation, review and product-type counts. With bFromCountFailed set, the full
        // detail load is started afterwards on success, on a non-40300 failure and on error; a
        // 40300 status shows the error view and web fallback instead and never loads the detail.
        StringKeyValueHashMap paraMap = new StringKeyValueHashMap();
        paraMap.addParam("id", productId);
        addSubscribe(getModel().getProductDetailInfo(paraMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductDetailInfoResponse>(mView,false) {
                    @Override
                    public void onNext(ProductDetailInfoResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        if (response.bResponseSuccess() && response.getData()!=null) {
                            if (bFromCountFailed) {
                                getProductDetailOss();
                            }
                            mView.showConsultationTotal(response.getData().getConsultingCount());
                            mView.showReviewTotal(response.getData().getCommentCount());
                            mView.showProductType(response.getData().getProductType());
                        } else {
                            if (response.getStatusCode() == 40300) {
                                mView.showError();
                                mView.showWebSkip();
                            }else {
                                if (bFromCountFailed) {
                                    getProductDetailOss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors don't reach the base observer here, so no generic error handling
                        // runs.
                        if (mView == null) return;
                        if (bFromCountFailed) {
                            getProductDetailOss();
                        }
                    }
                }));
    }

    /**
     * Builds one ordered value map per variant dimension for the style pickers. VARIANTKEYEN split
     * on "-" gives the dimensions, e.g. "Color-Size" makes two maps; each variant's VARIANTKEY,
     * e.g. "Red-XL", adds "Red" to the first and "XL" to the second. LinkedHashMap keeps
     * first-seen order and drops repeats, and parts beyond the dimension count are ignored. An
     * empty VARIANTKEYEN shows an empty list.
     */
    private void parseProductDetail(ProductDetailBean.ResultBean result) {
        List<LinkedHashMap<String, String>> infoMapList = new ArrayList<>();
        if (TextUtils.isEmpty(result.getVARIANTKEYEN())) {
            mView.showStyleTypeMapList(infoMapList);
            return;
        }
        String[] infoTypeList = result.getVARIANTKEYEN().split("-");
        for (int i = 0; i < infoTypeList.length; i++) {
            LinkedHashMap<String, String> stringStringMap = new LinkedHashMap<>();
            infoMapList.add(stringStringMap);
        }
        List<ProductDetailBean.ResultBean.StanProductsBean> stanProducts = result.getStanProducts();
        if (stanProducts == null) stanProducts = new ArrayList<>();
        for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : stanProducts) {
            String variantKey = stanProductsBean.getVARIANTKEY();
            if (!TextUtils.isEmpty(variantKey)) {
                String[] variantKeys = variantKey.split("-");
                for (int i = 0; i < variantKeys.length && i < infoMapList.size(); i++) {
                    Map<String, String> stringStringMap = infoMapList.get(i);
                    stringStringMap.put(variantKeys[i], variantKeys[i]);
                }
            }
        }
        mView.showStyleTypeMapList(infoMapList);
    }

    /**
     * 获取相关商品
     */
    @Deprecated
    public void getRelatedProductList() {
        // Served from memory once loaded; getRelatedProductListData only reaches this method when
        // showOldRelatedProductList returns true.
        if (relatedProductList != null && relatedProductList.size() > 0) {
            mView.showRelatedProductList(relatedProductList);
            return;
        }
        StringKeyValueHashMap paraMap = new StringKeyValueHashMap().addParam("productId", productId)
                .addParam("pageNo", "1").addParam("pageSize", "18");
        addSubscribe(getModel().postRelatedProductList(paraMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RelatedProductListBean>(mView,false) {
                    @Override
                    public void onNext(RelatedProductListBean response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            if (response.getResult() == null || response.getResult().getData() == null) {
                                return;
                            }
                            relatedProductList = response.getResult().getData();
                            mView.showRelatedProductList(relatedProductList);
                        }
                    }

                    // Errors are ignored, so no related list is shown.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    public void getNewRelatedProductList() {
        // Reuses the list once it is non-empty; otherwise requests page 1 with 18 items, sending
        // the user id that includes temporary users.
        if (newRelatedProductList != null && newRelatedProductList.size() > 0) {
            mView.showNewRelatedProductList(newRelatedProductList);
            return;
        }
        StringKeyValueHashMap paraMap = new StringKeyValueHashMap().addParam("productId", productId)
                .addParam("page", 1).addParam("size", 18).addParam("tempUserId", UserDataManager.instance().getUserIdIncludeTempUser())
                .addParam("versionNum", "").addParam("requestSource", 1);
        addSubscribe(getModel().postNewRelatedProductList(paraMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<NewRelatedProductBean>(mView,false) {
                    @Override
                    public void onNext(NewRelatedProductBean response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            if (response.getData() == null || response.getData().getContent() == null) {
                                return;
                            }
                            // At most 18 items are kept; the sublist is copied into a new list so
                            // the kept list doesn't stay a view of the response's list.
                            if(response.getData().getContent().size() > 18){
                                newRelatedProductList = new ArrayList<>(response.getData().getContent().subList(0, 18));
                            }else{
                                newRelatedProductList = response.getData().getContent();
                            }
                            mView.showNewRelatedProductList(newRelatedProductList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * 获取本地浏览记录
     */
    public List<ViewProductHistoryBean> getViewProductHistoryBeanList() {
        // Reads history once, keeps the first 18 entries and caches them; later changes in
        // preferences aren't seen by this presenter. A null read becomes an empty list.
        if (viewProductHistoryBeanList == null) {
            viewProductHistoryBeanList = com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getHistoryViewProductList();
            if (viewProductHistoryBeanList != null) {
                List<ViewProductHistoryBean> tempList = new ArrayList<>();
                for (int i = 0; i < viewProductHistoryBeanList.size(); i++) {
                    tempList.add(viewProductHistoryBeanList.get(i));
                    if (tempList.size() >= 18) {
                        break;
                    }
                }
                viewProductHistoryBeanList = tempList;
            } else {
                viewProductHistoryBeanList = new ArrayList<>();
            }
        }
        return viewProductHistoryBeanList;
    }

    public void setRelatedProductList(List<NormalCJProductInfoPojo> relatedProductList) {
        this.relatedProductList = relatedProductList;
    }

    /**
     * 体积重及运费
     */
    public void getProductTranslateFree(ProductDetailBean.ResultBean productDetail, ProductStoreInventoryPojo.DataBean dataBean, CountryBean countryBean, String countryCode, double packweight, TranslateFreeBean translateFreeBean, String sortWay, int currentSkuPosition, int quality, ProductReceiverCountryListBean.DataBean deliveryCountry) {
        if (translateFreeBean == null) return;
        // A combo variant whose first sub-product has no loaded result first loads every
        // sub-product: the latch counts one per entry, invalid entries count down at once, and
        // each valid one counts down when its detail and price loads finish. A background thread
        // waits on the latch and then calls getCombineProductTranslateFree, which repeats the
        // quote below without this check. A sub-product gets its result only after a successful
        // price load, so a later call after a failure loads them again.
        if (productDetail.getStanProducts() != null && productDetail.getStanProducts().size() > currentSkuPosition) {
            ProductDetailBean.ResultBean.StanProductsBean spBean = productDetail.getStanProducts().get(currentSkuPosition);
            if(spBean.getIsCombine() == 1 && !CommonUtils.listIsEmpty(spBean.getCombineProduct())){
                if (spBean.getCombineProduct().get(0).getResult() == null){
                    CountDownLatch countDownLatch =new CountDownLatch(spBean.getCombineProduct().size());
                    for (ProductCombineBean combineBean : spBean.getCombineProduct()) {
                        if (combineBean == null || TextUtils.isEmpty(combineBean.getPid()) || TextUtils.isEmpty(combineBean.getVid())){
                            countDownLatch.countDown();
                            continue;
                        }
                        getCombineProductDetailOss(combineBean, countDownLatch);
                    }
                    new Thread(() -> {
                        try {
                            countDownLatch.await();
                            getCombineProductTranslateFree(productDetail, dataBean, countryBean, countryCode, packweight, translateFreeBean, sortWay, currentSkuPosition, quality, deliveryCountry);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }).start();
                    return;
                }
            }
        }
        // The pricing country starts as the warehouse's preferred reachable code and is replaced
        // by the chosen country's id whenever one is given.
        String cashCountryCode = getMethodCanArrivedCountry(dataBean);
        if (countryBean != null) {
            cashCountryCode = countryBean.getId();
        }
        String areaCountryCode = dataBean.getCountryCode();
        // The end country sent is the warehouse's own country unless a delivery country other than
        // the one named "International" has been chosen.
        String queryenddcountrycode = areaCountryCode;
        if(deliveryCountry != null && !TextUtils.equals(deliveryCountry.getNameEn(),"International")){
            queryenddcountrycode = deliveryCountry.getCode();
        }
        String productSku = productDetail.getSKU();
        List<ProductCombineBean> combineProduct = new ArrayList<>();
        String standard = "";
        String trueSellPrice = "";
        String stanId = "";
        int isCombine = 0;
        // Variant values replace the product-level SKU only for a valid index; otherwise the
        // product SKU goes out with empty standard, price and variant id and isCombine 0.
        if (currentSkuPosition >= 0 && currentSkuPosition < productDetail.getStanProducts().size()) {
            productSku = productDetail.getStanProducts().get(currentSkuPosition).getSKU();
            standard = productDetail.getStanProducts().get(currentSkuPosition).getSTANDARD();
            isCombine = productDetail.getStanProducts().get(currentSkuPosition).getIsCombine();
            combineProduct = productDetail.getStanProducts().get(currentSkuPosition).getCombineProduct();
            trueSellPrice = productDetail.getStanProducts().get(currentSkuPosition).getTrueSellPrice();
            stanId = productDetail.getStanProducts().get(currentSkuPosition).getID();
        }
        // The base presenter computes the quote; an answer that isn't a TranslateFreeBean, or a
        // failure, shows an empty freight view.
        getSupplierDirectLogisticPrice(productDetail.getPRODUCTTYPE(), queryenddcountrycode, cashCountryCode, countryCode, packweight, productSku, translateFreeBean, productDetail.getPROPERTYKEY(),
                sortWay, standard, quality, productDetail.getID(),productDetail.getSupplier_id(), isCombine, combineProduct, trueSellPrice, stanId, new OnDataCallBack() {
                    @Override
                    public <T> void onDataBack(T data) {
                        if (data instanceof TranslateFreeBean) {
                            mView.showWeightFreeView((TranslateFreeBean) data);
                        } else {
                            mView.showWeightFreeView(null);
                        }
                    }

                    @Override
                    public void onFailed() {
                        mView.showWeightFreeView(null);
                    }
                });
    }

    /**
     * Same quote as getProductTranslateFree once combo sub-products are loaded, but without the
     * loading check, so it can't start another wait; it runs on the waiting thread started there.
     */
    public void getCombineProductTranslateFree(ProductDetailBean.ResultBean productDetail, ProductStoreInventoryPojo.DataBean dataBean, CountryBean countryBean, String countryCode, double packweight, TranslateFreeBean translateFreeBean, String sortWay, int currentSkuPosition, int quality, ProductReceiverCountryListBean.DataBean deliveryCountry) {
        if (translateFreeBean == null) return;
        String cashCountryCode = getMethodCanArrivedCountry(dataBean);
        if (countryBean != null) {
            cashCountryCode = countryBean.getId();
        }
        String areaCountryCode = dataBean.getCountryCode();
        String queryenddcountrycode = areaCountryCode;
        if(deliveryCountry != null && !TextUtils.equals(deliveryCountry.getNameEn(),"International")){
            queryenddcountrycode = deliveryCountry.getCode();
        }
        String productSku = productDetail.getSKU();
        List<ProductCombineBean> combineProduct = new ArrayList<>();
        String standard = "";
        String trueSellPrice = "";
        String stanId = "";
        int isCombine = 0;
        if (currentSkuPosition >= 0 && currentSkuPosition < productDetail.getStanProducts().size()) {
            productSku = productDetail.getStanProducts().get(currentSkuPosition).getSKU();
            standard = productDetail.getStanProducts().get(currentSkuPosition).getSTANDARD();
            isCombine = productDetail.getStanProducts().get(currentSkuPosition).getIsCombine();
            combineProduct = productDetail.getStanProducts().get(currentSkuPosition).getCombineProduct();
            trueSellPrice = productDetail.getStanProducts().get(currentSkuPosition).getTrueSellPrice();
            stanId = productDetail.getStanProducts().get(currentSkuPosition).getID();
        }
        getSupplierDirectLogisticPrice(productDetail.getPRODUCTTYPE(), queryenddcountrycode, cashCountryCode, countryCode, packweight, productSku, translateFreeBean, productDetail.getPROPERTYKEY(),
                sortWay, standard, quality, productDetail.getID(),productDetail.getSupplier_id(), isCombine, combineProduct, trueSellPrice, stanId, new OnDataCallBack() {
                    @Override
                    public <T> void onDataBack(T data) {
                        if (data instanceof TranslateFreeBean) {
                            mView.showWeightFreeView((TranslateFreeBean) data);
                        } else {
                            mView.showWeightFreeView(null);
                        }
                    }

                    @Override
                    public void onFailed() {
                        mView.showWeightFreeView(null);
                    }
                });
    }

    /**
     * 收藏
     */
    public void collectProduct(String product, String pushId, String wishListId) {
        // With a wishlist id the product is added to that wishlist; without one it goes through
        // addSkuList. Either way a non-empty pushId also reports one collection for that push,
        // independent of the first request's outcome.
        mView.showLoading();
        if (!TextUtils.isEmpty(wishListId)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", wishListId);
            hashMap.put("type", 1);
            List<String> productIds = new ArrayList<>();
            productIds.add(product);
            hashMap.put("productIds", productIds);
            addSubscribe(getModel().collectProduct(hashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                        @Override
                        public void onNext(BaseNoResultResponse response) {
                            super.onNext(response);
                            mView.hideLoading();
                            // A failed response shows the server message only when it is
                            // non-empty.
                            if (response.bResponseSuccess()) {
                                ToastHelper.normal(getString(R.string.toast_added_success));
                            } else {
                                if (!TextUtils.isEmpty(response.getMessage()))
                                    ToastHelper.normal(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.hideLoading();
                        }
                    }));
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("productId", product);
            addSubscribe(getModel().addSkuList(hashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView,false) {
                        @Override
                        public void onNext(BaseObjectResponse response) {
                            super.onNext(response);
                            mView.hideLoading();
                            // The plain add counts as success only when the result is the Boolean
                            // true; any other answer stays silent apart from hiding loading.
                            if (response.bResponseSuccess() && response.getResult() instanceof Boolean) {
                                Boolean result = (Boolean) response.getResult();
                                if (result) {
                                    mView.showCollectSucceed();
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
        if (!TextUtils.isEmpty(pushId)) {
            // The push report sends the signed-in user's id, the product id and a collection count
            // of "1".
            StringKeyValueHashMap hashMap = new StringKeyValueHashMap().addParam("userId", UserDataManager.instance().getUserInfo().getId())
                    .addParam("productId", product).addParam("collectionCount", "1").addParam("pushId", pushId);
            addSubscribe(getModel().updatePushProductsCollect(hashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                        @Override
                        public void onNext(BaseNoResultResponse response) {
                            super.onNext(response);
                        }
                    }));
        }

    }

    /**
     * Drops null entries and entries with neither a video id nor a watermark view URL before
     * handing the response to the view; an error hands over an empty response so the view is still
     * called. A failed response calls nothing.
     */
    public void getVideoList(String productId) {
        addSubscribe(getModel().getProductDetailVideo(productId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductDetailVideoListBean>(mView, false) {
                    @Override
                    public void onNext(ProductDetailVideoListBean response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            List<ProductDetailVideoListBean.VideoList> videoList = response.getVideoList();
                            if (!CommonUtils.listIsEmpty(videoList)) {
                                Iterator<ProductDetailVideoListBean.VideoList> iterator = videoList.iterator();
                                while (iterator.hasNext()) {
                                    ProductDetailVideoListBean.VideoList next = iterator.next();
                                    if (next == null || (TextUtils.isEmpty(next.getVideoId()) && TextUtils.isEmpty(next.getWatermarkViewUrl()))) {
                                        iterator.remove();
                                    }
                                }
                            }
                            mView.setVideo(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setVideo(new ProductDetailVideoListBean());
                    }
                }));
    }

    public void getVideoPath(String videoId) {
        // Asks for a temporary playback URL for the video of this product; a missing URL or an
        // error reports empty strings for both id and URL.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("videoId", videoId);
        hashMap.put("productId", productId);
        addSubscribe(getModel().getTempUrlByVideoId(hashMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<VideoUrlResponse>(mView) {
                    @Override
                    public void onNext(VideoUrlResponse data) {
                        if (data.getData() == null || TextUtils.isEmpty(data.getData().getUrl())) {
                            mView.showVideoPath("", "");
                        } else {
                            mView.showVideoPath(videoId, data.getData().getUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showVideoPath("", "");
                    }
                }));
    }

    @Override
    public void getProductShareUrl() {
        StringKeyValueHashMap paraMap = new StringKeyValueHashMap().addParam("productId", productId);
        addSubscribe(getModel().getProductShareUrl(paraMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductShareBean>(mView,false) {
                    @Override
                    public void onNext(ProductShareBean response) {
                        // Stores the share URL for getShareUrl; this onNext skips the base
                        // observer.
                        if (response.bResponseSuccess()) {
                            shareUrl = response.getResult();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Returns the stored URL; when it is empty this starts a fetch and returns the current empty
     * value, so only a later call sees the fetched URL.
     */
    public String getShareUrl() {
        if (TextUtils.isEmpty(shareUrl)) {
            getProductShareUrl();
        }
        return shareUrl;
    }

    public void getCart() {
        // Shows the cart product count, or 0 for a failed response; errors show nothing.
        addSubscribe(getModel().getCartProductCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView,false) {
                    @Override
                    public void onNext(TicketRemindResponse response) {
                        super.onNext(response);
                        if (response.getData() != null && response.bResponseSuccess()) {
                            mView.showCartCount(response.getData().getCartProductCount());
                        } else {
                            mView.showCartCount(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    public void addToCart(SaveShopCartRequest saveShopCartRequest, String facebookActiveId) {
        // Saves the cart edit. Success refreshes the cart count and, when the active id and
        // product id both pass the non-empty check, sends a tracking event; a failed response is
        // reported to Sentry with its message and shown as a toast when non-empty.
        mView.showLoading();
        addSubscribe(getModel().editShoppingCart(saveShopCartRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            ToastHelper.normalRectBg(R.string.toast_add_to_cart_success);
                            getCart();//添加购物车成功 重新拉取
                            if (!CommonUtils.strIsEmptyOrNullCharacter(facebookActiveId)
                                    && !CommonUtils.strIsEmptyOrNullCharacter(productId))
                                sendToPointCenter(productId, facebookActiveId);
                        } else {
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "商品详情加入购物车");
                                    String message = "商品详情加入购物车onError:" + response.getMessage();
                                    Sentry.captureMessage(message, SentryLevel.WARNING);
                                }
                            });
                            if (!TextUtils.isEmpty(response.getMessage()))
                                ToastHelper.normal(response.getMessage());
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
     * 点击购物车埋点
     */
    private void sendToPointCenter(String productId, String facebookActiveId) {
        // Builds the tracking payload: an outer map with applicationId 0 and a one-event list,
        // where the event carries fixed page, event and element ids, a click count of 1, the
        // current time in milliseconds, the token and three field-name/value pairs for product,
        // user and active id.
        StringKeyValueHashMap productMap = new StringKeyValueHashMap();
        productMap.addParam("filedName", "productId").addParam("fieldValue", productId);
        StringKeyValueHashMap userMap = new StringKeyValueHashMap();
        userMap.addParam("filedName", "userId").addParam("fieldValue", UserDataManager.instance().getUserInfo().getId());
        StringKeyValueHashMap facebookActiveMap = new StringKeyValueHashMap();
        facebookActiveMap.addParam("filedName", "activeId").addParam("fieldValue", facebookActiveId);
        List<StringKeyValueHashMap> mapList = new ArrayList<>();
        mapList.add(productMap);
        mapList.add(userMap);
        mapList.add(facebookActiveMap);
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("actionType", "click");
        paraMap.put("applicationVersion", "2.9.0");
        paraMap.put("clickCount", 1);
        paraMap.put("elementId", "submit_list");
        paraMap.put("pageId", "ACJ048");
        paraMap.put("eventId", "ACJ048-001");
        paraMap.put("list", mapList);
        paraMap.put("timestamp", new Date().getTime());
        paraMap.put("token", Constants.token);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(paraMap);
        map.put("applicationId", 0L);
        map.put("list", list);
        // Sent through addObservable rather than addSubscribe, with no handling of the answer.
        addObservable(getModel().buryingPointCenter(new Gson().toJson(map)).compose(RxUtils.rxSchedulerHelper()));
    }

    public void getDefaultCountry(ProductStoreInventoryPojo.DataBean dataBean, String countryCode, ProductDetailBean.ResultBean productDetail, String sortWay, int currentSkuPosition, String methodId) {
        // Fetches reachable countries for the warehouse and, on a successful answer, picks and
        // shows the default country before caching the list under countryCode; failures show
        // nothing. sortWay is passed where the lookup takes a shop type.
        OnDataCallBack onDataCallBack = new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                ProductReceiverCountryListBean receiverCountryListBean = (ProductReceiverCountryListBean) data;
                if (receiverCountryListBean.bResponseSuccess()) {
                    dealDefaultCountry(receiverCountryListBean, dataBean, productDetail, sortWay, currentSkuPosition, methodId);
                    storeCanArriveCountryMap.put(countryCode, receiverCountryListBean.getData());
                }
            }

            @Override
            public void onFailed() {
            }
        };

        getLogisticCanArriveCountry(productDetail.getPRODUCTTYPE(), productDetail.getSKU(), countryCode,sortWay, onDataCallBack);
    }

    /**
     * 处理默认国家
     */
    private void dealDefaultCountry(ProductReceiverCountryListBean bean, ProductStoreInventoryPojo.DataBean dataBean, ProductDetailBean.ResultBean productDetail, String sortWay, int currentSkuPosition, String methodId) {
        // Chooses a default destination in priority order: lastSaveCountry, then lastCountry, then
        // the warehouse's default country by English name, then the first listed country. Only
        // entries with an English name count. Example: with lastCountry "FR" and lastSaveCountry
        // "DE" both in the list, DE wins because its loop runs second. A missing or failed list
        // shows no country.
        CountryBean defaultCountry = null;
        if (bean == null || !bean.bResponseSuccess() || bean.getData() == null) {
            mView.showDefaultCountry(null);
            return;
        }
        List<ProductReceiverCountryListBean.DataBean> temp = new ArrayList<>();
        for (ProductReceiverCountryListBean.DataBean item : bean.getData()) {
            if (!TextUtils.isEmpty(item.getNameEn())) {
                temp.add(item);
            }
        }
        boolean bFound = false;
        if (!TextUtils.isEmpty(lastCountry)) {
            for (ProductReceiverCountryListBean.DataBean receiverCountry : temp) {
                if (!TextUtils.isEmpty(receiverCountry.getNameEn()) && TextUtils.equals(receiverCountry.getCode(), lastCountry)) {
                    bFound = true;
                    defaultCountry = new CountryBean(receiverCountry);
                    break;
                }
            }
        }
        if(!TextUtils.isEmpty(lastSaveCountry)){
            for (ProductReceiverCountryListBean.DataBean receiverCountry : temp) {
                if (!TextUtils.isEmpty(receiverCountry.getNameEn()) && TextUtils.equals(receiverCountry.getCode(), lastSaveCountry)) {
                    bFound = true;
                    defaultCountry = new CountryBean(receiverCountry);
                    break;
                }
            }
        }
        // The warehouse-default loop doesn't stop at the first hit, so the last entry with that
        // English name wins; a default without an English name matches nothing.
        if (!bFound) {
            CountryBean bBaseEnum = getDefaultShippingCountry(dataBean);
            bFound = false;
            for (ProductReceiverCountryListBean.DataBean receiverCountry : temp) {
                if (!TextUtils.isEmpty(bBaseEnum.getNameEn()) && TextUtils.equals(receiverCountry.getNameEn(), bBaseEnum.getNameEn())) {
                    defaultCountry = new CountryBean(receiverCountry);
                    bFound = true;
                }
            }
            if (!bFound) {
                if (temp.size() > 0) {
                    defaultCountry = new CountryBean(temp.get(0));
                } else {
                    mView.showDefaultCountry(null);
                    return;
                }
            }
        }
        // The chosen country goes to the view and straight into the default-method lookup in
        // non-selecting mode.
        mView.showDefaultCountry(defaultCountry);
        getDefaultMethod(dataBean, productDetail, defaultCountry, sortWay, false, currentSkuPosition, methodId);
    }

    /**
     * 获取默认发货国家
     */
    private CountryBean getDefaultShippingCountry(ProductStoreInventoryPojo.DataBean candidate) {
        // Maps a warehouse to a fallback destination: no warehouse, or US and China warehouses,
        // give US; both Thailand spellings give TH; Germany gives COUNTRY_GE; any other name keeps
        // the blank instance. The name checks are mutually exclusive, so their order doesn't
        // change the result.
        CountryBean selectCountry = CountryBean.getBlankInstance();
        if (candidate == null) {
            selectCountry = ProductCountryManager.COUNTRY_US;
        } else {
            if (bFromTHA(candidate.getAreaEn())) {
                selectCountry = ProductCountryManager.COUNTRY_TH;
            }
            if (bFromDE(candidate.getAreaEn())) {
                selectCountry = ProductCountryManager.COUNTRY_GE;
            }
            if (bFromUSA(candidate.getAreaEn())) {
                selectCountry = ProductCountryManager.COUNTRY_US;
            }
            if (bFromChina(candidate.getAreaEn())) {
                selectCountry = ProductCountryManager.COUNTRY_US;
            }
        }
        return selectCountry;
    }

    /**
     * 是否从中国仓发出
     */
    private boolean bFromChina(String areaEn) {
        return "China Warehouse".equals(areaEn);
    }

    /**
     * 是否从泰国仓
     */
    private boolean bFromTHA(String areaEn) {
        return "Thailand Warehouse".equals(areaEn) || "Thai Warehouse".equals(areaEn);
    }

    private boolean bFromDE(String areaEn) {
        return "Germany Warehouse".equals(areaEn);
    }

    private boolean bFromUSA(String areaEn) {
        return "US Warehouse".equals(areaEn);
    }

    /**
     * 获取默认物流方式
     */
    public void getDefaultMethod(ProductStoreInventoryPojo.DataBean from,
                                 ProductDetailBean.ResultBean productDetail,
                                 CountryBean to, String sortWay, boolean bSelectMethod, int currentSkuPosition, String methodId) {
        // Same combo preload as in getProductTranslateFree; after the wait,
        // getDefaultMethodCombine runs the lookup below without this check.
        if (productDetail.getStanProducts() != null && productDetail.getStanProducts().size() > currentSkuPosition) {
            ProductDetailBean.ResultBean.StanProductsBean spBean = productDetail.getStanProducts().get(currentSkuPosition);
            if(spBean.getIsCombine() == 1 && !CommonUtils.listIsEmpty(spBean.getCombineProduct())){
                if (spBean.getCombineProduct().get(0).getResult() == null){
                    CountDownLatch countDownLatch =new CountDownLatch(spBean.getCombineProduct().size());
                    for (ProductCombineBean combineBean : spBean.getCombineProduct()) {
                        if (combineBean == null || TextUtils.isEmpty(combineBean.getPid()) || TextUtils.isEmpty(combineBean.getVid())){
                            countDownLatch.countDown();
                            continue;
                        }
                        getCombineProductDetailOss(combineBean, countDownLatch);
                    }
                    new Thread(() -> {
                        try {
                            countDownLatch.await();
                            getDefaultMethodCombine(from, productDetail, to, sortWay, bSelectMethod, currentSkuPosition, methodId);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }).start();
                    return;
                }
            }
        }
        // Weight starts from the product's PACKWEIGHT, taking the lower end of a range such as
        // "120.7--200"; a valid variant index replaces it with the variant's value, converted by
        // string concatenation, so a null becomes "null".
        String packweight = productDetail.getPACKWEIGHT();
        if (packweight != null && packweight.contains("--")) {
            packweight = packweight.split("--")[0];
        }
        String productSku = productDetail.getSKU();
        List<ProductCombineBean> combineProductList = new ArrayList<>();
        String standard = "";
        String trueSellPrice = "";
        int isCombine = 0;
        String stanId = "";
        if (productDetail.getStanProducts() != null && productDetail.getStanProducts().size() > currentSkuPosition) {
            ProductDetailBean.ResultBean.StanProductsBean stanProductsBean = productDetail.getStanProducts().get(currentSkuPosition);
            packweight = "" + stanProductsBean.getPACKWEIGHT();
            productSku = stanProductsBean.getSKU();
            standard = stanProductsBean.getSTANDARD();
            trueSellPrice = stanProductsBean.getTrueSellPrice();
            isCombine =  stanProductsBean.getIsCombine();
            combineProductList =  stanProductsBean.getCombineProduct();
            stanId = stanProductsBean.getID();
        }
        // The weight is truncated to whole units, and unparseable text leaves 0. Example: "120.7"
        // becomes 120.
        int preWeight = 0;
        try {
            preWeight = (int) Double.parseDouble(packweight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With bSelectMethod the full method list is shown (empty when none); otherwise the
        // methods available from this warehouse are filtered by ProductInfoManager and one is
        // picked as default. No methods, or a failure, shows an empty freight view.
        OnDataCallBack weightCallBack = new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                if (data instanceof GetFreightResponse) {
                    GetFreightResponse getFreightResponse = (GetFreightResponse) data;
                    if (bSelectMethod) {
                        if (getFreightResponse != null && (getFreightResponse.getData() != null && getFreightResponse.getData().size() > 0)) {
                            mView.showMethodList(getFreightResponse.getData());
                        } else {
                            mView.showMethodList(new ArrayList<>());
                        }
                        return;
                    }
                    if (getFreightResponse != null && (getFreightResponse.getData() != null && getFreightResponse.getData().size() > 0)) {
                        dealDefaultMethod(ProductInfoManager.getAvaliableMethos(getFreightResponse.getData(), from), to, from);
                    } else {
                        mView.showWeightFreeView(null);
                    }
                }
            }

            @Override
            public void onFailed() {
                mView.showWeightFreeView(null);
            }
        };
        // The destination is the chosen country's id, and the third argument is sent empty.
        getLogisticList(from.getCountryCode(), to.getId(), "", "" + preWeight, productSku, productDetail.getPRODUCTTYPE(), productDetail.getPROPERTYKEY(), sortWay, productDetail.getID(), isCombine, combineProductList, trueSellPrice, stanId,  productDetail.getSupplier_id(), standard, weightCallBack);
    }

    /**
     * Body of getDefaultMethod without the combo preload, called on the waiting thread once the
     * sub-products have loaded.
     */
    public void getDefaultMethodCombine(ProductStoreInventoryPojo.DataBean from,
                                 ProductDetailBean.ResultBean productDetail,
                                 CountryBean to, String sortWay, boolean bSelectMethod, int currentSkuPosition, String methodId) {
        String packweight = productDetail.getPACKWEIGHT();
        if (packweight != null && packweight.contains("--")) {
            packweight = packweight.split("--")[0];
        }
        String productSku = productDetail.getSKU();
        List<ProductCombineBean> combineProductList = new ArrayList<>();
        String standard = "";
        String trueSellPrice = "";
        int isCombine = 0;
        String stanId = "";
        if (productDetail.getStanProducts() != null && productDetail.getStanProducts().size() > currentSkuPosition) {
            ProductDetailBean.ResultBean.StanProductsBean stanProductsBean = productDetail.getStanProducts().get(currentSkuPosition);
            packweight = "" + stanProductsBean.getPACKWEIGHT();
            productSku = stanProductsBean.getSKU();
            standard = stanProductsBean.getSTANDARD();
            trueSellPrice = stanProductsBean.getTrueSellPrice();
            isCombine =  stanProductsBean.getIsCombine();
            combineProductList =  stanProductsBean.getCombineProduct();
            stanId = stanProductsBean.getID();
        }
        int preWeight = 0;
        try {
            preWeight = (int) Double.parseDouble(packweight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OnDataCallBack weightCallBack = new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                if (data instanceof GetFreightResponse) {
                    GetFreightResponse getFreightResponse = (GetFreightResponse) data;
                    if (bSelectMethod) {
                        if (getFreightResponse != null && (getFreightResponse.getData() != null && getFreightResponse.getData().size() > 0)) {
                            mView.showMethodList(getFreightResponse.getData());
                        } else {
                            mView.showMethodList(new ArrayList<>());
                        }
                        return;
                    }
                    if (getFreightResponse != null && (getFreightResponse.getData() != null && getFreightResponse.getData().size() > 0)) {
                        dealDefaultMethod(ProductInfoManager.getAvaliableMethos(getFreightResponse.getData(), from), to, from);
                    } else {
                        mView.showWeightFreeView(null);
                    }
                }
            }

            @Override
            public void onFailed() {
                mView.showWeightFreeView(null);
            }
        };
        getLogisticList(from.getCountryCode(), to.getId(), "", "" + preWeight, productSku, productDetail.getPRODUCTTYPE(), productDetail.getPROPERTYKEY(), sortWay, productDetail.getID(), isCombine, combineProductList, trueSellPrice, stanId,  productDetail.getSupplier_id(), standard, weightCallBack);
    }


    // 处理默认物流方式: 优先上次选择的, 否则取运费最低的
    private void dealDefaultMethod(List<TranslateFreeBean> temp, CountryBean to, ProductStoreInventoryPojo.DataBean from) {
        // Starts from the first method. Example of the price scan: prices "5.20", "3.10" and "abc"
        // give 3.10, the unparseable one being skipped; if the first method's price itself can't
        // be parsed no comparison happens and the first stays. An empty list, or a pick without a
        // logistic name, shows nothing.
        if (temp.size() > 0) {
            TranslateFreeBean selectBean = temp.get(0);
            boolean bFound = false;
            if (!TextUtils.isEmpty(lastMethod)) {
                for (TranslateFreeBean translateFreeBean : temp) {
                    if (TextUtils.equals(translateFreeBean.getLogisticName(), lastMethod)) {
                        bFound = true;
                        selectBean = translateFreeBean;
                        break;
                    }
                }
            }
            if (!bFound) {
                for (TranslateFreeBean bean : temp) {
                    if (CommonUtils.canParseDouble(selectBean.getPrice()) && CommonUtils.canParseDouble(bean.getPrice())) {
                        double defaultMethodOld = Double.parseDouble(selectBean.getPrice());
                        double defaultMethodNew = Double.parseDouble(bean.getPrice());
                        if (defaultMethodNew < defaultMethodOld) {
                            selectBean = bean;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(selectBean.getLogisticName())) {
                ProductDefaultCountryAndMethod productDefaultCountryAndMethod = new ProductDefaultCountryAndMethod(selectBean, to, from);
                mView.showDefaultCountryAndMethod(productDefaultCountryAndMethod);
                // Debug log of the chosen country, method and warehouse.
                MineLogUtils.e("xxxx", "默认国家：" + to.getNameEn() + "    物流方式：" + selectBean.getLogisticName() + "    发货仓：" + from.getAreaEn());
            }
        }
    }

    /**
     * 批量上架
     */
    public void getSupportShopTypeList() {
        // Gets the platform names that support the action and narrows them to the user's visible
        // authorized platforms held from queryPlatformAuthor, so that call should have answered
        // first; until it has, the full list is shown.
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        addSubscribe(getModel().getFreightStepOne(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetFreightStepOneResponse>(mView) {
                    @Override
                    public void onNext(GetFreightStepOneResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null && response.getData().getPlatFormList() != null) {
                            List<String> platFormList = response.getData().getPlatFormList();
                            if (!CommonUtils.listIsEmpty(data)) {
                                Iterator<QueryPlatformResponse.DataDTO> iterator = data.iterator();
                                List<String> temp = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    QueryPlatformResponse.DataDTO next = iterator.next();
                                    for (String s : platFormList) {
                                        // Matching ignores case, and one underscore platform type
                                        // is also paired with its hyphenated display name; names
                                        // are added in the order of the authorized entries, at
                                        // most one per entry.
                                        if (!TextUtils.isEmpty(s) && (s.equalsIgnoreCase(next.getShopPlatformType()) || ("tiktok_us".equalsIgnoreCase(next.getShopPlatformType()) && "TikTok-US".equalsIgnoreCase(s)))) {
                                            temp.add(s);
                                            break;
                                        }
                                    }
                                }
                                // If nothing matches, the full list is shown instead.
                                if (!CommonUtils.listIsEmpty(temp)) {
                                    mView.showSupportShopTypeListView(moudle.cj.common.utils.CommonUtils.upperShopListCase(temp));
                                    return;
                                }
                            }
                            mView.showSupportShopTypeListView(moudle.cj.common.utils.CommonUtils.upperShopListCase(platFormList));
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
     * 拉取供货商信息
     */
    public void getSupplierInfo() {
        // Shows supplier info only when a supplier id comes back; errors go to the base observer.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap().addParam("id", productId);
        addSubscribe(getModel().getSupplierName(hashMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupplierInfoResponse>(mView,false) {
                    @Override
                    public void onNext(SupplierInfoResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()&& response.getData()!=null && !TextUtils.isEmpty(response.getData().getSupplierId())) {
                            mView.showSupplierInfo(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 根据供货商拉取店铺信息
     */
    public void selectAccountAndShopInfoBySupplierId(String supplierId) {
        // Same check as getSupplierInfo but keyed by supplier id; errors are ignored.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap().addParam("id", supplierId);
        addSubscribe(getModel().selectAccountAndShopInfoBySupplierId(hashMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupplierInfoResponse>(mView,false) {
                    @Override
                    public void onNext(SupplierInfoResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()&& response.getData()!=null && !TextUtils.isEmpty(response.getData().getSupplierId())) {
                            mView.showShopInfoBySupplierId(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * 查询所有店铺
     */
    public void queryAllShop(){
        addSubscribe(getModel().queryAllShop()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductListMineStoreBean>(mView) {
                    @Override
                    public void onNext(ProductListMineStoreBean response) {
                        super.onNext(response);
                        // Failures and errors both give the view an empty store list.
                        if (mView == null) return;
                        if (response.bResponseSuccess() && response.getData()!=null) {
                            shopList = response.getData().getShoplist();
                            parseShopList();
                        } else {
                            mView.usefulShopifyList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.usefulShopifyList(new ArrayList<>());
                    }
                }));
    }

    private void parseShopList() {
        // Keeps stores that are non-null and have a TYPE.
        List<ProductListMineStoreBean.ResultBean.ShoplistBean> usefulShopifyList = new ArrayList<>();
        for (ProductListMineStoreBean.ResultBean.ShoplistBean shoplistBean : shopList) {
            if (shoplistBean == null || TextUtils.isEmpty(shoplistBean.getTYPE())) continue;
            usefulShopifyList.add(shoplistBean);
        }
        mView.usefulShopifyList(usefulShopifyList);
    }

    /**
     * 店铺币种
     */
    public void shopInfos(String shopId){
        // Loads currencies for one active store of the signed-in account; no data shows a toast
        // and no currency.
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("accountId", UserDataManager.instance().getUserInfo().getId());
        map.addParam("shopId", shopId);
        map.addParam("shopStatus", "1");
        addSubscribe(getModel().shopInfos(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ShopInfoResponse>(mView) {
                    @Override
                    public void onNext(ShopInfoResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            mView.showStoreCurrency(shopId, response.getData());
                        } else {
                            ToastHelper.normal("Store currency unavailable. Please review your store status.");
                            return;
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
     * Turns the server's warehouse order into descending sort weights and saves them to
     * preferences for later sessions.
     */
    public void getWareHouseJson(){
        addSubscribe(getModel().getWareHouseJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<List<ProductStoreInventoryPojo.DataBean>>(mView, false) {
                    @Override
                    public void onNext(List<ProductStoreInventoryPojo . DataBean> response) {
                        if(!CommonUtils.listIsEmpty(response)){
                            // Index i of n gets n-i-1, except the last entry, which gets n-i-2,
                            // i.e. -1. Example: three entries get 2, 1 and -1.
                            for (int i = 0; i < response.size(); i++) {
                                if (i == response.size() - 1) {
                                    response.get(i).setSortWeight(response.size() - i - 2);
                                    continue;
                                }
                                response.get(i).setSortWeight(response.size() - i - 1);
                            }
                            sortWarehouseData = response;
                            com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveSortWarehouse(sortWarehouseData);
                        }
                    }
                }));
    }

    /**
     * 加入收藏夹弹框 数据
     */
    public void getAllWishlistFavNonDefault(){
        // Lists wishlists for the picker after dropping the built-in entry whose name matches the
        // localized "all" label ignoring case and whose id is "0". When nothing remains a toast is
        // shown instead of the picker; a failed response only hides loading.
        HashMap<String, Object> hashMap = new HashMap<>(1);
        mView.showLoading();
        addSubscribe(getModel().getWishlistFavList(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WishlistFavResponse>(mView) {
                    @Override
                    public void onNext(WishlistFavResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getResult()!=null) {
                            List<WishlistFavoriteBean> result = response.getResult();
                            Iterator<WishlistFavoriteBean> iterator = result.iterator();
                            while (iterator.hasNext()){
                                WishlistFavoriteBean next = iterator.next();
                                if (TextUtils.equals(next.getWishName().toLowerCase(Locale.ROOT), DropShippingApplication.getInstance().getString(R.string.label_all).toLowerCase(Locale.ROOT)) && TextUtils.equals(next.getId().trim(), "0")){
                                    iterator.remove();
                                }
                            }
                            if (!CommonUtils.listIsEmpty(result)) {
                                mView.showAllFavData(result);
                            } else {
                                ToastHelper.normal("Added to my products successfully.");
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }

    public void delWishProductById() {
        mView.showLoading();
        // Removes this product from the all-favorites list, sent as a JSON body; a failed response
        // toasts the server message.
        HashMap<String, Object> hashMap = new HashMap<>();
        List<String> productIds = new ArrayList<>();
        productIds.add(productId);
        hashMap.put("productIds", productIds);
        hashMap.put("id", "0");//0:全部收藏   字符串
        hashMap.put("type", 1);
        addSubscribe(getModel().cancelCollectProductWishlist(new Gson().toJson(hashMap))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showDelWishProductSucc();
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    public void queryPlatformAuthor(){
        // Adds each business-type-0 platform, lower-cased, to the shared
        // Constants.ALL_STORE_TYPE_ERP list without duplicates, then keeps the response list minus
        // hidden entries for getSupportShopTypeList. The shared list is filled before hidden
        // entries are removed, so it includes them.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("deviceType", "PC");
        addSubscribe(getModel().queryPlatformAuthor(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryPlatformResponse>(mView,false) {
                    @Override
                    public void onNext(QueryPlatformResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            if (Constants.ALL_STORE_TYPE_ERP == null)
                                Constants.ALL_STORE_TYPE_ERP = new ArrayList<>();
                            for (QueryPlatformResponse.DataDTO datum : response.getData()) {
                                if (datum.getBusinessType() == 0 && !Constants.ALL_STORE_TYPE_ERP.contains(datum.getShopPlatformType().toLowerCase(Locale.ROOT)))
                                    Constants.ALL_STORE_TYPE_ERP.add(datum.getShopPlatformType().toLowerCase(Locale.ROOT));
                            }
                            data = response.getData();
                            Iterator<QueryPlatformResponse.DataDTO> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                QueryPlatformResponse.DataDTO next = iterator.next();
                                if (!next.isIsShow())
                                    iterator.remove();
                            }
                        }
                    }
                }));
    }

    
    public void checkInquiryRecord(HashMap hashMap) {
        // Success passes an empty string to the view; status 201 with a non-empty result passes
        // that result; otherwise the server message is shown, or a generic request-error toast
        // when there is none.
        mView.showLoading();
        addSubscribe(getModel().checkInquiryRecord(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.checkInquiryRecord("");
                        } else {
                            if (response.getStatusCode() == 201 && !TextUtils.isEmpty(response.getResult())){
                                mView.checkInquiryRecord(response.getResult());
                            }else if (!TextUtils.isEmpty(response.getMessage()))
                                mView.showNormalException(response.getMessage());
                            else
                                toastErrorMsg(R.string.toast_request_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }

    public void getProductDetailProcessTime() {
        // Errors give the view an empty list; this onNext skips the base observer.
        addSubscribe(getModel().getProductDetailProcessTime(productId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<List<ProcessTimeJson>>(mView) {
                    @Override
                    public void onNext(List<ProcessTimeJson> products) {
                        if (mView == null) return;
                        mView.showTimeJson(products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        mView.showTimeJson(new ArrayList<>());
                    }
                }));
    }

    public void getProductDetailProcessTimeCode(String code) {
        // Same as getProductDetailProcessTime but keyed by the given code, with an empty list on
        // error.
        addSubscribe(getModel().getProductDetailProcessTimeCode(code)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<List<ProcessTimeJson>>(mView) {
                    @Override
                    public void onNext(List<ProcessTimeJson> products) {
                        if (mView == null) return;
                        mView.showTimeJsonCode(products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        mView.showTimeJsonCode(new ArrayList<>());
                    }
                }));
    }

    /**
     * 取商品的最新下单价 ...用户 VIP会员等可能不同
     */
    public void getCombineUserProductInfo(ProductCombineBean product, ProductDetailBean.ResultBean result, CountDownLatch countDownLatch) {
        // Same pricing overlay as getUserProductInfo, but for the combo sub-product's own id.
        // Storing the result on product is what the combo checks test to skip reloading, and it
        // happens only when the first returned entry matches that id.
        mView.showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(result.getID());
        hashMap.put("ids", ids);
        hashMap.put("handleTradeDiscount", true);
        hashMap.put("handleWholeDiscount", true);
        addSubscribe(getModel().getUserProductInfo(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetUserProductPriceResponse>(mView,false) {
                    @Override
                    public void onNext(GetUserProductPriceResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        mView.hideLoading();
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())
                                && response.getData().get(0) != null && TextUtils.equals(result.getID(), response.getData().get(0).getId())) {
                            GetUserProductPriceResponse.DataDTO resultData = response.getData().get(0);
                            if (resultData.getMyProduct()!=null)
                                result.setMyProduct(resultData.getMyProduct());
                            if (resultData.getUnsold()!=null){
                                result.setIsUnsold(resultData.getUnsold()?"1":"0");
                            }
                            if(!TextUtils.isEmpty(resultData.getDiscountPrice())){
                                result.setNowPrice(resultData.getDiscountPrice());
                            }
                            if(!TextUtils.isEmpty(resultData.getSellPrice())){
                                result.setSellPrice(resultData.getSellPrice());
                            }
                            if (!CommonUtils.listIsEmpty(result.getStanProducts()) && !CommonUtils.listIsEmpty(resultData.getVariantDiscountList())){
                                for (ProductDetailBean.ResultBean.StanProductsBean stanProduct : result.getStanProducts()) {
                                    if (stanProduct != null){
                                        for (GetUserProductPriceResponse.DataDTO.VariantDiscountListDTO variantDiscountListBean : resultData.getVariantDiscountList()) {
                                            if (variantDiscountListBean != null && TextUtils.equals(stanProduct.getID(), variantDiscountListBean.getVid())){
                                                if (variantDiscountListBean.isUnsoldVariant()!=null){
                                                    stanProduct.setIsUnsold(variantDiscountListBean.isUnsoldVariant()?"1":"0");
                                                }
                                                if (!CommonUtils.listIsEmpty(variantDiscountListBean.getTradeDiscountList())){
                                                    stanProduct.setTradePrice(variantDiscountListBean.getTradeDiscountList());
                                                }
                                                if (!TextUtils.isEmpty(variantDiscountListBean.getSellPrice())){
                                                    stanProduct.setSellPrice(variantDiscountListBean.getSellPrice());
                                                }
                                                if (!TextUtils.isEmpty(variantDiscountListBean.getDiscountPrice())){
                                                    stanProduct.setNowPrice(variantDiscountListBean.getDiscountPrice());
                                                }
                                                if (!CommonUtils.listIsEmpty(variantDiscountListBean.getWholeDiscountList())){
                                                    WholeSalePriceBean wholesalePrice = stanProduct.getWholesalePrice();
                                                    if (wholesalePrice != null){
                                                        wholesalePrice.setCjWholesalePrice(variantDiscountListBean.getWholeDiscountList());
                                                    }else{
                                                        wholesalePrice = new WholeSalePriceBean();
                                                        wholesalePrice.setCjWholesalePrice(variantDiscountListBean.getWholeDiscountList());
                                                        stanProduct.setWholesalePrice(wholesalePrice);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The priced sub-product detail now rides on its combo entry, which
                            // later freight and method requests send along with the combo list.
                            product.setResult(result);
                        }
                        // 无论成功与否都释放等待的线程
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) mView.hideLoading();
                        countDownLatch.countDown();
                    }
                }));
    }

    /**
     * 拉取商品详情
     */
    public void getCombineProductDetailOss(ProductCombineBean bean, CountDownLatch countDownLatch) {
        // This loads the cached detail for one combo sub-product. Every path ends by counting
        // down the shared latch.
        addSubscribe(getModel().getProductDetailOss(bean.getPid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductDetailBean>(mView, true) {
                    @Override
                    public void onNext(ProductDetailBean response) {
                        super.onNext(response);
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            // Same decryption gate as getProductDetailOss: a signed-out user gets
                            // the login prompt and the sub-product stays unloaded.
                            boolean bSecretKey = !TextUtils.isEmpty(response.getResult().getLabelJson()) && response.getResult().getLabelJson().contains("1779746964482039808");
                            bSecretKey = !bSecretKey || TextUtils.equals(response.getResult().getAUTHORITYSTATUS(), "0")||response.getResult().hadEncrypt();
                            if (bSecretKey && !UserDataManager.instance().bUserLogin()) {
                                mView.showGoLogin();
                                countDownLatch.countDown();
                                return;
                            }
                            // The latch is counted down by getCombineUserProductInfo once its own
                            // answer arrives.
                            getCombineUserProductInfo(bean, response.getResult(), countDownLatch);
                        } else {
                            countDownLatch.countDown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        countDownLatch.countDown();
                    }
                }));
    }
    

    /**
     * Fixed to false, so getRelatedProductListData always takes the new endpoint.
     */
    public boolean showOldRelatedProductList() {
        return false;
    }
}
