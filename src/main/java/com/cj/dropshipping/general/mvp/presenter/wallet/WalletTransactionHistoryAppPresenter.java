/*
 * Loads a paged wallet transaction list filtered by trade type, and supplies the trade-type
 * filters for it. getRefreshData resets the page counter to 1 and getLoadMoreData advances it;
 * both then call getDataList, which posts pageNum, pageSize and tradeType and sends the records to
 * the refresh, load-more, empty or no-more view callbacks. A failed or errored load-more steps the
 * counter back, so the next attempt asks for the same page. Filters come from a fixed local list
 * or from the server, whose result is cached through SPHelper and read back when the server call
 * fails.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionTradeTypeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.TransactionTypeInfo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class WalletTransactionHistoryAppPresenter extends WalletContract.AbsWalletTransactionHistoryAppPresenter {

    /**
     * 1-based number of the last page requested. It is shared by all paging methods and rolled
     * back when a request for a later page fails.
     */
    private int nowCurrent = 1;
    /**
     * A returned page with fewer records than this is treated as the last page.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Filter sent as tradeType. The value -1 is the "all" entry built by getBillTradeType and
     * sends no filter, while the local list in getTransactionTypeList uses 1 for its "all" entry.
     */
    private int type = 1;

    /**
     * Builds the filter list locally without a request, with the "all" entry (id 1) preselected.
     * Ids are not in display order: expenditure is 3 and revenue is 2.
     */
    public void getTransactionTypeList() {
        List<TransactionTypeInfo> typeInfos = new ArrayList<>(4);
        typeInfos.add(new TransactionTypeInfo(1, DropShippingApplication.getInstance().getString(R.string.label_all), R.mipmap.icon_wallet_bill, true));
        typeInfos.add(new TransactionTypeInfo(3, DropShippingApplication.getInstance().getString(R.string.label_expenditure), R.mipmap.icon_wallet_expend, false));
        typeInfos.add(new TransactionTypeInfo(2, DropShippingApplication.getInstance().getString(R.string.label_revenue), R.mipmap.icon_wallet_revenue, false));
        typeInfos.add(new TransactionTypeInfo(4, DropShippingApplication.getInstance().getString(R.string.label_freeze_records), R.mipmap.icon_wallet_frozen, false));
        mView.showTransactionTypeData(typeInfos);
    }

    @Override
    public void getDataList() {
        StringKeyValueHashMap requestPram = new StringKeyValueHashMap();
        requestPram.addParam("pageNum", String.valueOf(nowCurrent))
                .addParam("pageSize", String.valueOf(PAGE_SIZE));
        // Leaving tradeType out for -1 requests every type.
        if (type != -1) {
            requestPram.addParam("tradeType", type);
        }
        addSubscribe(getModel().getWalletTransactionHistoryListNew(requestPram.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletTransactionListResponse>(mView) {
                    @Override
                    public void onNext(WalletTransactionListResponse response) {
                        super.onNext(response);
                        // A successful response with null data or null records also ends up in the
                        // else branch, so it rolls the page back like a failure.
                        if (response.bResponseSuccess() && response.getData() != null && response.getData().getRecords() != null) {
                            List<WalletTransactionListResponse.DataDTO.RecordsDTO> data = response.getData().getRecords();
                            if (CommonUtils.listIsEmpty(data)) {
                                // An empty first page means there are no transactions at all, so
                                // the empty view is shown. An empty later page only ends
                                // load-more.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                }
                                mView.showNoMoreData();
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(data);
                                } else {
                                    mView.showLoadMoreData(data);
                                }
                                // For example, 7 records against a page size of 10 marks the end
                                // of the list.
                                if (data.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Load-more had already advanced the counter, for example from 3 to 4.
                            // Stepping back to 3 makes the retry request page 4 again. Page 1 is
                            // never decremented.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                        }
                        // Runs on every onNext path so the view can stop its refresh or load
                        // indicator.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        // The error path also ends the loading state and undoes the load-more page
                        // advance.
                        mView.getDataFinish();
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                    }
                })
        );
    }

    /**
     * Starts over from page 1 with the given filter.
     */
    public void getRefreshData(int type) {
        nowCurrent = 1;
        this.type = type;
        getDataList();
    }

    /**
     * Stores the given filter and requests the next page number.
     */
    public void getLoadMoreData(int type) {
        if (this.type != type) {
            this.type = type;
        }
        nowCurrent++;
        getDataList();
    }

    /**
     * Puts the server's trade types after a preselected "all" entry with id -1, caches that list,
     * and shows it. If the response fails, has an empty list, or errors, the cached list is shown
     * instead. If the cache is empty, the view is left unchanged.
     */
    public void getBillTradeType() {
        addSubscribe(getModel()
                .getBillTradeType()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletTransactionTradeTypeResponse>(mView, true) {
                    @Override
                    public void onNext(WalletTransactionTradeTypeResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            List<TransactionTypeInfo> typeInfos = new ArrayList<>(4);
                            typeInfos.add(new TransactionTypeInfo(-1, DropShippingApplication.getInstance().getString(R.string.label_all), 0, true));
                            for (WalletTransactionTradeTypeResponse.DataDTO item : response.getData()) {
                                // Null entries from the server are skipped.
                                if (item != null)
                                    typeInfos.add(new TransactionTypeInfo(item.getType(), item.getDesc(), 0, false));
                            }
                            // The list is saved here so a later failed request can still show
                            // these filters.
                            SPHelper.getSpHelper().saveWalletTradeType(typeInfos);
                            mView.showTransactionTypeData(typeInfos);
                        } else {
                            List<TransactionTypeInfo> typeInfos = SPHelper.getSpHelper().getWalletTradeType();
                            if (!CommonUtils.listIsEmpty(typeInfos)) {
                                mView.showTransactionTypeData(typeInfos);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        List<TransactionTypeInfo> typeInfos = SPHelper.getSpHelper().getWalletTradeType();
                        if (!CommonUtils.listIsEmpty(typeInfos)) {
                            mView.showTransactionTypeData(typeInfos);
                        }

                    }
                })
        );
    }
}
