/*
 * Response whose result is a plain list of records, each with a type string, an int num and a
 * creation date string.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user.inventory;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MyInventoryProductRecordPojo extends BaseNoResultResponse implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /** One stock movement of a variant in a warehouse. */
    public static class ResultBean implements Serializable {
        private String type;
        /**
         * An int, 0 when missing; nothing here restricts its sign.
         */
        private int num;
        /**
         * Date kept as text; no parsing happens here.
         */
        private String createDate;

        public String getType() {
            return type;
        }

        public int getNum() {
            return num;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
