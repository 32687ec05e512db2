package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;

/**
 * Posted sticky before the shipping-method or listing screen opens, with the product they are
 * about.
 */
public class ProductDetailShippingMethodEvent {
    private ProductDetailBean.ResultBean productDetail;

    public ProductDetailShippingMethodEvent(ProductDetailBean.ResultBean productDetail) {
        this.productDetail = productDetail;
    }

    public ProductDetailBean.ResultBean getProductDetail() {
        return productDetail;
    }
}
