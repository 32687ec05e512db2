/*
 * Outgoing command with cmd, userName, fixType and data as strings; only fixType can be read back.
 */
package com.cj.dropshipping.general.service.IM.param;

/**
 * The updateChatStatus command: the app in the foreground (1) or background (2).
 */
public class APPStatusParam {
    private String cmd;
    private String userName;
    private String fixType;
    private String data;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFixType() {
        return fixType;
    }

    public void setFixType(String fixType) {
        this.fixType = fixType;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Result has setters only, and nothing in this class ties it to the data field, so a caller
     * fills it and converts it separately. appStatus and equipment are ints that default to 0 when
     * not set.
     */
    public static class Result {
        private String clientId;
        private int appStatus;
        private int equipment;

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setAppStatus(int appStatus) {
            this.appStatus = appStatus;
        }

        public void setEquipment(int equipment) {
            this.equipment = equipment;
        }
    }
}
