/*
 * Holds a country list payload on top of BaseNoResultResponse; getData returns the stored list as
 * it is, or null when unset.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.CountryBean;

public class GetCountryListResponse extends BaseNoResultResponse {

    private List<CountryBean> data;

    public List<CountryBean> getData() {
        return data;
    }

    public void setData(List<CountryBean> data) {
        this.data = data;
    }

}
