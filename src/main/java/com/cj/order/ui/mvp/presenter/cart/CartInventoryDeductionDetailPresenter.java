/*
 * Groups a commodity's order lines by the stock entry whose depot id matches each line's depot,
 * building the grouping on a computation thread and publishing it on the main thread along with
 * the selected entry's lines. Later calls such as getDataChangedByWarehouse, getMyInventory and
 * hasModifyItem read only the published mCacheMap, so they reflect the last setmData run that
 * completed. setmData, submit and getLoadData share lastGetDataRequest, and each cancels whatever
 * is still pending before it goes on.
 */
package com.cj.order.ui.mvp.presenter.cart;

import android.text.TextUtils;
import android.util.Pair;

import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.utils.CommonUtils;

public class CartInventoryDeductionDetailPresenter extends OrderCartContract.AbsCartInventoryDeductionDetailPresenter {

    /**
     * Commodity most recently passed to setmData; read by the background grouping task and handed
     * back to the view by submit.
     */
    private CartInventoryDeductionResponse.DataBean.Content.Commodity mData;

    /**
     * The single pending request; each new setmData, submit or getLoadData disposes it first so an
     * older result cannot land after a newer one.
     */
    private Disposable lastGetDataRequest;

    /**
     * Maps each stock entry to the order lines deducted from it; lines whose depot matched no
     * entry sit under a null key. It is replaced as a whole on the main thread, never filled in
     * place.
     */
    private HashMap<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo,
            List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList>> mCacheMap = new HashMap<>();

