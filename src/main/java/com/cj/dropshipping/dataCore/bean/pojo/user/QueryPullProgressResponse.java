/*
 * Response that lists, for each shop, an int percentage together with the shop's id and name.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class QueryPullProgressResponse extends BaseNoResultResponse implements Serializable {
    private List<QueryPullProgressResponse.DataBean> data;

    public List<QueryPullProgressResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Nothing here keeps this value inside a range, so callers must clamp it if a display
         * needs bounds.
         */
        private int percentage;
        private String shopId;
        private String shopName;

        public int getPercentage() {
            return percentage;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
