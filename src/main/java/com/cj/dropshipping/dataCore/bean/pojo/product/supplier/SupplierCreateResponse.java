/*
 * Wraps a data object holding a groupId, a supplierName and a memberList of MemberListDTO entries.
 * Each member carries company name, customer type, image, login name, a supplier flag and a
 * supplierStoreId. Every level is read-only, with no setters anywhere.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierCreateResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Null until filled, so getData().getGroupId() needs a null check on data first.
     */
    private SupplierCreateResponse.DataDTO data;

    public SupplierCreateResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String groupId;
        private List<SupplierCreateResponse.DataDTO.MemberListDTO> memberList;
        private String supplierName;

        public String getGroupId() {
            return groupId;
        }

        public List<SupplierCreateResponse.DataDTO.MemberListDTO> getMemberList() {
            return memberList;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public static class MemberListDTO implements Serializable {
            private String companyName;
            private String customerType;
            private String img;
            private String loginName;
            /**
             * A primitive boolean read via isSupplier. It is false when absent, so a missing value
             * looks the same as false.
             */
            private boolean supplier;
            /**
             * A String, not a number, and null for members without a value.
             */
            private String supplierStoreId;

            public String getCompanyName() {
                return companyName;
            }

            public String getCustomerType() {
                return customerType;
            }

            public String getImg() {
                return img;
            }

            public String getLoginName() {
                return loginName;
            }

            public boolean isSupplier() {
                return supplier;
            }

            public String getSupplierStoreId() {
                return supplierStoreId;
            }
        }
    }
}