    /**
     * position selects which stock entry is marked selected; an out-of-range value falls back to
     * the first entry, so with 3 entries a position of 5 selects index 0.
     */
    public void setmData(CartInventoryDeductionResponse.DataBean.Content.Commodity mData, int position) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        this.mData = mData;
        // Built off the main thread into a fresh map and only published on the main thread.
        final HashMap<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo,
                List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList>> cacheMap = new HashMap<>();
        addSubscribe(lastGetDataRequest = Observable.create(
                new ObservableOnSubscribe<Pair<List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo>,
                        List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Pair<List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo>,
                            List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList>>> emitter) throws Exception {
                        int index = position;
                        CartInventoryDeductionResponse.DataBean.Content.Commodity commodity = CartInventoryDeductionDetailPresenter.this.mData;
                        // Distinct matched stock entries in the order in which lines first hit
                        // them; this order is what position indexes into.
                        List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo> currentDeListData = new ArrayList<>();
                        if (commodity != null) {
                            // group the order items by the warehouse they are deducted from
                            for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList ordercommoditylist : commodity.getOrderCommodityList()) {
                                CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo stockinfo = null;
                                // Linear search where the first entry with an equal depot id wins;
                                // TextUtils.equals also counts two null ids as equal.
                                for (CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo sinfo : commodity.getProductDeductionInfo().getAppStockDeductionInfo()) {
                                    if (TextUtils.equals(sinfo.getDepotId(), ordercommoditylist.getOrderDepotId())) {
                                        // contains relies on StockInfo equality, so an entry
                                        // shared by several lines is listed once.
                                        if (!currentDeListData.contains(sinfo)) {
                                            currentDeListData.add(sinfo);
                                        }
                                        stockinfo = sinfo;
                                        break;
                                    }
                                }
                                // stockinfo stays null when nothing matched, and HashMap accepts
                                // that null key. For lines A (depot 1), B (depot 2) and C (depot
                                // 1) this yields {s1: [A, C], s2: [B]} and the entry list [s1,
                                // s2].
                                if (cacheMap.containsKey(stockinfo)) {
                                    if (cacheMap.get(stockinfo) == null) {
                                        List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> orderCommodityListList = new ArrayList<>();
                                        orderCommodityListList.add(ordercommoditylist);
                                        cacheMap.put(stockinfo, orderCommodityListList);
                                    } else {
                                        cacheMap.get(stockinfo).add(ordercommoditylist);
                                    }
                                } else {
                                    List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> orderCommodityListList = new ArrayList<>();
                                    orderCommodityListList.add(ordercommoditylist);
                                    cacheMap.put(stockinfo, orderCommodityListList);
                                }
                            }
                        }
                        // With no matched entry the view gets an empty entry list and an empty
                        // line list, and nothing is marked selected, even if unmatched lines exist
                        // under the null key.
                        if (CommonUtils.listIsEmpty(currentDeListData)) {
                            emitter.onNext(new Pair<>(currentDeListData,
                                    new ArrayList<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList>()));
                            emitter.onComplete();
                            return;
                        }
                        if (index < 0 || index >= currentDeListData.size()) {
                            index = 0;
                        }
                        // Marks only the chosen entry; selection flags on the other entry objects
                        // are not cleared here.
                        currentDeListData.get(index).setSel(true);
                        emitter.onNext(new Pair<>(currentDeListData, cacheMap.get(currentDeListData.get(index))));
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo>,
                        List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList>>>() {
                    @Override
                    public void accept(Pair<List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo>,
                            List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList>> listListPair) throws Exception {
                        // Published here, on the main thread, so readers never see a half-built
                        // map.
                        mCacheMap = cacheMap;
                        mView.showDeductionInfoList(listListPair.first);
                        mView.showRefreshData(listListPair.second);
                        mView.getDataFinish();
                    }
                }, throwable -> {
                    mView.getDataFinish();
                    Logger.e(throwable.getMessage());
                }));

    }

    /**
     * Shows the cached lines for the chosen warehouse; an entry with no cached list leaves the
     * view untouched, with no loading shown.
     */
    public void getDataChangedByWarehouse(CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo stockInfo) {
        if (mCacheMap.get(stockInfo) != null) {
            mView.showLoading();
            mView.showRefreshData(mCacheMap.get(stockInfo));
            mView.getDataFinish();
            mView.hideLoading();
        }
    }

    /**
     * Returns the entry's own inventory minus the copy deduction quantity of each line cached
     * under it. For an inventory of 10 and lines copying 3 and 2 the result is 5; a null entry
     * gives 0, and the result can go negative.
     */
    public int getMyInventory(CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo deductionInfo) {
        int inventory = 0;
        if (deductionInfo != null) {
            inventory = deductionInfo.getMyInventory();
        }
        if (mCacheMap.get(deductionInfo) != null && deductionInfo != null) {
            for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList orderCommodityList : mCacheMap.get(deductionInfo)) {
                inventory -= orderCommodityList.getCopyDeductionQuantity();
            }
        }
        return inventory;
    }

    /**
     * Emits one value off the main thread, then hides loading and returns the current mData to the
     * view; any error shows the failed state instead.
     */
    public void submit() {
        mView.showLoading();
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        addSubscribe(lastGetDataRequest = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                mView.hideLoading();
                mView.showSuccSubmit(mData);
            }
        }, throwable -> {
            mView.hideLoading();
            mView.showFailedSubmit();
            Logger.e(throwable.getMessage());
        }));
    }

    /**
     * Flags each line whose copy quantity differs from its deduction quantity, and returns true at
     * the first such line or at a line already flagged as modified. Because it stops there, later
     * lines are not flagged, and an empty map yields false.
     */
    public boolean hasModifyItem() {
        for (Map.Entry<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo,
                List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList>> orderListList : mCacheMap.entrySet()) {
            for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList orderCommodityList : orderListList.getValue()) {
                if (orderCommodityList.getCopyDeductionQuantity() != orderCommodityList.getDeductionQuantity()) {
                    orderCommodityList.setModify(true);
                }
                if (orderCommodityList.getCopyDeductionQuantity() != orderCommodityList.getDeductionQuantity() || orderCommodityList.isModify()) {
                    return true;
                }
            }
        }
        return false;
    }

    int nowCurrent;

    /**
     * Cancels any pending load or submit before building the paging parameters.
     */
    public void getLoadData() {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", nowCurrent);
        params.put("limit", 10);

    }
}
