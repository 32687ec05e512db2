/*
 * Holds eight string fields that callers fill one by one through setters. Nothing here checks
 * them, so empty or null values pass through as they are. There is only the default constructor,
 * so a new instance starts with every field null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

/**
 * The form of a new sourcing/order ticket, read by the presenter into the request map.
 */
public class AddSourcingTicketRequest {
    private String businessStatus;
    private String businessNum;
    /**
     * Kept apart from sourceType; both are free strings, and the class gives no named values for
     * either.
     */
    private String type;
    private String sourceType;
    private String orderNumber;
    private String questionDesc;
    /**
     * A string, not an int, even though it holds an id, so compare it as text.
     */
    private String questionTypeId;
    private String remark;

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getBusinessNum() {
        return businessNum;
    }

    public void setBusinessNum(String businessNum) {
        this.businessNum = businessNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
