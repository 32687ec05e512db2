package com.cj.dropshipping.dataCore.bean.request.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;

import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

/**
 * What the shipping-method screen hands to its presenter to ask for the methods of one product:
 * store type, origin country code, destination country id, the product, the chosen variant and
 * the warehouse it ships from.
 */
public class GetShippingMethodRequest {
    public String shopType;
    public String shippingFrom;
    public String country;
    public ProductDetailBean.ResultBean productDetail;
    public int selectPosition;
    public ProductStoreInventoryPojo.DataBean countryHouse;
}
