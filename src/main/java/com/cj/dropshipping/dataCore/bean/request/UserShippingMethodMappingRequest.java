package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

public class UserShippingMethodMappingRequest implements Serializable {
    private String accountId;

    private String logisticList;

    private String shopId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getLogisticList() {
        return logisticList;
    }

    public void setLogisticList(String logisticList) {
        this.logisticList = logisticList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
