/*
 * Only the nested IssuesBean carries data. It has setters for all four fields, but the only getter
 * is for ID.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

/**
 * A ticket (issue) as a list row: id, subject, type and status.
 */
public class TicketListBean {

    public static class ResultBean {

        public static class IssuesBean {
            /**
             * The field names ID, TYPE and STATUS are upper case. Any name-based mapping must
             * match those exact spellings. STATUS is an int, so it defaults to 0 when not set.
             */
            private String ID;
            private String estimate;
            private String TYPE;
            private int STATUS;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setEstimate(String estimate) {
                this.estimate = estimate;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public void setSTATUS(int STATUS) {
                this.STATUS = STATUS;
            }
        }
    }
}
