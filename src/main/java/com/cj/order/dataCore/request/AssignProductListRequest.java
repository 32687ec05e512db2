package com.cj.order.dataCore.request;

import java.io.Serializable;
import java.util.List;

public class AssignProductListRequest implements Serializable {
    private String nameEn;
    private int pageNumber;
    private int pageSize;
    private String sku;
    private List<com.cj.order.dataCore.request.AssignProductListRequest.SortBean> sortList;

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public List<com.cj.order.dataCore.request.AssignProductListRequest.SortBean> getSortList() {
        return sortList;
    }

    public void setSortList(List<com.cj.order.dataCore.request.AssignProductListRequest.SortBean> sortList) {
        this.sortList = sortList;
    }

    public static class SortBean implements Serializable {
        private String sortField;
        private boolean sortFieldAsc;

        public String getSortField() {
            return sortField;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }

        public boolean isSortFieldAsc() {
            return sortFieldAsc;
        }

        public void setSortFieldAsc(boolean sortFieldAsc) {
            this.sortFieldAsc = sortFieldAsc;
        }
    }
}
