/*
 * Presenter for a paged list of a shop's products, plus a call that fetches one product's
 * variants. getReFreshData resets the page to 1 and getLoadMoreData advances it; both funnel into
 * getData. getData drops the previous list subscription, requests page nowCurrent with 10 rows,
 * and routes the reply to the empty, refresh, append or no-more-data view calls. When a load-more
 * fails, the page counter is stepped back so the next attempt asks for the same page again.
 * getShopDisProductVariant returns variants together with the list position the caller passed in.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.connect;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.DisconnectContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class DisconnectAppPresenter extends BaseAppPresenter<DisconnectContract.View> implements DisconnectContract.Presenter {
    /**
     * 1-based page number sent as pageNum. The callbacks read it to tell a refresh (1) from a
     * load-more (above 1).
     */
    private int nowCurrent = 1;
    private final int PAGE_SIZE = 10;
    /**
     * The latest list subscription, kept so that the next getData can pass it to deleteSubscribe
     * before starting a new request.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getReFreshData(String shopId, String searchKey) {
        nowCurrent = 1;
        getData(shopId, searchKey);
    }

    @Override
    public void getLoadMoreData(String shopId, String searchKey) {
        nowCurrent++;
        getData(shopId, searchKey);
    }

    private void getData(String shopId, String searchKey) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("shopId", shopId);
        stringKeyValueHashMap.put("searchKey", searchKey);
        stringKeyValueHashMap.put("pageNum", String.valueOf(nowCurrent));
        stringKeyValueHashMap.put("pageSize", String.valueOf(PAGE_SIZE));

        // The assignment inside the call stores the new disposable, so the next getData can remove
        // it.
        addSubscribe(lastGetDataRequest = getModel().postShopDisConnectProduct(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineStoreDisProductBean>(mView) {
                    @Override
                    public void onNext(MineStoreDisProductBean mineShopProductBean) {
                        super.onNext(mineShopProductBean);
                        // Stops handling once the view is gone, so no view method is called on
                        // null.
                        if (mView == null) {
                            return;
                        }
                        if (mineShopProductBean.bResponseSuccess()&&mineShopProductBean.getData()!=null) {
                            List<MineStoreDisProductBean.ResultBean.ListBean> listBeans = mineShopProductBean.getData().getList();
                            if (listBeans == null || listBeans.size() == 0) {
                                // An empty page means an empty screen on page 1, but only "no more
                                // data" on later pages. The counter is not rolled back in this
                                // case.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(listBeans);
                                } else {
                                    mView.showLoadMoreData(listBeans);
                                }
                                // A page shorter than PAGE_SIZE is the last one. For example, 7
                                // rows on page 3 are appended and then no-more-data is shown.
                                if (listBeans.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Rollback on failure: if page 3 fails, the counter returns to 2, so
                            // the next load-more retries page 3. It never drops below 1.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                        // getDataFinish is called on every path in onNext and onError once a view
                        // is present, ending the refresh or load-more state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void getShopDisProductVariant(String shopId, String productId, int position) {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.put("productId", productId);
        // pid is always sent as an empty string; only productId and shopId vary.
        stringKeyValueHashMap.put("pid", "");
        stringKeyValueHashMap.put("shopId", shopId);
        addSubscribe(getModel()
                .postShopDisconnectProductDetail(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineStoreDisVariantBean>(mView) {

                    @Override
                    public void onNext(MineStoreDisVariantBean mineShopProductVariantBean) {
                        super.onNext(mineShopProductVariantBean);
                        mView.hideLoading();
                        // On failure, or when the result or its shop list is null, only loading is
                        // hidden and no error is shown.
                        if (mineShopProductVariantBean.bResponseSuccess()) {
                            if (mineShopProductVariantBean.getResultBean() != null && mineShopProductVariantBean.getResultBean().getShopList() != null) {
                                //保存明细数据给点击连接商品使用
                                mView.showVariantListBean(mineShopProductVariantBean.getResultBean().getShopList(), position);
                            }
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
