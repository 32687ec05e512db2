package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatLoginBean extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String iD;
        private String name;
        private String userName;

        public String getID() {
            return iD;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }
    }
}
