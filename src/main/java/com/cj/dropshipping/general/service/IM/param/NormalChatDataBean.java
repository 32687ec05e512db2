/*
 * Write-only data of a command on one chat group message: customer type, sender, login name,
 * numeric group id and message id.
 */
package com.cj.dropshipping.general.service.IM.param;

/**
 * The data of a command on one message of the chat group.
 */
public class NormalChatDataBean {
    private int customerType;
    private String sender;
    private String loginName;
    /**
     * An int here, while MsgNewReceiver carries the group id as a String.
     */
    private int groupId;
    private String id;

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
