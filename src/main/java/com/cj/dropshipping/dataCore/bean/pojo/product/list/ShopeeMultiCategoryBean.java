/*
 * Holds a response that turns the inherited result text into a DataBean with Gson on the first
 * getResultList call and caches the parsed object. DataBean carries two lists: logistics channels,
 * each with optional size and weight limits, and a tree of categories whose nodes hold child nodes
 * of the same type. shopId and userId are plain fields of this response and are not filled by that
 * parse. Fields use snake_case names that Gson matches to JSON keys, so renaming a field changes
 * which key it reads.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseResponse;

public class ShopeeMultiCategoryBean extends BaseResponse {

    /**
     * Cache for the parsed payload. Setting it through setShopeeCategpryResultBeanList bypasses
     * parsing completely, since getResultList only parses when this is null.
     */
    private DataBean shopeeCategpryResultBeanList;

    public DataBean getResultList() {
        // With result empty this returns null, unlike ProductListMineStoreBean, which substitutes
        // an empty bean. A parse that yields null leaves the cache empty, so the next call parses
        // again. Malformed text makes Gson throw JsonSyntaxException out of this getter.
        if (shopeeCategpryResultBeanList == null && !TextUtils.isEmpty(result)) {
            // The anonymous TypeToken captures DataBean; because DataBean is not generic, this
            // parses the same way as passing DataBean.class.
            shopeeCategpryResultBeanList = new Gson().fromJson(result, new TypeToken<DataBean>() {
            }.getType());
        }
        return shopeeCategpryResultBeanList;
    }

    /**
     * The setter name differs from the getter getResultList, so the pair does not form one bean
     * property.
     */
    public void setShopeeCategpryResultBeanList(DataBean shopeeCategpryResultBeanList) {
        this.shopeeCategpryResultBeanList = shopeeCategpryResultBeanList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Carried next to the parsed payload; nothing in this class reads it while parsing.
     */
    private String shopId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Like shopId, independent of the DataBean built from result.
     */
    private String userId;

    public static class DataBean implements Serializable {
        /**
         * The accessors say ShopeeCategoryLogisticList while the field is logistics; Gson matches
         * the field, so the JSON key must be "logistics".
         */
        public List<ShopeeCategoryLogistic> getShopeeCategoryLogisticList() {
            return logistics;
        }

        public void setShopeeCategoryLogisticList(List<ShopeeCategoryLogistic> logisticList) {
            this.logistics = logisticList;
        }

        /**
         * Both lists are null when their key is missing from the JSON; check them before
         * iterating.
         */
        private List<ShopeeCategoryLogistic> logistics;
        private List<ShopeeCategpryResultBean> categList;

        public List<ShopeeCategpryResultBean> getCategList() {
            return categList;
        }

        public void setCategList(List<ShopeeCategpryResultBean> categList) {
            this.categList = categList;
        }

        /**
         * One logistics channel, with fields named after the JSON keys they are read from.
         */
        public static class ShopeeCategoryLogistic implements Serializable {
            private String logistic_name;
            /**
             * Primitive flags read false when absent, so a missing enabled or preferred key looks
             * the same as an explicit false.
             */
            private boolean enabled;
            private String logistic_id;
            private boolean preferred;
            private String fee_type;
            /**
             * Nested objects stay null when their key is absent, so check them before reading the
             * size or weight limits.
             */
            private ItemMaxDimensionBean item_max_dimension;
            private boolean has_cod;
            private WeightLimitsBean weight_limits;

            public WeightLimitsBean getWeight_limits() {
                return weight_limits;
            }

            public void setWeight_limits(WeightLimitsBean weight_limits) {
                this.weight_limits = weight_limits;
            }

            public boolean isHas_cod() {
                return has_cod;
            }

            public void setHas_cod(boolean has_cod) {
                this.has_cod = has_cod;
            }

            public ItemMaxDimensionBean getItem_max_dimension() {
                return item_max_dimension;
            }

            public void setItem_max_dimension(ItemMaxDimensionBean item_max_dimension) {
                this.item_max_dimension = item_max_dimension;
            }

            public String getLogistic_name() {
                return logistic_name;
            }

            public void setLogistic_name(String logistic_name) {
                this.logistic_name = logistic_name;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public String getLogistic_id() {
                return logistic_id;
            }

            public void setLogistic_id(String logistic_id) {
                this.logistic_id = logistic_id;
            }

            public boolean isPreferred() {
                return preferred;
            }

            public void setPreferred(boolean preferred) {
                this.preferred = preferred;
            }

            public String getFee_type() {
                return fee_type;
            }

            public void setFee_type(String fee_type) {
                this.fee_type = fee_type;
            }

            /**
             * The sides are doubles that read 0.0 when absent; unit is a separate String, and
             * these values carry no unit of their own.
             */
            public static class ItemMaxDimensionBean implements Serializable {
                private String unit;
                private double height;
                private double length;
                private double width;

                public double getWidth() {
                    return width;
                }

                public void setWidth(double width) {
                    this.width = width;
                }

                public double getLength() {
                    return length;
                }

                public void setLength(double length) {
                    this.length = length;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public double getHeight() {
                    return height;
                }

                public void setHeight(double height) {
                    this.height = height;
                }

            }

            /**
             * Both limits are doubles defaulting to 0.0, so a missing max weight reads as 0 rather
             * than as no limit; check it before comparing.
             */
            public static class WeightLimitsBean implements Serializable {
                private double item_min_weight;
                private double item_max_weight;

                public double getItem_min_weight() {
                    return item_min_weight;
                }

                public void setItem_min_weight(double item_min_weight) {
                    this.item_min_weight = item_min_weight;
                }

                public double getItem_max_weight() {
                    return item_max_weight;
                }

                public void setItem_max_weight(double item_max_weight) {
                    this.item_max_weight = item_max_weight;
                }
            }
        }

        /**
         * One node of the category tree. children nests nodes of the same type to any depth the
         * JSON supplies, and parent_id refers back to the parent node's id. has_children and leaf
         * are separate flags that nothing here checks against the children list.
         */
        public static class ShopeeCategpryResultBean implements Serializable {
            private String category_id;
            private String category_name;
            /**
             * A plain flag with a setter, so it can be changed after parsing.
             */
            private boolean expanded;
            private boolean has_children;
            private String iconCls;
            private boolean leaf;
            private String parent_id;
            /**
             * Null when the key is absent, which can happen even when has_children is true; walk
             * the tree with a null check at each level.
             */
            private List<ShopeeCategpryResultBean> children;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public boolean isExpanded() {
                return expanded;
            }

            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            public boolean isHas_children() {
                return has_children;
            }

            public void setHas_children(boolean has_children) {
                this.has_children = has_children;
            }

            public String getIconCls() {
                return iconCls;
            }

            public void setIconCls(String iconCls) {
                this.iconCls = iconCls;
            }

            public boolean isLeaf() {
                return leaf;
            }

            public void setLeaf(boolean leaf) {
                this.leaf = leaf;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public List<ShopeeCategpryResultBean> getChildren() {
                return children;
            }

            public void setChildren(List<ShopeeCategpryResultBean> children) {
                this.children = children;
            }
        }
    }
}
