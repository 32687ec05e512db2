/*
 * Serializable description of one party in an IM exchange. userSystem and equipment can only be
 * set, while userType, userId and loginName can be both read and set.
 */
package com.cj.dropshipping.general.service.IM.entity;

import java.io.Serializable;

/**
 * Sender or receiver of an IM message, as the socket events and the change-member request carry it.
 */
public class SenderOrReceiver implements Serializable {
    /**
     * Boxed types let each numeric field stay null when absent, instead of defaulting to 0.
     */
    private Long userSystem;
    private Integer equipment;
    private Integer userType;
    private String userId;
    private String loginName;

    public void setUserSystem(Long userSystem) {
        this.userSystem = userSystem;
    }

    public void setEquipment(Integer equipment) {
        this.equipment = equipment;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
