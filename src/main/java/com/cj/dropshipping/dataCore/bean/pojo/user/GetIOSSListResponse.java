package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetIOSSListResponse extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String configCountryCodeList;
        private String notConfigCountryCodeList;

        public String getConfigCountryCodeList() {
            return configCountryCodeList;
        }

        public String getNotConfigCountryCodeList() {
            return notConfigCountryCodeList;
        }

        public static class CountryCodeListBean implements Serializable {
        }
    }
}
