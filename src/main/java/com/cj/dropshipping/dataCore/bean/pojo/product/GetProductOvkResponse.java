/*
 * Response type that nests a list of key and v string pairs, ovs, inside data. There are getters
 * only, so data and ovs can each be null, and readers must check both levels before iterating.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetProductOvkResponse extends BaseNoResultResponse implements Serializable {
    private GetProductOvkResponse.DataDTO data;

    public GetProductOvkResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private java.util.List<GetProductOvkResponse.DataDTO.OvsDTO> ovs;

        public java.util.List<GetProductOvkResponse.DataDTO.OvsDTO> getOvs() {
            return ovs;
        }

        /**
         * One entry of ovs; key and v are plain strings with no parsing or validation here.
         */
        public static class OvsDTO implements Serializable {
            private String key;
            private String v;

            public String getKey() {
                return key;
            }

            public String getV() {
                return v;
            }
        }
    }
}
