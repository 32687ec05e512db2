/*
 * Loads the user's authorized stores, sorts them by authorization status into four lists that the
 * view reads back, and runs actions on single stores. getAuthorizationMineShop keeps the raw list
 * and the logistics-mapping switch, then chains postApps, which sends the installed platform codes
 * to the view and hides loading. parseShopList walks shopList directly, so it needs a completed
 * load first. The activation, POD and inventory-sync actions each show loading and, on success,
 * reload the whole chain; on failure they only hide loading. queryPlatformAuthor fills static
 * lists in Constants, and parseShopList reads one of them when it filters unactivated stores.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.authorization;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AppsResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPlatformResponse;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AuthorizationContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AuthorizationAppPresenter extends BaseAppPresenter<AuthorizationContract.View>
        implements AuthorizationContract.Presenter {

    /**
     * Set from the server's switch flag on each successful store load; it stays false until the
     * first one.
     */
    private boolean showUserLogisticsMapping;

    /**
     * Returns the raw list from the last successful load, or null before any has completed.
     */
    public List<AuthorizationShopBean.ResultBean.RootBean> getShopList() {
        return shopList;
    }

    /**
     * 元数据
     */
    private List<AuthorizationShopBean.ResultBean.RootBean> shopList;

    /**
     * The four buckets are created once and refilled in place by parseShopList. The getters return
     * these same instances, so a view that holds them sees the new contents after each parse.
     */
    private List<AuthorizationShopBean.ResultBean.RootBean> shopifyAuthorizedShopList = new ArrayList<>();
    private List<AuthorizationShopBean.ResultBean.RootBean> shopifyFailedShopList = new ArrayList<>();
    private List<AuthorizationShopBean.ResultBean.RootBean> otherAuthorizedShopList = new ArrayList<>();
    private List<AuthorizationShopBean.ResultBean.RootBean> otherFailedShopList = new ArrayList<>();

    public boolean isShowUserLogisticsMapping() {
        return showUserLogisticsMapping;
    }

    /**
     * Posts the user id, the shared token and a fixed JSON body whose filter and sort are empty.
     * On success it leaves loading visible and hands off to postApps, which hides it.
     */
    public void getAuthorizationMineShop() {
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("userId", UserDataManager
                .instance()
                .getUserInfo()
                .getId())
                .addParam("token", Constants.token)
                .addParam("data", "{\"filter\":{},\"sort\":\"\"}");
        addSubscribe(
                getModel().postAuthorizationMineShop(hashMap)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<AuthorizationShopBean>(mView) {


                            @Override
                            public void onNext(AuthorizationShopBean authorizationShopBean) {
                                super.onNext(authorizationShopBean);
                                // A successful response that has no result bean is treated like a
                                // failure: loading is hidden and nothing is stored.
                                if (authorizationShopBean.bResponseSuccess() && authorizationShopBean.getResultBean() != null) {
                                    showUserLogisticsMapping = authorizationShopBean.getResultBean().bSwitchIdentification();
                                    shopList = authorizationShopBean.getResultBean()
                                            .getRoot();

                                    // shopList is replaced before postApps runs, so the view
                                    // already has the new raw list when showInstalledApps arrives.
                                    postApps();

                                } else {
                                    mView.hideLoading();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // An error shows the error state, and no apps request follows.
                                mView.hideLoading();
                                mView.showError();
                            }
                        })
        );
    }

    /**
     * Requires a non-null shopList, which means at least one successful getAuthorizationMineShop,
     * because the loop dereferences it.
     */
    public void parseShopList() {
        // All four lists are cleared first, so parsing again does not add the same store twice.
        shopifyAuthorizedShopList.clear();
        shopifyFailedShopList.clear();

        otherAuthorizedShopList.clear();
        otherFailedShopList.clear();

        // 内部逻辑分割 case1: 判断当前店铺是否是Shopify + 状态 :-> 是否要显示
        // 逻辑分割 case2: 全部平台状态
        for (AuthorizationShopBean.ResultBean.RootBean rootBean : shopList) {
            // A status that matches none of the four cases puts the store in no list.
            String authStatus = StoreDataManager.getAuthStatus(rootBean);
            switch (authStatus) {
                case "AUTH_SHOPIFY_ACTIVATED":
                    shopifyAuthorizedShopList.add(rootBean);
                    break;

                case "AUTH_SHOPIFY_UN_ACTIVATED":
                    shopifyFailedShopList.add(rootBean);
                    break;

                case "AUTH_OTHER_UN_ACTIVATED":
                    // 平台列表未加载时，排除 amazon、lazada、shopee
                    if (Constants.ALL_STORE_TYPE_LOWER == null) {
                        if (!"amazon".equalsIgnoreCase(rootBean.getType())
                                && !TextUtils.equals(rootBean.getType().toLowerCase(Locale.ROOT), "lazada")
                                && !TextUtils.equals(rootBean.getType().toLowerCase(Locale.ROOT), "shopee")) {
                            otherFailedShopList.add(rootBean);
                        }
                        continue;
                    }

                    // Once the list is loaded, an unactivated store is kept only if its lowercased
                    // type is in it. For example, type "Abc" is kept when "abc" was recorded.
                    if (Constants.ALL_STORE_TYPE_LOWER.contains(rootBean.getType().toLowerCase(Locale.ROOT))) {
                        otherFailedShopList.add(rootBean);
                    }


                    break;

                case "AUTH_OTHER_STATUS_ACTIVATED":
                    // other
                    if (!"amazon".equalsIgnoreCase(rootBean.getType())) {
                        otherAuthorizedShopList.add(rootBean);
                    }

                    break;
            }
        }

        // 触发一次刷新，并拉取集合
        mView.hideLoading();
        // The view is expected to pull the four lists through the getters after this call.
        mView.showAuthorizedShop();
    }

    public List<AuthorizationShopBean.ResultBean.RootBean> getShopifyAuthorizedShopList() {
        return shopifyAuthorizedShopList;
    }

    public List<AuthorizationShopBean.ResultBean.RootBean> getShopifyFailedShopList() {
        return shopifyFailedShopList;
    }

    public List<AuthorizationShopBean.ResultBean.RootBean> getOtherAuthorizedShopList() {
        return otherAuthorizedShopList;
    }

    public List<AuthorizationShopBean.ResultBean.RootBean> getOtherFailedShopList() {
        return otherFailedShopList;
    }

    @Override
    public void goShopActivated(AuthorizationShopBean.ResultBean.RootBean rootBean, boolean bActivated) {
        mView.showLoading("");
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("id", rootBean.getId());
        // "1" activates and "2" deactivates. On success the full store reload runs, and the
        // loading shown here stays up until postApps hides it.
        hashMap.addParam("status", (bActivated ? "1" : "2"));
        hashMap.addParam("sourceToken", Constants.token);

        addSubscribe(getModel().postActivatedMineShop(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView,false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.bResponseSuccess()) {
                            if (bActivated) {
                                ToastHelper.successWithicon("Activated Successfully");
                            } else {
                                ToastHelper.successWithicon("Deactivated Successfully");
                            }
                            getAuthorizationMineShop();
                        } else {
                            mView.hideLoading();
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
    public void doPod(AuthorizationShopBean.ResultBean.RootBean rootBean, boolean bDo) {
        mView.showLoading("");
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap()
                .addParam("ID", rootBean.getId());
        // bDo chooses the endpoint: the add path when true, the delete path when false. The body
        // carries only the store id, under the upper-case key "ID".
        String url = bDo ? "cj-platform-web/shop/upShopIndividuationNumOld" : "cj-platform-web/shop/deleteShopIndividuationNumOld";

        addSubscribe(getModel().postDoPod(url, hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView,false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.bResponseSuccess()) {
                            if (bDo) {
                                ToastHelper.successWithicon("Add POD Feature Successfully");
                            } else {
                                ToastHelper.successWithicon("Remove POD Feature Successfully");
                            }

                            getAuthorizationMineShop();
                        } else {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                })
        );
    }

    public void openOrCloseSyncInventory(AuthorizationShopBean.ResultBean.RootBean root, boolean bOpen) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap().addParam("shopId", root.getId())
                .addParam("syncInventory", (bOpen ? "1" : "0"));
        addSubscribe(
                getModel()
                        .postDoSyncInventory(params)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<BaseResponse>(mView,false) {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if (baseResponse.bResponseSuccess()) {
                                    if (bOpen) {
                                        ToastHelper.successWithicon("Inventory Sync Enabled");
                                    } else {
                                        ToastHelper.successWithicon("Inventory Sync Disabled");
                                    }

                                    getAuthorizationMineShop();
                                } else {
                                    // A failed response and a request error show the same warning
                                    // and only hide loading.
                                    ToastHelper.warningWithicon("Sorry, there was an unknown error. Inventory sync failed. Please try it again.");
                                    mView.hideLoading();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideLoading();
                                ToastHelper.warningWithicon("Sorry, there was an unknown error. Inventory sync failed. Please try it again.");
                            }
                        })
        );
    }


    /**
     * 记录当前cj为erp平台开放的api列表
     * <p>
     * businessType 0-ERP
     */
    public void queryPlatformAuthor() {
        // Sends an empty parameter map as JSON. The result changes only the static lists in
        // Constants and never the view, and errors go to BaseAppObserver's default handling.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        addSubscribe(
                getModel()
                        .queryPlatformAuthor(hashMap.toJsonString())
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<QueryPlatformResponse>(mView,false) {
                            @Override
                            public void onNext(QueryPlatformResponse response) {
                                super.onNext(response);
                                if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                                    List<QueryPlatformResponse.DataDTO> data = response.getData();
                                    List<String> allStoreType = StoreDataManager.getLocalAllStoreType();
                                    // 找出code的匹配项
                                    if (Constants.ALL_STORE_TYPE_ERP == null) {
                                        Constants.ALL_STORE_TYPE_ERP = new ArrayList<>();
                                    }

                                    for (QueryPlatformResponse.DataDTO dto : data) {
                                        // Every entry with business type 0 adds its lowercased
                                        // platform type, whether or not it is marked shown. For
                                        // example, "Abc" is stored as "abc".
                                        if (dto.getBusinessType() == 0) {
                                            if (!Constants.ALL_STORE_TYPE_ERP.contains(dto.getShopPlatformType().toLowerCase(Locale.ROOT))) {
                                                Constants.ALL_STORE_TYPE_ERP.add(dto.getShopPlatformType().toLowerCase(Locale.ROOT));
                                            }
                                        }

                                        // Each server entry is checked against every local store
                                        // type, so the work grows with the product of the two list
                                        // sizes.
                                        for (String storeType : allStoreType) {
                                            // A local store type is recorded only when the server
                                            // marks the platform as shown and its code equals the
                                            // local name, ignoring case. For example, local
                                            // "Shopify" matches both "shopify" and "Shopify".
                                            if (dto.isIsShow()) {
                                                if (storeType.equalsIgnoreCase(dto.getShopPlatformType())) {
                                                    // Both lists are created together, and only on the
                                                    // first match. Until then ALL_STORE_TYPE_LOWER stays
                                                    // null, and parseShopList falls back to its fixed
                                                    // exclusions.
                                                    if (Constants.ALL_STORE_TYPE == null) {
                                                        Constants.ALL_STORE_TYPE = new ArrayList<>();
                                                        Constants.ALL_STORE_TYPE_LOWER = new ArrayList<>();
                                                    }

                                                    // ALL_STORE_TYPE keeps the local spelling and
                                                    // ALL_STORE_TYPE_LOWER keeps the lowercase form,
                                                    // each without duplicates.
                                                    if (!Constants.ALL_STORE_TYPE.contains(storeType)) {
                                                        Constants.ALL_STORE_TYPE.add(storeType);
                                                    }
                                                    if (!Constants.ALL_STORE_TYPE_LOWER.contains(storeType.toLowerCase(Locale.ROOT))) {
                                                        Constants.ALL_STORE_TYPE_LOWER.add(storeType.toLowerCase(Locale.ROOT));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Collects the codes of authorized platforms, keeping each code once in the order first seen.
     * A failed response or an empty platform list yields an empty list, which is still sent to the
     * view.
     */
    public void postApps() {

        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("dspAccountId", UserDataManager
                .instance()
                .getUserInfo()
                .getId())
                .addParam("deviceType", "PHONE");

        addSubscribe(getModel()
                .postApps(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AppsResponse>(mView) {

                    @Override
                    public void onNext(AppsResponse response) {
                        super.onNext(response);
                        List<String> authors = new ArrayList<>();
                        if (response.bResponseSuccess() && response.getData() != null && !CommonUtils.listIsEmpty(response.getData().getPlatforms())) {
                            for (AppsResponse.RootBean platform : response.getData().getPlatforms()) {
                                // Null entries in the server list are skipped rather than
                                // dereferenced.
                                if (platform != null) {
                                    if (platform.isAuthor()) {
                                        if (!authors.contains(platform.getPlatformCode())) {
                                            authors.add(platform.getPlatformCode());
                                        }
                                    }
                                }
                            }
                        }

                        // The installed codes go to the view before loading is hidden; this call
                        // is where the store-load chain ends its loading.
                        mView.showInstalledApps(authors);
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view still gets an empty list, the same outcome as a failed
                        // response.
                        mView.hideLoading();
                        mView.showInstalledApps(new ArrayList<>());
                    }
                }));
    }
}
