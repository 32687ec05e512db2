/*
 * Presenter for the wishlist product screen. It loads the user's wishlist folders, pages through
 * the products in the chosen folder, and runs delete, share and move requests through the model,
 * reporting each result to the wishlist view. Folder data is fetched once and cached in favLists.
 * Paging state lives in one lazily built request whose page, size, folder id, category and search
 * text carry over between calls. getRefreshData resets to page one and getLoadMore moves forward;
 * both go through getProductListAndFavList, which fetches folders first when the cache is empty,
 * and every result reaches the view on the Android main thread.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.product.CopyWishlistFavoriteBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMyResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductShareBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductWishlistResponse;
import com.cj.dropshipping.dataCore.bean.request.ProductWishlistRequestNew;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ProductMyContract;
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

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductMyAppPresenter extends ProductMyContract.AbsProductWishlistAppPresenter {
    /**
     * Folder the user last chose. Its id becomes the request's folder filter, and defaultFavId is
     * used instead while it is null.
     */
    private WishlistFavoriteBean selectedFav;
    /**
     * Folders from the last successful folder fetch. While this is empty, each product fetch
     * reloads folders first, and clearFavLists empties it to force that reload.
     */
    private List<WishlistFavoriteBean> favLists = new ArrayList<>();
    /**
     * Id of the folder matched by name as the default. It stays empty until a folder fetch finds a
     * match and is the folder filter whenever no folder is selected.
     */
    private String defaultFavId = "";

    /**
     * Only stores the folder and fetches nothing. The next refresh overwrites it with its own
     * argument.
     */
    public void setSelectedFav(WishlistFavoriteBean selectedFav) {
        this.selectedFav = selectedFav;
    }

    /**
     * Wraps folders for a copy list, skipping null entries and the folder whose id is "0".
     * Selected folders use the two-argument constructor with false and the rest use the
     * one-argument form. The result is sorted ascending by creation time, with a null time counted
     * as 0: times null, 5 and 3 come out as null, 3, 5, and folders whose time was set to 0 sort
     * with the null ones at the front.
     */
    public List<CopyWishlistFavoriteBean> copyAllWishlistFavFolderData(List<WishlistFavoriteBean> samFolderList) {
        List<CopyWishlistFavoriteBean> resultList = new ArrayList<>();
        // A null input returns an empty list and skips the sort.
        if (samFolderList != null) {
            for (WishlistFavoriteBean bean : samFolderList) {
                if (bean == null || "0".equals(bean.getId())) {
                    continue;
                }
                if (bean.isbSelected()) {
                    CopyWishlistFavoriteBean resultItem = new CopyWishlistFavoriteBean(false, bean);
                    resultList.add(resultItem);
                } else {
                    resultList.add(new CopyWishlistFavoriteBean(bean));
                }
            }
            //create_at 排序: 升序
            Collections.sort(
                    resultList,
                    (o1, o2) -> Long.compare(
                            o1.getFavBean().getCreateAt() != null ? o1.getFavBean().getCreateAt() : 0,
                            o2.getFavBean().getCreateAt() != null ? o2.getFavBean().getCreateAt() : 0
                    )
            );
        }
        return resultList;
    }

    /**
     * 初始化请求接口的公共参数。
     */
    private ProductWishlistRequestNew request;

    /**
     * Builds the request only once, with page 1. Later calls leave the page and filters untouched,
     * so paging continues from the stored state.
     */
    private void initRequest() {
        if (request == null) {
            request = new ProductWishlistRequestNew();
            request.setPage(1);
            // This size is also the threshold the reply handlers use to decide that no more pages
            // exist.
            request.setSize(10);
        }
    }

    /**
     * Starts a new first page for the given category, search text and folder, and keeps the folder
     * in selectedFav for the folder-fetch path.
     */
    public void getRefreshData(String categoryId, String inputStr, WishlistFavoriteBean selectedFav) {
        this.selectedFav = selectedFav;
        initRequest();
        // The page returns to 1 even after load-more calls, so the reply handler shows the result
        // as a refresh instead of appending it.
        request.setPage(1);
        // With no selection, this id is empty until a folder fetch has found the default folder;
        // the chained folder path sets it again once folders arrive.
        request.setPressId(selectedFav != null ? selectedFav.getId() : defaultFavId);
        request.setCategoryId(categoryId);
        request.setInputStr(inputStr);
        getProductListAndFavList(request);
    }

    /**
     * Asks for the next page with the folder, category and search text left by the last refresh.
     * If that page fails, the handlers step the page back so the same page is asked for again:
     * from page 2 this asks for 3, and a failure returns it to 2.
     */
    public void getLoadMore() {
        initRequest();
        request.setPage(request.getPage() + 1);
        getProductListAndFavList(request);
    }

    /**
     * The next product fetch will go through the folder request first.
     */
    public void clearFavLists() {
        if (favLists != null) favLists.clear();
    }

    /**
     * With no cached folders, runs the folder fetch before the product fetch; otherwise it
     * requests products directly. The reply handlers read and change the page on the passed
     * request, which is the shared field when called from refresh or load-more.
     */
    public void getProductListAndFavList(ProductWishlistRequestNew request) {
        if (favLists == null || favLists.size() == 0) {
            addSubscribe(
                    getFavoriteDataObservable(
                            "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(response -> {
                                if (!response.bResponseSuccess() || response.getResult() == null) {
                                    Logger.e("get wishlist fav list happened exception：" + response.getMessage());
                                    return true;
                                }
                                // Replaces the cache with the server list. The first folder whose
                                // name equals the "all" label becomes the default: it is marked
                                // selected, given type 37, and has its creation and update times
                                // set to 0.
                                favLists = response.getResult();
                                for (WishlistFavoriteBean listsBean : favLists) {
                                    if (TextUtils.equals(listsBean.getWishName(),
                                            DropShippingApplication.getInstance().getString(R.string.label_all))) {
                                        defaultFavId = listsBean.getId();
                                        listsBean.setbSelected(true);
                                        listsBean.setType(37);
                                        listsBean.setCreateAt(0L);
                                        listsBean.setUpdateAt(0L);
                                        break;
                                    }
                                }
                                // Sets the folder filter again because defaultFavId may only now
                                // be known, while the value set during refresh could still be
                                // empty.
                                request.setPressId(selectedFav != null ? selectedFav.getId() : defaultFavId);
                                ((ProductMyContract.ProductWishlistView) mView).showFavoriteDataList(favLists);
                                return true;
                            })
                            .observeOn(Schedulers.io())
                            .flatMap(response ->
                                    getModel().getNewProductWishlistData(new Gson().toJson(request))
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                    new BaseAppObserver<ProductMyResponse>(mView) {
                                        @Override
                                        public void onNext(ProductMyResponse response) {
                                            super.onNext(response);
                                            // A successful reply without page data counts as an
                                            // empty list. A non-empty first page replaces the
                                            // view's data and later pages are appended. A page
                                            // shorter than the size, such as 7 items when the size
                                            // is 10, also marks the end. An empty first page shows
                                            // the empty view; an empty later page only marks the
                                            // end.
                                            if (response.bResponseSuccess()) {
                                                List<ProductWishlistResponse.ResultBean.ListBean> list;
                                                if (response.getData() != null && response.getData().getPageDTO() != null) {
                                                    list = response.getData().getPageDTO().getList();
                                                } else {
                                                    list = new ArrayList<>();
                                                }
                                                if (!CommonUtils.listIsEmpty(list)) {
                                                    if (request.getPage() == 1) {
                                                        ((ProductMyContract.ProductWishlistView) mView).showRefreshData(list);
                                                    } else {
                                                        ((ProductMyContract.ProductWishlistView) mView).showLoadMoreData(list);
                                                    }
                                                    if (list.size() < request.getSize()) {
                                                        ((ProductMyContract.ProductWishlistView) mView).showNoMoreData();
                                                    }
                                                } else {
                                                    if (request.getPage() == 1) {
                                                        ((ProductMyContract.ProductWishlistView) mView).showEmptyView();
                                                    } else {
                                                        ((ProductMyContract.ProductWishlistView) mView).showNoMoreData();
                                                    }
                                                }
                                            } else {
                                                // Steps a failed later page back so the next
                                                // load-more asks for it again. Page 1 is never
                                                // lowered.
                                                if (request.getPage() > 1) {
                                                    request.setPage(request.getPage() - 1);
                                                }
                                                toastErrorMsg(response.getMessage());
                                            }
                                            ((ProductMyContract.ProductWishlistView) mView).getDataFinish();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // Errors step the page back the same way.
                                            // getDataFinish is called after every reply and every
                                            // error.
                                            if (request.getPage() > 1) {
                                                request.setPage(request.getPage() - 1);
                                            }
                                            Logger.d("getProductWishlistData : %s", e.getMessage());
                                            ((ProductMyContract.ProductWishlistView) mView).getDataFinish();
                                        }
                                    }
                            )
            );
        } else {
            // Folders are already cached, so only products are loaded.
            getProductWishlistData(request);
        }
    }

    /**
     * Requests the folder list with an empty parameter map.
     */
    private Observable<WishlistFavResponse> getFavoriteDataObservable(String keyword) {
        HashMap<String, Object> map = new HashMap<>(1);
        return getModel().getWishlistFavList(map);
    }

    /**
     * Loads folders on their own and updates the cache and the view without fetching products.
     */
    public void getFavoritesDataLists() {
        addSubscribe(
                getFavoriteDataObservable("")
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(
                                new BaseAppObserver<WishlistFavResponse>(mView) {
                                    @Override
                                    public void onNext(WishlistFavResponse response) {
                                        super.onNext(response);
                                        if (!response.bResponseSuccess() || response.getResult() == null) {
                                            Logger.e("get wishlist fav list happened exception：" + response.getMessage());
                                            return;
                                        }
                                        // On success the cache is replaced. Here the default
                                        // folder is matched against the lowercase default-name
                                        // label, not the "all" label, and unlike the chained path
                                        // it is not marked selected.
                                        favLists = response.getResult();
                                        for (WishlistFavoriteBean listsBean : favLists) {
                                            if (TextUtils.equals(listsBean.getWishName(), DropShippingApplication.getInstance().getString(R.string.label_default_fav_name_lowercase))) {
                                                defaultFavId = listsBean.getId();
                                                listsBean.setType(37);
                                                listsBean.setCreateAt(0L);
                                                listsBean.setUpdateAt(0L);
                                                break;
                                            }
                                        }
                                        ((ProductMyContract.ProductWishlistView) mView).showFavoriteDataList(favLists);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Only logs the failure. super.onError is not called and
                                        // the view is not told.
                                        Logger.e("get wishlist fav list happened error~", e);
                                    }
                                }
                        )
        );
    }

    /**
     * Loads one product page for the request as given. It shows the same refresh, append, end and
     * empty cases as the chained fetch and steps the page back the same way on failure or error.
     */
    @Override
    public void getProductWishlistData(ProductWishlistRequestNew request) {
        addSubscribe(
                getModel().getNewProductWishlistData(new Gson().toJson(request))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(
                                new BaseAppObserver<ProductMyResponse>(mView) {
                                    @Override
                                    public void onNext(ProductMyResponse response) {
                                        super.onNext(response);
                                        if (response.bResponseSuccess()) {
                                            List<ProductWishlistResponse.ResultBean.ListBean> list;
                                            if (response.getData() != null && response.getData().getPageDTO() != null) {
                                                list = response.getData().getPageDTO().getList();
                                            } else {
                                                list = new ArrayList<>();
                                            }
                                            if (!CommonUtils.listIsEmpty(list)) {
                                                if (request.getPage() == 1) {
                                                    ((ProductMyContract.ProductWishlistView) mView).showRefreshData(list);
                                                } else {
                                                    ((ProductMyContract.ProductWishlistView) mView).showLoadMoreData(list);
                                                }
                                                if (list.size() < request.getSize()) {
                                                    ((ProductMyContract.ProductWishlistView) mView).showNoMoreData();
                                                }
                                            } else {
                                                if (request.getPage() == 1) {
                                                    ((ProductMyContract.ProductWishlistView) mView).showEmptyView();
                                                } else {
                                                    ((ProductMyContract.ProductWishlistView) mView).showNoMoreData();
                                                }
                                            }
                                        } else {
                                            if (request.getPage() > 1) {
                                                request.setPage(request.getPage() - 1);
                                            }
                                            toastErrorMsg(response.getMessage());
                                        }
                                        ((ProductMyContract.ProductWishlistView) mView).getDataFinish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (request.getPage() > 1) {
                                            request.setPage(request.getPage() - 1);
                                        }
                                        Logger.d("getProductWishlistData : %s", e.getMessage());
                                        ((ProductMyContract.ProductWishlistView) mView).getDataFinish();
                                    }
                                }
                        )
        );
    }

    /**
     * Removes one product from folder favId, sending typeFlag as type 1 when true and 0 when
     * false. size is not sent; it is handed back to the view on success.
     */
    @Override
    public void delWishProductById(String productId, int size, boolean typeFlag, String favId) {
        // The loading state set here is cleared in both onNext and onError.
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        List<String> productIds = new ArrayList<>();
        productIds.add(productId);
        map.put("productIds", productIds);
        map.put("id", favId);
        map.put("type", typeFlag ? 1 : 0);
        addSubscribe(
                getModel().cancelCollectProductWishlist(new Gson().toJson(map))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(
                                new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                                    @Override
                                    public void onNext(BaseNoResultResponse bean) {
                                        super.onNext(bean);
                                        ((ProductMyContract.ProductWishlistView) mView).hideLoading();
                                        // Only a successful reply shows the delete toast and tells
                                        // the view; otherwise the server message is shown.
                                        if (bean.bResponseSuccess()) {
                                            ToastHelper.normal(getString(R.string.toast_delete_successful));
                                            ((ProductMyContract.ProductWishlistView) mView).showDelWishProductSucc(size);
                                        } else {
                                            toastErrorMsg(bean.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ((ProductMyContract.ProductWishlistView) mView).hideLoading();

                                    }
                                }
                        )
        );
    }

    /**
     * Deletes every product with isSel set in one request, sending their ids with the folder id
     * and type flag. With nothing selected, toList gives an empty list and the request is still
     * sent with no product ids.
     */
    public void batchDelWishProduct(List<ProductWishlistResponse.ResultBean.ListBean> list, boolean typeFlag, String favId) {
        mView.showLoading();
        addSubscribe(
                Observable.fromIterable(list)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .filter(ProductWishlistResponse.ResultBean.ListBean::isSel)
                        .map(ProductWishlistResponse.ResultBean.ListBean::getID).toList().toObservable()
                        .map(proId -> null == proId ? new ArrayList<String>() : proId)
                        .flatMap(proId -> {
                            // Same body shape as the single-product delete, with the whole id
                            // list.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("productIds", proId);
                            map.put("id", favId);
                            map.put("type", typeFlag ? 1 : 0);
                            return getModel().cancelCollectProductWishlist(new Gson().toJson(map));
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new BaseAppObserver<BaseNoResultResponse>(mView) {
                                    @Override
                                    public void onNext(BaseNoResultResponse response) {
                                        super.onNext(response);
                                        ((ProductMyContract.ProductWishlistView) mView).hideLoading();
                                        // On success the view is told before the toast appears; on
                                        // failure the server message is shown.
                                        if (response.bResponseSuccess()) {
                                            ((ProductMyContract.ProductWishlistView) mView).showBatchDelWishProductSucc();
                                            ToastHelper.normal(getString(R.string.toast_delete_successful));
                                        } else {
                                            toastErrorMsg(response.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ((ProductMyContract.ProductWishlistView) mView).hideLoading();
                                    }
                                }
                        )
        );
    }

    /**
     * Requests a share link for one product. type and size are not sent; they are handed back with
     * the link to the view.
     */
    public void getProductShareUrl(int type, int size, String productId) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("productId", productId);
        addSubscribe(
                getModel().getProductShareUrl(map)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(
                                new BaseAppObserver<ProductShareBean>(mView, false) {
                                    @Override
                                    public void onNext(ProductShareBean bean) {
                                        super.onNext(bean);
                                        ((ProductMyContract.ProductWishlistView) mView).hideLoading();
                                        if (bean.bResponseSuccess()) {
                                            // The link text goes to the view as received.
                                            String result = bean.getResult();
                                            ((ProductMyContract.ProductWishlistView) mView).showSharedUrlSucc(type, size, result);
                                        } else {
                                            toastErrorMsg(bean.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ((ProductMyContract.ProductWishlistView) mView).hideLoading();

                                    }
                                }
                        )
        );
    }

    /**
     * Moves the given products into favFolder from the folder oldId and reports the outcome with a
     * toast.
     */
    public void moveSelectedProductToFavFolder(WishlistFavoriteBean favFolder, List<ProductWishlistResponse.ResultBean.ListBean> pList, String oldId) {
        List<String> productIds = new ArrayList<>();
        // Collects ids, skipping null products and empty ids. With no usable id the method returns
        // before showing loading, so nothing is sent.
        for (ProductWishlistResponse.ResultBean.ListBean bean : pList) {
            if (bean == null || TextUtils.isEmpty(bean.getID()))
                continue;
            productIds.add(bean.getID());
        }
        if (CommonUtils.listIsEmpty(productIds)) return;
        mView.showLoading();
        addSubscribe(
                Observable.fromIterable(pList)
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .map(bean -> {
                            HashMap<String, Object> map = new HashMap<>(1);
                            map.put("id", bean.getID());
                            return map;
                        }).toList()
                        .toObservable()
                        .flatMap(maps -> {
                            // The body holds the target folder id, the source folder id, the
                            // filtered ids and the type.
                            HashMap<String, Object> map = new HashMap<>(4);
                            map.put("id", favFolder.getId());
                            map.put("oldId", oldId);
                            map.put("productIds", productIds);
                            // A source id of "0" sends type 1 and any other source sends type 2;
                            // oldId "12", for example, gives type 2.
                            map.put("type", "0".equals(oldId) ? 1 : 2);
                            return getModel().moveWishlistToFav(new Gson().toJson(map));
                        })
                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                        new BaseAppObserver<BaseObjectResponse>(mView) {
                            @Override
                            public void onNext(BaseObjectResponse response) {
                                super.onNext(response);
                                ((ProductMyContract.ProductWishlistView) mView).hideLoading();
                                // On success the view gets the target folder and the full list
                                // passed in, including entries skipped while collecting ids. The
                                // toast uses the add text for source "0" and the moved text
                                // otherwise.
                                if (response.bResponseSuccess()) {
                                    ((ProductMyContract.ProductWishlistView) mView).showSuccMoveProductToFavFolder(favFolder, pList);
                                    ToastHelper.normal("0".equals(oldId) ?
                                            getString(R.string.toast_add_to_cart_success)
                                            : getString(R.string.toast_moved_successfully));
                                } else if (!CommonUtils.strIsEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                } else {
                                    // An empty server message falls back to the generic
                                    // request-failed text.
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors also clear the loading state.
                                super.onError(e);
                                ((ProductMyContract.ProductWishlistView) mView).hideLoading();
                            }
                        }
                )
        );
    }
}
