/*
 * Response envelope whose result wraps one sub-account's menu list. AddAccountPresenter reads the
 * menus only after it checks that the response succeeded and that the result is non-null.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetSubAccountInfoResponse extends BaseNoResultResponse implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<AccountMenuInfoBean> menus;

        public List<AccountMenuInfoBean> getMenus() {
            return menus;
        }
    }
}
