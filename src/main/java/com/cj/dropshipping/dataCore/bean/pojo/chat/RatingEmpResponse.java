/*
 * Adds a nullable list of RatingEmp records, returned as stored, to the fields inherited from
 * BaseNoResultResponse.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class RatingEmpResponse extends BaseNoResultResponse {

    private List<RatingEmp> data;

    public List<RatingEmp> getData() {
        return data;
    }

    public void setData(List<RatingEmp> data) {
        this.data = data;
    }
}
