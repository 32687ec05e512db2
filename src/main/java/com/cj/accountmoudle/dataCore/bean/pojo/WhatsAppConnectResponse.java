/*
 * Response envelope whose data holds a bind number, a phone and a user name, all as strings.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WhatsAppConnectResponse extends BaseNoResultResponse implements Serializable {
    private WhatsAppConnectResponse.DataBean data;

    public WhatsAppConnectResponse.DataBean getData() {
        return data;
    }

    /**
     * bindNum and phone are read-only. Only userName has a setter, so it alone can be changed
     * after the response is read.
     */
    public static class DataBean implements Serializable {
        private String bindNum;
        private String phone;
        private String userName;

        public String getBindNum() {
            return bindNum;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
