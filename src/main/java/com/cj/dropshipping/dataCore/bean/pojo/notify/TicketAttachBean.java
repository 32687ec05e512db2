package com.cj.dropshipping.dataCore.bean.pojo.notify;

/**
 * One uploaded picture of a new ticket, sent in its attachmentList.
 */
public class TicketAttachBean {
    private String fileName;
    private String link;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
