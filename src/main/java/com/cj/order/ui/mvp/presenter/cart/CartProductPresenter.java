/*
 * Backs the cart's product list: it loads the cart and a paged list of imported orders, saves cart
 * edits, moves chosen items to the wishlist and checks them out, handing each result to the
 * contract's view. Each request goes through getModel(), is switched by RxUtils.rxSchedulerHelper
 * and is observed by a BaseAppObserver registered with addSubscribe. Every callback returns early
 * once mView is null. getData and getPurchaseOrderData share one pending-load handle and editCart
 * keeps its own, so a newer call of the same kind disposes the older one before its reply arrives.
 */
package com.cj.order.ui.mvp.presenter.cart;

import android.text.TextUtils;

import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.dataCore.pojo.OrderZFCheckRequest;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartCheckoutResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class CartProductPresenter extends OrderCartContract.AbsCartProductPresenter {

    /**
     * Pending list load shared by getData and getPurchaseOrderData, so starting either one
     * disposes whichever load is still running and only the newest reply updates the view.
     */
    private Disposable lastGetDataRequest;
    /**
     * Pending editCart request, kept apart from the list load so a cart edit never cancels a
     * reload and a reload never cancels an edit.
     */
    private Disposable lastEditRequest;

    /**
     * Reloads the whole cart. Before display, each product whose discount price string is empty
     * gets a sell discount of 0.0. A null or empty product list shows the empty view instead.
     */
    public void getData() {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }

        lastGetDataRequest = (Disposable) getModel().getShoppingCart()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFShoppingCartResponse>(mView) {
                    @Override
                    public void onNext(OrderZFShoppingCartResponse response) {
                        super.onNext(response);

                        if (mView == null) return;

                        OrderZFShoppingCartResponse.ResultBean shoppingCart = response.getShoppingCart();
                        // A failed flag and a missing cart are treated alike, with the error view
                        // and a failure toast.
                        if (response.bResponseSuccess() && shoppingCart != null) {
                            List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> productList = shoppingCart.getProductList();
                            if (productList != null) {
                                for (OrderZFShoppingCartResponse.ResultBean.ProductListBean productListBean : productList) {
                                    if (TextUtils.isEmpty(productListBean.getDiscountPrice())){
                                        productListBean.setSellDiscount(0.0);
                                    }
                                }
                            }

                            if (productList == null || productList.size() == 0) {
                                mView.showEmptyView();
                            } else {
                                mView.showRefreshData(productList);
                            }

                        } else {
                            mView.showError();
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                        // getDataFinish runs on every reply that reaches a live view, success or
                        // not, and onError does the same, so the loading state ends either way.
                        mView.getDataFinish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mView == null) return;

                        mView.getDataFinish();
                    }
                });

        addSubscribe(lastGetDataRequest);
    }

    /**
     * Page number sent as "page" by getPurchaseOrderData. After a failed reply for a page above 1
     * it steps back by one, so page 3 failing leaves 2.
     */
    int nowCurrent;

    /**
     * Loads one page of ten imported orders for page nowCurrent. An empty page 1 shows the empty
     * view, while an empty later page only reports that there is no more data.
     */
    public void getPurchaseOrderData() {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", nowCurrent);
        params.put("limit", 10);


        lastGetDataRequest = (Disposable) getModel().orderImportQueryOrders(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderImportQueryOrderResponse>(mView) {
                    @Override
                    public void onNext(OrderImportQueryOrderResponse response) {
                        super.onNext(response);
                        if (mView == null) return;

                        OrderImportQueryOrderResponse.ResultBean resultBean = response.getResult();
                        if (response.bResponseSuccess() && resultBean != null) {
                            List<OrderImportQueryOrderResponse.ResultBean.OrderList> ordersList = resultBean.getOrdersList();
                            if (ordersList == null || ordersList.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                // Page 1 replaces the list, and later pages append.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(ordersList);
                                } else {
                                    mView.showLoadMoreData(ordersList);
                                }
                                // A page shorter than the limit of 10 is taken as the last one.
                                // For example, 7 rows on page 2 are appended and then loading more
                                // is switched off.
                                if (ordersList.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Only pages above 1 step back, so a retry asks for the same page
                            // instead of skipping it.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                        mView.getDataFinish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mView == null) return;

                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });

        addSubscribe(lastGetDataRequest);
    }

    /**
     * Moves the given products to the wishlist with one request whose "idList" holds one {id,
     * CollectID} map per product. An empty list returns before the loading indicator is shown. On
     * success the same list is passed back through moveToWishList.
     */
    public void moveToWishlist(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> mayMoveItems) {
        if (mayMoveItems.size() == 0) return;

        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        List<Map<String, Object>> idList = new ArrayList<>();
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean productListBean : mayMoveItems) {
            Map<String, Object> tempMap = new HashMap<>();
            tempMap.put("id", productListBean.getID());
            tempMap.put("CollectID", productListBean.getCollectID());
            idList.add(tempMap);
        }
        params.put("idList", idList);


        addSubscribe((Disposable) getModel().shouCangDuoGeShangPin(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) return;

                        // Loading is hidden on every reply, but the view is told about the move
                        // only when the server reports success. A failed flag shows no message
                        // here.
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.moveToWishList(mayMoveItems);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;

                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Sends the selected items and a computed "totalPrice" through saveShoppingCart. Each item
     * adds its unit price times its item count, using the updated price when bUpdatePrice is set
     * and otherwise the parsed true sell price. An item whose sell price cannot be parsed adds
     * nothing. For example, an updated price 2.5 with count 4 adds 10, a sell price "3.10" with
     * count 2 adds 6.2, and "abc" adds 0, giving 16.2 before formatting. goType is only passed
     * back through onCheckout.
     */
    public void checkout(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> mayMoveItems, int goType) {
        if (mayMoveItems.size() == 0) return;

        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        double totalPrice = 0;
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean productListBean : mayMoveItems) {
            if (productListBean.isbUpdatePrice()) {
                totalPrice = MathUtils.add(totalPrice, MathUtils.multiply(productListBean.getUpdatePrice(), productListBean.getItemcount()));
            } else if (CommonUtils.canParseDouble(productListBean.getTrueSellPrice())) {
                totalPrice = MathUtils.add(totalPrice, MathUtils.multiply(Double.parseDouble(productListBean.getTrueSellPrice()), productListBean.getItemcount()));
            }
        }
        params.put("productList", mayMoveItems);
        params.put("totalPrice", MathUtils.formatString2DotMoneyByFloorMode(totalPrice));

        addSubscribe((Disposable) getModel().saveShoppingCart(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFShoppingCartCheckoutResponse>(mView) {
                    @Override
                    public void onNext(OrderZFShoppingCartCheckoutResponse response) {
                        super.onNext(response);
                        if (mView == null) return;

                        mView.hideLoading();
                        // The cart is reloaded on every checkout reply, successful or not. The
                        // reload starts before onCheckout is called and disposes any list load
                        // still pending.
                        getData();

                        if (response.bResponseSuccess()) {
                            mView.onCheckout(response, goType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;

                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Saves the whole cart list as "productList". Only the newest edit reports back; a silent edit
     * (acceptChange false) shows no loading and leaves the list as the view has it.
     */
    public void editCart(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> updateList, final boolean acceptChange) {
        if (lastEditRequest != null) {
            deleteSubscribe(lastEditRequest);
        }
        if (acceptChange) {
            mView.showLoading();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("productList", updateList);

        lastEditRequest = (Disposable) getModel().editShoppingCart(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) return;

                        // With acceptChange set, the view receives updateList only on success. A
                        // failed flag just hides loading and leaves the view as it was.
                        if (acceptChange) {
                            mView.hideLoading();
                            if (response.bResponseSuccess()) {
                                mView.updateData(updateList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;

                        if (acceptChange) {
                            mView.hideLoading();
                        }
                    }
                });

        addSubscribe(lastEditRequest);
    }


    /**
     * Builds a stock-check request with one variant per non-null product, carrying its ID, its
     * unsalable flag and its item count as quantity. An empty list returns before the loading
     * indicator is shown.
     */
    public void checkPlaceOrderProductInfo(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> productLists, int typeFrom) {
        if (productLists.size() == 0) return;

        mView.showLoading();
        OrderZFCheckRequest orderZFCheckRequest = new OrderZFCheckRequest();
        ArrayList<OrderZFCheckRequest.CheckBean> variants = new ArrayList<>();
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean productListBean : productLists) {
            if (productListBean != null) {
                OrderZFCheckRequest.CheckBean checkBean = new OrderZFCheckRequest.CheckBean();
                checkBean.setId(productListBean.getID());
                checkBean.setIsUnsalable(productListBean.getIsUnsalable());
                checkBean.setQuantity(productListBean.getItemcount());
                variants.add(checkBean);
            }
        }
        orderZFCheckRequest.setVariants(variants);
    }
}
