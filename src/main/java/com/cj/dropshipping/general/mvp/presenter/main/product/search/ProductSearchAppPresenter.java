/*
 * Drives the product search screen. It builds paged search requests from the filter, category and
 * sort state, sends them to one of two model endpoints, and turns each reply into a refresh,
 * load-more, empty or no-more-data view state. The page counter and the searchHint taken from the
 * first page carry over between calls, so getReFreshData resets them and getLoadMoreData advances
 * the counter; failed page loads roll it back. It also handles keyword suggestions, the local
 * search history and a search reporting call. Product detail runs as a chain: getProductDetailOss,
 * then getSecretKey when needed, then getUserProductInfo, which lays the user's prices over the
 * detail before the view gets it.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.search;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductOvkResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetUserProductPriceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.SearchMatchResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.helper.search.ProductSearchHelper;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductSearchContract;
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

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

/**
 * Page state lives in instance fields, so overlapping refresh and load-more requests on one
 * instance read and change the same counter and hint.
 */
public class ProductSearchAppPresenter extends BaseSourcingAppPresenter<ProductSearchContract.View> implements ProductSearchContract.Presenter {

    /**
     * One-based page index sent as "page". It is raised before a load-more request and lowered
     * again when that request fails, so the next load-more asks for the same page.
     */
    private int nowCurrent = 1;
    /**
     * Taken from the first page's getSearchHit and sent back only for pages after the first;
     * getReFreshData clears it so a new search does not reuse it.
     */
    private String searchHint;
    /**
     * Default category filter. A category selected in the request overrides it, because that value
     * is put into the same map key later.
     */
    private String categoryId;
    /**
     * When true, or when Constants.IS_SUN_SAFE_USER is set, searches use searchProduct instead of
     * getServiceProductSearchFilter.
     */
    private boolean searchProduct;

