/*
 * Carries the result of a payment check. It has a flag named RESULT_500 and a ResultBean that
 * groups per-order log lists, price totals, success and error log entries, packs short of stock,
 * and the ids of stock-out orders. The payload field is resultBean rather than data, unlike the
 * other responses here. Only getters are declared, so every value comes from direct field writes
 * such as deserialization, and any object or collection not supplied stays null.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDropshippingPayCheckResponse extends BaseNoResultResponse implements Serializable {
    /**
     * A plain boolean with no link to resultBean; it reads false when never assigned, and nothing
     * here stops it being true while resultBean is also set.
     */
    private boolean RESULT_500;
    private OrderDropshippingPayCheckResponse.ResultBean resultBean;

    public boolean isRESULT_500() {
        return RESULT_500;
    }

    public OrderDropshippingPayCheckResponse.ResultBean getResultBean() {
        return resultBean;
    }

    public static class ResultBean implements Serializable {
        /**
         * Each key maps to a list of log entries. Following the Map contract, looking up a key
         * that is absent returns null, not an empty list.
         */
        private Map<String, List<OrderDropshippingPayCheckResponse.ResultBean.AllOrderLogMapBean>> allOrderLogMap;
        /**
         * dikouPrice, postage and serverPrice are doubles that are read as stored. The server flag
         * is kept separately and is not worked out from serverPrice.
         */
        private double dikouPrice;
        /**
         * Success and error entries share LogInfoBean, so the list an entry sits in is what
         * separates the two outcomes. The type field is stored beside it.
         */
        private List<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean> errorLogInfo;
        private List<OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean> lowStocksPackList;
        private double postage;
        private boolean server;
        private double serverPrice;
        /**
         * A flat list of order id strings; nothing here checks it against the keys of
         * allOrderLogMap or against lowStocksPackList.
         */
        private List<String> stockoutOrderId;
        private List<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean> successLogInfo;

        public Map<String, List<OrderDropshippingPayCheckResponse.ResultBean.AllOrderLogMapBean>> getAllOrderLogMap() {
            return allOrderLogMap;
        }

        public double getDikouPrice() {
            return dikouPrice;
        }

        public List<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean> getErrorLogInfo() {
            return errorLogInfo;
        }

        public List<OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean> getLowStocksPackList() {
            return lowStocksPackList;
        }

        public double getPostage() {
            return postage;
        }

        public boolean isServer() {
            return server;
        }

        public double getServerPrice() {
            return serverPrice;
        }

        public List<String> getStockoutOrderId() {
            return stockoutOrderId;
        }

        public List<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean> getSuccessLogInfo() {
            return successLogInfo;
        }

        public static class AllOrderLogMapBean implements Serializable {
            /**
             * A long, unlike the string dates in the detail response. The unit and epoch are not
             * set out in this class.
             */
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

        /**
         * Shared by successLogInfo and errorLogInfo. The count buyNum and the money totals are
         * strings, while totalDeductionNum is an int that reads 0 when unset.
         */
        public static class LogInfoBean implements Serializable {
            private String buyNum;
            private String img;
            private String SKU;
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
                return SKU;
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

        /**
         * One pack that lacks stock, tied to an order and a product by string ids.
         * currentInventory and quantity are strings, so comparing them as strings misorders values
         * such as "9" and "10".
         */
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
