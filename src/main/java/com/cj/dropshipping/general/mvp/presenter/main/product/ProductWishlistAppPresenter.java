/*
 * Drives the product wishlist screen. It keeps a lazily created paging request, the
 * favorite-folder list and the id of the default folder. It sends wishlist actions to the model
 * through Rx subscriptions registered with addSubscribe. Until getFavoritesDataLists finds the
 * default folder, a refresh without a folder sends "0" as its folder id. A refresh resets the page
 * to 1 while load-more advances it, and both hand the shared request to getProductListAndFavList.
 * Delete, batch delete, share-link and move-to-folder calls show a loading state, hide it in both
 * onNext and onError, and report success to the view or toast the server message.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.product.CopyWishlistFavoriteBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductShareBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductWishlistResponse;
import com.cj.dropshipping.dataCore.bean.request.ProductWishlistRequestNew;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ProductWishlistConstract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.WishlistFavResponse;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.RxUtils;

public class ProductWishlistAppPresenter extends ProductWishlistConstract.AbsProductWishlistAppPresenter {

    /**
     * Shared paging request, created on first use by initRequest and reused by refresh and
     * load-more, so the filters set by getRefreshData stay in place for later pages.
     */
    private ProductWishlistRequestNew request;
    private List<WishlistFavoriteBean> favLists = new ArrayList<>();
    /**
     * Folder currently shown; set by setSelectedFav and by getRefreshData, where it may be null.
     */
    private WishlistFavoriteBean selectedFav;
    /**
     * Folder id sent when a refresh has no folder; replaced by the server id of the default folder
     * once getFavoritesDataLists finds it.
     */
    private String defaultFavId = "0";

    public void setSelectedFav(WishlistFavoriteBean bean){
        this.selectedFav = bean;
    }

    /**
     * 复制fav文件夹列表数据
     */
    public List<CopyWishlistFavoriteBean> copyAllWishlistFavFolderData(List<WishlistFavoriteBean> copySrcFavList){
        // Each source folder is wrapped once: selected ones through the constructor taking false,
        // the rest through the single-argument one. A null source list yields an empty list.
        List<CopyWishlistFavoriteBean> targetFavList = new ArrayList<>();
        if (copySrcFavList != null){
            for (WishlistFavoriteBean srcItem : copySrcFavList) {
                if (srcItem.isbSelected()) {
                    targetFavList.add(new CopyWishlistFavoriteBean(false, srcItem));
                }else{
                    targetFavList.add(new CopyWishlistFavoriteBean(srcItem));
                }
            }
            //时间排序先后
            Collections.sort(targetFavList, (optCpFavBeanS1, optCpFavBeanS2) ->
                    Long.compare(
                            optCpFavBeanS1.getFavBean().getCreateAt() != null ? optCpFavBeanS1.getFavBean().getCreateAt() : 0L
                            , optCpFavBeanS2.getFavBean().getCreateAt() != null ? optCpFavBeanS2.getFavBean().getCreateAt() : 0L

                    ));
        }
        return targetFavList;
    }

    private void initRequest(){
        // Only the first call creates the request, starting at page 1 with 10 items; later calls
        // keep its current page and filters.
        if (request == null){
            request = new ProductWishlistRequestNew();
            request.setPage(1);
            request.setSize(10);
        }
    }

    @Override
    public void getProductWishlistData(ProductWishlistRequestNew request) {
    }

    public void getRefreshData(String key, String pressNameValue, WishlistFavoriteBean wishlistFavoriteBean){
        selectedFav = wishlistFavoriteBean;
        initRequest();
        // A refresh always restarts at page 1, whatever page load-more had reached.
        request.setPage(1);
        // A null folder falls back to defaultFavId, which is "0" until the favorite list has been
        // loaded.
        request.setPressId(wishlistFavoriteBean != null ? wishlistFavoriteBean.getId() : defaultFavId);
        request.setCategoryId(key);
        request.setInputStr(pressNameValue);
        getProductListAndFavList(request);
    }

    public void getLoadMore(){
        initRequest();
        // Advances from the page left by the last refresh or load-more; for example, after a
        // refresh at page 1, two load-mores ask for pages 2 and 3. Category, search text and
        // folder from the last refresh are sent unchanged.
        request.setPage(request.getPage() + 1);
        getProductListAndFavList(request);
    }

    public void getProductListAndFavList(ProductWishlistRequestNew request){
    }

    public void clearFavLists(){
        if (favLists != null) {
            favLists.clear();
        }
    }

    private Observable<WishlistFavResponse> getFavoriteDataObservable(String favoriteId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("id", "");
        return getModel().getWishlistFavList(params);
    }

    public void getFavoritesDataLists(){
        addSubscribe(getFavoriteDataObservable("")
        .compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new BaseAppObserver<WishlistFavResponse>(mView) {
            @Override
            public void onNext(WishlistFavResponse result) {
                super.onNext(result);
                if (result.bResponseSuccess()&&result.getResult()!=null) {
                    // The field now holds the server's list object itself, the same one passed to
                    // showFavoriteDataList below, so clearFavLists later empties that list.
                    favLists = result.getResult();

                    if (favLists != null) {
                        for (WishlistFavoriteBean favItem : favLists) {
                            // The default folder is found by comparing its name with the localized
                            // lowercase default label, and only the first match is changed. Its id
                            // becomes defaultFavId, its type is set to 37 and both timestamps to
                            // 0, which puts it first when copyAllWishlistFavFolderData sorts by
                            // creation time.
                            if (TextUtils.equals(favItem.getWishName(), DropShippingApplication.getInstance().getString(R.string.label_default_fav_name_lowercase))) {
                                defaultFavId = favItem.getId();
                                favItem.setType(37);
                                favItem.setCreateAt(0L);
                                favItem.setUpdateAt(0L);
                                break;
                            }
                        }
                    }
                    mView.showFavoriteDataList(favLists);
                }else{
                    // On a failed response the view is not updated; only a log entry is written.
                    Logger.e("get wishlist fav list happened exception\uff1a"+ result.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are only logged, without calling super.onError, so the base observer's
                // error handling does not run here.
                Logger.e("get wishlist fav list happened error~",t);
            }
        })
        );
    }
    @Override
    public void delWishProductById(String pId, int pos) {

        // Sends the product id as a productId parameter to collectProduct. On success the list
        // position pos is handed back to the view unchanged; on failure the server message is
        // toasted.
        mView.showLoading();
        StringKeyValueHashMap paramsMap = new StringKeyValueHashMap()
                .addParam("productId", pId);
        addSubscribe(getModel().collectProduct(paramsMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showDelWishProductSucc(pos);
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    public void batchDelWishProduct(List<ProductWishlistResponse.ResultBean.ListBean> list) {
        mView.showLoading();
        // Filtering runs on the io scheduler: only items with isSel set are kept, and their IDs
        // are collected into one list.
        addSubscribe(Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(ProductWishlistResponse.ResultBean.ListBean::isSel)
                .map(ProductWishlistResponse.ResultBean.ListBean::getID)
                .toList()
                .toObservable()
                .map(list1 -> {
                    // Joins the ids with commas and no trailing comma, so [A, B, C] becomes
                    // "A,B,C". With no selected item the string is empty and the request is still
                    // sent.
                    StringBuilder pIds = new StringBuilder();
                    for (int i = 0; i < list1.size(); i++) {
                        pIds.append(list1.get(i));
                        if (i != list1.size() - 1) {
                            pIds.append(",");
                        }
                    }
                    return pIds.toString();
                })
                .flatMap(pIds -> {
                    // The joined ids go into a single id field of the JSON body built by
                    // toJsonString.
                    StringKeyValueHashMap params = new StringKeyValueHashMap();
                    params.addParam("id", pIds);
                    return getModel().cancelCollectProductWishlist(params.toJsonString());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showBatchDelWishProductSucc();
                        } else {
                            toastErrorMsg(response.getMessage());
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
     * Only pId is sent; actionType and pos are returned with the URL from getResult to
     * showSharedUrlSucc.
     */
    public void getProductShareUrl(int actionType, int pos, String pId) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("productId", pId);

        addSubscribe(getModel().getProductShareUrl(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductShareBean>(mView, false) {
                    @Override
                    public void onNext(ProductShareBean response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            String contentUrl = response.getResult();
                            mView.showSharedUrlSucc(actionType, pos, contentUrl);
                        } else {
                            toastErrorMsg(response.getMessage());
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
     * Moves every product in pList, not only those with isSel set, into the given folder; the
     * selectedFav parameter shadows the field of the same name. When CommonUtils.listIsEmpty
     * reports the list empty, nothing is sent and no loading is shown.
     */
    public void moveSelectedProductToFavFolder(final WishlistFavoriteBean selectedFav, final List<ProductWishlistResponse.ResultBean.ListBean> pList){
        if (!CommonUtils.listIsEmpty(pList)) {
            mView.showLoading();
            addSubscribe(Observable.fromIterable(pList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(sListBean -> {
                        // Each product becomes a one-entry map of the form {"id": productId}.
                        Map<String, String> selectedProductIdMap = new HashMap<>(1);
                        selectedProductIdMap.put("id", sListBean.getID());
                        return selectedProductIdMap;
                    })
                    .toList()
                    .toObservable()
                    .flatMap(selectedProductIdMapList -> {
                        // The body is serialized with Gson as {"dbCollectPressVO": {"id":
                        // folderId}, "dbWishProducts": [{"id": p1}, {"id": p2}]}.
                        Map<String, Object> params = new HashMap<>(2);
                        Map<String, String> targetFavMap = new HashMap<>(1);
                        targetFavMap.put("id", selectedFav.getId());
                        params.put("dbCollectPressVO", targetFavMap);
                        params.put("dbWishProducts", selectedProductIdMapList);
                        return getModel().moveWishlistToFav(new Gson().toJson(params));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                        @Override
                        public void onNext(BaseObjectResponse response) {
                            super.onNext(response);
                            mView.hideLoading();
                            if (response.bResponseSuccess()) {
                                mView.showSuccMoveProductToFavFolder(selectedFav, pList);
                            }else{
                                // Falls back to the generic request-failed text when the server
                                // message is empty.
                                if (!CommonUtils.strIsEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                }else{
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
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
}
