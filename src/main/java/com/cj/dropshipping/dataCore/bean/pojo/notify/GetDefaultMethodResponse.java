/*
 * Holds a list under data whose items carry only an int type read through getType; the class gives
 * no meaning to its values.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.util.List;
import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetDefaultMethodResponse extends BaseNoResultResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int type;

        public int getType() {
            return type;
        }
    }
}
