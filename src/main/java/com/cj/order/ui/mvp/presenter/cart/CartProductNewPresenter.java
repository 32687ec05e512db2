/*
 * Presenter for a shopping cart screen that builds request parameters, sends them through
 * getModel(), runs each call on the schedulers from RxUtils.rxSchedulerHelper() and reports
 * results to mView. Loading is split in two: getCart() fetches per-type item counts and
 * getData(carType) fetches the product lists. After a successful selection, deletion or wishlist
 * move, the presenter calls both again, usually with the type field. Each subscription is
 * registered with addSubscribe. Only the latest list load and the latest edit are tracked
 * separately, so an older one can be dropped when a new one starts.
 */
package com.cj.order.ui.mvp.presenter.cart;

import android.text.TextUtils;

import com.cj.order.dataCore.pojo.CartCountResponse;
import com.cj.order.dataCore.pojo.OrderZFCartResponse;
import com.cj.order.dataCore.pojo.OrderZFCheckRequest;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.WishlistFavResponse;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.ui.mvp.contract.cart.OrderCartNewContract;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class CartProductNewPresenter extends OrderCartNewContract.AbsCartProductPresenter {

    //购物车类型
    private int type = 1;

    //上次请求数据的订阅
    private Disposable lastGetDataRequest;
    //编辑购物车订阅
    private Disposable lastEditRequest;
    //需要收藏的productId
    private String collectProductId;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void getData(int carType) {
        // Drops the previous load before starting this one. Without this, two overlapping loads
        // could both deliver lists to the view.
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);
        HashMap<String, Object> params = new HashMap<>();
        // getData takes carType as an argument and does not store it in type. A screen that
        // switches tabs must also call setType, or later refreshes will reload the old type.
        params.put("cartType", carType);
        params.put("isAll", 1);
        lastGetDataRequest = getModel().getShoppingCartV2(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFCartResponse>(mView) {
                    @Override
                    public void onNext(OrderZFCartResponse cartProductListResponse) {
                        super.onNext(cartProductListResponse);
                        // The view may already be detached when the reply arrives, so every
                        // callback in this class that touches the view checks for null first.
                        if (mView == null) return;
                        mView.getDataFinish();
                        mView.showNoMoreData();
                        mView.showSelectType(carType);
                        // The view has already been told loading finished. A failed status or a
                        // null data body shows the error state plus a toast, while a network error
                        // reaches onError and only ends loading.
                        if (cartProductListResponse.bResponseSuccess()
                                && cartProductListResponse.getData() != null) {
                           List<OrderZFCartResponse.DataDTO.ProductListDTO> productList = cartProductListResponse.getData().getProductList();
                           List<OrderZFCartResponse.DataDTO.ProductListDTO> invalidProductList = cartProductListResponse.getData().getInvalidProductList();
                            // The empty view appears only when both valid and invalid lists are
                            // null or empty. If either has items, the normal lists are shown, even
                            // if the valid list is empty.
                            if (CommonUtils.listIsEmpty(productList) && CommonUtils.listIsEmpty(invalidProductList)) {
                                mView.showEmptyView();
                            } else {
                                mView.showInvalidProducts(invalidProductList);
                                // Replaces a null valid list with an empty one, so the loop below
                                // and showRefreshData never see null.
                                if (productList == null) productList = new ArrayList<>();
                                // Tags every product inside every group with the tab it came from.
                                // Null groups, empty groups and null items are skipped rather than
                                // failing the whole refresh.
                                for (OrderZFCartResponse.DataDTO.ProductListDTO entity : productList) {
                                    if (entity != null &&
                                            !CommonUtils.listIsEmpty(entity.getProductList())) {
                                        for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO shoppingItemBean : entity.getProductList()) {
                                            if (shoppingItemBean != null)
                                                shoppingItemBean.setProductTabType(carType);
                                        }
                                    }
                                }
                                mView.showRefreshData(productList);
                            }
                        } else {
                            mView.showError();
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        // Only the loading state is closed here; no error or empty view is shown
                        // for a network failure.
                        mView.getDataFinish();
                    }
                });
        addSubscribe(lastGetDataRequest);
    }

    @Override
    public void getCart() {
        Disposable disposable =
                getModel().getCartProductCount()
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<CartCountResponse>(mView,false) {
                            @Override
                            public void onNext(CartCountResponse cartCountResponse) {
                                super.onNext(cartCountResponse);
                                if (mView == null) return;
                                // A null data body and an empty type list both reach the view as
                                // an empty list, so showCount never receives null.
                                if (cartCountResponse.getData() == null ||
                                       CommonUtils.listIsEmpty(cartCountResponse.getData().getCarTypeInfo())) {
                                    mView.showCount(new ArrayList<>());
                                } else {
                                    mView.showCount(cartCountResponse.getData().getCarTypeInfo());
                                }
                            }

                            // Errors are swallowed without calling super, so a failed count
                            // request makes no view call and shows no message.
                            @Override
                            public void onError(Throwable e) {
                            }
                        });
        addSubscribe(disposable);
    }

    @Override
    public void editCart(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO product) {
        // Cancels tracking of the previous edit, so only the latest quantity request for this
        // screen is kept.
        if (lastEditRequest != null) deleteSubscribe(lastEditRequest);
        HashMap<String, Object> params = new HashMap<>();
        params.put("addSourceType", 2);
        params.put("id", product.getId());
        params.put("productId", product.getCjProductId());
        // The quantity comes from the product's current item count, so the caller must update the
        // item before calling editCart.
        params.put("quantity", product.getItemCount());
        params.put("type", type);
        lastEditRequest = getModel().editShoppingCart(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse normalResponse) {
                        super.onNext(normalResponse);
                        if (mView == null) return;
                        // On success nothing is redrawn and the view keeps what it shows. On
                        // failure the server message is shown when present, and the counts and
                        // list are reloaded so the screen returns to the server's state.
                        if (!normalResponse.bResponseSuccess()) {
                            if(!TextUtils.isEmpty(normalResponse.getMessage()))
                                ToastHelper.normal(normalResponse.getMessage());
                            getCart();
                            getData(type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                    }
                });
        addSubscribe(lastEditRequest);
    }

    @Override
    public void moveToWishlist(String productId, String wishListId) {
        // A non-empty productId is stored for later. An empty one is replaced by the stored id,
        // which is null if no id was ever stored.
        if (!TextUtils.isEmpty(productId)) {
            collectProductId = productId;
        } else {
            productId = collectProductId;
        }

        // Unlike most callbacks here, this method and its callbacks use mView without a null
        // check.
        mView.showLoading();

        //收藏到指定收藏夹
        if(!TextUtils.isEmpty(wishListId)){
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", wishListId);
            params.put("type", 1);
            List<String> productIds = new ArrayList<>();
            productIds.add(productId);
            params.put("productIds", productIds);
            Disposable disposable = getModel().collectProduct(params)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                        @Override
                        public void onNext(BaseNoResultResponse baseNoResultResponse) {
                            super.onNext(baseNoResultResponse);
                            mView.hideLoading();
                            // Success shows a fixed toast. Failure shows the server message only
                            // if it is non-empty; otherwise the user sees nothing.
                            if (baseNoResultResponse.bResponseSuccess()) {
                                ToastHelper.normal("Added Successfully");
                            } else {
                                if(!TextUtils.isEmpty(baseNoResultResponse.getMessage()))
                                    ToastHelper.normal(baseNoResultResponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.hideLoading();
                        }
                    });
            addSubscribe(disposable);
            return;
        }

         // Without a folder id the product is sent by itself to addSkuList.
         HashMap<String, Object> params = new HashMap<>();
         params.put("productId", productId);
        //远程服务器收藏
         Disposable disposable = getModel().addSkuList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView, false) {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        // Counts as success only when the status is successful and the result is
                        // Boolean true. Any other result, including null, hides the loading
                        // indicator and does nothing else.
                        if (baseResponse.bResponseSuccess() && baseResponse.getResult() instanceof Boolean && ((Boolean) baseResponse.getResult()))
                        {
                            // After a confirmed add, this loads the user's folders (which may
                            // offer a folder choice), then reloads the cart counts and the current
                            // type's list.
                            getAllWishlistFavNonDefault();
                            getCart();
                            getData(type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                });
        addSubscribe(disposable);
    }



    @Override
    public void delWishProductById(String delProductId) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        List<String> productIds = new ArrayList<>();
        productIds.add(delProductId);
        params.put("productIds", productIds);
        //全部收藏夹的id为0
        params.put("id", "0");
        params.put("type", 1);
        // Unlike the other requests, which pass the map itself, this one serializes the map to a
        // JSON string with Gson first.
        Disposable disposable = getModel().cancelCollectProductWishlist(new Gson().toJson(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override

                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();
                        // A successful removal reloads counts and list. A failure passes the
                        // server message, which may be empty, to toastErrorMsg.
                        if (baseNoResultResponse.bResponseSuccess()) {
                            ToastHelper.normal("Deleted Successfully");
                            getCart();
                            getData(type);
                        } else {
                            toastErrorMsg(baseNoResultResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getAllWishlistFavNonDefault() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>(1);
        mView.showLoading();
        Disposable disposable = getModel().getWishlistFavList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WishlistFavResponse>(mView) {
                    @Override
                    public void onNext(WishlistFavResponse wishlistFavNumResponse) {
                        super.onNext(wishlistFavNumResponse);
                        if (mView == null) return;
                        mView.hideLoading();
                        if (!wishlistFavNumResponse.bResponseSuccess() || wishlistFavNumResponse.getResult() == null) {
                            return;
                        }
                        List<WishlistFavoriteBean> result = wishlistFavNumResponse.getResult();
                        // Removes items in place through the iterator, which avoids
                        // ConcurrentModificationException while looping over the same list.
                        for (Iterator<WishlistFavoriteBean> iterator = result.iterator(); iterator.hasNext();) {
                            WishlistFavoriteBean wishlistFavoriteBean = iterator.next();
                            // An entry is dropped only when both tests hold: its name matches the
                            // label_all string ignoring case, and its trimmed id is "0". For
                            // example, name "ALL" with id " 0 " is removed, while name "All" with
                            // id "7" stays.
                            if (TextUtils.equals(wishlistFavoriteBean.getWishName().toLowerCase(Locale.ROOT),getString(R.string.label_all).toLowerCase(Locale.ROOT)) && TextUtils.equals(wishlistFavoriteBean.getId().trim(), "0")) {
                                iterator.remove();
                            }
                        }
                        // If nothing remains after the default folder is removed, a success toast
                        // is shown instead of a folder chooser. Otherwise the remaining folders go
                        // to showAllFavData.
                        if (CommonUtils.listIsEmpty(result)) {
                            ToastHelper.normal("Added to my products successfully.");
                        } else {
                            mView.showAllFavData(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void checkPlaceOrderProductInfo(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data) {
        // An empty list returns before the loading indicator is shown, so the view gets no
        // callback at all.
        if (data.size() == 0) return;
        mView.showLoading();
        OrderZFCheckRequest checkRequest = new OrderZFCheckRequest();
        // The request always declares isSelectAll 0 and sourceType 1 and carries the current cart
        // type. The items to check are listed one by one in variants.
        checkRequest.setIsSelectAll(0);
        checkRequest.setSourceType(1);
        checkRequest.setType(type);

        ArrayList<OrderZFCheckRequest.CheckBean> checkBeans = new ArrayList<>();
        for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean : data) {
            // Null entries are skipped, so variants may hold fewer entries than data.
            if (bean == null) continue;
            OrderZFCheckRequest.CheckBean addBean = new OrderZFCheckRequest.CheckBean();
            addBean.setId(bean.getId());
            addBean.setIsUnsalable(bean.getIsUnsalable());
            addBean.setQuantity(bean.getItemCount());
            // The price sent is the item's displayed real price, together with its pack weight and
            // quantity, so the server checks the values the user saw.
            addBean.setPrice(bean.getShowRealNowPrice());
            addBean.setWeight(bean.getPackWeight());

            // 组合商品的子商品
            List<OrderZFCheckRequest.ChildCheckBean> groupProductList = new ArrayList<>();
            // Child items are attached only for group products whose child list is non-empty,
            // skipping null children. Other items leave groupProductList unset rather than sending
            // an empty list.
            if (bean.isCartGroupProduct() && !CommonUtils.listIsEmpty(bean.getGroupProductList())) {
                for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean cartGroupProductEntity : bean.getGroupProductList()) {
                    if (cartGroupProductEntity == null) continue;
                    OrderZFCheckRequest.ChildCheckBean childCheckBean = new OrderZFCheckRequest.ChildCheckBean();
                    childCheckBean.setId(cartGroupProductEntity.getId());
                    childCheckBean.setQuantity(cartGroupProductEntity.getItemCount());
                    childCheckBean.setWeight(cartGroupProductEntity.getPackWeight());
                    groupProductList.add(childCheckBean);
                }
                addBean.setGroupProductList(groupProductList);
            }

            checkBeans.add(addBean);
        }
        checkRequest.setVariants(checkBeans);


        Disposable disposable = getModel().checkPlaceOrderProductInfo(checkRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFCartProductCheckResponse>(mView) {
                    @Override
                    public void onNext(ZFCartProductCheckResponse checkProductResponse) {
                        super.onNext(checkProductResponse);
                        if (mView == null) return;
                        mView.hideLoading();
                        if (checkProductResponse.bResponseSuccess()) {
                            // Only a successful check hands the data to the view.
                            mView.showCheckResult(checkProductResponse.getData());
                        } else {
                            // Status 7013 also reloads the counts and list. Every failure then
                            // shows the server message if it has one.
                            if (checkProductResponse.getStatusCode() == 7013) {
                                getCart();
                                getData(type);
                            }
                            if (!TextUtils.isEmpty(checkProductResponse.getMessage()))
                                ToastHelper.normal(checkProductResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void deleteCartInvalidProductType() {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Only the cart type is sent, so the server clears invalid items for the whole current
        // type rather than for chosen ids.
        params.put("type", type);
        Disposable disposable = getModel().deleteCartInvalidProductType(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse removeCartResponse) {
                        super.onNext(removeCartResponse);
                        if (mView == null) return;
                        mView.hideLoading();
                        // A failure shows a fixed "Deleting Failed" toast rather than the server
                        // message, and triggers no refresh.
                        if (removeCartResponse.bResponseSuccess()) {
                            ToastHelper.normal("Deleted Successfully");
                            getCart();
                            getData(type);
                        } else {
                            ToastHelper.normal("Deleting Failed");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void chooseShopCart(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO product, int selectType) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cartType", type);
        // An item id is added only when selectType is 2 and a product is given. A checked product
        // sends chooseId and an unchecked one sends cancelId. For example, selectType 2 with an
        // unchecked product sends cartType, cancelId and selectAllStatus 2. Any other selectType
        // sends just cartType and selectAllStatus.
        if (selectType == 2 &&
                product != null) {
            if (product.isChecked())
                params.put("chooseId", product.getId());
            else
                params.put("cancelId", product.getId());
        }

        params.put("selectAllStatus", selectType);
        Disposable disposable = getModel().chooseShopCart(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse normalResponse) {
                        super.onNext(normalResponse);
                        if (mView == null) return;
                        mView.hideLoading();
                        // Only success triggers a refresh. On failure the view keeps its local
                        // check state until the next load.
                        if (normalResponse.bResponseSuccess()) {
                            getCart();
                            getData(type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
        addSubscribe(disposable);
    }


    @Override
    public void chooseBatchShopCart(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> productList) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cartType", type);
        // The checked state of the first item decides the action for the whole batch, so callers
        // must pass items that share one state. The list must be non-empty, because get(0) on an
        // empty list throws.
        boolean isSelected = productList.get(0).isChecked();
        List<String> chooseIds = new ArrayList<>();
        Disposable disposable;
        // Null items are left out of the id list.
        for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO product : productList) {
            if (product != null)
                chooseIds.add(product.getId());
        }
        // Selecting sends the ids as chooseIds to batchSelected. Deselecting sends them as
        // cancelIds to batchCancelSelected. Both paths refresh counts and list only on success.
        if (isSelected) {
            params.put("chooseIds", chooseIds);
            disposable = getModel().batchSelected(params)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                        @Override
                        public void onNext(BaseNoResultResponse normalResponse) {
                            super.onNext(normalResponse);
                            if (mView == null) return;
                            mView.hideLoading();
                            if (normalResponse.bResponseSuccess()) {
                                getCart();
                                getData(type);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView == null) return;
                            mView.hideLoading();
                        }
                    });
        } else {
            params.put("cancelIds", chooseIds);
            disposable = getModel().batchCancelSelected(params)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                        @Override
                        public void onNext(BaseNoResultResponse normalResponse) {
                            super.onNext(normalResponse);
                            if (mView == null) return;
                            mView.hideLoading();
                            if (normalResponse.bResponseSuccess()) {
                                getCart();
                                getData(type);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView == null) return;
                            mView.hideLoading();
                        }
                    });
        }
        // Whichever branch ran, its subscription is registered here.
        addSubscribe(disposable);
    }

    @Override
    public void deleteShopCart(List<String> cartIds) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Ids go out under variantIds along with the cart type. The list is passed as given, with
        // no null or empty check.
        params.put("type", type);
        params.put("variantIds", cartIds);
        Disposable disposable = getModel().deleteShopCart(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (mView == null) return;
                        mView.hideLoading();
                        // Success refreshes counts and list before the toast. Failure shows a
                        // fixed "Deleting Failed" message without a refresh.
                        if (baseResponse.bResponseSuccess()) {
                            getCart();
                            getData(type);
                            ToastHelper.normal("Deleted Successfully");
                        } else {
                            ToastHelper.normal("Deleting Failed");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
        addSubscribe(disposable);
    }


    @Override
    public void batchCancelProducts(List<String> ids) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cartType", type);
        // Deselects an explicit id list through the same endpoint as the deselect path of
        // chooseBatchShopCart. The caller chooses the ids instead of having them read from the
        // items' checked state.
        params.put("cancelIds", ids);
        Disposable disposable = getModel().batchCancelSelected(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse normalResponse) {
                        super.onNext(normalResponse);
                        if (mView == null) return;
                        mView.hideLoading();
                        // Like the other selection calls, only a successful reply triggers the
                        // reload.
                        if (normalResponse.bResponseSuccess()) {
                            getCart();
                            getData(type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
        addSubscribe(disposable);
    }
}
