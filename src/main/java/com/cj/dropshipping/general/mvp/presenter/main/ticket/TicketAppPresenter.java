/*
 * Loads the ticket list page by page for refresh and load-more, with optional search and status
 * filters, and looks up a single ticket by its serial. nowCurrent holds the page number: refresh
 * resets it to 1, load-more raises it before the request, and a failed request lowers it again.
 * Only the newest list request is kept, and starting another cancels the previous one.
 */
package com.cj.dropshipping.general.mvp.presenter.main.ticket;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketListResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class TicketAppPresenter extends BaseAppPresenter<TicketContract.View> implements TicketContract.Presenter {

    /**
     * Page size; a page that returns fewer records than this ends paging.
     */
    private final int PAGE_SIZE = 10;
    private int nowCurrent = 1;
    private Disposable lastGetDataRequest;
    /**
     * Status filter: a value above 0 is sent as "status", and 0 or less sends no status filter.
     */
    private int bSelectPending;//大于0时按状态筛选

    public int isbSelectPending() {
        return bSelectPending;
    }

    public void setbSelectPending(int bSelectPending) {
        this.bSelectPending = bSelectPending;
    }

    @Override
    public void getReFreshData(String search, String type) {
        nowCurrent = 1;
        getDataList(search, type);
    }

    @Override
    public void getLoadMoreData(String search, String type) {
        nowCurrent++;
        getDataList(search, type);
    }

    private void getDataList(String search, String type) {
        // Cancelling here keeps a late answer for an older page from being shown under the new
        // page number.
        if (null != lastGetDataRequest) deleteSubscribe(lastGetDataRequest);
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("pageNum", nowCurrent);
        request.addParam("pageSize", PAGE_SIZE);
        // searchType is sent only with a non-empty search, while search itself is always put, even
        // when empty or null.
        if (!TextUtils.isEmpty(search)) request.put("searchType", type);
        if (bSelectPending > 0)
            request.put("status", String.valueOf(bSelectPending));
        request.put("search", search);

        addSubscribe(lastGetDataRequest = getModel().cjIssueList(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketListResponse>(mView) {
                    @Override
                    public void onNext(TicketListResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (mView == null) return;
                        if (baseResponse.bResponseSuccess()) {
                            List<TicketListResponse.DataDTO.RecordsDTO> dataList = baseResponse.getData() == null ? null : baseResponse.getData().getRecords();
                            if (dataList != null && dataList.size() != 0) {
                                // Page 1 replaces the shown list and later pages append to it;
                                // e.g. 10 records on page 2 are appended and more may follow,
                                // while 4 records are appended and then no more data is shown.
                                if (nowCurrent == 1)
                                    mView.showRefreshData(dataList);
                                else {
                                    mView.showLoadMoreData(dataList);
                                }
                                if (dataList.size() < PAGE_SIZE) mView.showNoMoreData();//判断是否还有下一页
                            } else {
                                // An empty first page shows the empty view; an empty later page
                                // means the end was reached.
                                if (nowCurrent == 1) mView.showEmptyView();
                                else mView.showNoMoreData();
                            }
                        } else {
                            // Rolling back keeps the counter matching the pages already shown;
                            // e.g. a failed load of page 3 returns it to 2, so the next load-more
                            // asks for page 3 again.
                            if (nowCurrent > 1)
                                nowCurrent--;
                            toastErrorMsg(baseResponse.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        if (nowCurrent > 1) nowCurrent--;
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void getSingleTicketItem(String SERIAL) {
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        // Searches by the serial with searchType "1" for up to five records on the first page, and
        // passes to the view only records whose issue number equals the serial exactly. This
        // request is not stored in lastGetDataRequest, so list refreshes do not cancel it.
        request.addParam("pageNum", "1");
        request.addParam("pageSize", "5");
        request.put("search", SERIAL);
        request.put("searchType", "1");

        addSubscribe(getModel().cjIssueList(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketListResponse>(mView) {
                    @Override
                    public void onNext(TicketListResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (mView == null) return;
                        if (baseResponse.bResponseSuccess() && baseResponse.getData() != null) {
                            List<TicketListResponse.DataDTO.RecordsDTO> dataList = baseResponse.getData().getRecords();
                            if (!CommonUtils.listIsEmpty(dataList)) {
                                for (TicketListResponse.DataDTO.RecordsDTO temp : dataList) {
                                    if (temp != null && TextUtils.equals(SERIAL, temp.getIssueNum()))
                                        mView.updateSingleTicketItem(temp);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }
}
