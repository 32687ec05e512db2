package com.cj.dropshipping.dataCore.bean.request.list;

import java.io.Serializable;
import java.util.List;

public class ShopifyProductListRequest implements Serializable {
    private String method;

    private String pid;

    private String pushId;

    private String selectCategory;

    private String selectShopifyCollection;

    private String selectStore;

    private String stanProductsBeanList;

    private String taxable;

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

    public String getSelectCategory() {
        return selectCategory;
    }

    public void setSelectCategory(String selectCategory) {
        this.selectCategory = selectCategory;
    }

    public String getSelectShopifyCollection() {
        return selectShopifyCollection;
    }

    public void setSelectShopifyCollection(String selectShopifyCollection) {
        this.selectShopifyCollection = selectShopifyCollection;
    }

    public String getSelectStore() {
        return selectStore;
    }

    public void setSelectStore(String selectStore) {
        this.selectStore = selectStore;
    }

    public String getStanProductsBeanList() {
        return stanProductsBeanList;
    }

    public void setStanProductsBeanList(String stanProductsBeanList) {
        this.stanProductsBeanList = stanProductsBeanList;
    }

    public String getTaxable() {
        return taxable;
    }

    public void setTaxable(String taxable) {
        this.taxable = taxable;
    }
}
