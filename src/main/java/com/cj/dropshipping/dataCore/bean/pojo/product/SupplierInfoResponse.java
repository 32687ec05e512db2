/*
 * Response with one DataDTO that holds supplier identity, the shop's id, name and logo, a rating
 * score, location, establishment text and staff count. Every value has a getter only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The supplier of a product and its shop, shown on the product detail screen.
 */
public class SupplierInfoResponse extends BaseNoResultResponse {
    /**
     * Null when not populated; every DataDTO getter is reached through it, so check it first.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String supplierId;
        private String supplierName;
        private String companyNameEn;
        private String shopId;
        private String shopName;
        private String shopLogo;
        /**
         * Boxed Double, so a missing score is null, and unboxing it into a double throws
         * NullPointerException.
         */
        private Double score;
        private String country;
        private String province;
        /**
         * Kept as a raw string; no date parsing happens in this class.
         */
        private String establishmentAt;
        /**
         * Boxed Integer for the same reason as score: an absent value is null, not zero.
         */
        private Integer numberEmployees;

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getCompanyNameEn() {
            return companyNameEn;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public Double getScore() {
            return score;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getEstablishmentAt() {
            return establishmentAt;
        }

        public Integer getNumberEmployees() {
            return numberEmployees;
        }
    }
}
