/*
 * A plain serializable holder with one getter and setter per field. It keeps three selections
 * taken from other result beans (category, Shopify collection, store), a list of variant beans, an
 * int taxable value and the method, pid and pushId strings. Nothing is checked or copied, so each
 * getter returns the same object its setter stored, and unset fields read as null or 0.
 */
package com.cj.dropshipping.dataCore.bean.request.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo;

import java.io.Serializable;
import java.util.List;

public class ShopifyProductListRequest implements Serializable {
    private String method;
    private String pid;
    private String pushId;
    /**
     * Whole result beans are kept, not their ids; Java serialization of this object serializes
     * them too, so it works only if their types are Serializable.
     */
    private MineShopCategoryBean.ResultBean selectCategory;
    private ShopifyCollectionPojo.ResultBean selectShopifyCollection;
    private ProductListMineStoreBean.ResultBean.ShoplistBean selectStore;
    private List<ProductDetailBean.ResultBean.StanProductsBean> stanProductsBeanList;
    /**
     * An int, not a boolean; 0 when unset.
     */
    private int taxable;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public MineShopCategoryBean.ResultBean getSelectCategory() {
        return selectCategory;
    }

    public void setSelectCategory(MineShopCategoryBean.ResultBean selectCategory) {
        this.selectCategory = selectCategory;
    }

    public ShopifyCollectionPojo.ResultBean getSelectShopifyCollection() {
        return selectShopifyCollection;
    }

    public void setSelectShopifyCollection(ShopifyCollectionPojo.ResultBean selectShopifyCollection) {
        this.selectShopifyCollection = selectShopifyCollection;
    }

    public ProductListMineStoreBean.ResultBean.ShoplistBean getSelectStore() {
        return selectStore;
    }

    public void setSelectStore(ProductListMineStoreBean.ResultBean.ShoplistBean selectStore) {
        this.selectStore = selectStore;
    }

    public List<ProductDetailBean.ResultBean.StanProductsBean> getStanProductsBeanList() {
        return stanProductsBeanList;
    }

    /**
     * Stores the caller's list itself; later changes to that list show through
     * getStanProductsBeanList.
     */
    public void setStanProductsBeanList(List<ProductDetailBean.ResultBean.StanProductsBean> stanProductsBeanList) {
        this.stanProductsBeanList = stanProductsBeanList;
    }

    public int getTaxable() {
        return taxable;
    }

    public void setTaxable(int taxable) {
        this.taxable = taxable;
    }
}
