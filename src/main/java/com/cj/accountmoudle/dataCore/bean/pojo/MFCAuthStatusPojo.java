/*
 * Response envelope whose result is a list of entries, each carrying only a status string.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MFCAuthStatusPojo extends BaseNoResultResponse implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One status entry; status stays null when the entry leaves it out.
     */
    public static class ResultBean implements Serializable {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
