/*
 * Write-only fixType of an outgoing command: local id, name, sender, time, aim and a nested Group.
 * Nothing here reads the values back, so they leave only through whatever serializes the object.
 */
package com.cj.dropshipping.general.service.IM.param;

/**
 * The fixType of a socket command: who sends it, when, for which group.
 */
public class IMWorkCMDFixType {
    private String localId;
    private String name;
    private String from;
    /**
     * time is a String, not a number, so the caller chooses its format.
     */
    private String time;
    private String aim;
    private Group group;

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Group holds the customer name and type, a numeric group id and the group name. customerType
     * is a String here, while ChatCreateParam.Result and NormalChatDataBean hold it as an int.
     */
    public static class Group {
        private String customerName;
        private String customerType;
        private int groupId;
        private String groupName;

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
