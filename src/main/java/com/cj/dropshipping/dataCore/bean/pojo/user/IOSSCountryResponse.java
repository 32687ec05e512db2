package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IOSSCountryResponse extends BaseNoResultResponse implements Serializable {
    private String countryNameList;
    private String data;

    public String getCountryNameList() {
        return countryNameList;
    }

    public String getData() {
        return data;
    }

    public static class CountryInfo implements Serializable {
        private String alpha2Code;
        private String enName;

        public String getAlpha2Code() {
            return alpha2Code;
        }

        public String getEnName() {
            return enName;
        }
    }
}
