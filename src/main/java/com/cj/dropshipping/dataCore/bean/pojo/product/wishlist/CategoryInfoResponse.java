/*
 * Holds a result list of categories, each with an id, an nameEn and a bSelected flag. Only
 * bSelected can be changed after loading.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.wishlist;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CategoryInfoResponse extends BaseNoResultResponse implements Serializable {
    private List<DataBean> result;

    public List<DataBean> getResult() {
        return result;
    }

    public static class DataBean implements Serializable {
        /**
         * Defaults to false, and setbSelected is the only way to mark an entry.
         */
        private boolean bSelected;
        private String id;
        private String nameEn;

        public boolean isbSelected() {
            return bSelected;
        }

        public void setbSelected(boolean bSelected) {
            this.bSelected = bSelected;
        }

        public String getId() {
            return id;
        }

        public String getNameEn() {
            return nameEn;
        }
    }
}
