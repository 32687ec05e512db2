/*
 * Holds a count and a list of ResultBean items under data, each with a title and a send date
 * stored as a long.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class QueryFromCJMapResponse extends BaseNoResultResponse implements Serializable {
    private QueryFromCJMapResponse.DataBean data;

    public QueryFromCJMapResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Separate from the list, so nothing here keeps it equal to list.size().
         */
        private int cjInformNum;
        private java.util.List<ResultBean> list;

        public int getCjInformNum() {
            return cjInformNum;
        }

        public java.util.List<ResultBean> getList() {
            return list;
        }

        public static class ResultBean implements Serializable {
            private String title;
            /**
             * A primitive long, so it reads 0 when never set, not null.
             */
            private long sendDate;

            public String getTitle() {
                return title;
            }

            public long getSendDate() {
                return sendDate;
            }
        }
    }
}
