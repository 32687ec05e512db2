/*
 * Wraps the result of a sourcing ticket call in result: a business number, remark, subject and
 * type, all strings read through getters.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AddSourcingTicketDetailResponse extends BaseNoResultResponse implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String businessNum;
        private String remark;
        /**
         * The field is named sUBJECT, so its getter is getSUBJECT; renaming the field renames the
         * getter that callers use.
         */
        private String sUBJECT;
        private String type;

        public String getBusinessNum() {
            return businessNum;
        }

        public String getRemark() {
            return remark;
        }

        public String getSUBJECT() {
            return sUBJECT;
        }

        public String getType() {
            return type;
        }
    }
}
