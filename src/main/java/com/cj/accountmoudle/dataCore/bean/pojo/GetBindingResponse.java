/*
 * Response whose data groups two lists of linked accounts, messengerAccountList and wxAccountList,
 * both typed with the same DataBean holding id, nickname and head image.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetBindingResponse extends BaseNoResultResponse implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<DataBean> messengerAccountList;
        private List<DataBean> wxAccountList;

        public List<DataBean> getMessengerAccountList() {
            return messengerAccountList;
        }

        public List<DataBean> getWxAccountList() {
            return wxAccountList;
        }
    }

    /**
     * Declared at the response level rather than inside Data, so both lists share one element
     * type.
     */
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
