/*
 * Wraps a data object with two lists, configCountryCodeList and notConfigCountryCodeList, whose
 * entries carry only an enName. Everything is read-only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetIOSSListResponse extends BaseNoResultResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both lists share the element type CountryCodeListBean, and each may be null
         * independently.
         */
        private List<GetIOSSListResponse.DataBean.CountryCodeListBean> configCountryCodeList;
        private List<GetIOSSListResponse.DataBean.CountryCodeListBean> notConfigCountryCodeList;

        public List<GetIOSSListResponse.DataBean.CountryCodeListBean> getConfigCountryCodeList() {
            return configCountryCodeList;
        }

        public List<GetIOSSListResponse.DataBean.CountryCodeListBean> getNotConfigCountryCodeList() {
            return notConfigCountryCodeList;
        }

        public static class CountryCodeListBean implements Serializable {
            /**
             * The only field of an entry, so entries can be told apart only by their name.
             */
            private String enName;

            public String getEnName() {
                return enName;
            }
        }
    }
}
