/*
 * Models the categories a store can source from. Each has an id, a local and an English name, a
 * supplier id, and a selection flag with a setter. toString returns the English name, so any list
 * that shows objects by their text shows that name.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.sourcing;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AddStoreSourcingCategoryPojo extends BaseNoResultResponse implements Serializable {
    private List<AddStoreSourcingCategoryPojo.DataBean> data;

    public List<AddStoreSourcingCategoryPojo.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * False by default; only the client's setter changes it.
         */
        private boolean bSelect;
        private String id;
        private String name;
        private String nameEn;
        private String supplierId;

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getSupplierId() {
            return supplierId;
        }

        /** The category picker shows each row by this text: the English name, as a pick is labelled. */
        @Override
        public String toString() {
            // Returns null when nameEn is absent, so a picker would get no usable label.
            return nameEn;
        }
    }
}
