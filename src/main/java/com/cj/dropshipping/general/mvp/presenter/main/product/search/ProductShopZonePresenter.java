/*
 * Loads paged product listings for one shop zone and passes them to the view, along with keeping
 * the shop search history. setShopData must run first: it stores the zone and turns its rule into
 * tagPartitionRule. Without it, getShippingDataList returns without sending anything.
 * getReFreshData and getLoadMoreData set the page counter and then call getShippingDataList. That
 * method builds the request map from the zone, the filter request and the sort helper. Its
 * observer removes products already shown since the last refresh and picks a view callback by page
 * number.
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
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class ProductShopZonePresenter extends BaseSourcingAppPresenter<ProductUSShopZoneContract.View> implements ProductUSShopZoneContract.Presenter {

    /**
     * When true, the filter request's search text is sent as "keyWord"; otherwise no keyword is
     * sent even if text exists.
     */
    private boolean bSearch;
    private String categoryId;
    /**
     * One-based page number. A value of 1 makes results replace the list and makes an empty result
     * show the empty view; larger values append instead.
     */
    private int nowCurrent = 1;

    private GetHomeZoneResponse.DataDTO.ListDTO shopData;

    /**
     * Product ids delivered since the last refresh, used to drop repeats from later pages; only
     * getReFreshData clears it.
     */
    private HashSet<String> ids = new HashSet<>();

    /**
     * Filled by setShopData and sent unchanged under "tagPartitionRule" with every page request.
     * Keys are overwritten only when a later zone has a non-null rule.
     */
    private HashMap<String, Object> tagPartitionRule = new HashMap<>();

    /**
     * Empty override, so limit notifications from the base presenter have no effect here.
     */
    @Override
    protected void onShowLimit(long parentVariantId, long variantId, NormalCJProductInfoPojo normalCJProductInfoPojo) {
    }

    public void setbSearch(boolean bSearch) {
        this.bSearch = bSearch;
    }

    /**
     * Copies the rule's ids into five lists, skipping null entries and empty ids. For example,
     * labels [A, null, ""] give tagList [A]. A null or empty source list still stores an empty
     * list under its key. Nothing is put into tagPartitionRule when the rule itself is null.
     */
    public void setShopData(GetHomeZoneResponse.DataDTO.ListDTO shopData) {
        this.shopData = shopData;
        if (shopData.getRuleDTO() != null) {
            tagPartitionRule.put("visibility", shopData.getRuleDTO().getAuthorityStatus());
            List<String> tagList = new ArrayList<>();
            List<String> typeList = new ArrayList<>();
            List<String> supplierList = new ArrayList<>();
            List<String> categoryList = new ArrayList<>();
            List<String> limitLogisticsProperties = new ArrayList<>();
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getLables())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO lablesDTO : shopData.getRuleDTO().getLables()) {
                    if (lablesDTO != null && !TextUtils.isEmpty(lablesDTO.getId())) {
                        tagList.add(lablesDTO.getId());
                    }
                }
            }
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getProductTypes())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO lablesDTO : shopData.getRuleDTO().getProductTypes()) {
                    if (lablesDTO != null && !TextUtils.isEmpty(lablesDTO.getId())) {
                        typeList.add(lablesDTO.getId());
                    }
                }
            }
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getSupplierIds())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO lablesDTO : shopData.getRuleDTO().getSupplierIds()) {
                    if (lablesDTO != null && !TextUtils.isEmpty(lablesDTO.getId())) {
                        supplierList.add(lablesDTO.getId());
                    }
                }
            }
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getCategoryIds())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO lablesDTO : shopData.getRuleDTO().getCategoryIds()) {
                    if (lablesDTO != null && !TextUtils.isEmpty(lablesDTO.getId())) {
                        categoryList.add(lablesDTO.getId());
                    }
                }
            }
            if (!CommonUtils.listIsEmpty(shopData.getRuleDTO().getLimitLogisticsProperties())) {
                for (GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO lablesDTO : shopData.getRuleDTO().getLimitLogisticsProperties()) {
                    // Logistics entries are collected by key rather than by id.
                    if (lablesDTO != null && !TextUtils.isEmpty(lablesDTO.getKey())) {
                        limitLogisticsProperties.add(lablesDTO.getKey());
                    }
                }
            }
            // Weight and country codes are stored exactly as returned, including null, which
            // HashMap accepts.
            tagPartitionRule.put("chinaWarehouseWeight", shopData.getRuleDTO().getChinaWarehouseWeight());
            tagPartitionRule.put("limitLogisticsProperties", limitLogisticsProperties);
            tagPartitionRule.put("tagList", tagList);
            tagPartitionRule.put("typeList", typeList);
            tagPartitionRule.put("supplierList", supplierList);
            tagPartitionRule.put("categoryList", categoryList);
            tagPartitionRule.put("countryCodes", shopData.getRuleDTO().getCountryCodes());
        }
    }

    /**
     * Clearing the seen ids lets previously shown products appear again on the fresh first page.
     */
    public void getReFreshData(ViewMoreFilterRequest searchFilterRequest, ProductSearchShopHelper shopHelper) {
        if (ids != null && ids.size() > 0) {
            ids.clear();
        }
        nowCurrent = 1;
        getShippingDataList(searchFilterRequest, shopHelper);
    }

    /**
     * The page is advanced before the request; failure handlers step it back so the next attempt
     * asks for the same page.
     */
    public void getLoadMoreData(ViewMoreFilterRequest searchFilterRequest, ProductSearchShopHelper shopHelper) {
        nowCurrent += 1;
        getShippingDataList(searchFilterRequest, shopHelper);
    }

    /*
     * 获取商城下,搜索商品
     * */
    public void getShippingDataList(ViewMoreFilterRequest searchFilterRequest, ProductSearchShopHelper shopHelper) {
        // With no zone set, this returns before any request and without calling getDataFinish on
        // the view.
        if (shopData == null) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", nowCurrent);
        // Page size is fixed at 10.
        param.put("size", 10);
        param.put("partition", shopData.getId());
        // The two TikTok US business models are matched ignoring case. The same test below picks
        // warehouse-specific inventory keys instead of the plain ones.
        if ("TikTok Shop US (Local)".equalsIgnoreCase(shopData.getBusinessModel()) || "TikTok Shop US (Cross Border)".equalsIgnoreCase(shopData.getBusinessModel())) {
            param.put("zonePlatform", "tiktok_us");
            param.put("businessModel", shopData.getBusinessModel());
        }
        param.put("tagPartitionRule", tagPartitionRule);
        // A start inventory of zero or less is left out, so there is no lower bound.
        if (searchFilterRequest.getStartWarehouseInventory() > 0) {
            if ("TikTok Shop US (Local)".equalsIgnoreCase(shopData.getBusinessModel()) || "TikTok Shop US (Cross Border)".equalsIgnoreCase(shopData.getBusinessModel())) {
                param.put("startWarehouseInventory", searchFilterRequest.getStartWarehouseInventory());
            } else {
                param.put("startInventory", searchFilterRequest.getStartWarehouseInventory());
            }
        }
        if (bSearch) param.put("keyWord", searchFilterRequest.getSearchContent());

        // The filter request's category, put later, replaces this value when both are present.
        if (!TextUtils.isEmpty(categoryId)) {
            param.put("categoryId", categoryId);
        }
        // The end inventory is sent only when it is greater than the start. For example, start 5
        // and end 5 omit it, while start 0 and end 10 send 10.
        if (searchFilterRequest.getEndInventoryNum() != null && searchFilterRequest.getEndInventoryNum() > searchFilterRequest.getStartWarehouseInventory()) {
            if ("TikTok Shop US (Local)".equalsIgnoreCase(shopData.getBusinessModel()) || "TikTok Shop US (Cross Border)".equalsIgnoreCase(shopData.getBusinessModel())) {
                param.put("endWarehouseInventory", searchFilterRequest.getEndInventoryNum());
            } else {
                param.put("endInventory", searchFilterRequest.getEndInventoryNum());
            }

        }
        if (!TextUtils.isEmpty(searchFilterRequest.getCategoryId())) {
            param.put("categoryId", searchFilterRequest.getCategoryId());
        }
        if (!TextUtils.isEmpty(searchFilterRequest.getProductType())) {
            param.put("productType", searchFilterRequest.getProductType());
        }
        // Zero prices and list counts are sent as bounds; only null or negative values are
        // omitted.
        if (searchFilterRequest.getStartPrice() != null && searchFilterRequest.getStartPrice() >= 0) {
            param.put("startSellPrice", searchFilterRequest.getStartPrice());
        }
        if (searchFilterRequest.getEndPrice() != null && searchFilterRequest.getEndPrice() >= 0) {
            param.put("endSellPrice", searchFilterRequest.getEndPrice());
        }
        if (searchFilterRequest.getStartListedNum() != null && searchFilterRequest.getStartListedNum() >= 0) {
            param.put("startLists", searchFilterRequest.getStartListedNum());
        }
        if (searchFilterRequest.getEndListedNum() != null && searchFilterRequest.getEndListedNum() >= 0) {
            param.put("endLists", searchFilterRequest.getEndListedNum());
        }
        if (shopHelper != null) {
            JsonObject sortByParamJsonObject = new JsonObject();
            // Sort position 1 is sent as field type 4, and any other position is sent unchanged,
            // e.g. 2 stays 2. isAsc is 0 when the helper says ascending and 1 otherwise.
            sortByParamJsonObject.addProperty("feildType", shopHelper.getSortTypePosition() == 1 ? 4 : shopHelper.getSortTypePosition());
            sortByParamJsonObject.addProperty("isAsc", shopHelper.getSortPositionAsc() ? 0 : 1);
            param.put("sortByParam", sortByParamJsonObject);
        }
        param.put("isZonePlatformV2", 1);
        addSubscribe(
                getModel().getProductShopZone(param)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<ProductSearchPojo>(mView) {
                            @Override
                            public void onNext(ProductSearchPojo productSearchPojo) {
                                super.onNext(productSearchPojo);
                                // Users without IS_SUN_SAFE_USER who searched with text get the
                                // web redirect whatever the response holds. The list is not
                                // updated and the page is not rolled back.
                                if (!Constants.IS_SUN_SAFE_USER && !TextUtils.isEmpty(searchFilterRequest.getSearchContent())) {
                                    mView.showWebSkip();
                                    mView.getDataFinish();
                                    return;
                                }
                                if (productSearchPojo.bResponseSuccess() && productSearchPojo.getData() != null && productSearchPojo.getData().getContent() != null) {
                                    // Only the product list of the first content group is used; an
                                    // empty content list gives null.
                                    List<NormalCJProductInfoPojo> mPojo = productSearchPojo.getData().getContent().size() > 0
                                            ? productSearchPojo.getData().getContent().get(0).getProductList() : null;
                                    if (!CommonUtils.listIsEmpty(mPojo)) {
                                        // Duplicates and nulls are removed in place from the
                                        // response list. For example, with ids {1,2} from page 1,
                                        // page 2 returning [2,3] shows only [3], and ids becomes
                                        // {1,2,3}.
                                        Iterator<NormalCJProductInfoPojo> iterator = mPojo.iterator();
                                        while (iterator.hasNext()) {
                                            NormalCJProductInfoPojo curPojo = iterator.next();
                                            if (curPojo == null) {
                                                iterator.remove();
                                                continue;
                                            }
                                            // drop products already shown on earlier pages
                                            if (ids.contains(curPojo.getId())) {
                                                iterator.remove();
                                            } else {
                                                ids.add(curPojo.getId());
                                            }
                                        }
                                        // Each product kept from this zone is flagged as not a
                                        // sourcing product.
                                        for (NormalCJProductInfoPojo normalCJProductInfoPojo : mPojo) {
                                            normalCJProductInfoPojo.setbSourcingProduct(false);
                                        }
                                    }
                                    // This check runs after deduplication, so a later page made
                                    // only of repeats is reported as no more data.
                                    if (mPojo == null || mPojo.size() == 0) {
                                        if (nowCurrent == 1) {
                                            mView.showEmptyView();
                                        } else {
                                            mView.showNoMoreData();
                                        }
                                    } else {
                                        if (nowCurrent == 1) {
                                            mView.showRefreshData(mPojo);
                                        } else {
                                            mView.showLoadMoreData(mPojo);
                                        }
                                    }
                                } else {
                                    // Status 40300 leads to the web redirect without a toast and
                                    // without rolling back the page.
                                    if (productSearchPojo.getStatusCode() == 40300) {
                                        mView.showWebSkip();
                                        mView.getDataFinish();
                                        return;
                                    } else if (nowCurrent > 1) {
                                        // Rolling back on failure keeps nowCurrent matching the
                                        // last page actually shown.
                                        nowCurrent = nowCurrent - 1;
                                    }
                                    toastErrorMsg(productSearchPojo.getMessage());
                                }
                                // Reached by every non-returning path, so the view can stop its
                                // refresh or load-more indicator.
                                mView.getDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Network or parse errors roll back the page the same way as an
                                // unsuccessful response.
                                if (nowCurrent > 1) {
                                    nowCurrent = nowCurrent - 1;
                                }
                                mView.getDataFinish();
                            }
                        })
        );
    }

    /**
     * Sends a detail request for the given view id. The response is received but its success
     * result is not used. The false flag passed to the observer changes how BaseAppObserver
     * handles this call.
     */
    public void homeDetail(String viewId) {
        addSubscribe(
                getModel().homeDetail(viewId)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                            @Override
                            public void onNext(BaseNoResultResponse baseNoResultResponse) {
                                super.onNext(baseNoResultResponse);
                                baseNoResultResponse.bResponseSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Empty category ids are ignored; otherwise SPHelper's save stream is subscribed through
     * addSubscribe so it is disposed with the presenter.
     */
    public void saveCategoryToPersonalRecommend(String categoryId) {
        if (!TextUtils.isEmpty(categoryId)) {
            addSubscribe(SPHelper.getSpHelper().saveCategoryToPersonalRecommend(categoryId));
        }
    }

    /**
     * Empty titles are not recorded in the shop search history.
     */
    public void addHistoryData(String title) {
        if (!CommonUtils.strIsEmpty(title)) {
            SPHelper.getSpHelper().addIndexSearchRecordShop(title);
        }
    }

    /**
     * Reads the stored shop search history and hands it straight to the view.
     */
    public void getHistorySearch() {
        mView.showHistoryData(SPHelper.getSpHelper().getIndexSearchHistoryShop());
    }

    /**
     * The view's loading indicator is hidden whether clearing succeeds or fails; only the log
     * message differs.
     */
    public void clearHistoryData() {
        addSubscribe(SPHelper.getSpHelper().clearIndexSearchHistoryShop().subscribe(result -> {
            mView.hideLoading();
            Logger.e("clearSupplierHistoryData : %s", "hideLoading");
        }, throwable -> {
            mView.hideLoading();
            Logger.e("clearSupplierHistoryData : %s", throwable.getMessage());
        }));
    }
}
