package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;

public class ShopifyCollectionPojo implements Serializable {

    public static class ResultBean implements Serializable {
        private String title;
        private String type;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
