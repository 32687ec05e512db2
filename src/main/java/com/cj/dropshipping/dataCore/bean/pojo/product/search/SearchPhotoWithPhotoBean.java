package com.cj.dropshipping.dataCore.bean.pojo.product.search;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

/**
 * Result of searching the catalogue with a photo: how many products match and the products.
 */
public class SearchPhotoWithPhotoBean {

    public static class ResultBean {
        private int all;
        private List<NormalCJProductInfoPojo> location;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public List<NormalCJProductInfoPojo> getLocation() {
            return location;
        }

        public void setLocation(List<NormalCJProductInfoPojo> location) {
            this.location = location;
        }
    }
}
