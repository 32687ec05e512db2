package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderImportListResponse extends BaseNoResultResponse implements Serializable {
    private OrderImportListResponse.DataBean data;

    public OrderImportListResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<OrderImportListResponse.DataBean.ContentBean> content;

        public List<OrderImportListResponse.DataBean.ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {

            public static class ProductListBean implements Serializable {
                private String productImg;
                private String shopProductImg;

                public String getProductImg() {
                    return productImg;
                }

                public String getShopProductImg() {
                    return shopProductImg;
                }
            }
        }
    }
}
