/*
 * Drives a paged inventory list and the "hide zero inventory" user setting. Refresh and load-more
 * share getDataList, which reads the nowCurrent page counter and moves it. Only one list request
 * is kept alive at a time, so an older page cannot arrive after a newer one. The setting is read
 * with getInventoryConfigByType. After saveInventoryConfigByType succeeds, the setting is read
 * again, so the view always shows the stored value.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.inventory;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryPojo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.inventory.MyInventoryContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

public class MyInventoryPresenter extends BaseAppPresenter<MyInventoryContract.View> implements MyInventoryContract.Presenter {


    /**
     * Handle of the list request in flight. getDataList cancels it before sending the next one.
     */
    private Disposable lastGetDataRequest;

    /**
     * One-based page number of the last page requested. A failed load-more rolls it back so the
     * same page is asked for again next time.
     */
    private int nowCurrent = 1;

    @Override
    public void getReFreshData(String searchSku, int isHide) {
        // Refresh always restarts at page 1. A page-1 result then replaces the whole list in the
        // view.
        nowCurrent = 1;
        getDataList(searchSku,isHide);
    }

    @Override
    public void getLoadMoreData(String searchSku, int isHide) {
        // The counter moves up before the request. If the request fails, onNext or onError undoes
        // the step.
        nowCurrent ++ ;
        getDataList(searchSku,isHide);
    }

    private void getDataList(String searchSku,int isHide){
        // Dropping the earlier subscription means only the newest refresh or load-more reaches the
        // view.
        if(lastGetDataRequest != null){
            deleteSubscribe(lastGetDataRequest);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("inputStr", searchSku);
        params.put("isHide", isHide);
        params.put("pageNum", String.valueOf(nowCurrent));
        // The page size of 10 must match the size check below, which decides when there is no more
        // data.
        params.put("pageSize", String.valueOf(10));
        addSubscribe(
                 lastGetDataRequest =  getModel().getMyInventory(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<MyInventoryPojo>(mView) {
                    @Override
                    public void onNext(MyInventoryPojo myInventoryPojo) {
                        super.onNext(myInventoryPojo);
                        if(mView == null){
                            return;
                        }
                        if (myInventoryPojo.bResponseSuccess() && myInventoryPojo.getData() != null) {
                            List<MyInventoryPojo.InventoryResultBean.ListBean> inventoryResultBeanList = myInventoryPojo.getData().getList();
                            // An empty page 1 means the user has no items, so the empty view is
                            // shown. An empty later page only means the end of the list was
                            // reached.
                            if (inventoryResultBeanList == null || inventoryResultBeanList.size() == 0) {
                                if(nowCurrent == 1){
                                    mView.showEmptyView();
                                }else{
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(inventoryResultBeanList);
                                } else {
                                    mView.showLoadMoreData(inventoryResultBeanList);
                                }
                                // A short page ends paging. For example, 7 items on page 3 are
                                // appended, then "no more data" is shown.
                                if (inventoryResultBeanList.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // A failed page-1 request leaves the counter at 1. A failed later page
                            // steps back, for example from 4 to 3.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(myInventoryPojo.getMessage());
                        }
                        // Called after every server reply, good or bad, so the view can stop its
                        // refresh or load-more spinner.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                })
        );
    }

    @Override
    public void getInventoryConfigByType() {
        StringKeyValueHashMap getServiceProductBatchParam = new StringKeyValueHashMap();
        getServiceProductBatchParam.addParam("configType", "isHideZeroInventory");
        addSubscribe(getModel().getInventoryConfigByType(getServiceProductBatchParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if(null != baseResponse){
                            // Only a result of exactly "1" turns hiding on. Any other value, a
                            // null response or an error gives 0.
                            if(TextUtils.equals("1",baseResponse.getResult())){
                                mView.showInventory(1);
                            }else{
                                mView.showInventory(0);
                            }
                        }else{
                            mView.showInventory(0);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showInventory(0);
                    }
                }));
    }

    @Override
    public void saveInventoryConfigByType(String isOpen) {

        StringKeyValueHashMap getServiceProductBatchParam = new StringKeyValueHashMap();
        getServiceProductBatchParam.addParam("configValue", isOpen);
        getServiceProductBatchParam.addParam("configType", "isHideZeroInventory");
        addSubscribe(getModel().saveInventoryConfigByType(getServiceProductBatchParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        // The saved value is not applied locally. The presenter fetches the
                        // setting again, so the view shows what the server stored.
                        getInventoryConfigByType();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }
}
