/*
 * Lets a user pick products from their own connected stores and submit them as sourcing requests,
 * driving the view through the contract interface. The view gets store tabs from getMineShop, then
 * pages a store's products through getReFreshData and getLoadMoreData; both share the nowCurrent
 * page counter and replace any page request still held. addSourcing turns the selected products
 * plus one chosen category into a JSON request list and maps the server's status code to a result
 * on the view. startSyncShop pulls a store's products through a separately built Retrofit client.
 * For one store type the reply then goes to onDellEbayResponse, which queryEbaySyncProgress also
 * feeds, until the reported result shows the sync is finished.
 */
package com.cj.dropshipping.general.mvp.presenter.main.sourcing.add;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.api.Apis;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.SyncResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDayLimitBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSoucingBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSourcingBeanResponse;
import com.cj.dropshipping.dataCore.bean.request.SourcingAddRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingAddByStoreContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SourcingAddByStoreAppPresenter extends BaseAppPresenter<SourcingAddByStoreContract.View> implements SourcingAddByStoreContract.Presenter {
    /**
     * One-based page number of the product list: refresh resets it, load-more raises it before
     * sending, and a failed load-more steps it back so the next try asks for the same page.
     */
    private int nowCurrent = 1;
    /**
     * The page request in flight, kept so the next refresh or load-more can pass it to
     * deleteSubscribe before storing a new one.
     */
    private Disposable lastGetDataRequest;
    /**
     * Lookup table read by position in getType; it holds four entries, so only positions 0 to 3
     * are valid, and statusArray below has the same size.
     */
    private String[] types = {"", "2", "0", "1"};
    private String[] statusArray = {"", "1", "3", "2"};

    @Override
    public void getReFreshData(String keyText, String shopId) {
        // Refresh always restarts at page 1, which is also how the response handler chooses
        // between replacing the list and appending to it.
        nowCurrent = 1;
        getDataList(keyText, shopId);
    }

    @Override
    public void getLoadMoreData(String keyText, String shopId) {
        // The counter moves before the request is sent; both handlers below undo this step if the
        // page fails.
        nowCurrent++;
        getDataList(keyText, shopId);
    }

    private void getDataList(String keyWord, String shopId) {
        // Passes the previous page request to deleteSubscribe before a new one is started and
        // stored in its place.
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.put("productName", keyWord);
        hashMap.put("pageNum", String.valueOf(nowCurrent));
        // The page size of 10 must match the 10 used below to detect the last page.
        hashMap.put("pageSize", String.valueOf(10));
        hashMap.put("shopId", shopId);
        hashMap.put("userId", UserDataManager.instance().getUserInfo().getId());
        lastGetDataRequest = getModel().postMineShopSourcing(hashMap)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<MineShopSourcingBeanResponse>(mView) {
                    @Override
                    public void onNext(MineShopSourcingBeanResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess() && null != response.getResult()) {
                            List<MineShopSoucingBean.ResultBean.ShopProductBean> shopProductBeanList = response.getResult().getShopProduct();
                            if (null != shopProductBeanList && shopProductBeanList.size() != 0) {
                                // nowCurrent still holds the page that was asked for, so page 1
                                // replaces the list and any later page is appended.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(shopProductBeanList);
                                } else {
                                    mView.showLoadMoreData(shopProductBeanList);
                                }
                                // A short page means nothing follows. For example, 7 items on page
                                // 3 are shown and then paging is marked as ended; exactly 10
                                // leaves load-more open, and the next call may come back empty.
                                if (shopProductBeanList.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                // An empty first page shows the empty view, while an empty later
                                // page only ends paging; the counter keeps the empty page's
                                // number.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // A failed load-more moves the counter back, for example from 3 to 2,
                            // so the next load-more asks for page 3 again; page 1 is never
                            // lowered.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                        // Called after every onNext outcome, and again in onError, so the view can
                        // stop its refresh or load-more indicator either way.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }

    /**
     * Returns the types entry at the tab position and expects a position from 0 to 3.
     */
    private String getType(int position) {
        return types[position];
    }

    /**
     * Returns the statusArray entry at the tab position and likewise expects a position from 0 to
     * 3.
     */
    private String getStatus(int position) {
        return statusArray[position];
    }

    @Override
    public void getMineShop() {
        // Loads all of the user's stores and gives the view tab titles only for the stores that
        // can be used here.
        addSubscribe(getModel().queryMineAllShop().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<MineShopBean>(mView) {
            @Override
            public void onNext(MineShopBean bean) {
                super.onNext(bean);
                if (bean.bResponseSuccess()) {
                    MineShopBean.ResultBean resultBean = bean.getResultBean();
                    if (null != resultBean && resultBean.getShoplist() != null && resultBean.getShoplist().size() != 0) {
                        List<String> shops = new ArrayList<>();
                        List<MineShopBean.ResultBean.ShoplistBean> shoplist = new ArrayList<>();
                        for (MineShopBean.ResultBean.ShoplistBean shopBean : resultBean.getShoplist()) {
                            // Stores whose type, lower-cased with Locale.ROOT, equals either
                            // listed type are left out. The name list and bean list are filled
                            // together, so tab title i and shoplist entry i describe the same
                            // store.
                            if (!TextUtils.equals(shopBean.getTYPE().toLowerCase(Locale.ROOT), "lazada")
                                    && !TextUtils.equals(shopBean.getTYPE().toLowerCase(Locale.ROOT), "shopee")) {
                                shops.add(shopBean.getNAME());
                                shoplist.add(shopBean);
                            }
                        }
                        // If every store is filtered out, the view still gets showTabs with empty
                        // arrays rather than the empty view.
                        String[] shopsArray = new String[shops.size()];
                        shops.toArray(shopsArray);
                        mView.showTabs(shopsArray, shoplist);
                    } else {
                        // With no stores at all the empty view is shown and getDataFinish is
                        // called, because no page request is started from here.
                        mView.showEmptyView();
                        mView.getDataFinish();
                    }
                } else {
                    mView.showError();
                }
                // hideLoading runs after every onNext branch; onError only hides loading.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void addSourcing(List<MineShopSoucingBean.ResultBean.ShopProductBean> shopProductBeans, AddStoreSourcingCategoryPojo.DataBean dataBean, int isSourceSimilar) {
        List<SourcingAddRequest> sourcingAddRequests = new ArrayList<>();
        SourcingAddRequest request;
        // Builds one request per selected product, copying its fields and adding the logged-in
        // user's login name and salesman data plus the same category on each entry.
        for (MineShopSoucingBean.ResultBean.ShopProductBean bean : shopProductBeans) {
            request = new SourcingAddRequest();
            request.setProductName(bean.getTitle());
            request.setPid(bean.getPid());
            request.setPrice(bean.getPrices());
            request.setImageUrl(bean.getImage());
            request.setUserId(bean.getUserid());
            request.setName(UserDataManager.instance().getUserInfo().getLoginName());
            request.setSourcetype(0);
            request.setShopId(bean.getShopId());
            request.setShopName(bean.getShopName());
            request.setSalesmanid(UserDataManager.instance().getUserInfo().getSalesmanId());
            request.setRelateSalesman(UserDataManager.instance().getUserInfo().getRelateSalesman());
            request.setSourceCategory(dataBean.getId());//分类id
            request.setCategoryName(dataBean.getName());//分类名称
            // TextUtils.isEmpty treats null and empty alike, so a missing supplier id is never
            // sent as null.
            if (!TextUtils.isEmpty(dataBean.getSupplierId())) {
                request.setSupplierId(dataBean.getSupplierId());//选择供应商
            } else {
                request.setSupplierId("");//直接分类，不选供应商
            }
            request.setIsSourceSimilar(isSourceSimilar);
            sourcingAddRequests.add(request);
        }
        mView.showLoading();
        // The whole list goes out as one JSON array string, so the server answers the batch in a
        // single response.
        addSubscribe(getModel().postAddMineShopSourcing(new Gson().toJson(sourcingAddRequests)).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineShopSoucingBean>(mView) {
                    @Override
                    public void onNext(MineShopSoucingBean mineShopSoucingBean) {
                        super.onNext(mineShopSoucingBean);
                        mView.hideLoading();
                        // Success shows the positive result view; otherwise the status code picks
                        // the outcome.
                        if (null != mineShopSoucingBean && mineShopSoucingBean.bResponseSuccess()) {
                            mView.showAddSourcingResultView(true);
                        } else if (mineShopSoucingBean.getStatusCode() == 1105) {
                            // An empty repeat list leaves the view as it is, with loading already
                            // hidden.
                            if (!CommonUtils.listIsEmpty(mineShopSoucingBean.getRepeatResult().getRepeatList())) {
                                List<MineShopSoucingBean.ResultBean.ShopProductBean> shopProductBeanList = new ArrayList<>(mineShopSoucingBean.getRepeatResult().getRepeatList().size());
                                for (MineShopSoucingBean.RepeatResult.ListResult listResult : mineShopSoucingBean.getRepeatResult().getRepeatList()) {
                                    for (MineShopSoucingBean.ResultBean.ShopProductBean productBean : shopProductBeans) {
                                        if (TextUtils.equals(listResult.getPid(), productBean.getPid())) {
                                            shopProductBeanList.add(productBean);
                                            break;
                                        }
                                    }
                                }
                                mView.showAddSourcingResultRepeat(false, shopProductBeanList);
                            }
                        } else if (mineShopSoucingBean.getStatusCode() == 1104) {
                            // For 1104 the toast picks the plural text when more than one product
                            // was selected, and all selected products are handed back as repeated.
                            toastErrorMsg(shopProductBeans.size() > 1 ? R.string.label_store_sourcing_add_all_repeat_s : R.string.label_store_sourcing_add_all_repeat);
                            mView.showAddSourcingResultRepeat(true, shopProductBeans);
                        } else if (mineShopSoucingBean.getStatusCode() == 1001) {
                            // For 1001 a warning and the failed result view are shown; any other
                            // code shows a generic failure toast and the same failed view.
                            ToastHelper.warningWithicon(getString(R.string.toast_sourcing_again_commit));
                            mView.showAddSourcingResultView(false);
                        } else {
                            ToastHelper.errorWithicon(getString(R.string.toast_failed_try_again));
                            mView.showAddSourcingResultView(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getMineDaySourcingLimit() {
        addSubscribe(getModel().getMineDaySourcingLimit().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<SourcingDayLimitBean>(mView) {
            @Override
            public void onNext(SourcingDayLimitBean bean) {
                super.onNext(bean);
                if (null != bean) {
                    // Hands the count and the daily number to the view; a null bean shows nothing.
                    mView.showLimitView(bean.getCount(), bean.getDayNum());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void startSyncShop(String type, final String shopId) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        String url = "";
        // The lower-cased store type picks the pull endpoint path and its body. Several types
        // share one platform endpoint that takes shops, shopId and userId; the remaining types
        // send only shopId.
        switch (type.toLowerCase(Locale.ROOT)) {
            case "shipstation":
                url = "order/order/shipstationproduct";
                params.addParam("shopId", shopId);
                break;
            case "woocommerce":
            case "shopify":
                url = "cj-platform-web/product/pullPlatformProduct";
                params.addParam("shops", shopId).addParam("shopId", shopId).addParam("userId", UserDataManager.instance().getUserInfo().getId());
                break;
            case "lazada":
            case "ebay":
            case "api":
                url = "cj-platform-web/product/pullPlatformProduct";
                params.addParam("shops", shopId).addParam("shopId", shopId).addParam("userId", UserDataManager.instance().getUserInfo().getId());
                break;
            case "shopee":
                url = "shopee/product/getGetItems";
                params.addParam("shopId", shopId);
                break;
            case "wix":
                url = "order/order/wixproduct";
                params.addParam("shopId", shopId);
                break;
        }
        // A type with no case leaves url empty: debug builds show a warning, and no request is
        // made.
        if (TextUtils.isEmpty(url)) {
            if (APPController.getInstance().isDebugVersion()) {
                ToastHelper.warningWithicon("type 为:" + type + ",找不到认证的网址");
            }
            return;
        }
        // Builds a dedicated OkHttp client with 90-second read and connect timeouts and wraps a
        // Retrofit instance around it for this one call.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(90, TimeUnit.SECONDS);//设置读取超时时间
        builder.connectTimeout(90, TimeUnit.SECONDS).build();//设置连接超时时间
        Apis apis = new Retrofit.Builder().baseUrl(Constants.defaultServiceAddress.BASE_URL_APP).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(builder.build()).build().create(Apis.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        mView.showLoading();
        //加上拼接的地址
        String finalUrl = getWholeUrl(url);
        // finalUrl comes from getWholeUrl: a path starting with one of its listed prefixes gets
        // that service's base URL, while the order paths match no prefix and pass through
        // unchanged.
        addSubscribe(apis.postSyncShop("https://android-client.sourcing.example/", Constants.token, Constants.access_token, finalUrl, requestBody).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<SyncResponse>(mView) {
            @Override
            public void onNext(SyncResponse response) {
                super.onNext(response);
                // Debug builds log the request address, body and raw response.
                if (APPController.getInstance().isDebugVersion()) {
                    MineLogUtils.e("SyncShop", "-------->" + finalUrl + "?" + new Gson().toJson(params));
                    MineLogUtils.e("SyncShop", new Gson().toJson(response) + "<---------");
                }
                // Only this type hands the reply to onDellEbayResponse, which itself decides
                // whether to hide loading or call startEbayQuery; every other type hides loading
                // right away.
                if ("ebay".equals(type.toLowerCase(Locale.ROOT))) {
                    onDellEbayResponse(response, shopId);
                } else {
                    mView.hideLoading();
                    if (response.bResponseSuccess()) {
                        mView.showSyncSucceedView();
                    } else {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
                        }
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

    /**
     * Prefixes a relative path with the base URL of the first matching prefix. The cj-platform-web
     * test must stay ahead of the shorter cj test, since a path such as cj-platform-web/x also
     * starts with cj. A path with no match is returned unchanged.
     */
    private String getWholeUrl(String url) {
        if (url.startsWith("app") || url.startsWith("pojo")) {
            return Constants.defaultServiceAddress.BASE_URL_APP + url;

        } else if (url.startsWith("source")) {
            return Constants.defaultServiceAddress.BASE_URL_SOURCING + url;

        } else if (url.startsWith("getAuthority")) {
            return Constants.defaultServiceAddress.BASE_URL_WOO_AUTH + url;

        } else if (url.startsWith("cj-platform-web")) {
            return Constants.defaultServiceAddress.BASE_URL_CJ_PLATFORM_WEB + url;

        } else if (url.startsWith("cj")) {
            return Constants.defaultServiceAddress.BASE_URL_CJ + url;

        } else if (url.startsWith("tool")) {
            return Constants.defaultServiceAddress.BASE_URL_TOOL + url;

        } else if (url.startsWith("erp")) {
            return Constants.defaultServiceAddress.BASE_URL_ERP + url;

        } else if (url.startsWith("shopee")) {
            return Constants.defaultServiceAddress.BASE_URL_SHOPEE + url;
        }
        return url;
    }

    /**
     * Reads a sync or progress reply and either finishes the sync on the view or calls
     * startEbayQuery with the shop id.
     */
    private void onDellEbayResponse(SyncResponse response, String shopId) {
      // Status 516 calls startEbayQuery before and apart from the checks below, so the same pass
      // can also hide loading or call startEbayQuery a second time.
      if (response.getStatusCode() == 516) {
        mView.startEbayQuery(shopId);
      }

        if (response.bResponseSuccess() && response.getResult() != null) {
            // A result whose text is success ends the sync at once.
            if ("success".equals(response.getResult().toString())) {
                mView.hideLoading();
                mView.showSyncSucceedView();
            } else {
                // Otherwise the result is split on a slash. Equal first and second parts finish
                // the sync, for example 40/40, while 12/40 calls startEbayQuery again and leaves
                // loading shown. A result without a slash, or with an empty first part, only hides
                // loading.
                String[] split = response.getResult().toString().split("/");
                if (split.length > 1 && !TextUtils.isEmpty(split[0])) {
                    String s1 = split[0];
                    if (s1.equals(split[1])) {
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
          // A failed response, or one without a result, just hides loading.
          mView.hideLoading();
        }
    }

    @Override
    public void queryEbaySyncProgress(final String shopId) {
        // The key here is shopID, spelled differently from the shopId used in the pull requests.
        StringKeyValueHashMap mode = new StringKeyValueHashMap().addParam("shopID", shopId);
        addSubscribe(getModel().queryEbaySyncProgress(mode).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<SyncResponse>(mView) {
            @Override
            public void onNext(SyncResponse syncResponse) {
                super.onNext(syncResponse);
                // Each progress reply goes through the same handler as the first sync response, so
                // the finish and repeat rules stay in one place.
                onDellEbayResponse(syncResponse, shopId);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    /**
     * Loads the store sourcing category list with an empty parameter map. Unlike the other calls,
     * its observer is created with true as a second argument.
     */
    public void getAddSourcingCategoryInfo(){
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        mView.showLoading();
        addSubscribe(getModel().getAddSourcingCategoryInfo(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<AddStoreSourcingCategoryPojo>(mView, true) {
            @Override
            public void onNext(AddStoreSourcingCategoryPojo addStoreSourcingCategoryPojo) {
                super.onNext(addStoreSourcingCategoryPojo);
                mView.hideLoading();
                // The list is shown only when the response succeeded and data is present;
                // otherwise loading is just hidden.
                if (addStoreSourcingCategoryPojo.bResponseSuccess() && addStoreSourcingCategoryPojo.getData() != null){
                    mView.showSourcingCategoryListView(addStoreSourcingCategoryPojo.getData());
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
