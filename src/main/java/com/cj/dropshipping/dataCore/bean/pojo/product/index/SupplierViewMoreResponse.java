package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierViewMoreResponse extends BaseNoResultResponse implements Serializable {
    private SupplierViewMoreResponse.DataBean data;

    public SupplierViewMoreResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<String> content;

        public List<String> getContent() {
            return content;
        }
    }
}
