/*
 * Carries the result of a cart edit call: one ResultBean holding a product list whose entries
 * reuse OrderZFShoppingCartResponse's ProductListBean, so edited and listed cart items share one
 * item model.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFShoppingCartEditResponse extends BaseNoResultResponse {

    public ResultBean shoppingCart;

    public ResultBean getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(ResultBean shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public static class ResultBean {
        /**
         * Null until set; the getter returns it as is, with no empty-list substitute.
         */
        private List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> cartProductListXZ;

        public List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> getCartProductListXZ() {
            return cartProductListXZ;
        }

        public void setCartProductListXZ(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> cartProductListXZ) {
            this.cartProductListXZ = cartProductListXZ;
        }

    }
}
