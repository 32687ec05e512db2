/*
 * Gson model for product detail data: a product type code, the list of variants with their total
 * inventory, and counts of consultations and comments.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductDetailInfoResponse extends BaseNoResultResponse {
    /**
     * No SerializedName here, so the JSON key must be "data"; the field is null when that key is
     * absent.
     */
    private ProductDetailInfoBean data;

    public ProductDetailInfoBean getData() {
        return data;
    }

    public void setData(ProductDetailInfoBean data) {
        this.data = data;
    }


    public static class ProductDetailInfoBean {
        /**
         * Numeric fields default to 0 when the JSON omits them.
         */
        private int productType;
        private List<StanBeam> stanProducts;//商品规格列表

        private int consultingCount;//总咨询数
        private int commentCount;//评论数

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public List<StanBeam> getStanProducts() {
            // Returns null, not an empty list, when the JSON has no stanProducts.
            return stanProducts;
        }

        public void setStanProducts(List<StanBeam> stanProducts) {
            this.stanProducts = stanProducts;
        }

        public int getConsultingCount() {
            return consultingCount;
        }

        public void setConsultingCount(int consultingCount) {
            this.consultingCount = consultingCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }

    public static class StanBeam {
        /**
         * Gson matches these by exact field name, so the JSON keys must be the upper-case "ID",
         * "SKU" and "PID".
         */
        private String ID;//商品规格id
        private String SKU; //商品规格名称

        private String PID; //商品id
        /**
         * Total stock for this variant; 0 when the key is missing.
         */
        private int totalInventory;

        public int getTotalInventory() {
            return totalInventory;
        }

        public void setTotalInventory(int totalInventory) {
            this.totalInventory = totalInventory;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSKU() {
            return SKU;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }
    }
}
