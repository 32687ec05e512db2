package com.cj.dropshipping.dataCore.bean;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ConnectCheckedListResponse extends BaseNoResultResponse implements Serializable {
    private ConnectCheckedListResponse.ResultBean result;

    public ConnectCheckedListResponse.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<ConnectCheckedListResponse.ResultBean.CheckedListBean> checkedList;
        private String maxCount;

        public List<ConnectCheckedListResponse.ResultBean.CheckedListBean> getCheckedList() {
            return checkedList;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public static class CheckedListBean implements Serializable {
            private String packVid;

            public String getPackVid() {
                return packVid;
            }
        }
    }
}
