/*
 * Holds a list of collections on top of the base response's fields. Each collection is an id, a
 * title and a type, and the same element type serves ShopifyCollectionAddPojo's single result.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ShopifyCollectionPojo extends BaseNoResultResponse implements Serializable {

    /**
     * No initializer or setter exists, so this reads null until something fills it.
     */
    private List<ResultBean> data;

    public List<ResultBean> getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String title;
        private String type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
