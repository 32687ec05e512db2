package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

//获取 待履行订单项
public class ToDoFulfillmentFailed extends BaseNoResultResponse {
    /**
     * The JSON key is "data"; getResult and setResult are renamed accessors for it.
     */
    private ResultBean data;

    /**
     * Never null. Without data, a new empty ResultBean is returned but not stored, so its list is
     * null and changes to it are lost.
     */
    public ResultBean getResult() {
        if (data == null) {
            return new ResultBean();
        }
        return data;
    }

    public void setResult(ResultBean result) {
        this.data = result;
    }

    public class ResultBean {
        private List<ItemBean> list;

        public List<ItemBean> getList() {
            return list;
        }

        public void setList(List<ItemBean> list) {
            this.list = list;
        }
    }

    public class ItemBean {
        /**
         * ORDER_NUMBER
         * STORE_NAME
         * createDate : 1668931873608
         */

        private String ORDER_NUMBER;
        private String STORE_NAME;
        /**
         * A String although the sample value is a number; Gson reads a JSON number into it as its
         * digits.
         */
        private String createDate;

        public String getSTORE_NAME() {
            return STORE_NAME;
        }

        public void setSTORE_NAME(String STORE_NAME) {
            this.STORE_NAME = STORE_NAME;
        }

        public String getORDER_NUMBER() {
            return ORDER_NUMBER;
        }

        public void setORDER_NUMBER(String ORDER_NUMBER) {
            this.ORDER_NUMBER = ORDER_NUMBER;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
