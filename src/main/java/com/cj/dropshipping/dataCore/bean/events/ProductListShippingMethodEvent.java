/*
 * Carries one ProductDetailBean.ResultBean, given to the constructor and replaceable through the
 * setter. The getter returns the stored reference unchanged, which may be null.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;

public class ProductListShippingMethodEvent {
    private ProductDetailBean.ResultBean productDetail;

    public ProductDetailBean.ResultBean getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetailBean.ResultBean productDetail) {
        this.productDetail = productDetail;
    }

    public ProductListShippingMethodEvent(ProductDetailBean.ResultBean productDetail) {
        this.productDetail = productDetail;
    }
}
