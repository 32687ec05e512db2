package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetBindingResponse extends BaseNoResultResponse implements Serializable {
    private GetBindingResponse.Data data;

    public GetBindingResponse.Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<com.cj.dropshipping.dataCore.bean.realm.IndexProductBean> messengerAccountList;
        private List<com.cj.dropshipping.dataCore.bean.realm.IndexProductBean> wxAccountList;

        public List<com.cj.dropshipping.dataCore.bean.realm.IndexProductBean> getMessengerAccountList() {
            return messengerAccountList;
        }

        public List<com.cj.dropshipping.dataCore.bean.realm.IndexProductBean> getWxAccountList() {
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
