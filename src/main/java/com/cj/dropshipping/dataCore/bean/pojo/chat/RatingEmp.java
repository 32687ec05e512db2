/*
 * Plain mutable holder for one record's values, with a getter and a setter per field and no other
 * logic. Most fields are typed Object, so they accept a value of any type. Two are boxed Integer,
 * and the rest are String. Every getter returns the stored value unchanged, including null; unlike
 * the beans in QuestionAnswerDetailResponse, there is no empty-string fallback and no Parcel
 * support.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

public class RatingEmp {

    /**
     * Boxed Integer, so it may be null. Unboxing getPageNum or getPageSize into an int while unset
     * throws a NullPointerException.
     */
    private Integer pageNum;
    private Integer pageSize;
    /**
     * Object-typed fields such as this one have no fixed type. A caller has to check the runtime
     * type with instanceof before casting, or a ClassCastException follows.
     */
    private Object id;
    private Object name;
    private Object onlineStatus;
    private Object customerType;
    private Object number;
    /**
     * The String-typed fields are returned as stored; null is possible and is never replaced with
     * an empty string.
     */
    private String nameen;
    private String loginName;
    private Object vip;
    private Object remark;
    private Object email;
    private String userName;
    private String img;
    private Object chatRemark;
    private Object lastChatDate;
    private Object flag;
    private Object chatType;
    private Object type;
    private Object chatSalesman;
    private Object allotTime;
    private Object salesMan;
    private Object serviceName;
    private Object count;
    private Object fromProductId;
    private Object toConsumeId;
    private Object youTubVideo;
    private Object dspAccountId;
    private Object createDate;
    private Object chattingCount;
    private Object hiredate;
    private String job;
    private String grade;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    /**
     * job and grade are Strings like nameen and userName, so they can be used without a cast,
     * though a null check is still needed.
     */
    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * name is an Object, while nameen, loginName and userName are Strings, so only those three can
     * be read as text without a type check.
     */
    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Object onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Object getCustomerType() {
        return customerType;
    }

    public void setCustomerType(Object customerType) {
        this.customerType = customerType;
    }

    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    public String getNameen() {
        return nameen;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Object getVip() {
        return vip;
    }

    public void setVip(Object vip) {
        this.vip = vip;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    /**
     * email is typed Object like the other Object fields, so a text value has to be checked or
     * converted before string handling.
     */
    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Object getChatRemark() {
        return chatRemark;
    }

    public void setChatRemark(Object chatRemark) {
        this.chatRemark = chatRemark;
    }

    public Object getLastChatDate() {
        return lastChatDate;
    }

    public void setLastChatDate(Object lastChatDate) {
        this.lastChatDate = lastChatDate;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getChatType() {
        return chatType;
    }

    public void setChatType(Object chatType) {
        this.chatType = chatType;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getChatSalesman() {
        return chatSalesman;
    }

    public void setChatSalesman(Object chatSalesman) {
        this.chatSalesman = chatSalesman;
    }

    public Object getAllotTime() {
        return allotTime;
    }

    public void setAllotTime(Object allotTime) {
        this.allotTime = allotTime;
    }

    public Object getSalesMan() {
        return salesMan;
    }

    public void setSalesMan(Object salesMan) {
        this.salesMan = salesMan;
    }

    public Object getServiceName() {
        return serviceName;
    }

    public void setServiceName(Object serviceName) {
        this.serviceName = serviceName;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getFromProductId() {
        return fromProductId;
    }

    public void setFromProductId(Object fromProductId) {
        this.fromProductId = fromProductId;
    }

    public Object getToConsumeId() {
        return toConsumeId;
    }

    public void setToConsumeId(Object toConsumeId) {
        this.toConsumeId = toConsumeId;
    }

    public Object getYouTubVideo() {
        return youTubVideo;
    }

    public void setYouTubVideo(Object youTubVideo) {
        this.youTubVideo = youTubVideo;
    }

    public Object getDspAccountId() {
        return dspAccountId;
    }

    public void setDspAccountId(Object dspAccountId) {
        this.dspAccountId = dspAccountId;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getChattingCount() {
        return chattingCount;
    }

    public void setChattingCount(Object chattingCount) {
        this.chattingCount = chattingCount;
    }

    /**
     * hiredate, createDate, lastChatDate and allotTime are all Object and are stored without
     * parsing, so any conversion to a date happens in the caller.
     */
    public Object getHiredate() {
        return hiredate;
    }

    public void setHiredate(Object hiredate) {
        this.hiredate = hiredate;
    }
}
