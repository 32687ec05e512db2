/*
 * Bundles an account id, a shop id and a list of logistic entries that reuse the DataBean type of
 * UserShippingMethodMappingResponse. Changing that type therefore also changes this request's
 * body.
 */
package com.cj.dropshipping.dataCore.bean.request;

import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserShippingMethodMappingResponse;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class UserShippingMethodMappingRequest implements Serializable {
    /**
     * Expose only takes effect when Gson is built with excludeFieldsWithoutExposeAnnotation; in
     * that case these three fields are the only ones written.
     */
    @Expose
    private String accountId;

    @Expose
    private List<UserShippingMethodMappingResponse.DataBean> logisticList;

    @Expose
    private String shopId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setLogisticList(List<UserShippingMethodMappingResponse.DataBean> logisticList) {
        this.logisticList = logisticList;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
