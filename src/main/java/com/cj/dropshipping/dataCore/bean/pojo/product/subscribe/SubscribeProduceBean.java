/*
 * Wraps a single ResultBean whose dspProductScore list holds ProductManualBean entries. Each entry
 * is a product with id, name, image, category, an original price string, a discount and an int
 * type. type is the only field with a setter; everything else is read-only once filled.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.subscribe;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SubscribeProduceBean extends BaseNoResultResponse implements Serializable {
    private SubscribeProduceBean.ResultBean result;

    public SubscribeProduceBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * The list is named dspProductScore, but its elements are ProductManualBean. It may be
         * null when absent.
         */
        private List<SubscribeProduceBean.ResultBean.ProductManualBean> dspProductScore;

        public List<SubscribeProduceBean.ResultBean.ProductManualBean> getDspProductScore() {
            return dspProductScore;
        }

        public static class ProductManualBean implements Serializable {
            private String categoryId;
            private String img;
            /**
             * A String, while sellDiscount below is a double, so combining them needs parsing. An
             * unparsable text makes Double.parseDouble throw NumberFormatException.
             */
            private String originSellPrice;
            private String productid;
            private String productname;
            /**
             * A primitive double, 0.0 when absent.
             */
            private double sellDiscount;
            private int type;

            public String getCategoryId() {
                return categoryId;
            }

            public String getImg() {
                return img;
            }

            public String getOriginSellPrice() {
                return originSellPrice;
            }

            public String getProductid() {
                return productid;
            }

            public String getProductname() {
                return productname;
            }

            public double getSellDiscount() {
                return sellDiscount;
            }

            public int getType() {
                return type;
            }

            /**
             * The only mutator of ProductManualBean, letting callers overwrite type after loading.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
