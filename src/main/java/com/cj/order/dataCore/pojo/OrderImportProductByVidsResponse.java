package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderImportProductByVidsResponse extends BaseNoResultResponse implements Serializable {
    private OrderImportProductByVidsResponse.ResponseDateBean data;

    public OrderImportProductByVidsResponse.ResponseDateBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private boolean canOrderPack;
        private List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> combineDetailSkuResultVos;
        private String id;
        private String img;
        private String nameEn;
        private List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> packOutputVoList;
        private String packWeight;
        private String quantity;
        private String sellPrice;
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

        public String getPackWeight() {
            return packWeight;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getSku() {
            return sku;
        }

        public static class PackOutputVoListBean implements Serializable {
            private String img;
            private String nameEn;
            private String number;
            private int originalPrice;
            private String packWeight;
            private String productImg;
            private String productName;
            private String quantity;
            private int sellPrice;
            private String sku;
            private String weight;

            public String getImg() {
                return img;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getNumber() {
                return number;
            }

            public int getOriginalPrice() {
                return originalPrice;
            }

            public String getPackWeight() {
                return packWeight;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public String getQuantity() {
                return quantity;
            }

            public int getSellPrice() {
                return sellPrice;
            }

            public String getSku() {
                return sku;
            }

            public String getWeight() {
                return weight;
            }
        }
    }

    public static class ResponseDateBean implements Serializable {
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
