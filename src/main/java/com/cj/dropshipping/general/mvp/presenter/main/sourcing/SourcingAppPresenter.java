/*
 * Manages paging for a sourcing list and deletes sourcing entries. getReFreshData resets the page
 * to 1 and getLoadMoreData advances it; both call getDataList. That method builds a query map from
 * the keyword, the two filter positions mapped through types and statusArray, the page number, a
 * page size of 10 and the user id. deleteSourcing posts an id and source type and reports the
 * outcome, with the row position, to the view.
 */
package com.cj.dropshipping.general.mvp.presenter.main.sourcing;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.SourcingContract;

import io.reactivex.disposables.Disposable;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SourcingAppPresenter extends BaseAppPresenter<SourcingContract.View> implements SourcingContract.Presenter {

    /**
     * One-based page index shared by refresh and load-more; only these two methods change it.
     */
    private int nowCurrent = 1;
    private final int PAGE_SIZE = 10;
    private Disposable lastGetDataRequest;




    public void getReFreshData(String content, int pos1, int pos2) {
        nowCurrent = 1;
        getDataList(content, pos1, pos2);
    }

    public void getLoadMoreData(String content, int pos1, int pos2) {
        // The page goes up before the query is built, so the first load-more after a refresh asks
        // for page 2.
        nowCurrent += 1;
        getDataList(content, pos1, pos2);
    }

    /**
     * Both arrays map a filter position to the value sent; for example, type position 2 sends "0"
     * and status position 2 sends "3", and positions outside 0–3 throw
     * ArrayIndexOutOfBoundsException.
     */
    String types[] = new String[]{"", "2", "0", "1"};
    String statusArray[] = new String[]{"", "1", "3", "2"};
    private void getDataList(String content, int pos1, int pos2) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.put("productName", content);//关键字（搜索内容）
        map.put("types", getType(pos1));
        map.put("status", getStatus(pos2));
        map.put("pageNum", String.valueOf(nowCurrent));// 当前页
        map.put("pageSize", String.valueOf(PAGE_SIZE));// 一页几条
        // getUserInfo() must return a non-null user here, or getId() throws a
        // NullPointerException.
        map.put("ceustomrId", UserDataManager.instance().getUserInfo().getId());
    }

    private String getType(int pos1) {
        return types[pos1];
    }

    private String getStatus(int pos2) {
        return statusArray[pos2];
    }


    public void deleteSourcing(int deletionPosition, String sourcingId, String sourceType) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("id",sourcingId).addParam("sourceType",sourceType);
        Disposable subscribe = getModel().postDeleteSourcing(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse beanResponse) {
                        super.onNext(beanResponse);
                        if (beanResponse != null && beanResponse.bResponseSuccess()) {
                            // On success the deleted row's position goes to the view; on failure
                            // the view gets false and position 0.
                            mView.showDeleteSucceedView(true, deletionPosition);
                        } else {
                            ToastHelper.errorWithicon(beanResponse.getMessage());
                            mView.showDeleteSucceedView(false, 0);
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error only hides loading; showDeleteSucceedView is not called, so the
                        // view gets no delete result.
                        mView.hideLoading();
                    }
                });
        addSubscribe(subscribe);
    }
}
