/*
 * Wraps a single cart product reply: the result key holds a DataBean that extends the shared
 * product info with a quantity and two UI flags, edit mode and selected. getXxxx returns an empty
 * string in place of null, and the other added values are primitives that default to 0 or false.
 */
package com.cj.order.dataCore.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;

public class CartProductResponse extends BaseNoResultResponse {
    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public void setResult(DataBean result) {
        this.result = result;
    }

    public static class DataBean extends CJBaseProductInfoPojo {
        /**
         * Quantity is a plain int, and the setter enforces no bounds on it.
         */
        private int num;
        private boolean isEditMode;
        private String xxxx;
        private boolean isSel;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isEditMode() {
            return isEditMode;
        }

        public void setEditMode(boolean editMode) {
            isEditMode = editMode;
        }

        public String getXxxx() {
            if (xxxx == null) {
                return "";
            }
            return xxxx;
        }

        public void setXxxx(String xxxx) {
            this.xxxx = xxxx;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }
    }
}
