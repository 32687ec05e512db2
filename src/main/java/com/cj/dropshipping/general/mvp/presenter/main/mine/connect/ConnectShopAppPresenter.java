/*
 * Presenter for the shop-connection screen. Each request method builds a parameter map, runs the
 * model call through RxUtils.rxSchedulerHelper(), registers the subscription with addSubscribe,
 * and turns the reply into calls on mView. getMineShop loads the user's shops. queryPullProgress
 * fetches per-shop sync state, and pullShopProducts starts a product pull for one shop with
 * optional filters. queryEbaySyncProgress checks an eBay sync and hands each reply to
 * onDellEbayResponse, which decides whether the view should query again. getWholeUrl joins a
 * relative path to one of several base addresses chosen by its prefix.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.connect;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.SyncResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPullProgressResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.ShopConnectContract;

import java.util.ArrayList;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ConnectShopAppPresenter extends BaseAppPresenter<ShopConnectContract.View> implements ShopConnectContract.Presenter {


    @Override
    public void getMineShop() {
        // The loading indicator shown here is hidden at the end of onNext and in onError, so every
        // outcome of the call clears it.
        mView.showLoading();

        addSubscribe(getModel()
                .queryMineAllShop()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineShopBean>(mView) {
                    @Override
                    public void onNext(MineShopBean mineShopBean) {
                        super.onNext(mineShopBean);
                        // A failed response shows the error view. A successful response whose
                        // result, shop list or list contents are null or empty shows the
                        // empty-store view instead of an empty list.
                        if (mineShopBean.bResponseSuccess()) {
                            MineShopBean.ResultBean resultBean = mineShopBean.getResultBean();
                            if (resultBean == null || resultBean.getShoplist() == null || resultBean.getShoplist().size() == 0) {
                                mView.showEmptyStoreView();
                            } else {
                                mView.showShopList(resultBean.getShoplist());
                            }
                        } else {
                            mView.showError();
                        }
                        // hideLoading runs after whichever branch was taken above.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    @Override
    public void queryEbaySyncProgress(String shopId) {
        // The only parameter is the shop id, sent under the key "shopID" as written.
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap().addParam("shopID", shopId);
        addSubscribe(getModel().queryEbaySyncProgress(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SyncResponse>(mView) {
                    @Override
                    public void onNext(SyncResponse syncResponse) {
                        super.onNext(syncResponse);
                        // Loading is not hidden here directly; onDellEbayResponse hides it only
                        // when polling stops.
                        onDellEbayResponse(syncResponse, shopId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }


    private void onDellEbayResponse(SyncResponse syncResponse, String shopId) {
        // This check is separate from the branches below, so a 516 reply asks the view to start
        // another query and can still fall through to the success and parse logic.
        if (syncResponse.getStatusCode() == 516) {
            mView.startEbayQuery(shopId);
        }
        if (syncResponse.bResponseSuccess() && syncResponse.getResult() != null) {
            // The literal result "success" ends polling and shows the succeeded view.
            if ("success".equals(syncResponse.getResult().toString())) {
                mView.hideLoading();
                mView.showSyncSucceedView();
            } else {
                // Any other result is split on "/" and its first two parts are compared. For
                // example, "10/10" reports success, while "3/10" asks the view to query again. A
                // result with no slash, or with an empty first part, only hides loading.
                String[] split = syncResponse.getResult().toString().split("/");
                if (split.length > 1 && !TextUtils.isEmpty(split[0])) {
                    if (split[0].equals(split[1])) {
                        mView.hideLoading();
                        mView.showSyncSucceedView();
                    } else {
                        mView.startEbayQuery(shopId);
                    }
                } else {
                    mView.hideLoading();
                }
            }
        } else {
            mView.hideLoading();
        }
    }

    /**
     * Prefixes are tested in order and the first match wins. For example, "source/list" becomes
     * BASE_URL_SOURCING + "source/list". A path matching no prefix, such as an absolute URL, is
     * returned unchanged.
     */
    private String getWholeUrl(String realUrl) {
        if (realUrl.startsWith("app") || realUrl.startsWith("pojo")) {
            return Constants.defaultServiceAddress.BASE_URL_APP + realUrl;
        } else if (realUrl.startsWith("source")) {
            return Constants.defaultServiceAddress.BASE_URL_SOURCING + realUrl;
        } else if (realUrl.startsWith("getAuthority")) {
            return Constants.defaultServiceAddress.BASE_URL_WOO_AUTH + realUrl;
        } else if (realUrl.startsWith("cj")) {
            return Constants.defaultServiceAddress.BASE_URL_CJ + realUrl;
        } else if (realUrl.startsWith("tool")) {
            return Constants.defaultServiceAddress.BASE_URL_TOOL + realUrl;
        } else if (realUrl.startsWith("erp")) {
            return Constants.defaultServiceAddress.BASE_URL_ERP + realUrl;
        } else if (realUrl.startsWith("shopee")) {
            return Constants.defaultServiceAddress.BASE_URL_SHOPEE + realUrl;
        } else {
            return realUrl;
        }
    }

    @Override
    public void queryPullProgress() {
        // No parameters are added, so the request carries an empty map.
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();

        addSubscribe(getModel()
                .queryPullProgress(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryPullProgressResponse>(mView) {
                    @Override
                    public void onNext(QueryPullProgressResponse queryPullProgressResponse) {
                        super.onNext(queryPullProgressResponse);
                        if (queryPullProgressResponse.bResponseSuccess()) {
                            mView.showSyncShop(queryPullProgressResponse.getData());
                        } else {
                            // A failed response or a network error both give the view an empty
                            // list, so it is always handed a list to render.
                            mView.showSyncShop(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showSyncShop(new ArrayList<>());
                    }
                }));

    }

    @Override
    public void pullShopProducts(String shopId, String startTime, String endTime, String productName) {
        // Loading is hidden first in onNext and again in onError, whatever the status code turns
        // out to be.
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("shopId", shopId);
        // Each optional filter is sent only when it is non-null and non-empty, so an unset date or
        // name is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(startTime)) {
            stringKeyValueHashMap.addParam("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            stringKeyValueHashMap.addParam("endTime", endTime);
        }
        if (!TextUtils.isEmpty(productName)) {
            stringKeyValueHashMap.addParam("productName", productName);
        }
        addSubscribe(getModel()
                .pullShopProducts(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();
                        // Replies are routed by status code. 200 tells the view the pull started
                        // for this shop. 5011 and 20000 both call showShopeeTimeError but show
                        // different hints. Every other code falls to the generic branch below.
                        if (baseNoResultResponse.getStatusCode() == 200) {
                            mView.showSyncStart(shopId);
                        } else if (baseNoResultResponse.getStatusCode() == 5011) {
                            mView.showShopeeTimeError();
                            ToastHelper.warningWithicon(getString(R.string.hint_time_span_should_be_no_more_than_15_days_please_select_it_again));
                        } else if (baseNoResultResponse.getStatusCode() == 20000) {
                            mView.showShopeeTimeError();
                            ToastHelper.warningWithicon(getString(R.string.hint_sync_in_progress_please_be_patient));
                        } else {
                            // 10003 additionally reports an auth failure for the shop. The message
                            // toast below still runs after it.
                            if (baseNoResultResponse.getStatusCode() == 10003) {
                                mView.showAuthFail(shopId);
                            }
                            // A non-empty server message is preferred. Otherwise the generic
                            // request-error text is shown.
                            if (!TextUtils.isEmpty(baseNoResultResponse.getMessage())) {
                                ToastHelper.normal(baseNoResultResponse.getMessage());
                            } else {
                                ToastHelper.warningWithicon(getString(R.string.toast_request_error));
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
