package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDropshippingPayCheckResponse extends BaseNoResultResponse implements Serializable {
    private boolean rESULT_500;
    private OrderDropshippingPayCheckResponse.ResultBean resultBean;

    public boolean isRESULT_500() {
        return rESULT_500;
    }

    public OrderDropshippingPayCheckResponse.ResultBean getResultBean() {
        return resultBean;
    }

    public static class ResultBean implements Serializable {
        private List<OrderDropshippingPayCheckResponse.ResultBean.AllOrderLogMapBean> allOrderLogMap;
        private int dikouPrice;
        private String errorLogInfo;
        private List<OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean> lowStocksPackList;
        private String postage;
        private boolean server;
        private String serverPrice;
        private List<String> stockoutOrderId;
        private List<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean> successLogInfo;

        public List<OrderDropshippingPayCheckResponse.ResultBean.AllOrderLogMapBean> getAllOrderLogMap() {
            return allOrderLogMap;
        }

        public int getDikouPrice() {
            return dikouPrice;
        }

        public String getErrorLogInfo() {
            return errorLogInfo;
        }

        public List<OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean> getLowStocksPackList() {
            return lowStocksPackList;
        }

        public String getPostage() {
            return postage;
        }

        public boolean isServer() {
            return server;
        }

        public String getServerPrice() {
            return serverPrice;
        }

        public List<String> getStockoutOrderId() {
            return stockoutOrderId;
        }

        public List<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean> getSuccessLogInfo() {
            return successLogInfo;
        }

        public static class AllOrderLogMapBean implements Serializable {
            private long createDate;
            private String id;
            private String logistic_name;
            private String storageName;

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getLogistic_name() {
                return logistic_name;
            }

            public String getStorageName() {
                return storageName;
            }
        }

        public static class LogInfoBean implements Serializable {
            private String buyNum;
            private String img;
            private String sKU;
            private int totalDeductionNum;
            private String totalOnProductPrice;
            private String totalProductPrice;
            private String totalServerPrice;
            private String type;

            public String getBuyNum() {
                return buyNum;
            }

            public String getImg() {
                return img;
            }

            public String getSKU() {
                return sKU;
            }

            public int getTotalDeductionNum() {
                return totalDeductionNum;
            }

            public String getTotalOnProductPrice() {
                return totalOnProductPrice;
            }

            public String getTotalProductPrice() {
                return totalProductPrice;
            }

            public String getTotalServerPrice() {
                return totalServerPrice;
            }

            public String getType() {
                return type;
            }
        }

        public static class LowStocksPackListBean implements Serializable {
            private String cjOrderId;
            private String cjProductId;
            private String currentInventory;
            private String packSku;
            private String productSku;
            private String quantity;

            public String getCjOrderId() {
                return cjOrderId;
            }

            public String getCjProductId() {
                return cjProductId;
            }

            public String getCurrentInventory() {
                return currentInventory;
            }

            public String getPackSku() {
                return packSku;
            }

            public String getProductSku() {
                return productSku;
            }

            public String getQuantity() {
                return quantity;
            }
        }
    }
}
