package com.cj.order.dataCore.request;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the product searches used to assign or change an imported order's product: a page, an
 * optional English name or SKU filter and an optional sort list.
 */
public class AssignProductListRequest implements Serializable {
    private int pageNumber;
    private int pageSize;
    private String nameEn;
    private String sku;
    private List<SortBean> sortList;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSortList(List<SortBean> sortList) {
        this.sortList = sortList;
    }

    public static class SortBean implements Serializable {
        private String sortField;
        private boolean sortFieldAsc;

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }

        public void setSortFieldAsc(boolean sortFieldAsc) {
            this.sortFieldAsc = sortFieldAsc;
        }
    }
}
