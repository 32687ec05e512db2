/*
 * Response type with a result string and a separately settable ShopeeOptionResultBean. That bean
 * gathers the attributes to fill in, package weight and length, width and height, and logistics
 * entries of the ShopeeMultiCategoryBean type. Every field of ShopeeOptionResultBean has a setter,
 * so it can be edited as a whole after creation, while AttributesBean lets callers write only
 * mineInputValue. The setters keep list references without copying, so changes to a caller's list
 * show through this bean.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ShopeeInputOptionBean extends BaseNoResultResponse implements Serializable {
    /**
     * A plain string kept apart from shopeeOptionResultBean; nothing in the class fills either
     * field from the other.
     */
    private String result;
    /**
     * Unlike result it has a setter, so it can be assigned or replaced after the response is read.
     */
    private com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean.ShopeeOptionResultBean shopeeOptionResultBean;

    public String getResult() {
        return result;
    }

    public com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean.ShopeeOptionResultBean getShopeeOptionResultBean() {
        return shopeeOptionResultBean;
    }

    public void setShopeeOptionResultBean(com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean.ShopeeOptionResultBean shopeeOptionResultBean) {
        this.shopeeOptionResultBean = shopeeOptionResultBean;
    }

    public static class ShopeeOptionResultBean implements Serializable {
        private List<AttributesBean> attributes;
        /**
         * Weight and the three package sizes are strings, so a check such as a positive weight
         * needs parsing first, which fails on null, empty or non-numeric text.
         */
        private String weight;
        private String package_length;
        private String package_width;
        private String package_height;
        /**
         * The chosen logistic, of the same type as the entries in shopeeCategoryLogisticList;
         * nothing here ties it to that list, so after the list is replaced the caller must check
         * the selection is still in it.
         */
        private ShopeeMultiCategoryBean.DataBean.ShopeeCategoryLogistic mineSelectLogistic;
        private List<ShopeeMultiCategoryBean.DataBean.ShopeeCategoryLogistic> shopeeCategoryLogisticList;

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        /**
         * Keeps the caller's list itself, so adding to that list later changes this bean too.
         */
        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPackage_length() {
            return package_length;
        }

        public void setPackage_length(String package_length) {
            this.package_length = package_length;
        }

        public String getPackage_width() {
            return package_width;
        }

        public void setPackage_width(String package_width) {
            this.package_width = package_width;
        }

        public String getPackage_height() {
            return package_height;
        }

        public void setPackage_height(String package_height) {
            this.package_height = package_height;
        }

        public ShopeeMultiCategoryBean.DataBean.ShopeeCategoryLogistic getMineSelectLogistic() {
            return mineSelectLogistic;
        }

        public void setMineSelectLogistic(ShopeeMultiCategoryBean.DataBean.ShopeeCategoryLogistic mineSelectLogistic) {
            this.mineSelectLogistic = mineSelectLogistic;
        }

        public List<ShopeeMultiCategoryBean.DataBean.ShopeeCategoryLogistic> getShopeeCategoryLogisticList() {
            return shopeeCategoryLogisticList;
        }

        public void setShopeeCategoryLogisticList(List<ShopeeMultiCategoryBean.DataBean.ShopeeCategoryLogistic> shopeeCategoryLogisticList) {
            this.shopeeCategoryLogisticList = shopeeCategoryLogisticList;
        }

        /**
         * One attribute the listing may ask for, identified by attribute_id and shown by
         * attribute_name.
         */
        public static class AttributesBean implements Serializable {
            private String attribute_id;
            private String attribute_name;
            /**
             * Primitive boolean, so an absent flag reads as false and any check on it treats the
             * attribute as optional.
             */
            private boolean is_mandatory;
            /**
             * The only writable field of an attribute, null until set.
             */
            private String mineInputValue;
            /**
             * Stored apart from mineInputValue; the class never compares the two, and the list may
             * be null or empty.
             */
            private List<String> options;

            public String getAttribute_id() {
                return attribute_id;
            }

            public String getAttribute_name() {
                return attribute_name;
            }

            public boolean isIs_mandatory() {
                return is_mandatory;
            }

            public String getMineInputValue() {
                return mineInputValue;
            }

            public void setMineInputValue(String mineInputValue) {
                this.mineInputValue = mineInputValue;
            }

            public List<String> getOptions() {
                return options;
            }
        }
    }
}
