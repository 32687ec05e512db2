/*
 * Builds the query for a paged sourcing search and deletes one sourcing entry through the model.
 * Refresh resets the page counter to 1 and load-more advances it. getDataList then assembles a
 * parameter map from the search text, two positions looked up in fixed tables, the page number,
 * the page size and the current user's id. deleteSourcing posts an id and source type, then
 * reports the outcome and the row position to the view.
 */
package com.cj.dropshipping.general.mvp.presenter.main.sourcing.search;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.search.SourcingSearchResultContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * =================================================
 * des： 寻货
 * =================================================
 */
public class SourcingSearchResultAppPresenter extends BaseAppPresenter<SourcingSearchResultContract.View> implements SourcingSearchResultContract.Presenter {


    /**
     * 1-based page number shared by refresh and load-more, and read when getDataList builds the
     * map, so callers must set it first.
     */
    private int nowCurrent = 1;


    private final int PAGE_SIZE = 10;
    private Disposable lastGetDataRequest;

    public void getReFreshData(String searchText, int typePosition, int cjverifyPosition) {
        nowCurrent = 1;
        getDataList(searchText, typePosition, cjverifyPosition);

    }

    public void getLoadMoreData(String searchText, int typePosition, int cjverifyPosition) {
        nowCurrent++;
        getDataList(searchText, typePosition, cjverifyPosition);
    }


    private void getDataList(String productkey, int typePosition, int cjverifyPosition) {

        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }

        HashMap<String, String> maps = new HashMap<>();
        maps.put("productName", productkey);
        maps.put("types", getType(typePosition));
        maps.put("status", getStatus(cjverifyPosition));
        maps.put("pageNum", String.valueOf(nowCurrent));
        maps.put("pageSize", String.valueOf(PAGE_SIZE));
        // Dereferences the stored user info directly, so a logged-in user is a precondition of
        // building the query.
        maps.put("ceustomrId", UserDataManager.instance().getUserInfo().getId());

    }

    /**
     * Lookup table indexed by typePosition: position 1 yields "2" and position 3 yields "1". Only
     * positions 0 to 3 are valid, and any other index throws ArrayIndexOutOfBoundsException.
     */
    String[] types = {"", "2", "0", "1"};

    private String getType(int typePosition) {
        return types[typePosition];
    }

    /**
     * Lookup table indexed by cjverifyPosition, for example position 2 yields "3". Like types,
     * only positions 0 to 3 are valid.
     */
    String[] statusArray = {"", "1", "3", "2"};

    private String getStatus(int pSatus) {
        return statusArray[pSatus];
    }


    @Override
    public void deleteSourcing(int deletePosition, String id, String pType) {

        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("id", id).addParam("sourceType", pType);
        addSubscribe(getModel().postDeleteSourcing(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // On success the view gets the deleted row's position so it can remove
                        // that row. On failure the server message is toasted and the view gets
                        // false with position 0.
                        if (baseResponse != null && baseResponse.bResponseSuccess()) {
                            mView.showDeleteSucceedView(true, deletePosition);
                        } else {
                            ToastHelper.errorWithicon(baseResponse.getMessage());
                            mView.showDeleteSucceedView(false, 0);

                        }

                        // Loading is hidden after both outcomes, and onError hides it too.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();

                    }
                }));

    }
}
