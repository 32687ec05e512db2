/*
 * Loads a paged list of deduction items from the model and pushes each page to the view. The view
 * gets either a first-page refresh or an appended page, plus empty, no-more and finish signals.
 * nowCurrent is the shared page counter: callers advance it before a request, and the callbacks
 * step it back when a later page fails. getRefreshData must run first so the order codes, shipment
 * id and page 1 are set before getLoadMoreData pages on. getLoadData fills mCacheData, which
 * getReturnData later commits edits into, while confirmDeduction sends a separate one-off request.
 */
package com.cj.order.ui.mvp.presenter.cart;

import android.text.TextUtils;
import android.util.Pair;

import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;
import com.cj.order.dataCore.pojo.CartOrderMyDefaultDeductionResponse;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class CartOrderInventoryDeductionPresenter extends OrderCartContract.AbsCartOrderInventoryDeductionPresenter {
    /**
     * 1-based page number sent as pageNumber; pages beyond 1 are stepped back after a failed or
     * empty fetch so the next load-more asks for the same page again.
     */
    int nowCurrent;
    /**
     * Content from getLoadData's first page with later pages' commodities appended; getReturnData
     * reads and edits this object in place and dereferences it without a null check.
     */
    private CartInventoryDeductionResponse.DataBean.Content mCacheData;
    /**
     * Commodity count in mCacheData, set only by getLoadData once it reaches the last page.
     */
    private int orderTotal;
    /**
     * Order codes sent with every list request; kept from the first refresh that supplied a
     * non-empty list.
     */
    private List<String> orderIdList;
    private String shipmentsId;

    public int getOrderTotal() {
        return orderTotal;
    }
    @Override
    public void reset() {

    }

    /**
     * Advances the page before requesting it; if that page fails, the callbacks in
     * getLoadDataByAllDeduction undo the increment.
     */
    public void getLoadMoreData() {
        nowCurrent += 1;
        getLoadDataByAllDeduction();
    }

    /**
     * Restarts at page 1 and stores the shipment id for both later requests and paging.
     */
    public void getRefreshData(ArrayList<String> stringList, String shipmentsId) {
        this.nowCurrent = 1;
        // The order list is only taken over on the first refresh
        if (CommonUtils.listIsEmpty(orderIdList)) {
            orderIdList = stringList;
        }
        this.shipmentsId = shipmentsId;
        // The loading indicator is hidden again in every onNext and onError path of the request.
        mView.showLoading();

        getLoadDataByAllDeduction();
    }

    /**
     * Feeds ten fixed sample commodities, each with deduction quantity 12, and fixed totals of 5
     * and 525 through the same refresh or load-more routing as a real page, chosen by nowCurrent.
     */
    public void getExampleData() {
        List<CartInventoryDeductionResponse.DataBean.Content.Commodity> list = new ArrayList<>();
        mView.showProductsTypeAndCounts(5, 525);
        CartInventoryDeductionResponse.DataBean.Content.Commodity commodity;
        for (int i = 0; i < 10; i++) {
            commodity = new CartInventoryDeductionResponse.DataBean.Content.Commodity();
            commodity.setOrderCode("#PM89566255" + i);
            commodity.setProductCode("#P89465456" + i);
            commodity.setProductImg("");
            commodity.setProductName("第x个商品" + i);
            commodity.setProductSKU("第x个SKU" + i);
            commodity.setDeductionQuantity(12);
            list.add(commodity);
        }

        if (1 == nowCurrent) {
            mView.showRefreshData(list);
        } else {
            mView.showLoadMoreData(list);
        }
        mView.getDataFinish();
        mView.hideLoading();
    }

    @Override
    public void autoMatch() {

    }

    /**
     * Variant of the list fetch that sends orderCode and reads CartInventoryDeductionResponse;
     * unlike getLoadDataByAllDeduction it keeps mCacheData and orderTotal, which getReturnData
     * depends on.
     */
    public void getLoadData() {
        // Hands any earlier list request to deleteSubscribe before starting the next, so
        // lastGetDataRequest tracks a single list request at a time.
        if (null != lastGetDataRequest) {
            deleteSubscribe(lastGetDataRequest);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", nowCurrent);
        map.put("requestSource", 1);
        // Page size 10 matches the size < 10 test below that detects the last page.
        map.put("pageSize", 10);
        map.put("orderCode", orderIdList);

        lastGetDataRequest = getModel().getCartInventoryDeductionListData(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CartInventoryDeductionResponse>(mView) {
                    @Override
                    public void onNext(CartInventoryDeductionResponse commonResponse) {
                        super.onNext(commonResponse);
                        mView.hideLoading();
                        CartInventoryDeductionResponse.DataBean dataBean = commonResponse.getResult();
                        if (commonResponse.bResponseSuccess() && null != dataBean) {
                            List<CartInventoryDeductionResponse.DataBean.Content> dataList = dataBean.getContent();
                            // Only the first Content entry of the response is used.
                            if (null != dataList && dataList.size() > 0 && null != dataList.get(0)) {
                                List<CartInventoryDeductionResponse.DataBean.Content.Commodity> commodityList = dataList.get(0).getCommodity();
                                if (CommonUtils.listIsEmpty(commodityList)) {
                                    if (1 == nowCurrent) {//第一页无数据
                                        mView.showEmptyView();
                                    } else {
                                        // An empty later page means the previous full page was the
                                        // last, e.g. two pages of 10 then an empty third page
                                        // gives orderTotal 20.
                                        orderTotal = mCacheData.getCommodity().size();
                                        mView.showNoMoreData();
                                    }
                                } else {
                                    if (1 == nowCurrent) {
                                        mView.showProductsTypeAndCounts(dataList.get(0).getInventoryUseGoodsSpecies(), dataList.get(0).getInventoryUseGoodsPieces());
                                        mView.showRefreshData(commodityList);
                                        // Page 1 replaces the cache, and later pages append to its
                                        // commodity list, so the cache mirrors everything shown.
                                        mCacheData = dataList.get(0);
                                    } else {
                                        mView.showLoadMoreData(commodityList);
                                        mCacheData.getCommodity().addAll(commodityList);
                                    }
                                    // A short page is the last one, e.g. two full pages and then 4
                                    // items gives orderTotal 24.
                                    if (commodityList.size() < 10) {
                                        orderTotal = mCacheData.getCommodity().size();
                                        mView.showNoMoreData();
                                    }
                                }
                            } else {
                                // A missing Content list counts as a failure: the page is stepped
                                // back, except page 1, and a generic error is toasted.
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        } else {
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                        // Reached on every onNext path so the view can end its refresh or
                        // load-more state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // A network or parse error also rolls the page back so the same page can
                        // be retried.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });

        addSubscribe(lastGetDataRequest);
    }
    private Disposable lastGetDataRequest;

    /**
     * Main list fetch: sends orderCodes and shipmentsId and reads
     * CartOrderMyDefaultDeductionResponse, flattening the commodity details of every Content entry
     * into one page. It never touches mCacheData or orderTotal.
     */
    public void getLoadDataByAllDeduction() {
        if (null != lastGetDataRequest) {
            deleteSubscribe(lastGetDataRequest);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", nowCurrent);
        map.put("requestSource", 1);
        map.put("pageSize", 10);
        map.put("orderCodes", orderIdList);
        map.put("shipmentsId", shipmentsId);

        lastGetDataRequest = getModel().getMyInventoryDeductionByOrder(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CartOrderMyDefaultDeductionResponse>(mView) {
                    @Override
                    public void onNext(CartOrderMyDefaultDeductionResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        CartOrderMyDefaultDeductionResponse.DataBean dataBeans = response.getData();
                        // Three outcomes: details present, success with no details (treated as the
                        // end of the list), or failure.
                        if (response.bResponseSuccess() && null != dataBeans && null != dataBeans.getMyInventoryDeductionDetailsCvList()) {
                            int speciesCount = dataBeans.getCommodityStocksSpecies();
                            int piecesCount = dataBeans.getCommodityStocksPieces();
                            CartOrderMyDefaultDeductionResponse.DataBean.MyInventoryDeductionDetails mid = dataBeans.getMyInventoryDeductionDetailsCvList();
                            if (null != mid.getContent() && mid.getContent().size() > 0) {
                                List<CartOrderMyDefaultDeductionResponse.DataBean.MyInventoryDeductionDetails.Content.CommodityInfoDetails> list = new ArrayList<>();
                                // Null entries and empty detail lists are skipped, e.g. entries
                                // holding 4, null and 5 items give a page of 9.
                                for (int i = 0; i < mid.getContent().size(); i++) {
                                    if (null != mid.getContent().get(i)) {
                                        if (!CommonUtils.listIsEmpty(mid.getContent().get(i).getCommodityInfoDetailsCvList())) {
                                            list.addAll(mid.getContent().get(i).getCommodityInfoDetailsCvList());
                                        }
                                    }
                                }
                                if (CommonUtils.listIsEmpty(list)) {
                                    if (1 == nowCurrent) {//第一页无数据
                                        mView.showEmptyView();
                                    } else {
                                        mView.showNoMoreData();
                                    }
                                } else {
                                    if (1 == nowCurrent) {
                                        mView.showProductsTypeAndCounts(speciesCount, piecesCount);
                                        mView.showRefreshData(list);
                                    } else {
                                        mView.showLoadMoreData(list);
                                    }
                                    // The last-page test uses the flattened item count, not the
                                    // number of Content entries, so entries of 6 and 6 give 12 and
                                    // more pages are still allowed.
                                    if (list.size() < 10) {
                                        mView.showNoMoreData();
                                    }
                                }
                            } else {
                                // An empty Content list steps the page back but still refreshes
                                // the totals, and it shows neither the empty nor the no-more
                                // state.
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                                mView.showProductsTypeAndCounts(speciesCount, piecesCount);
                            }
                        } else if (response.bResponseSuccess() && null != dataBeans && null == dataBeans.getMyInventoryDeductionDetailsCvList()) {
                            mView.showNoMoreData();
                            if (1 == nowCurrent) {
                                mView.showEmptyView();
                            }
                        } else {
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            // On failure the totals are zeroed and no toast is shown, unlike in
                            // getLoadData.
                            mView.showProductsTypeAndCounts(0, 0);
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });

        addSubscribe(lastGetDataRequest);
    }


    /**
     * Commits edited copy values in mCacheData and returns that same mutated object plus whether
     * any per-order entry changed. The flag ignores commodity-level edits that have no changed
     * order entry. Unchanged order entries are removed from the cached lists for good. A second
     * call sees copy and original equal, so it adds 0 pieces and reports no change.
     */
    public Pair<CartInventoryDeductionResponse.DataBean.Content, Boolean> getReturnData() {
        int sumPieces = 0;
        boolean bChanges = false;
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity commodity : mCacheData.getCommodity()) {
            // The difference is taken before the commodity's original is overwritten below, e.g.
            // original 12 edited to 8 adds -4.
            sumPieces += commodity.getCopyDeductionQuantity() - commodity.getDeductionQuantity();
            Iterator<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> iit = commodity.getOrderCommodityList().iterator();
            while(iit.hasNext()) {
                CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList orderCommodity = iit.next();
                // Unchanged entries are dropped, changed ones take over the edited quantity
                if(orderCommodity.getCopyDeductionQuantity() == orderCommodity.getDeductionQuantity())
                    {iit.remove();}
                else {
                    orderCommodity.setDeductionQuantity(orderCommodity.getCopyDeductionQuantity());
                    if (!bChanges) {
                        bChanges = true;
                    }
                }
            }
            // After this, copy and original are equal, which is why a repeated call sums to 0.
            commodity.setDeductionQuantity(commodity.getCopyDeductionQuantity());
            if(commodity.getProductDeductionInfo() != null) {
                // Each stock entry's used inventory takes its copy value; commodities without
                // deduction info are skipped.
                for (CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo stockInfo : commodity.getProductDeductionInfo().getAppStockDeductionInfo()) {
                    stockInfo.setUsedInventory(stockInfo.getCopyUsedInventory());
                }
            }
        }
        // The summed differences adjust the cached piece total, e.g. 100 with edits of -4 and +2
        // gives 98.
        mCacheData.setInventoryUseGoodsPieces(mCacheData.getInventoryUseGoodsPieces() + sumPieces);
        return new Pair<>(mCacheData, bChanges);
    }

    /**
     * Sends the use-inventory choice as 1 or 0 for the shipment; the request is not stored in
     * lastGetDataRequest, so starting a list request does not cancel it.
     */
    public void confirmDeduction(String shipmentsId, boolean isUseInventory) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("isUseInventory", isUseInventory ? 1 : 0);
        map.put("shipmentsId", shipmentsId);
        map.put("requestSource", 1);
        addSubscribe(getModel().confirmDeduction(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse commonResponse) {
                        super.onNext(commonResponse);
                        mView.hideLoading();
                        if (commonResponse.bResponseSuccess()) {
                            mView.showConfirmDeductionSuccess();
                        } else if (!TextUtils.isEmpty(commonResponse.getMessage())) {
                            toastErrorMsg(commonResponse.getMessage());
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
