/*
 * Wraps a single collection on top of the base response's fields, reusing
 * ShopifyCollectionPojo.ResultBean as its element type.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ShopifyCollectionAddPojo extends BaseNoResultResponse implements Serializable {

    private ShopifyCollectionPojo.ResultBean data;

    public ShopifyCollectionPojo.ResultBean getData() {
        return data;
    }
}
