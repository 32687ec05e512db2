/*
 * Pages through a store's connected products and loads a connected product's variants, flagging
 * every returned item as connected before the view gets it. Refresh resets the page to 1.
 * Load-more advances nowCurrent only when no load-more is pending, so repeated triggers retry one
 * page instead of skipping ahead. Each list request first removes the previous one via
 * deleteSubscribe. A failed response or error steps a page above 1 back, so it is requested again.
 * Both response handlers clear loadMoreRunning, and both end with getDataFinish when the view is
 * present.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.connect;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.CJConnectVarianttBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.ConnectContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ConnectAppPresenter extends BaseAppPresenter<ConnectContract.View> implements ConnectContract.Presenter {

    //刷新、加载相关
    private int nowCurrent = 1;
    /**
     * A page with fewer rows than this ends paging.
     */
    private final int PAGE_SIZE = 10;

    private Disposable lastGetDataRequest;//请求去重
    /**
     * Set by a load-more call and cleared when its response or error arrives, or by a refresh.
     */
    private boolean loadMoreRunning;
    @Override
    public void getReFreshData(String storeId, String searchName){
        // Clearing the flag here means the next load-more after a refresh advances from page 1 to
        // 2.
        nowCurrent = 1;
        loadMoreRunning = false;
        getConnectDataList(storeId, searchName);
    }

    @Override
    public void getLoadMoreData(String storeId, String searchName){
        // At page 2, two quick load-more calls both request page 3: the second sees the flag set,
        // does not advance, and replaces the first as lastGetDataRequest.
        if (!loadMoreRunning) {
            nowCurrent++;
        }
        loadMoreRunning = true;
        getConnectDataList(storeId, searchName);
    }

    private void getConnectDataList(String storeId, String searchName){
        if(lastGetDataRequest != null)
            deleteSubscribe(lastGetDataRequest);
        final StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("shopId",storeId);
        stringKeyValueHashMap.put("searchName",searchName);
        stringKeyValueHashMap.put("pageNum", String.valueOf(nowCurrent));
        stringKeyValueHashMap.put("pageSize", String.valueOf(PAGE_SIZE));
        // The logged-in user's id is sent with every page request.
        stringKeyValueHashMap.put("userId", UserDataManager.instance().getUserInfo().getId());

        lastGetDataRequest = getModel().postShopConnectProduct(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TerraceStoreProductBean>(mView) {
                    @Override
                    public void onNext(TerraceStoreProductBean storeProductListBean) {
                        super.onNext(storeProductListBean);
                        // Cleared before the null-view check so a later load-more can advance the
                        // page even if the view has gone.
                        loadMoreRunning = false;
                        if (mView == null) {
                            return;
                        }
                        if (storeProductListBean.bResponseSuccess() && storeProductListBean.getData() != null) {
                            List<TerraceStoreProductBean.ResultBean.ConListBean> commonList = storeProductListBean.getData().getConList();
                            // The helper skips a null list, so marking happens before the empty
                            // check.
                            markProductConnectStatus(commonList,true);
                            // An empty page shows the empty view on page 1 and "no more data" on
                            // later pages.
                            if (commonList == null || commonList.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                }else {
                                    mView.showNoMoreData();
                                }
                            }else{
                                if(nowCurrent == 1) {
                                    mView.showRefreshData(commonList);
                                }else{
                                    mView.showLoadMoreData(commonList);
                                }
                                // For example, 4 rows against a size of 10 are shown and then
                                // further loading is turned off.
                                if(commonList.size() < PAGE_SIZE){
                                    mView.showNoMoreData();
                                }
                            }
                        }else {
                            //刷新/加载更多失败
                            if(nowCurrent > 1){
                                nowCurrent--;
                            }
                            // Failure shows only the generic error, not any server message.
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadMoreRunning = false;
                        if (mView == null) {
                            return;
                        }
                        // Undoes the advance from getLoadMoreData so the next attempt fetches the
                        // same page.
                        if(nowCurrent > 1){
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }

    /**
     * Sets the connected flag on each list item in place; a null list is left alone.
     */
    private void markProductConnectStatus(List<TerraceStoreProductBean.ResultBean.ConListBean> commonList, boolean isConnect) {
        if (commonList == null) {
            return;
        }
        for(TerraceStoreProductBean.ResultBean.ConListBean storeProductBean : commonList) {
            storeProductBean.setbConnect(isConnect);
        }
    }

    /**
     * Same marking for the variant list type returned by getShopProductVariant.
     */
    private void markProductConnectStatus2(List<CJConnectVarianttBean.ResultBean.ConListBean> commonList, boolean isConnect) {
        if (commonList == null) {
            return;
        }
        for(CJConnectVarianttBean.ResultBean.ConListBean storeProductBean : commonList) {
            storeProductBean.setbConnect(isConnect);
        }
    }

    /**
     * Loads the connected variants for accPid in shop id. It flags them connected and returns them
     * with the caller's row position.
     */
    @Override
    public void getShopProductVariant(String accPid, String id, int position) {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("accpid",accPid);
        stringKeyValueHashMap.put("shopId",id);
        addSubscribe(getModel().postShopConnectProductDetail(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CJConnectVarianttBean>(mView){
                    @Override
                    public void onNext(CJConnectVarianttBean variantBean) {
                        super.onNext(variantBean);
                        mView.hideLoading();
                        // Only a successful response with a non-null variant list reaches the
                        // view; otherwise loading is just hidden.
                        if(variantBean.bResponseSuccess() && variantBean.getData()!=null  && variantBean.getData().getConList() != null) {
                            markProductConnectStatus2(variantBean.getData().getConList(),true);
                            mView.showVariantListBean(variantBean.getData().getConList(),position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

}
