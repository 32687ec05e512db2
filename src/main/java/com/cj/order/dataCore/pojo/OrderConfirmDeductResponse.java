/*
 * Describes the result of a stock-deduction step as a three-level tree: overall counts, then one
 * entry per product, then the orders and locked lines that each product's deduction draws on. The
 * outer class adds a single data field to the status fields of BaseNoResultResponse. Only getters
 * are declared, so values arrive by direct field writes such as deserialization. Quantity-like
 * values are kept as strings at the product and order levels, while the totals are ints, so
 * callers must parse before doing arithmetic.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderConfirmDeductResponse extends BaseNoResultResponse implements Serializable {
    private OrderConfirmDeductResponse.DataDTO data;

    public OrderConfirmDeductResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        /**
         * An int that is never assigned reads as 0, so a 0 here cannot be told apart from a
         * missing value. The same holds for commodityStocksSpecies.
         */
        private int commodityStocksPieces;
        private int commodityStocksSpecies;
        private List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO> productDeductions;

        public int getCommodityStocksPieces() {
            return commodityStocksPieces;
        }

        public int getCommodityStocksSpecies() {
            return commodityStocksSpecies;
        }

        public List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO> getProductDeductions() {
            return productDeductions;
        }

        /**
         * One product's deduction. It holds two lists: deductionOrderInfos, one entry per order,
         * and deductionOrderInfoDetail, which reuses the DetailListBean type nested two levels
         * down but sits directly on the product.
         */
        public static class ProductDeductionsDTO implements Serializable {
            /**
             * Available and to-be-deducted inventory are strings, not numbers. Comparing them as
             * strings orders "9" after "10", so parse them first.
             */
            private String canUseInventory;
            private String currentDeductInventory;
            private List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> deductionOrderInfoDetail;
            private List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO> deductionOrderInfos;
            /**
             * Weight is a double while price is a String, so the two need different handling when
             * totals are built.
             */
            private double grams;
            private String price;
            private String productImg;
            private String productName;
            private String sku;

            public String getCanUseInventory() {
                return canUseInventory;
            }

            public String getCurrentDeductInventory() {
                return currentDeductInventory;
            }

            public List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> getDeductionOrderInfoDetail() {
                return deductionOrderInfoDetail;
            }

            public List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO> getDeductionOrderInfos() {
                return deductionOrderInfos;
            }

            public double getGrams() {
                return grams;
            }

            public String getPrice() {
                return price;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public String getSku() {
                return sku;
            }

            /**
             * One order drawn on for this product. deductionQuantity and quantity are both strings
             * and are not checked against each other here.
             */
            public static class DeductionOrderInfosDTO implements Serializable {
                private String deductionQuantity;
                private String orderCode;
                private String quantity;
                private String storageName;

                public String getDeductionQuantity() {
                    return deductionQuantity;
                }

                public String getOrderCode() {
                    return orderCode;
                }

                public String getQuantity() {
                    return quantity;
                }

                public String getStorageName() {
                    return storageName;
                }

                /**
                 * Also used as the element type by OrderDeductedResponse.ListBean.detailList, so
                 * renaming or reshaping it affects both responses.
                 */
                public static class DetailListBean implements Serializable {
                    private String lockQuantity;
                    private String price;
                    private String privateOrderCode;

                    public String getLockQuantity() {
                        return lockQuantity;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getPrivateOrderCode() {
                        return privateOrderCode;
                    }
                }
            }
        }
    }
}
