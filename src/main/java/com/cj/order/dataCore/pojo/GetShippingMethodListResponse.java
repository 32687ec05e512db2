/*
 * Holds the shipping methods directly as a list under data, each DataBean carrying only its
 * enName. data is null when not filled.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetShippingMethodListResponse extends BaseNoResultResponse implements Serializable {
    private List<GetShippingMethodListResponse.DataBean> data;

    public List<GetShippingMethodListResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String enName;

        public String getEnName() {
            return enName;
        }
    }
}
