/*
 * Outgoing command with cmd, userName, fixType and data as strings; only fixType has a getter.
 */
package com.cj.dropshipping.general.service.IM.param;

/**
 * The createChat command: who opens a chat, from which device.
 */
public class ChatCreateParam {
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
     * Result holds the opener's customer type, login name and equipment, settable only. The class
     * does not connect it to data, so a caller has to convert it and store it there.
     */
    public static class Result {
        private int customerType;
        private String loginName;
        private int equipment;

        public void setCustomerType(int customerType) {
            this.customerType = customerType;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setEquipment(int equipment) {
            this.equipment = equipment;
        }
    }
}
