/*
 * Loads the user's wishlist folders, deletes selected folders, and copies local renames into the
 * cached list. getAllWishlistFavNonDefault fills mAllFavList with the server result, minus the
 * built-in folder named like the "all" label with id "0". updateAllFavListByChanged later writes
 * new names into that cache by id. delWishlishFavList collects non-empty ids off the main thread,
 * shows loading on the main thread, then deletes the ids one after another and reports a single
 * result.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ManageWishlistFavPresenter extends ProductWishlistConstract.AbsManagFavoritesPresenter {
    /**
     * The cached folder list, replaced wholesale on each successful load. It starts empty, so
     * updateAllFavListByChanged returns false before the first load.
     */
    private List<WishlistFavoriteBean> mAllFavList = new ArrayList<>(0);

    public List<WishlistFavoriteBean> getmAllFavList() {
        return mAllFavList;
    }

    public void getAllWishlistFavNonDefault() {
        HashMap<String, String> params = new HashMap<>(1);
        // The list request is sent with an empty id.
        params.put("id", "");
        mView.showLoading();

        addSubscribe(getModel().getWishlistFavList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WishlistFavResponse>(mView) {
                    @Override
                    public void onNext(WishlistFavResponse wishlistFavResponse) {
                        super.onNext(wishlistFavResponse);

                        mView.hideLoading();
                        if (wishlistFavResponse.bResponseSuccess() && wishlistFavResponse.getResult() != null) {
                            //默认有个“ALL” 无 ID 的wishlist fav 需要从列表移除
                            mAllFavList = wishlistFavResponse.getResult();
                            Iterator<WishlistFavoriteBean> iterator = mAllFavList.iterator();
                            while (iterator.hasNext()) {
                                WishlistFavoriteBean temp = iterator.next();
                                // Names are lower-cased with Locale.ROOT so the match does not
                                // depend on the device language. The id is trimmed before
                                // comparing. For example, "All" with id "0" is removed, while
                                // "All" with id "12" is kept.
                                if (TextUtils.equals(temp.getWishName().toLowerCase(Locale.ROOT),
                                        DropShippingApplication.getInstance().getString(R.string.label_all).toLowerCase(Locale.ROOT))
                                        && TextUtils.equals(temp.getId().trim(), "0")) {
                                    iterator.remove();
                                }
                            }

                            mView.showAllFavData(mAllFavList);
                        } else { //请求有错误
                            // A failed response is only logged. Loading is already hidden and the
                            // view keeps whatever it showed.
                            Logger.e("get wishlist fav list happened exception：" + wishlistFavResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.hideLoading();
                    }
                }));
    }

    public void delWishlishFavList(List<WishlistFavoriteBean> beanList, boolean isDefault) {
        if (!CommonUtils.listIsEmpty(beanList)) {
            // Thread hops: io to filter and collect ids, main to show loading, io to send the
            // deletes, and main to report the result.
            addSubscribe(Observable.fromIterable(beanList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter(wishlistFavoriteBean -> !CommonUtils.strIsEmpty(wishlistFavoriteBean.getId()))
                    .map(wishlistFavoriteBean -> wishlistFavoriteBean.getId())
                    .toList()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(strings -> {
                        // This filter always passes. It exists only to show loading on the main
                        // thread once ids are collected.
                        mView.showLoading();
                        return true;
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(strings -> Observable.fromIterable(strings)
                            .concatMap(id -> {
                                HashMap<String, Object> paramsMap = new HashMap<>(2);
                                // One request is sent per collected id, stopping at the first
                                // failure. If every id was empty, lastOrError throws, and onError
                                // hides loading and logs.
                                paramsMap.put("id", id);
                                // type is 1 for non-default deletions and 2 when isDefault is
                                // true.
                                paramsMap.put("type", !isDefault ? 1 : 2);
                                return getModel().delWishlistFav(new Gson().toJson(paramsMap));
                            })
                            .takeUntil(response -> !response.bResponseSuccess())
                            .lastOrError()
                            .toObservable())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                        @Override
                        public void onNext(BaseObjectResponse baseObjectResponse) {
                            super.onNext(baseObjectResponse);

                            mView.hideLoading();
                            if (baseObjectResponse.bResponseSuccess()) {
                                // The view gets the whole list that was passed in once every id
                                // was deleted.
                                mView.showSuccDelFav(beanList);
                                ToastHelper.normal(getString(R.string.toast_delete_successful));
                            } else {    //删除失败
                                if (!CommonUtils.strIsEmpty(baseObjectResponse.getMessage())) {
                                    toastErrorMsg(baseObjectResponse.getMessage());
                                } else {
                                    toastErrorMsg(getString(R.string.toast_request_failed));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            mView.hideLoading();
                            Logger.e("delWishlishFavList has exception: ", e);
                        }
                    }));

        } else {
            Logger.e("delWishlishFavList list is empty~");
        }
    }

    /**
     * For each changed bean, renames the first cached bean with the same id. Returns true if at
     * least one id matched. Returns false when either list is empty or when no ids match.
     */
    public boolean updateAllFavListByChanged(List<WishlistFavoriteBean> list) {
        boolean ret = false;

        if (!CommonUtils.listIsEmpty(list) && !CommonUtils.listIsEmpty(mAllFavList)) {
            for (WishlistFavoriteBean bean : list) {
                for (WishlistFavoriteBean masterBean : mAllFavList) {
                    if (TextUtils.equals(bean.getId(), masterBean.getId())) {
                        //Id相同的 更新name
                        masterBean.setWishName(bean.getWishName());
                        if (!ret) {
                            ret = true;
                        }
                        break;
                    }
                }
            }
        }

        return ret;
    }
}
