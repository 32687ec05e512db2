/*
 * The outer class holds nothing. Each message is a ResultBean with operator, business number,
 * remark, timestamp, text and one attachment, all read-only through getters.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

/**
 * Messages of a ticket, as the older ticket detail list shows them.
 */
public class TicketDetailBean {

    public static class ResultBean {
        private String operatorId;
        private String operatorEn;
        private String businessNum;
        private String remark;
        /**
         * A long, so an absent timestamp reads as 0 rather than null.
         */
        private long messageDate;
        private String message;
        /**
         * One String for the attachment, not a list. Several files would have to be packed into
         * this single value.
         */
        private String attachment;

        public String getOperatorId() {
            return operatorId;
        }

        public String getOperatorEn() {
            return operatorEn;
        }

        public String getBusinessNum() {
            return businessNum;
        }

        public String getRemark() {
            return remark;
        }

        public long getMessageDate() {
            return messageDate;
        }

        public String getMessage() {
            return message;
        }

        public String getAttachment() {
            return attachment;
        }
    }
}
