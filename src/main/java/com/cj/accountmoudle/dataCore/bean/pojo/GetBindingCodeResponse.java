/*
 * Response holding a list of entries, each pairing an int channel with a string code; the list is
 * null unless filled in.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.util.List;
import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetBindingCodeResponse extends BaseNoResultResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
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
