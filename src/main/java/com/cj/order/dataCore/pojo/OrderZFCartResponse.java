/*
 * Models a cart response payload: a data block with counts, a total amount and two lists of
 * supplier groups, one of them marked invalid. Each supplier group holds per-product entries, and
 * those entries hold variant rows typed from OrderZFDetailNewResponse. The supplier-group class
 * flattens those rows on demand. getProductList collects every row, getSelectedProductList keeps
 * the checked ones, and getBSelectAll checks the flattened list to report whether every row is
 * checked. Nothing is cached, so each call rebuilds a fresh list from the current variantList.
 */
package com.cj.order.dataCore.pojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

public class OrderZFCartResponse extends BaseNoResultResponse {

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Payload holder; stays null until setData is called, so readers of getData must expect null.
     */
    private DataDTO data;

    public static class DataDTO {

        private int selectVariantListCount;
        private double totalAmount;
        private double viewMoreVariantListCount;
        private int viewMoreVariantListSpecies;
        /**
         * Uses the same group type as productList, so the flattening and selection helpers below
         * work on invalid entries too.
         */
        private List<ProductListDTO> invalidProductList;
        private List<ProductListDTO> productList;

        public double getViewMoreVariantListCount() {
            return viewMoreVariantListCount;
        }

        public void setViewMoreVariantListCount(double viewMoreVariantListCount) {
            this.viewMoreVariantListCount = viewMoreVariantListCount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getViewMoreVariantListSpecies() {
            return viewMoreVariantListSpecies;
        }

        public void setViewMoreVariantListSpecies(int viewMoreVariantListSpecies) {
            this.viewMoreVariantListSpecies = viewMoreVariantListSpecies;
        }

        public List<ProductListDTO> getInvalidProductList() {
            return invalidProductList;
        }

        public void setInvalidProductList(List<ProductListDTO> invalidProductList) {
            this.invalidProductList = invalidProductList;
        }

        public int getSelectVariantListCount() {
            return selectVariantListCount;
        }

        public void setSelectVariantListCount(int selectVariantListCount) {
            this.selectVariantListCount = selectVariantListCount;
        }

        public List<ProductListDTO> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListDTO> productList) {
            this.productList = productList;
        }

        public static class ProductListDTO {

            private String supplierId;
            private String supplierName;

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            private List<VariantListDTO> variantList;

            public List<VariantListDTO> getVariantList() {
                return variantList;
            }

            public void setVariantList(List<VariantListDTO> variantList) {
                this.variantList = variantList;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            /**
             * Flattens two levels in order: for each product entry, its variant rows are appended
             * whole. For example, entries with 2 and 3 rows give one list of 5. A new ArrayList is
             * always returned, so callers get an empty list rather than null when there is nothing
             * to add. Null rows inside an inner list are copied as they are.
             */
            public List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> getProductList() {
                List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data = new ArrayList<>();
                if (!CommonUtils.listIsEmpty(variantList)) {
                    for (VariantListDTO dto : variantList) {
                        if (!CommonUtils.listIsEmpty(dto.getVariantList())) {
                            data.addAll(dto.getVariantList());
                        }
                    }
                }
                return data;
            }

            /**
             * Walks the same two levels as getProductList but adds a row only when it is non-null
             * and isChecked() is true. For example, 5 rows with 2 checked yield just those 2, in
             * their original order.
             */
            public List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> getSelectedProductList() {
                List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data = new ArrayList<>();
                if (!CommonUtils.listIsEmpty(variantList)) {
                    for (VariantListDTO dto : variantList) {
                        if (!CommonUtils.listIsEmpty(dto.getVariantList())) {
                            for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO dto1 : dto.getVariantList()) {
                                if (dto1 != null && dto1.isChecked()) {
                                    data.add(dto1);
                                }
                            }
                        }
                    }
                }
                return data;
            }

            /**
             * Builds on getProductList, so it rebuilds the whole flattened list on each call. Null
             * rows are skipped, and the loop returns false at the first unchecked row. An empty
             * list yields false, so a group with no variant rows never reads as fully selected.
             * For example, rows checked, unchecked, checked return false on the second row; three
             * checked rows return true.
             */
            public boolean getBSelectAll() {
                List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> list = getProductList();
                if (!CommonUtils.listIsEmpty(list)) {
                    for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO dto : list) {
                        if (dto != null && !dto.isChecked()) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }

            /**
             * Groups variant rows under a productId. variantListCount is stored on its own, and no
             * code here compares it with the size of variantList.
             */
            public static class VariantListDTO {

                private int variantListCount;
                private String productId;
                private List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> variantList;

                public int getVariantListCount() {
                    return variantListCount;
                }

                public void setVariantListCount(int variantListCount) {
                    this.variantListCount = variantListCount;
                }

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> getVariantList() {
                    return variantList;
                }

                public void setVariantList(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> variantList) {
                    this.variantList = variantList;
                }
            }
        }
    }
}
