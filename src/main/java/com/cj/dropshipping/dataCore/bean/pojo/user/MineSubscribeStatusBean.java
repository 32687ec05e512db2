/*
 * Response whose result holds a single int field, isSubscribe, read through its getter.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineSubscribeStatusBean extends BaseNoResultResponse implements Serializable {
    private MineSubscribeStatusBean.ResultBean result;

    public MineSubscribeStatusBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * An int, not a boolean; it is 0 when not set.
         */
        private int isSubscribe;

        public int getIsSubscribe() {
            return isSubscribe;
        }
    }
}
