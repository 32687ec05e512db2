/*
 * Drives a US-warehouse product list and a single-product detail flow for its view. List requests
 * are paged through nowCurrent: refresh resets it to 1, load-more advances it, and a failed page
 * steps it back so the same page is asked for again. The detail flow chains requests. It fetches
 * the OSS detail and may decrypt its name and image, first fetching a key by ov when the given key
 * belongs to another ov. Then the user price call fills in prices before the view receives the
 * bean. Search history and category records are handled through SPHelper.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.search;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductOvkResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetUserProductPriceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.helper.search.ProductSearchUSHelper;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductUSWarehouseContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.BaseSourcingAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class ProductUSWarehousePresenter extends BaseSourcingAppPresenter<ProductUSWarehouseContract.View> implements ProductUSWarehouseContract.Presenter {
    /**
     * When true, the filter's search content is sent as keyWord; when false no keyword is sent,
     * even if the filter holds one.
     */
    private boolean bSearch;
    /**
     * Default category for list requests; a non-empty category in the filter replaces it because
     * that put runs later.
     */
    private String categoryId;

    public void setbSearch(boolean bSearch) {
        this.bSearch = bSearch;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Page number for the next list request, starting at 1; the response handlers read it to
     * choose between first-page and later-page view calls.
     */
    private int nowCurrent = 1;

    /**
     * Resetting to 1 makes the response show as a refresh or an empty view rather than appended
     * data.
     */
    public void getReFreshData(ViewMoreFilterRequest requestFilter, ProductSearchUSHelper productSearchHelper) {
        nowCurrent = 1;
        getShippingDataList(requestFilter, productSearchHelper);
    }

    /**
     * The page is advanced before the request and stepped back on failure, e.g. page 2 fails,
     * nowCurrent returns to 1, and the next load-more asks for page 2 again.
     */
    public void getLoadMoreData(ViewMoreFilterRequest requestFilter, ProductSearchUSHelper productSearchHelper) {
        nowCurrent++;
        getShippingDataList(requestFilter, productSearchHelper);
    }

    /**
     * Builds the search body from the filter and the sort helper and posts it; page size is fixed
     * at 10 and every request asks for US warehouse stock.
     */
    public void getShippingDataList(ViewMoreFilterRequest requestFilter, ProductSearchUSHelper productSearchHelper) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", nowCurrent);
        paramsMap.put("size", 10);

        paramsMap.put("countryCode", "US");
        paramsMap.put("isWarehouse", true);

        // Start inventory goes in only when above 0, and end only when set and greater than start,
        // e.g. start 5 and end 20 sends both, while start 5 and end 3 sends only start.
        if (requestFilter.getStartWarehouseInventory() > 0) {
            paramsMap.put("startWarehouseInventory", requestFilter.getStartWarehouseInventory());
        }
        if (requestFilter.getEndInventoryNum() != null && requestFilter.getEndInventoryNum().intValue() > requestFilter.getStartWarehouseInventory()) {
            paramsMap.put("endWarehouseInventory", requestFilter.getEndInventoryNum());
        }

        if (bSearch) {
            paramsMap.put("keyWord", requestFilter.getSearchContent());
        }
        // Both category checks write the same key, so a non-empty filter category wins over the
        // presenter's own one.
        if (!TextUtils.isEmpty(categoryId)) {
            paramsMap.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(requestFilter.getCategoryId())) {
            paramsMap.put("categoryId", requestFilter.getCategoryId());
        }

        if (!TextUtils.isEmpty(requestFilter.getProductType())) {
            paramsMap.put("productType", requestFilter.getProductType());
        }
        // Price bounds are sent when set and not negative after truncation to int, so 0 counts as
        // a bound; start and end are not compared with each other.
        if (requestFilter.getStartPrice() != null && requestFilter.getStartPrice().intValue() >= 0) {
            paramsMap.put("startSellPrice", requestFilter.getStartPrice());
        }
        if (requestFilter.getEndPrice() != null && requestFilter.getEndPrice().intValue() >= 0) {
            paramsMap.put("endSellPrice", requestFilter.getEndPrice());
        }
        // The sort field key is sent spelled as here; isAsc maps ascending to 0 and descending to
        // 1.
        JsonObject sortObject = new JsonObject();
        sortObject.addProperty("feildType", productSearchHelper.getSortTypePosition());
        sortObject.addProperty("isAsc", productSearchHelper.getSortPositionAsc() ? 0 : 1);
        paramsMap.put("sortByParam", sortObject);
        addSubscribe(getModel().searchProductUS(paramsMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductSearchPojo>(mView) {
                    @Override
                    public void onNext(ProductSearchPojo productSearchPojo) {
                        super.onNext(productSearchPojo);
                        // Only the first content group's product list is used; other groups are
                        // ignored.
                        if (productSearchPojo.bResponseSuccess() && productSearchPojo.getData() != null && productSearchPojo.getData().getContent() != null && productSearchPojo.getData().getContent().size() > 0) {
                            List<NormalCJProductInfoPojo> productInfoList = productSearchPojo.getData().getContent().get(0).getProductList();
                            if (productInfoList != null) {
                                for (NormalCJProductInfoPojo pojo : productInfoList) {
                                    // Every returned item is marked as not a sourcing product
                                    // before it reaches the view.
                                    pojo.setbSourcingProduct(false);
                                }
                            }
                            // An empty list means an empty screen on page 1 and the end of the
                            // list on later pages.
                            if (productInfoList == null || productInfoList.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(productInfoList);
                                } else {
                                    mView.showLoadMoreData(productInfoList);
                                }
                            }
                        } else {
                            // A failed response undoes the load-more step; page 1 is never lowered
                            // below 1.
                            if (nowCurrent > 1)
                                nowCurrent--;
                            // Status 40300 shows the web page instead of the error toast.
                            if (productSearchPojo.getStatusCode() == 40300) {
                                mView.showWebSkip();
                            } else {
                                toastErrorMsg(productSearchPojo.getMessage());
                            }
                        }
                        // Called on every response, success or not, so the view can end its
                        // refresh or load-more state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors roll back the page the same way a failed response does.
                        if (nowCurrent > 1)
                            nowCurrent--;
                        mView.getDataFinish();
                    }
                }));
    }

    /**
     * @param categoryId 记录分类id
     */
    public void saveCategoryToPersonalRecommend(String categoryId) {
        // Empty ids are not saved.
        if (!TextUtils.isEmpty(categoryId)) {
            addSubscribe(SPHelper.getSpHelper().saveCategoryToPersonalRecommend(categoryId));
        }
    }

    public void addHistoryData(String keyWord) {
        // Blank keywords are not added to the US search history.
        if (!CommonUtils.strIsEmpty(keyWord)) SPHelper.getSpHelper().addIndexSearchRecordUS(keyWord);
    }

    public void getHistorySearch() {
        mView.showHistoryData(SPHelper.getSpHelper().getIndexSearchHistoryUS());
    }

    public void clearHistoryData() {
        // hideLoading runs on both success and error, so the loading state is cleared either way.
        addSubscribe(SPHelper.getSpHelper().clearIndexSearchHistoryUS()
                .subscribe(success -> {
                    mView.hideLoading();
                    Logger.e("clearSupplierHistoryData : %s", ("hideLoading"));
                }, error -> {
                    mView.hideLoading();
                    Logger.e("clearSupplierHistoryData : %s", error.getMessage());
                }));

    }

    /**
     * OSS获取商品详情
     *
     * @param productId
     */
    public void getProductDetailOss(String productId, String keyOvk, String ov) {
        // Starts the detail chain: this call, then getSecretKey when needed, then
        // getUserProductInfo, which alone calls showProductDetail. keyOvk is expected to be the
        // key for the ov passed in.
        addSubscribe(getModel().getProductDetailOss(productId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductDetailBean>(mView, true) {
                    @Override
                    public void onNext(ProductDetailBean body) {
                        super.onNext(body);
                        if (body.bResponseSuccess() && body.getResult() != null) {
                            ProductDetailBean.ResultBean result = body.getResult();
                            // Decryption is attempted when the label JSON is empty or lacks the
                            // given label value, when the authority status is "0", or when the
                            // result reports hadEncrypt.
                            if (result != null && (TextUtils.isEmpty(result.getLabelJson()) || !result.getLabelJson().contains("1779746964482039808") || TextUtils.equals(result.getAUTHORITYSTATUS(), "0") || result.hadEncrypt())) {
                                try {
                                    // the known key is for another ov: fetch the matching key first
                                    if (!TextUtils.equals(ov, result.getOv())) {
                                        getSecretKey(result, result.getOv());
                                        // Returning skips getUserProductInfo here; getSecretKey
                                        // calls it after its own decryption attempt.
                                        return;
                                    }
                                    Logger.e("///需要解密");
                                    // MathUtils.decrypt reads this shared static key, so it must
                                    // be set before the two decrypt calls below.
                                    if (!TextUtils.isEmpty(keyOvk))
                                        MathUtils.DECRYPT_KEY = keyOvk;
                                    else
                                        MathUtils.DECRYPT_KEY = "YOUR_DECRYPT_KEY";
                                    String encryptImage = MathUtils.decrypt(result.getBIGIMG());
                                    String encryptName = MathUtils.decrypt(result.getNAMEEN());
                                    // The decrypted values replace the encrypted fields in place
                                    // on the bean that is later shown.
                                    result.setBIGIMG(encryptImage);
                                    result.setNAMEEN(encryptName);
                                } catch (Exception e) {
                                    // Both setters run only after both decrypts succeed, so on
                                    // failure the fields keep their encrypted values and the flow
                                    // still goes on to the price lookup.
                                    Logger.e(e.getMessage());
                                    //解密失败，埋点记录发生次数
                                    Sentry.withScope(new ScopeCallback() {
                                        @Override
                                        public void run(IScope scope) {
                                            scope.setTag("apiError", "False");
                                            scope.setTag("productId", productId);
                                            scope.setTag("ovk", keyOvk);
                                            scope.setTag("location", "搜索商品解密报错");
                                            Sentry.captureMessage("搜索商品解密报错", SentryLevel.WARNING);
                                        }
                                    });
                                }
                            }
                            // Also reached when no decryption was needed or when it failed.
                            getUserProductInfo(result, productId);
                        } else {
                            // A failed or empty detail response still leads to a price lookup,
                            // using a bare bean that holds only the id.
                            getUserProductInfo(null, productId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here, so the base observer's error handling
                        // is skipped and the chain continues with a bare bean.
                        getUserProductInfo(null, productId);
                    }
                }));
    }

    /**
     * Looks up the user's price for one product id and merges it into the bean before passing it
     * to the view. Trade and whole discounts are turned off in the request.
     */
    public void getUserProductInfo(ProductDetailBean.ResultBean bean, String productId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        paramsMap.put("ids", ids);
        paramsMap.put("handleTradeDiscount", false);
        paramsMap.put("handleWholeDiscount", false);
        // With no detail, a new bean holding only the id is created so the view always receives a
        // non-null bean.
        if (bean == null) {
            bean = new ProductDetailBean.ResultBean();
            bean.setID(productId);
        }
        // An effectively final copy is needed for use inside the anonymous observer.
        ProductDetailBean.ResultBean finalResult = bean;
        addSubscribe(getModel().getUserProductInfo(paramsMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetUserProductPriceResponse>(mView, false) {
                    @Override
                    public void onNext(GetUserProductPriceResponse getUserProductPriceResponse) {
                        super.onNext(getUserProductPriceResponse);
                        if (mView == null) return;
                        // The prices are applied only when the first returned item carries the
                        // same id that was requested.
                        if (getUserProductPriceResponse.bResponseSuccess() && !CommonUtils.listIsEmpty(getUserProductPriceResponse.getData()) && getUserProductPriceResponse.getData().get(0) != null && TextUtils.equals(productId, getUserProductPriceResponse.getData().get(0).getId())) {
                            GetUserProductPriceResponse.DataDTO data = getUserProductPriceResponse.getData().get(0);
                            // Empty price strings leave the bean's existing prices in place.
                            if (!TextUtils.isEmpty(data.getDiscountPrice()))
                                finalResult.setNowPrice(data.getDiscountPrice());
                            if (!TextUtils.isEmpty(data.getSellPrice()))
                                finalResult.setSellPrice(data.getSellPrice());
                        }

                        mView.showProductDetail(finalResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        // On error the bean is still shown, with the prices it already had.
                        mView.showProductDetail(finalResult);
                    }
                }));
    }

    /**
     * Fetches the decrypt key for one ov value and decrypts the bean's name and image with it. It
     * then continues to getUserProductInfo whether the decryption happened or not, unless the view
     * is gone.
     */
    public void getSecretKey(ProductDetailBean.ResultBean resultBean, String key) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        List<String> ovs = new ArrayList<>();
        ovs.add(key);
        paramsMap.put("ovs", ovs);
        addSubscribe(getModel().getSecretKey(paramsMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetProductOvkResponse>(mView, false) {
                    @Override
                    public void onNext(GetProductOvkResponse getProductOvkResponse) {
                        super.onNext(getProductOvkResponse);
                        if (mView == null) return;
                        mView.hideLoading();
                        if (getProductOvkResponse.bResponseSuccess() && getProductOvkResponse.getData() != null && !CommonUtils.listIsEmpty(getProductOvkResponse.getData().getOvs())) {
                            GetProductOvkResponse.DataDTO.OvsDTO ov = getProductOvkResponse.getData().getOvs().get(0);
                            // The returned key must match the requested ov; otherwise decryption
                            // is skipped and the bean goes on unchanged.
                            if (ov != null && TextUtils.equals(key, ov.getKey())) {
                                try {
                                    Logger.e("/二次获取的key//需要解密");
                                    if (!TextUtils.isEmpty(ov.getV()))
                                        MathUtils.DECRYPT_KEY = ov.getV();
                                    else MathUtils.DECRYPT_KEY = "YOUR_DECRYPT_KEY";
                                    String encryptImage = MathUtils.decrypt(resultBean.getBIGIMG());
                                    String encryptName = MathUtils.decrypt(resultBean.getNAMEEN());
                                    resultBean.setBIGIMG(encryptImage);
                                    resultBean.setNAMEEN(encryptName);
                                } catch (Exception e) {
                                    Logger.e(e.getMessage());
                                    //解密失败，埋点记录发生次数
                                    Sentry.withScope(new ScopeCallback() {
                                        @Override
                                        public void run(IScope scope) {
                                            scope.setTag("apiError", "False");
                                            scope.setTag("productId", resultBean.getID());
                                            scope.setTag("ovk", key);
                                            scope.setTag("location", "搜索商品解密报错");
                                            Sentry.captureMessage("搜索商品解密报错", SentryLevel.WARNING);
                                        }
                                    });
                                }
                            }
                        }
                        // Runs whether or not decryption happened or succeeded.
                        getUserProductInfo(resultBean, resultBean.getID());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        // The bean still goes on to the price lookup after a key request error, as
                        // long as the view exists.
                        getUserProductInfo(resultBean, resultBean.getID());
                    }
                }));
    }

    /**
     * Left empty, so limit events cause no action in this presenter.
     */
    @Override
    protected void onShowLimit(long time, long NextSystem, NormalCJProductInfoPojo recommendData) {

    }
}
