package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetBindingCodeResponse extends BaseNoResultResponse implements Serializable {
    private List<GetBindingCodeResponse.DataBean> data;

    public List<GetBindingCodeResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int channel;
        private String code;

        public int getChannel() {
            return channel;
        }

        public String getCode() {
            return code;
        }
    }
}
