/*
 * Wraps one data object with two lists of CountryBean, allowConfigCountryCodeList and
 * configCountryCodeList. Each CountryBean has an id, an alpha2Code, an enName and a bSel flag.
 * bSel and enName have setters, and the rest are read-only. Changing bSel on an entry affects only
 * that object.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetIOSSConfigCountryResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Null until filled, so guard it before reading either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<GetIOSSConfigCountryResponse.DataBean.CountryBean> allowConfigCountryCodeList;
        private List<GetIOSSConfigCountryResponse.DataBean.CountryBean> configCountryCodeList;

        public List<GetIOSSConfigCountryResponse.DataBean.CountryBean> getAllowConfigCountryCodeList() {
            return allowConfigCountryCodeList;
        }

        public List<GetIOSSConfigCountryResponse.DataBean.CountryBean> getConfigCountryCodeList() {
            return configCountryCodeList;
        }

        public static class CountryBean implements Serializable {
            private String alpha2Code;
            /**
             * Defaults to false, so no country starts selected unless it is set.
             */
            private boolean bSel;
            private String enName;
            private String id;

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

            /**
             * Replaces only the display name; alpha2Code and id stay as loaded.
             */
            public void setEnName(String enName) {
                this.enName = enName;
            }

            public String getId() {
                return id;
            }
        }
    }
}
