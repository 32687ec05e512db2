package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IOSSCountryResponse extends BaseNoResultResponse implements Serializable {
    private String countryNameList;
    private List<IOSSCountryResponse.CountryInfo> data;

    public String getCountryNameList() {
        return countryNameList;
    }

    public List<IOSSCountryResponse.CountryInfo> getData() {
        return data;
    }

    public static class CountryInfo implements Serializable {
        private String alpha2Code;
        private boolean bSel;
        private String enName;

        public String getAlpha2Code() {
            return alpha2Code;
        }

        public boolean isbSel() {
            return bSel;
        }

        public void setbSel(boolean bSel) {
            this.bSel = bSel;
        }

        public String getEnName() {
            return enName;
        }
    }
}
