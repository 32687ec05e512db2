/*
 * Carries the sub-account list that getAllSubAccountInfo yields, one ResultBean per row that
 * AccountManagementAdapt shows.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AllSubAccountInfoResponse extends BaseNoResultResponse implements Serializable {
    private List<ResultBean> result;

    public static class ResultBean implements Serializable {
        private int codStatus;
        private String createDate;
        private String id;
        private String loginName;
        private String name;
        private int status;

        /**
         * The adapter reads 1 as administrator and any other value as employee.
         */
        public int getCodStatus() {
            return codStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter, so a row's status can be changed in place after an enable or disable;
         * the adapter reads 1 as enabled.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }

    public List<ResultBean> getResult() {
        return result;
    }
}
