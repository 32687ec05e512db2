/*
 * Backs the shopping cart: it loads items, saves edits, moves items to the wishlist, and checks
 * out. Two Disposable fields hold the latest load and the latest edit, so a new call of either
 * kind removes the older subscription before starting. Loading normalises each product before
 * display by zeroing its sell discount when it has no discount price. Checkout totals the selected
 * items, sends the list with that total, and then reloads the cart through getData once any
 * response arrives.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFCartContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartCheckoutResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderZFCartAppPresenter extends BaseAppPresenter<OrderZFCartContract.View>
        implements OrderZFCartContract.Presenter {
    @Override
    public void getData() {
        // Drops a still-pending load so that only the newest cart response updates the view.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        addSubscribe(
                lastGetDataRequest = getModel().getShoppingCart()
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<OrderZFShoppingCartResponse>(mView) {

                            @Override
                            public void onNext(OrderZFShoppingCartResponse response) {
                                super.onNext(response);
                                // Both a success flag and non-null cart data are required;
                                // otherwise the generic failure toast is shown.
                                OrderZFShoppingCartResponse.ResultBean data = response.getShoppingCart();
                                if (response.bResponseSuccess() && data != null) {
                                    List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> productList = data.getProductList();
                                    if (productList != null) {
                                        // TextUtils.isEmpty treats null and "" alike. The beans
                                        // are changed in place before they reach the view, so a
                                        // product with discount price "" is shown with
                                        // sellDiscount 0.
                                        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean bean : productList) {
                                            if (TextUtils.isEmpty(bean.getDiscountPrice())) {
                                                bean.setSellDiscount(0);
                                            }
                                        }
                                    }
                                    // A null product list and an empty one both show the empty
                                    // view.
                                    if (productList == null || productList.size() == 0) {
                                        mView.showEmptyView();
                                    } else {
                                        mView.showRefreshData(productList);
                                    }
                                } else {
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                                mView.getDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.getDataFinish();
                            }
                        })
        );
    }

    /**
     * Removes any earlier edit subscription first, so when edits come quickly only the last edit's
     * response is handled.
     */
    @Override
    public void editCart(final List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> itemData, final boolean shouldShowWait) {
        if (lastEditRequest != null) {
            deleteSubscribe(lastEditRequest);
        }

        if (shouldShowWait) {
            mView.showLoading();
        }

        final HashMap<String, Object> paramsMap = new HashMap<>();
        // The whole item list is sent under "productList", not just the changed rows.
        paramsMap.put("productList", itemData);

        addSubscribe(lastEditRequest = getModel().editShoppingCart(paramsMap).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse result) {
                        super.onNext(result);
                        // With shouldShowWait false, the edit runs with no loading indicator and
                        // gives no view callback even on success.
                        if (shouldShowWait) {
                            mView.hideLoading();
                        }
                        if (result.bResponseSuccess()) {
                            //只有显示Loading时才刷新数据
                            if (shouldShowWait) {
                                mView.updateData(itemData);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (shouldShowWait) {
                            mView.hideLoading();
                        }
                    }
                })

        );
    }

    /**
     * Latest cart load; getData replaces it on each call.
     */
    private Disposable lastGetDataRequest;

    /**
     * Latest cart edit; editCart replaces it on each call.
     */
    private Disposable lastEditRequest;

    @Override
    public void moveToWishlist(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data) {
        // An empty selection returns before any loading indicator or request.
        if (data.size() == 0)
            return;

        mView.showLoading();

        HashMap<String, Object> map = new HashMap<>();
        List<HashMap<String, Object>> params = new ArrayList<>();
        // Each product becomes a map of its id and CollectID, so two selected products give an
        // idList of two maps.
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean bean : data) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("id", bean.getID());
            param.put("CollectID", bean.getCollectID());
            params.add(param);
        }
        map.put("idList", params);
        addSubscribe(getModel().shouCangDuoGeShangPin(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // On success the same list that was sent is passed back to the view.
                            mView.moveToWishList(data);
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

    /**
     * An empty selection returns at once. The type argument is not sent; it is only passed on to
     * onCheckout.
     */
    @Override
    public void checkout(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> value, int type) {
        if (value.size() == 0) {
            return;
        }
        mView.showLoading();

        HashMap<String, Object> map = new HashMap<>();
        double totalPrice = 0.0d;
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean it : value) {
            // Items whose true sell price can't be parsed add nothing. For example, "2.50" with
            // count 3 plus "abc" with count 5 gives a total of only 2.50 × 3.
            if (CommonUtils.canParseDouble(it.getTrueSellPrice())) {
                totalPrice = MathUtils.add(totalPrice, MathUtils.multiply(Double.parseDouble(it.getTrueSellPrice()), it.getItemcount()));
            }
        }
        map.put("productList", value);
        // The summed total is formatted with MathUtils.formatString2DotMoneyByFloorMode before it
        // is sent next to the product list.
        map.put("totalPrice", MathUtils.formatString2DotMoneyByFloorMode(totalPrice));
        addSubscribe(getModel().saveShoppingCart(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFShoppingCartCheckoutResponse>(this.mView) {
                    @Override
                    public void onNext(OrderZFShoppingCartCheckoutResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // The cart is reloaded after every checkout response, whether it succeeded
                        // or failed, and before onCheckout runs; onError does not reload.
                        getData();
                        if (response.bResponseSuccess()) {
                            mView.onCheckout(response, type);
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
