/*
 * Response with three levels: data, then a content list, then each ContentBean's productList of
 * NormalCJProductInfoPojo. Showing every product therefore means flattening each productList in
 * order.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierViewMoreResponse extends BaseNoResultResponse implements Serializable {
    private SupplierViewMoreResponse.DataBean data;

    public SupplierViewMoreResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            /**
             * Each content entry brings its own list; two entries give two lists to concatenate,
             * and either may be null.
             */
            private List<NormalCJProductInfoPojo> productList;

            public List<NormalCJProductInfoPojo> getProductList() {
                return productList;
            }
        }
    }
}
