/*
 * Presenter for searching and paging products inside one shop zone, plus search-history and
 * category helpers. setShopData must run first: it stores the zone and turns its rule into the
 * tagPartitionRule map, and without it getShippingDataList returns without sending anything.
 * getReFreshData and getLoadMoreData set the shared page counter and the set of seen ids, then
 * getShippingDataList builds one request map from the zone, the filter and the sort helper. The
 * response is de-duplicated against earlier pages and sent to the view as refresh, load-more,
 * empty or no-more data.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.search;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.GetHomeZoneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.helper.search.ProductSearchShopHelper;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductUSShopZoneContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.BaseSourcingAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class ProductShopZoneSearchPresenter extends BaseSourcingAppPresenter<ProductUSShopZoneContract.View> implements ProductUSShopZoneContract.Presenter {
    /**
     * When true, the filter's search text is sent as "keyWord". Otherwise the request lists the
     * zone without a keyword.
     */
    private boolean bSearch;

    /**
     * One-based page number shared by refresh, load-more and the response handlers. Handlers step
     * it back after a failed load-more, so the same page is asked for again next time.
     */
    private int nowCurrent = 1;
    //已加载的商品Id，用于去重
    private HashSet<String> ids = new HashSet<>();
    /**
     * Rule block sent unchanged as "tagPartitionRule" with every page request. It is filled only
     * by setShopData.
     */
    private HashMap<String, Object> tagPartitionRule = new HashMap<>();

    public void setbSearch(boolean bSearch) {
        this.bSearch = bSearch;
    }

    private GetHomeZoneResponse.DataDTO.ListDTO shopData;

    /**
     * Copies the zone's rule into tagPartitionRule. The map is only written, never cleared, so if
     * a later zone has no rule, the earlier zone's entries stay in it.
     */
    public void setShopData(GetHomeZoneResponse.DataDTO.ListDTO shopData) {
        this.shopData = shopData;
        if (shopData.getRuleDTO() != null) {
            tagPartitionRule.put("visibility", shopData.getRuleDTO().getAuthorityStatus());
            List<String> tagList = new ArrayList<>();
            List<String> typesList = new ArrayList<>();
            List<String> supplierIds = new ArrayList<>();
            List<String> categoryIds = new ArrayList<>();
            List<String> logisticsProperties = new ArrayList<>();
            // Each list below keeps only non-null entries with a non-empty id. An empty or missing
            // source list becomes an empty list, not an absent key.
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getLables())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO labelsDTO : shopData.getRuleDTO().getLables()) {
                    if (labelsDTO != null && !TextUtils.isEmpty(labelsDTO.getId())) {
                        tagList.add(labelsDTO.getId());
                    }
                }
            }
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getProductTypes())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO labelsDTO : shopData.getRuleDTO().getProductTypes()) {
                    if (labelsDTO != null && !TextUtils.isEmpty(labelsDTO.getId())) {
                        typesList.add(labelsDTO.getId());
                    }
                }
            }
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getSupplierIds())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO labelsDTO : shopData.getRuleDTO().getSupplierIds()) {
                    if (labelsDTO != null && !TextUtils.isEmpty(labelsDTO.getId())) {
                        supplierIds.add(labelsDTO.getId());
                    }
                }
            }
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getCategoryIds())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO labelsDTO : shopData.getRuleDTO().getCategoryIds()) {
                    if (labelsDTO != null && !TextUtils.isEmpty(labelsDTO.getId())) {
                        categoryIds.add(labelsDTO.getId());
                    }
                }
            }
            // Logistics limits are collected by key rather than by id, unlike the four lists
            // above.
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getLimitLogisticsProperties())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO labelsDTO : shopData.getRuleDTO().getLimitLogisticsProperties()) {
                    if (labelsDTO != null && !TextUtils.isEmpty(labelsDTO.getKey())) {
                        logisticsProperties.add(labelsDTO.getKey());
                    }
                }
            }
            // Weight and country codes are passed through as returned, so they may be null values
            // in the map.
            tagPartitionRule.put("chinaWarehouseWeight", shopData.getRuleDTO().getChinaWarehouseWeight());
            tagPartitionRule.put("limitLogisticsProperties", logisticsProperties);
            tagPartitionRule.put("tagList", tagList);
            tagPartitionRule.put("typeList", typesList);
            tagPartitionRule.put("supplierList", supplierIds);
            tagPartitionRule.put("categoryList", categoryIds);
            tagPartitionRule.put("countryCodes", shopData.getRuleDTO().getCountryCodes());
        }
    }

    /**
     * Starts over from page 1 and forgets all seen ids, so products shown before the refresh are
     * not filtered out of the new first page.
     */
    public void getReFreshData(ViewMoreFilterRequest searchFilterRequest, ProductSearchShopHelper productSearchHelper) {
        if (ids != null && ids.size() > 0) {
            ids.clear();
        }
        nowCurrent = 1;
        getShippingDataList(searchFilterRequest, productSearchHelper);
    }

    /**
     * Moves to the next page before fetching. A failed fetch moves the counter back.
     */
    public void getLoadMoreData(ViewMoreFilterRequest searchFilterRequest, ProductSearchShopHelper productSearchHelper) {
        nowCurrent++;
        getShippingDataList(searchFilterRequest, productSearchHelper);
    }

    private String categoryId;

    /**
     * Builds the paged request with 10 items per page. Optional filters are added only when set,
     * and their key names depend on the zone's business model.
     */
    public void getShippingDataList(ViewMoreFilterRequest searchFilterRequest, ProductSearchShopHelper productSearchHelper) {
        // No zone means no partition id, so nothing is requested and the view gets no callback.
        if(shopData == null){
            return;
        }
        HashMap<String, Object> request = new HashMap<>();
        request.put("page", nowCurrent);
        request.put("size", 10);
        request.put("partition", shopData.getId());
        // Only the two business-model strings matched here, compared case-insensitively, add the
        // platform and businessModel keys. The same test later picks the warehouse-inventory key
        // names.
        if ("TikTok Shop US (Local)".equalsIgnoreCase(shopData.getBusinessModel())
                || "TikTok Shop US (Cross Border)".equalsIgnoreCase(shopData.getBusinessModel())) {
            request.put("zonePlatform", "tiktok_us");
            request.put("businessModel", shopData.getBusinessModel());
        }
        // The rule map is put by reference, so it holds whatever setShopData last wrote.
        request.put("tagPartitionRule", tagPartitionRule);

        // A start inventory of 0 or less is not sent at all.
        if (searchFilterRequest.getStartWarehouseInventory() > 0) {
            if ("TikTok Shop US (Local)".equalsIgnoreCase(shopData.getBusinessModel())
                    || "TikTok Shop US (Cross Border)".equalsIgnoreCase(shopData.getBusinessModel())) {
                request.put("startWarehouseInventory", searchFilterRequest.getStartWarehouseInventory());
            } else {
                request.put("startInventory", searchFilterRequest.getStartWarehouseInventory());
            }
        }
        // The keyword is sent as given, even if empty or null.
        if (bSearch) {
            request.put("keyWord", searchFilterRequest.getSearchContent());
        }
        if (!TextUtils.isEmpty(categoryId)) {
            request.put("categoryId", categoryId);
        }
        // The end inventory is sent only when it is strictly above the start. For example, start
        // 50 with end 20 is dropped, and so is start 0 with end 0.
        if (searchFilterRequest.getEndInventoryNum() != null && searchFilterRequest.getEndInventoryNum() > searchFilterRequest.getStartWarehouseInventory()) {
            if ("TikTok Shop US (Local)".equalsIgnoreCase(shopData.getBusinessModel())
                    || "TikTok Shop US (Cross Border)".equalsIgnoreCase(shopData.getBusinessModel())) {
                request.put("endWarehouseInventory", searchFilterRequest.getEndInventoryNum());
            } else {
                request.put("endInventory", searchFilterRequest.getEndInventoryNum());
            }
        }
        // Put after the field-based categoryId, so a category set in the filter replaces that
        // value under the same key.
        if (!TextUtils.isEmpty(searchFilterRequest.getCategoryId())) {
            request.put("categoryId", searchFilterRequest.getCategoryId());
        }
        if (!TextUtils.isEmpty(searchFilterRequest.getProductType())) {
            request.put("productType", searchFilterRequest.getProductType());
        }
        // Price and listing bounds accept 0 as a real bound. Only null or negative values are left
        // out.
        if (searchFilterRequest.getStartPrice() != null && searchFilterRequest.getStartPrice() >= 0) {
            request.put("startSellPrice", searchFilterRequest.getStartPrice());
        }
        if (searchFilterRequest.getEndPrice() != null && searchFilterRequest.getEndPrice() >= 0) {
            request.put("endSellPrice", searchFilterRequest.getEndPrice());
        }
        if (searchFilterRequest.getStartListedNum() != null && searchFilterRequest.getStartListedNum() >= 0) {
            request.put("startLists", searchFilterRequest.getStartListedNum());
        }
        if (searchFilterRequest.getEndListedNum() != null && searchFilterRequest.getEndListedNum() >= 0) {
            request.put("endLists", searchFilterRequest.getEndListedNum());
        }

        // The sort block is sent only when a helper is given. Without it, the server's default
        // order applies.
        if (productSearchHelper != null) {
            JsonObject sortByParam = new JsonObject();
            // Sort position 1 is sent as 4, and every other position is sent unchanged.
            sortByParam.addProperty("feildType", productSearchHelper.getSortTypePosition() == 1 ? 4 : productSearchHelper.getSortTypePosition());
            // Inverted flag: ascending is sent as 0 and descending as 1.
            sortByParam.addProperty("isAsc", productSearchHelper.getSortPositionAsc() ? 0 : 1);
            request.put("sortByParam", sortByParam);
        }
        request.put("isZonePlatformV2", 1);
        addSubscribe(getModel()
                .getProductShopZone(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductSearchPojo>(mView) {
                    @Override
                    public void onNext(ProductSearchPojo productSearchPojo) {
                        super.onNext(productSearchPojo);
                        // When the user flag is off and the search text is non-empty, the products
                        // are thrown away. The view is sent to the web-skip path and told loading
                        // finished.
                        if (!Constants.IS_SUN_SAFE_USER && !TextUtils.isEmpty(searchFilterRequest.getSearchContent())) {
                            mView.showWebSkip();
                            mView.getDataFinish();
                            return;
                        }
                        if (productSearchPojo.bResponseSuccess() && productSearchPojo.getData() != null
                                && productSearchPojo.getData().getContent() != null) {
                            // Only the first content group's product list is used. A missing group
                            // gives null, which is then treated like an empty page.
                            List<NormalCJProductInfoPojo> products = productSearchPojo.getData().getContent().size() > 0
                                    ? productSearchPojo.getData().getContent().get(0).getProductList() : null;
                            if (!CommonUtils.listIsEmpty(products)) {
                                Iterator<NormalCJProductInfoPojo> iterator = products.iterator();

                                while (iterator.hasNext()) {

                                    NormalCJProductInfoPojo next = iterator.next();

                                    // Removes entries in place from the response list, dropping
                                    // nulls and any id already seen on an earlier page since the
                                    // last refresh.
                                    if (next == null) {
                                        iterator.remove();
                                        continue;
                                    }
                                    // Each new id is recorded here, so a product repeated on a
                                    // later page is shown once.
                                    if (ids.contains(next.getId())) {
                                        iterator.remove();
                                    } else {
                                        ids.add(next.getId());
                                    }
                                }
                                // Every product that is kept is marked as not a sourcing product
                                // before it reaches the view.
                                for (NormalCJProductInfoPojo info : products) {
                                    info.setbSourcingProduct(false);
                                }
                            }
                            // Emptiness is checked after de-duplication. Page 1 with nothing gives
                            // the empty view. Page 3 whose 10 items were all seen before gives "no
                            // more data".
                            if (products == null || products.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {

                                // Page 1 replaces the list and later pages append to it.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(products);


                                } else {
                                    mView.showLoadMoreData(products);
                                }
                            }

                        } else {
                            // Status code 40300 goes to the web-skip path without a toast and
                            // without stepping the page back.
                            if (productSearchPojo.getStatusCode() == 40300){
                                mView.showWebSkip();
                                mView.getDataFinish();
                                return;
                            }
                            // Other failures undo the load-more increment, so the next attempt
                            // asks for the same page. Page 1 is never stepped below 1.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(productSearchPojo.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Network or parse errors undo the page increment the same way and always
                        // tell the view that loading finished.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }

    /**
     * Sends a detail request for the id and ignores the result beyond the base observer's
     * handling. The view gets no callback.
     */
    public void homeDetail(String id) {
        addSubscribe(getModel()
                .homeDetail(id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse productSearchPojo) {
                        super.onNext(productSearchPojo);
                        // The success check's result is not used.
                        productSearchPojo.bResponseSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }

    /**
     * Empty category ids are ignored. Others are saved through SPHelper, and the returned task is
     * tracked like the network calls.
     */
    public void saveCategoryToPersonalRecommend(String categoryId) {
        if (!TextUtils.isEmpty(categoryId)) {
            addSubscribe(SPHelper.getSpHelper().saveCategoryToPersonalRecommend(categoryId));
        }
    }

    @Override
    protected void onShowLimit(long l, long l1, NormalCJProductInfoPojo productInfoPojo) {

    }

    /**
     * Empty text is not recorded in the shop search history.
     */
    public void addHistoryData(String historyContent) {
        if (!CommonUtils.strIsEmpty(historyContent)) {
            SPHelper.getSpHelper().addIndexSearchRecordShop(historyContent);
        }
    }

    /**
     * Reads the stored shop search history and passes it straight to the view.
     */
    public void getHistorySearch() {
        mView.showHistoryData(SPHelper.getSpHelper().getIndexSearchHistoryShop());
    }

    /**
     * Hides the loading indicator whether clearing the history succeeds or fails.
     */
    public void clearHistoryData() {
        addSubscribe(SPHelper.getSpHelper().clearIndexSearchHistoryShop().subscribe(aVoid -> {
                    mView.hideLoading();
                },
                throwable -> {
                    mView.hideLoading();
                }));
    }


}
