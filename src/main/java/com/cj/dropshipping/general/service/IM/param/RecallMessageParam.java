/*
 * Same write-only cmd, userName, fixType and data strings as the other command classes; only
 * fixType can be read.
 */
package com.cj.dropshipping.general.service.IM.param;

/**
 * The withdrawMsg command: the message to take back.
 */
public class RecallMessageParam {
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
}
