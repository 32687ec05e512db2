/*
 * Collects paging and filter values for an order list request: 21 fields, each with a plain getter
 * and setter that store and return the value unchanged. Numeric filters use boxed Integer, Long
 * and Double, so an unset one stays null and can be told apart from zero, while pageNumber and
 * pageSize are primitives that start at 0. Five start and end pairs bound cost and four kinds of
 * time, and nothing here checks that a start lies before its end.
 */
package com.cj.order.dataCore.request;

import java.io.Serializable;

public class OrderImportListRequest implements Serializable {
    private Integer abnormalType;
    private Long cjEndTime;
    private Long cjStartTime;
    private Double cogsEnd;
    private Double cogsStart;
    private String customerName;
    private Long endCreateDate;
    private Long endThirdCreateDate;
    private String logisticsName;
    private String orderCode;
    private String orderSource;
    /**
     * Both start at 0 and no default or minimum is applied, so a request built without setPageSize
     * carries page size 0.
     */
    private int pageNumber;
    private int pageSize;
    private Long shopEndTime;
    private String shopName;
    private String shopOrderCode;
    private Long shopStartTime;
    /**
     * A String rather than a boolean flag; any text, or null, is stored as given.
     */
    private String showCogs;
    private Long startCreateDate;
    private Long startThirdCreateDate;
    private String storeNumber;

    public Integer getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(Integer abnormalType) {
        this.abnormalType = abnormalType;
    }

    public Long getCjEndTime() {
        return cjEndTime;
    }

    public void setCjEndTime(Long cjEndTime) {
        this.cjEndTime = cjEndTime;
    }

    public Long getCjStartTime() {
        return cjStartTime;
    }

    /**
     * The boxed setters accept null, which clears a filter set earlier. For example,
     * setCjStartTime(null) returns the field to its unset state.
     */
    public void setCjStartTime(Long cjStartTime) {
        this.cjStartTime = cjStartTime;
    }

    public Double getCogsEnd() {
        return cogsEnd;
    }

    /**
     * cogsStart and cogsEnd are Doubles, so a bound like 9.99 is stored as the nearest binary
     * value rather than exactly.
     */
    public void setCogsEnd(Double cogsEnd) {
        this.cogsEnd = cogsEnd;
    }

    public Double getCogsStart() {
        return cogsStart;
    }

    public void setCogsStart(Double cogsStart) {
        this.cogsStart = cogsStart;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Long getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(Long endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public Long getEndThirdCreateDate() {
        return endThirdCreateDate;
    }

    public void setEndThirdCreateDate(Long endThirdCreateDate) {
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

    /**
     * There is no check on the argument, so 0 or a negative page number is stored as given.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Long getShopEndTime() {
        return shopEndTime;
    }

    public void setShopEndTime(Long shopEndTime) {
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

    public Long getShopStartTime() {
        return shopStartTime;
    }

    public void setShopStartTime(Long shopStartTime) {
        this.shopStartTime = shopStartTime;
    }

    public String getShowCogs() {
        return showCogs;
    }

    public void setShowCogs(String showCogs) {
        this.showCogs = showCogs;
    }

    /**
     * Each bound is set on its own, so setting only the start leaves the end null.
     */
    public Long getStartCreateDate() {
        return startCreateDate;
    }

    public void setStartCreateDate(Long startCreateDate) {
        this.startCreateDate = startCreateDate;
    }

    public Long getStartThirdCreateDate() {
        return startThirdCreateDate;
    }

    public void setStartThirdCreateDate(Long startThirdCreateDate) {
        this.startThirdCreateDate = startThirdCreateDate;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }
}
