/*
 * Event carrying one store entry from ProductListMineStoreBean's shop list, set at construction
 * and read back unchanged.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;

public class SelectStoreEvent {

    private ProductListMineStoreBean.ResultBean.ShoplistBean store;

    public SelectStoreEvent(ProductListMineStoreBean.ResultBean.ShoplistBean store) {
        this.store = store;
    }

    public ProductListMineStoreBean.ResultBean.ShoplistBean getStore() {
        return store;
    }
}
