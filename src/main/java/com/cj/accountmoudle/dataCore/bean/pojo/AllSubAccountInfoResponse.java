package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AllSubAccountInfoResponse extends BaseNoResultResponse implements Serializable {

    public static class ResultBean implements Serializable {
        private int codStatus;
        private String createDate;
        private String id;
        private String loginName;
        private String name;
        private int status;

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
    }
}
