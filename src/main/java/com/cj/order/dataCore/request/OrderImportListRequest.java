package com.cj.order.dataCore.request;

import java.io.Serializable;

public class OrderImportListRequest implements Serializable {
    private Integer abnormalType;
    private long cjEndTime;
    private long cjStartTime;
    private Integer cogsEnd;
    private Integer cogsStart;
    private String customerName;
    private String endCreateDate;
    private String endThirdCreateDate;
    private String logisticsName;
    private String orderCode;
    private String orderSource;
    private int pageNumber;
    private int pageSize;
    private String shopEndTime;
    private String shopName;
    private String shopOrderCode;
    private String shopStartTime;
    private String showCogs;
    private long startCreateDate;
    private String startThirdCreateDate;
    private String storeNumber;

    public Integer getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(Integer abnormalType) {
        this.abnormalType = abnormalType;
    }

    public long getCjEndTime() {
        return cjEndTime;
    }

    public void setCjEndTime(long cjEndTime) {
        this.cjEndTime = cjEndTime;
    }

    public long getCjStartTime() {
        return cjStartTime;
    }

    public void setCjStartTime(long cjStartTime) {
        this.cjStartTime = cjStartTime;
    }

    public Integer getCogsEnd() {
        return cogsEnd;
    }

    public void setCogsEnd(Integer cogsEnd) {
        this.cogsEnd = cogsEnd;
    }

    public Integer getCogsStart() {
        return cogsStart;
    }

    public void setCogsStart(Integer cogsStart) {
        this.cogsStart = cogsStart;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public String getEndThirdCreateDate() {
        return endThirdCreateDate;
    }

    public void setEndThirdCreateDate(String endThirdCreateDate) {
        this.endThirdCreateDate = endThirdCreateDate;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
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

    public String getShopEndTime() {
        return shopEndTime;
    }

    public void setShopEndTime(String shopEndTime) {
        this.shopEndTime = shopEndTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopOrderCode() {
        return shopOrderCode;
    }

    public void setShopOrderCode(String shopOrderCode) {
        this.shopOrderCode = shopOrderCode;
    }

    public String getShopStartTime() {
        return shopStartTime;
    }

    public void setShopStartTime(String shopStartTime) {
        this.shopStartTime = shopStartTime;
    }

    public String getShowCogs() {
        return showCogs;
    }

    public void setShowCogs(String showCogs) {
        this.showCogs = showCogs;
    }

    public long getStartCreateDate() {
        return startCreateDate;
    }

    public void setStartCreateDate(long startCreateDate) {
        this.startCreateDate = startCreateDate;
    }

    public String getStartThirdCreateDate() {
        return startThirdCreateDate;
    }

    public void setStartThirdCreateDate(String startThirdCreateDate) {
        this.startThirdCreateDate = startThirdCreateDate;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }
}
