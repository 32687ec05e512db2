package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierViewMoreResponse extends BaseNoResultResponse implements Serializable {
    private SupplierViewMoreResponse.DataBean data;

    public SupplierViewMoreResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private java.util.List content;

        public java.util.List getContent() {
            return content;
        }
    }
}
