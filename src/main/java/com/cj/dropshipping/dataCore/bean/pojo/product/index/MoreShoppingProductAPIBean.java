/*
 * Parses a reply whose data object carries two separate lists of NormalCJProductInfoPojo items,
 * reptile and location, each read from its own key.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 类文件描述：
 * 更多好物商品接口
 */
public class MoreShoppingProductAPIBean extends BaseNoResultResponse {

    /**
     * Null when the reply has no "data" key.
     */
    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public static class ResultBean {
        /**
         * Each list is null, not empty, when its key is missing, and the two lists are never
         * merged here.
         */
        private List<NormalCJProductInfoPojo> reptile; //爬取商品
        private List<NormalCJProductInfoPojo> location;// 本地商品

        public List<NormalCJProductInfoPojo> getReptile() {
            return reptile;
        }

        public void setReptile(List<NormalCJProductInfoPojo> reptile) {
            this.reptile = reptile;
        }

        public List<NormalCJProductInfoPojo> getLocation() {
            return location;
        }

        public void setLocation(List<NormalCJProductInfoPojo> location) {
            this.location = location;
        }
    }
}
