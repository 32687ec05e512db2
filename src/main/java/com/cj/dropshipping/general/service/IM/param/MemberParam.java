package com.cj.dropshipping.general.service.IM.param;

import java.io.Serializable;

public class MemberParam implements Serializable {
    private int customerType;
    private String employeeId;
    private String id;
    private String img;
    private int isAdmin;
    private String loginName;
    private boolean online;
    private String questionTypeId;
    private String youTubVideo;

    public int getCustomerType() {
        return customerType;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isOnline() {
        return online;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getYouTubVideo() {
        return youTubVideo;
    }
}
