package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetBindingResponse extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<String> messengerAccountList;
        private List<String> wxAccountList;

        public List<String> getMessengerAccountList() {
            return messengerAccountList;
        }

        public List<String> getWxAccountList() {
            return wxAccountList;
        }
    }

    public static class DataBean implements Serializable {
        private String headImg;
        private String id;
        private String nickName;

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
