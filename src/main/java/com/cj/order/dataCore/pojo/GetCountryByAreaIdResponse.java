package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetCountryByAreaIdResponse extends BaseNoResultResponse implements Serializable {
    private List<GetCountryByAreaIdResponse.DataBean> data;

    public List<GetCountryByAreaIdResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String areaEn;

        public String getAreaEn() {
            return areaEn;
        }
    }
}
