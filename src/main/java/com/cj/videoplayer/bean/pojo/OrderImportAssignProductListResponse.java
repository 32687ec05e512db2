package com.cj.videoplayer.bean.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The products found for an SPU or SKU; the first is the one a custom video is asked for.
 */
public class OrderImportAssignProductListResponse extends BaseNoResultResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String productId;
            private String nameEn;
            private String sku;

            public String getProductId() {
                return productId;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getSku() {
                return sku;
            }
        }
    }
}
