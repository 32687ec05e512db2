/*
 * Lists countries directly under data. Each row has areaEn, an int areaId, a country code and
 * nameEn. The areaId and countryCode fields have the same names and types as those in the
 * warehouse rows of OrderZFCJWarehouseResponseNew.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFCJWarehouseCountryResponse extends BaseNoResultResponse implements Serializable {
    private List<OrderZFCJWarehouseCountryResponse.DataBean> data;

    public List<OrderZFCJWarehouseCountryResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String areaEn;
        private int areaId;
        private String countryCode;
        private String nameEn;

        public String getAreaEn() {
            return areaEn;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getNameEn() {
            return nameEn;
        }
    }
}
