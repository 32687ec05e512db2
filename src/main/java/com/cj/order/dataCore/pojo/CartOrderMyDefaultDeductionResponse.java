/*
 * Holds the reply listing the stock a user may deduct against cart orders: two totals of usable
 * stock, then a paged block where each entry is an order code with its product lines. Data runs
 * down a fixed chain from DataBean to MyInventoryDeductionDetails to Content to
 * CommodityInfoDetails, and callers read it through getters. Every String getter except getGrams
 * returns an empty string for null, and both list getters return a new empty list for null, so
 * callers can iterate and display without null checks. getData and
 * getMyInventoryDeductionDetailsCvList, however, return their objects as stored, which may be
 * null.
 */
package com.cj.order.dataCore.pojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

/**
 * 我使用覅爱的抵扣库存
 */
public class CartOrderMyDefaultDeductionResponse extends BaseNoResultResponse {
    /**
     * May be null when the reply carries no data, since getData returns the field as is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        /**
         * 所有可用库存sku数量
         */
        private int commodityStocksSpecies;
        /**
         * 所有可用库存件数
         */
        private int commodityStocksPieces;

        /**
         * Despite the List in its name, this holds a single page object, and its getter can return
         * null, unlike the list getters below it.
         */
        private MyInventoryDeductionDetails myInventoryDeductionDetailsCvList;


        public int getCommodityStocksSpecies() {
            return commodityStocksSpecies;
        }

        public void setCommodityStocksSpecies(int commodityStocksSpecies) {
            this.commodityStocksSpecies = commodityStocksSpecies;
        }

        public int getCommodityStocksPieces() {
            return commodityStocksPieces;
        }

        public void setCommodityStocksPieces(int commodityStocksPieces) {
            this.commodityStocksPieces = commodityStocksPieces;
        }

        public MyInventoryDeductionDetails getMyInventoryDeductionDetailsCvList() {
            return myInventoryDeductionDetailsCvList;
        }

        public void setMyInventoryDeductionDetailsCvList(MyInventoryDeductionDetails myInventoryDeductionDetailsCvList) {
            this.myInventoryDeductionDetailsCvList = myInventoryDeductionDetailsCvList;
        }

        /**
         * Paging envelope: pageSize, pageNumber, totalRecords and totalPages are stored as
         * received and are not checked against the size of content.
         */
        public static class MyInventoryDeductionDetails {
            private int pageSize;
            private int pageNumber;
            private int totalRecords;
            private int totalPages;
            private List<Content> content;

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPageNumber() {
                return pageNumber;
            }

            public void setPageNumber(int pageNumber) {
                this.pageNumber = pageNumber;
            }

            public int getTotalRecords() {
                return totalRecords;
            }

            public void setTotalRecords(int totalRecords) {
                this.totalRecords = totalRecords;
            }

            public int getTotalPages() {
                return totalPages;
            }

            public void setTotalPages(int totalPages) {
                this.totalPages = totalPages;
            }

            /**
             * A null content yields a new empty list on every call, so adding to the returned list
             * does not change this object.
             */
            public List<Content> getContent() {
                if(content==null){
                    return new ArrayList<>();
                }
                return content;
            }

            public void setContent(List<Content> content) {
                this.content = content;
            }

            /**
             * One order's share of the usable stock, grouping its commodity lines under orderCode.
             */
            public static class Content {
                private List<CommodityInfoDetails> commodityInfoDetailsCvList;
                private String orderCode;

                public String getOrderCode() {
                    if(orderCode==null){
                        return "";
                    }
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public List<CommodityInfoDetails> getCommodityInfoDetailsCvList() {
                    if(commodityInfoDetailsCvList==null){
                        return new ArrayList<>();
                    }
                    return commodityInfoDetailsCvList;
                }

                public void setCommodityInfoDetailsCvList(List<CommodityInfoDetails> commodityInfoDetailsCvList) {
                    this.commodityInfoDetailsCvList = commodityInfoDetailsCvList;
                }

                /**
                 * One product line that can be deducted. Quantity, grams and price are kept as
                 * text, so any numeric use needs parsing by the caller.
                 */
                public static class CommodityInfoDetails {
                    private String productName;
                    private String productCode;
                    private String orderCode;
                    private String sku;
                    private String quantity;
                    private String stanProductId;
                    private String productGroupId;
                    private String productType;
                    private String grams;
                    private String price;
                    private String productImg;

                    public String getGrams() {
                        // When CommonUtils.canParseDouble accepts the text, the value is parsed
                        // and cast to int, which cuts the fraction toward zero. For example,
                        // "12.7" gives "12" and "-3.5" gives "-3", and values beyond the int range
                        // are clamped to Integer.MAX_VALUE or Integer.MIN_VALUE.
                        if(CommonUtils.canParseDouble(grams)){
                            return String.valueOf((int)Double.parseDouble(grams));
                        }
                        // Text that is not accepted is returned exactly as stored, without the
                        // empty-string substitution the other getters apply.
                        return grams;
                    }

                    public void setGrams(String grams) {
                        this.grams = grams;
                    }

                    public String getOrderCode() {
                        if(orderCode==null){
                            return "";
                        }
                        return orderCode;
                    }

                    public void setOrderCode(String orderCode) {
                        this.orderCode = orderCode;
                    }

                    public String getProductCode() {
                        if(productCode==null){
                            return "";
                        }
                        return productCode;
                    }

                    public void setProductCode(String productCode) {
                        this.productCode = productCode;
                    }

                    public String getProductGroupId() {
                        if(productGroupId==null){
                            return "";
                        }
                        return productGroupId;
                    }

                    public void setProductGroupId(String productGroupId) {
                        this.productGroupId = productGroupId;
                    }

                    public String getProductImg() {
                        if(productImg==null){
                            return "";
                        }
                        return productImg;
                    }

                    public void setProductImg(String productImg) {
                        this.productImg = productImg;
                    }

                    public String getProductName() {
                        if(productName==null){
                            return "";
                        }
                        return productName;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public String getSku() {
                        if(sku==null){
                            return "";
                        }
                        return sku;
                    }

                    public void setSku(String sku) {
                        this.sku = sku;
                    }

                    public String getStanProductId() {
                        if(stanProductId==null){
                            return "";
                        }
                        return stanProductId;
                    }

                    public void setStanProductId(String stanProductId) {
                        this.stanProductId = stanProductId;
                    }

                    public String getProductType() {
                        if(productType==null){
                            return "";
                        }
                        return productType;
                    }

                    public void setProductType(String productType) {
                        this.productType = productType;
                    }

                    /**
                     * Returned as stored text with no numeric check, unlike grams, and an absent
                     * quantity shows as an empty string rather than zero.
                     */
                    public String getQuantity() {
                        if(quantity==null){
                            return "";
                        }
                        return quantity;
                    }

                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
                    }

                    /**
                     * Price is passed through as text, so an absent price shows as an empty string
                     * rather than zero.
                     */
                    public String getPrice() {
                        if(price==null){
                            return "";
                        }
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }
                }
            }
        }
    }
}