    public void setSearchProduct(boolean searchProduct) {
        this.searchProduct = searchProduct;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Resets to page 1 and clears the hint, so the first-page request carries no hint from an
     * earlier search.
     */
    public void getReFreshData(SearchFilterRequest searchFilterRequest, ProductSearchHelper searchHelper) {
        nowCurrent = 1;
        searchHint = "";
        getShippingDataList(searchFilterRequest, searchHelper);
    }

    /**
     * Example: at page 3 this sends page 4; if that call fails or the reply is unsuccessful, the
     * callbacks put nowCurrent back to 3.
     */
    public void getLoadMoreData(SearchFilterRequest searchFilterRequest, ProductSearchHelper searchHelper) {
        nowCurrent++;
        getShippingDataList(searchFilterRequest, searchHelper);
    }

    /**
     * Builds the request map from the filter and the helper's sort state, then subscribes on one
     * of two endpoints. Both observers handle the reply the same way, except that only the second
     * one also marks short pages as the end.
     */
    public void getShippingDataList(SearchFilterRequest searchFilterRequest, ProductSearchHelper searchHelper) {
        // A guest with a non-empty keyword gets no request. This return makes no view callback,
        // including getDataFinish.
        if (!UserDataManager
                .instance()
                .bUserLogin() && !TextUtils.isEmpty(searchFilterRequest.getSearchContent())) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", nowCurrent);
        // Fixed page size of 10. The second endpoint's handler compares the returned count against
        // this number.
        map.put("size", 10);
        map.put("keyWord", searchFilterRequest.getSearchContent());
        // The stored categoryId goes in first. A selected category with a non-empty id then
        // overwrites the same "categoryId" key, so the selection wins.
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        if (searchFilterRequest.getSelectCategory() != null && !TextUtils.isEmpty(searchFilterRequest.getSelectCategory()
                .getId())) {
            map.put("categoryId", searchFilterRequest
                    .getSelectCategory()
                    .getId());
        }
        // The country filter is added only when a store is chosen and its country code is
        // non-empty.
        if (searchFilterRequest.getStoreListBean() != null && !TextUtils.isEmpty(searchFilterRequest.getStoreListBean()
                .getCountryCode())) {
            map.put("countryCode", searchFilterRequest
                    .getStoreListBean()
                    .getCountryCode());
        }
        // A filter type of -1 means no product type is sent; any other value is passed through
        // as-is.
        if (searchFilterRequest.getFilterType() != -1) {
            map.put("productType", searchFilterRequest.getFilterType());
        }
        // Negative prices count as unset. Zero is still sent, so a minimum of 0 yields
        // "startSellPrice": 0.
        if (searchFilterRequest.getMinPrice() >= 0) {
            map.put("startSellPrice", searchFilterRequest.getMinPrice());
        }
        if (searchFilterRequest.getMaxPrice() >= 0) {
            map.put("endSellPrice", searchFilterRequest.getMaxPrice());
        }
        // Only a special filter of 3 adds "addMarkStatus"; other values add nothing.
        if (searchFilterRequest.getFilterSpecial() == 3) {
            map.put("addMarkStatus", 1);
        }

        // The hint is sent only after page 1 and only when the first page returned a non-empty
        // one.
        if (nowCurrent > 1 && !TextUtils.isEmpty(searchHint)) {
            map.put("searchHint", searchHint);
        }


        JsonObject jsonObject = new JsonObject();
        // The key spelling "feildType" is used as it stands. The value is the helper's sort
        // position.
        jsonObject.addProperty("feildType", searchHelper.getSortTypePosition());
        // 1 for descending, 0 for ascending
        jsonObject.addProperty("isAsc", !searchHelper.getSortPositionAsc() ? 1 : 0);
        // The sort object is nested inside the map as a Gson JsonObject, not flattened into
        // separate keys.
        map.put("sortByParam", jsonObject);

        // Endpoint choice. The global flag or the searchProduct field picks searchProduct;
        // otherwise the filter endpoint is used.
        if (Constants.IS_SUN_SAFE_USER || searchProduct) {
            addSubscribe(getModel()
                    .searchProduct(map)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<ProductSearchPojo>(mView) {
                        @Override
                        public void onNext(ProductSearchPojo productSearchPojo) {
                            super.onNext(productSearchPojo);
                            // A reply counts as usable only when it is successful, has data, and
                            // has at least one content entry. Only the first entry is read below.
                            if (productSearchPojo.bResponseSuccess() && productSearchPojo.getData() != null && productSearchPojo
                                    .getData()
                                    .getContent() != null && productSearchPojo
                                    .getData()
                                    .getContent()
                                    .size() > 0) {
                                List<NormalCJProductInfoPojo> content = productSearchPojo
                                        .getData()
                                        .getContent()
                                        .get(0)
                                        .getProductList();
                                // Every returned product is marked as not a sourcing product
                                // before the view gets it.
                                if (content != null) {
                                    for (NormalCJProductInfoPojo normalCJProductInfoPojo : content) {
                                        normalCJProductInfoPojo.setbSourcingProduct(false);
                                    }
                                }
                                if (content != null && content.size() != 0) {
                                    // If the user typed a keyword but the reply's first entry has
                                    // an empty keyword, the items are treated as no match: the
                                    // empty view shows on page 1 and the no-more-data state on
                                    // later pages.
                                    if (!TextUtils.isEmpty(searchFilterRequest.getSearchContent()) && TextUtils.isEmpty(productSearchPojo
                                            .getData()
                                            .getContent()
                                            .get(0)
                                            .getKeyWord())) {
                                        if (nowCurrent == 1) {
                                            mView.showSearchEmptyView();
                                        } else {
                                            mView.showNoMoreData();
                                        }
                                    } else {
                                        // When isB() returns true on the first entry, that entry's
                                        // keyword is passed to the view along with the list.
                                        if (productSearchPojo
                                                .getData()
                                                .getContent()
                                                .get(0)
                                                .isB()) {
                                            mView.showKeyword(productSearchPojo
                                                    .getData()
                                                    .getContent()
                                                    .get(0)
                                                    .getKeyWord());
                                        }
                                        // Page 1 replaces the list and stores the hint used by
                                        // later pages; any other page is appended.
                                        if (nowCurrent == 1) {
                                            mView.showRefreshData(content);
                                            searchHint = productSearchPojo
                                                    .getData()
                                                    .getContent()
                                                    .get(0)
                                                    .getSearchHit();
                                        } else {
                                            mView.showLoadMoreData(content);
                                        }
                                    }
                                } else {
                                    // A null or empty product list gives the empty view on page 1
                                    // and the end-of-list state after that.
                                    if (nowCurrent == 1) {
                                        mView.showSearchEmptyView();
                                    } else {
                                        mView.showNoMoreData();
                                    }
                                }
                            } else {
                                // An unsuccessful reply rolls the page back. At page 1 the counter
                                // stays at 1, so it never drops below one.
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                                // 403_00 is the int 40300. This path shows the web page instead
                                // of the error toast.
                                if (productSearchPojo.getStatusCode() == 403_00) {
                                    mView.showWebSkip();
                                } else {
                                    toastErrorMsg(productSearchPojo.getMessage());
                                }
                            }
                            // Reached on every onNext path, so the view can stop its refresh or
                            // load-more indicator whatever the outcome.
                            mView.getDataFinish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            mView.getDataFinish();
                        }
                    }));
        } else {
            // The same request goes to the filter endpoint. Its handling below matches the first
            // observer apart from the short-page check.
            addSubscribe(getModel()
                    .getServiceProductSearchFilter(map)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<ProductSearchPojo>(mView) {
                        @Override
                        public void onNext(ProductSearchPojo productSearchPojo) {
                            super.onNext(productSearchPojo);
                            if (productSearchPojo.bResponseSuccess() && productSearchPojo.getData() != null && productSearchPojo
                                    .getData()
                                    .getContent() != null && productSearchPojo
                                    .getData()
                                    .getContent()
                                    .size() > 0) {
                                // As in the first observer, only the product list of the first
                                // content entry is used.
                                List<NormalCJProductInfoPojo> content = productSearchPojo
                                        .getData()
                                        .getContent()
                                        .get(0)
                                        .getProductList();
                                if (content != null) {
                                    for (NormalCJProductInfoPojo normalCJProductInfoPojo : content) {
                                        normalCJProductInfoPojo.setbSourcingProduct(false);
                                    }
                                }
                                // From here until the short-page check, the branches match the
                                // first observer case for case.
                                if (content != null && content.size() != 0) {
                                    if (!TextUtils.isEmpty(searchFilterRequest.getSearchContent()) && TextUtils.isEmpty(productSearchPojo
                                            .getData()
                                            .getContent()
                                            .get(0)
                                            .getKeyWord())) {
                                        if (nowCurrent == 1) {
                                            mView.showSearchEmptyView();
                                        } else {
                                            mView.showNoMoreData();
                                        }
                                    } else {
                                        if (productSearchPojo
                                                .getData()
                                                .getContent()
                                                .get(0)
                                                .isB()) {
                                            mView.showKeyword(productSearchPojo
                                                    .getData()
                                                    .getContent()
                                                    .get(0)
                                                    .getKeyWord());
                                        }
                                        if (nowCurrent == 1) {
                                            mView.showRefreshData(content);
                                            searchHint = productSearchPojo
                                                    .getData()
                                                    .getContent()
                                                    .get(0)
                                                    .getSearchHit();
                                        } else {
                                            mView.showLoadMoreData(content);
                                        }
                                    }
                                    // This runs after whichever branch ran above. Example: page 2
                                    // returning 7 items calls showLoadMoreData and then
                                    // showNoMoreData. When the keyword check took the empty path
                                    // with 5 items on page 1, the view gets showSearchEmptyView
                                    // followed by showNoMoreData.
                                    if (content.size() < 10) {
                                        mView.showNoMoreData();
                                    }
                                } else {
                                    // A null or empty list gets the same page-dependent handling
                                    // as in the first observer.
                                    if (nowCurrent == 1) {
                                        mView.showSearchEmptyView();
                                    } else {
                                        mView.showNoMoreData();
                                    }
                                }
                            } else {
                                // The page is rolled back on an unsuccessful reply and 40300 is
                                // treated as it is in the first observer.
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                                if (productSearchPojo.getStatusCode() == 403_00) {
                                    mView.showWebSkip();
                                } else {
                                    toastErrorMsg(productSearchPojo.getMessage());
                                }
                            }
                            // Called on every onNext path of this observer too, so the loading
                            // state always ends.
                            mView.getDataFinish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            mView.getDataFinish();
                        }
                    }));
        }
    }

    @Override
    protected void onShowLimit(long index, long id, NormalCJProductInfoPojo list) {
        mView.showLimitView(index, id, list);
    }

    /**
     * Empty or null values are ignored. A non-empty value is saved through the SPHelper call,
     * whose result is tracked by addSubscribe.
     */
    public void saveCategoryToPersonalRecommend(String value) {
        if (!TextUtils.isEmpty(value)) {
            addSubscribe(SPHelper
                    .getSpHelper()
                    .saveCategoryToPersonalRecommend(value));
        }
    }

    /**
     * Sends the searched words to the model's reporting call. The result only goes to the base
     * observer.
     */
    public void searchBuryPointUp(String words) {
        addSubscribe(getModel()
                .searchBuryPointUp(words)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse noResultResponse) {
                        super.onNext(noResultResponse);
                    }

                    // Errors are dropped: this override does not call super, so the base
                    // observer's error handling does not run.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Fetches keyword suggestions for s. The view is called only when the suggestion list is
     * non-empty, and it gets s along with the list.
     */
    public void getMatchData(final String s) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("keyWord", s);
        addSubscribe(getModel()
                .searchMatch(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SearchMatchResponse>(mView) {
                    @Override
                    public void onNext(SearchMatchResponse matchData) {
                        if (matchData.bResponseSuccess() && matchData.getData() != null && !CommonUtils.listIsEmpty(matchData.getData()
                                .getSuggesterList())) {
                            mView.showMatchResult(matchData
                                    .getData()
                                    .getSuggesterList(), s);
                        }
                    }

                    // An empty onError that also skips super, so a failed suggestion lookup leaves
                    // the view unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Blank input, judged by CommonUtils.strIsEmpty, is not recorded; anything else is added
     * through SPHelper.
     */
    public void addHistoryData(final String s) {
        if (!CommonUtils.strIsEmpty(s)) {
            SPHelper
                    .getSpHelper()
                    .addIndexSearchRecord(s);
        }
    }

    /**
     * Reads the stored history at once on the calling thread and passes it to the view.
     */
    public void getHistorySearch() {
        mView.showHistoryData(SPHelper
                .getSpHelper()
                .getIndexSearchHistory());
    }

    /**
     * Both the success and the failure path hide the loading view, so the indicator ends either
     * way. The log text is used as it stands.
     */
    public void clearHistoryData() {
        addSubscribe(SPHelper
                .getSpHelper()
                .clearIndexSearchHistory()
                .subscribe(o -> {
                    mView.hideLoading();
                    Logger.e("clearSupplierHistoryData : %s", "hideLoading");
                }, throwable -> {
                    mView.hideLoading();
                    Logger.e("clearSupplierHistoryData : %s", throwable.getMessage());
                }));
    }

    /**
     * Fetches the product detail and, when its fields need decrypting, uses ovk as the key if ov
     * matches the detail's own value; otherwise it asks getSecretKey for a key. Every path ends in
     * getUserProductInfo.
     */
    public void getProductDetailOss(final String productId, String ovk, final String ov) {
        addSubscribe(getModel()
                .getProductDetailOss(productId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductDetailBean>(mView, true) {
                    @Override
                    public void onNext(ProductDetailBean productDetailBean) {
                        super.onNext(productDetailBean);
                        // An unsuccessful reply or a missing result skips decryption and falls
                        // through to the bare-bean fallback at the else branch.
                        if (productDetailBean.bResponseSuccess() && productDetailBean.getResult() != null) {
                            ProductDetailBean.ResultBean resultBean = productDetailBean.getResult();
                            // Decryption is tried when the label JSON is empty, when it does not
                            // contain that label value, when AUTHORITYSTATUS is "0", or when
                            // hadEncrypt() is true. If none of these holds, the fields are passed
                            // on unchanged.
                            if (resultBean != null && (TextUtils.isEmpty(resultBean.getLabelJson()) || !resultBean
                                    .getLabelJson()
                                    .contains("1779746964482039808") || (TextUtils.equals(resultBean.getAUTHORITYSTATUS(), "0")) || resultBean.hadEncrypt())) {
                                try {
                                    // If the caller's ov differs from the detail's ov, the key is
                                    // fetched again. The return skips the call at the end, so
                                    // getSecretKey alone continues the chain and prices are
                                    // requested only once.
                                    if (!TextUtils.equals(ov, resultBean.getOv())) {
                                        //需要二次解密
                                        getSecretKey(resultBean, resultBean.getOv());
                                        return;
                                    }
                                    Logger.e("///" + "需要解密");
                                    // MathUtils.DECRYPT_KEY is a static field shared by every
                                    // caller, so it must be set right before the decrypt calls.
                                    // The literal is used when no ovk was passed.
                                    if (!TextUtils.isEmpty(ovk)) {
                                        MathUtils.DECRYPT_KEY = ovk;
                                    } else {
                                        MathUtils.DECRYPT_KEY = "YOUR_DECRYPT_KEY";
                                    }
                                    // Both values are decrypted before either is written back. If
                                    // either decrypt throws, neither field is changed.
                                    String BIGIMG = MathUtils.decrypt(resultBean.getBIGIMG());
                                    String NAMEEN = MathUtils.decrypt(resultBean.getNAMEEN());
                                    resultBean.setBIGIMG(BIGIMG);
                                    resultBean.setNAMEEN(NAMEEN);
                                } catch (Exception exception) {
                                    Logger.e(exception.getMessage());
                                    Sentry.withScope(new ScopeCallback() {
                                        @Override
                                        public void run(IScope iScope) {
                                            iScope.setTag("apiError", "False");
                                            iScope.setTag("productId", productId);
                                            iScope.setTag("ovk", ov);
                                            iScope.setTag("location", "搜索商品解密报错");
                                            Sentry.captureMessage("搜索商品解密报错", SentryLevel.WARNING);
                                        }
                                    });
                                }
                            }
                            // Reached after decryption or when no decryption was needed. The bean
                            // may still hold the encrypted values if the catch ran.
                            getUserProductInfo(resultBean, productId);
                        } else {
                            // With no usable detail, a bare bean holding only the product id is
                            // built downstream, so the view still gets a result.
                            getUserProductInfo(null, productId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed detail request falls back the same way and does not call the
                        // base onError.
                        getUserProductInfo(null, productId);
                    }
                }));
    }

    /**
     * Requests the user's price for this one product id, with both discount flags false, and
     * merges it into the detail bean before handing the bean to the view.
     */
    public void getUserProductInfo(ProductDetailBean.ResultBean resultBean, final String productId) {
        HashMap<String, Object> param = new HashMap<>();
        // The ids go in as a one-element list because the request field takes a list.
        List idList = new ArrayList();
        idList.add(productId);
        param.put("ids", idList);
        // One boxed false value is shared by both discount flags.
        Boolean f = false;
        param.put("handleTradeDiscount", f);
        param.put("handleWholeDiscount", f);
        // A null bean is replaced by a new one carrying only the id, so showProductDetail never
        // gets null.
        if (resultBean == null) {
            resultBean = new ProductDetailBean.ResultBean();
            resultBean.setID(productId);
        }
        // A final copy is needed so the anonymous observer can capture the bean, which may have
        // just been replaced.
        final ProductDetailBean.ResultBean finalResultBean = resultBean;
        addSubscribe(getModel()
                .getUserProductInfo(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetUserProductPriceResponse>(mView, false) {
                    @Override
                    public void onNext(GetUserProductPriceResponse productBeanBaseResponse) {
                        super.onNext(productBeanBaseResponse);
                        // Stops early if the view has been detached by the time the reply arrives.
                        if (mView == null) {
                            return;
                        }
                        if (productBeanBaseResponse.bResponseSuccess() && !CommonUtils.listIsEmpty(productBeanBaseResponse.getData())) {
                            if (productBeanBaseResponse.getData().get(0) != null) {
                                // Prices are applied only when the first returned item's id equals
                                // the requested id.
                                if (TextUtils.equals(productId, productBeanBaseResponse
                                        .getData()
                                        .get(0)
                                        .getId())) {
                                    GetUserProductPriceResponse.DataDTO dataDTO = productBeanBaseResponse
                                            .getData()
                                            .get(0);
                                    // A non-empty discount price becomes the bean's now-price, and
                                    // a non-empty sell price replaces its sell price. Empty values
                                    // keep whatever the detail already held.
                                    if (!TextUtils.isEmpty(dataDTO.getDiscountPrice())) {
                                        finalResultBean.setNowPrice(dataDTO.getDiscountPrice());
                                    }
                                    if (!TextUtils.isEmpty(dataDTO.getSellPrice())) {
                                        finalResultBean.setSellPrice(dataDTO.getSellPrice());
                                    }
                                }
                            }
                        }
                        // The bean goes to the view whether or not any price was applied.
                        mView.showProductDetail(finalResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view still gets the unpriced bean, unless it has been
                        // detached.
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.showProductDetail(finalResultBean);
                    }
                }));
    }

    /**
     * Fetches the key for ov, decrypts the bean's image and English name with it, then passes the
     * bean to getUserProductInfo under the bean's own id.
     */
    public void getSecretKey(final ProductDetailBean.ResultBean resultBean, final String ov) {
        HashMap<String, Object> param = new HashMap<>();
        List<String> idList = new ArrayList();
        idList.add(ov);
        // The ov goes in as a one-element list under "ovs".
        param.put("ovs", idList);
        addSubscribe(getModel()
                .getSecretKey(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetProductOvkResponse>(mView, false) {
                    @Override
                    public void onNext(GetProductOvkResponse productBeanBaseResponse) {
                        super.onNext(productBeanBaseResponse);
                        if (mView == null) {
                            return;
                        }
                        // Hides the loading view before the reply is checked.
                        mView.hideLoading();

                        if (productBeanBaseResponse.bResponseSuccess() && productBeanBaseResponse.getData() != null && !CommonUtils.listIsEmpty(productBeanBaseResponse
                                .getData()
                                .getOvs())) {
                            GetProductOvkResponse.DataDTO.OvsDTO ovkData = productBeanBaseResponse
                                    .getData()
                                    .getOvs()
                                    .get(0);
                            // The returned key is used only when its getKey() equals the requested
                            // ov. Otherwise the bean moves on undecrypted.
                            if (ovkData != null && TextUtils.equals(ov, ovkData.getKey())) {
                                try {
                                    //需要二次解密
                                    Logger.e("/" + "二次获取的key" + "//" + "需要解密");
                                    // As in the detail path, the static key is overwritten, with
                                    // the same literal fallback when the returned value is empty.
                                    if (!TextUtils.isEmpty(ovkData.getV())) {
                                        MathUtils.DECRYPT_KEY = ovkData.getV();
                                    } else {
                                        MathUtils.DECRYPT_KEY = "YOUR_DECRYPT_KEY";
                                    }
                                    // Both fields are decrypted first and written back only after
                                    // both succeed.
                                    String BIGIMG = MathUtils.decrypt(resultBean.getBIGIMG());
                                    String NAMEEN = MathUtils.decrypt(resultBean.getNAMEEN());
                                    resultBean.setBIGIMG(BIGIMG);
                                    resultBean.setNAMEEN(NAMEEN);
                                } catch (Exception exception) {
                                    Logger.e(exception.getMessage());
                                    Sentry.withScope(new ScopeCallback() {
                                        @Override
                                        public void run(IScope iScope) {
                                            iScope.setTag("apiError", "False");
                                            iScope.setTag("productId", resultBean.getID());
                                            iScope.setTag("ovk", ov);
                                            iScope.setTag("location", "搜索商品解密报错");
                                            Sentry.captureMessage("搜索商品解密报错", SentryLevel.WARNING);
                                        }
                                    });
                                }
                            }
                        }
                        // Reached on every onNext path where the view is attached, so prices are
                        // requested whether decryption ran, was skipped or failed.
                        getUserProductInfo(resultBean, resultBean.getID());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        // On a failed key request the undecrypted bean still goes on to the price
                        // lookup.
                        getUserProductInfo(resultBean, resultBean.getID());
                    }
                }));
    }

}
