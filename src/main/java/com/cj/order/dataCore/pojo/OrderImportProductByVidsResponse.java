/*
 * Returns products looked up by variant ids, split into a list of pack products and a list of
 * ordinary products, both held by the data object. DataBean is the element type of those two
 * lists, while data itself is a ResponseDateBean. Each DataBean may carry two lists of
 * PackOutputVoListBean entries, the combine details and the pack outputs, so one entry type serves
 * both kinds of child row.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderImportProductByVidsResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Typed ResponseDateBean, not DataBean, so code reaches single products only through
     * getPackProductList or getProductList.
     */
    private OrderImportProductByVidsResponse.ResponseDateBean data;

    public OrderImportProductByVidsResponse.ResponseDateBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The only field of DataBean with a setter, so it is the one value callers can change
         * after loading. It defaults to false when absent.
         */
        private boolean canOrderPack;
        /**
         * Shares the PackOutputVoListBean type with packOutputVoList. Either list is null when its
         * key is absent.
         */
        private List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> combineDetailSkuResultVos;
        private String id;
        private String img;
        private String nameEn;
        private List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> packOutputVoList;
        private double packWeight;
        private int quantity;
        private double sellPrice;
        private String sku;

        public boolean isCanOrderPack() {
            return canOrderPack;
        }

        public void setCanOrderPack(boolean canOrderPack) {
            this.canOrderPack = canOrderPack;
        }

        public List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> getCombineDetailSkuResultVos() {
            return combineDetailSkuResultVos;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getNameEn() {
            return nameEn;
        }

        public List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> getPackOutputVoList() {
            return packOutputVoList;
        }

        public double getPackWeight() {
            return packWeight;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public String getSku() {
            return sku;
        }

        public static class PackOutputVoListBean implements Serializable {
            private String img;
            private String nameEn;
            /**
             * number and quantity are separate ints, filled from separate keys and each 0 when
             * absent.
             */
            private int number;
            /**
             * originalPrice and sellPrice, like weight and packWeight, are separate doubles from
             * separate keys. Nothing here derives one from the other.
             */
            private double originalPrice;
            private double packWeight;
            private String productImg;
            private String productName;
            private int quantity;
            private double sellPrice;
            private String sku;
            private double weight;

            public String getImg() {
                return img;
            }

            public String getNameEn() {
                return nameEn;
            }

            public int getNumber() {
                return number;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public double getPackWeight() {
                return packWeight;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public String getSku() {
                return sku;
            }

            public double getWeight() {
                return weight;
            }
        }
    }

    public static class ResponseDateBean implements Serializable {
        /**
         * Both lists hold DataBean entries and stay null when their key is absent. They are
         * independent, so nothing here merges a product across them.
         */
        private List<OrderImportProductByVidsResponse.DataBean> packProductList;
        private List<OrderImportProductByVidsResponse.DataBean> productList;

        public List<OrderImportProductByVidsResponse.DataBean> getPackProductList() {
            return packProductList;
        }

        public List<OrderImportProductByVidsResponse.DataBean> getProductList() {
            return productList;
        }
    }
}
