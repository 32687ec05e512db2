/*
 * Ticket list response. Rows sit at data.records, and each row has the ticket's ids, type,
 * question, creation time and status.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class TicketListResponse extends BaseNoResultResponse implements Serializable {
    private TicketListResponse.DataDTO data;

    public TicketListResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        /**
         * May be null or empty. Callers should check both before binding rows.
         */
        private List<TicketListResponse.DataDTO.RecordsDTO> records;

        public List<TicketListResponse.DataDTO.RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO implements Serializable {
            /**
             * This flag has a setter, as do haveRemind and status. Code can change a row in place,
             * for example after sending a reminder, without reloading the list.
             */
            private boolean createByStaff;
            /**
             * A primitive long: an absent time reads as 0.
             */
            private long createTime;
            private boolean haveRemind;
            private String id;
            private String issueNum;
            private String issueTypeEnName;
            private boolean logisticsIssue;
            private String questionEnName;
            /**
             * An int code with a setter. An absent value reads as 0, so code that treats 0 as a
             * real status cannot tell it apart from a missing one.
             */
            private int status;

            public boolean isCreateByStaff() {
                return createByStaff;
            }

            public void setCreateByStaff(boolean createByStaff) {
                this.createByStaff = createByStaff;
            }

            public long getCreateTime() {
                return createTime;
            }

            public boolean isHaveRemind() {
                return haveRemind;
            }

            public void setHaveRemind(boolean haveRemind) {
                this.haveRemind = haveRemind;
            }

            public String getId() {
                return id;
            }

            public String getIssueNum() {
                return issueNum;
            }

            public String getIssueTypeEnName() {
                return issueTypeEnName;
            }

            public boolean isLogisticsIssue() {
                return logisticsIssue;
            }

            public String getQuestionEnName() {
                return questionEnName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
