package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ShopeeInputOptionBean extends BaseNoResultResponse implements Serializable {
    private String result;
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
        private String attributes;

        public String getAttributes() {
            return attributes;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }

        public static class AttributesBean implements Serializable {
            private String attribute_id;
            private String attribute_name;
            private boolean is_mandatory;
            private String mineInputValue;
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
