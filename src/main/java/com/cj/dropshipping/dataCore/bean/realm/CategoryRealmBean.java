/*
 * Response of a category request that wraps a list of top-level CategoryResultRealmBean entries
 * beside the base response fields.
 */
package com.cj.dropshipping.dataCore.bean.realm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CategoryRealmBean extends BaseNoResultResponse {

    /**
     * Gson fills this list from the key result or the key data.
     */
    @SerializedName(value = "result",alternate = "data")
    private List<CategoryResultRealmBean> resultBean;

    public List<CategoryResultRealmBean> getResultBean() {
        return resultBean;
    }

    public void setResultBean(List<CategoryResultRealmBean> resultBean) {
        this.resultBean = resultBean;
    }


}
