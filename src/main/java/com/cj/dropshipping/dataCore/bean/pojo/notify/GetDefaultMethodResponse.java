package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetDefaultMethodResponse extends BaseNoResultResponse implements Serializable {
    private List<GetDefaultMethodResponse.DataBean> data;

    public List<GetDefaultMethodResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int type;

        public int getType() {
            return type;
        }
    }
}
