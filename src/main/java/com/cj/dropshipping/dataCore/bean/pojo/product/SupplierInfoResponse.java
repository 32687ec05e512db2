package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierInfoResponse extends BaseNoResultResponse implements Serializable {
    private SupplierInfoResponse.DataDTO data;

    public SupplierInfoResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String companyNameEn;
        private String country;
        private String establishmentAt;
        private Integer numberEmployees;
        private String province;
        private Double score;
        private String shopId;
        private String shopLogo;
        private String shopName;
        private String supplierId;
        private String supplierName;

        public String getCompanyNameEn() {
            return companyNameEn;
        }

        public String getCountry() {
            return country;
        }

        public String getEstablishmentAt() {
            return establishmentAt;
        }

        public Integer getNumberEmployees() {
            return numberEmployees;
        }

        public String getProvince() {
            return province;
        }

        public Double getScore() {
            return score;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }
    }
}
